/*
 * Supports matching invalid temporary PTF transactions to inmates and saving the corrected
 * entries. searchInvalidTPTF loads the list. loadSelectedInvalidTPTF picks one entry and pre-fills
 * a nested inmate search form from it. setInvalidTPTFInmate assigns the chosen inmate's id, and
 * saveInvalidTPTF persists the entry and puts the result back in the list. The form is kept in the
 * session: getViewData applies the invalid-entry grid's edits to the list and stores the form, and
 * setViewData rebuilds two datagrids from the invalid and valid subsets of that same list. Two
 * nested InmateSearchForms serve separate searches, one pre-filled from the selected invalid entry
 * and one for a new inmate.
 */
package com.norvivo.ims.ims2.inmate.action;

import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.common.struts.CoreActionMapping;
import com.norvivo.core.common.struts.CoreActionMessages;
import com.norvivo.core.common.struts.CoreDispatchAction;
import com.norvivo.core.lookup.info.LookUp;
import com.norvivo.core.organization.info.CoreOrganizationInfo;
import com.norvivo.core.organization.info.CoreOrganizationList;
import com.norvivo.core.organization.info.CoreOrganizationSearchInfo;
import com.norvivo.core.organization.sh.OrganizationServiceHelper;
import com.norvivo.core.party.info.CorePartyAltIdInfo;
import com.norvivo.core.party.info.CorePartyRoleInfo;
import com.norvivo.ims.ims2.inmate.form.InmateSearchForm;
import com.norvivo.ims.ims2.inmate.form.InmateTrustForm;
import com.norvivo.ims.ims2.inmate.info.InmateList;
import com.norvivo.ims.ims2.inmate.info.TemporaryPTFInfo;
import com.norvivo.ims.ims2.inmate.info.TemporaryPTFList;
import com.norvivo.ims.ims2.inmate.sh.InmateServiceHelper;

import fr.calvedex.struts.taglib.layout.datagrid.CoreDatagridImpl;
import fr.calvedex.struts.taglib.layout.datagrid.Datagrid;

import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

public class InmateTrustActions extends CoreDispatchAction
{
	private static Log m_logger = LogFactory.getLog(InmateTrustActions.class);

