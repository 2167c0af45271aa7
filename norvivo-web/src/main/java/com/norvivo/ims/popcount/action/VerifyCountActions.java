/*
 * Struts dispatch action for the verify population count page, keeping its working state on a
 * CorrectionsContractUI service stored on the VerifyCountForm. init attaches that service once,
 * and setUIMode and getVerfyCount call init first when the form lacks one. getVerfyCount
 * repeatedly changes the service's facility id and count type, fetches transactions after each
 * change, tags every row with its facility name and stores the merged list on the form.
 * saveVerifyCountTransaction hands that list back to the service to save. setViewData then wraps
 * the form's list in a datagrid whenever the service has a facility id.
 */
package com.norvivo.ims.popcount.action;

import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.common.struts.CoreDispatchAction;
import com.norvivo.core.common.util.HtmlConstants;
import com.norvivo.core.organization.info.CoreOrganizationInfo;
import com.norvivo.core.organization.info.CoreOrganizationList;
import com.norvivo.ims.crm.ui.CorrectionsContractUI;
import com.norvivo.ims.popcount.form.VerifyCountForm;
import com.norvivo.ims.popcount.info.CountTransactionInfo;
import com.norvivo.ims.popcount.info.CountTransactionList;

import fr.calvedex.struts.taglib.layout.datagrid.CoreDatagridImpl;
import fr.calvedex.struts.taglib.layout.datagrid.Datagrid;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class VerifyCountActions extends CoreDispatchAction {

    /*
     * This is the initial method we'll use to setup the Verify Popcount page.
     * If no UIService is attached to the form yet, a new one is created and
     * set up for the current user.
     */

    public ActionForward init(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
        VerifyCountForm theForm = (VerifyCountForm) form;
        // Clears the flag that getVerfyCount sets, so a fresh init starts with it off.
        theForm.setDisplayVerifyCount(false);
        // An existing service is kept as it is, so its selected facility, mode and count type
        // carry over between requests on the same form.
        if (theForm.getUIService() == null) {
            CorrectionsContractUI uiSvc = new CorrectionsContractUI();
            // setUIMode later checks requested modes through isUIModeAccess on this service, which
            // is registered here with the user and the option key and access level given.
            uiSvc.setCurrentUser(getCurrentUserProfile(request), "opts.population.verify", "update");
            uiSvc.setWebContextRoot(HtmlConstants.buildFullURL(request, ""));
            uiSvc.setBaseActionPath(getBaseActionPath(mapping));
            // With no last transaction date, setViewData skips its getCountTransactions reload
            // until a date is set.
            uiSvc.setLastTransactionDate(null);
            theForm.setUIService(uiSvc);
        }
        return super.view(mapping, form, request, response);
    }

    public ActionForward setUIMode(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
        VerifyCountForm theForm = (VerifyCountForm) form;
        
        // make sure that a UIService exists, if not create it.
        if (theForm.getUIService() == null) {
            // The forward returned by init is ignored; the call is made only to attach the service
            // before it is read below.
            init(mapping, form, request, response);
        }

        // set the UIMode parameter as requested by the user.
        String idParm = request.getParameter("uiMode");
        if (idParm != null) {
            // A refused mode resets the service to UI_MODE_NONE before the error is returned, so
            // the earlier mode is not kept.
            if (!theForm.getUIService().isUIModeAccess(idParm)) {
                theForm.getUIService().setUIMode(CorrectionsContractUI.UI_MODE_NONE);
                return setErrorWithSuccess(new Exception("You are not authorized to perform this task."), mapping, request);
            }
            
            // When the uiMode parameter is absent, the current mode is left unchanged.
            theForm.getUIService().setUIMode(idParm);
        }

        return super.view(mapping, form, request, response);
    }
    
    /*
     * Collects the count transactions to verify, either for the selected
     * facility or, when no valid facility is selected, for every housing
     * facility of the user.
     */

    public ActionForward getVerfyCount(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {

    	VerifyCountForm theForm = (VerifyCountForm) form;
    	theForm.setDisplayVerifyCount(true);
        // make sure that a UIService exists, if not create it.
        if (theForm.getUIService() == null) {
            init(mapping, form, request, response);
        }
        // The UIService and the facility list are read after the null check above, so a form
        // without a UIService gets one from init first.
        CorrectionsContractUI UIService = theForm.getUIService();
        CoreOrganizationList facilityList = UIService.getHousingFacilityOrgList();
        
        // A null facility id leaves idParm null, so the null test below takes the all-facilities
        // path. A negative id such as -1 gives
        // "-1", which isNumeric rejects, so it takes the all-facilities path.
        String idParm = UIService.getFacilityPartyId() == null ? null : UIService.getFacilityPartyId().toString();
        // Rows from every facility visited go into this one list, which replaces the form's
        // previous list at the end.
        CountTransactionList verifyCountList = new CountTransactionList();
        if(idParm==null||!StringUtils.isNumeric(idParm)){
        for( int i =0; i < facilityList.size(); i++){
        	 CoreOrganizationInfo coreOrganizationInfo = (CoreOrganizationInfo)facilityList.get(i);
        	 Integer partyId = coreOrganizationInfo.getPartyId();
        	 // Entries with a null or non-positive party id, for example 0, are skipped and no
        	 // fetch is made for them.
        	 if(partyId!=null && partyId > 0){
        	 // getCountTransactions takes no arguments, so the facility id and count type must be
        	 // set on the service before each fetch.
        	 UIService.setFacilityPartyId(partyId);
            UIService.setCountType("-1");
            CountTransactionList countTransactionList = UIService.getCountTransactions();
            if (countTransactionList != null && countTransactionList.size() > 0) {
                for (int j = 0; j < countTransactionList.size(); j++) {
                    CountTransactionInfo info = (CountTransactionInfo) countTransactionList.get(j);
                    // Each row records its facility's name, so rows in the merged list can still
                    // be told apart by facility.
                    info.setFacilityName(coreOrganizationInfo.getName());
                }
                verifyCountList.addAll(countTransactionList);
            
            	}
        	}
        }
        // The service is left at -1 rather than at the last facility visited, so the next call
        // takes the all-facilities path again.
        UIService.setFacilityPartyId(-1);
        }else{
        // idParm holds only digits here, so decode yields the selected id, for example "12" gives
        // 12.
        UIService.setFacilityPartyId(Integer.decode(idParm));
        UIService.setCountType("-1");
        CountTransactionList countTransactionList = UIService.getCountTransactions();
        if (countTransactionList != null && countTransactionList.size() > 0) {
            for (int j = 0; j < countTransactionList.size(); j++) {
                CountTransactionInfo info = (CountTransactionInfo) countTransactionList.get(j);
                // The same facility is looked up for every row, because the party id does not
                // change inside this loop.
                CoreOrganizationInfo facilityInfo = facilityList.findByPartyId(Integer.parseInt(idParm));
                info.setFacilityName(facilityInfo.getName());
            }
            verifyCountList.addAll(countTransactionList);
        }
        }
        theForm.setVerifyCountList(verifyCountList);
        // Both branches leave a non-null facility id on the service, so setViewData builds the
        // datagrid from the list just stored.
        setViewData(theForm, request);
        return mapping.findForward(getSuccessForward());
    }
    
    public ActionForward createDailyPopcount(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {

        try {
            VerifyCountForm theForm = (VerifyCountForm) form;
            // The form must already hold a UI service from init. If it does not, the resulting
            // exception, like any failure from the create call, goes to setErrorWithSuccess.
            theForm.getUIService().createCountTransaction();
            setViewData(theForm, request);
            
            return mapping.findForward(getSuccessForward());
        } catch (Exception e) {
            return setErrorWithSuccess(e, mapping, request);
        }
    }


    public ActionForward saveVerifyCountTransaction(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {

        try {
            VerifyCountForm theForm = (VerifyCountForm) form;
            // The list on the form, as bound from the page, is copied to the service first because
            // the save call takes no arguments.
            CountTransactionList countTransactionList = theForm.getVerifyCountList();
            theForm.getUIService().setCountTransactionList(countTransactionList);
            theForm.getUIService().saveVerfiyCountTransactions();
            setViewData(theForm, request);
            return mapping.findForward(getSuccessForward());
        } catch (Exception e) {
            return setErrorWithSuccess(e, mapping, request);
        }
    }

    /*
     * Set up page-specific data for the JSP tiles.
     */
    @Override
    protected void setViewData(CoreActionForm coreForm, HttpServletRequest request) {
        VerifyCountForm theForm = (VerifyCountForm) coreForm;
        // A new datagrid is obtained on every call and is set on the form only in the facility
        // branch.
        Datagrid dailyPopcountGrid = CoreDatagridImpl.getInstance();
        CorrectionsContractUI uiSvc = theForm.getUIService();
        CountTransactionList theList = null;
        try {
        	// The reload's result is discarded here; it runs only once a last transaction date has
        	// been set on the service.
        	if (uiSvc.getLastTransactionDate()!=null) {
        		uiSvc.getCountTransactions();
        	}
        	 // A null facility id takes the other branch, which sets the form's datagrid to null.
        	 if ((theForm.getUIService().getFacilityPartyId()!=null)){
                dailyPopcountGrid.setDataClass(CountTransactionInfo.class);
                dailyPopcountGrid.setData(theForm.getVerifyCountList());
                theForm.setCountTransactionDatagrid(dailyPopcountGrid);
            } else {
        	theList = uiSvc.getCountTransactionList();
                theForm.setCountTransactionDatagrid(null);
        	}
        } catch (Exception e) {
        }


    }
    
    
    public ActionForward chooseFacility(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
    	VerifyCountForm theForm = (VerifyCountForm) form;
    	// The flag is turned off before refresh, so choosing a facility returns to the page
    	// without the verify list shown.
    	theForm.setDisplayVerifyCount(false);
    	return refresh(mapping, form, request, response);
    }
    
}
