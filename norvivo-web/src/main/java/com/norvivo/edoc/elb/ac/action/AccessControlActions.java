/*
 * Serves the access-control screen as a Struts dispatch action, with one public method per request
 * code. init runs the inherited get, then, depending on the "service" request parameter and the
 * user's permissions, stores either a reporting service or a check in/out service on the form and
 * clears the other slot. The other handlers read that form-held service, call one operation on it,
 * and most then call setViewData to rebuild the datagrids the form's display flags ask for. Most
 * failures become a global "core.exception.error" message and a forward to the error page.
 * Duplicate-key failures instead become a readable hint on the success page.
 */
package com.norvivo.edoc.elb.ac.action;

import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.common.struts.CoreActionMessages;
import com.norvivo.core.common.struts.CoreDispatchAction;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.edoc.elb.ac.bh.ACService;
import com.norvivo.edoc.elb.ac.bh.InOutACService;
import com.norvivo.edoc.elb.ac.bh.ReportingACService;
import com.norvivo.edoc.elb.ac.form.AccessControlForm;
import com.norvivo.edoc.elb.ac.info.ACBadge;
import com.norvivo.edoc.elb.ac.info.ACBadgeList;
import com.norvivo.edoc.elb.ac.info.ACLogEntry;
import com.norvivo.edoc.elb.ac.info.ACLogEntryList;
import com.norvivo.edoc.elb.ac.info.ACLogEntrySearch;
import com.norvivo.edoc.elb.ac.info.ACPerson;

import fr.calvedex.struts.taglib.layout.datagrid.CoreDatagridImpl;
import fr.calvedex.struts.taglib.layout.datagrid.Datagrid;

import java.util.Collections;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.beanutils.BeanComparator;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.collections.comparators.NullComparator;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

/**
 * Every handler casts the incoming form to AccessControlForm, so the action mapping must bind that
 * form type.
 */
public class AccessControlActions extends CoreDispatchAction {
	
	private static Log m_logger = LogFactory.getLog(AccessControlActions.class);
	
	public static final String REQCODE_SAVE = "save";
	
	/**
	 * Sets up the form's service for the requested mode. With "report", the user gets a reporting
	 * service. With "inOut", the user gets a check in/out service only when they hold update
	 * access; otherwise the slot is set to null. Any other value leaves both slots as they were.
	 */
	public ActionForward init(
			ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response)
		throws Exception {

		try {	
			// The inherited get result is kept and returned only after the service slots are
			// filled, so the page it leads to sees the new service.
			ActionForward returnForward = super.get(
					mapping,
					form,
					request,
					response);
			
			AccessControlForm acForm = (AccessControlForm) form;
			UserProfileInfo user = getCurrentUserProfile(request);
			String service = request.getParameter("service");
			
			if(service.equals("report")){
				ReportingACService reportSvc = null;
				if (user.hasAccess("entryPointControl.reporting", "view")) {
				  reportSvc = new ReportingACService();
				  
				  // Note.  Set the base URL and user in the service, it does security checking.
				  reportSvc.setBaseURL(com.norvivo.core.common.util.HtmlConstants.buildFullURL(request, ""));
				  reportSvc.setUser(user, "entryPointControl.reporting", "view");
				}
				
				// Users with only the no-exit-times reporting access get a service limited to that access.
				if (!user.hasAccess("entryPointControl.reporting", "view") 
						&& user.hasAccess("entryPointControl.reporting.noExitTimes", "view")) {
					  reportSvc = new ReportingACService();
					  
					  // Note.  Set the base URL and user in the service, it does security checking.
					  reportSvc.setBaseURL(com.norvivo.core.common.util.HtmlConstants.buildFullURL(request, ""));
					  reportSvc.setUser(user, "entryPointControl.reporting.noExitTimes", "view"); 
				}
				
				acForm.setReportSvc(reportSvc);
				// Clearing the in/out slot matters because setViewData builds grids only when
				// inOutSvc is non-null, so a report session shows no check-in grids.
				acForm.setInOutSvc(null);
			}
			
			if(service.equals("inOut")){
					InOutACService inoutSvc = null;
				  if (user.hasAccess("entryPointControl.checkInOut", "update")) {
					  	inoutSvc = new InOutACService();
					  
					  	// Note.  Set the base URL and user in the service, it does security checking.
					  	inoutSvc.setBaseURL(com.norvivo.core.common.util.HtmlConstants.buildFullURL(request, ""));
					  	inoutSvc.setUser(user, "entryPointControl.checkInOut", "update");			
					}
					  
					acForm.setInOutSvc(inoutSvc);
					// Clearing the report slot keeps a reporting service from an earlier init from
					// staying on the form.
					acForm.setReportSvc(null);				
			}
			
			return returnForward;
			
		} catch (Exception e) {
			
			// The exception itself is passed as the message argument, together with the code
			// "500".
			CoreActionMessages errors = getActionErrors(request);
			ActionMessage ae = null;
			ae = new ActionMessage
			("core.exception.error",
					"500", e);
			errors.add(
					ActionMessages.GLOBAL_MESSAGE,
					ae);
			saveErrors(request, errors);
			return mapping.findForward(getErrorForward());
		}
	}
	
