package com.norvivo.security.action;

import com.norvivo.core.common.info.ISessionObject;
import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.common.struts.CoreActionMapping;
import com.norvivo.core.common.struts.CoreActionMessages;
import com.norvivo.core.lookup.info.LookUp;
import com.norvivo.core.lookup.info.LookupDescriptions;
import com.norvivo.core.security.info.UserGroupInfo;
import com.norvivo.core.security.info.UserGroupList;
import com.norvivo.core.security.info.UserGroupSearchInfo;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.core.security.sh.SecurityServiceHelper;
import com.norvivo.security.form.UserProfileForm;

import fr.calvedex.struts.taglib.layout.datagrid.CoreDatagridImpl;
import fr.calvedex.struts.taglib.layout.datagrid.Datagrid;

import java.util.ArrayList;
import java.util.Collection;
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

public class UserProfileActions extends AccessControlActions
{
	private static Log m_logger = LogFactory.getLog(UserProfileActions.class);

	public static final String USER_KEY = "user";
	
	public static final String REQCODE_SAVE = "save";
    private static final String FORWARD_SEARCH_FOR_USER = "searchForUser";

    public static final String REQCODE_UNASSIGNGROUP = "unassignGroup";

    public static final String REQCODE_ASSIGNGROUP = "assignGroup";

    public static final String REQCODE_ASSIGNGROUP_SEARCH = "assignGroupSearch";
    
    private static final String FORWARD_ASSIGN_USER_TO_GROUP_SEARCH = "assignUserToGroupSearch";
    
		
	/**
	 * Obtains the user profile and displays the user screen.  If a user name
	 * isn't provided, searchForUser forward is return, which will display the search form. 
	 * 
	 */
	@Override
	protected ActionForward get(CoreActionMapping coreMapping,
			ISessionObject sessionObject, 
			HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		String loginName = request.getParameter(USER_KEY);
		
		// A blank or whitespace-only user parameter goes to the search form instead of loading a
		// profile.
		if (loginName == null || loginName.trim().length() == 0)
			return coreMapping.findForward(FORWARD_SEARCH_FOR_USER);
	
		UserProfileInfo user = null;		
		SecurityServiceHelper securityAdminServiceHelper = (SecurityServiceHelper)coreMapping.getServiceHelperInstance(); 
							
		try
		{
			// Any failure while loading the profile is shown as a global "500" error and the error
			// forward is returned, so the session object is left untouched.
			user = securityAdminServiceHelper.getUserProfile(loginName, this.getCurrentUserProfile(request));
		}
		
		catch (Exception e)
		{
			CoreActionMessages errors = this.getActionErrors(request);
			ActionMessage ae = new ActionMessage("core.exception.error", "500", e);
			errors.add(ActionMessages.GLOBAL_MESSAGE, ae);
			saveErrors(request, errors);
			return coreMapping.findForward(getErrorForward());
		}
		
		//Populate the session object with the result.
		this.setSessionObject(user, request);
				
		//Code in the superclass will populate the user interface.
		return super.get(coreMapping, sessionObject, request, response);		
	}
	
	/**
	 * Perform a save action. 
	 * 
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * 
	 * @return ActionForward
	 */
	public ActionForward save(ActionMapping mapping,
			ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		CoreActionMapping coreMapping = (CoreActionMapping)mapping;

		UserProfileForm profileForm = (UserProfileForm)form;
		
		//Will copy data from the form to the backing object, 
		//which should be the same object used in the preceding get.
		UserProfileInfo info = (UserProfileInfo)translateFormToSessionObject(profileForm, coreMapping, request);

		SecurityServiceHelper serviceHelper = (SecurityServiceHelper)coreMapping.getServiceHelperInstance();
		
		try
		{
			//Save the user profile.
			info = serviceHelper.saveUserProfile(info, getCurrentUserProfile(request));
			setSessionObject(info, request);
		}
		catch (Exception e)
		{
			CoreActionMessages errors = this.getActionErrors(request);
			// Unlike get, only the exception message is passed to the error message here, not the
			// exception itself.
			ActionMessage ae = new ActionMessage("core.exception.error", "500", e.getMessage());							
			errors.add(ActionMessages.GLOBAL_MESSAGE, ae);
			saveErrors(request, errors);
			
			return coreMapping.findForward(getErrorForward());
		}
		
		//Display a confirmation message to the user.
		ActionMessages messages = new ActionMessages();
		messages.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("core.security.savedUserProfileSuccess.message",info.getLoginName()));
		saveMessages(request, messages);
				
