/*
 * Struts dispatch handlers that load a user group through the security service helper and keep it
 * as the session object. They let an administrator add or remove its member users and nested
 * groups, then save the result. get loads the group named by the groupId request parameter, or
 * forwards to the group search when none is given. The assign and unassign handlers change only
 * the in-memory group held by the form and session, and the service sees those changes only when
 * save runs. The two populate methods move the group and its two datagrids between the form and
 * the session object.
 */
package com.norvivo.security.action;

import com.norvivo.core.common.info.ISessionObject;
import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.common.struts.CoreActionMapping;
import com.norvivo.core.common.struts.CoreActionMessages;
import com.norvivo.core.security.info.UserGroupInfo;
import com.norvivo.core.security.info.UserGroupList;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.core.security.info.UserProfileList;
import com.norvivo.core.security.sh.SecurityServiceHelper;
import com.norvivo.security.form.UserGroupForm;

import fr.calvedex.struts.taglib.layout.datagrid.CoreDatagridImpl;
import fr.calvedex.struts.taglib.layout.datagrid.Datagrid;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

public class UserGroupActions extends AccessControlActions
{

	/**
	 * Request parameter read by get to choose which group to load.
	 */
	public static final String GROUP_ID_KEY = "groupId";

	/**
	 * Request codes that select the dispatch methods below; each value equals the name of the
	 * method it selects.
	 */
	public static final String REQCODE_SAVE = "save";
	public static final String REQCODE_UNASSIGNUSER = "unassignUser";
	public static final String REQCODE_ASSIGNUSER = "assignUser";
	public static final String REQCODE_ASSIGNUSER_SEARCH = "assignUserSearch";
	/**
	 * Forward names for the popup searches; each value equals a request code in
	 * UserGroupSearchActions, which sets the matching search type.
	 */
	private static final String FORWARD_ASSIGN_USER_TO_GROUP_SEARCH =
		"assignUserToGroupSearch";
	public static final String REQCODE_UNASSIGNGROUP = "unassignGroup";
	public static final String REQCODE_ASSIGNGROUP = "assignGroup";
	public static final String REQCODE_ASSIGNGROUP_SEARCH = "assignGroupSearch";
	private static final String FORWARD_ASSIGN_GROUP_TO_GROUP_SEARCH =
		"assignGroupToGroupSearch";
	/**
	 * Used by get when the request names no group.
	 */
	private static final String FORWARD_SEARCH_FOR_GROUP = "searchForGroup";

