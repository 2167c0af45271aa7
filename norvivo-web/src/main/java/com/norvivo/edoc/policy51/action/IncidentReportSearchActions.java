/*
 * Struts dispatch actions behind the incident report search screen. incidentReportSearch and
 * myIncidentsSearch each put a new IncidentReportSVC, bound to the current user's workflow, on the
 * form. submitSearch then uses the service already on the form, so one of those two must have run
 * for that form first. myIncidentsSearch limits the search to workflow entries the user owns and
 * sets a flag that makes the next plain search start from empty criteria. setViewData keeps the
 * report filter map in the session for screen refreshes, and the add and remove actions edit the
 * list of suggested involved persons held in the search criteria.
 */
package com.norvivo.edoc.policy51.action;

import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.common.struts.CoreActionMapping;
import com.norvivo.core.common.struts.CoreActionMessages;
import com.norvivo.core.common.struts.CoreDispatchAction;
import com.norvivo.core.workflow.WorkflowWrapper;
import com.norvivo.edoc.policy51.InvolvedPersonSearch;
import com.norvivo.edoc.policy51.bh.IncidentReportSVC;
import com.norvivo.edoc.policy51.form.IncidentReportSearchForm;
import com.norvivo.edoc.policy51.info.IncidentRptList;
import com.norvivo.edoc.policy51.info.IncidentRptSearch;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

public class IncidentReportSearchActions extends CoreDispatchAction
{
	private static Log m_logger = LogFactory.getLog(IncidentReportSearchActions.class);

	public static final String FORWARD_CREATE_INCIDENT = "createIncidentRpt";
	public static final String FORWARD_CREATE_NOTIFICATION = "createNotification";
	public static final String REQCODE_SUBMITSEARCH = "submitSearch";
	public static final String REQCODE_CREATE = "create";

	protected ActionForward reset(CoreActionMapping coreMapping, CoreActionForm coreForm, HttpServletRequest request,
			HttpServletResponse response)
	{
		// Replaces the criteria and the person search with empty ones, drops the results and
		// clears the session filter map that setViewData writes, then returns the success forward.
		IncidentReportSearchForm searchForm = (IncidentReportSearchForm) coreForm;
		searchForm.setSearchCriteria(new IncidentRptSearch());
		searchForm.setInvolvedPersonSearch(new InvolvedPersonSearch());
		searchForm.setSearchResults(null);
		request.getSession().setAttribute("filterInfo", null);

		return coreMapping.findForward(getSuccessForward());
	}

	protected void setViewData(CoreActionForm coreForm, HttpServletRequest request) {
		// Any exception here is caught and ignored so the screen still renders; in that case the
		// session filter keeps whatever value it had before.
		try {
			IncidentReportSearchForm searchForm = (IncidentReportSearchForm) coreForm;

			// need to set the filter values for re-usability in web screen refresh
			if ( "REPORT".equals(searchForm.getResultDisplay()) )
				request.getSession().setAttribute("filterInfo", searchForm.getIncidentRptFilterMap());
			else
				request.getSession().setAttribute("filterInfo", null);
		}
		catch (Exception e) { }
	}

