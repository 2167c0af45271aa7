/*
 * Handles the person detail page as a Struts dispatch action: get loads a person by the partyId
 * request parameter and passes it to the inherited get flow, save turns the form into a
 * CorePersonInfo and persists it, and delete removes the party after a permission check. The two
 * protected populate methods override base-class hooks that move data between the session's
 * CorePersonInfo and PersonForm, with populateFormOptions filling lookup lists on the form.
 * Service failures in get, save and delete become a "core.exception.error" global error with code
 * "500" and a forward to the error view.
 */
package com.norvivo.core.person.action;

import com.norvivo.core.common.info.ISessionObject;
import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.common.struts.CoreActionMapping;
import com.norvivo.core.common.struts.CoreActionMessages;
import com.norvivo.core.common.struts.CoreDispatchAction;
import com.norvivo.core.lookup.info.LookUp;
import com.norvivo.core.party.info.CorePartyAddressInfo;
import com.norvivo.core.party.info.CorePartyAltIdInfo;
import com.norvivo.core.party.info.CorePartyEmailInfo;
import com.norvivo.core.party.info.CorePartyNoteInfo;
import com.norvivo.core.party.info.CorePartyRoleInfo;
import com.norvivo.core.party.info.CorePartyRoleList;
import com.norvivo.core.party.info.CorePartyRoleSearchInfo;
import com.norvivo.core.party.info.CorePartyTelecomInfo;
import com.norvivo.core.party.sh.PartyServiceHelper;
import com.norvivo.core.person.form.PersonForm;
import com.norvivo.core.person.info.CorePersonInfo;
import com.norvivo.core.person.sh.PersonServiceHelper;
import com.norvivo.core.security.info.UserProfileInfo;

import fr.calvedex.struts.taglib.layout.datagrid.CoreDatagridImpl;
import fr.calvedex.struts.taglib.layout.datagrid.Datagrid;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

public class PersonActions extends CoreDispatchAction {
			
	private static Log m_logger = LogFactory.getLog(PersonActions.class);

	/**
	 * Request parameter read by get to choose the person; when it is absent or blank the user is
	 * sent to the search page instead.
	 */
	public static final String PARTY_KEY = "partyId";

    //- request flags (request code)
    public static final String REQCODE_SAVE = "save";
    public static final String REQCODE_DELETE = "delete";
	/**
	 * Forward used whenever no person can be shown, and after a successful delete, since the
	 * record is then gone.
	 */
	private static final String FORWARD_SEARCH_FOR_PERSON = "searchForPerson";
    
