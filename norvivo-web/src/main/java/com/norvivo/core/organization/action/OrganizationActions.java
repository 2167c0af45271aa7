/*
 * Handles the organization view, save and delete requests of a Struts dispatch action, moving a
 * CoreOrganizationInfo between the session, an OrganizationForm and the service layer. get loads
 * the organization named by the partyId parameter into the session before handing off to the base
 * get. save builds an info object from the form through translateFormToSessionObject, persists it
 * and stores the returned object in the session. delete removes the party and its session object.
 * populateFormFromSessionObject binds six child lists to datagrids, and
 * populateSessionObjectFromForm feeds those same grids back, with every caught exception saving a
 * core.exception.error message and going to the error forward.
 */
package com.norvivo.core.organization.action;

import com.norvivo.core.common.info.ISessionObject;
import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.common.struts.CoreActionMapping;
import com.norvivo.core.common.struts.CoreActionMessages;
import com.norvivo.core.common.struts.CoreDispatchAction;
import com.norvivo.core.organization.form.OrganizationForm;
import com.norvivo.core.organization.info.CoreOrgAccreditationInfo;
import com.norvivo.core.organization.info.CoreOrganizationInfo;
import com.norvivo.core.organization.sh.OrganizationServiceHelper;
import com.norvivo.core.party.info.CorePartyAddressInfo;
import com.norvivo.core.party.info.CorePartyAltIdInfo;
import com.norvivo.core.party.info.CorePartyNoteInfo;
import com.norvivo.core.party.info.CorePartyRoleInfo;
import com.norvivo.core.party.info.CorePartyTelecomInfo;
import com.norvivo.core.party.sh.PartyServiceHelper;
import com.norvivo.core.security.info.UserProfileInfo;

import fr.calvedex.struts.taglib.layout.datagrid.CoreDatagridImpl;
import fr.calvedex.struts.taglib.layout.datagrid.Datagrid;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

public class OrganizationActions extends CoreDispatchAction {

	private static Log m_logger = LogFactory.getLog(OrganizationActions.class);
	/**
	 * Name of the request parameter that get reads the organization's party id from.
	 */
	public static final String PARTY_KEY = "partyId";
	/**
	 * Request codes whose values match the names of the save and delete methods below.
	 */
	public static final String REQCODE_SAVE = "save";
	public static final String REQCODE_DELETE = "delete";
	private static final String FORWARD_SEARCH_FOR_ORGANIZATION = "searchForOrganization";
	
  /** **************************************************************************
   * Looks up the organization identified by the <code>partyId</code>
   * request parameter and puts the resulting <code>CoreOrganizationInfo</code>
   * object into the session
   */  
	 protected ActionForward get(CoreActionMapping coreMapping, 
	                             ISessionObject sessionObject, 
	                             HttpServletRequest request, 
	                             HttpServletResponse response) throws Exception {
		String Id = request.getParameter(PARTY_KEY);
		// A missing or blank id skips the lookup entirely and sends the user back to the
		// organization search.
		if (Id != null && !Id.trim().equals("")) {
			CoreOrganizationInfo info = null;
			OrganizationServiceHelper serviceHelper = (OrganizationServiceHelper) coreMapping.getServiceHelperInstance();

			try{
				// The id is parsed inside the try, so a non-numeric value such as "abc" ends in
				// the generic error forward rather than escaping the method.
				info = serviceHelper.getOrganization(new Integer (Id));
				// A well-formed id with no matching organization is not treated as an error: a
				// record-not-found message is shown on the search page instead.
				if (info == null){
					ActionMessages messages = new ActionMessages();
					messages.add ("org.apache.struts.action.GLOBAL_MESSAGE", 
					              new ActionMessage ("core.recordNotFound.message"));
					saveMessages (request, messages);
					return coreMapping.findForward (FORWARD_SEARCH_FOR_ORGANIZATION);
				}				
			}catch(Exception e){					
				    CoreActionMessages errors = getActionErrors(request);
					// The message receives "500" and the caught exception as its arguments; save
					// and delete build the same message on failure.
					ActionMessage ae = new ActionMessage("core.exception.error", "500", e);
					errors.add(ActionMessages.GLOBAL_MESSAGE, ae);
					saveErrors(request, errors);
					return coreMapping.findForward(getErrorForward());     	
			}
			
			// Only reached with a non-null info, because both the not-found and exception paths
			// return early, so the base get runs with this organization in the session.
			setSessionObject (info, request);
		} else {
			return coreMapping.findForward (FORWARD_SEARCH_FOR_ORGANIZATION);
		}
		return super.get (coreMapping, sessionObject, request, response);
	}