	/**
	 * Checks the selected person in or out through the form's in/out service. It then refreshes
	 * the grids and forwards to the success page.
	 */
	public ActionForward checkInOutSelectedPerson(
			ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response)
		throws Exception {

		try {	
			AccessControlForm acForm = (AccessControlForm) form;
			acForm.getInOutSvc().checkInOutSelectedPerson();
			
			// Display Warning if lists are displayed when not neccessary.
			// Hitting the log affects performance.
			if(acForm.isDisplayTodaysLog() 
					|| acForm.isDisplayWhosInLog()
					|| acForm.isDisplayTodaysInmateVisitLog() 
					|| acForm.isDisplayWhosInInmateVisitLog()
					|| acForm.isDisplayBadgePool()){
				ActionMessages messages = new ActionMessages();
				messages.add(
						ActionMessages.GLOBAL_MESSAGE,					
						new ActionMessage("core.empty.message", "Hint... For best performance, do not display the 'entry log reports' or 'Badge Pool' when doing check in/out."));
				saveErrors(request, messages);
			}
			
			// Refreshing after the check in/out lets the displayed logs include the entry just
			// made.
			setViewData(acForm, request);	
			return mapping.findForward(getSuccessForward());
			
		} catch (Exception e) {
			
			CoreActionMessages errors = getActionErrors(request);
			ActionMessage ae = null;
			ae = new ActionMessage
			("core.exception.error",
					"500", e);
			errors.add(
					ActionMessages.GLOBAL_MESSAGE,
					ae);
			saveErrors(request, errors);
			return mapping.findForward(getErrorForward());
		}
	}
	
	/**
	 * Check in/out variant: the shared helper gets the form's in/out service.
	 */
	public ActionForward selectInOutSuggestedPerson(
			ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response)
		throws Exception {

		AccessControlForm acForm = (AccessControlForm) form;
		return selectSuggestedPerson(acForm.getInOutSvc(), mapping, form, request, response);

	}
	
	/**
	 * Reporting variant: the shared helper gets the form's reporting service.
	 */
	public ActionForward selectReportSuggestedPerson(
			ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response)
		throws Exception {

		AccessControlForm acForm = (AccessControlForm) form;
		return selectSuggestedPerson(acForm.getReportSvc(), mapping, form, request, response);
	}
	
	/**
	 * Shared body for both select handlers. It asks the given service to select its suggested
	 * person and then rebuilds the grids. If the slot was null, the resulting exception goes to
	 * the error forward.
	 */
	private ActionForward selectSuggestedPerson(
			ACService svc,
			ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response)
		throws Exception {

		try {	
			AccessControlForm acForm = (AccessControlForm) form;
			svc.selectSuggestedPerson();
			setViewData(acForm, request);
			return mapping.findForward(getSuccessForward());
			
		} catch (Exception e) {
			CoreActionMessages errors = getActionErrors(request);
			ActionMessage ae = null;
			ae = new ActionMessage
			("core.exception.error",
					"500", e);
			errors.add(
					ActionMessages.GLOBAL_MESSAGE,
					ae);
			saveErrors(request, errors);
			return mapping.findForward(getErrorForward());
		}
	}
	
	public ActionForward saveSelectedInOutPerson(
			ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response)
		throws Exception {

			AccessControlForm acForm = (AccessControlForm) form;
			return saveSelectedPerson(acForm.getInOutSvc(), mapping, form, request, response);
			
	}
	