	/**
	 * This action begins an incident report process
	 */
	public ActionForward create(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
		throws Exception
	{
		IncidentReportSearchForm searchForm = (IncidentReportSearchForm)form;

		// Only picks one of the two mapping forwards from the notify-only flag; nothing is built
		// or saved in this method.
		if (searchForm.isCreateNotifyOnly())
			return mapping.findForward(FORWARD_CREATE_NOTIFICATION);
		else
			return mapping.findForward(FORWARD_CREATE_INCIDENT);
	}

	/**
	 * This action displays the search view for incident reports
	 */
	public ActionForward incidentReportSearch(ActionMapping mapping, ActionForm form,
		HttpServletRequest request, HttpServletResponse response)
		throws Exception
	{
		IncidentReportSearchForm searchForm = (IncidentReportSearchForm) form;

		// When the last view came from myIncidentsSearch, the flag is cleared and that search's
		// owned-entry criteria and results are discarded, so the general search does not open on
		// the user's own list.
		if (searchForm.isMyIncidentMode())
		{
			// サーチ結果を非表示に設定
			searchForm.setMyIncidentMode(false);
			IncidentRptSearch reportSearch = new IncidentRptSearch();
			searchForm.setSearchCriteria(reportSearch);
			searchForm.setSearchResults(null);
		}

		// A new service bound to the current user's workflow is made on each visit and stored on
		// the form for submitSearch to use.
		IncidentReportSVC rptSvc = new IncidentReportSVC();
		rptSvc.setWorkflowWrapper(this.getCurrentUserWorkflow(request));
		searchForm.setReportSVC(rptSvc);

		return super.view(mapping, form, request, response);
	}

	public ActionForward submitSearch(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
	throws Exception {

		IncidentReportSearchForm searchForm = (IncidentReportSearchForm) form;
		try
		{
			// Relies on the service that incidentReportSearch or myIncidentsSearch stored on the
			// form.
			IncidentRptList searchResults = searchForm.getReportSVC().searchIncidentReport(searchForm.getSearchCriteria());
			searchForm.setSearchResults(searchResults);
		}
		catch (Exception e)
		{
			// Any search failure becomes a global core.exception.error message carrying code 500
			// and the exception, and control goes to the error forward instead of the view.
			CoreActionMessages errors = getActionErrors(request);
			ActionMessage ae = new ActionMessage("core.exception.error", "500", e);
			errors.add(ActionMessages.GLOBAL_MESSAGE, ae);
			saveErrors(request, errors);
			return mapping.findForward(getErrorForward());
		}

		return super.view(mapping, form, request, response);
	}

	/**
	 * This action displays the incidents whose workflow entries are owned by the logged in user
	 */
	public ActionForward myIncidentsSearch(ActionMapping mapping, ActionForm form,
		HttpServletRequest request, HttpServletResponse response)
		throws Exception
	{
		IncidentReportSearchForm searchForm = (IncidentReportSearchForm) form;
		// The flag is set before the search runs, so the next incidentReportSearch resets the
		// criteria even if this search fails.
		searchForm.setMyIncidentMode(true);

		IncidentReportSVC rptSvc = new IncidentReportSVC();
		WorkflowWrapper wfWrap = this.getCurrentUserWorkflow(request);
		rptSvc.setWorkflowWrapper(wfWrap);
		searchForm.setReportSVC(rptSvc);

		try
		{
			IncidentRptSearch reportSearch = new IncidentRptSearch();
			searchForm.setSearchCriteria(reportSearch);
			List myEntries = wfWrap.getUserOwnedEntryIdList();
			// With no owned entries the search is skipped and the results are cleared, rather than
			// searching without any entry-ID restriction.
			if(myEntries != null && myEntries.size() > 0)
			{
				searchForm.getSearchCriteria().setWorkflowEntryIdList(myEntries);
				IncidentRptList searchResults = searchForm.getReportSVC().searchIncidentReport(searchForm.getSearchCriteria());
				searchForm.setSearchResults(searchResults);
			}
			else
			{
				searchForm.setSearchResults(null);
			}
		}
		catch (Exception e)
		{
			CoreActionMessages errors = getActionErrors(request);
			ActionMessage ae = new ActionMessage("core.exception.error", "500", e);
			errors.add(ActionMessages.GLOBAL_MESSAGE, ae);
			saveErrors(request, errors);
			return mapping.findForward(getErrorForward());
		}
		return super.view(mapping, form, request, response);
	}

	public ActionForward addSuggestedInvolvedPerson(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
		throws Exception
	{
		IncidentReportSearchForm theForm = (IncidentReportSearchForm)form;
		// Appends the selected suggestion to the criteria's list, then clears the selection so the
		// suggest field starts empty again.
		theForm.getSearchCriteria().getInvolvedPersonSuggestList().add(theForm.getSelectedInvolvedSuggest());
		theForm.setSelectedInvolvedSuggest(null);
		return mapping.findForward(getSuccessForward());
	}

	public ActionForward removeSuggestedInvolvedPerson(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
		throws Exception
	{
		IncidentReportSearchForm theForm = (IncidentReportSearchForm)form;
		// The entry to drop comes from the removedInvolvedPerson request parameter and is passed
		// to the list's remove.
		String suggestString = request.getParameter("removedInvolvedPerson");
		theForm.getSearchCriteria().getInvolvedPersonSuggestList().remove(suggestString);
		theForm.setSelectedInvolvedSuggest(null);
		return mapping.findForward(getSuccessForward());
	}
}
