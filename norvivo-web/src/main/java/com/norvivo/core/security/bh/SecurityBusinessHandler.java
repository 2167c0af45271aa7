/*
 * Combines an LDAP directory with a database DAO to handle login checks, password changes, user
 * and group profiles, privileges, targets and access-control lists. The constructor gets the DAO
 * manager, then builds the directory service and the "security" DAO, and fails with
 * SystemException if either step throws. Profiles and groups are read from the directory and then
 * given their access-control data from the database. Group saves write the directory first, then
 * the database, then reread the result. Searches with access-control criteria first ask the
 * database for matching role names, then narrow the directory search to those names.
 */
package com.norvivo.core.security.bh;

import com.norvivo.core.common.dao.CoreDaoConfig;
import com.norvivo.core.common.properties.ConfigProperties;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.services.exception.SystemException;
import com.norvivo.core.ldap.ILdapGetEntries;
import com.norvivo.core.ldap.LdapUtilFactoryRegistry;
import com.norvivo.core.security.dao.ISecurityDao;
import com.norvivo.core.security.info.AccessControlList;
import com.norvivo.core.security.info.AccessControlSearchInfo;
import com.norvivo.core.security.info.PrivilegeInfo;
import com.norvivo.core.security.info.PrivilegeList;
import com.norvivo.core.security.info.PrivilegeSearchInfo;
import com.norvivo.core.security.info.RoleInfo;
import com.norvivo.core.security.info.TargetInfo;
import com.norvivo.core.security.info.TargetList;
import com.norvivo.core.security.info.TargetSearchInfo;
import com.norvivo.core.security.info.UserGroupInfo;
import com.norvivo.core.security.info.UserGroupList;
import com.norvivo.core.security.info.UserGroupSearchInfo;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.core.security.info.UserProfileList;
import com.norvivo.core.security.info.UserProfileSearchInfo;
import com.norvivo.core.security.ldap.AuthenticationStatus;
import com.norvivo.core.security.ldap.LDAPServices;
import com.norvivo.core.security.ldap.UserVaultLDAPServices;
import com.norvivo.core.security.sh.SecurityServiceHelper;
import com.ibatis.dao.client.DaoManager;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.naming.directory.SearchControls;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Every instance holds one directory service and one DAO, both set in the constructor; every
 * business method below assumes both are non-null.
 */
public class SecurityBusinessHandler implements ISecurityBusinessHandler {
	private static Log m_logger = LogFactory.getLog(SecurityBusinessHandler.class);			
    /**
     * Directory access used for passwords, group and profile reads and writes, searches, and
     * saving profiles built from the user vault.
     */
    private LDAPServices m_ldapServices;
    /**
     * Set by init and used only in the constructor to look up securityDao.
     */
    private DaoManager daoManager;
    /**
     * Database side: access-control lists, privileges, targets and the stored part of users and
     * groups.
     */
    private ISecurityDao securityDao;

    /**
     * Must run before the DAO lookup in the constructor, which would otherwise call getDao on a
     * null manager.
     */
    private void init(){
        daoManager = CoreDaoConfig.getDaomanager();            
    }
    
	/**
	 * Each of the two service setups has its own try, so the logged message names the part that
	 * failed before the cause is rethrown as SystemException.
	 */
	public SecurityBusinessHandler() throws SystemException, ApplicationException {
		init();
        try{
            m_ldapServices =  new LDAPServices();
        } catch (Exception e){
        	m_logger.error("Error initializing LDAPServices. ", e);
            throw new SystemException(e);
        }
        try{
            // The DAO is looked up by its interface together with the "security" context name
            // given to the manager.
            securityDao = (ISecurityDao)daoManager.getDao(ISecurityDao.class, "security");
        } catch (Exception e){
        	m_logger.error("Error initializing ISecurityDao. ", e);
            throw new SystemException(e);
        }
	}
	
