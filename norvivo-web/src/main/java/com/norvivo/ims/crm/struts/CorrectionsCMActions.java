package com.norvivo.ims.crm.struts;

import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.common.struts.CoreActionMessages;
import com.norvivo.core.common.struts.CoreDispatchAction;
import com.norvivo.core.common.util.HtmlConstants;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.common.util.filterbuilder.FilterUtil;
import com.norvivo.ims.crm.bh.CRMService;
import com.norvivo.ims.crm.info.ContractCountRuleList;
import com.norvivo.ims.crm.info.ContractCountRuleSearch;
import com.norvivo.ims.crm.info.CorrContractHousing;
import com.norvivo.ims.crm.info.CorrContractHousingXref;
import com.norvivo.ims.crm.info.CorrContractHousingXrefList;
import com.norvivo.ims.crm.ui.CorrectionsContractUI;

import fr.calvedex.struts.taglib.layout.datagrid.CoreDatagridImpl;
import fr.calvedex.struts.taglib.layout.datagrid.Datagrid;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

public class CorrectionsCMActions
    extends CoreDispatchAction {

  //********************
  //*** Initialization
  //********************

  public ActionForward init(ActionMapping mapping, ActionForm form,
                            HttpServletRequest request, HttpServletResponse response) throws Exception {
    //*** Initialize the page data (even though similar to the VIEW method, this is the only way this page is initialized.)
    //*** THIS METHOD SHOULD ONLY BE USED TO GET THE INITIAL POPULATION OF DATA.
    CorrectionsCMForm theForm = (CorrectionsCMForm) form;

    // The UI service is created once per form and then reused. Every later action relies on it,
    // which is why most actions call init when it is null.
    if(theForm.getUIService() == null){

      // setup the service object
      CorrectionsContractUI uiSvc = new CorrectionsContractUI();
      // This binds the current user's profile to the "opts.population" permission with "update"
      // access. isUIModeAccess later uses it when checking each requested mode.
      uiSvc.setCurrentUser(this.getCurrentUserProfile(request), "opts.population", "update");
      uiSvc.setWebContextRoot(HtmlConstants.buildFullURL(request,""));
      uiSvc.setBaseActionPath(getBaseActionPath(mapping));  //*** Call to access the current path base for the request.

      theForm.setUIService(uiSvc);   // assign the uiService
      // This repeats the previous assignment with the same object and has no further effect.
      theForm.setUIService(uiSvc);
    }  // end of IF statement to verify if user needs to be setup
    return super.view(mapping,form,request,response);
  }  // end of public ActionForward init method


  public ActionForward setUIMode(ActionMapping mapping, ActionForm form,
                                 HttpServletRequest request, HttpServletResponse response) throws Exception {

    //*** This method will set the page view mode.  It will ensure it has been initialized first and then set the mode.
    //*** This will also start the proper security checks for the mode the user is about to enter.

    CorrectionsCMForm theForm = (CorrectionsCMForm) form;
    // The page is initialized first so the access check below always has a service to work with.
    if(theForm.getUIService() == null){ this.init(mapping,form,request,response); } //*** Ensures page is initialized.
    String idParm = request.getParameter("uiMode");
    // If no uiMode parameter is sent, the current mode is kept and the page is just shown again.
    if( idParm != null ){
      if(!theForm.getUIService().isUIModeAccess(idParm)){
        // When access is denied, the mode is forced to NONE before the error is shown, so the page
        // never renders in a mode the user was refused.
        theForm.getUIService().setUIMode(com.norvivo.ims.crm.ui.CorrectionsContractUI.UI_MODE_NONE);
        return setErrorWithSuccess( new Exception("You are not authorized to perform this task."), mapping, request );
        //*** NOTE: when not properly authorized the user can still see the page with the Access Denied notification.
      }else{
        // invoke any method needed now that the mode has been authorized
        theForm.getUIService().setUIMode(idParm);
      }
    }
    return super.view(mapping, form, request, response);

  } // end of public ActionForward setUIMode method



  //************************
  //*** Search Operations
  //************************

  public ActionForward searchContracts(ActionMapping mapping, ActionForm form,
                                 HttpServletRequest request, HttpServletResponse response) throws Exception {

    //*** Perform Contracts Search with the current parameters in the UIService Instance.
    try{
      CorrectionsCMForm theForm = (CorrectionsCMForm) form;
      if(theForm.getUIService() == null){ this.init(mapping,form,request,response); } //*** Ensures page is initialized.

      theForm.getUIService().searchContracts();

      return mapping.findForward(getSuccessForward());
    }catch(Exception e){
      CoreActionMessages errors = getActionErrors(request);
      ActionMessage ae = new ActionMessage("core.exception.error", "500",e );
      errors.add(ActionMessages.GLOBAL_MESSAGE, ae);
      this.saveErrors(request, errors);
      return mapping.findForward("error");
    }
  }  // end of public ActionForward searchContracts method





  //*************************
  //*** Page Navigations
  //*************************
  //***
  //*** Model Only
  //*** --------------
  //*** This method should be used when a model attribute should be changed, typically when a page is refreshed and the current
  //*** model should be removed from the page.  After calling this method, the method should handle the forwarding of the page request.
  //***
  public ActionForward backToSearchContracts(ActionMapping mapping, ActionForm form,
                                             HttpServletRequest request, HttpServletResponse response) throws Exception {

    //*** Reset the page back to the default search mode.
    try{
      CorrectionsCMForm theForm = (CorrectionsCMForm) form;

      // Both the contract and its id are cleared, so the next view cannot load the old contract
      // again by id. This action does not call init, so it needs a form that was already
      // initialized, or it throws and goes to "error".
      theForm.getUIService().setContract(null);  //*** Setting to null to return back to search page.
      theForm.getUIService().setContractId(null);

      theForm.getUIService().setUIMode("search");  // set ui mode back to search

      setViewData(theForm,request);

      return mapping.findForward(getSuccessForward());
    }catch(Exception e){
      CoreActionMessages errors = getActionErrors(request);
      ActionMessage ae = new ActionMessage("core.exception.error", "500",e );
      errors.add(ActionMessages.GLOBAL_MESSAGE, ae);
      this.saveErrors(request, errors);
      return mapping.findForward("error");
    }
  }  // end of public ActionForward backToSearchContracts method




  //***
  //*** Model Only
  //*** --------------
  //*** This method should be used when a model attribute should be changed, typically when a page is refreshed and the current
  //*** model should be removed from the page.  After calling this method, the method should handle the forwarding of the page request.
  //***
  public ActionForward getContract(ActionMapping mapping, ActionForm form,
                                   HttpServletRequest request, HttpServletResponse response) throws Exception {
    //*** Get and Set a Contract
    try{
      CorrectionsCMForm theForm = (CorrectionsCMForm) form;
      if(theForm.getUIService() == null){
        this.init(mapping,form,request,response); //*** Ensures page is initialized.
      } else {
        // A housing selection belongs to the previous contract, so it is cleared before a new
        // contract id is applied.
        theForm.getUIService().setContractHousingId(null);  //*** Clear any previously selected housing
      }

      String idParm = request.getParameter("contractId");
      // A missing or non-numeric id, such as "12a" or an empty value, falls back to search mode
      // without an error. isNumeric accepts digits only, so a signed value like "-5" also goes to
      // search. Integer.decode then sees only digit strings, but a value with a leading zero, such
      // as "012", is read as octal and gives 10. A value that is too large throws and goes to
      // "error".
      if( idParm==null || ! StringUtils.isNumeric( idParm ) ){
        theForm.getUIService().setContractId(null);
        theForm.getUIService().setUIMode(com.norvivo.ims.crm.ui.CorrectionsContractUI.UI_MODE_SEARCH);
      }else{
        theForm.getUIService().setContractId(Integer.decode(idParm));
        theForm.getUIService().setUIMode(com.norvivo.ims.crm.ui.CorrectionsContractUI.UI_MODE_VIEW);
      }

      setViewData(theForm,request);
      return mapping.findForward(getSuccessForward());
    }catch(Exception e){
      CoreActionMessages errors = getActionErrors(request);
      ActionMessage ae = new ActionMessage("core.exception.error", "500",e );
      errors.add(ActionMessages.GLOBAL_MESSAGE, ae);
      this.saveErrors(request, errors);
      return mapping.findForward("error");
    }
  }  // end of public ActionForward getContract method



  /**
   * A blank contract form
   * @param mapping ActionMapping
   * @param form ActionForm
   * @param request HttpServletRequest
   * @param response HttpServletResponse
   * @return ActionForward
   * @throws Exception
   */
  public ActionForward createContract(ActionMapping mapping, ActionForm form,
                                   HttpServletRequest request, HttpServletResponse response) throws Exception {

    //*** Create a Contract
    try {
      CorrectionsCMForm theForm = (CorrectionsCMForm) form;
      if(theForm.getUIService() == null){ this.init(mapping,form,request,response); } //*** Ensures page is initialized.

      String idParm = request.getParameter("uiMode");
      // A contract is only created when an authorized uiMode is supplied. Without the parameter,
      // the page is shown again unchanged.
      if( idParm != null ){
        if(!theForm.getUIService().isUIModeAccess(idParm)){
          theForm.getUIService().setUIMode(com.norvivo.ims.crm.ui.CorrectionsContractUI.UI_MODE_NONE);
          return setErrorWithSuccess( new Exception("You are not authorized to perform this task."), mapping, request );
          //*** NOTE: when not properly authorized the user can still see the page with the Access Denied notification.
        }else{
          // invoke any method needed now that the mode has been authorized
          theForm.getUIService().setUIMode(idParm);
          // The mode is set before createContract, so the new contract starts in the mode that was
          // just authorized.
          theForm.getUIService().createContract();
        }
      }

      setViewData(theForm,request);
      return mapping.findForward(getSuccessForward());
    } catch(Exception e) {
      CoreActionMessages errors = getActionErrors(request);
      ActionMessage ae = new ActionMessage("core.exception.error", "500",e );
      errors.add(ActionMessages.GLOBAL_MESSAGE, ae);
      this.saveErrors(request, errors);
      return mapping.findForward("error");
    }
  } // end of public ActionForward createContract method

  /**
   * Save the current contract
   * @param mapping ActionMapping
   * @param form ActionForm
   * @param request HttpServletRequest
   * @param response HttpServletResponse
   * @return ActionForward
   * @throws Exception
   */
  public ActionForward saveContract(ActionMapping mapping, ActionForm form,
                                   HttpServletRequest request, HttpServletResponse response) throws Exception {

    //*** Save a Contract
    try {
      CorrectionsCMForm theForm = (CorrectionsCMForm) form;
      // Submitted grid edits are applied to the model before the save, so the save includes them.
      getViewData(theForm,request);

      theForm.getUIService().saveContract();

      setViewData(theForm,request);
      return mapping.findForward(getSuccessForward());
    } catch(Exception e) {
      CoreActionMessages errors = this.getActionErrors(request);
      ActionMessage ae = new ActionMessage("core.exception.error", "500",e );
      errors.add(ActionMessages.GLOBAL_MESSAGE, ae);
      this.saveErrors(request, errors);
      return mapping.findForward("error");
    }
  } // end of public ActionForward saveContract method


  //***
  //*** Model Only
  //*** ---------------------------
  //*** Selects a contract housing from the request parameter.  The method will handle the forwarding of the page request.
  //***
  public ActionForward getContractHousing(ActionMapping mapping, ActionForm form,
                                    HttpServletRequest request, HttpServletResponse response) throws Exception {

    //*** Get and Set a Contract Housing
    try{
      CorrectionsCMForm theForm = (CorrectionsCMForm) form;
      String idParm = request.getParameter("contractHousingId");
      // As with contractId, any non-digit value clears the selection rather than causing an error.
      if( idParm==null || ! StringUtils.isNumeric( idParm ) ){
        theForm.getUIService().setContractHousingId(null);  // clear housing id
      }else{
        theForm.getUIService().setContractHousingId(Integer.decode(idParm));  // set housing id
      }

      setViewData(theForm,request);  // set data for view

      return mapping.findForward(getSuccessForward());
    }catch(Exception e){
      CoreActionMessages errors = getActionErrors(request);
      ActionMessage ae = new ActionMessage("core.exception.error", "500",e );
      errors.add(ActionMessages.GLOBAL_MESSAGE, ae);
      this.saveErrors(request, errors);
      return mapping.findForward("error");
    }
  }  // end of public ActionForward getContractHousing method


  //***
  //*** Perform Search and Return Mode
  //*** -------------------------------
  //*** Remember to call the init(,,,) method to make sure the page has been called once.
  //*** The method first performs a search then handles the forwarding of the page request.
  //***
  public ActionForward contractHousingSearch(ActionMapping mapping, ActionForm form,
                                    HttpServletRequest request, HttpServletResponse response) throws Exception {

    //*** Search
    try{
      CorrectionsCMForm theForm = (CorrectionsCMForm) form;
      if(theForm.getUIService() == null){ this.init(mapping,form,request,response); } //*** Ensures page is initialized.

      theForm.getUIService().contractHousingSearch();

      return mapping.findForward(getSuccessForward());
    }catch(Exception e){
      CoreActionMessages errors = getActionErrors(request);
      ActionMessage ae = new ActionMessage("core.exception.error", "500",e );
      errors.add(ActionMessages.GLOBAL_MESSAGE, ae);
      this.saveErrors(request, errors);
      return mapping.findForward("error");
    }
  } // end of public ActionForward contractHousingSearch method


  /**
   * Get the count rules for a search criteria queue
   * @param mapping ActionMapping
   * @param form ActionForm
   * @param request HttpServletRequest
   * @param response HttpServletResponse
   * @throws Exception
   * @return ActionForward
   */
  public ActionForward countRulesSearch(ActionMapping mapping, ActionForm form,
                                        HttpServletRequest request, HttpServletResponse response) throws Exception {
    try {
      CorrectionsCMForm theForm = (CorrectionsCMForm) form;
      if(theForm.getUIService() == null){ this.init(mapping,form,request,response); } //*** Ensures page is initialized.

      // assign agency id to housing rule from UI Service
      theForm.getUIService().getContractHousingSearch().setAgencyId(theForm.getUIService().getAgencyId());

      // search contract housing rules
      theForm.getUIService().contractHousingSearch();  // search contract housing

      // create instances of crmService, contractCountRuleList, and search instances
      ContractCountRuleSearch theSearch = new ContractCountRuleSearch();
      CRMService theService = new CRMService();
      ContractCountRuleList theList = new ContractCountRuleList();

      // When the search finds nothing, an empty ContractCountRuleList is assigned below and the
      // selected housing id is left unchanged. Only the first result is used, even when several
      // housings match.
      if( theForm.getUIService().getContractHousingSearchResults() != null &&
          theForm.getUIService().getContractHousingSearchResults().size() > 0 ) {

        // pick the first housing information returned in the search results
        CorrContractHousing theHousing = (CorrContractHousing)theForm.getUIService().getContractHousingSearchResults().get(0);

        //   set housingRuleId to uiService object
        theForm.getUIService().setContractHousingId(theHousing.getHousingRuleId());

        //   get the contract housing count rule info. using crmservice and contractcountrulesearch
        theSearch.setHousingRuleId(theHousing.getHousingRuleId());
        theList = theService.getCountRulesList(theSearch);
      }

      //   assign contract count rule list to the uiService object
      theForm.getUIService().setCountRuleList(theList);

      return mapping.findForward(getSuccessForward());
    } catch(Exception e) {
      CoreActionMessages errors = getActionErrors(request);
      ActionMessage ae = new ActionMessage("core.exception.error", "500",e );
      errors.add(ActionMessages.GLOBAL_MESSAGE, ae);
      this.saveErrors(request, errors);
      return mapping.findForward("error");
    }
  } // end of public ActionForward countRulesSearch method


  //*********************************************
  //*** Contract Housing Rule Maintenance
  //*********************************************
  /**
   * Create a Contract Housing Rule
   *
   * @param mapping ActionMapping
   * @param form ActionForm
   * @param request HttpServletRequest
   * @param response HttpServletResponse
   * @throws Exception
   * @return ActionForward
   */
  public ActionForward createContractHousing(ActionMapping mapping, ActionForm form,
                                             HttpServletRequest request, HttpServletResponse response) throws Exception {
    //*** Create a Contract Housing Rule and forward correctly
    try {
      CorrectionsCMForm theForm = (CorrectionsCMForm) form;
      if(theForm.getUIService() == null){ this.init(mapping,form,request,response); } //*** Ensures page is initialized.

      // create contract housing rule
      theForm.getUIService().createContractHousing();

      setViewData(theForm, request);  // set data

      return mapping.findForward(getSuccessForward());
    } catch(Exception e) {
      CoreActionMessages errors = getActionErrors(request);
      ActionMessage ae = new ActionMessage("core.exception.error", "500",e );
      errors.add(ActionMessages.GLOBAL_MESSAGE, ae);
      this.saveErrors(request, errors);
      return mapping.findForward("error");
    }
  } // end of public ActionForward createContractHousing method


  /**
   * Cancel the Contract Housing Rule information
   * @param mapping ActionMapping
   * @param form ActionForm
   * @param request HttpServletRequest
   * @param response HttpServletResponse
   * @throws Exception
   * @return ActionForward
   */
  public ActionForward cancelContractHousing(ActionMapping mapping, ActionForm form,
                                           HttpServletRequest request, HttpServletResponse response) throws Exception {
    try{
      CorrectionsCMForm theForm = (CorrectionsCMForm) form;

      // set contract housing rule instance to null, there by the page is cancelled
      theForm.getUIService().setContractHousingId(null);

      setViewData(theForm, request);  // set data

      return mapping.findForward(getSuccessForward());
    }catch(Exception e){
      CoreActionMessages errors = getActionErrors(request);
      ActionMessage ae = new ActionMessage("core.exception.error", "500",e );
      errors.add(ActionMessages.GLOBAL_MESSAGE, ae);
      this.saveErrors(request, errors);
      return mapping.findForward("error");
    }
  } // end of public ActionForward cancelContractHousing method


  /**
   * Save a Contract Housing Rule
   * @param mapping ActionMapping
   * @param form ActionForm
   * @param request HttpServletRequest
   * @param response HttpServletResponse
   * @throws Exception
   * @return ActionForward
   */
  public ActionForward saveContractHousing(ActionMapping mapping, ActionForm form,
                                           HttpServletRequest request, HttpServletResponse response) throws Exception {
    //*** Save a Contract Housing Rule and forward correctly
    try {
      CorrectionsCMForm theForm = (CorrectionsCMForm) form;
      if(theForm.getUIService() == null){ this.init(mapping,form,request,response); } //*** Ensures page is initialized.

      // save contract housing instance
      CorrContractHousing theHousing = theForm.getUIService().saveContractHousing();

      // assign housing id from saved instance to uiService object
      theForm.getUIService().setContractHousingId(theHousing.getHousingRuleId());

      setViewData(theForm, request);  // set data

      return mapping.findForward(getSuccessForward());
    } catch(Exception e) {
      // A failed save returns to the same page with the error instead of the error forward, so the
      // data the user entered stays on the form.
      return setErrorWithSuccess(e,mapping,request);
    }
  } // end of public ActionForward saveContractHousing method


  //*************************************************
  //*** Setup Contract Count Rules Maintenance
  //*************************************************
  /**
   * Create a Count Rule
   * @param mapping ActionMapping
   * @param form ActionForm
   * @param request HttpServletRequest
   * @param response HttpServletResponse
   * @throws Exception
   * @return ActionForward
   */
  public ActionForward createCountRule(ActionMapping mapping, ActionForm form,
                                         HttpServletRequest request, HttpServletResponse response) throws Exception {
    //*** Create a Count Rule and forward correctly
    try {
      CorrectionsCMForm theForm = (CorrectionsCMForm) form;
      if(theForm.getUIService() == null){ this.init(mapping,form,request,response); } //*** Ensures page is initialized.

      // create a new count rule
      theForm.getUIService().createCountRule();

      /*
       * The housing information is required to get the facility jlocat.
       * The facility jlocat, housing id and count rule id are used to build
       * the inmate filter rule for the new count rule.
       */

      Integer housingId = theForm.getUIService().getContractHousingId();
      // Both ids are read after createCountRule() has run, so they reflect the state it left in
      // the UI service. housingId must be non-null here, because getContractHousing and the rule
      // name below both depend on it.
      Integer countRuleId = theForm.getUIService().getCountRuleId();

      CRMService theService = new CRMService();
      CorrContractHousing housingInfo = theService.getContractHousing(housingId);
      // If no housing is found, housingInfo is null and this line throws, so no filter or rule
      // name is created for the new count rule.
      String facilityJlocat = housingInfo.getFacilityJLOCAT();

      //*** Create a basic filter control structure to define the inmate filters.
      Map filterInfo = new HashMap();
      filterInfo.put( "listClassName", "com.norvivo.ims.ims2.inmate.info.booking.BookingFilteredList" );
      filterInfo.put( "configClassName", "com.norvivo.ims.ims2.inmate.info.booking.BookingFilterConfig" );

      Map listParamsMap = new HashMap();
      listParamsMap.put("JLocat", facilityJlocat );  //*** Restrict the filtered list to this facility.

      //*** Build the filter rule name from facility, housing and count rule.
      String filterRuleName = "InmateByFacility_"+facilityJlocat+"_"+housingId+"_"+countRuleId;
      // The rule name is stored on the new count rule before the session filter is built. This
      // lets getCountRule later rebuild the same filter from getAutoCountRuleRef() without having
      // the facility or housing at hand. For example, facility "ABC", housing 12 and count rule 7
      // give "InmateByFacility_ABC_12_7". countRuleId must already be in the list, or
      // findByCountRuleId returns nothing to set the name on.
      theForm.getUIService().getCountRuleList().findByCountRuleId(countRuleId).setAutoCountRuleRef( filterRuleName ); // store the name on the new count rule

      filterInfo.put( "filterRuleName", filterRuleName );
      filterInfo.put( "listParams",listParamsMap );  //*** Send the list params along so the filter has them.

      //*** Include datetime of inmate report.
      Date today = (StandardCalendar.getInstance(new Date())).getTime();
      // The date is added after listParamsMap has been placed in filterInfo. This still works
      // because the map is stored by reference, so the later put is visible to anything reading
      // filterInfo.
      listParamsMap.put("inCustodyAsOfDateTime", today );

      //*** The report prints the columns the filter widget loads (as the event report tool's Excel view does).
      filterInfo.putAll(new FilterUtil().loadFilterWidget(filterInfo, new StringBuffer()));
      filterInfo.remove("dataList");
      //*** Set the filter info into the session so the datagrid function can pick it up.
      request.getSession().setAttribute("filterInfo",filterInfo);

      setViewData(theForm, request);  // set data

      return mapping.findForward(getSuccessForward());
    } catch(Exception e) {
      CoreActionMessages errors = getActionErrors(request);
      ActionMessage ae = new ActionMessage("core.exception.error", "500",e );
      errors.add(ActionMessages.GLOBAL_MESSAGE, ae);
      this.saveErrors(request, errors);
      return mapping.findForward("error");
    }
  } // end of public ActionForward createCountRule method


  /**
   * Save a Count Rule
   * @param mapping ActionMapping
   * @param form ActionForm
   * @param request HttpServletRequest
   * @param response HttpServletResponse
   * @throws Exception
   * @return ActionForward
   */
  public ActionForward saveCountRule(ActionMapping mapping, ActionForm form,
                                            HttpServletRequest request, HttpServletResponse response) throws Exception {

    //*** Save a count rule and forward correctly
    try {
      CorrectionsCMForm theForm = (CorrectionsCMForm) form;
      // Grid edits are applied before the count rule is saved. The count rule id is cleared only
      // if the save succeeds.
      getViewData(theForm,request);
      CRMService service = new CRMService();
      service.saveCountRule( theForm.getUIService().getCountRule() );

      // after saving the count rule, set the count rule Id to null
      theForm.getUIService().setCountRuleId(null);

      setViewData(theForm, request);  // set data

      return mapping.findForward(getSuccessForward());
    } catch(Exception e) {
      return setErrorWithSuccess(e,mapping,request);
    }
  } // end of public ActionForward saveCountRule method

  /**
   * Cancel the count rule information
   * @param mapping ActionMapping
   * @param form ActionForm
   * @param request HttpServletRequest
   * @param response HttpServletResponse
   * @throws Exception
   * @return ActionForward
   */
  public ActionForward cancelCountRule(ActionMapping mapping, ActionForm form,
                                           HttpServletRequest request, HttpServletResponse response) throws Exception {
    try{
      CorrectionsCMForm theForm = (CorrectionsCMForm) form;

      // A countRuleId of -1 marks a count rule added by createCountRule but not yet saved;
      // cancelling drops the last list entry on the assumption that the unsaved rule was appended
      // at the end. With an empty list, size() is 0 and remove(-1) throws, which sends the request
      // to the "error" forward. A null countRuleId also throws here, because intValue() is called
      // on it before any check.
      if(theForm.getUIService().getCountRuleId().intValue() == -1) {
        int i =  theForm.getUIService().getCountRuleList().size();
        theForm.getUIService().getCountRuleList().remove(i-1);  // remove added count rule instance
      }
      // set count rule instance to null, thereby the page is cancelled corectly
      theForm.getUIService().setCountRuleId(null);

      Integer idParm = theForm.getUIService().getContractHousingId();
      // Both branches store the value that was just read, so the housing selection stays as it
      // was.
      if(idParm != null) {
        //*** Get and Set a Contract Housing
        theForm.getUIService().setContractHousingId(idParm);
      } else {
        theForm.getUIService().setContractHousingId(null);
      }

      setViewData(theForm, request);  // set data

      return mapping.findForward(getSuccessForward());
    }catch(Exception e){
      CoreActionMessages errors = getActionErrors(request);
      ActionMessage ae = new ActionMessage("core.exception.error", "500",e );
      errors.add(ActionMessages.GLOBAL_MESSAGE, ae);
      this.saveErrors(request, errors);
      return mapping.findForward("error");
    }
  } // end of public ActionForward cancelCountRule method


  //*************************************************
  //*** Contract Count Rule Maintenance
  //*************************************************
  /**
   * Get the Count Rule information
   * @param mapping ActionMapping
   * @param form ActionForm
   * @param request HttpServletRequest
   * @param response HttpServletResponse
   * @throws Exception
   * @return ActionForward
   */
  public ActionForward getCountRule(ActionMapping mapping, ActionForm form,
                                         HttpServletRequest request, HttpServletResponse response) throws Exception {

    //*** Get and Set a Count Rule
    try{
      CorrectionsCMForm theForm = (CorrectionsCMForm) form;
      String idParm = request.getParameter("countRuleId");  // get parameter
      // A non-numeric or missing id clears the selection, and then no filter is published below.
      if( idParm==null || ! StringUtils.isNumeric( idParm ) ){
        theForm.getUIService().setCountRuleId(null);
      }else{
        theForm.getUIService().setCountRuleId(Integer.decode(idParm));
      }

      // A filter is only published when the selected id resolves to a count rule. Otherwise the
      // "filterInfo" left in the session by an earlier request is not touched. Unlike
      // createCountRule, this list has no "JLocat" entry, so the facility restriction has to come
      // from the saved rule name.
      if( theForm.getUIService().getCountRule() != null ) {
        //*** Create a basic filter control structure to define the inmate filters.
        Map filterInfo = new HashMap();
        filterInfo.put( "listClassName", "com.norvivo.ims.ims2.inmate.info.booking.BookingFilteredList" );
        filterInfo.put( "configClassName", "com.norvivo.ims.ims2.inmate.info.booking.BookingFilterConfig" );

        Map listParamsMap = new HashMap();

        //*** Use the filter rule name saved on the count rule.
        String filterRuleName = theForm.getUIService().getCountRule().getAutoCountRuleRef();
        filterInfo.put( "filterRuleName", filterRuleName );
        filterInfo.put( "listParams",listParamsMap );  //*** Send the list params along so the filter has them.

        //*** Include datetime of inmate report.
        Date today = (StandardCalendar.getInstance(new Date())).getTime();
        listParamsMap.put("inCustodyAsOfDateTime", today );

        filterInfo.putAll(new FilterUtil().loadFilterWidget(filterInfo, new StringBuffer()));
        filterInfo.remove("dataList");
        //*** Set the filter info into the session so the datagrid function can pick it up.
        request.getSession().setAttribute("filterInfo",filterInfo);
      }
      setViewData(theForm,request);  // set data

      return mapping.findForward(getSuccessForward());
    }catch(Exception e){
      CoreActionMessages errors = getActionErrors(request);
      ActionMessage ae = new ActionMessage("core.exception.error", "500",e );
      errors.add(ActionMessages.GLOBAL_MESSAGE, ae);
      this.saveErrors(request, errors);
      return mapping.findForward("error");
    }
  } // end of public ActionForward getCountRule method


  /**
   * Get the active only count rules
   * @param mapping ActionMapping
   * @param form ActionForm
   * @param request HttpServletRequest
   * @param response HttpServletResponse
   * @throws Exception
   * @return ActionForward
   */
  public ActionForward getActiveOnlyCountRules(ActionMapping mapping, ActionForm form,
                                          HttpServletRequest request, HttpServletResponse response) throws Exception {

    //*** Set the active only flag for the count rules
    try{
      CorrectionsCMForm theForm = (CorrectionsCMForm) form;
      String activeFlag = request.getParameter("activeFlag");
      if(theForm.getUIService() == null ) { this.init(mapping,form,request,response); } //*** Ensures page is initialized.

      //*** Apply a search 'active only' filter flag here.
      if( activeFlag != null && activeFlag.equals("yes") ){
        theForm.getUIService().setActiveOnlyCountRules(true);
      }else{
        theForm.getUIService().setActiveOnlyCountRules(false);
      }

      // trigger the getCountRuleList method in uiService
      theForm.getUIService().getCountRuleList();

      return mapping.findForward(getSuccessForward());
    }catch(Exception e){
      CoreActionMessages errors = getActionErrors(request);
      ActionMessage ae = new ActionMessage("core.exception.error", "500",e );
      errors.add(ActionMessages.GLOBAL_MESSAGE, ae);
      this.saveErrors(request, errors);
      return mapping.findForward("error");
    }
  } // end of public ActionForward getActiveOnlyCountRules method



  //***********************************************
  //*** Supporting Functions
  //***********************************************
  //***
  //*** Set Up View Data
  //***

  @Override
  protected void setViewData(CoreActionForm coreForm, HttpServletRequest request) {
    CorrectionsCMForm theForm = (CorrectionsCMForm) coreForm;

    try{
      if(theForm.getUIService().getContract() != null){  // build the data grids if a contract is available
        // The housing grid is built fresh on each call and only the form keeps a reference to it.
        // It is assigned whenever a contract is available, whether or not a housing is selected.
        Datagrid contractHousing = CoreDatagridImpl.getInstance();  //*** Define the data grid as local and only save data model.
        Datagrid housingXrefDataGrid = null;

        // get data for contract housing data grid
        contractHousing.setDataClass(CorrContractHousing.class);
        // assign the housing information list to grid
        contractHousing.setData(theForm.getUIService().getContract().getHousingList());
        theForm.setContractHousingDatagrid(contractHousing);

        // get data for contract housing xref. data grid
        if(theForm.getUIService().getContractHousingId() != null) {
          Integer housingId = theForm.getUIService().getContractHousingId();
          housingXrefDataGrid = CoreDatagridImpl.getInstance();
          housingXrefDataGrid.setDataClass(CorrContractHousingXref.class);
          CorrContractHousing housingInfo =
                        theForm.getUIService().getContract().getHousingList().fingByHousingId(housingId);
          CorrContractHousingXrefList xrefList = housingInfo.getHousingXrefList();
          if(xrefList != null){
            // assign the housing xref information to grid
            housingXrefDataGrid.setData(xrefList);
            theForm.setContractHousingXrefDatagrid(housingXrefDataGrid);
          } else {
            theForm.setContractHousingXrefDatagrid(null);
          }

          //*** Keep the filter info in the session.
          HashMap filterInfo = (HashMap)request.getSession().getAttribute("filterInfo");
          request.getSession().setAttribute("filterInfo",filterInfo);
        }else{
          theForm.setContractHousingXrefDatagrid(null); // set xref grid to null
        }

      }else{
        theForm.setContractHousingDatagrid(null);  // set contract housing grid to null
      }

    }catch(Exception e){
    }
  }  // end of protected void setViewData method



  //***
  //*** Get View Data
  //***

  @Override
  protected void getViewData(CoreActionForm coreForm, HttpServletRequest request) {
    CorrectionsCMForm theForm = (CorrectionsCMForm) coreForm;

    try{
      // get whatever data in data grid
      if(theForm.getContractHousingDatagrid() != null && theForm.getUIService().getContract() != null) {
         // processDataGrid applies the submitted grid rows to the model list. It has to run before
         // any save so that edits made on the page reach the contract, which is why saveContract
         // and saveCountRule call getViewData first.
         processDataGrid(request, theForm.getContractHousingDatagrid(),theForm.getUIService().getContract().getHousingList()); 
      }

      // get data in contractHousingXrefDatagrid; a housing still selected from another contract,
      // or no contract, leaves nothing to apply here
      if(theForm.getContractHousingXrefDatagrid() != null && theForm.getUIService().getContractHousingId() != null
          && theForm.getUIService().getContract() != null) {
        Integer housingId = theForm.getUIService().getContractHousingId();
        CorrContractHousing housingInfo =
                theForm.getUIService().getContract().getHousingList().fingByHousingId(housingId);
        if(housingInfo != null) {
          processDataGrid(request, theForm.getContractHousingXrefDatagrid(),housingInfo.getHousingXrefList());
        }
      }

    }catch(Exception e){
      throw new RuntimeException(e);
    }
  }  // end of protected void getViewData method


  public ActionForward addHousingXref(ActionMapping mapping, ActionForm form,
                                            HttpServletRequest request, HttpServletResponse response) throws Exception {

    //*** Add Contract Housing Xref
    try{

      CorrectionsCMForm theForm = (CorrectionsCMForm) form;

      if(theForm.getContractHousingXrefDatagrid() != null && theForm.getUIService().getContractHousingId() != null) {
        Integer housingId = theForm.getUIService().getContractHousingId();
        CorrContractHousing housingInfo =
                theForm.getUIService().getContract().getHousingList().fingByHousingId(housingId);
        if( housingInfo.getHousingXrefList() != null ) {
          // A blank xref row is appended to the live list held by the contract, so it stays in the
          // model across requests until it is saved or removed.
          housingInfo.getHousingXrefList().add(new CorrContractHousingXref());
        }

      // This line sits inside the null checks on the grid and housing id, but it still runs when
      // the xref list is null. In that case the grid is given null data, and no new row is added.
      theForm.getContractHousingXrefDatagrid().setData(housingInfo.getHousingXrefList());
      processDataGrid(request,theForm.getContractHousingXrefDatagrid(),housingInfo.getHousingXrefList());
      }

      setViewData(theForm,request);

      return mapping.findForward(getSuccessForward());
    }catch(Exception e){
      CoreActionMessages errors = getActionErrors(request);
      ActionMessage ae = new ActionMessage("core.exception.error", "500",e );
      errors.add(ActionMessages.GLOBAL_MESSAGE, ae);
      this.saveErrors(request, errors);
      return mapping.findForward("error");
    }
  }  // end of public ActionForward addHousingXref method

  public ActionForward removeHousingXref(ActionMapping mapping, ActionForm form,
                                         HttpServletRequest request, HttpServletResponse response) throws Exception {

    //*** Apply the submitted Xref data grid to the housing xref list.
    try{
      CorrectionsCMForm theForm = (CorrectionsCMForm) form;

    if(theForm.getContractHousingXrefDatagrid() != null && theForm.getUIService().getContractHousingId() != null) {
        Integer housingId = theForm.getUIService().getContractHousingId();
        CorrContractHousing housingInfo =
                theForm.getUIService().getContract().getHousingList().fingByHousingId(housingId);

        // The grid is re-pointed at the current xref list before the submitted rows are applied.
        // Any rows the grid marks as removed are then applied by processDataGrid, not by this
        // method itself.
        theForm.getContractHousingXrefDatagrid().setData(housingInfo.getHousingXrefList());
        processDataGrid(request,theForm.getContractHousingXrefDatagrid(),housingInfo.getHousingXrefList());
    }

      setViewData(theForm,request);

      return mapping.findForward(getSuccessForward());
    }catch(Exception e){
      CoreActionMessages errors = getActionErrors(request);
      ActionMessage ae = new ActionMessage("core.exception.error", "500",e );
      errors.add(ActionMessages.GLOBAL_MESSAGE, ae);
      this.saveErrors(request, errors);
      return mapping.findForward("error");
    }
  }  // end of public ActionForward removeHousingXref method

}  // end of public class CorrectionsCMActions