		// Setting initialize makes the next form population reinitialize the form even when the
		// login name is unchanged.
		profileForm.setInitialize(true);
		
		return mapping.findForward(this.getViewEditForward());
	}
	
	
	/**
	 * Removes one group from the user in memory only; nothing is saved until save is called.
	 */
	public ActionForward unassignGroup(ActionMapping mapping,
			ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		CoreActionMapping coreMapping = (CoreActionMapping)mapping;
		
		UserProfileForm profileForm = (UserProfileForm)form;
		
		//Will copy data from the form to the backing object, 
		//which should be the same object used in the preceding get.
		UserProfileInfo info = (UserProfileInfo)translateFormToSessionObject(profileForm, coreMapping, request);
		
		UserProfileInfo user = profileForm.getUserProfile();
		UserGroupList memberGroupList = user.getMemberUserGroups();
		
		UserGroupInfo group = null;

		if (profileForm.getMemberGroupsDataGrid()!=null)
		{
			//Get the selected data from the data grid
			Collection selectedGroups = profileForm.getMemberGroupsDataGrid().getSelectedData();
			
			//Only a single selected group is unassigned.
			if (selectedGroups.size()==1)
			{
				//Get the group from the data grid.
				group = (UserGroupInfo)selectedGroups.toArray()[0];

				//Unassign the group.
				info.removeMemberGroup(group);
			
				//Display a confirmation message to the user.
				ActionMessages messages = new ActionMessages();								
				messages.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("core.security.unAssignGroupFromUserSuccess.message",group.getGroupId()));
				saveMessages(request, messages);					
				
			}
		}
		
		//Set modified session object
		setSessionObject(info, request);
		
		return mapping.findForward(this.getViewEditForward());
	}
	
	
	/**
	 * Perform a assign user to a group.
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public ActionForward assignGroup(ActionMapping mapping,
			ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
	    UserProfileForm userForm = (UserProfileForm)form;
        CoreActionMapping coreMapping = (CoreActionMapping)mapping;
        SecurityServiceHelper serviceHelper = 
            (SecurityServiceHelper)coreMapping.getServiceHelperInstance(); 
        
        String groupId = userForm.getAssignedGroupId();
        // Only a null group id skips the assignment; an empty string still goes on to the lookup
        // below.
        if (groupId == null)
        {
            // Continue to edit view - no action taken
            return mapping.findForward(this.getViewEditForward());
        }
        
        // Determine if group assigned
        UserProfileInfo user = userForm.getUserProfile();
        UserGroupList memberGroupList = user.getMemberUserGroups();
        UserGroupInfo group = null;
        // Checking the current member list first keeps the same group from being added twice.
        group = memberGroupList.findByGroupId(groupId);
        
        if (group != null) // Member is already assigned to group
        {
            // Display error message
            CoreActionMessages errors = new CoreActionMessages();
            errors.add(ActionMessages.GLOBAL_MESSAGE,	new
                    ActionMessage("core.security.groupAlreadyAssignedToUser.message", groupId));
            saveErrors(request, errors);
            return mapping.findForward(getViewEditForward());
        }
        
        // Get group object, add to member group list
        group = serviceHelper.getUserGroup(groupId, getCurrentUserProfile(request));
        if (group != null)
        {
            // Status 1 marks the group as changed so the later save can tell it was newly added;
            // the group is only added to the in-memory list here.
            group.setModifyStatus(1);
            memberGroupList.add(group);
            ActionMessages messages = new ActionMessages();
            messages.add(ActionMessages.GLOBAL_MESSAGE, new
                ActionMessage("core.security.assignGroupToUserSuccess.message",
                    group.getGroupId()));
            saveMessages(request, messages);
        }
        else // group not found
        {
            CoreActionMessages errors = new CoreActionMessages();
            errors.add(ActionMessages.GLOBAL_MESSAGE,  new
                    ActionMessage("core.security.groupNotFound.message", groupId));
            saveErrors(request, errors);
        }
        
        return mapping.findForward(getViewEditForward());
	}
	
	/**
	 * Forwards to the user to group assignment search.
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public ActionForward assignGroupSearch(ActionMapping mapping,
			ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
    	
		return mapping.findForward(FORWARD_ASSIGN_USER_TO_GROUP_SEARCH);
	}

	
	/**
	 * Will copy the user profile data from the session object to the associated form.
	 * 
	 */
	@Override
	protected void populateFormFromSessionObject(ISessionObject sessionObject, CoreActionForm coreForm, 
		HttpServletRequest request) 
	{
		super.populateFormFromSessionObject(sessionObject, coreForm, request);
		
		UserProfileInfo info = (UserProfileInfo)sessionObject;
		
		// Downcast
		UserProfileForm form = (UserProfileForm)coreForm;
		
		// If this is a new user, reinitalize the form.
		if (info.getLoginName() == null || form.getUserProfile() == null ||
		    form.getUserProfile().getLoginName() == null ||
			!(form.getUserProfile().getLoginName().equalsIgnoreCase(info.getLoginName())) ||
			form.isInitialize())
		{
			initializeForm(form);
		}
		
		// Populate userProfile lookup options.
		populateFormOptions(sessionObject, coreForm, request);
		
		form.setUserProfile(info);
		
		//Set up the group panel
		Datagrid memberGroupsDataGrid = CoreDatagridImpl.getInstance();
		memberGroupsDataGrid.setDataClass(UserGroupInfo.class);
		memberGroupsDataGrid.setData(info.getMemberUserGroups());
		form.setMemberGroupsDataGrid(memberGroupsDataGrid);
	}

	
	/**
	 * Will copy the form data from the form to the session object. 
	 */
	@Override
	protected void populateSessionObjectFromForm(ISessionObject sessionObject, CoreActionForm coreForm,
		HttpServletRequest request) 
	{
		UserProfileInfo user = (UserProfileInfo)sessionObject;
		
		//Downcast
		UserProfileForm form = (UserProfileForm)coreForm;
		
		//Get the data from the form and update the session object with this data.
		user = form.getUserProfile();
		
		
		//Process edits to the member group grid
		processDataGrid(request, form.getMemberGroupsDataGrid(),
				user, user.getMemberUserGroups());

		// The superclass is called last so that grid edits are already applied to the profile it
		// stores.
		super.populateSessionObjectFromForm(user, coreForm, request);
	}
	
    
	
	private void populateFormOptions(ISessionObject sessionObject, CoreActionForm coreForm,
		HttpServletRequest request)
	{
		UserProfileInfo info = (UserProfileInfo)sessionObject;
		
		UserProfileForm form = (UserProfileForm)coreForm;
		
		SecurityServiceHelper secSH = new SecurityServiceHelper();
		
		try
		{
			// Options are built only once per form; a non-empty list is reused until the form is
			// reinitialized.
			if (form.getAssignedGroupOptions().size() == 0)
	        {
				UserGroupSearchInfo groupSearch = new UserGroupSearchInfo();
				// The groups found by this search are only used as containers; their assigned
				// groups become the selectable options.
				groupSearch.setParentGroupId( "APP_OWNER_*");
	
				UserGroupList appGroupList = secSH.searchForGroup(groupSearch, this.getCurrentUserProfile(request));
				
				ArrayList assignedGroupOptionsList = new ArrayList();
				
				UserGroupInfo appGroup = null;
				
				UserGroupInfo group = null;
				
				//Build possible groups
				for(Iterator appGroupIterator = appGroupList.iterator(); appGroupIterator.hasNext();)
				{
					appGroup = (UserGroupInfo) appGroupIterator.next();
					
					for(Iterator groupIterator = appGroup.getAssignedUserGroups().iterator(); 
							groupIterator.hasNext();)
					{
						group = (UserGroupInfo) groupIterator.next();		
						
						// Each option is keyed by group id. Its long label puts the parent name in
						// front, for example "Billing - Clerks".
						assignedGroupOptionsList.add(new LookUp(group.
								getGroupId(), new LookupDescriptions(
								group.getDisplayName(), appGroup.getDisplayName() + " - " + 
								group.getDisplayName())));					
					}
				}
				
				form.setAssignedGroupOptions(assignedGroupOptionsList);
	        }
		}
		
		catch(Exception e)
		{
			m_logger.error("Failed to populate form options.", e);
		}
	}

}
