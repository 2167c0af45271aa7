/*
 * Handles the requests of a provider edit screen: each public method is a dispatch target that
 * loads, creates, saves or deletes a provider, or edits its service agreements, peer reviews and
 * credential reviews. getViewData copies the edits held in the form's datagrids back into the
 * HSProviderInfo graph before save and delete. setViewData builds one datagrid per child list and
 * fills the option lists through populateFormOptions. The form is state shared across calls: the
 * initialize flag set by get, create and save makes setViewData clear the selected agreement and
 * reviews, and most option lists load only while empty. The sub-record actions first fold the
 * current grid edits into the provider, then change the selection and rebuild the affected grid.
 */
package com.norvivo.hs.provider.action;

import com.norvivo.core.agreement.info.CoreAgreeLineInfo;
import com.norvivo.core.agreement.info.CoreAgreeLineList;
import com.norvivo.core.agreement.info.CoreAgreementInfo;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.common.struts.CoreActionMapping;
import com.norvivo.core.common.struts.CoreActionMessages;
import com.norvivo.core.common.struts.CoreDispatchAction;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.erp.hr.info.EmployeeMasterList;
import com.norvivo.core.erp.hr.info.EmployeeMasterSearch;
import com.norvivo.core.erp.hr.sh.ErpHRServiceHelper;
import com.norvivo.core.lookup.info.LookUp;
import com.norvivo.core.lookup.util.LookUpTables;
import com.norvivo.core.organization.info.CoreOrgAccreditationInfo;
import com.norvivo.core.organization.info.CoreOrganizationInfo;
import com.norvivo.core.party.info.CorePartyAddressInfo;
import com.norvivo.core.party.info.CorePartyAltIdInfo;
import com.norvivo.core.party.info.CorePartyEmailInfo;
import com.norvivo.core.party.info.CorePartyNoteInfo;
import com.norvivo.core.party.info.CorePartyRoleInfo;
import com.norvivo.core.party.info.CorePartyRoleList;
import com.norvivo.core.party.info.CorePartyRoleSearchInfo;
import com.norvivo.core.party.info.CorePartySearchInfo;
import com.norvivo.core.party.info.CorePartyTelecomInfo;
import com.norvivo.core.party.sh.PartyServiceHelper;
import com.norvivo.core.person.info.CorePersonInfo;
import com.norvivo.core.resource.info.CoreResourceInfo;
import com.norvivo.core.resource.info.CoreResourceTypeCategoryInfo;
import com.norvivo.core.resource.info.CoreResourceTypeSearchInfo;
import com.norvivo.core.resource.sh.ResourceServiceHelper;
import com.norvivo.core.resource.util.CoreServiceStatusLookUpList;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.hs.provider.form.HSProviderForm;
import com.norvivo.hs.provider.info.HSProvIndividualInfo;
import com.norvivo.hs.provider.info.HSProvIndvContinuedEduInfo;
import com.norvivo.hs.provider.info.HSProvIndvCredReviewInfo;
import com.norvivo.hs.provider.info.HSProvIndvEducationInfo;
import com.norvivo.hs.provider.info.HSProvIndvLiabilityInsInfo;
import com.norvivo.hs.provider.info.HSProvIndvPeerReviewInfo;
import com.norvivo.hs.provider.info.HSProvIndvPrivilegeInfo;
import com.norvivo.hs.provider.info.HSProvIndvSpecialtyCertificateInfo;
import com.norvivo.hs.provider.info.HSProvIndvWorkHistInfo;
import com.norvivo.hs.provider.info.HSProvOrganizationalInfo;
import com.norvivo.hs.provider.info.HSProviderInfo;
import com.norvivo.hs.provider.info.HSProviderPrivilegeSearchInfo;
import com.norvivo.hs.provider.info.HSProviderSearchInfo;
import com.norvivo.hs.provider.info.HSProviderTaxonomyInfo;
import com.norvivo.hs.provider.info.HSTaxonomySearchInfo;
import com.norvivo.hs.provider.sh.HSProviderServiceHelper;

import fr.calvedex.struts.taglib.layout.datagrid.CoreDatagridImpl;
import fr.calvedex.struts.taglib.layout.datagrid.Datagrid;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

public class HSProviderActions extends CoreDispatchAction {
  private static Log m_logger = LogFactory.getLog(HSProviderActions.class);

  /**
   * Name of the request parameter that get reads for the id of the provider to load.
   */
  public static final String PROVIDER_KEY = "providerId";
  public static final String REQCODE_SAVE = "save";
  public static final String REQCODE_DELETE = "delete";
  /**
   * Forward name used whenever no provider can be shown: a missing or blank id, a record that is
   * not found, or a completed delete.
   */
  private static final String FORWARD_SEARCH_FOR_PROVIDER = "searchForHSProvider";

  /**
   * Get method - retrieves an HSProvider and assigns it to ActionForm to be displayed in UI.
   * 
   * @param mapping The ActionMapping used to select this instance
   * @param form The optional ActionForm bean for this request (if any)
   * @param request The HTTP request we are processing
   * @param response The HTTP response we are creating
   * @return Forward
   */
  public ActionForward get(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
      throws Exception {
    HSProviderForm theForm = (HSProviderForm) form;

    // The parameter is a string and is parsed only inside the try below, so a non-numeric value
    // such as "12a" makes new Integer throw and ends at the error forward, not the search page.
    String providerId = request.getParameter(PROVIDER_KEY);
    if (providerId != null && !providerId.trim().isEmpty()) {
      HSProviderInfo info = null;
      HSProviderServiceHelper serviceHelper = new HSProviderServiceHelper();

      try {
        // The provider held before the load is kept so it can be compared with the new one after
        // the form has been overwritten.
        HSProviderInfo previous = theForm.getHSProvider();
        info = serviceHelper.getHSProvider(new Integer(providerId));
        // The form is updated before the null check, so on a miss the form is left with no
        // provider at all.
        theForm.setHSProvider(info);

        if (info == null) {
          ActionMessages messages = new ActionMessages();
          messages.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("core.recordNotFound.message"));
          saveMessages(request, messages);
          return mapping.findForward(FORWARD_SEARCH_FOR_PROVIDER);
        }

        // A different provider replaces the one shown before, so its selections must be cleared.
        if (previous == null || previous.getProviderId() == null || !previous.getProviderId().equals(info.getProviderId())) {
          theForm.setInitialize(true);
        }
        // Taxonomy options were loaded for the previous provider's entity type.
        if (previous == null || !ObjectUtils.equals(previous.getEntityTypeId(), info.getEntityTypeId())) {
          // populateFormOptions reloads taxonomy options only when the list is empty, so emptying
          // it here forces a new search for the new entity type.
          theForm.setTaxonomyOptions(new ArrayList<>());
        }
      } catch (Exception e) {
        // Any failure, including a bad id format or a service error, is shown as a generic error
        // with the exception attached, and the caller is sent to the error forward.
        CoreActionMessages errors = getActionErrors(request);
        ActionMessage ae = new ActionMessage("core.exception.error", "500", e);
        errors.add(ActionMessages.GLOBAL_MESSAGE, ae);
        saveErrors(request, errors);
        return mapping.findForward(getErrorForward());
      }

      // The initialize flag and the cleared taxonomy options set above are read by setViewData and
      // populateFormOptions when the provider is prepared for display.
      return super.view(mapping, form, request, response);

    } else {
      return mapping.findForward(FORWARD_SEARCH_FOR_PROVIDER);
    }
  }