	public ActionForward save(	ActionMapping mapping,
								ActionForm form,
								HttpServletRequest request,
								HttpServletResponse response)
		throws Exception {

		CoreActionMapping coreMapping = (CoreActionMapping)mapping;
	
		// Extract attributes we will need
		OrganizationForm orgForm = (OrganizationForm) form;
		
		CoreOrganizationInfo info = (CoreOrganizationInfo)translateFormToSessionObject(orgForm, coreMapping, request);

		// Perform service requests
		OrganizationServiceHelper serviceHelper = (OrganizationServiceHelper) coreMapping.getServiceHelperInstance();
		
		try {
			// The object returned by the service, not the one translated from the form, is what
			// gets stored in the session, so values the save sets are what later pages see.
			info = serviceHelper.saveOrganization(info);
			setSessionObject((ISessionObject)info, request);					

		} catch (Exception e) {
			CoreActionMessages errors = getActionErrors(request);
			ActionMessage ae =
				new ActionMessage("core.exception.error", "500", e);
			errors.add(ActionMessages.GLOBAL_MESSAGE, ae);
			saveErrors(request, errors);
			return coreMapping.findForward(getErrorForward());
		}
		//Here, rather than navigate to the input jsp, route the user to the view/edit page.
		ActionMessages messages = new ActionMessages();
		
		messages.add(ActionMessages.GLOBAL_MESSAGE, 
		new ActionMessage("core.savedSuccess.message"));
		saveMessages(request, messages);
	
		return mapping.findForward(getViewEditForward());
	}
		
	public ActionForward delete (ActionMapping mapping, 
	                             ActionForm form,
	                             HttpServletRequest request,
	                             HttpServletResponse response) 
	                             throws Exception {
		// Extract some attributes that we will need later.
		CoreActionMapping coreMapping = (CoreActionMapping) mapping;
		OrganizationForm organizationForm = (OrganizationForm) form;
		
		// Verify if user has access to perform this action
		UserProfileInfo profile = getCurrentUserProfile(request);
		
		// The permission check comes before any translation or deletion, so a user without
		// organization/delete access changes nothing and is sent to the noAccess forward.
		if (!profile.hasAccess("organization", "delete")) {
			return mapping.findForward ("noAccess");
		}
		
		CoreOrganizationInfo info = (CoreOrganizationInfo)
		translateFormToSessionObject (organizationForm, coreMapping, request);
		// Deletion goes through a newly built PartyServiceHelper keyed on the party id, not the
		// organization helper from the mapping that get and save use.
		PartyServiceHelper serviceHelper = new PartyServiceHelper ();
		
		try {
			// With no party id nothing is deleted, but the session object is still removed and the
			// user still returns to the search page.
			if (info.getPartyId() != null){
				serviceHelper.deleteParty (info.getPartyId());
			}
			removeSessionObject (info, request);
		} catch (Exception e) {
				CoreActionMessages errors = getActionErrors(request);
				ActionMessage ae =
					new ActionMessage ("core.exception.error", "500", e);
				errors.add(ActionMessages.GLOBAL_MESSAGE, ae);
				saveErrors (request, errors);

				return coreMapping.findForward (getErrorForward());
		}

	// Same forward name as FORWARD_SEARCH_FOR_ORGANIZATION.
	return mapping.findForward ("searchForOrganization");
	}
	