    /**
     * Authenticates a user against the user vault
     * @param loginName
     * @param userPassword
     * @return the authentication status, with a true/false result
     */
    @Override
    public AuthenticationStatus authenticateUser(String loginName, String userPassword)
    throws ApplicationException
    {
    	// A new UserVaultLDAPServices is created on every call, so no connection state is kept
    	// between logins; any exception from it is wrapped in ApplicationException.
    	try {
    				// Authenticate using the user vault LDAP services
    				UserVaultLDAPServices userVault = new UserVaultLDAPServices();
    				AuthenticationStatus returnStatus = userVault.authenticateUser(loginName, userPassword);
    				// The Boolean result is set to match isSuccessful, so callers that read either
    				// field see the same outcome.
    				if (returnStatus.isSuccessful())
    					returnStatus.setResult(Boolean.TRUE);
    				else
    					returnStatus.setResult(Boolean.FALSE);
    				
    				// Bypass the authentication when configured to do so
    				try {
	    	    		 String bypass = ConfigProperties.getPropAsString("CCANet.Bypass.Authentication");
	    	    		 if ( bypass != null &&
	    	    				 Boolean.parseBoolean(bypass) == true ) {
	    	    			 AuthenticationStatus status = new AuthenticationStatus();
	    	    			 status.setSuccess(true);
	    	    			 status.setResult(returnStatus.getResult());
	    	    			 return status;
	    	    		 }
    				} catch (Exception e) {
    				}
    				
    				return returnStatus;
    	}
        catch(Exception e)
        {
            throw new ApplicationException(e);
        }

    }

    @Override
    public void changeUserPassword(String loginName, String userPassword, String oldPassword) throws ApplicationException
    {       
        try
        {
        	// The three strings are forwarded in the same order this method receives them: login,
        	// new password, old password.
        	m_ldapServices.changePassword(loginName, userPassword, oldPassword);
        }
        catch(Exception t)
        {
            throw new ApplicationException(t);
        }           
    }

    @Override
    public UserGroupInfo saveUserGroup(UserGroupInfo userGroupInfo, UserProfileInfo currentUserProfile) throws ApplicationException
    {
        try
        {
            // the members, description and display name are the directory's, the access control the database's
            m_ldapServices.saveUserGroup(userGroupInfo, currentUserProfile);
            // Runs only if the directory save succeeded; if this database write then fails,
            // nothing here undoes the directory write.
            securityDao.saveGroup(userGroupInfo);
        }
        catch(Exception e)
        {
            m_logger.error(e);
            throw new ApplicationException("Error saving access control changes for group " + userGroupInfo.getGroupId() + " " + e.getMessage());				
        }
        // The group is reread after the save so the caller gets the merged directory and
        // access-control state; this call is outside the try, so its own ApplicationException
        // propagates unchanged.
        return getUserGroup(userGroupInfo.getGroupId(), currentUserProfile);
    }

    @Override
    public UserProfileInfo saveUserProfile(UserProfileInfo userProfile, UserProfileInfo currentUserProfile) throws ApplicationException
    {
        try
        {
            // Unlike saveUserGroup, this writes only to the database; the directory side of the
            // user is not written here.
            securityDao.saveUser(userProfile);
        }
        catch(Exception e)
        {
            m_logger.error(e);
            throw new ApplicationException("Error saving access control changes for user " + userProfile.getLoginName());				
        }
        // The reread goes through getUserProfile, so a user missing from the directory makes this
        // save end in that method's exception even though the database write succeeded.
        return getUserProfile(userProfile.getLoginName(), currentUserProfile);
    }

    @Override
    public PrivilegeInfo savePrivilege(PrivilegeInfo info, UserProfileInfo currentUserProfile) throws ApplicationException
    {
        try
        {
            return securityDao.savePrivilege(info);
        }
        catch(Exception e)
        {
            m_logger.error(e);
            throw new ApplicationException("Error saving access control changes for privilege " + info);				
        }
    }

    @Override
    public PrivilegeInfo getPrivilege(Integer privilegeId, UserProfileInfo currentUserProfile) throws ApplicationException
    {
        PrivilegeSearchInfo searchInfo = new PrivilegeSearchInfo();
        searchInfo.setPrivilegeId(privilegeId);
        PrivilegeList list;
        PrivilegeInfo priv=null;
        try
        {
            // The search is narrowed to the single id, and find then picks the entry carrying that
            // id out of the returned list.
            list = securityDao.searchForPrivilege(searchInfo);
            priv = list.find(privilegeId);
            return priv;
        }
        catch(Exception e)
        {
            m_logger.error(e);
            throw new ApplicationException("Unable to get privilege: " + privilegeId);	
        }
    }
    
