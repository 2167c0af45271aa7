/*
 * Manages users and groups in an LDAP directory. It searches, loads, adds, updates and deletes
 * user and group entries, changes passwords, and keeps group membership in each group's
 * unique-member attribute. Each operation fetches a fresh helper from LdapUtilFactoryRegistry,
 * gives it the host, port, bind DN, password, connection pool and either a target DN or a filter,
 * and then runs it. Results and errors come back in Status objects, and the public overrides turn
 * failures into ApplicationException. Search entries arrive as maps from attribute name to a
 * Vector of values. The load*FromAttributes methods build UserProfileInfo and UserGroupInfo from
 * them, recursing through getUserGroups and getUserProfiles to a depth of nested groups that the
 * caller chooses.
 */
package com.norvivo.core.security.ldap;

import com.norvivo.core.common.info.Status;
import com.norvivo.core.common.messagehandling.ErrorList;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.CoreUtil;
import com.norvivo.core.common.util.HtmlConstants;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.ldap.ILdapAddEntries;
import com.norvivo.core.ldap.ILdapCompare;
import com.norvivo.core.ldap.ILdapDeleteEntries;
import com.norvivo.core.ldap.ILdapGetEntries;
import com.norvivo.core.ldap.ILdapModifyEntries;
import com.norvivo.core.ldap.LdapUtilFactoryRegistry;
import com.norvivo.core.ldap.exception.LdapUtilException;
import com.norvivo.core.security.info.UserGroupInfo;
import com.norvivo.core.security.info.UserGroupList;
import com.norvivo.core.security.info.UserGroupSearchInfo;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.core.security.info.UserProfileList;
import com.norvivo.core.security.info.UserProfileSearchInfo;
import com.norvivo.core.security.util.Cryptographer;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import netscape.ldap.LDAPAttribute;
import netscape.ldap.LDAPException;
import netscape.ldap.LDAPSortKey;
import netscape.ldap.controls.LDAPSortControl;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LDAPServices extends AbstractLDAPServices {
	private static Log m_logger = LogFactory.getLog(LDAPServices.class);
	/**
	 * Depths passed as nbrAssignedGroupLevelsToLoad and nbrMemberGroupLevelsToLoad. Each recursive
	 * load passes the count minus one and stops at zero, so ALL follows at most five levels, for
	 * example 5, 4, 3, 2, 1, with level 0 loading no further groups.
	 */
	public static int GROUP_NESTING_LEVEL_NONE = 0;
	public static int GROUP_NESTING_LEVEL_ONE = 1;
	public static int GROUP_NESTING_LEVEL_ALL = 5;
	/**
	 * Built lazily by getCryptographer the first time an entry carries a stored login password,
	 * then reused for every later entry this instance loads.
	 */
	private Cryptographer cryptographer;
	public LDAPServices() throws LDAPException {}
	
	@Override
	public String getLDAPKey() {
		return "OID";
	}
	
	private Cryptographer getCryptographer() {
		if (this.cryptographer == null) {
			cryptographer = new Cryptographer();
		}
		return this.cryptographer;
	}

	/**
	 * Escapes a value for an LDAP search filter using the hex form of the filter string syntax.
	 * Backslash, parentheses and NUL are always escaped. An asterisk stays a wildcard only when
	 * allowWildcard is true. For example, "ab*(c" gives "ab*\28c" with wildcards allowed and
	 * "ab\2a\28c" without. A null value returns null, and the caller then concatenates the text
	 * "null" into its filter.
	 */
	private static String escapeFilterValue(String value, boolean allowWildcard) {
		if (value == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
				case '\\' :
					sb.append("\\5c");
					break;
				case '*' :
					sb.append(allowWildcard ? "*" : "\\2a");
					break;
				case '(' :
					sb.append("\\28");
					break;
				case ')' :
					sb.append("\\29");
					break;
				case '\0' :
					sb.append("\\00");
					break;
				default :
					sb.append(c);
			}
		}
		return sb.toString();
	}


	/**
	 * Change the password associated with a user after authenticating
	 * with the old password.
	 * 
	 * @param loginName 
	 * @param userPassword The new password
	 * @param oldPassword The old password
	 */
	@Override
	public void changePassword(String loginName, String userPassword,
		String oldPassword) throws LdapUtilException
	{

		// The old password is checked with a real bind first. The change itself is then written
		// with the system user's credentials, so the user's own rights never need to cover the
		// password attribute.
		m_logger.debug("Enter void changePasswd(String, String, String");
		boolean response = false;

		//authenticate OLD password
		AuthenticationStatus authStat = authenticateUser(loginName, oldPassword);
		// An expired or expiring password still counts as proof of the old password, so a user can
		// replace an expired one. Any other outcome throws with only the first error message.
		if (!(authStat.isSuccessful() || authStat.isPasswordExpired() || authStat.isPasswordExpiring())) {
			ErrorList errorList = authStat.getErrors();
			throw new LdapUtilException(errorList.getMessageString(0));
		}
		
		LdapUtilFactoryRegistry tmp = new LdapUtilFactoryRegistry();
		ILdapModifyEntries app = LdapUtilFactoryRegistry
			.getLdapFactoryNetscape().getLdapModifyEntryUtil();
			
		app.setHost(getHost());
		app.setPort(getPort());
		String userBase = getUserBase();
		String RDNAttr = getAttrForRDN();
		// The user's DN is derived, not looked up: RDN attribute, "=", the login name, ",", then
		// the user base. The login name is not escaped for DN syntax here.
		String authDN = RDNAttr + "=" + loginName + "," + userBase;
		app.setLoginName(loginName);
		// The bind is as the system user while the target DN is the user's entry, so the modify
		// succeeds only if the system user may write other users' passwords.
		app.setAuthDN(getLdapSystemUserDN());
		app.setAuthPassword(getLdapSystemUserPassword());
		app.setDN(authDN);
		app.setConnectionPool(getConnectionPool());

		// The modify helper takes a map from attribute name to a Vector of new values. A
		// single-element Vector replaces the password with the new clear value as given.
		HashMap newAttr = new HashMap();
		Vector currentPass = new Vector();
		currentPass.add(userPassword);
		newAttr.put(LdapConstants.USER_ATTR_USERPASSWORD, currentPass);
		app.setAttributeSet(newAttr);
		app.modifyAttribute();
	}

	public Status deleteUser(String loginName){
		Status status = new Status();
		UserProfileInfo userProfile = null;
		
		// The profile is loaded with member groups at full depth so that the user's group list is
		// available to unlink below.
		status = getUserProfile(loginName, GROUP_NESTING_LEVEL_ALL);
		// A successful lookup with no result means no entry matched the login name, which becomes
		// error 102. Without this check the cast and getMemberUserGroups below would fail on null.
		if (status.isSuccessful() && status.getResult() == null) {
			status.addError(102, new Vector());
		}
		if(!status.isSuccessful()){
			return status;
		}
		userProfile = (UserProfileInfo) status.getResult();
		
		UserGroupList userGroups = userProfile.getMemberUserGroups();
		
		UserGroupInfo ug = null;
		// msgGrp starts with the login name, followed by each group the user was removed from. It
		// becomes the parameter list of informational message 124.
		Vector msgGrp = new Vector();
	    msgGrp.add(loginName);
	    Status grpDeleteStatus = new Status();	    
	    String delGroupName = "";	    
	    
		Iterator it = userGroups.iterator();
	    while(it.hasNext()){
			ug = (UserGroupInfo) it.next();
			delGroupName = ug.getGroupId();
			// A failed removal marks the whole status as failed with error 121, but the loop
			// carries on with the remaining groups. The user entry is still deleted afterwards.
			grpDeleteStatus = deleteUserFromUserGroup(loginName,delGroupName);
			if (!grpDeleteStatus.isSuccessful())
			{
				Vector v = new Vector();
				v.add(loginName);
				v.add(delGroupName);				
				status.setSuccess(false);
				status.addError(121, new Vector());
			}
			else {
				msgGrp.add(delGroupName);
			}
	    }
	    
	    
		LdapUtilFactoryRegistry tmp = new LdapUtilFactoryRegistry();
		ILdapDeleteEntries app = LdapUtilFactoryRegistry
			.getLdapFactoryNetscape().getLdapDeleteEntryUtil();

		app.setHost(getHost());
		app.setPort(getPort());
		
		// A null auth id or password becomes an empty string. An empty bind DN and password is an
		// anonymous bind, so the delete then depends on the directory allowing anonymous writes.
		String authid = "";   	
		if(getAuthId() != null)
			authid = getAuthId();	
		
		String authpw = "";
		if(getAuthPassword() != null)
			authpw = getAuthPassword();
			
		m_logger.debug("Setting app authDN to: " + authid);
		app.setAuthDN(authid);
		m_logger.debug("Setting app authPassword");
		app.setAuthPassword(authpw);
		app.setConnectionPool(getConnectionPool());
	    	    
	    app.setDN(getAttrForRDN() + "=" + loginName + "," + getUserBase());
	    m_logger.debug("Attempting to delete for DN " + app.getDN());
		try{
			// Only a thrown LdapUtilException counts as failure. Success adds message 124 even if
			// some group removals failed earlier, so the status can carry both errors and that
			// message.
			app.deleteEntries();
			
			status.addInformationalMessage(124,msgGrp);
			m_logger.debug("DELETE OF USER SUCCESS");
		} catch(LdapUtilException e){
			m_logger.error(" DELETE USER FAIL - LdapUtilException="+e.getMessage());
			Vector v = new Vector();
			// Every delete failure is reported the same way: error 50 with the fixed parameter
			// "700", whatever the LDAP result code was.
			v.addElement("700");
			status.addError(50, v);
			status.setSuccess(false);
		}
		return status;
	}

	public Status deleteUserFromUserGroup(String loginName, String userGroup){
		LdapUtilFactoryRegistry tmp = new LdapUtilFactoryRegistry();
		ILdapModifyEntries app = LdapUtilFactoryRegistry
			.getLdapFactoryNetscape().getLdapModifyEntryUtil();

		app.setHost(getHost());
		app.setPort(getPort());
		
		String userBase = getUserBase();
		String userGrpDn = getUserGroupCreationBase();
		String RDNAttr = getAttrForRDN();
		Status status = new Status();
		UserGroupInfo usrGrp = new UserGroupInfo();
		
		// The group is loaded with its assigned users but no nested groups in either direction.
		// Nested-group members of the unique-member list are recovered separately by
		// getNonUserMembers below.
		status = getUserGroup(userGroup, true, GROUP_NESTING_LEVEL_NONE, GROUP_NESTING_LEVEL_NONE);
		if (status.isSuccessful() && status.getResult() == null) {
			status.addError(102, new Vector());
		}
		if (status.isSuccessful()) {
			usrGrp = (UserGroupInfo) status.getResult();
			UserProfileInfo up;
			boolean didContainUser = false;
			UserProfileList assignedUsers = usrGrp.getAssignedUsers();
			String userDn = "";
			for (int i = 0; i < assignedUsers.size(); i++) {
				up = (UserProfileInfo) assignedUsers.get(i);
				// Login names are compared case-insensitively, since loadUserGroupFromAttributes
				// lower-cases the names it extracts from member DNs.
				if (up.getLoginName().toUpperCase().equals(
					loginName.toUpperCase()))
				{
					m_logger.debug("assigned users contains loginName ");
					// The matching entry is removed from the in-memory list. Everything left in
					// the list is written back below as the group's new member set.
					assignedUsers.remove(i);
					didContainUser = true;
				}
			}
			// If the user was not a member, error 120 with the login name and group name is
			// returned. The group entry is left unmodified.
			if (!didContainUser) {
				Vector v = new Vector();
				v.add(loginName);
				v.add(userGroup);
				status.addError(120, v);
				status.setSuccess(false);
				return status;
			}
			m_logger.debug(" assigned users a " + assignedUsers.toString());
			// Each remaining UserProfileInfo is replaced in place by its DN string, because the
			// unique-member attribute holds DNs. After this loop the list holds only Strings.
			for (int j = 0; j < assignedUsers.size(); j++) {
				up = (UserProfileInfo) assignedUsers.get(j);
				userDn = RDNAttr + "=" + up.getLoginName() + "," + userBase;
				assignedUsers.remove(j);
				assignedUsers.add(j,userDn);
			}
			// Unique-member values that are not under the user base, such as nested group DNs, are
			// fetched here and appended. Without them, rewriting the attribute would drop every
			// nested group from this group.
			Status memberStatus = getNonUserMembers(userGroup);
			if (!memberStatus.isSuccessful()) {
				return memberStatus;
			}
			Vector otherMembers = (Vector) memberStatus.getResult();
			for (int k = 0; k < otherMembers.size(); k++) {
				assignedUsers.add(assignedUsers.size(), (String) otherMembers.get(k));
			}

			// The map holds the complete new value list for the unique-member attribute, which
			// replaces the old values rather than deleting one value.
			HashMap newAttr = new HashMap();
			newAttr.put(LdapConstants.USERGROUP_ATTR_UNIQUEMEMBER,
				assignedUsers);
			app.setDN(getAttrForRDN() + "=" + userGroup + "," + userGrpDn);
			String authid = "";
			if(getAuthId() != null)
				authid = getAuthId();	
			
			String authpw = "";
			if(getAuthPassword() != null)
				authpw = getAuthPassword();

				
		    m_logger.debug("Setting app authDN to: " + authid);
		    app.setAuthDN(authid);
		    m_logger.debug("Setting app authPassword");
		    app.setAuthPassword(authpw);
	        app.setConnectionPool(getConnectionPool());
	        app.setAttributeSet(newAttr);
			m_logger.debug(" Just set the attr set to " + newAttr);
			try {
				app.modifyAttribute();
				m_logger.debug(":User:"
					+ loginName
					+ " Successfully deleted from Group "
					+ userGroup);				
			} catch (LdapUtilException le) {
				// A failed modify is translated into an application error code by setLDAPErrors.
				// The status is returned rather than thrown.
				setLDAPErrors(le, status);
			}
			m_logger.debug("Status " + status);
			return status;
		}
		return status;
	}
	
	
	public Status deleteUserGroup(String userGroupName){
		Status status = new Status();
		
		LdapUtilFactoryRegistry tmp = new LdapUtilFactoryRegistry();
		ILdapDeleteEntries app = LdapUtilFactoryRegistry
			.getLdapFactoryNetscape().getLdapDeleteEntryUtil();

		app.setHost(getHost());
		app.setPort(getPort());
		
		String authid = "";   	
		if(getAuthId() != null)
			authid = getAuthId();	
		
		String authpw = "";
		if(getAuthPassword() != null)
			authpw = getAuthPassword();
			
		m_logger.debug("Setting app authDN to: " + authid);
		app.setAuthDN(authid);
		m_logger.debug("Setting app authPassword");
		app.setAuthPassword(authpw);
		app.setConnectionPool(getConnectionPool());

		String userGrpBase = getUserGroupCreationBase();
		// The group DN is built as RDN attribute, "=", the group name, ",", then the group
		// creation base. The same pattern appears in every group operation here.
		app.setDN(getAttrForRDN() + "=" + userGroupName + "," + userGrpBase);
		List listOfUsers = new Vector();
		// Looking up assigned users loads the group itself. If that lookup fails, including when
		// the group does not exist, its status is returned instead of attempting the delete.
		Status statusOfUsers = getAssignedUsers(userGroupName);
		if(statusOfUsers.isSuccessful()){
			listOfUsers = (List)statusOfUsers.getResult();
			m_logger.debug(" size="+listOfUsers.size());	
		// A group that still has assigned users is not deleted and error 500 is reported. Only
		// nested groups or an empty member list allow the delete to proceed.
		if(!(listOfUsers == null) && (listOfUsers.size() > 0))
		{
			status.addError(500, new Vector());
			status.setSuccess(false);
		}
		else {
			try{
				app.deleteEntries();
			} catch(LdapUtilException e){
				m_logger.error(" LdapUtilException="+e);
				Vector v = new Vector();
				v.addElement("700");
				status.addError(50, v);
				status.setSuccess(false);
			}
		}
		return status;
	}
	return statusOfUsers;
	}
	
	public Status findUserInGroup(String uid, String userGroup){
		m_logger.debug("Enter ...");
		Status status = new Status();
		LdapUtilFactoryRegistry tmp = new LdapUtilFactoryRegistry();
		ILdapCompare app = LdapUtilFactoryRegistry
			.getLdapFactoryNetscape().getLdapCompareUtil();

		app.setHost(getHost());
		app.setPort(getPort());
		
		String authid = "";   	
		if(getAuthId() != null)
			authid = getAuthId();	
		
		String authpw = "";
		if(getAuthPassword() != null)
			authpw = getAuthPassword();
			
		m_logger.debug("Setting app authDN to: " + authid);
		app.setAuthDN(authid);
		m_logger.debug("Setting app authPassword");
		app.setAuthPassword(authpw);
	    
		app.setDN(getAttrForRDN() + "=" + userGroup + ","
			+ getUserGroupCreationBase());

		m_logger.debug("Searching in groupDN: " + app.getDN());
	        // An LDAP compare is used instead of a search: the server checks whether the group's
	        // unique-member attribute holds exactly this DN. The DN is built as RDN attribute,
	        // "=", the uid, ",", then the user base. The directory's matching rule decides case
	        // and spacing.
	        LDAPAttribute member =
	            new LDAPAttribute( LdapConstants.USERGROUP_ATTR_UNIQUEMEMBER, getAttrForRDN() + "=" + uid + "," + getUserBase());
	    
		app.setLDAPAttribute(member);
		m_logger.debug("Searching for: " + app.getLDAPAttribute());
        app.setConnectionPool(getConnectionPool());
		try {
			// Success is set before the compare runs. If it throws, setLDAPErrors turns success
			// back off. Otherwise the result is a Boolean saying whether the value was found.
			status.setSuccess(true);
			status.setResult(new Boolean(app.attributeFound()));
		} catch (LdapUtilException e) {
			setLDAPErrors(e, status);
		}
		return status;
	}

	@Override
	public UserGroupInfo saveUserGroup(UserGroupInfo userGroupInfo,
		UserProfileInfo currentUserProfile) throws ApplicationException
	{
		Status status = new Status();
		// The LDAP authentication is set from currentUserProfile before the update, which reads
		// getAuthId and getAuthPassword for its bind. This method only modifies an existing group
		// entry and never creates one.
		setLDAPAuthentication(currentUserProfile);
		status = updateUserGroup(userGroupInfo);
		if (!status.isSuccessful()) {
			throw new ApplicationException(status.getErrors().toString());
		}
		return userGroupInfo;
	}

	@Override
	public UserProfileInfo saveUserProfile(UserProfileInfo userProfile,
		UserProfileInfo currentUserProfile) throws ApplicationException
	{
		Status status = new Status();
		setLDAPAuthentication(currentUserProfile);

		// A modify status of 1 marks a new profile, which is added as a new entry. Any other value
		// updates the existing entry. updateUser reads the same value on member groups to find
		// newly assigned ones.
		if (userProfile.getModifyStatus() == 1) {
			status = addUser(userProfile);
		} else {
			status = updateUser(userProfile);
		}
		if (!status.isSuccessful()) {
			throw new ApplicationException(status.getErrors().toString());
		}
		return userProfile;
	}

	@Override
	public UserProfileInfo getUserProfile(String loginName,
		UserProfileInfo currentUserProfile) throws ApplicationException
	{
		UserProfileInfo userProfile = null;
		Status status = new Status();
		// Member groups are loaded to full depth. A lookup that succeeds but matches nobody
		// returns null rather than throwing. Only a failed search raises the exception.
		status = getUserProfile(loginName, GROUP_NESTING_LEVEL_ALL);
		if (status.isSuccessful()) {
			userProfile = (UserProfileInfo) status.getResult();
		} else {
			throw new ApplicationException(
				"Unable to obtain an UserProfileInfo from LDAP Services");
		}
		return userProfile;
	}

	@Override
	public UserGroupInfo getUserGroup(String groupId,
		UserProfileInfo currentUserProfile) throws ApplicationException
	{
		Status status = new Status();
		UserGroupInfo userGroup = null;
		// Assigned user groups are loaded one level deep, so direct subgroups only, together with
		// their users. Member groups, meaning groups containing this one, are followed to full
		// depth.
		status = getUserGroup(groupId, true, GROUP_NESTING_LEVEL_ONE,
			GROUP_NESTING_LEVEL_ALL);
		if (status.isSuccessful()) {
			userGroup = (UserGroupInfo) status.getResult();
		} else {
			throw new ApplicationException(status.getException());
		}
		return userGroup;
	}

	@Override
	public UserGroupList searchForGroup(UserGroupSearchInfo searchInfo,
		UserProfileInfo currentUserProfile) throws ApplicationException
	{
		Status status = new Status();
		// Terms are collected inside an "(&" conjunction. Each optional criterion adds one term,
		// with '%' turned into the LDAP wildcard '*' before escaping with wildcards allowed, so
		// "adm%" matches every value starting with "adm".
		StringBuffer strFilter = new StringBuffer("(&");
		int nbrMemberGroupLevelsToLoad = GROUP_NESTING_LEVEL_NONE;
		int nbrAssignedGroupLevelsToLoad = GROUP_NESTING_LEVEL_NONE;
		
		if (searchInfo.hasParentGroupId()) {
			strFilter.append("( "
				+ LdapConstants.USERGROUP_ATTR_COMMONNAME
			    + "="
				+ escapeFilterValue(searchInfo.getParentGroupId().replace('%', '*'), true) + " )");
			// Searching by parent group id also loads one level of assigned groups for each
			// result. Member groups are not loaded for any search.
			nbrAssignedGroupLevelsToLoad = GROUP_NESTING_LEVEL_ONE;
		}
		
		if (searchInfo.hasGroupId()) {
			strFilter.append("( " + LdapConstants.USERGROUP_ATTR_COMMONNAME
				+ "="
				+ escapeFilterValue(searchInfo.getGroupId().replace('%', '*'), true) + " )");
		}
		if (searchInfo.hasDisplayName()) {
			strFilter.append("( "
				+ LdapConstants.USERGROUP_ATTR_DISPLAYNAME
				+ "="
				+ escapeFilterValue(searchInfo.getDisplayName().replace('%', '*'), true)
				+ " )");
		}
		
		if (searchInfo.hasDescription()) {
			strFilter.append("( "
				+ LdapConstants.USERGROUP_ATTR_DESCRIPTION
				+ "="
				+ escapeFilterValue(searchInfo.getDescription().replace('%', '*'), true)
				+ " )");
		}
		
		strFilter.append(")");			
		if (searchInfo.hasGroupIdList()) {
			// When an explicit id list is given, the closing parenthesis is removed and an OR of
			// exact ids is nested inside the conjunction. For example, an id term plus the list
			// [a, b] yields "(&( attr=x )(|( attr=a )( attr=b )))". List values are escaped
			// without wildcards.
			strFilter.setLength(strFilter.length() - 1);
			strFilter.append("(|");
			for (Iterator it = searchInfo.getGroupIdList().iterator(); it
				.hasNext();) {
				strFilter.append("( "
					+ LdapConstants.USERGROUP_ATTR_COMMONNAME
					+ "=" + escapeFilterValue((String) it.next(), false) + " )");
			}
			strFilter.append("))");
		}
				
		// With no criteria the buffer is exactly "(&)". In that case the filter falls back to
		// matching every entry that has the RDN attribute.
		String filter = "(" + getAttrForRDN() + "=*)";
		if (!strFilter.toString().equals("(&)")) {
			filter = strFilter.toString();
		}
		// Assigned users are not loaded for search results. Only group attributes and, for
		// parent-group searches, one level of subgroups come back.
		status = getUserGroups(filter, false, nbrAssignedGroupLevelsToLoad,
			nbrMemberGroupLevelsToLoad);
		
		if (!status.isSuccessful()) {
			throw new ApplicationException(status.getErrors().toString());
		}
		
		return (UserGroupList) status.getResult();
	}

	@Override
	public UserProfileList searchForUser(UserProfileSearchInfo searchInfo,
		UserProfileInfo currentUserProfile) throws ApplicationException
	{
		// A missing maximum gives -1. getUserProfiles treats any value of zero or less as no
		// limit.
		int maxUserResults = - 1;
		if(searchInfo.getMaxResults() != null){
			maxUserResults = searchInfo.getMaxResults().intValue();
		}
		Status status = new Status();
		StringBuffer strFilter = new StringBuffer("(&");
        UserProfileList returnList= new UserProfileList();
		if (searchInfo.hasLastName()) {
			strFilter.append("( "
				+ LdapConstants.USER_ATTR_LASTNAME
				+ "="
				+ escapeFilterValue(searchInfo.getLastName().replace('%', '*'), true)
				+ " )");
		}
		if (searchInfo.hasEmployeeNbr()) {
			strFilter.append("( "
				+ LdapConstants.USER_ATTR_EMPLOYEENUMBER
				+ "="
				+ escapeFilterValue(searchInfo.getEmployeeNbr().replace('%', '*'), true)
				+ " )");
		}
		if (searchInfo.hasFirstName()) {
			strFilter.append("( " + LdapConstants.USER_ATTR_FIRSTNAME
				+ "="
				+ escapeFilterValue(searchInfo.getFirstName().replace('%', '*'), true) + " )");
		}
		if (searchInfo.hasLoginName()) {
			strFilter.append("( " + LdapConstants.USER_ATTR_UID + "="
				+ escapeFilterValue(searchInfo.getLoginName().replace('%', '*'), true) + " )");
		}
		if (searchInfo.hasEmail()) {
			strFilter.append("( " + LdapConstants.USER_ATTR_EMAIL + "=" + escapeFilterValue(searchInfo.getEmail().replace('%', '*'), true)
				+ " )");
		}
		if (searchInfo.hasDateOfBirth()) {
			strFilter.append("( "
				+ LdapConstants.USER_ATTR_DATEOFBIRTH
				+ "="
				+ searchInfo.getDateOfBirth().getDateTimeAsString(
					LDAP_DATE_FORMAT) + " )");
		}
		if (searchInfo.hasEffStartDate()) {
			strFilter.append("( "
				+ LdapConstants.USER_ATTR_ACTIVESTARTDATE
				+ "="
				+ searchInfo.getEffStartDate().getDateTimeAsString(
					LDAP_DATE_FORMAT) + " )");
		}
		if (searchInfo.hasEffEndDate()) {
			strFilter.append("( " + LdapConstants.USER_ATTR_ACTIVEENDDATE + "="
				+ searchInfo.getEffEndDate().getDateTimeAsString(LDAP_DATE_FORMAT)
				+ " )");
		}
		// A status term is added only when the requested status equals the inactive value. Asking
		// for any other status adds no term, so active and inactive users both match.
		if (searchInfo.hasStatus()) {
			if (searchInfo.getStatus().equals(LdapConstants.USER_VALUE_ACTIVESTATUS_NEGATIVE)) {
				strFilter.append("( "
					+ LdapConstants.USER_ATTR_ACTIVESTATUS
					+ "="
					+ searchInfo.getStatus().replace('%', '*')
					+ " )");
			}
		}
		strFilter.append(")");
		// With no criteria the filter falls back to every entry that has the RDN attribute, as in
		// searchForGroup.
		String filter = "(" + getAttrForRDN() + "=*)";
		if (!strFilter.toString().equals("(&)")) {
			filter = strFilter.toString();
		}
		if (searchInfo.hasLoginNameList()) {
			// Login names are queried in batches of at most 240 equality terms per request. For
			// example, 500 names run as three searches of 240, 240 and 20 terms, whose results are
			// appended in order.
			int filterElementLimit = 240;
			int filterElementCount = 0;
			StringBuffer sbFilter = new StringBuffer("");
			for (int i = 0; i < searchInfo.getLoginNameList().size(); i++) {
				sbFilter.append("(" + LdapConstants.USER_ATTR_UID + "=" + escapeFilterValue((String) searchInfo.getLoginNameList().get(i), false) + ")");
				++filterElementCount;
				// A batch is sent when it fills or when the last name is reached. After sending,
				// the buffer and counter reset for the next batch.
				if ( (i == (searchInfo.getLoginNameList().size() - 1))
					|| (filterElementCount >= filterElementLimit) )
				{
					String listFilter = null;
					if (filterElementCount > 1) {
						// The base filter and the OR of names are simply concatenated.
						// getUserProfiles wraps the whole string in "(&...)", so both must match.
						// A single name is appended without the "(|" wrapper.
						listFilter = filter + "(|" + sbFilter.toString() + ")";
					} else {
						listFilter = filter + sbFilter.toString();
					}
					// The maximum applies to each batch on its own, so the combined list can
					// exceed maxUserResults. Any failed batch throws, and results from earlier
					// batches are discarded.
					Status userProfileStatus = getUserProfiles(listFilter,
						maxUserResults, 0);
					if (!userProfileStatus.isSuccessful()) {
						throw new ApplicationException(userProfileStatus.getException());
					}
					returnList.addAll((UserProfileList) userProfileStatus.getResult());
					sbFilter = new StringBuffer("");
					filterElementCount = 0;
				}
			}
			return returnList;
		}
		else if (searchInfo.hasEmployeeNbrList()) {
			int filterElementLimit = 240;
			int filterElementCount = 0;
			StringBuffer sbFilter = new StringBuffer("");
			for (int i = 0; i < searchInfo.getEmployeeNbrList().size(); i++) {
				sbFilter.append("(" + LdapConstants.USER_ATTR_EMPLOYEENUMBER + "=" + escapeFilterValue((String) searchInfo.getEmployeeNbrList().get(i), false) + ")");
				++filterElementCount;
				if ( (i == (searchInfo.getEmployeeNbrList().size() - 1))
					|| (filterElementCount >= filterElementLimit) )
				{
					String listFilter = null;
					if (filterElementCount > 1) {
						listFilter = filter + "(|" + sbFilter.toString() + ")";
					} else {
						listFilter = filter + sbFilter.toString();
					}
					Status userProfileStatus = getUserProfiles(listFilter,
							maxUserResults, 0);
					if (!userProfileStatus.isSuccessful()) {
						throw new ApplicationException(userProfileStatus.getException());
					}
					returnList.addAll((UserProfileList) userProfileStatus.getResult());
					sbFilter = new StringBuffer("");
					filterElementCount = 0;
				}
			}
			return returnList;
		}
		else {
			// Without a list, a single search runs with the combined filter and the result limit.
			status = getUserProfiles(filter, maxUserResults, 0);
			if (!status.isSuccessful()) {
				throw new ApplicationException(status.getErrors().toString());
			}
			return (UserProfileList) status.getResult();			
		}
	}

	/**
	 * Translates an LDAP result code into an application message number added to the status, which
	 * is always marked failed. Codes 19, 32, 50, 65, 68 and 89 get fixed messages without
	 * parameters. Any other code gets message 157 with the exception text as its parameter.
	 */
	private void setLDAPErrors(LdapUtilException e, Status status) {
		Vector v = new Vector();
		status.setSuccess(false);
		int errCode = - 1;
		errCode = e.getLdapErrorCode();
		switch (errCode) {
			case 19 :
				status.addError(103, v);
				break;
			case 32 :
				status.addError(102, v);
				break;
			case 50 :
				status.addError(138, v);
				break;
			case 65 :
				status.addError(127, v);
				break;
			case 68 :
				status.addError(140, v);
				break;
			case 89 :
				status.addError(1089, v);
				break;
			default :
				v.add(e.getMessage());
				status.addError(157, v);
		}
		m_logger.error("Ldap Error Code " + e.getLdapErrorCode() + " "
			+ e.getMessage());
	}

	/**
	 * Creates the user entry and then assigns the user to each requested group. Group assignment
	 * happens only after the entry exists, because the group update stores the new user's DN.
	 */
	private Status addUser(UserProfileInfo up) {
		m_logger.debug("Enter LDAPServices.addUser");
		LdapUtilFactoryRegistry tmp = new LdapUtilFactoryRegistry();
		ILdapAddEntries app = LdapUtilFactoryRegistry
			.getLdapFactoryNetscape().getLdapAddEntryUtil();
		m_logger.debug("Created app: " + app.getClass().getName());
		app.setHost(getHost());
		app.setPort(getPort());
		
		String authid = "";   	
		if(getAuthId() != null)
			authid = getAuthId();	
		
		String authpw = "";
		if(getAuthPassword() != null)
			authpw = getAuthPassword();
			
		app.setAuthDN(authid);
		app.setAuthPassword(authpw);
        	app.setConnectionPool(getConnectionPool());
		Status status = new Status();
		app.setDN(getAttrForRDN() + "=" + up.getLoginName() + ","
			+ getUserBase());
		// The object classes come from getUserObjectClass, and the attributes come from
		// getAttributesForAddUser, which builds them from the profile.
		app.setObjectClass(getUserObjectClass());
		app.setAttributeSet(getAttributesForAddUser(up));

		try {
			m_logger.debug(" adding entires");
			app.addEntries();
		} catch (LdapUtilException e) {
			status.setSuccess(false);
			// getLdapException() is dereferenced here for logging. Result code 68 gives error 139
			// naming the login name. Any other code gives 157 with the exception message. Either
			// way the method returns before any group assignment.
			m_logger.error(" error while adding new user to Ldap: " + e.getLdapException().getLDAPErrorMessage());
			int errCode = e.getLdapErrorCode();
			Vector v = new Vector();
			switch (errCode) {
				case 68 :
					{
						v.add(up.getLoginName());
						status.addError(139, v);
					}				
				break;
				default :
					v.add(e.getMessage());
					status.addError(157, v);
			}
			return status;
		}
		Vector infoMsg = new Vector();
		Vector errMsg = new Vector();
		if (status.isSuccessful()) {
			UserGroupList memberUserGroups = up.getMemberUserGroups();
			try {
				if ((memberUserGroups != null)
					&& (memberUserGroups.size() > 0))
				{
					Iterator ugIt = memberUserGroups.iterator();
					UserGroupInfo ug = null;
					while (ugIt.hasNext()) {
						ug = (UserGroupInfo) ugIt.next();
						// Each group is assigned separately. Failures merge their status into this
						// one and mark it failed, but the remaining groups are still tried.
						Status assignStatus = assignUserToUserGroup(up.getLoginName(), ug.getGroupId());
						if (!assignStatus.isSuccessful()) {
							status.addStatus(assignStatus);
							status.setSuccess(false);
						}
					}
				}
			}

			catch(Exception e){
				status.setSuccess(false);
				status.addError(130,new Vector());
        m_logger.error(" exception in assigning users to user Groups "+e.getMessage());
			}
			infoMsg.add(up.getLoginName());
			status.addInformationalMessage(121, infoMsg);
		} else {
			errMsg.addElement("Adding User Unsuccessful ");
			status.setSuccess(false);
			status.addError(131,errMsg);
		}
		return status;
	}

	/**
	 * Builds the attribute map for a new entry. Login name, password, first name and last name are
	 * always present. Each is a single-element Vector even when the value is null. The other
	 * attributes are added only when they have a value.
	 */
	private HashMap getAttributesForAddUser(UserProfileInfo up) {
		HashMap userAttributes = new HashMap();
		Vector loginName = new Vector();
		loginName.add(up.getLoginName());
		Vector passwrd = new Vector();
		passwrd.addElement(up.getPassword());
		Vector fname = new Vector();
		fname.addElement(up.getFirstName());
		Vector lname = new Vector();
		lname.addElement(up.getLastName());
		userAttributes.put(LdapConstants.USER_ATTR_UID, loginName);
		userAttributes.put(LdapConstants.USER_ATTR_USERPASSWORD,
			passwrd);
		userAttributes.put(LdapConstants.USER_ATTR_FIRSTNAME, fname);
		userAttributes.put(LdapConstants.USER_ATTR_LASTNAME, lname);
		Vector employeeNbr = new Vector();
		if (up.getEmployeeNbr() != null) {
			employeeNbr.addElement(up.getEmployeeNbr());
			userAttributes.put(LdapConstants.USER_ATTR_EMPLOYEENUMBER,
				employeeNbr);
		}
		Vector activeStatus = new Vector();
		// The active-status attribute is written only for inactive users. Its absence is read back
		// as active by loadUserProfileFromAttributes.
		if (!up.isActive()) {
			activeStatus.add(LdapConstants.USER_VALUE_ACTIVESTATUS_NEGATIVE);
			userAttributes.put(LdapConstants.USER_ATTR_ACTIVESTATUS,
				activeStatus);
		}
		Vector busPhone = new Vector();
		// Phone and email are skipped when blank after trimming, so whitespace-only input creates
		// no attribute.
		if (up.getBusinessPhone() != null && up.getBusinessPhone().trim().length() > 0) {
			busPhone.addElement(up.getBusinessPhone());
			userAttributes.put(LdapConstants.USER_ATTR_WORKPHONE, busPhone);
		}
		Vector email = new Vector();
		if (up.getEmail() != null && up.getEmail().trim().length() > 0) {
			email.addElement(up.getEmail());
			userAttributes.put(LdapConstants.USER_ATTR_EMAIL, email);
		}
		Vector birthDate = new Vector();
		if (up.getDateOfBirth() != null) {
			// Dates are stored as strings formatted with LDAP_DATE_FORMAT, which
			// loadUserProfileFromAttributes parses back with the pattern yyyyMMddHHmmss.
			birthDate.add(up.getDateOfBirth().getDateTimeAsString(
				LDAP_DATE_FORMAT));
			userAttributes.put(LdapConstants.USER_ATTR_DATEOFBIRTH, birthDate);
		}
		Vector effStartDate = new Vector();
		if (up.getEffStartDate() != null) {
			effStartDate.add(up.getEffStartDate().getDateTimeAsString(
				LDAP_DATE_FORMAT));
			userAttributes.put(LdapConstants.USER_ATTR_ACTIVESTARTDATE,
				effStartDate);
		}
		Vector effEndDate = new Vector();
		if (up.getEffEndDate() != null) {
			effEndDate.add(up.getEffEndDate().getDateTimeAsString(
				LDAP_DATE_FORMAT));
			userAttributes.put(LdapConstants.USER_ATTR_ACTIVEENDDATE,
				effEndDate);
		}
		return userAttributes;
	}

	/**
	 * Creates a group entry from a UserGroupInfo, with description, display name and a
	 * unique-member list of user DNs followed by group DNs.
	 */
	private Status addUserGroup(UserGroupInfo ug) {
		Status status = new Status();
		LdapUtilFactoryRegistry tmp = new LdapUtilFactoryRegistry();
		ILdapAddEntries app = LdapUtilFactoryRegistry
			.getLdapFactoryNetscape().getLdapAddEntryUtil();
		app.setHost(getHost());
		app.setPort(getPort());
				
		String userGrpDn = getUserGroupCreationBase();
		String userBase = getUserBase();
		
		String authid = "";   	
		if(getAuthId() != null)
			authid = getAuthId();	
		
		String authpw = "";
		if(getAuthPassword() != null)
			authpw = getAuthPassword();
		
	    	m_logger.debug("Setting app authDN to: " + authid);
		app.setAuthDN(authid);
		m_logger.debug("Setting app authPassword");
		app.setAuthPassword(authpw);	   
		app.setObjectClass(getUserGroupObjectClass());
		app.setDN(getAttrForRDN() + "=" + ug.getGroupId() + "," + userGrpDn);
		Hashtable hash = new Hashtable();
		Vector descVector = new Vector();
		descVector.add(ug.getDescription());
		hash.put(LdapConstants.USERGROUP_ATTR_DESCRIPTION,
			descVector);
		Vector dispVector = new Vector();
		dispVector.add(ug.getDisplayName());
		hash.put(LdapConstants.USERGROUP_ATTR_DISPLAYNAME,
			dispVector);
		Vector usersVector = new Vector();
		UserProfileList usersColl = null;
		usersColl = ug.getAssignedUsers();
		if (usersColl != null) {
			for (Iterator it = usersColl.iterator(); it.hasNext();) {
				UserProfileInfo up = (UserProfileInfo) it.next();
				usersVector.add(getAttrForRDN() + "=" + up.getLoginName()
					+ "," + userBase);
			}
			// The member list is stored even when empty whenever the user list is non-null.
			hash.put(LdapConstants.USERGROUP_ATTR_UNIQUEMEMBER,
				usersVector);
		}
		Vector groupsVector = new Vector();
		UserGroupList groupsColl = null;
		groupsColl = ug.getAssignedUserGroups();
		if (groupsColl != null) {
			for (Iterator it = groupsColl.iterator(); it.hasNext();) {
				UserGroupInfo userGroup = (UserGroupInfo) it.next();
				groupsVector.add(getAttrForRDN() + "=" + userGroup.getGroupId()
					+ "," + userGrpDn);
			}
			// Group DNs are appended to the user DN list, and the same map key is set again, so
			// one attribute holds both kinds of member.
			usersVector.addAll(groupsVector);
			hash.put(LdapConstants.USERGROUP_ATTR_UNIQUEMEMBER,
				usersVector);
		}
        	app.setConnectionPool(getConnectionPool());
		app.setAttributeSet(hash);
		try {
			app.addEntries();
			Vector v = new Vector();
			v.add(ug.getGroupId());
			status.setSuccess(true);
			status.addInformationalMessage(122, v);
		} catch (LdapUtilException e) {
			setLDAPErrors(e, status);
		}
		return status;
	}

	/**
	 * Adds one user by rewriting the whole unique-member list. The list is made of the DNs of
	 * currently assigned users, then the non-user members from getNonUserMembers, then the new
	 * user's DN last.
	 */
	private Status assignUserToUserGroup(String loginName, String userGroup) {
		LdapUtilFactoryRegistry tmp = new LdapUtilFactoryRegistry();
		ILdapModifyEntries app = LdapUtilFactoryRegistry
			.getLdapFactoryNetscape().getLdapModifyEntryUtil();
		app.setHost(getHost());
		app.setPort(getPort());
		
		String userBase = getUserBase();
		String userGrpDn = getUserGroupCreationBase();
		String RDNAttr = getAttrForRDN();
		Status status = new Status();
		UserGroupInfo usrGrp = new UserGroupInfo();
		UserProfileInfo up;
		UserProfileList assignedUsers = new UserProfileList();
		Vector newAssignedUsers = new Vector();
		String userDn = "";
		// The group is loaded without nested groups, as in deleteUserFromUserGroup. Nested members
		// therefore come only from getNonUserMembers.
		status = getUserGroup(userGroup, true, GROUP_NESTING_LEVEL_NONE,
			GROUP_NESTING_LEVEL_NONE);
		if (status.isSuccessful() && status.getResult() == null) {
			status.addError(102, new Vector());
		}
		if (status.isSuccessful()) {
			usrGrp = (UserGroupInfo) status.getResult();
			assignedUsers = usrGrp.getAssignedUsers();

			for (int j = 0; j < assignedUsers.size(); j++) {
				up = (UserProfileInfo) assignedUsers.get(j);
				userDn = RDNAttr + "=" + up.getLoginName() + "," + userBase;
				newAssignedUsers.add(userDn);
			}
			Status memberStatus = getNonUserMembers(userGroup);
			if (!memberStatus.isSuccessful()) {
				// If the raw group lookup fails, its status is returned and the group is not
				// modified.
				return memberStatus;
			}
			newAssignedUsers.addAll((Vector) memberStatus.getResult());
			// The new member DN has a space after the comma. Comparisons elsewhere call
			// CoreUtil.stripSpaces before matching.
			userDn = RDNAttr + "=" + loginName + ", " + userBase;
			newAssignedUsers.add(userDn);
			HashMap newAttr = new HashMap();
			newAttr.put(LdapConstants.USERGROUP_ATTR_UNIQUEMEMBER,
				newAssignedUsers);
			app.setDN(getAttrForRDN() + "=" + userGroup + "," + userGrpDn);
			
			String authid = "";   	
			if(getAuthId() != null)
				authid = getAuthId();	
			
			String authpw = "";
			if(getAuthPassword() != null)
				authpw = getAuthPassword();
				
		    	m_logger.debug("Setting app authDN to: " + authid);    
			app.setAuthDN(authid);
			m_logger.debug("Setting app authPassword");
			app.setAuthPassword(authpw);		        
	        	app.setConnectionPool(getConnectionPool());			
			app.setAttributeSet(newAttr);
			try {
				app.modifyAttribute();
				Vector v = new Vector();
				v.add(loginName);
				v.add(userGroup);
				status.setSuccess(true);
				status.addInformationalMessage(123, v);
			} catch(LdapUtilException le){
					status.setSuccess(false);
					status.addError(130,new Vector());
					m_logger.error(le);
					m_logger.error(":assigning user to group unsuccessful  for user :"+loginName);
			}
			return status;
		}
		return status;
	}
	
	/**
	 * Returns, as a Vector of raw DN strings, the unique-member values of the named group that are
	 * not treated as users. These are the values where the space-stripped, lower-cased user base
	 * is absent or starts at position 0 or 1. This is the exact complement of the "> 1" test
	 * loadUserGroupFromAttributes uses to classify users.
	 */
	private Status getNonUserMembers(String userGroup) {
		Status status = new Status();
		Vector members = new Vector();
		try {
			Vector entries = getGroupEntries("(" + getAttrForRDN() + "=" + escapeFilterValue(userGroup, false) + ")");
			String base = CoreUtil.stripSpaces(getUserBase().toLowerCase());
			// Only the first matching entry is examined. No match gives an empty Vector with no
			// error.
			if (entries != null && entries.size() > 0) {
				Vector attr = (Vector) ((Map) entries.get(0)).get(LdapConstants.USERGROUP_ATTR_UNIQUEMEMBER);
				for (int i = 0; attr != null && i < attr.size(); i++) {
					String dn = (String) attr.elementAt(i);
					if (CoreUtil.stripSpaces(dn).toLowerCase().indexOf(base) <= 1) {
						members.add(dn);
					}
				}
			}
			status.setResult(members);
		} catch (LdapUtilException e) {
			setLDAPErrors(e, status);
		}
		return status;
	}

	/**
	 * Finds every group whose unique-member attribute equals this user's DN. The whole DN is
	 * escaped as one value, and the groups are loaded with member groups to the requested depth.
	 */
	private Status getMemberGroupsForUser(String loginName, int nbrMemberGroupLevelsToLoad) {
		String filter = "(|("
			+ LdapConstants.USERGROUP_ATTR_UNIQUEMEMBER + "="
			+ escapeFilterValue(getAttrForRDN() + "=" + loginName + "," + getUserBase(), false) + ") )";
		return getUserGroups(filter, false, 0, nbrMemberGroupLevelsToLoad);
	}

	/**
	 * Result is the group's UserProfileList of assigned users. A missing group yields error 102
	 * and a failed status.
	 */
	private Status getAssignedUsers(String userGroup) {

		Status status = new Status();
		Status returnStatus = new Status();
		UserGroupInfo group = new UserGroupInfo();

		status = getUserGroup(userGroup, true,GROUP_NESTING_LEVEL_NONE, GROUP_NESTING_LEVEL_NONE);
		if (status.isSuccessful() && status.getResult() == null) {
			status.addError(102, new Vector());
		}
		if (status.isSuccessful()) {
			group = (UserGroupInfo) status.getResult();
			returnStatus.setResult(group.getAssignedUsers());
			returnStatus.setSuccess(true);
			return returnStatus;
		}
		return status;
	}

	/**
	 * Looks up one group by exact RDN value and returns the first match as the result. When
	 * nothing matches, the result stays null, and callers check for that to add error 102.
	 */
	private Status getUserGroup(String userGroup, boolean loadAssignedUsers, int nbrAssignedGroupLevelsToLoad, int nbrMemberGroupLevelsToLoad) {
		Status status = new Status();
		Status returnStatus = new Status();
		UserGroupInfo group = new UserGroupInfo();
		UserGroupList userGroups = new UserGroupList();

		status = getUserGroups("(" + getAttrForRDN() + "=" + escapeFilterValue(userGroup, false) + ")",
			loadAssignedUsers, nbrAssignedGroupLevelsToLoad, nbrMemberGroupLevelsToLoad);

		if (status.isSuccessful()) {
			userGroups = (UserGroupList) status.getResult();
			if ((userGroups != null) && (userGroups.size() > 0)) {
				group = (UserGroupInfo) userGroups.get(0);
				returnStatus.setSuccess(true);
				returnStatus.setResult(group);
			}
		} else {
			returnStatus.addStatus(status);
			returnStatus.setSuccess(false);
		}

		return returnStatus;
	}
	
	/**
	 * Runs a group search and converts each entry. The first entry that fails to convert aborts
	 * the whole call with that entry's status. Search exceptions are mapped by setLDAPErrors.
	 */
	private Status getUserGroups(String filter, boolean loadAssignedUsers, int nbrAssignedGroupLevelsToLoad, int nbrMemberGroupLevelsToLoad) {
		Status status = new Status();

		UserGroupList userGroups = new UserGroupList();
		List entries = new Vector();
		Map attributes = null;
		
		try
		{
			entries = getGroupEntries(filter);
			Iterator it = null;
			it = entries.iterator();
			
			Status userGroupAttrStatus = new Status();
			UserGroupInfo userGroup = null;
			
			while (it.hasNext())
			{
				attributes = (Map) it.next();
				
				userGroupAttrStatus = loadUserGroupFromAttributes(attributes, loadAssignedUsers, nbrAssignedGroupLevelsToLoad, nbrMemberGroupLevelsToLoad);
				
				if(!userGroupAttrStatus.isSuccessful())
				{
					return userGroupAttrStatus;
				}
				userGroup = (UserGroupInfo) userGroupAttrStatus.getResult();
				// Clearing the change repository makes freshly loaded groups start with no
				// recorded modifications.
				userGroup.clearChangeRepository();
				userGroups.add(userGroup);
			}
			status.setSuccess(true);
			status.setResult(userGroups);
			return status;

		} catch (LdapUtilException e)
		{
			setLDAPErrors(e, status);
		}

		return status;
	}
	
	/**
	 * Searches the group search base with the given filter and returns the raw entries as a Vector
	 * of attribute maps. The bind DN and password are empty strings, whatever getAuthId returns.
	 */
	private Vector getGroupEntries(String filter) throws LdapUtilException {

		LdapUtilFactoryRegistry tmp = new LdapUtilFactoryRegistry();
		ILdapGetEntries app = LdapUtilFactoryRegistry
			.getLdapFactoryNetscape().getLdapGetEntryUtil();
		Status status = new Status();
		app.setHost(getHost());
		app.setPort(getPort());
		app.setConnectionPool(getConnectionPool());
		
		String authid = "";   	
		String authpw = "";
			
		m_logger.debug("Setting app authDN to: " + authid);
		app.setAuthDN(authid);
		app.setAuthPassword(authpw);

		String usrGrpBase = getUserGroupSearchBase();
		app.setBase(usrGrpBase);
		// subtree scope
		app.setScope(2);
		StringBuffer strFilter = new StringBuffer("");		
			strFilter.append(filter);
		app.setFilter(strFilter.toString());
		String[] ATTRS = this.getAllUserGroupAttributes();
		app.setAttributes(ATTRS);
		// The display-name sort is requested as non-critical (second argument false), so a server
		// that cannot sort still returns entries, unsorted.
		LDAPSortKey sortKey = new LDAPSortKey(LdapConstants.USERGROUP_ATTR_DISPLAYNAME);
		LDAPSortControl displayNameControl = new LDAPSortControl(sortKey, false);
		LDAPSortControl[] sc = new LDAPSortControl[1];
		sc[0] = displayNameControl;
		app.setSortControl(sc);
		
		return (Vector) app.getEntries();
	}

	/**
	 * Builds a UserProfileInfo from one entry's attribute map. For each attribute the first value
	 * is taken when present, otherwise a default of "" or null. The profile's DN is rebuilt from
	 * the login name rather than read from the entry.
	 */
	private Status loadUserProfileFromAttributes(Map map, int nbrMemberGroupLevelsToLoad) {
		Calendar cal = Calendar.getInstance();
		Date tmpDate = cal.getTime();
		SimpleDateFormat ldapFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		SimpleDateFormat displayFormat = new SimpleDateFormat("MM/dd/yyyy");

		String isActiveStr = "";
		Status status = new Status();
		UserProfileInfo up = new UserProfileInfo();
		if (up == null) {
			status.setSuccess(false);
			status.addExceptionMessage(new LdapUtilException(
				"Received a null UserProfileInfo object"));
			return status;
		}
		if ( (((Vector) map
			.get(LdapConstants.USER_ATTR_UID)) != null)
			&& (((Vector) map.get(LdapConstants.USER_ATTR_UID))
				.size() > 0) )
		{
			up.setLoginName((String) ((Vector) map
				.get(LdapConstants.USER_ATTR_UID)).elementAt(0));
		} else {
			up.setLoginName("");
		}
		up.setDN(getAttrForRDN() + "=" + up.getLoginName() + "," + getUserBase());

		if ( (((Vector) map
			.get(LdapConstants.USER_ATTR_USERPASSWORD)) != null)
			&& (((Vector) map
				.get(LdapConstants.USER_ATTR_USERPASSWORD)).size() > 0) )
		{
			String password = (String) ((Vector) map
				.get(LdapConstants.USER_ATTR_USERPASSWORD)).elementAt(0);

			up.setPassword(password);
		} else {
			up.setPassword("");
		}

		if ( (((Vector) map
			.get(LdapConstants.USER_ATTR_USERLOGINPASSWORD)) != null)
			&& (((Vector) map
				.get(LdapConstants.USER_ATTR_USERLOGINPASSWORD)).size() > 0) )
		{
			String enctryptedPassword = (String) ((Vector) map
				.get(LdapConstants.USER_ATTR_USERLOGINPASSWORD)).elementAt(0);
			// The stored login password is decrypted with the shared Cryptographer and kept as
			// clear text on the profile. The regular password attribute is copied as-is.
			up.setClearTextPassword(getCryptographer().decrypt(
				enctryptedPassword));
		} else {
			up.setClearTextPassword("");
		}

		if ( (((Vector) map
			.get(LdapConstants.USER_ATTR_FIRSTNAME)) != null)
			&& (((Vector) map
				.get(LdapConstants.USER_ATTR_FIRSTNAME)).size() > 0) )
		{
			up.setFirstName((String) ((Vector) map
				.get(LdapConstants.USER_ATTR_FIRSTNAME)).elementAt(0));
		} else {
			up.setFirstName("");
		}

		if ( (((Vector) map
			.get(LdapConstants.USER_ATTR_LASTNAME)) != null)
			&& (((Vector) map
				.get(LdapConstants.USER_ATTR_LASTNAME)).size() > 0) )
		{
			up.setLastName((String) ((Vector) map
				.get(LdapConstants.USER_ATTR_LASTNAME)).elementAt(0));
		} else {
			up.setLastName("");
		}

		if ( (((Vector) map.get(LdapConstants.USER_ATTR_EMPLOYEENUMBER)) != null)
			&& (((Vector) map
				.get(LdapConstants.USER_ATTR_EMPLOYEENUMBER)).size() > 0) )
		{
			up.setEmployeeNbr(
				(String) ((Vector) map
					.get(LdapConstants.USER_ATTR_EMPLOYEENUMBER)).elementAt(0));
		} else {
			up.setEmployeeNbr(null);
		}

		if ( (((Vector) map
			.get(LdapConstants.USER_ATTR_ACTIVESTATUS)) != null)
			&& (((Vector) map
				.get(LdapConstants.USER_ATTR_ACTIVESTATUS)).size() > 0) )
		{
			isActiveStr = (String) ((Vector) map
				.get(LdapConstants.USER_ATTR_ACTIVESTATUS)).elementAt(0);
		}
		// Only an exact match with the inactive value marks the user inactive. A missing or
		// different value means active.
		if (isActiveStr.equals(LdapConstants.USER_VALUE_ACTIVESTATUS_NEGATIVE)) {
			up.setActiveStatus(false);
		} else {
			up.setActiveStatus(true);
		}

		if ( (((Vector) map.get(LdapConstants.USER_ATTR_DATEOFBIRTH)) != null)
			&& (((Vector) map.get(LdapConstants.USER_ATTR_DATEOFBIRTH)).size() > 0) )
		{
			String strDate = (String) ((Vector) map
				.get(LdapConstants.USER_ATTR_DATEOFBIRTH)).elementAt(0);
			// Dates are parsed with the pattern yyyyMMddHHmmss and reformatted as MM/dd/yyyy for
			// StandardCalendar. When parsing fails, parse returns null and the field is left
			// unset.
			tmpDate = ldapFormat.parse(strDate, new ParsePosition(0));
			if (tmpDate != null) {
				up.setDateOfBirth(new StandardCalendar(
					displayFormat.format(tmpDate)));
			}
		} else {
			up.setEffStartDate(null);
		}

		if ( (((Vector) map
			.get(LdapConstants.USER_ATTR_ACTIVESTARTDATE)) != null)
			&& (((Vector) map
				.get(LdapConstants.USER_ATTR_ACTIVESTARTDATE)).size() > 0) )
		{
			String strDate = (String) ((Vector) map
				.get(LdapConstants.USER_ATTR_ACTIVESTARTDATE)).elementAt(0);
			tmpDate = ldapFormat.parse(strDate, new ParsePosition(0));
			if (tmpDate != null) {
				up.setEffStartDate(new StandardCalendar(
					displayFormat.format(tmpDate)));
			}
		} else {
			up.setEffStartDate(null);
		}

		if ( (((Vector) map
			.get(LdapConstants.USER_ATTR_ACTIVEENDDATE)) != null)
			&& (((Vector) map
				.get(LdapConstants.USER_ATTR_ACTIVEENDDATE)).size() > 0) )
		{
			String strDate = (String) ((Vector) map
				.get(LdapConstants.USER_ATTR_ACTIVEENDDATE)).elementAt(0);
			tmpDate = ldapFormat.parse(strDate, new ParsePosition(0));
			if (tmpDate != null) {
				up.setEffEndDate(new StandardCalendar(displayFormat
					.format(tmpDate)));
			}
		} else {
			up.setEffEndDate(null);
		}

		if ( (((Vector) map
			.get(LdapConstants.SHARED_ATTR_UPDATEDBY)) != null)
			&& (((Vector) map
				.get(LdapConstants.SHARED_ATTR_UPDATEDBY)).size() > 0) )
		{
			up.setEditedBy((String) ((Vector) map
				.get(LdapConstants.SHARED_ATTR_UPDATEDBY)).elementAt(0));
		} else {
			up.setEditedBy("");
		}

		if ( (((Vector) map
			.get(LdapConstants.SHARED_ATTR_UPDATEDDATE)) != null)
			&& (((Vector) map
				.get(LdapConstants.SHARED_ATTR_UPDATEDDATE)).size() > 0) )
		{
			String strDate = (String) ((Vector) map
				.get(LdapConstants.SHARED_ATTR_UPDATEDDATE)).elementAt(0);
			tmpDate = ldapFormat.parse(strDate, new ParsePosition(0));
			if (tmpDate != null) {
				up.setEditedDate(new StandardCalendar(displayFormat
					.format(tmpDate)));
			}
		} else {
			up.setEditedDate(null);
		}

		if ( (((Vector) map
			.get(LdapConstants.SHARED_ATTR_CREATEDBY)) != null)
			&& (((Vector) map
				.get(LdapConstants.SHARED_ATTR_CREATEDBY)).size() > 0) )
		{
			up.setCreatedBy((String) ((Vector) map
				.get(LdapConstants.SHARED_ATTR_CREATEDBY)).elementAt(0));
		} else {
			up.setCreatedBy("");
		}

		if ((((Vector) map
			.get(LdapConstants.SHARED_ATTR_CREATEDDATE)) != null)
			&& (((Vector) map
				.get(LdapConstants.SHARED_ATTR_CREATEDDATE)).size() > 0) )
		{
			String strDate = (String) ((Vector) map
				.get(LdapConstants.SHARED_ATTR_CREATEDDATE)).elementAt(0);
			tmpDate = ldapFormat.parse(strDate, new ParsePosition(0));
			if (tmpDate != null) {
				up.setCreatedDate(new StandardCalendar(displayFormat
					.format(tmpDate)));
			}
		} else {
			up.setCreatedDate(null);
		}
		if ( (((Vector) map.get(LdapConstants.USER_ATTR_EMAIL)) != null)
			&& (((Vector) map.get(LdapConstants.USER_ATTR_EMAIL)).size() > 0) )
		{
			up.setEmail((String) ((Vector) map.get(LdapConstants.USER_ATTR_EMAIL)).elementAt(0));
		} else {
			up.setEmail("");
		}
		if ( (((Vector) map
			.get(LdapConstants.USER_ATTR_WORKPHONE)) != null)
			&& (((Vector) map
				.get(LdapConstants.USER_ATTR_WORKPHONE)).size() > 0) )
		{
			up.setBusinessPhone((String) ((Vector) map
				.get(LdapConstants.USER_ATTR_WORKPHONE)).elementAt(0));
		} else {
			up.setBusinessPhone("");
		}
		if ( (((Vector) map
			.get(LdapConstants.USER_ATTR_PHOTOGRAPH)) != null)
			&& (((Vector) map
				.get(LdapConstants.USER_ATTR_PHOTOGRAPH)).size() > 0) )
		{
			byte[] photo = (byte[]) ((Vector) map
				.get(LdapConstants.USER_ATTR_PHOTOGRAPH)).elementAt(0);
			// The photo bytes are boxed one by one into a Byte array. Any exception while copying
			// is swallowed and leaves the photograph unset.
			try {
				Byte[] results = new Byte[photo.length];
				for (int i = 0; i < results.length; i++) {
					results[i] = new Byte(photo[i]);
				}
				up.setPhotograph(results);
			} catch (Exception e) {
			}
		} else {
			up.setPhotograph(null);
		}
		
		// Member groups are looked up only for a positive depth. A lookup failure fails the whole
		// profile, and callers such as getUserProfiles then abort their entire search.
		if(nbrMemberGroupLevelsToLoad > 0){
			Status memberGroupstatus = new Status();
			memberGroupstatus = getMemberGroupsForUser(up.getLoginName(), nbrMemberGroupLevelsToLoad);
			if(!memberGroupstatus.isSuccessful()){
				status.addStatus(memberGroupstatus);
				status.setSuccess(false);
				return status;
			} else {
				up.setMemberUserGroups((UserGroupList)memberGroupstatus.getResult());
				up.setMemberUserGroupsLoaded(true);
			}
		} else{
			up.setMemberUserGroupsLoaded(false);
		}
		status.setSuccess(true);
		status.setResult(up);
		return status;
	}
	
	
	/**
	 * Builds a UserGroupInfo from one group entry. Members are split into users and nested groups,
	 * and each is optionally loaded from the directory. Groups that contain this group can be
	 * loaded as well. Each of these expansions recurses through getUserGroups or getUserProfiles
	 * with reduced depths.
	 */
	private Status loadUserGroupFromAttributes(Map attributes, boolean loadAssignedUsers, int nbrAssignedGroupLevelsToLoad, int nbrMemberGroupLevelsToLoad) {
		
		UserGroupInfo userGroup = new UserGroupInfo();
		Vector attr = new Vector();

		if (attributes.containsKey(LdapConstants.USERGROUP_ATTR_COMMONNAME))
		{
			attr = (Vector) attributes.get(LdapConstants.USERGROUP_ATTR_COMMONNAME);
			// Single-valued attributes take their first value. The key check guards against
			// absence, but a present key with an empty Vector would throw here.
			userGroup.setGroupId((String) attr.elementAt(0));
		}

		if (attributes.containsKey(LdapConstants.USERGROUP_ATTR_DESCRIPTION))
		{
			attr = (Vector) attributes.get(LdapConstants.USERGROUP_ATTR_DESCRIPTION);
			userGroup.setDescription((String) attr.elementAt(0));
		}

		if (attributes.containsKey(LdapConstants.USERGROUP_ATTR_DISPLAYNAME))
		{
			attr = (Vector) attributes.get(LdapConstants.USERGROUP_ATTR_DISPLAYNAME);
			userGroup.setDisplayName((String) attr.elementAt(0));
		}

		if(attributes.containsKey(LdapConstants.USERGROUP_ATTR_VISIBLE))
		{
			attr = (Vector) attributes.get(LdapConstants.USERGROUP_ATTR_VISIBLE);
			if (LdapConstants.USERGROUP_VALUE_VISIBLE_POSITIVE.equals( (String) attr.elementAt(0)))
			{
				userGroup.setVisible(true);
			}
			else
			{
				userGroup.setVisible(false);
			}
		}
		if (attributes.containsKey(LdapConstants.USERGROUP_ATTR_OWNER))
		{
			Vector owners = new Vector();
			owners = (Vector) attributes.get(LdapConstants.USERGROUP_ATTR_OWNER);
			Vector ownerNames = new Vector();
			String strOwner = "";

			for (int i = 0; i < owners.size();	i++)
			{
				strOwner = (String) owners.elementAt(i);
				ownerNames.add(strOwner);
			}
			userGroup.setGroupOwners(ownerNames);
		}
		
		if (attributes.containsKey(LdapConstants.USERGROUP_ATTR_UNIQUEMEMBER)) {
			Vector uniqueMembers = new Vector();
			uniqueMembers = (Vector) attributes.get(LdapConstants.USERGROUP_ATTR_UNIQUEMEMBER);
			String memberDn="";

			String cn = "";			
			Vector userCNs = new Vector();
			Vector userGroupCNs = new Vector();
			String userBase = getUserBase();
			String userGroupCreationBase = getUserGroupCreationBase();
			
			for (int i = 0; i < uniqueMembers.size(); i++)
			{
				memberDn = CoreUtil.stripSpaces((String)uniqueMembers.elementAt(i)).toLowerCase();
				
				// A member DN counts as a user when the stripped, lower-cased user base appears
				// after position 1, and otherwise as a group when the group creation base does.
				// The name is the text between the first "=" and the first ",". For example
				// "rdn=JDoe, ou=x" becomes "jdoe".
				if ( memberDn.indexOf( CoreUtil.stripSpaces(userBase.toLowerCase()) ) > 1){
					cn = memberDn.substring(memberDn.indexOf("=")+1, memberDn.indexOf(","));
										userCNs.add(cn.toLowerCase());
				} else if ( memberDn.indexOf( CoreUtil.stripSpaces(userGroupCreationBase.toLowerCase()) ) > 1){
					cn = memberDn.substring(memberDn.indexOf("=")+1, memberDn.indexOf(","));
					// A group listed as its own member is skipped, which stops the assigned-group
					// recursion from loading the same group again.
					if (!(cn.equalsIgnoreCase(userGroup.getGroupId()))) {
						userGroupCNs.add(cn);
					}
				}
			}
			
			UserProfileList users = new UserProfileList();
			UserGroupList userGroups = new UserGroupList();
			String attrForRDN = getAttrForRDN();
			// members are queried in batches of at most filterElementLimit terms
			int filterElementLimit = 250;
			int filterElementCount = 0;
			
			if(loadAssignedUsers && userCNs != null && userCNs.size() > 0){
				StringBuffer sbFilter = new StringBuffer("");
				for (int i = 0; i < userCNs.size(); i++){
					cn = (String)userCNs.elementAt(i);
					sbFilter.append("(" + attrForRDN + "=" + escapeFilterValue(cn, false) + ")");
					++filterElementCount;
					// a single term is used without the "|" wrapper
					if ( (i == (userCNs.size() - 1)) || (filterElementCount >= filterElementLimit) ) {
						String filter = null;
						if (filterElementCount > 1) {
							filter = "(|" + sbFilter.toString() + ")";
						} else { 
							filter = sbFilter.toString();
						}
						// Users are loaded without a result limit and without member groups. A
						// failed batch aborts the group load and returns that batch's status.
						Status userProfileStatus = getUserProfiles(filter, -1, 0);
						if (!userProfileStatus.isSuccessful()) {
							return userProfileStatus;
						} else {
							users.addAll((UserProfileList) userProfileStatus.getResult());
						}
						sbFilter = new StringBuffer("");
						filterElementCount = 0;
					}
				}
				userGroup.setAssignedUsers(users);
				userGroup.setAssignedUsersLoaded(true);
			} else {
				// When users were requested but none are members, the loaded flag is still set
				// true and the assigned-users list is not replaced.
				userGroup.setAssignedUsersLoaded(loadAssignedUsers);
			}
			if(nbrAssignedGroupLevelsToLoad > 0 && userGroupCNs != null && userGroupCNs.size() > 0){
				StringBuffer sbFilter = new StringBuffer("");
				filterElementCount = 0;
				for (int i = 0; i < userGroupCNs.size(); i++){
					cn = (String)userGroupCNs.elementAt(i);
					sbFilter.append("(" + attrForRDN + "=" + escapeFilterValue(cn, false) + ")");
					++filterElementCount;
					// a single term is used without the "|" wrapper
					if ( (i == (userGroupCNs.size() - 1)) || (filterElementCount >= filterElementLimit) ) {
						String filter = null;
						if (filterElementCount > 1) {
							filter = "(|" + sbFilter.toString() + ")";
						} else { 
							filter = sbFilter.toString();
						}
						// Nested groups are loaded with one less level of assigned groups and no
						// member groups. For example, a depth of 1 loads direct subgroups whose
						// own subgroups are not expanded.
						Status userGrpStatus = getUserGroups(filter, loadAssignedUsers,
								 nbrAssignedGroupLevelsToLoad - 1, 0);
						if(!userGrpStatus.isSuccessful()){
							return userGrpStatus;
						} else{
			               userGroups.addAll((UserGroupList)userGrpStatus.getResult());
						}
						sbFilter = new StringBuffer("");
						filterElementCount = 0;
					}
				}
				userGroup.setAssignedUserGroups(userGroups);
				userGroup.setAssignedUserGroupsLoaded(true);
			}
		}
		
		// Member groups are groups, other than this one, whose unique-member list holds this
		// group's DN. The search recurses with one less level. If it fails, the member groups are
		// left unset and the loaded flag is not set, with no error reported.
		if (nbrMemberGroupLevelsToLoad > 0) {
			StringBuffer sbFilter = new StringBuffer("(&");
			sbFilter.append("(!("
					 + this.getAttrForRDN()
					 + "="
					 + escapeFilterValue(userGroup.getGroupId(), false)
					 + "))"
					);
			sbFilter.append("("
						+ LdapConstants.USERGROUP_ATTR_UNIQUEMEMBER
						+ "="
						+ escapeFilterValue(this.getAttrForRDN() + "="
						+ userGroup.getGroupId() + "," + this.getUserGroupCreationBase(), false) + ")"
					);
			sbFilter.append(")");
			
			String filter = sbFilter.toString();
			
			Status userGrpStatus = getUserGroups(filter, false, 0, nbrMemberGroupLevelsToLoad - 1);
			if(userGrpStatus.isSuccessful()){
				userGroup.setMemberUserGroups((UserGroupList) userGrpStatus.getResult());
				userGroup.setMemberUserGroupsLoaded(true);
			}
		}
		Status returnStat = new Status();
		returnStat.setSuccess(true);
		returnStat.setResult(userGroup);
		return returnStat;
	}

	/**
	 * Looks up a user by exact RDN value, escaped without wildcards, with no result limit. It
	 * returns the first match. When nothing matches, the result stays null for callers to test.
	 */
	private Status getUserProfile(String loginName, int nbrMemberGroupLevelsToLoad) {
		
		Status status = new Status();
		Status returnStatus = new Status();
		UserProfileInfo up = null;
		UserProfileList upList = new UserProfileList();
		
		status = getUserProfiles("(" + getAttrForRDN() + "=" + escapeFilterValue(loginName, false) + ")",
			- 1, nbrMemberGroupLevelsToLoad);
	
		if (status.isSuccessful()) {
			upList = (UserProfileList) status.getResult();
			if ((upList != null) && (upList.size() > 0))
			{
				up = (UserProfileInfo) upList.get(0);
				returnStatus.setSuccess(true);
				returnStatus.setResult(up);
			}
		} else {
			returnStatus.addStatus(status);
			returnStatus.setSuccess(false);
		}
		return returnStatus;
	}

	/**
	 * Searches the user base and converts entries into UserProfileInfo, in the order the server
	 * returns them. A maxResults of zero or less means no limit. Otherwise conversion stops once
	 * that many profiles are collected. Any conversion failure aborts and returns its status.
	 */
	private Status getUserProfiles(String filter, int maxResults, int nbrMemberGroupLevelsToLoad) {
		Status status = new Status();
		LdapUtilFactoryRegistry tmp = new LdapUtilFactoryRegistry();
		ILdapGetEntries app = LdapUtilFactoryRegistry
			.getLdapFactoryNetscape().getLdapGetEntryUtil();
		m_logger.debug("Created app: " + app.getClass().getName());

		app.setHost(getHost());
		app.setPort(getPort());
        app.setConnectionPool(getConnectionPool());
		String authid = "";   	
		if(getAuthId() != null)
			authid = getAuthId();	
		
		String authpw = "";
		if(getAuthPassword() != null)
			authpw = getAuthPassword();
			
		// The credentials read from getAuthId and getAuthPassword are overwritten, so every user
		// search binds as the system user.
		authid = getLdapSystemUserDN();				
		authpw = getLdapSystemUserPassword();
		
		m_logger.debug("Setting app authDN to: " + authid);
		app.setAuthDN(authid);
		m_logger.debug("Setting app authPassword");
		app.setAuthPassword(authpw);
		app.setBase(getUserBase());
		// subtree scope
		app.setScope(2);
		// The caller's filter is wrapped in "(&...)". This lets callers pass several terms side by
		// side, such as the base filter followed by an OR list, and still get a valid conjunction.
		StringBuffer strFilter = new StringBuffer("(&");
		strFilter.append(filter);
		strFilter.append(")");
		app.setFilter(strFilter.toString());
		String[] attr = getAllUserAttributes();
		app.setAttributes(attr);
		LDAPSortKey sortKey = new LDAPSortKey(LdapConstants.USER_ATTR_LASTNAME);
		LDAPSortControl lastnameSortControl = new LDAPSortControl(sortKey, false);
		sortKey = new LDAPSortKey(LdapConstants.USER_ATTR_FIRSTNAME);
		LDAPSortControl firstnameSortControl = new LDAPSortControl(sortKey, false);
		sortKey = new LDAPSortKey(LdapConstants.USER_ATTR_UID);
		LDAPSortControl uidSortControl = new LDAPSortControl(sortKey, false);
		// Only the uid sort is sent, and as non-critical, so an unsupported sort still returns
		// results.
		LDAPSortControl[] sc = new LDAPSortControl[1];
		sc[0] = uidSortControl;
		app.setSortControl(sc);
		List entries = new Vector();
		Map attributes = null;
		
		UserProfileList userProfiles = new UserProfileList();
		try {

			entries = (Vector) app.getEntries();
			Iterator it = null;
			it = entries.iterator();
			
			Status userProfileAttrStatus = new Status();
			UserProfileInfo user = null;
			while (it.hasNext() && (maxResults <= 0 || userProfiles.size() < maxResults))
			{
				attributes = (Map) it.next();
				userProfileAttrStatus = loadUserProfileFromAttributes(attributes, nbrMemberGroupLevelsToLoad);
				if(!userProfileAttrStatus.isSuccessful())
				{
					return userProfileAttrStatus;
				}
				user = (UserProfileInfo) userProfileAttrStatus.getResult();
				user.clearChangeRepository();
				userProfiles.add(user);
			}
			status.setSuccess(true);
			status.setResult(userProfiles);
			return status;

		} catch (LdapUtilException e)
		{
			setLDAPErrors(e, status);
		}

		return status;
	}

	/**
	 * Applies membership changes first, then rewrites the user's attributes. Membership failures
	 * mark the status failed, but the attribute modify is still attempted, and the final status
	 * then reports error 135.
	 */
	private Status updateUser(UserProfileInfo up) {
		Status status = new Status();
		LdapUtilFactoryRegistry tmp = new LdapUtilFactoryRegistry();
		ILdapModifyEntries app = LdapUtilFactoryRegistry
			.getLdapFactoryNetscape().getLdapModifyEntryUtil();
		app.setHost(getHost());
		app.setPort(getPort());
		
		String authid = "";   	
		if(getAuthId() != null)
			authid = getAuthId();	
	
		String authpw = "";
		if(getAuthPassword() != null)
			authpw = getAuthPassword();
			
		m_logger.debug("Setting app authDN to: " + authid);
		app.setAuthDN(authid);
		m_logger.debug("Setting app authPassword");
		app.setAuthPassword(authpw);
		app.setConnectionPool(getConnectionPool());
		app.setDN(getAttrForRDN() + "=" + up.getLoginName() + "," + getUserBase());
		
		UserGroupList userGroupList = up.getMemberUserGroups();
		UserGroupInfo ug = null;
		if(!(userGroupList == null)){
		   // Groups removed from the profile's list are unlinked one by one through
		   // deleteUserFromUserGroup.
		   List removedUserGroupList = userGroupList.getRemovedObjects();
		    if(removedUserGroupList != null 
			    && removedUserGroupList.size() > 0){
			  Iterator it = removedUserGroupList.iterator();
			    while(it.hasNext()){
			        ug = (UserGroupInfo) it.next();
			        Status grpStatus = deleteUserFromUserGroup(up.getLoginName(),ug.getGroupId());
			        if (!grpStatus.isSuccessful()) {
			            status.addStatus(grpStatus);
			            status.setSuccess(false);
			        }
		       }
		    }
		    Iterator it = userGroupList.iterator();
		    while(it.hasNext()){
		       ug = (UserGroupInfo)it.next();
		       // Only groups flagged as new (modify status 1) are assigned. Unchanged groups in
		       // the list are left alone.
		       if(ug.getModifyStatus() == 1){
			  Status grpStatus = assignUserToUserGroup(up.getLoginName(),ug.getGroupId());
			  if (!grpStatus.isSuccessful()) {
			      status.addStatus(grpStatus);
			      status.setSuccess(false);
			  }
		       }
	    	    }
		}
		
		HashMap userAttributes = new HashMap();
		Vector fname = new Vector();
		fname.addElement(up.getFirstName());
		userAttributes.put(LdapConstants.USER_ATTR_FIRSTNAME, fname);
		Vector lname = new Vector();
		lname.addElement(up.getLastName());
		userAttributes.put(LdapConstants.USER_ATTR_LASTNAME, lname);
		Vector employeeNbr = new Vector();
		if (up.getEmployeeNbr() != null) {
			employeeNbr.addElement(up.getEmployeeNbr());
			userAttributes.put(LdapConstants.USER_ATTR_EMPLOYEENUMBER,
				employeeNbr);
		}
		Vector activeStatus = new Vector();
		if (!up.isActive()) {
			activeStatus.add(LdapConstants.USER_VALUE_ACTIVESTATUS_NEGATIVE);
			userAttributes.put(LdapConstants.USER_ATTR_ACTIVESTATUS,
				activeStatus);
		}
		Vector busPhone = new Vector();
		// Unlike add, phone and email are written whenever non-null, so an empty string is sent to
		// the directory as the value.
		if (up.getBusinessPhone() != null) {
			busPhone.addElement(up.getBusinessPhone());
			userAttributes.put(LdapConstants.USER_ATTR_WORKPHONE, busPhone);
		}
		Vector email = new Vector();
		if (up.getEmail() != null) {
			email.addElement(up.getEmail());
			userAttributes.put(LdapConstants.USER_ATTR_EMAIL, email);
		}
		Vector dateOfBirth = new Vector();
		// Dates are written only when present and valid. Otherwise the attribute is left out of
		// the modify map.
		if ((up.getDateOfBirth() != null) && (up.getDateOfBirth().isValid())) {
			dateOfBirth.add(up.getDateOfBirth().getDateTimeAsString(
				AbstractLDAPServices.LDAP_DATE_FORMAT));
			userAttributes.put(LdapConstants.USER_ATTR_DATEOFBIRTH,
				dateOfBirth);
		}
		Vector effStartDate = new Vector();
		if ((up.getEffStartDate() != null) && (up.getEffStartDate().isValid())) {
			effStartDate.add(up.getEffStartDate().getDateTimeAsString(
				AbstractLDAPServices.LDAP_DATE_FORMAT));
			userAttributes.put(LdapConstants.USER_ATTR_ACTIVESTARTDATE,
				effStartDate);
		}
		Vector effEndDate = new Vector();
		if ((up.getEffEndDate() != null) && (up.getEffEndDate().isValid())) {
			effEndDate.add(up.getEffEndDate().getDateTimeAsString(
				AbstractLDAPServices.LDAP_DATE_FORMAT));
			userAttributes.put(LdapConstants.USER_ATTR_ACTIVEENDDATE,
				effEndDate);
		}
		String pwd = up.getPassword();
		// The changed flag is recomputed only for a password longer than one character after
		// trimming. For shorter or null passwords, the existing flag on the profile decides.
		if ((pwd != null) && (pwd.trim().length() > 1) )
		{
		 	//assumes that if user doesn't change the password, the webpage will 
		 	//display a default password value.
		    if (pwd.equals(HtmlConstants.FIELD_DUMMY_PASSWORD)) {
			    up.setChangedPassword(false);
		    } else {
			    up.setChangedPassword(true);
		    }
		}
		
		if (up.isChangedPassword()) {
			Vector passwrd = new Vector();
			
			if (up.getPassword() != null) {
				Vector currentPass = new Vector();
				currentPass.add(up.getPassword());
				userAttributes.put(LdapConstants.USER_ATTR_USERPASSWORD, currentPass);
				// A password change switches the bind to the system user for the whole modify,
				// including the name and other attributes, replacing the credentials set earlier.
				m_logger.warn("Performing user update as Directory Manager on behalf of userId: " + authid);
				authid = getLdapSystemUserDN();				
				authpw = getLdapSystemUserPassword();
				app.setAuthDN(authid);
				app.setAuthPassword(authpw);
			}
		}
		app.setAttributeSet(userAttributes);
		try {
			app.modifyAttribute();
		} catch(LdapUtilException e){
			Vector v = new Vector();
			status.setSuccess(false);
			// Only a password rejected by history gets its own error, 1119. Every failure,
			// including that one, also ends with error 135 below.
			if (e.isPasswordInHistory()) {
                status.addError(1119, v);
            }
		}

		
	Vector infoMsg = new Vector();
		Vector errMsg = new Vector();
		
		
		if (status.isSuccessful()) {
			status.setSuccess(true);
			status.addInformationalMessage(125, infoMsg);			
		} else {
			status.setSuccess(false);
			status.addError(135,errMsg);
		}
		return status;
	}

	/**
	 * Replaces a group's description, display name and, when non-empty, its full member list. The
	 * member list is built from the group object's assigned users followed by its assigned
	 * subgroups as DNs.
	 */
	private Status updateUserGroup(UserGroupInfo ug) {
		m_logger.debug("Enter ... ");
		LdapUtilFactoryRegistry tmp = new LdapUtilFactoryRegistry();
		ILdapModifyEntries app = LdapUtilFactoryRegistry
			.getLdapFactoryNetscape().getLdapModifyEntryUtil();
		Status status = new Status();
		app.setHost(getHost());
		app.setPort(getPort());
		
		Enumeration objClassEnum = null;
		String userGrpDn = getUserGroupCreationBase();
		String userBase = getUserBase();
		String RDNAttr = getAttrForRDN();		
		String authid = "";   	
		if(getAuthId() != null)
			authid = getAuthId();	
		
		String authpw = "";
		if(getAuthPassword() != null)
			authpw = getAuthPassword();
			
		m_logger.debug("Setting app authDN to: " + authid);
		app.setAuthDN(authid);
		m_logger.debug("Setting app authPassword");
		app.setAuthPassword(authpw);		
	        app.setConnectionPool(getConnectionPool());		
		app.setDN(getAttrForRDN() + "=" + ug.getGroupId() + "," + userGrpDn);
		Hashtable hash = new Hashtable();
		Vector descVector = new Vector();
		descVector.add(ug.getDescription());
		hash.put(LdapConstants.USERGROUP_ATTR_DESCRIPTION,
			descVector);
		Vector dispVector = new Vector();		
		dispVector.add(ug.getDisplayName());
		hash.put(LdapConstants.USERGROUP_ATTR_DISPLAYNAME,
			dispVector);
			
		Vector uniqueMemberVector = new Vector();
		UserProfileList users = null;
		// Membership comes entirely from the in-memory lists. Members not loaded into ug are
		// absent from the new value list.
		users = ug.getAssignedUsers();
		if (users != null) {
			for (Iterator it = users.iterator(); it.hasNext();) {
				UserProfileInfo up = (UserProfileInfo) it.next();
				uniqueMemberVector.add(RDNAttr + "=" + up.getLoginName()
					+ "," + userBase);
			}
		}
		
		UserGroupList groups = null;
		groups = ug.getAssignedUserGroups();
		if (groups != null) {
			for (Iterator it = groups.iterator(); it.hasNext();) {
				UserGroupInfo userGroup = (UserGroupInfo) it.next();
				uniqueMemberVector.add(RDNAttr + "=" + userGroup.getGroupId()
					+ "," + userGrpDn);
			}
		}
		// uniqueMember is only modified when at least one member is assigned
		if ( uniqueMemberVector != null	&& uniqueMemberVector.size() > 0)
		{
			hash.put(LdapConstants.USERGROUP_ATTR_UNIQUEMEMBER,
				uniqueMemberVector);
		}
		app.setAttributeSet(hash);

		try {
			app.modifyAttribute();
			status.setSuccess(true);
			Vector params = new Vector();
			params.add(ug.getGroupId());
			// Success adds message 126 naming the group. Failures are mapped by setLDAPErrors.
			status.addInformationalMessage(126, params);			
		} catch (LdapUtilException e) {
			setLDAPErrors(e, status);
		}
        
		return status;
	}

	
	/**
	 * Attribute names requested on every user search. loadUserProfileFromAttributes reads only
	 * some of them, and the others are fetched but ignored.
	 */
	private String[] getAllUserAttributes() {
		String[] ATTRS =
		{
			LdapConstants.USER_ATTR_COMMONNAME,
			LdapConstants.USER_ATTR_EMAIL,
			LdapConstants.USER_ATTR_UID,
			LdapConstants.USER_ATTR_USERPASSWORD,
			LdapConstants.USER_ATTR_USERLOGINPASSWORD,
			LdapConstants.USER_ATTR_CHANGEPASSWORDFLAG,
			LdapConstants.USER_ATTR_DATEOFBIRTH,
			LdapConstants.USER_ATTR_ACTIVESTATUS,
			LdapConstants.USER_ATTR_ACTIVEENDDATE,
			LdapConstants.USER_ATTR_ACTIVESTARTDATE,
			LdapConstants.USER_ATTR_FIRSTNAME,
			LdapConstants.USER_ATTR_MIDDLENAME,
			LdapConstants.USER_ATTR_LASTNAME,
			LdapConstants.USER_ATTR_EMPLOYEENUMBER,
			LdapConstants.USER_ATTR_PHOTOGRAPH,
			LdapConstants.USER_ATTR_JOBTITLE,
			LdapConstants.USER_ATTR_DEPARTMENT,
			LdapConstants.USER_ATTR_MANAGER,
			LdapConstants.USER_ATTR_HIREDATE,
			LdapConstants.USER_ATTR_DISPLAYNAME,
			LdapConstants.USER_ATTR_MAIDENNAME,
			LdapConstants.USER_ATTR_DATEOFBIRTH,
			LdapConstants.USER_ATTR_LANGUAGE,
			LdapConstants.USER_ATTR_WORKPHONE,
			LdapConstants.USER_ATTR_HOMEPHONE,
			LdapConstants.USER_ATTR_MOBILEPHONE,
			LdapConstants.USER_ATTR_PAGER,
			LdapConstants.USER_ATTR_FAX,
			LdapConstants.USER_ATTR_STREET,
			LdapConstants.USER_ATTR_CITY,
			LdapConstants.USER_ATTR_STATE,
			LdapConstants.USER_ATTR_POSTALCODE,
			LdapConstants.USER_ATTR_COUNTRY,
			LdapConstants.USER_ATTR_HOMEPOSTALADDRESS,
			LdapConstants.SHARED_ATTR_CREATEDBY,
			LdapConstants.SHARED_ATTR_CREATEDDATE,
			LdapConstants.SHARED_ATTR_UPDATEDBY,
			LdapConstants.SHARED_ATTR_UPDATEDDATE };
		return ATTRS;
	}
	/**
	 * Attribute names requested on every group search. They match the keys that
	 * loadUserGroupFromAttributes reads.
	 */
	private String[] getAllUserGroupAttributes() {
		String[] ATTRS =
		{
			LdapConstants.USERGROUP_ATTR_COMMONNAME,
			LdapConstants.USERGROUP_ATTR_DESCRIPTION,
			LdapConstants.USERGROUP_ATTR_DISPLAYNAME,
			LdapConstants.USERGROUP_ATTR_OWNER,
			LdapConstants.USERGROUP_ATTR_UNIQUEMEMBER,
			LdapConstants.USERGROUP_ATTR_VISIBLE,
			LdapConstants.SHARED_ATTR_CREATEDBY,
			LdapConstants.SHARED_ATTR_CREATEDDATE,
			LdapConstants.SHARED_ATTR_UPDATEDBY,
			LdapConstants.SHARED_ATTR_UPDATEDDATE };
		return ATTRS;
	}
}