	protected void populateFormFromSessionObject (ISessionObject sessionObject,
											   CoreActionForm coreForm,
											   HttpServletRequest request){

	// Translate CoreOrganizationInfo Object to OrganizationForm
		CoreOrganizationInfo orgInfo = (CoreOrganizationInfo)sessionObject;
		OrganizationForm form = (OrganizationForm) coreForm;
		// Each grid below pairs a data class with one of the organization's child lists; the same
		// six grids are read back in populateSessionObjectFromForm.
		form.setOrganization (orgInfo);
		
		// Populate the Organization Data Grids
		
		Datagrid coreOrgAddressDataGrid = CoreDatagridImpl.getInstance ();
		coreOrgAddressDataGrid.setDataClass (CorePartyAddressInfo.class);
		coreOrgAddressDataGrid.setData (orgInfo.getAddressList ());
		form.setCoreOrgAddressDataGrid (coreOrgAddressDataGrid);
		
		Datagrid coreOrgTelecomDataGrid = CoreDatagridImpl.getInstance ();
		coreOrgTelecomDataGrid.setDataClass (CorePartyTelecomInfo.class);
		coreOrgTelecomDataGrid.setData (orgInfo.getTelecomList ());
		form.setCoreOrgTelecomDataGrid (coreOrgTelecomDataGrid);
		
		Datagrid coreOrgRoleDataGrid = CoreDatagridImpl.getInstance ();
		coreOrgRoleDataGrid.setDataClass (CorePartyRoleInfo.class);
		coreOrgRoleDataGrid.setData (orgInfo.getRoleList ());
		form.setCoreOrgRoleDataGrid (coreOrgRoleDataGrid);
		
		Datagrid coreOrgAccredDataGrid = CoreDatagridImpl.getInstance ();
		coreOrgAccredDataGrid.setDataClass (CoreOrgAccreditationInfo.class);
		coreOrgAccredDataGrid.setData (orgInfo.getAccreditationList ());
		form.setCoreOrgAccredDataGrid (coreOrgAccredDataGrid);
		
		Datagrid altIdDataGrid = CoreDatagridImpl.getInstance ();
		altIdDataGrid.setDataClass (CorePartyAltIdInfo.class);
		altIdDataGrid.setData (orgInfo.getAltIdList ());
		form.setAltIdDataGrid (altIdDataGrid);

		Datagrid noteDataGrid = CoreDatagridImpl.getInstance ();
		noteDataGrid.setDataClass (CorePartyNoteInfo.class);
		noteDataGrid.setData (orgInfo.getNoteList ());
		form.setNoteDataGrid (noteDataGrid);
		
	}
    
    protected void populateSessionObjectFromForm (ISessionObject sessionObject,
										       CoreActionForm coreForm,
										       HttpServletRequest request){

		CoreOrganizationInfo orgInfo = (CoreOrganizationInfo) sessionObject;
		OrganizationForm form = (OrganizationForm) coreForm;
		
		// From here on the grids are processed against the organization object held by the form,
		// not the session object passed in.
		orgInfo = form.getOrganization();
		
		//process the data grids
		processDataGrid(request, form.getCoreOrgAddressDataGrid(), orgInfo, orgInfo.getAddressList ());
		processDataGrid(request, form.getCoreOrgTelecomDataGrid(), orgInfo, orgInfo.getTelecomList ());
		
		processDataGrid(request, form.getCoreOrgAccredDataGrid(), orgInfo, orgInfo.getAccreditationList ());
		processDataGrid(request, form.getCoreOrgRoleDataGrid(), orgInfo, orgInfo.getRoleList ());
		processDataGrid(request, form.getAltIdDataGrid(), orgInfo, orgInfo.getAltIdList ());
		processDataGrid(request, form.getNoteDataGrid(), orgInfo, orgInfo.getNoteList ());
		
		

	}
}