	/**
	 * Validates the service's selected person before saving. First and last names count as missing
	 * when they are null or only whitespace. For example, a first name of "  " trims to null and
	 * adds the first-name sentence. When both names are missing, both sentences are shown
	 * together.
	 */
	private ActionForward saveSelectedPerson(
			ACService svc,
			ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response)
		throws Exception {
		AccessControlForm acForm = (AccessControlForm) form;
		try {	
			ACPerson thePeep = svc.getSelectedPerson();
			
			StringBuffer validateMsg = new StringBuffer();
			if (StringUtils.trimToNull(thePeep.getCorePerson().getFirstName()) == null) {
				validateMsg.append("First Name is a required field. ");
			}
			if (StringUtils.trimToNull(thePeep.getCorePerson().getLastName()) == null) {
				validateMsg.append("Last Name is a required field. ");
			}
			
			if (validateMsg.length() > 0) {
				ActionMessages messages = new ActionMessages();
				messages.add(
						ActionMessages.GLOBAL_MESSAGE,					
						new ActionMessage("core.empty.message", validateMsg.toString()));
				saveErrors(request, messages);
				// On validation failure the success page is shown again without saving and without
				// setViewData.
				return mapping.findForward(getSuccessForward());
			}

			svc.saveSelectedPerson();
			
			setViewData(acForm, request);		
			return mapping.findForward(getSuccessForward());
			
		} catch (Exception e) {

			// Oracle error ORA-00001 means a unique-key violation. Here it is taken to mean the
			// person already exists. The hint then lists the identifying fields that are still
			// blank.
			if(e.getMessage() != null && e.getMessage().indexOf("java.sql.SQLException: ORA-00001: unique constraint") > 0) {
				ACPerson thePeep = svc.getSelectedPerson();
				StringBuffer sb = new StringBuffer("This person is already on file and cannot be added. ");
				sb.append("Please try to SELECT this person from the list. OR, Enter more information about this person such as: ");
				
				// Example: with no middle name and a null birth date, the text ends with "Middle
				// Name, Date Of Birth, ". A driver's license is appended only when its id object
				// or alt value is empty.
				if (StringUtils.isEmpty(thePeep.getCorePerson().getMiddleName())) {
					sb.append("Middle Name, ");
				}
				
				if (thePeep.getCorePerson().getBirthDate() == null 
					|| !thePeep.getCorePerson().getBirthDate().isValid()) {
					sb.append("Date Of Birth, ");
				}
				
				if (thePeep.getCorePerson().getDriverLicenseId() == null
					|| StringUtils.isEmpty(thePeep.getCorePerson().getDriverLicenseId().getAltIdValue())) {
					sb.append("Drivers License ");
				}
				
				ActionMessages messages = new ActionMessages();
				messages.add(
						ActionMessages.GLOBAL_MESSAGE,					
						new ActionMessage("core.empty.message", sb.toString()));
				saveErrors(request, messages);
				return mapping.findForward(getSuccessForward());	
			}
					
			CoreActionMessages errors = getActionErrors(request);
			ActionMessage ae = null;
			ae = new ActionMessage
			("core.exception.error",
					"500", e);
			errors.add(
					ActionMessages.GLOBAL_MESSAGE,
					ae);
			saveErrors(request, errors);
			return mapping.findForward(getErrorForward());
		}
	}
	
	public ActionForward resetSelectedInOutPerson(
			ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response)
		throws Exception {

			AccessControlForm acForm = (AccessControlForm) form;
			return resetSelectedPerson(acForm.getInOutSvc(), mapping, form, request, response);
			
	}
	
	/**
	 * Shared body for resetting the selected person on the given service. It then rebuilds the
	 * grids.
	 */
	private ActionForward resetSelectedPerson(
			ACService svc,
			ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response)
		throws Exception {

		try {	
			AccessControlForm acForm = (AccessControlForm) form;
			svc.resetSelectedPerson();
			setViewData(acForm, request);	
			return mapping.findForward(getSuccessForward());
			
		} catch (Exception e) {	
			CoreActionMessages errors = getActionErrors(request);
			ActionMessage ae = null;
			ae = new ActionMessage
			("core.exception.error",
					"500", e);
			errors.add(
					ActionMessages.GLOBAL_MESSAGE,
					ae);
			saveErrors(request, errors);
			return mapping.findForward(getErrorForward());
		}
	}
	