	/**
	 * Looks up a login name in the user vault with the configured system account, copies selected
	 * attributes into a new profile, and stores that profile through the directory service.
	 */
	public UserProfileInfo loadOIDProfileFromVault(String loginName) throws ApplicationException
	{
			try {
					LdapUtilFactoryRegistry fr = new LdapUtilFactoryRegistry();
	                ILdapGetEntries app = fr.getLdapFactoryNetscape().getLdapGetEntryUtil();
	                String host = ConfigProperties.getPropAsString("LDAP_SERVER_HOST.USERVAULT");
	    			int port = ConfigProperties.getPropAsInt("LDAP_SERVER_PORT.USERVAULT");
	    			String systemUserDN = ConfigProperties.getPropAsString("LDAP_SYSTEM_USER_DN.USERVAULT");
	    			String systemUserPassword = ConfigProperties.getPropAsString("LDAP_SYSTEM_USER_PASSWORD.USERVAULT");
	    			String userBase =  ConfigProperties.getPropAsString("LDAP_USER_BASE_DN.USERVAULT");
	    			
	    			// Only these four attributes are requested, and each of them is read back in
	    			// the loop below.
	    			String[] attr = new String[] {"mail", "workforceID", "givenName", "sn"} ;
	    			
	    			StringBuffer strFilter = new StringBuffer("(&");
	    			strFilter.append("( cn=");
	    			// Escaping keeps characters in the login name, such as parentheses or
	    			// asterisks, from changing the structure of the filter.
	    			strFilter.append(escapeLdapFilterValue(loginName));
	    			strFilter.append(" ))");

	    			app.setHost(host);
	    			app.setPort(port);
	    			app.setAuthDN(systemUserDN);
	    			app.setAuthPassword(systemUserPassword);
	    			app.setBase(userBase);
	    			app.setScope(SearchControls.SUBTREE_SCOPE);
	    			app.setFilter(strFilter.toString());
	    			app.setAttributes(attr);

	    			UserProfileInfo newOIDProfile = new UserProfileInfo();
	    			newOIDProfile.setModifyStatus(1);
	    			newOIDProfile.setLoginName(loginName);
	    			newOIDProfile.setPassword("begin1");
	    			    			
	    			// The entries come back as a Vector of maps from attribute name to its values,
	    			// and the casts rely on that shape.
	    			Vector<Map<String, List<?>>> entries = (Vector<Map<String, List<?>>>) app.getEntries(); 
	    			Map<String, ?> attributes = null;	    			
	    			Iterator<Map<String, List<?>>> it = entries.iterator();
	    			
	    			// If several entries match, each later entry overwrites the fields the earlier
	    			// ones set. If none match, the profile keeps only the values set above.
	    			while (it.hasNext())
	    			{
	    				attributes = (Map<String, ?>) it.next();
	    				
	    				Vector<String> empNbrVect = (Vector<String>) attributes.get("workforceID");
	    	            // Each attribute arrives as a vector of values and only the first one is
	    	            // used; a missing or empty vector leaves that field unset.
	    	            if (empNbrVect != null && empNbrVect.size() > 0)
	    	            	newOIDProfile.setEmployeeNbr(empNbrVect.elementAt(0));
	    	            
	    	            Vector<String> givenNameVect = (Vector<String>) attributes.get("givenName");
	    	            if (givenNameVect != null && givenNameVect.size() > 0)
	    	            	newOIDProfile.setFirstName(givenNameVect.elementAt(0));
	    	            
	    	            Vector<String> snVect = (Vector<String>) attributes.get("sn");
	    	            if (snVect != null && snVect.size() > 0)
	    	            	newOIDProfile.setLastName(snVect.elementAt(0));
	    	            
	    	            Vector<String> emailVect = (Vector<String>) attributes.get("mail");
	    	            if (emailVect != null && emailVect.size() > 0)
	    	            	newOIDProfile.setEmail(emailVect.elementAt(0));	    				
	    				
	    			}
	    			
	    			// Saved with a null current profile, and the object returned by the directory
	    			// service replaces the local one.
	    			newOIDProfile = m_ldapServices.saveUserProfile(newOIDProfile, null);	    			
	    			return newOIDProfile;

			}catch(Exception e) {
				// Any failure, including a missing or non-numeric port property, is wrapped in
				// ApplicationException without being logged here.
				throw new ApplicationException(e);
			}
	}