  /**
   * Prepares the form with a new, empty HSProvider.
   * 
   * @param mapping
   * @param form
   * @param request
   * @param response
   * @return
   * @throws Exception
   */
  public ActionForward create(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
    // Setting the flag first makes setViewData clear any agreement, credential review or peer
    // review still selected from an earlier provider.
    HSProviderForm theForm = (HSProviderForm) form;
    theForm.setInitialize(true);

    // A fresh HSProviderInfo has no provider id, which also makes setViewData reset the form's
    // selections.
    HSProviderInfo info = new HSProviderInfo();
    theForm.setHSProvider(info);

    return super.view(mapping, form, request, response);
  }

  /**
   * Initializes an individual HSProvider for the new Provider Badge Number entered on the form. A badge number is required.
   * 
   * @param mapping
   * @param form
   * @param request
   * @param response
   * @return
   * @throws Exception
   */
  public ActionForward initIndividualProvider(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
      throws Exception {
    HSProviderForm theForm = (HSProviderForm) form;

    // trimToNull turns an empty or whitespace-only badge number into null, so for example "   "
    // counts as missing and produces the error instead of a lookup.
    if (StringUtils.trimToNull(theForm.getNewProviderBadgeNbr()) == null) {
      return setErrorWithSuccess(new ApplicationException("Badge number is required for new providers."), mapping, request);
    }

    HSProviderServiceHelper hspSH = new HSProviderServiceHelper();
    // The untrimmed badge number is what is passed on; the service helper builds the individual
    // provider from it.
    HSProviderInfo info = hspSH.initIndividualProvider(theForm.getNewProviderBadgeNbr());

    theForm.setHSProvider(info);

    // Unlike create, this goes straight to the view-edit forward, so the initialize flag is left
    // as it is.
    return mapping.findForward(getViewEditForward());
  }

  /**
   * Saves a HSProvider.
   * 
   * @param mapping The ActionMapping used to select this instance
   * @param form The optional ActionForm bean for this request (if any)
   * @param request The HTTP request we are processing
   * @param response The HTTP response we are creating
   * @return Forward
   */
  public ActionForward save(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
    HSProviderForm providerForm = (HSProviderForm) form;
    // Grid edits live in the form's datagrids until getViewData folds them into the provider
    // graph, so it must run before the save or those edits would be lost.
    getViewData(providerForm, request);
    HSProviderServiceHelper serviceHelper = new HSProviderServiceHelper();

    try {
      // The form takes the object returned by the save rather than keeping the one that was sent.
      providerForm.setHSProvider(serviceHelper.saveHSProvider(providerForm.getHSProvider()));

    } catch (Exception e) {
      CoreActionMessages errors = getActionErrors(request);
      ActionMessage ae = new ActionMessage("core.exception.error", "500", e);
      errors.add(ActionMessages.GLOBAL_MESSAGE, ae);
      saveErrors(request, errors);
      return mapping.findForward(getErrorForward());
    }

    ActionMessages messages = new ActionMessages();
    messages.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("hs.savedSuccess.message"));
    saveMessages(request, messages);
    // The flag makes the next setViewData drop the selected agreement and reviews, which may refer
    // to objects the saved provider no longer holds.
    providerForm.setInitialize(true);

    return mapping.findForward(getViewEditForward());
  }

  /**
   * Deletes a HSProvider.
   * 
   * @param mapping The ActionMapping used to select this instance
   * @param form The optional ActionForm bean for this request (if any)
   * @param request The HTTP request we are processing
   * @param response The HTTP response we are creating
   * @return Forward
   */
  public ActionForward delete(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
    CoreActionMapping coreMapping = (CoreActionMapping) mapping;
    HSProviderForm providerForm = (HSProviderForm) form;

    UserProfileInfo profile = getCurrentUserProfile(request);
    // The access check comes before any form data is processed, so a user without delete rights
    // changes nothing.
    if (!profile.hasAccess("hs.provider", "delete")) {
      return mapping.findForward("noAccess");
    }

    // Grids are folded in first; this needs the form to still hold a provider.
    getViewData(providerForm, request);
    HSProviderServiceHelper serviceHelper = new HSProviderServiceHelper();

    try {
      // A provider without an id was never stored, so it is only dropped from the form and no
      // delete call is made.
      if (providerForm.getHSProvider().getProviderId() != null) {
        serviceHelper.deleteHSProvider(providerForm.getHSProvider().getProviderId());
      }
      // Clearing the form's provider means a later get sees no previous provider and marks the
      // form for reset.
      providerForm.setHSProvider(null);

    } catch (Exception e) {
      CoreActionMessages errors = getActionErrors(request);
      ActionMessage ae = new ActionMessage("core.exception.error", "500", e);
      errors.add(ActionMessages.GLOBAL_MESSAGE, ae);
      saveErrors(request, errors);
      return coreMapping.findForward(getErrorForward());
    }

    // On success the user returns to the provider search page, since no provider remains to
    // display.
    return mapping.findForward(FORWARD_SEARCH_FOR_PROVIDER);
  }

