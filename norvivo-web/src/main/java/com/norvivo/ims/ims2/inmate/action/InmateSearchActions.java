/*
 * Drives an inmate search screen. inmateSearch sets the form's navigation for either selecting an
 * inmate or editing and viewing one, and sets the in-custody date to now. submitInmateSearch runs
 * the form's criteria through the service helper configured on the mapping and stores the results
 * on the form, and resetInmateSearch discards both criteria and results. setViewData fills the
 * facility dropdown from the current user's profile, but only while that list is empty, so options
 * built on an earlier request are kept.
 */
package com.norvivo.ims.ims2.inmate.action;

import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.common.struts.CoreActionMapping;
import com.norvivo.core.common.struts.CoreActionMessages;
import com.norvivo.core.common.struts.CoreDispatchAction;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.lookup.info.LookUp;
import com.norvivo.core.organization.info.CoreOrganizationInfo;
import com.norvivo.core.organization.info.CoreOrganizationList;
import com.norvivo.core.party.info.CorePartyAltIdInfo;
import com.norvivo.core.security.info.PrivilegeFilterInfo;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.ims.ims2.inmate.form.InmateSearchForm;
import com.norvivo.ims.ims2.inmate.info.InmateList;
import com.norvivo.ims.ims2.inmate.info.InmateSearch;
import com.norvivo.ims.ims2.inmate.sh.InmateServiceHelper;

import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

public class InmateSearchActions extends CoreDispatchAction
{
	private static Log m_logger = LogFactory.getLog(InmateSearchActions.class);

	/**
	 * Matches the name of the inmateSearch method.
	 */
	public static final String REQCODE_INMATE_SEARCH = "inmateSearch";
	/**
	 * Request parameter read by inmateSearch. The value SELECT, in any letter case, switches the
	 * form to select navigation.
	 */
	public static final String PARAMETER_NAV_MODE = "navMode";

	/**
	 * Any navMode other than SELECT, including a missing parameter, gives edit/view navigation.
	 * For example, navMode=select shows only select navigation, while no navMode shows edit and
	 * view.
	 */
	public ActionForward inmateSearch (
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Exception
	{
		InmateSearchForm searchForm = (InmateSearchForm) form;
		CoreActionMapping coreMapping = (CoreActionMapping) mapping;

		// Determine navMode
		String navMode = request.getParameter(PARAMETER_NAV_MODE);

		// If we are in Select mode, do the following
		if ("SELECT".equalsIgnoreCase(navMode))
		{
			// Do not display the Edit/View navigation
			searchForm.setDisplayEditNav(false);
			searchForm.setDisplayViewNav(false);
			searchForm.setDisplaySelectNav(true);
		}
		// Else, assume Edit/View navigation
		else
		{
			// Display the Edit/View navigation
			searchForm.setDisplayEditNav(true);
			searchForm.setDisplayViewNav(true);
			searchForm.setDisplaySelectNav(false);
		}

		// Each entry into the screen overwrites any in-custody date already on the form with a new
		// StandardCalendar.
		searchForm.getInmateSearchCriteria().getBookingSearch().setInCustodyAsOfDate(new StandardCalendar());

		return mapping.findForward(getViewEditForward());
	}

	/**
	 * The criteria object is replaced rather than cleared field by field, so every criterion goes
	 * back to what a new InmateSearch holds. The facility options are left as they are.
	 */
	public ActionForward resetInmateSearch(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response)
			throws Exception
	{
		InmateSearchForm searchForm = (InmateSearchForm) form;

		// Instantiate a new InmateSearch
		InmateSearch info = new InmateSearch();

		// Reset the search criteria and clear the results
		searchForm.setInmateSearchCriteria(info);
		searchForm.setInmateSearchResults(null);

		return mapping.findForward(getSuccessForward());
	}

	/**
	 * On any exception, a "core.exception.error" message carrying "500" and the exception is saved
	 * as a global error, and the error forward is returned. The form keeps its earlier results in
	 * that case.
	 */
	public ActionForward submitInmateSearch(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response)
			throws Exception
	{
		CoreActionMapping coreMapping = (CoreActionMapping) mapping;
		InmateSearchForm searchForm = (InmateSearchForm) form;
		InmateServiceHelper serviceHelper = (InmateServiceHelper) coreMapping.getServiceHelperInstance();
		InmateList inmateList = null;

		try
		{
			inmateList = serviceHelper.searchInmate(searchForm.getInmateSearchCriteria());

			// Set the search results in the form
			searchForm.setInmateSearchResults(inmateList);
		}
		catch (Exception e)
		{
			CoreActionMessages errors = getActionErrors(request);
			ActionMessage ae = new ActionMessage("core.exception.error", "500", e);
			errors.add(ActionMessages.GLOBAL_MESSAGE, ae);
			saveErrors(request, errors);
			return mapping.findForward(getErrorForward());
		}

		return mapping.findForward(getViewEditForward());
	}

	/**
	 * Populates the form's view data.
	 */
	@Override
	protected void setViewData(CoreActionForm coreForm, HttpServletRequest request)
	{
		InmateSearchForm form = (InmateSearchForm) coreForm;

		populateFormOptions(coreForm,request);
	}

	/**
	 * Nothing is copied back from this form.
	 */
	@Override
	protected void getViewData(CoreActionForm coreForm, HttpServletRequest request)
	{
	}

	/**
	 * Options are added only when the list is empty, so repeated calls add no duplicates. A user
	 * whose view access covers every facility (facility filter "=*") gets advanced search and a
	 * first "All Facilities" entry with a null code. Each secured organization then adds one
	 * option whose value is its OMSJLOCAT alternate ID and whose label is its party name.
	 * Organizations without that ID are skipped.
	 */
	private void populateFormOptions(CoreActionForm coreForm, HttpServletRequest request)
	{
		InmateSearchForm form = (InmateSearchForm) coreForm;
		try
		{
			UserProfileInfo user = getCurrentUserProfile(request);

			if (form.getInmateSearchFacilityOptions().size() == 0)
			{
				if (user.hasAccess("ims.ims2.inmate", "view",  PrivilegeFilterInfo.FILTER_TYPE_FACILITY_ID + "=*"))
				{
					form.setAdvancedSearch(true);

					form.getInmateSearchFacilityOptions().add(
						new LookUp(null, "All Facilities"));
				}

				CoreOrganizationList orgList = user.getSecureOrganizationList("ims.ims2.inmate", "view");

				if (orgList != null)
				{
					Iterator it = orgList.iterator();
					while (it.hasNext())
					{
						CoreOrganizationInfo org1 = (CoreOrganizationInfo) it.next();

						CorePartyAltIdInfo jlocatID = org1.getAltIdList().findByAltIdTypeDesc(CorePartyAltIdInfo.ORGANIZATION_OMSJLOCAT);
						if (jlocatID != null)
						{
							form.getInmateSearchFacilityOptions()
								.add(new LookUp(jlocatID.getAltIdValue(), org1.getPartyName()));
						}
					}
				}
			}

		}
		catch (Exception e)
		{
			// The failure is logged and not rethrown, so the page still renders with whatever
			// options were added before it.
			m_logger.error("Failed to populate form options.", e);
		}
	}
}