	/**
	 * Rebuilds each grid whose display flag is set, using the form's in/out service. It does
	 * nothing when that service is null, as in report mode.
	 */
	protected void setViewData(CoreActionForm coreForm, HttpServletRequest request) {
		
		AccessControlForm acForm = (AccessControlForm) coreForm;
			
		// Set Entry Log Datagrid, if any.
		try{

			// The service is read through PropertyUtils rather than the typed getter. Any
			// reflection failure lands in the catch below.
			InOutACService inOutSvc = (InOutACService)PropertyUtils.getProperty(acForm, "inOutSvc");
			if (inOutSvc != null) {
				
				if(acForm.isDisplayTodaysLog()){
					// Today's log is limited to the "ACLog" source and the selected configuration.
					// It uses the selected date as both the before and after bound, so the search
					// covers that one date.
					ACLogEntrySearch search = new ACLogEntrySearch();
					search.getSourceSystemList().add("ACLog");
					search.setConfigurationId(inOutSvc.getSelectedConfigId());
					search.setEntryDateBefore(inOutSvc.getSelectedDate());
					search.setEntryDateAfter(inOutSvc.getSelectedDate());
					ACLogEntryList theLog = inOutSvc.searchLog(search);
					// Sorting uses the form's chosen bean property. NullComparator(true) treats
					// null values as highest, so entries missing that property sort last.
					Collections.sort(theLog, new BeanComparator(acForm.getTodaysLogSortProp(), new NullComparator(true)));
					Datagrid acGrid = CoreDatagridImpl.getInstance();
					acGrid.setDataClass(ACLogEntry.class);
					acGrid.setData(theLog);
					acForm.setACLogEntryGrid(acGrid);
				}
				
				if(acForm.isDisplayWhosInLog()) {
					// Who's-in searches have no date bounds. They keep only entries flagged as
					// checked in for the selected configuration.
					ACLogEntrySearch search = new ACLogEntrySearch();
					search.getSourceSystemList().add("ACLog");
					search.setConfigurationId(inOutSvc.getSelectedConfigId());
					search.setCheckedIn(Boolean.TRUE);		
					ACLogEntryList theLog = inOutSvc.searchLog(search);	
					Collections.sort(theLog, new BeanComparator(acForm.getWhosInLogSortProp(), new NullComparator(true)));
					Datagrid whosinAcGrid = CoreDatagridImpl.getInstance();
					whosinAcGrid.setDataClass(ACLogEntry.class);
					whosinAcGrid.setData(theLog);
					acForm.setWhosInACLogEntryGrid(whosinAcGrid);
				}
				
				if(acForm.isDisplayBadgePool()){
					Datagrid tempBadgeGrid = CoreDatagridImpl.getInstance();
					tempBadgeGrid.setDataClass(ACBadge.class);
					tempBadgeGrid.setData(inOutSvc.getTempBadgePool());
					acForm.setTempBadgePoolGrid(tempBadgeGrid);
				}
				
				// -- INMATE VISIT LOGS --
				if(acForm.isDisplayTodaysInmateVisitLog()){
					// Inmate visit grids are built only when the selected configuration is
					// integrated with an inmate system. The source system named by that
					// configuration replaces "ACLog".
					if (inOutSvc.getSelectedConfig().isInmateSystemIntegrated()) {
						ACLogEntrySearch search = new ACLogEntrySearch();
						search.getSourceSystemList().add(inOutSvc.getSelectedConfig().getInmateSourceSystem());
						search.setConfigurationId(inOutSvc.getSelectedConfigId());
						search.setEntryDateBefore(inOutSvc.getSelectedDate());
						search.setEntryDateAfter(inOutSvc.getSelectedDate());
						ACLogEntryList theLog = inOutSvc.searchLog(search);
						Collections.sort(theLog, new BeanComparator(acForm.getTodaysInmateVisitSortProp(), new NullComparator(true)));
						Datagrid acGrid = CoreDatagridImpl.getInstance();
						acGrid.setDataClass(ACLogEntry.class);
						acGrid.setData(theLog);
						acForm.setTodaysInmateVisitLogGrid(acGrid);
					}
				}

				if(acForm.isDisplayWhosInInmateVisitLog()) {
					if (inOutSvc.getSelectedConfig().isInmateSystemIntegrated()) {
						ACLogEntrySearch search = new ACLogEntrySearch();
						search.getSourceSystemList().add(inOutSvc.getSelectedConfig().getInmateSourceSystem());
						search.setConfigurationId(inOutSvc.getSelectedConfigId());
						search.setCheckedIn(Boolean.TRUE);		
						ACLogEntryList theLog = inOutSvc.searchLog(search);	
						Collections.sort(theLog, new BeanComparator(acForm.getWhosInInmateVisitSortProp(), new NullComparator(true)));
						Datagrid whosinAcGrid = CoreDatagridImpl.getInstance();
						whosinAcGrid.setDataClass(ACLogEntry.class);
						whosinAcGrid.setData(theLog);
						acForm.setWhosInInmateVisitLogGrid(whosinAcGrid);
					}
				}
				// -- END INMATE VISIT LOGS --
			}

		} catch(Exception e) {
			// Failures here add an error message but do not change the forward. The calling
			// handler still goes to the success page with whatever grids were built before the
			// failure.
			CoreActionMessages errors = getActionErrors(request);
			ActionMessage ae = null;
			ae = new ActionMessage
			("core.exception.error",
					"500", e);
			errors.add(
					ActionMessages.GLOBAL_MESSAGE,
					ae);
			saveErrors(request, errors);
		}
	}
	