    // Escapes the characters that carry meaning in an LDAP search filter
    private static String escapeLdapFilterValue(String value)
    {
        // Null passes through unchanged, so the caller's filter text then contains the word null.
        if (value == null)
            return null;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < value.length(); i++)
        {
            char c = value.charAt(i);
            // Each special character becomes a backslash followed by its two-digit hex code, and
            // all other characters are copied as they are; for example j(x)* becomes j\28x\29\2a.
            switch (c)
            {
                case '\\': sb.append("\\5c"); break;
                case '*': sb.append("\\2a"); break;
                case '(': sb.append("\\28"); break;
                case ')': sb.append("\\29"); break;
                case '\0': sb.append("\\00"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
    
    @Override
    public UserProfileInfo getUserProfile(String loginName, UserProfileInfo currentUserProfile) throws ApplicationException
    {
        // The directory lookup comes first, and a missing account stops here with a message that
        // names the login.
        UserProfileInfo userProfile = m_ldapServices.getUserProfile(loginName, currentUserProfile);
        if(userProfile == null)
        {
        	throw new ApplicationException("Please contact Helpdesk:  The following user account could not be found in OID: " + loginName);	
        }

        if(userProfile != null)
        {
            try
            {
                // The database fills in the access-control list for the profile that the directory
                // returned.
                userProfile = securityDao.loadAccessControlList(userProfile);
            }
            catch(Exception e)
            {
                m_logger.error(e);
                throw new ApplicationException("Unable to load UserProfileInfo access control list for user " + userProfile.getLoginName());				
            }
        }
        return userProfile;

    }
    
    @Override
    public UserGroupInfo getUserGroup(String groupId, UserProfileInfo currentUserProfile) throws ApplicationException
    {
        // Unlike getUserProfile, a group not found in the directory gives a null return instead of
        // an exception.
        UserGroupInfo userGroup = m_ldapServices.getUserGroup(groupId, currentUserProfile);
        if(userGroup != null)
        {
            try
            {
                userGroup = securityDao.loadAccessControlList(userGroup);
            }
            catch(Exception e)
            {
                m_logger.error(e);
                throw new ApplicationException("Unable to load UserProfileInfo access control list for group " + userGroup.getGroupId());				
            }
        }
        return userGroup;

    }
    
    @Override
    public UserGroupList searchForGroup(UserGroupSearchInfo searchInfo, UserProfileInfo currentUserProfile)throws ApplicationException
    {
        // The database is consulted only when the access-control part of the search actually
        // carries criteria.
        if(searchInfo.getAcSearch().isSearchCriteria())
        {
            try
            {
                AccessControlList acl = securityDao.searchAccessControl(searchInfo.getAcSearch());
                // When no group roles match, an empty list is returned without querying the
                // directory at all.
                if(acl.getRoleNameListByType(RoleInfo.ROLE_TYPE_GROUP).size() == 0)
                    return new UserGroupList();
                // The matching names are appended to the caller's own search object, so reusing
                // that object for another call carries these names forward.
                searchInfo.getGroupIdList().addAll(acl.getRoleNameListByType(RoleInfo.ROLE_TYPE_GROUP));
            }
            catch(Exception e)
            {
            }
        }
        return m_ldapServices.searchForGroup(searchInfo, currentUserProfile);
    }

    @Override
    public UserProfileList searchForUser(UserProfileSearchInfo searchInfo, UserProfileInfo currentUserProfile) throws ApplicationException
    {
        if(searchInfo.getAcSearch().isSearchCriteria())
        {
            try
            {
                AccessControlList acl = securityDao.searchAccessControl(searchInfo.getAcSearch());
                // Same filtering as searchForGroup, but keyed on user roles and login names.
                if(acl.getRoleNameListByType(RoleInfo.ROLE_TYPE_USER).size() == 0)
                    return new UserProfileList();
                searchInfo.getLoginNameList().addAll(acl.getRoleNameListByType(RoleInfo.ROLE_TYPE_USER));
            }
            catch(Exception e)
            {
            }
        }
        return m_ldapServices.searchForUser(searchInfo, currentUserProfile);
    }

    @Override
    public PrivilegeList searchForPrivilege(PrivilegeSearchInfo searchInfo,UserProfileInfo currentUserProfile) throws ApplicationException
    {
        try
        {
            // This method and the target, access-control and privilege wrappers below it log the
            // cause and rethrow it wrapped, keeping the original exception attached.
            return securityDao.searchForPrivilege(searchInfo);
        }
        catch(Exception e)
        {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }


    @Override
    public TargetInfo getTarget(Integer id) throws ApplicationException
    {
        try
        {
            // Fetched from the database only; no directory call is involved.
            return securityDao.getTarget(id);
        }
        catch(Exception e)
        {
            m_logger.error(e);
            throw new ApplicationException(e);			
        }
    }

    @Override
    public TargetList searchForTarget(TargetSearchInfo searchInfo) throws ApplicationException
    {
        try
        {
            return securityDao.searchForTarget(searchInfo);
        }
        catch(Exception e)
        {
            m_logger.error(e);
            throw new ApplicationException(e);			
        }
    }

    @Override
    public TargetInfo saveTarget(TargetInfo info) throws ApplicationException
    {
        try
        {
            return securityDao.saveTarget(info);
        }
        catch(Exception e)
        {
            m_logger.error(e);
            throw new ApplicationException(e);           	
        }
    }

    @Override
    public void deleteTarget(TargetInfo info) throws ApplicationException
    {
        try
        {
            securityDao.deleteTarget(info);
        }
        catch(Exception e)
        {
            m_logger.error(e);
            throw new ApplicationException(e);           	
        }
        
    }

    @Override
    public void saveAccessControlList(AccessControlList acl, String roleName, String roleType)throws ApplicationException
    {
        try
        {
            // The role name and type tell the DAO whose list is being stored, which is the same
            // pair the search methods read back by type.
            securityDao.saveAccessControlList(acl, roleName, roleType);
        }
        catch(Exception e)
        {
            m_logger.error(e);
            throw new ApplicationException(e);           	
        }
    }

    @Override
    public AccessControlList searchAccessControl(AccessControlSearchInfo search) throws ApplicationException
    {
        try
        {
            // Returns the DAO's list directly; searchForGroup and searchForUser call the same DAO
            // method for their filtering.
            return securityDao.searchAccessControl(search);
        }
        catch(Exception e)
        {
            m_logger.error(e);
            throw new ApplicationException(e);           	
        }

    }

    @Override
    public String getUserName(UserProfileSearchInfo userSearch)throws ApplicationException
    {
        String userName = null;
        // A fresh helper is used for each call, and the search runs with a null current profile.
        SecurityServiceHelper sh = new SecurityServiceHelper();
        UserProfileList userlist = null;
        UserProfileInfo userProfile = null;
        
        userlist = sh.searchForUser(userSearch,null);
        if(userlist != null &&
           userlist.getSize()>0)
        {
            // Only the first match is used, even when the search returns several.
            userProfile = (UserProfileInfo)userlist.get(0);
        }
        // There are three outcomes: no match gives "Name not found.", a match with both names
        // gives "First Last", and a match missing either name returns null.
        if(userProfile != null){
            if(userProfile.getFirstName()!=null &&
               userProfile.getLastName()!=null)
            {
                userName=userProfile.getFirstName()+" "+userProfile.getLastName();
            }
        }else{
            userName="Name not found.";
        }
        return userName;

    }
}