	/**
	 * This method builds its own InmateServiceHelper instead of using the mapping's. On failure it
	 * saves a "500" global error and returns the error forward, and the list on the form is left
	 * unchanged.
	 */
	public ActionForward searchInvalidTPTF (
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Exception
	{
		InmateTrustForm trustForm = (InmateTrustForm) form;
		CoreActionMapping coreMapping = (CoreActionMapping) mapping;

		try
		{
			InmateServiceHelper inmateSH = new InmateServiceHelper();
			TemporaryPTFList ptfList = inmateSH.searchInvalidTemporaryPTF(trustForm.getInvalidTPTFSearch());
			trustForm.setInvalidTPTFList(ptfList);
		}
		catch (Exception e)
		{
			CoreActionMessages errors = getActionErrors(request);
			ActionMessage ae = new ActionMessage("core.exception.error", "500", e);
			errors.add(ActionMessages.GLOBAL_MESSAGE, ae);
			saveErrors(request, errors);
			return coreMapping.findForward(getErrorForward());
		}

		return mapping.findForward(getViewEditForward());
	}

	/**
	 * Validation runs over the whole list first and then on the selected entry when one exists,
	 * before the form goes to populateSessionObjectFromForm.
	 */
	public ActionForward validateInvalidTPTF(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response)
			throws Exception
	{
		InmateTrustForm trustForm = (InmateTrustForm) form;

		trustForm.getInvalidTPTFList().validateAll();
		if (trustForm.getSelectedInvalidTPTF() != null)
			trustForm.getSelectedInvalidTPTF().isValid();

		populateSessionObjectFromForm(null, trustForm, request);

		return mapping.findForward(getViewEditForward());
	}

	/**
	 * Nothing is saved when no entry is selected. The success forward is still returned in that
	 * case.
	 */
	public ActionForward saveInvalidTPTF(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response)
			throws Exception
	{
		InmateTrustForm trustForm = (InmateTrustForm) form;

		populateSessionObjectFromForm(null, trustForm, request);

		try
		{
			InmateServiceHelper inmateSH = new InmateServiceHelper();
			TemporaryPTFInfo info = trustForm.getSelectedInvalidTPTF();

			if (info != null)
			{
				// The index is read before the save so the object returned by saveTemporaryPTF can
				// take the original entry's slot in the list.
				int pos = trustForm.getInvalidTPTFList().indexOf(info);
				TemporaryPTFInfo savedInfo = inmateSH.saveTemporaryPTF(info);
				// Move saved Temporary PTF to be the new selection
				trustForm.setSelectedInvalidTPTF(savedInfo);

				// Replace the current entry with the saved Temporary PTF
				trustForm.getInvalidTPTFList().set(pos, savedInfo);

				// The form is stored under the mapping's attribute name before
				// populateFormFromSessionObject runs.
				request.getSession().setAttribute(mapping.getAttribute(), trustForm);

				populateFormFromSessionObject(null, trustForm, request);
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

		return mapping.findForward(getSuccessForward());
	}

	/**
	 * Populates the form options and builds the invalid and valid Temporary PTF datagrids.
	 */
	@Override
	protected void setViewData(CoreActionForm coreForm, HttpServletRequest request)
	{
		InmateTrustForm form = (InmateTrustForm) coreForm;

		populateFormOptions(coreForm,request);

		// Both grids draw on the one invalid TPTF list: this grid shows the getTransInInvalidTPTF
		// subset and the next one shows getTransInTPTF. The grids are rebuilt on every call.
		Datagrid invalidTPTFDataGrid = CoreDatagridImpl.getInstance();
		invalidTPTFDataGrid.setDataClass(TemporaryPTFInfo.class);
		invalidTPTFDataGrid.setData(form.getInvalidTPTFList().getTransInInvalidTPTF());
		form.setInvalidTPTFGrid(invalidTPTFDataGrid);

		Datagrid validTPTFDataGrid = CoreDatagridImpl.getInstance();
		validTPTFDataGrid.setDataClass(TemporaryPTFInfo.class);
		validTPTFDataGrid.setData(form.getInvalidTPTFList().getTransInTPTF());
		form.setValidTPTFGrid(validTPTFDataGrid);
	}

	/**
	 * Applies the datagrid changes to the list and stores the form in the session.
	 */
	@Override
	protected void getViewData(CoreActionForm coreForm, HttpServletRequest request)
	{
		InmateTrustForm form = (InmateTrustForm) coreForm;

		// Only the invalid grid's changes are applied back to the list.
		processDataGrid(request, form.getInvalidTPTFGrid(), null, form.getInvalidTPTFList());
		// The session key here is the fixed name "ims2InmateTrustForm", while saveInvalidTPTF uses
		// the mapping's attribute name.
		request.getSession().setAttribute("ims2InmateTrustForm", form);
	}

	/**
	 * Facility options are built only while the list is empty. They come from a search for
	 * internal organizations with the Employer role, and each one that has an OMSJLOCAT ID gives
	 * an option labelled "ID (party name)". For example, ID "ABC" for "North Jail" gives the label
	 * "ABC (North Jail)". The nested invalid-inmate search form then gets "All Facilities"
	 * followed by these options.
	 */
	private void populateFormOptions(CoreActionForm coreForm, HttpServletRequest request)
	{
		InmateTrustForm form = (InmateTrustForm) coreForm;
		try
		{
			getCurrentUserProfile(request);

			if (form.getFacilityOptions().size() == 0)
			{
				CoreOrganizationList orgList = new CoreOrganizationList();
				OrganizationServiceHelper orgSH = new OrganizationServiceHelper();
				CoreOrganizationSearchInfo orgSearch = new CoreOrganizationSearchInfo();
				orgSearch.getPartySearch().getPartyRoleSearch().
					setPartyRoleTypeDesc(CorePartyRoleInfo.ORG_ROLE_TYPE_Employer);
				orgSearch.getPartySearch().getPartyRoleSearch().setPartyInternalInd("Y");
				orgList = orgSH.searchForOrganization(orgSearch);

				if (orgList != null)
				{
					Iterator it = orgList.iterator();
					while (it.hasNext())
					{
						CoreOrganizationInfo org1 = (CoreOrganizationInfo) it.next();

						CorePartyAltIdInfo jlocatID = org1.getAltIdList().findByAltIdTypeDesc(
							CorePartyAltIdInfo.ORGANIZATION_OMSJLOCAT);
						if (jlocatID != null)
						{
							form.getFacilityOptions()
								.add(new LookUp(
									jlocatID.getAltIdValue(),
									jlocatID.getAltIdValue() + " (" + org1.getPartyName() + ")"
								));
						}
					}
				}

				form.getInvalidInmateSearchForm().getInmateSearchFacilityOptions().add(
					new LookUp(null, "All Facilities"));
				form.getInvalidInmateSearchForm().getInmateSearchFacilityOptions().addAll(
					form.getFacilityOptions());
			}

			// On every call, each entry's facility code that is not yet listed is added with the
			// code as both value and label. This keeps codes that match no organization
			// selectable. Duplicate detection uses indexOf, so it depends on LookUp's equals.
			TemporaryPTFInfo ptf = null;
			for (Iterator it = form.getInvalidTPTFList().iterator(); it.hasNext(); )
			{
				ptf = (TemporaryPTFInfo)it.next();

				LookUp invalidLookup = new LookUp(ptf.getFacilityCode(),ptf.getFacilityCode());
				if (form.getFacilityOptions().indexOf(invalidLookup) < 0)
				{
					form.getFacilityOptions().add(invalidLookup);
				}
			}
		}
		catch (Exception e)
		{
			// Errors are logged and not rethrown, so the options added so far stay on the form.
			m_logger.error("Failed to populate form options.", e);
		}
	}

/**
 * Nothing changes unless an entry is selected and inmateId is present. A non-numeric inmateId
 * makes new Integer throw NumberFormatException out of the action.
 */
public ActionForward setInvalidTPTFInmate(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response
	)  throws Exception
	{
		InmateTrustForm theForm = (InmateTrustForm) form;

		String inmateId = request.getParameter("inmateId");

		if (theForm.getSelectedInvalidTPTF() != null && inmateId != null)
		{
			theForm.getSelectedInvalidTPTF().setSysId(new Integer(inmateId));
			theForm.getSelectedInvalidTPTF().isValid(); // Validate assuming assigning new inmate_id
		}

		populateFormFromSessionObject(null, theForm, request);

		return mapping.findForward(getSuccessForward());
	}

	/**
	 * The selection starts as the current one. A single selected grid row replaces it, and an
	 * invalidTPTFTranSeq parameter replaces both. NEXT or PREVIOUS then moves within the invalid
	 * subset.
	 */
	public ActionForward loadSelectedInvalidTPTF (ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response
	)  throws Exception
	{
		InmateTrustForm theForm = (InmateTrustForm) form;

		populateSessionObjectFromForm(null, theForm, request);

		String invalidTPTFTranSeq = request.getParameter("invalidTPTFTranSeq");
		String invalidTPTFTranNav = request.getParameter("invalidTPTFTranNav");

		Datagrid theDataGrid = theForm.getInvalidTPTFGrid();
		TemporaryPTFInfo info = theForm.getSelectedInvalidTPTF();

		// Determine which info was picked from the datagrid selection
		if (theDataGrid != null)
		{
			Collection selectedInfos = theDataGrid.getSelectedData();
			if (selectedInfos.size() == 1)
			{
				info = (TemporaryPTFInfo) selectedInfos.toArray()[0];
			}
		}

		if (invalidTPTFTranSeq != null)
		{
			// A non-numeric sequence makes new Integer throw NumberFormatException.
			info = theForm.getInvalidTPTFList().getTransInInvalidTPTF().findByInvalidTPTFSequence(new Integer(invalidTPTFTranSeq));
		}

		if (info != null && invalidTPTFTranNav != null
			&& theForm.getInvalidTPTFList().getTransInInvalidTPTF().size() > 0)
		{
			// indexOf returns -1 when the entry is not in the invalid subset. listSize holds the
			// last index, not the count.
			int position = theForm.getInvalidTPTFList().getTransInInvalidTPTF().indexOf(info);
			int listSize = theForm.getInvalidTPTFList().getTransInInvalidTPTF().size() - 1;

			// NEXT wraps from the last entry to the first. With three entries listSize is 2, so
			// position 2 goes to 0, and position -1 becomes 0 through the increment.
			if ("NEXT".equalsIgnoreCase(invalidTPTFTranNav))
			{
				if (position == listSize)
					position = 0;
				else if (position > listSize)
					position = 0;
				else
					position = position + 1;
			}
			if ("PREVIOUS".equalsIgnoreCase(invalidTPTFTranNav))
			{
				// PREVIOUS stops at the first entry rather than wrapping. From -1 it also goes to
				// 0. An empty list skips navigation and keeps the current entry.
				if (position <= 0)
					position = 0;
				else
					position = position - 1;
			}

			// Any navigation value other than NEXT or PREVIOUS leaves the position as it was
			// found.
			info = (TemporaryPTFInfo) theForm.getInvalidTPTFList().getTransInInvalidTPTF().get(position);
		}

		// Set form attribute based on the object we just loaded.
		if (info != null)
		{
			// The invalid-inmate search is pre-filled from the entry. The facility code is used
			// only when valid and is blanked otherwise. The permanent ID comes from the inmate
			// number, the customer id is cleared, and the trimmed last name becomes the fuzzy
			// name, with blank turned to null. Earlier results are dropped so they are not shown
			// against another entry.
			if (info.isFacilityCodeValid())
				theForm.getInvalidInmateSearchForm().getInmateSearchCriteria().getBookingSearch().setJLocat(
					info.getFacilityCode());
			else
				theForm.getInvalidInmateSearchForm().getInmateSearchCriteria().getBookingSearch().setJLocat("");

			theForm.getInvalidInmateSearchForm().getInmateSearchCriteria().getBookingSearch().setPermanentID(
				info.getInmateNumber());
			theForm.getInvalidInmateSearchForm().getInmateSearchCriteria().getBookingSearch().setCustomerId(null);
			theForm.getInvalidInmateSearchForm().getInmateSearchCriteria().getBookingSearch().setFuzzyName(
				StringUtils.trimToNull(info.getInmateLastName()));

			theForm.getInvalidInmateSearchForm().setInmateSearchResults(null);
		}

		// This also runs when info is null, which clears the selection.
		theForm.setSelectedInvalidTPTF(info);

		populateFormFromSessionObject(null, theForm, request);

		return mapping.findForward(getSuccessForward());
	}

	/**
	 * Clears the selection and leaves the list and both nested search forms as they are.
	 */
	public ActionForward unloadSelectedInvalidTPTF (
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response
	)  throws Exception
	{
		InmateTrustForm theForm = (InmateTrustForm) form;

		theForm.setSelectedInvalidTPTF(null);

		populateFormFromSessionObject(null, theForm, request);

		return mapping.findForward(getSuccessForward());
	}

	/**
	 * Any criteria pre-filled by loadSelectedInvalidTPTF are lost along with the old nested form.
	 */
	public ActionForward resetInvalidInmateSearch(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Exception
	{
		InmateTrustForm theForm = (InmateTrustForm) form;

		// Replacing the whole nested form also drops its facility options, so they are added
		// back here from the trust form's own facility options.
		theForm.setInvalidInmateSearchForm(new InmateSearchForm());
		theForm.getInvalidInmateSearchForm().getInmateSearchFacilityOptions().add(
			new LookUp(null, "All Facilities"));
		theForm.getInvalidInmateSearchForm().getInmateSearchFacilityOptions().addAll(
			theForm.getFacilityOptions());

		return mapping.findForward(getViewEditForward());
	}

	/**
	 * Runs the nested invalid-inmate criteria through the mapping's service helper. Errors are
	 * handled the same way as in the other search actions.
	 */
	public ActionForward submitInvalidInmateSearch(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Exception
	{
		CoreActionMapping coreMapping = (CoreActionMapping) mapping;
		InmateTrustForm theForm = (InmateTrustForm) form;
		InmateServiceHelper serviceHelper = (InmateServiceHelper) coreMapping.getServiceHelperInstance();
		InmateList inmateList = null;

		try
		{
			inmateList = serviceHelper.searchInmate(
				theForm.getInvalidInmateSearchForm().getInmateSearchCriteria());

			// Set the search results in the form
			theForm.getInvalidInmateSearchForm().setInmateSearchResults(inmateList);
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
	 * Unlike resetInvalidInmateSearch, this reset copies no facility options into the new form.
	 */
	public ActionForward resetNewInmateSearch(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Exception
	{
		InmateTrustForm theForm = (InmateTrustForm) form;

		theForm.setNewInmateSearchForm(new InmateSearchForm());

		return mapping.findForward(getViewEditForward());
	}

	/**
	 * Searches with the new-inmate form's criteria and stores the results on that form only.
	 */
	public ActionForward submitNewInmateSearch(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Exception
	{
		CoreActionMapping coreMapping = (CoreActionMapping) mapping;
		InmateTrustForm theForm = (InmateTrustForm) form;
		InmateServiceHelper serviceHelper = (InmateServiceHelper) coreMapping.getServiceHelperInstance();
		InmateList inmateList = null;

		try
		{
			inmateList = serviceHelper.searchInmate(
				theForm.getNewInmateSearchForm().getInmateSearchCriteria());

			// Set the search results in the form
			theForm.getNewInmateSearchForm().setInmateSearchResults(inmateList);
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

}