	/**
	 * Loads the group for the requested id with the current user's profile and stores it as the
	 * session object before the base get runs.
	 */
	@Override
	protected ActionForward get(
		CoreActionMapping coreMapping,
		ISessionObject sessionObject,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Exception {
		String groupId = request.getParameter(GROUP_ID_KEY);
	
		// A blank or whitespace-only id, such as " ", counts as missing, the same as null.
		if(groupId == null || groupId.trim().length() == 0) {
			return coreMapping.findForward(FORWARD_SEARCH_FOR_GROUP);
		}
	
		UserGroupInfo userGroup = null;
		SecurityServiceHelper securityAdminServiceHelper =
			(SecurityServiceHelper) coreMapping.getServiceHelperInstance();
		try {
			userGroup =
				securityAdminServiceHelper.getUserGroup(
					groupId,
					this.getCurrentUserProfile(request));
		}
		catch (Exception e) {
			// Any failure from the service becomes one global "core.exception.error" message with
			// code "500" and the exception, and the error forward is returned, so no group is
			// stored in the session.
			CoreActionMessages errors = getActionErrors(request);
			ActionMessage ae =
				new ActionMessage("core.exception.error", "500", e);
			errors.add(ActionMessages.GLOBAL_MESSAGE, ae);
			saveErrors(request, errors);
	
			return coreMapping.findForward(getErrorForward());
		}
	
		setSessionObject(userGroup, request);
	
		return super.get(coreMapping, sessionObject, request, response);
	}

	
	
	/**
	 * Copies the form edits, including pending assignment changes, into the group, persists it,
	 * and shows the saved group with a success message naming it.
	 */
	public ActionForward save(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Exception {
		CoreActionMapping coreMapping = (CoreActionMapping) mapping;
	
		UserGroupForm groupForm = (UserGroupForm) form;
		UserGroupInfo groupInfo =
			(UserGroupInfo) this.translateFormToSessionObject(
				groupForm,
				coreMapping,
				request);
	
		SecurityServiceHelper securityAdminServiceHelper =
			(SecurityServiceHelper) coreMapping.getServiceHelperInstance();
		try {
			// The group returned by the service replaces the local one, so the session and the
			// message hold what was actually saved.
			groupInfo = securityAdminServiceHelper.saveUserGroup(groupInfo, this.getCurrentUserProfile(request));
			setSessionObject(groupInfo, request);
		}
		catch (Exception e) {
			CoreActionMessages errors = getActionErrors(request);
			ActionMessage ae =
				new ActionMessage("core.exception.error", "500", e);
			errors.add(ActionMessages.GLOBAL_MESSAGE, ae);
			saveErrors(request, errors);
	
			return coreMapping.findForward(getErrorForward());
		}
	
		ActionMessages messages = new ActionMessages();
		messages.add(
			ActionMessages.GLOBAL_MESSAGE,
			new ActionMessage(
				"core.security.savedUserGroupSuccess.message",
				groupInfo.getDisplayName()));
		saveMessages(request, messages);
	
		// With the flag set, the next populateFormFromSessionObject calls initializeForm, so the
		// form is rebuilt from the saved group.
		groupForm.setInitialize(true);
	
		return mapping.findForward(getViewEditForward());
	}



	/**
	 * Removes the selected user from the group in memory only, and the change is kept until save
	 * or a later reload.
	 */
	public ActionForward unassignUser(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Exception {
		UserGroupForm groupForm = (UserGroupForm) form;
		CoreActionMapping coreMapping = (CoreActionMapping) mapping;
		UserGroupInfo info =
			(UserGroupInfo) this.translateFormToSessionObject(
				groupForm,
				coreMapping,
				request);
	
		UserProfileList userProfileList =
			groupForm.getUserGroup().getAssignedUsers();
		UserProfileInfo user = null;
	
		//Remove those entities that are selected from the assigned users list.
		if (groupForm.getAssignedUsersDataGrid() != null) {
			Collection selectedUsers =
				groupForm.getAssignedUsersDataGrid().getSelectedData();
	
			// Exactly one selected row is needed; with zero or several selected, nothing is
			// removed and no message is shown, but the group is still stored back.
			if (selectedUsers.size() == 1) //Multiselect not yet supported.
			{
				user = (UserProfileInfo) selectedUsers.toArray()[0];
				info.unAssignUser(user);
	
				//Don't perform the update.  Allow the user to check their work before committing.
				ActionMessages messages = new ActionMessages();
				messages.add(
					ActionMessages.GLOBAL_MESSAGE,
					new ActionMessage(
						"core.security.unAssignUserFromGroupSuccess.message",
						user.getLoginName()));
				saveMessages(request, messages);
			}
		}
	
		setSessionObject(info, request);
	
		return mapping.findForward(getViewEditForward());
	}

	
	
	/**
	 * Adds a user by login name to the form's group, looking in the local list first and then at
	 * the service.
	 */
	public ActionForward assignUser(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Exception {
		UserGroupForm groupForm = (UserGroupForm) form;
		CoreActionMapping coreMapping = (CoreActionMapping) mapping;
	
		SecurityServiceHelper securityAdminServiceHelper =
			(SecurityServiceHelper) coreMapping.getServiceHelperInstance();
	
		String assignedLoginName = groupForm.getAssignedLoginName();
	
		// A null login name returns to the page with no message; an empty string is not caught
		// here and goes on to the lookups.
		if (assignedLoginName == null) {
			return mapping.findForward(getViewEditForward());
		}
	
		UserProfileList userProfileList =
			groupForm.getUserGroup().getAssignedUsers();
		UserProfileInfo user = null;
	
		//Search the local list.
		user = userProfileList.findByLoginName(assignedLoginName);
	
		// Searching the local list first keeps a login from being added twice; for example, a name
		// already in the list produces only the "already assigned" message.
		if (user == null) {
			//Search the service.
			user =
				securityAdminServiceHelper.getUserProfile(
					assignedLoginName,
					this.getCurrentUserProfile(request));
			if (user != null) {
				// The user goes into the form's list only and reaches the service on save.
				userProfileList.add(user);
				ActionMessages messages = new ActionMessages();
				messages.add(
					ActionMessages.GLOBAL_MESSAGE,
					new ActionMessage(
						"core.security.assignUserToGroupSuccess.message",
						user.getLoginName()));
				saveMessages(request, messages);
			}
			else {
				ActionMessages messages = new ActionMessages();
				messages.add(
					ActionMessages.GLOBAL_MESSAGE,
					new ActionMessage(
						"core.security.userNotFound.message", assignedLoginName));
				saveMessages(request, messages);
			}
		}
		else {
			ActionMessages messages = new ActionMessages();
			messages.add(
				ActionMessages.GLOBAL_MESSAGE,
				new ActionMessage(
					"core.security.userAlreadyAssignedToGroup.message", assignedLoginName));
			saveMessages(request, messages);
		}
	
		return mapping.findForward(getViewEditForward());
	}

	
	
	/**
	 * Only forwards to the popup search for picking a user.
	 */
	public ActionForward assignUserSearch(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Exception {
		return mapping.findForward(FORWARD_ASSIGN_USER_TO_GROUP_SEARCH);
	}

	
	
	/**
	 * Removes the single selected nested group from the assigned group list in memory; the message
	 * names it by group id.
	 */
	public ActionForward unassignGroup(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Exception {
		CoreActionMapping coreMapping = (CoreActionMapping) mapping;
		UserGroupForm groupForm = (UserGroupForm) form;
		UserGroupInfo info =
			(UserGroupInfo) this.translateFormToSessionObject(
				groupForm,
				coreMapping,
				request);
	
		UserGroupList assignedUserList =
			groupForm.getUserGroup().getAssignedUserGroups();
		UserGroupInfo assignedGroup = null;
	
		//Remove those entities that are selected from the assigned groups list.
		if (groupForm.getAssignedGroupsDataGrid() != null) {
			Collection selectedGroups =
				groupForm.getAssignedGroupsDataGrid().getSelectedData();
	
			// Same single-selection rule as unassignUser: zero or several selected rows leave the
			// list unchanged.
			if (selectedGroups.size() == 1) //Multiselect not yet supported.
			{
				assignedGroup = (UserGroupInfo) selectedGroups.toArray()[0];
				assignedUserList.remove(assignedGroup);
	
				//Don't perform the update.  Allow the user to check their work before committing.
				ActionMessages messages = new ActionMessages();
				messages.add(
					ActionMessages.GLOBAL_MESSAGE,
					new ActionMessage(
						"core.security.unAssignGroupFromGroupSuccess.message",
						assignedGroup.getGroupId()));
				saveMessages(request, messages);
			}
		}
	
		setSessionObject(info, request);
	
		return mapping.findForward(getViewEditForward());
	}

	
	
	/**
	 * Adds a nested group by id, checking the local list and then the service, like assignUser;
	 * here an unknown or duplicate id is saved as an error rather than a message.
	 */
	public ActionForward assignGroup(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Exception {
		UserGroupForm groupForm = (UserGroupForm) form;
		CoreActionMapping coreMapping = (CoreActionMapping) mapping;
	
		SecurityServiceHelper securityAdminServiceHelper =
			(SecurityServiceHelper) coreMapping.getServiceHelperInstance();
	
		String assignedGroupId = groupForm.getAssignedGroupId();
	
		// A null id returns to the page unchanged; an empty id goes on to the lookups.
		if (assignedGroupId == null) {
			return mapping.findForward(getViewEditForward());
		}
	
		UserGroupList assignedGroupList =
			groupForm.getUserGroup().getAssignedUserGroups();
		UserGroupInfo assignedGroup = null;
	
		//Search the local list.
		assignedGroup = assignedGroupList.findByGroupId(assignedGroupId);
	
		if (assignedGroup == null) {
			//Search the service.
			assignedGroup =
				securityAdminServiceHelper.getUserGroup(
					assignedGroupId,
					this.getCurrentUserProfile(request));
			if (assignedGroup != null) {
				assignedGroupList.add(assignedGroup);
				ActionMessages messages = new ActionMessages();
				messages.add(
					ActionMessages.GLOBAL_MESSAGE,
					new ActionMessage(
						"core.security.assignGroupToGroupSuccess.message",
						assignedGroup.getGroupId()));
				saveMessages(request, messages);
			}
			else {
				CoreActionMessages errors = new CoreActionMessages();
				errors.add(
					ActionMessages.GLOBAL_MESSAGE,
					new ActionMessage(
						"core.security.groupNotFound.message", assignedGroupId));
				saveErrors(request, errors);
			}
		}
		else {
			CoreActionMessages errors = new CoreActionMessages();
			errors.add(
				ActionMessages.GLOBAL_MESSAGE,
				new ActionMessage(
					"core.security.groupAlreadyAssignedToGroup.message", assignedGroupId));
			saveErrors(request, errors);
		}	
		return mapping.findForward(getViewEditForward());
	}

	
	
	/**
	 * Only forwards to the popup search for picking a group.
	 */
	public ActionForward assignGroupSearch(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Exception {
		return mapping.findForward(FORWARD_ASSIGN_GROUP_TO_GROUP_SEARCH);
	}


	
	
	/**
	 * Puts the session group and two datagrids, one for assigned users and one for assigned
	 * groups, onto the form.
	 */
	@Override
	protected void populateFormFromSessionObject(
		ISessionObject sessionObject,
		CoreActionForm coreForm,
		HttpServletRequest request) {
		super.populateFormFromSessionObject(sessionObject, coreForm, request);
	
		UserGroupInfo info = (UserGroupInfo) sessionObject;
		UserGroupForm groupForm = (UserGroupForm) coreForm;
	
		// The form is reset when the session group has no id, when the form holds no group or a
		// group without an id, or when it holds a different group (ids compared ignoring case). It
		// is also reset when save has set the initialize flag.
		if (info.getGroupId() == null
			|| groupForm.getUserGroup() == null
			|| groupForm.getUserGroup().getGroupId() == null
			|| !groupForm.getUserGroup().getGroupId().equalsIgnoreCase(
				info.getGroupId())
			|| groupForm.isInitialize()) {
			initializeForm(groupForm);
		}
	
		//Set the user group to the form.
		groupForm.setUserGroup(info);
	
		// Each grid is given its row class and the list it shows.
		Datagrid dataGrid = CoreDatagridImpl.getInstance();
	
		//Assigned Users
		dataGrid.setDataClass(UserProfileInfo.class);
		dataGrid.setData(info.getAssignedUsers());
		groupForm.setAssignedUsersDataGrid(dataGrid);
	
		//Assigned Groups
		dataGrid = CoreDatagridImpl.getInstance();
		dataGrid.setDataClass(UserGroupInfo.class);
		dataGrid.setData(info.getAssignedUserGroups());
		groupForm.setAssignedGroupsDataGrid(dataGrid);
	}



	/**
	 * Collects the grid selections from the request into the form's group and hands that group to
	 * the base class.
	 */
	@Override
	protected void populateSessionObjectFromForm(
		ISessionObject sessionObject,
		CoreActionForm coreForm,
		HttpServletRequest request) {
		UserGroupInfo info = (UserGroupInfo) sessionObject;
		UserGroupForm groupForm = (UserGroupForm) coreForm;
	
		// The form's group, not the passed session object, is what gets updated and stored.
		info = groupForm.getUserGroup();
	
		// Each grid is processed together with the list it displays, users first and then groups.
		processDataGrid(request, groupForm.getAssignedUsersDataGrid(), info, info.getAssignedUsers());
		processDataGrid(
			request,
			groupForm.getAssignedGroupsDataGrid(),
			info,
			info.getAssignedUserGroups());
	
		super.populateSessionObjectFromForm(info, coreForm, request);
	}


}