	/**
	 * Resolves the person before delegating, so super.get only runs when a record was actually
	 * found and stored in the session.
	 */
	protected ActionForward get(
		CoreActionMapping coreMapping,
		ISessionObject sessionObject,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Exception {
		
		String Id = request.getParameter(PARTY_KEY);
		
		// A whitespace-only value such as "  " trims to "" and counts as missing, so it falls
		// through to the search forward rather than attempting a lookup.
		if (Id != null && !Id.trim().equals("")) {
			CorePersonInfo perInfo = null;
			PersonServiceHelper serviceHelper =
				(PersonServiceHelper) (coreMapping.getServiceHelperInstance());
			try {
				// new Integer(Id) throws for non-numeric input such as "abc"; the catch below
				// turns that into the error page, not the not-found message.
				perInfo = serviceHelper.getPerson(new Integer(Id));
				// A null result is treated as an ordinary miss: the user gets a record-not-found
				// message on the search page instead of the error view.
				if (perInfo == null){
					ActionMessages messages = new ActionMessages();
					messages.add(
						ActionMessages.GLOBAL_MESSAGE,
						new ActionMessage("core.recordNotFound.message"));
					saveMessages(request, messages);
					return coreMapping.findForward(FORWARD_SEARCH_FOR_PERSON);
				}
			} catch (Exception e) {
				CoreActionMessages errors = getActionErrors(request);
				ActionMessage ae =
					new ActionMessage("core.exception.error", "500", e);
				errors.add(ActionMessages.GLOBAL_MESSAGE, ae);
				saveErrors(request, errors);
				return coreMapping.findForward(getErrorForward());
			}
			// The found person must be in the session before super.get runs; the sessionObject
			// argument passed on is the one this method received, not perInfo.
			setSessionObject(perInfo, request);
			return super.get(coreMapping, sessionObject, request, response);
		}
		
		return coreMapping.findForward(FORWARD_SEARCH_FOR_PERSON);
	}   

    public ActionForward save(
        ActionMapping mapping,
        ActionForm form,
        HttpServletRequest request,
        HttpServletResponse response)
        throws Exception {

        // Get handles on the form and the mapping
        CoreActionMapping coreMapping = (CoreActionMapping) mapping;
        PersonForm orgForm = (PersonForm) form;

        // The submitted form values are merged into the person session object before it is sent to
        // the service.
        CorePersonInfo info = (CorePersonInfo) translateFormToSessionObject(orgForm, 
        														 	        coreMapping, 
        														 	        request);
        PersonServiceHelper serviceHelper =
            (PersonServiceHelper) (coreMapping.getServiceHelperInstance());

        try {
            // The object returned by savePerson replaces the submitted one and is the one put in
            // the session, so the next view shows what the service returned.
            info = serviceHelper.savePerson(info);
            setSessionObject(info, request);
        } catch (Exception e) {
            CoreActionMessages errors = getActionErrors(request);
            ActionMessage ae =
                new ActionMessage("core.exception.error", "500", e);
            errors.add(ActionMessages.GLOBAL_MESSAGE, ae);
            saveErrors(request, errors);
            return coreMapping.findForward(getErrorForward());
        }
        //Return to the current page
        ActionMessages messages = new ActionMessages();
        messages.add(
            ActionMessages.GLOBAL_MESSAGE,
            new ActionMessage("core.savedSuccess.message"));
        saveMessages(request, messages);

        // The success message saved above travels with this forward back to the view/edit page.
        return mapping.findForward(getViewEditForward());
    }
    
    public ActionForward delete(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Exception {
	
		// Get handles on the form and the ServiceHelper
		CoreActionMapping coreMapping = (CoreActionMapping) mapping;
		PersonForm personForm = (PersonForm) form;
	
		//-- check access to operation..
		UserProfileInfo profile = getCurrentUserProfile(request);
		// The permission check comes before any form translation or service call, so a user
		// without person/delete access changes nothing and goes to noAccess.
		if (!profile.hasAccess("person", "delete")) {
			return mapping.findForward("noAccess");
		}
	
		CorePersonInfo info = (CorePersonInfo) translateFormToSessionObject(
															personForm,
															coreMapping,
															request);
	
		// Deletion goes through the party-level helper built here, not the person helper
		// configured on the mapping.
		PartyServiceHelper serviceHelper = new PartyServiceHelper();
	
		try {
			// A person with no partyId has no stored party to delete, so only the session copy is
			// dropped.
			if (info.getPartyId() != null) {
				serviceHelper.deleteParty(info.getPartyId());
			}
			// Reached only if deleteParty did not throw; on failure the catch runs and the person
			// stays in the session.
			removeSessionObject(info, request);
		

		} catch (Exception e) {
			CoreActionMessages errors = getActionErrors(request);
			ActionMessage ae =
				new ActionMessage("core.exception.error", "500", e);
			errors.add(ActionMessages.GLOBAL_MESSAGE, ae);
			saveErrors(request, errors);
			return coreMapping.findForward(getErrorForward());
		}
	
		return mapping.findForward(FORWARD_SEARCH_FOR_PERSON);
	}
    
	/**
	 * This is to be called when populating a GET form. Model-> form.
	 */

	protected void populateFormFromSessionObject(
		ISessionObject sessionObject,
		CoreActionForm coreForm,
		HttpServletRequest request) {

		CorePersonInfo perInfo = (CorePersonInfo) sessionObject;		
		PersonForm form = (PersonForm) coreForm;

		// Option lists are filled before the person is placed on the form so the page's select
		// fields have their choices.
		populateFormOptions(false, coreForm, sessionObject);

		form.setPerson(perInfo);

		//-- Address Data Grid --
		Datagrid corePerAddressDataGrid = CoreDatagridImpl.getInstance();
		corePerAddressDataGrid.setDataClass(CorePartyAddressInfo.class);	
		corePerAddressDataGrid.setData(perInfo.getAddressList());
		form.setCorePerAddressDataGrid(corePerAddressDataGrid);

		//-- Email Data Grid --
		Datagrid corePerEmailDataGrid = CoreDatagridImpl.getInstance();
		corePerEmailDataGrid.setDataClass(CorePartyEmailInfo.class);	
		corePerEmailDataGrid.setData(perInfo.getEmailList());
		form.setCorePerEmailDataGrid(corePerEmailDataGrid);

		//-- Telecom Data Grid --
		Datagrid corePerTelecomDataGrid = CoreDatagridImpl.getInstance();
		corePerTelecomDataGrid.setDataClass(CorePartyTelecomInfo.class);	
		corePerTelecomDataGrid.setData(perInfo.getTelecomList());
		form.setCorePerTelecomDataGrid(corePerTelecomDataGrid);

		//-- Role Data Grid --
		Datagrid corePerRoleDataGrid = CoreDatagridImpl.getInstance();
		corePerRoleDataGrid.setDataClass(CorePartyRoleInfo.class);	
		corePerRoleDataGrid.setData(perInfo.getRoleList());
		form.setCorePerRoleDataGrid(corePerRoleDataGrid);

		//-- AltId Data Grid --
		Datagrid altIdDataGrid = CoreDatagridImpl.getInstance();
		altIdDataGrid.setDataClass(CorePartyAltIdInfo.class);	
		altIdDataGrid.setData(perInfo.getAltIdList());
		form.setAltIdDataGrid(altIdDataGrid);
	
		//-- Note Data Grid --
		Datagrid noteDataGrid = CoreDatagridImpl.getInstance();
		noteDataGrid.setDataClass(CorePartyNoteInfo.class);	
		noteDataGrid.setData(perInfo.getNoteList());
		form.setNoteDataGrid(noteDataGrid);
	}

	/**
	 * This is to be called when populating a POST form. Form -> Model.
	 */

	protected void populateSessionObjectFromForm(
		ISessionObject sessionObject,
		CoreActionForm coreForm,
		HttpServletRequest request) {

		CorePersonInfo perInfo = (CorePersonInfo) sessionObject;		
		PersonForm form = (PersonForm) coreForm;

		// Each call applies the submitted grid's rows to the matching list on the person; the six
		// calls mirror the grids built in populateFormFromSessionObject, so a grid added there
		// needs a matching call here.
		processDataGrid(
			request,
			form.getCorePerAddressDataGrid(),
			perInfo,
			perInfo.getAddressList());

		processDataGrid(
			request,
			form.getCorePerEmailDataGrid(),
			perInfo,
			perInfo.getEmailList());

		processDataGrid(
			request,
			form.getCorePerTelecomDataGrid(),
			perInfo,
			perInfo.getTelecomList());

		processDataGrid(
			request,
			form.getCorePerRoleDataGrid(),
			perInfo,
			perInfo.getRoleList());

		processDataGrid(
			request,
			form.getAltIdDataGrid(),
			perInfo,
			perInfo.getAltIdList());
		
		processDataGrid(
			request,
			form.getNoteDataGrid(),
			perInfo,
			perInfo.getNoteList());
	}

	/**
	 * This is to populate options
	 */
	private void populateFormOptions(
		boolean refresh,
		CoreActionForm coreForm,
		ISessionObject sessionObject) {

		CorePersonInfo info = (CorePersonInfo) sessionObject;		
		PersonForm form = (PersonForm) coreForm;
		PartyServiceHelper partySH = new PartyServiceHelper();

        try 
        {
			// Lists are built only when empty, so a form that already holds options is not
			// reloaded on each request.
			if (form.getYesNoOptions().size() == 0) {
				ArrayList yesNoList = new ArrayList();
				yesNoList.add(new LookUp("Y", "Yes"));
				yesNoList.add(new LookUp("N", "No"));
				form.setYesNoOptions(yesNoList);
			}	

			if (form.getInternalEmployerOptions().size() == 0) {
				// Internal employer options are the party roles of employer type whose party
				// carries the internal flag "Y".
				CorePartyRoleSearchInfo intermalEmployerSearch = new CorePartyRoleSearchInfo();
				intermalEmployerSearch.setPartyRoleTypeDesc	(CorePartyRoleInfo.ORG_ROLE_TYPE_Employer);
				intermalEmployerSearch.setPartyInternalInd	("Y");
				CorePartyRoleList internalEmpList = partySH.searchForPartyRole(intermalEmployerSearch);
				form.setInternalEmployerOptions(internalEmpList);
			}	

        }
        catch (Exception e)
			{
				// A lookup failure is logged and swallowed so the page still renders; a failure in
				// the yes/no step also skips the employer lookup, leaving that list empty.
				m_logger.error("Failed to populate form options.", e);			
			}

	}

}