	protected void getViewData(CoreActionForm coreForm, HttpServletRequest request) {
		AccessControlForm acForm = (AccessControlForm) coreForm;	
	}
	
	/**
	 * Builds the report through the form's reporting service. Any failure shows its plain
	 * exception message, not the generic 500 error, and the page still forwards to success.
	 */
	public ActionForward generateReport(
			ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response)
		throws Exception {	
	AccessControlForm theForm = null;
		try {	
			theForm = (AccessControlForm)form;
			theForm.getReportSvc().generateReport();
		}
		catch(Exception e) {
			CoreActionMessages errors = getActionErrors(request);
			ActionMessage ae = new ActionMessage
			("core.empty.message",
					e.getMessage());
			errors.add(
					ActionMessages.GLOBAL_MESSAGE,
					ae);
			saveErrors(request, errors);
		}
		return mapping.findForward(getSuccessForward());
	}
	
	/**
	 * Saves the in/out service's temporary badge pool. Before saving, it passes the request, the
	 * form's badge-pool grid and that badge list to processDataGrid.
	 */
	public ActionForward saveTempBadgePool(
			ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response)
		throws Exception {	
		
			AccessControlForm theForm = (AccessControlForm)form;
			getViewData(theForm, request);
			
			// Add the data
			ACBadgeList badgeList = theForm.getInOutSvc().getTempBadgePool();
			processDataGrid(request, theForm.getTempBadgePoolGrid(), badgeList);
			
			// Save the data, support duplicate check messages on catch.
			try{
				theForm.getInOutSvc().saveTempBadgePool(badgeList);
			} catch(Exception e){
				// A unique-key violation here means duplicate badge numbers. This path returns
				// early, so setViewData is skipped and the grids stay as submitted.
				if(e.getMessage() != null && e.getMessage().indexOf("java.sql.SQLException: ORA-00001: unique constraint") > 0) {
					StringBuffer sb = new StringBuffer("Badge numbers must be unique, please remove all duplicates.");			
					ActionMessages messages = new ActionMessages();
					messages.add(
							ActionMessages.GLOBAL_MESSAGE,					
							new ActionMessage("core.empty.message", sb.toString()));
					saveErrors(request, messages);
					return mapping.findForward(getSuccessForward());	
				} 
						
				CoreActionMessages errors = getActionErrors(request);
				ActionMessage ae = null;
				ae = new ActionMessage
				("core.exception.error",
						"500", e);
				errors.add(
						ActionMessages.GLOBAL_MESSAGE,
						ae);
				saveErrors(request, errors);		
			}
				
			// Refresh the form data, also after an error.
			setViewData(theForm, request);
			return mapping.findForward(getSuccessForward());	
	}
}