  /**
   * Creates a new CoreAgreementInfo, adds it to the HSProvider and selects it.
   * 
   * @param mapping The ActionMapping used to select this instance
   * @param form The optional ActionForm bean for this request (if any)
   * @param request The HTTP request we are processing
   * @param response The HTTP response we are creating
   * @return Forward
   */
  public ActionForward createAgreement(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
      throws Exception {
    HSProviderForm hsForm = (HSProviderForm) form;

    // Pending edits in the agreement and line grids are folded in first, because both grids are
    // replaced below and their edits would otherwise be lost.
    processAgreement(hsForm, request);

    CoreAgreementInfo selectedAgreement = new CoreAgreementInfo();
    // The new agreement starts with an empty line list, which the line grid below is bound to.
    selectedAgreement.setAgreeLineList(new CoreAgreeLineList());

    // The id comes from getNextNegativeId on the provider's agreement list, which keeps it
    // distinct within that list before the agreement is added and selected.
    selectedAgreement.setAgreementId(hsForm.getHSProvider().getServiceAgreementList().getNextNegativeId());
    hsForm.setSelectedAgreement(selectedAgreement);
    hsForm.getHSProvider().getServiceAgreementList().add(selectedAgreement);
    // The agreement grid is rebuilt over the updated list so the new agreement shows as a row.
    Datagrid agreementeDataGrid = CoreDatagridImpl.getInstance();
    agreementeDataGrid.setDataClass(CoreAgreementInfo.class);
    agreementeDataGrid.setData(hsForm.getHSProvider().getServiceAgreementList());
    hsForm.setAgreementDataGrid(agreementeDataGrid);

    // The line grid is bound to the new agreement's own line list, so lines added in the UI belong
    // to that agreement.
    Datagrid agreementLineDataGrid = CoreDatagridImpl.getInstance();
    agreementLineDataGrid.setDataClass(CoreAgreeLineInfo.class);
    agreementLineDataGrid.setData(selectedAgreement.getAgreeLineList());
    hsForm.setAgreementLineDataGrid(agreementLineDataGrid);

    return mapping.findForward(getSuccessForward());
  }

  /**
   * Loads the CoreAgreementInfo selected in the agreement grid and its lines into the form.
   * 
   * @param mapping The ActionMapping used to select this instance
   * @param form The optional ActionForm bean for this request (if any)
   * @param request The HTTP request we are processing
   * @param response The HTTP response we are creating
   * @return Forward
   */
  public ActionForward loadSelectedAgreement(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
      throws Exception {
    HSProviderForm hsForm = (HSProviderForm) form;
    processAgreement(hsForm, request);

    Datagrid agreementDataGrid = hsForm.getAgreementDataGrid();
    if (agreementDataGrid != null) {
      // Only rows marked as selected in the agreement grid are returned here.
      Collection selectedAgreements = agreementDataGrid.getSelectedData();

      // Exactly one selected row loads an agreement; with zero or several selected, the selection
      // and the line grid are both cleared. If the agreement grid itself is null, nothing changes.
      if (selectedAgreements.size() == 1) {
        CoreAgreementInfo selectedAgreement = (CoreAgreementInfo) selectedAgreements.toArray()[0];
        hsForm.setSelectedAgreement(selectedAgreement);

        Datagrid agreementLineDataGrid = CoreDatagridImpl.getInstance();
        agreementLineDataGrid.setDataClass(CoreAgreeLineInfo.class);
        // The line grid wraps the selected agreement's own line list, so later line edits go into
        // that agreement.
        agreementLineDataGrid.setData(selectedAgreement.getAgreeLineList());
        hsForm.setAgreementLineDataGrid(agreementLineDataGrid);
      } else {
        hsForm.setSelectedAgreement(null);
        hsForm.setAgreementLineDataGrid(null);
      }
    }

    return mapping.findForward(getSuccessForward());
  }

  /**
   * Processes the Agreements and their Lines on the form.
   * 
   * @param hsForm The HSProviderForm
   * @param request The HTTP request we are processing
   */
  private void processAgreement(HSProviderForm hsForm, HttpServletRequest request) {
    // The agreement grid is processed with the provider as parent, and the lines grid with the
    // selected agreement as parent, so each edit goes to its owner.
    processDataGrid(request, hsForm.getAgreementDataGrid(), hsForm.getHSProvider(), hsForm.getHSProvider().getServiceAgreementList());

    CoreAgreementInfo selectedAgreement = hsForm.getSelectedAgreement();
    if (selectedAgreement != null) {
      // The selected agreement's lines are processed only while an agreement is selected, since
      // the line grid exists only then.
      processDataGrid(request, hsForm.getAgreementLineDataGrid(), selectedAgreement, selectedAgreement.getAgreeLineList());

      // indexOf finds the list entry equal to the selected agreement; if it sits at index 2, entry
      // 2 is replaced by the form's selected instance so its edits are what gets saved. When no
      // entry matches, i is -1 and the list is left alone.
      int i = hsForm.getHSProvider().getServiceAgreementList().indexOf(selectedAgreement);
      if (i >= 0) {
        hsForm.getHSProvider().getServiceAgreementList().set(i, selectedAgreement);
      }
    }
  }

  // initialize form
  private void initializeForm(HSProviderForm form) {
    // initialize service agreement items
    form.setSelectedAgreement(null);
    // The line grid belongs to the selected agreement, so it is dropped together with that
    // selection; the flag is reset last so the clearing happens only once per trigger.
    form.setAgreementLineDataGrid(null);

    // initialize credential review item
    form.setSelectedCredReview(null);

    // initialize peer review item
    form.setSelectedPeerReview(null);

    // reset init flag
    form.setInitialize(false);
  }

  /**
   * Sets up the ActionForm to be displayed in the view portion.
   * 
   * @param coreForm The ActionForm to get the information from
   * @param request The HTTP servlet request we are processing
   */
  protected void setViewData(CoreActionForm coreForm, HttpServletRequest request) {
    HSProviderForm form = (HSProviderForm) coreForm;
    HSProviderInfo info = form.getHSProvider();

    // reset the taxonomy options if the entity types are different
    if (form.getHSProvider() != null && info.getEntityTypeId() != form.getHSProvider().getEntityTypeId()) {
      form.setTaxonomyOptions(new ArrayList<>());
    }

    // Options are filled before any form reset, so lists such as the taxonomy options cleared by
    // get are reloaded for the current provider.
    populateFormOptions(coreForm, request);

    // When the info id is not the same as the form id then the
    // form has a different HSProvider so we must reset the custom options. While
    // the HSProvider's are the same then the service list etc must be maintained because
    // the HSProvider did not come from the database.
    if ((info.getProviderId() == null) || form.getHSProvider() == null || form.getHSProvider().getProviderId() == null
        || form.getHSProvider().getProviderId().intValue() != info.getProviderId().intValue() || form.isInitialize()) {
      // initialize forms items
      initializeForm(form);
    }

    // The provider is put back on the form before the grids are built, so each grid below wraps a
    // list owned by that provider.
    form.setHSProvider(info);

    // Each datagrid is a new instance bound to a list of the provider, so edits made through a
    // grid change that provider's list once processed by getViewData.
    Datagrid taxonomydDataGrid = CoreDatagridImpl.getInstance();
    taxonomydDataGrid.setDataClass(HSProviderTaxonomyInfo.class);
    taxonomydDataGrid.setData(info.getTaxonomyList());
    form.setTaxonomyDataGrid(taxonomydDataGrid);

    Datagrid altIdDataGrid = CoreDatagridImpl.getInstance();
    altIdDataGrid.setDataClass(CorePartyAltIdInfo.class);
    altIdDataGrid.setData(info.getAltIdList());
    form.setAltIdDataGrid(altIdDataGrid);

    Datagrid noteDataGrid = CoreDatagridImpl.getInstance();
    noteDataGrid.setDataClass(CorePartyNoteInfo.class);
    noteDataGrid.setData(info.getNoteList());
    form.setNoteDataGrid(noteDataGrid);

    Datagrid agreementDataGrid = CoreDatagridImpl.getInstance();
    agreementDataGrid.setDataClass(CoreAgreementInfo.class);
    agreementDataGrid.setData(info.getServiceAgreementList());
    form.setAgreementDataGrid(agreementDataGrid);

    // populate options for individual providers only
    if (info.getEntityTypeDesc() != null && info.getEntityTypeDesc().equals(HSProviderInfo.PROVIDER_ENTITY_TYPE_INDIVIDUAL)
        && info.getIndividualProvider() != null) {

      // Individual-provider grids are built only when the entity type is individual and an
      // individual record is present; otherwise those grids keep whatever the form already held.
      HSProvIndividualInfo indvProvInfo = info.getIndividualProvider();

      Datagrid continuedEduDataGrid = CoreDatagridImpl.getInstance();
      continuedEduDataGrid.setDataClass(HSProvIndvContinuedEduInfo.class);
      continuedEduDataGrid.setData(indvProvInfo.getContinuedEduList());
      form.setContinuedEduDataGrid(continuedEduDataGrid);

      Datagrid educationDataGrid = CoreDatagridImpl.getInstance();
      educationDataGrid.setDataClass(HSProvIndvEducationInfo.class);
      educationDataGrid.setData(indvProvInfo.getEducationList());
      form.setEducationDataGrid(educationDataGrid);

      Datagrid specialtyCertificateDataGrid = CoreDatagridImpl.getInstance();
      specialtyCertificateDataGrid.setDataClass(HSProvIndvSpecialtyCertificateInfo.class);
      specialtyCertificateDataGrid.setData(indvProvInfo.getSpecialtyCertificateList());
      form.setSpecialtyCertificateDataGrid(specialtyCertificateDataGrid);

      Datagrid credReviewDataGrid = CoreDatagridImpl.getInstance();
      credReviewDataGrid.setDataClass(HSProvIndvCredReviewInfo.class);
      credReviewDataGrid.setData(indvProvInfo.getCredReviewList());
      form.setCredReviewDataGrid(credReviewDataGrid);

      Datagrid liabilityInsDataGrid = CoreDatagridImpl.getInstance();
      liabilityInsDataGrid.setDataClass(HSProvIndvLiabilityInsInfo.class);
      liabilityInsDataGrid.setData(indvProvInfo.getLiabilityInsList());
      form.setLiabilityInsDataGrid(liabilityInsDataGrid);

      Datagrid peerReviewDataGrid = CoreDatagridImpl.getInstance();
      peerReviewDataGrid.setDataClass(HSProvIndvPeerReviewInfo.class);
      peerReviewDataGrid.setData(indvProvInfo.getPeerReviewList());
      form.setPeerReviewDataGrid(peerReviewDataGrid);

      Datagrid privilegeDataGrid = CoreDatagridImpl.getInstance();
      privilegeDataGrid.setDataClass(HSProvIndvPrivilegeInfo.class);
      privilegeDataGrid.setData(indvProvInfo.getPrivilegeList());
      form.setPrivilegeDataGrid(privilegeDataGrid);

      Datagrid workHistDataGrid = CoreDatagridImpl.getInstance();
      workHistDataGrid.setDataClass(HSProvIndvWorkHistInfo.class);
      workHistDataGrid.setData(indvProvInfo.getWorkHistList());
      form.setWorkHistDataGrid(workHistDataGrid);

      // The person is exposed on the form directly, and its telecom, address and email lists each
      // get a grid.
      CorePersonInfo perInfo = indvProvInfo.getPerson();
      form.setPerson(perInfo);

      Datagrid corePerTelecomDataGrid = CoreDatagridImpl.getInstance();
      corePerTelecomDataGrid.setDataClass(CorePartyTelecomInfo.class);
      corePerTelecomDataGrid.setData(perInfo.getTelecomList());
      form.setCorePerTelecomDataGrid(corePerTelecomDataGrid);

      Datagrid corePerAddressDataGrid = CoreDatagridImpl.getInstance();
      corePerAddressDataGrid.setDataClass(CorePartyAddressInfo.class);
      corePerAddressDataGrid.setData(perInfo.getAddressList());
      form.setCorePerAddressDataGrid(corePerAddressDataGrid);

      Datagrid corePerEmailDataGrid = CoreDatagridImpl.getInstance();
      corePerEmailDataGrid.setDataClass(CorePartyEmailInfo.class);
      corePerEmailDataGrid.setData(perInfo.getEmailList());
      form.setCorePerEmailDataGrid(corePerEmailDataGrid);
    }

    if (info.getEntityTypeDesc() != null && info.getEntityTypeDesc().equals(HSProviderInfo.PROVIDER_ENTITY_TYPE_ORGANIZATIONAL)) {

      // Organizational grids follow the same pattern, using the organization held by the
      // organizational provider.
      HSProvOrganizationalInfo orgProvInfo = info.getOrganizationalProvider();

      // get organization info/related data
      CoreOrganizationInfo orgInfo = orgProvInfo.getOrganization();
      form.setOrganization(orgInfo);

      Datagrid coreOrgAddressDataGrid = CoreDatagridImpl.getInstance();
      coreOrgAddressDataGrid.setDataClass(CorePartyAddressInfo.class);
      coreOrgAddressDataGrid.setData(orgInfo.getAddressList());
      form.setCoreOrgAddressDataGrid(coreOrgAddressDataGrid);

      Datagrid coreOrgTelecomDataGrid = CoreDatagridImpl.getInstance();
      coreOrgTelecomDataGrid.setDataClass(CorePartyTelecomInfo.class);
      coreOrgTelecomDataGrid.setData(orgInfo.getTelecomList());
      form.setCoreOrgTelecomDataGrid(coreOrgTelecomDataGrid);

      // accreditation data grid
      Datagrid coreOrgAccredDataGrid = CoreDatagridImpl.getInstance();
      // Accreditations are listed with the organization, next to its addresses and telecoms.
      coreOrgAccredDataGrid.setDataClass(CoreOrgAccreditationInfo.class);
      coreOrgAccredDataGrid.setData(orgInfo.getAccreditationList());
      form.setCoreOrgAccredDataGrid(coreOrgAccredDataGrid);
    }
  }

  /**
   * Sets data from the ActionForm into the main info obj.
   * 
   * @param coreForm The ActionForm to get the information from
   * @param request The HTTP servlet request we are processing
   */
  protected void getViewData(CoreActionForm coreForm, HttpServletRequest request) {
    HSProviderForm form = (HSProviderForm) coreForm;
    HSProviderInfo info = form.getHSProvider();

    // The provider's own grids are folded in before the agreements and any type-specific data.
    processDataGrid(request, form.getTaxonomyDataGrid(), info, info.getTaxonomyList());
    processDataGrid(request, form.getAltIdDataGrid(), info, info.getAltIdList());
    processDataGrid(request, form.getNoteDataGrid(), info, info.getNoteList());

    // processAgreement also handles the selected agreement's lines and writes that agreement back
    // into the provider's list.
    processAgreement(form, request);

    // individual providers only
    if (info.getEntityTypeDesc() != null && info.getEntityTypeDesc().equals(HSProviderInfo.PROVIDER_ENTITY_TYPE_INDIVIDUAL)) {

      HSProvIndividualInfo indvProvInfo = info.getIndividualProvider();

      if (indvProvInfo != null) {

        // assign updated form (person) data back to the individual provider
        indvProvInfo.setPerson(form.getPerson());
        CorePersonInfo perInfo = indvProvInfo.getPerson();

        // Peer and credential reviews are processed before the other individual grids, and each
        // also writes its selected review back into the review list.
        processPeerReview(form, request);
        processCredReview(form, request);

        // Each individual grid is processed with the individual record as parent.
        processDataGrid(request, form.getContinuedEduDataGrid(), indvProvInfo, indvProvInfo.getContinuedEduList());
        processDataGrid(request, form.getEducationDataGrid(), indvProvInfo, indvProvInfo.getEducationList());
        processDataGrid(request, form.getSpecialtyCertificateDataGrid(), indvProvInfo, indvProvInfo.getSpecialtyCertificateList());
        processDataGrid(request, form.getLiabilityInsDataGrid(), indvProvInfo, indvProvInfo.getLiabilityInsList());
        processDataGrid(request, form.getPrivilegeDataGrid(), indvProvInfo, indvProvInfo.getPrivilegeList());
        processDataGrid(request, form.getWorkHistDataGrid(), indvProvInfo, indvProvInfo.getWorkHistList());

        // The person's contact grids use the person as parent rather than the provider.
        processDataGrid(request, form.getCorePerAddressDataGrid(), perInfo, perInfo.getAddressList());
        processDataGrid(request, form.getCorePerEmailDataGrid(), perInfo, perInfo.getEmailList());
        processDataGrid(request, form.getCorePerTelecomDataGrid(), perInfo, perInfo.getTelecomList());
      }
    }

    if (info.getEntityTypeDesc() != null && info.getEntityTypeDesc().equals(HSProviderInfo.PROVIDER_ENTITY_TYPE_ORGANIZATIONAL)) {

      HSProvOrganizationalInfo orgProvInfo = info.getOrganizationalProvider();

      if (orgProvInfo != null) {

        // Assign updated form (organization) data back to info
        orgProvInfo.setOrganization(form.getOrganization());
        // orgInfo is read after the assignment, so the three grids update the organization taken
        // from the form.
        CoreOrganizationInfo orgInfo = orgProvInfo.getOrganization();

        processDataGrid(request, form.getCoreOrgAddressDataGrid(), orgInfo, orgInfo.getAddressList());
        processDataGrid(request, form.getCoreOrgTelecomDataGrid(), orgInfo, orgInfo.getTelecomList());
        processDataGrid(request, form.getCoreOrgAccredDataGrid(), orgInfo, orgInfo.getAccreditationList());

      }
    }

  }

  /**
   * Fills the form's option lists for the view. Most lists are loaded only when empty, so each is
   * fetched once and kept until something clears it; the credential review and privilege options
   * are rebuilt on every call. Everything runs inside one try, so a failing lookup is logged and
   * every option after it is left unloaded, while the view still proceeds.
   */
  private void populateFormOptions(CoreActionForm coreForm, HttpServletRequest request) {
    HSProviderForm form = (HSProviderForm) coreForm;
    HSProviderServiceHelper hsSH = new HSProviderServiceHelper();
    PartyServiceHelper partySH = new PartyServiceHelper();
    ResourceServiceHelper resSH = new ResourceServiceHelper();

    try {
      // populate yes/no options
      if (form.getYesNoOptions().size() == 0) {
        // The fixed yes/no choices hold the codes "Y" and "N" with their display labels.
        ArrayList yesNoList = new ArrayList();
        yesNoList.add(new LookUp("Y", "Yes"));
        yesNoList.add(new LookUp("N", "No"));
        form.setYesNoOptions(yesNoList);
      }

      // populate "agreement - service - reviews" status options
      if (form.getReviewStatusOptions().size() == 0) {
        ArrayList reviewStatusIdList = new ArrayList();
        CoreServiceStatusLookUpList coreServiceStatusList = new CoreServiceStatusLookUpList();

        // Three service status ids are looked up unfiltered by name in the service status lookup
        // table: scheduled, complete and cancelled.
        reviewStatusIdList.add(LookUpTables.getLookUpIdUnfiltered(coreServiceStatusList.getLookUpTableName(),
            CoreResourceInfo.SERVICE_STATUS_SCHEDULED));
        reviewStatusIdList
            .add(LookUpTables.getLookUpIdUnfiltered(coreServiceStatusList.getLookUpTableName(), CoreResourceInfo.SERVICE_STATUS_COMPLETE));
        reviewStatusIdList
            .add(LookUpTables.getLookUpIdUnfiltered(coreServiceStatusList.getLookUpTableName(), CoreResourceInfo.SERVICE_STATUS_CANCELLED));

        // The review status options are only the entries of the status lookup list whose ids were
        // collected above.
        form.setReviewStatusOptions(coreServiceStatusList.getSubList(reviewStatusIdList));
      }

      // populate taxonomy code options
      if (form.getTaxonomyOptions().size() == 0) {
        HSTaxonomySearchInfo hsTaxSearch = new HSTaxonomySearchInfo();
        // Taxonomy options depend on the provider's entity type, which is why get empties this
        // list when that type changes.
        hsTaxSearch.setEntityTypeId(form.getHSProvider().getEntityTypeId());

        form.setTaxonomyOptions(hsSH.searchForHSTaxonomy(hsTaxSearch));
      }

      // populate agreement - consumer options
      if (form.getAgreementConsumerOptions().size() == 0) {
        // Consumers are the customer party roles that the current user may view under
        // "hs.provider".
        UserProfileInfo user = getCurrentUserProfile(request);
        CorePartyRoleList internalConsumerList = user.getSecurePartyRoleList(CorePartyRoleInfo.ORG_ROLE_TYPE_Customer,
            "hs.provider", "view");
        // These options are added to the form's existing list rather than replacing it.
        form.getAgreementConsumerOptions().addAll(internalConsumerList);
      }

      // populate agreement - resource options
      if (form.getAgreementResourceOptions().size() == 0) {
        CoreResourceTypeSearchInfo hsSRVResourceSearch = new CoreResourceTypeSearchInfo();
        // Resource options are the resource types in the provider-service category.
        hsSRVResourceSearch.setResourceCategoryTypeDesc(CoreResourceTypeCategoryInfo.CATEGORY_TYPE_HSProvService);

        form.setAgreementResourceOptions(resSH.searchForResourceType(hsSRVResourceSearch));
      }

      // populate remaining options for indv. providers only
      if (form.getHSProvider().getEntityTypeDesc() != null && form.getHSProvider().getEntityTypeDesc().equals(HSProviderInfo.PROVIDER_ENTITY_TYPE_INDIVIDUAL)
          && form.getHSProvider().getIndividualProvider() != null) {

        // populate credential verification (review) options
        if (form.getCredReviewSupplierOptions().size() == 0) {
          // Each party-role option list is found by searching for one party role type.
          CorePartyRoleSearchInfo credRvwSupRoleSearch = new CorePartyRoleSearchInfo();
          credRvwSupRoleSearch.setPartyRoleTypeDesc(CorePartyRoleInfo.ORG_ROLE_TYPE_HSProvCredVerificationOrg);
          form.setCredReviewSupplierOptions(partySH.searchForPartyRole(credRvwSupRoleSearch));
        }

        // populate regional director options
        if (form.getRegionalDirectorOptions().size() == 0) {
          EmployeeMasterSearch erpEmpSearch = new EmployeeMasterSearch();
          // Regional directors are found in two steps: employees are searched by a one-element job
          // code list, and their address book numbers then select the employee party roles.
          List jobCodeList = new ArrayList();
          jobCodeList.add("10313");
          erpEmpSearch.setJobCodeList(jobCodeList);

          ErpHRServiceHelper erpHRSH = new ErpHRServiceHelper();
          EmployeeMasterList empList = erpHRSH.searchEmployeeMaster(erpEmpSearch);

          CorePartySearchInfo regDirSearch = new CorePartySearchInfo();
          regDirSearch.getPartyRoleSearch().setPartyRoleTypeDesc(CorePartyRoleInfo.PER_ROLE_TYPE_Employee);
          regDirSearch.getPartyRoleSearch().setErpAddressBookNbrList(empList.getAddressNumberList());
          form.getRegionalDirectorOptions().addAll(partySH.searchForParty(regDirSearch));
        }

        // A new empty credential review is placed first, ahead of the provider's own reviews, and
        // the list is rebuilt each time so it tracks reviews added since the last request.
        ArrayList credReviewOptions = new ArrayList();
        credReviewOptions.add(new HSProvIndvCredReviewInfo());
        credReviewOptions.addAll(form.getHSProvider().getIndividualProvider().getCredReviewList());

        form.setCredReviewOptions(credReviewOptions);

        // populate privileges options
        HSProviderPrivilegeSearchInfo privSearchInfo = new HSProviderPrivilegeSearchInfo();
        // Privilege options are searched by the codes of every taxonomy on the provider, plus one
        // fixed code that is always included, so a provider with no taxonomies still gets one
        // code.
        ArrayList taxonomyCodes = new ArrayList();

        Iterator it = form.getHSProvider().getTaxonomyList().iterator();

        while (it.hasNext()) {
          HSProviderTaxonomyInfo txInfo = (HSProviderTaxonomyInfo) it.next();
          taxonomyCodes.add(txInfo.getTaxonomyCode());
        }

        // fixed code always added to the taxonomy code list
        taxonomyCodes.add("ABC");

        privSearchInfo.setTaxonomyCodeList(taxonomyCodes);
        form.setPrivilegeOptions(hsSH.searchForPrivilege(privSearchInfo));

        // populate specialty board options
        if (form.getSpecialtyBoardOptions().size() == 0) {
          CorePartyRoleSearchInfo hsBoardRoleSearch = new CorePartyRoleSearchInfo();
          hsBoardRoleSearch.setPartyRoleTypeDesc(CorePartyRoleInfo.ORG_ROLE_TYPE_HSProvSpecialtyBoard);

          form.setSpecialtyBoardOptions(partySH.searchForPartyRole(hsBoardRoleSearch));
        }

        // populate education institutions options
        if (form.getEducationInstOptions().size() == 0) {
          CorePartyRoleSearchInfo eduInstitutionsSearch = new CorePartyRoleSearchInfo();
          eduInstitutionsSearch.setPartyRoleTypeDesc(CorePartyRoleInfo.ORG_ROLE_TYPE_EDUInstitution);

          form.setEducationInstOptions(partySH.searchForPartyRole(eduInstitutionsSearch));
        }

        // populate work history employers options
        if (form.getWorkHistEmployerOptions().size() == 0) {
          CorePartyRoleSearchInfo externalEmployerSearch = new CorePartyRoleSearchInfo();
          externalEmployerSearch.setPartyRoleTypeDesc(CorePartyRoleInfo.ORG_ROLE_TYPE_Employer);
          // Only external employers are searched here ("N" for the internal indicator); the form's
          // internal employer options are then appended, so the list holds both kinds.
          externalEmployerSearch.setPartyInternalInd("N");

          CorePartyRoleList allEmpList = partySH.searchForPartyRole(externalEmployerSearch);
          allEmpList.addAll(form.getInternalEmployerOptions());

          form.setWorkHistEmployerOptions(allEmpList);
        }
      }

    } catch (Exception e) {
      // Failures are only logged, so the page still renders with whatever options were loaded
      // before the error.
      m_logger.error("Failed to populate form options.", e);
    }
  }

  /**
   * Loads the options used by the peer review editor on first use, and rebuilds the credential
   * review choices every time. Like populateFormOptions, it logs a failure and skips the rest.
   */
  private void populatePeerReviewOptions(CoreActionForm coreForm) {
    HSProviderForm form = (HSProviderForm) coreForm;
    HSProviderServiceHelper hsSH = new HSProviderServiceHelper();
    PartyServiceHelper partySH = new PartyServiceHelper();

    try {
      // populate peer review supplier/org options
      if (form.getPeerReviewSupplierOptions().size() == 0) {
        CorePartyRoleSearchInfo peerRvwSupRoleSearch = new CorePartyRoleSearchInfo();
        peerRvwSupRoleSearch.setPartyRoleTypeDesc(CorePartyRoleInfo.ORG_ROLE_TYPE_HSProvPeerReviewOrg);

        form.setPeerReviewSupplierOptions(partySH.searchForPartyRole(peerRvwSupRoleSearch));
      }

      // Reviewers are individual providers found with a newly built StandardCalendar as the
      // service agreement as-of date; an empty HSProviderInfo is placed first in the list.
      if (form.getReviewByProviderOptions().size() == 0) {
        HSProviderSearchInfo reviewByProvSearch = new HSProviderSearchInfo();
        reviewByProvSearch.setProviderEntityTypeDesc(HSProviderInfo.PROVIDER_ENTITY_TYPE_INDIVIDUAL);
        reviewByProvSearch.getServiceAgreementSearch().setAsOfDate(new StandardCalendar());

        ArrayList peerReviewByOptions = new ArrayList();
        peerReviewByOptions.add(new HSProviderInfo());
        peerReviewByOptions.addAll(hsSH.searchForHSProvider(reviewByProvSearch));

        form.setReviewByProviderOptions(peerReviewByOptions);
      }

      // populate utilization reviewer provider options
      if (form.getURProviderOptions().size() == 0) {
        HSProviderSearchInfo URProvSearch = new HSProviderSearchInfo();
        // Utilization reviewers use the same search with the individual flag for utilization
        // review set to "Y".
        URProvSearch.getProvIndividualSearch().setUtilizationReviewProviderFlag("Y");
        URProvSearch.setProviderEntityTypeDesc(HSProviderInfo.PROVIDER_ENTITY_TYPE_INDIVIDUAL);
        URProvSearch.getServiceAgreementSearch().setAsOfDate(new StandardCalendar());

        ArrayList URProviderOptions = new ArrayList();
        URProviderOptions.add(new HSProviderInfo());
        URProviderOptions.addAll(hsSH.searchForHSProvider(URProvSearch));

        form.setURProviderOptions(URProviderOptions);
      }

      // This rebuilds the credential review options the same way populateFormOptions does, with an
      // empty review first.
      ArrayList credReviewOptions = new ArrayList();
      credReviewOptions.add(new HSProvIndvCredReviewInfo());
      credReviewOptions.addAll(form.getHSProvider().getIndividualProvider().getCredReviewList());

      form.setCredReviewOptions(credReviewOptions);

    } catch (Exception e) {
      // The error is logged and the caller still proceeds with whatever options were set.
      m_logger.error("Failed to populate peer review options.", e);
    }
  }

  /**
   * Adds a new peer review built by the service helper for the current provider, selects it and
   * rebuilds the peer review grid over the provider's list. Needs an individual record on the
   * provider.
   */
  public ActionForward createPeerReview(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
      throws Exception {
    HSProviderForm hsForm = (HSProviderForm) form;
    CoreActionMapping coreMapping = (CoreActionMapping) mapping;

    // Grid edits are folded in before the grid is replaced, and options are filled so the new
    // review can be edited.
    processPeerReview(hsForm, request);
    populatePeerReviewOptions(hsForm);

    HSProviderServiceHelper hsProvSH = new HSProviderServiceHelper();
    HSProvIndvPeerReviewInfo selectedPeerReview = hsProvSH.initPeerReview(hsForm.getHSProvider());

    hsForm.setSelectedPeerReview(selectedPeerReview);
    // The new review is appended to the individual's list, and the same object is the selection,
    // so edits to it land in the list.
    hsForm.getHSProvider().getIndividualProvider().getPeerReviewList().add(selectedPeerReview);
    Datagrid peerReviewDataGrid = CoreDatagridImpl.getInstance();
    peerReviewDataGrid.setDataClass(HSProvIndvPeerReviewInfo.class);
    peerReviewDataGrid.setData(hsForm.getHSProvider().getIndividualProvider().getPeerReviewList());
    hsForm.setPeerReviewDataGrid(peerReviewDataGrid);

    return mapping.findForward(getSuccessForward());
  }

  /**
   * Selects the peer review marked in the grid: exactly one selected row becomes the selection,
   * zero or several clear it, and a null grid leaves it unchanged.
   */
  public ActionForward loadSelectedPeerReview(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
      throws Exception {
    HSProviderForm hsForm = (HSProviderForm) form;
    CoreActionMapping coreMapping = (CoreActionMapping) mapping;

    processPeerReview(hsForm, request);
    populatePeerReviewOptions(hsForm);

    // The grid is read after processPeerReview, so its selection reflects the current request.
    Datagrid peerReviewDataGrid = hsForm.getPeerReviewDataGrid();
    if (peerReviewDataGrid != null) {
      Collection selectedPeerReviews = peerReviewDataGrid.getSelectedData();

      if (selectedPeerReviews.size() == 1) {
        HSProvIndvPeerReviewInfo selectedPeerReview = (HSProvIndvPeerReviewInfo) selectedPeerReviews.toArray()[0];
        hsForm.setSelectedPeerReview(selectedPeerReview);
      } else {
        hsForm.setSelectedPeerReview(null);
      }
    }

    return mapping.findForward(getSuccessForward());
  }

  /**
   * Folds the peer review grid into the individual's peer review list, passing the provider as the
   * parent, then writes the selected review back into the list.
   */
  private void processPeerReview(HSProviderForm hsForm, HttpServletRequest request) {
    processDataGrid(request, hsForm.getPeerReviewDataGrid(), hsForm.getHSProvider(), hsForm.getHSProvider().getIndividualProvider()
        .getPeerReviewList());

    HSProvIndvPeerReviewInfo selectedPeerReview = hsForm.getSelectedPeerReview();
    if (selectedPeerReview != null) {
      // indexOf relies on equality with the list entry; when found, the form's selected instance
      // replaces that entry, and when not found (-1) nothing changes.
      int i = hsForm.getHSProvider().getIndividualProvider().getPeerReviewList().indexOf(selectedPeerReview);
      if (i >= 0) {
        hsForm.getHSProvider().getIndividualProvider().getPeerReviewList().set(i, selectedPeerReview);
      }
    }
  }

  /**
   * Adds a new credential review built by the service helper and selects it. If the helper refuses
   * with an ApplicationException, its message is shown and the request ends with nothing added.
   */
  public ActionForward createCredReview(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
      throws Exception {
    HSProviderForm hsForm = (HSProviderForm) form;
    CoreActionMapping coreMapping = (CoreActionMapping) mapping;

    // Pending credential review edits are folded in first so that rebuilding the grid keeps them.
    processCredReview(hsForm, request);

    HSProviderServiceHelper hsProvSH = new HSProviderServiceHelper();
    HSProvIndvCredReviewInfo selectedCredReview = null;
    try {
      selectedCredReview = hsProvSH.initCredReview(hsForm.getHSProvider());
    } catch (ApplicationException e) {
      // The helper's message is shown under the "core.empty.error" key; other exception types are
      // not caught here and pass to the caller.
      CoreActionMessages errors = getActionErrors(request);
      ActionMessage ae = new ActionMessage("core.empty.error", e.getMessage());
      errors.add(ActionMessages.GLOBAL_MESSAGE, ae);
      saveErrors(request, errors);
      // The success forward is used even on this error, so the user stays on the edit view with
      // the message.
      return coreMapping.findForward(getSuccessForward());

    }

    hsForm.setSelectedCredReview(selectedCredReview);
    // The new review is both the selection and an entry in the individual's credential review
    // list.
    hsForm.getHSProvider().getIndividualProvider().getCredReviewList().add(selectedCredReview);
    Datagrid CredReviewDataGrid = CoreDatagridImpl.getInstance();
    CredReviewDataGrid.setDataClass(HSProvIndvCredReviewInfo.class);
    CredReviewDataGrid.setData(hsForm.getHSProvider().getIndividualProvider().getCredReviewList());
    hsForm.setCredReviewDataGrid(CredReviewDataGrid);

    return mapping.findForward(getSuccessForward());
  }

  /**
   * Selects the credential review marked in the grid, with the same rules as
   * loadSelectedPeerReview: exactly one row selects it, anything else clears it.
   */
  public ActionForward loadSelectedCredReview(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
      throws Exception {
    HSProviderForm hsForm = (HSProviderForm) form;
    CoreActionMapping coreMapping = (CoreActionMapping) mapping;

    processCredReview(hsForm, request);

    Datagrid CredReviewDataGrid = hsForm.getCredReviewDataGrid();
    if (CredReviewDataGrid != null) {
      Collection selectedCredReviews = CredReviewDataGrid.getSelectedData();

      // With exactly one selected row that review becomes the selection; zero or several rows
      // clear it.
      if (selectedCredReviews.size() == 1) {
        HSProvIndvCredReviewInfo selectedCredReview = (HSProvIndvCredReviewInfo) selectedCredReviews.toArray()[0];
        hsForm.setSelectedCredReview(selectedCredReview);
      } else {
        hsForm.setSelectedCredReview(null);
      }
    }

    return mapping.findForward(getSuccessForward());
  }

  /**
   * Folds the credential review grid into the individual's credential review list, passing the
   * provider as the parent, then writes the selected review back.
   */
  private void processCredReview(HSProviderForm hsForm, HttpServletRequest request) {
    processDataGrid(request, hsForm.getCredReviewDataGrid(), hsForm.getHSProvider(), hsForm.getHSProvider().getIndividualProvider()
        .getCredReviewList());

    HSProvIndvCredReviewInfo selectedCredReview = hsForm.getSelectedCredReview();
    if (selectedCredReview != null) {
      // When the selected review is found in the list, its entry is replaced by the form's
      // instance; an index of -1 leaves the list as it is.
      int i = hsForm.getHSProvider().getIndividualProvider().getCredReviewList().indexOf(selectedCredReview);
      if (i >= 0) {
        hsForm.getHSProvider().getIndividualProvider().getCredReviewList().set(i, selectedCredReview);
      }
    }
  }

}
