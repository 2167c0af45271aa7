package com.norvivo.core.security.ejb;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.services.exception.SystemException;
import com.norvivo.core.security.bh.ISecurityBusinessHandler;
import com.norvivo.core.security.bh.SecurityBusinessHandler;
import com.norvivo.core.security.info.AccessControlList;
import com.norvivo.core.security.info.AccessControlSearchInfo;
import com.norvivo.core.security.info.PrivilegeInfo;
import com.norvivo.core.security.info.PrivilegeList;
import com.norvivo.core.security.info.PrivilegeSearchInfo;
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

import java.rmi.RemoteException;

import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * Every business method follows the same shape: it delegates to the handler, and on any exception
 * it marks the transaction rollback-only and rethrows the exception wrapped in an
 * ApplicationException.
 */
public class SecurityServiceBean implements SessionBean{

    /** private SessionContext m_sessionContext
     *
     */
    private SessionContext m_sessionContext = null;
    /** private SecurityBusinessHandler securityBH, created on first use
     *
     */
    private SecurityBusinessHandler securityBH;

    /** Method ejbCreate.
     */
    public void ejbCreate() {
    }

    /** Method ejbActivate.
     */
    public void ejbActivate() {
    }

    /** Method ejbPassivate.
     * @throws EJBException
     * @throws RemoteException
     */
    public void ejbPassivate() throws EJBException, RemoteException {
    }

    /** Method ejbRemove.
     * @throws EJBException
     * @throws RemoteException
     */
    public void ejbRemove() throws EJBException, RemoteException {
    }

    /** Method setSessionContext.
     * @param ctx
     * @throws RemoteException
     */
    public void setSessionContext(SessionContext ctx) throws RemoteException {
        // The context is kept for setRollbackOnly in the error paths; a business method that fails
        // before the container calls this method would throw a NullPointerException there.
        this.m_sessionContext = ctx;
    }

    /** Method getSecurityBusinessHandler.
     * @return ISecurityBusinessHandler
     * @throws SystemException
     * @throws ApplicationException
     */
    private ISecurityBusinessHandler getSecurityBusinessHandler() throws SystemException, ApplicationException
    {
        // The handler is created lazily, once per bean instance, and reused for later calls on
        // that instance; the container's one-thread-per-instance rule for session beans keeps this
        // unsynchronized check race-free.
        if (securityBH == null)
            securityBH = new SecurityBusinessHandler();
        return securityBH;
    }

    /** Method authenticateUser.
     * @param loginName
     * @param userPassword
     * @return AuthenticationStatus
     * @throws ApplicationException
     * @throws SystemException
     */
    public AuthenticationStatus authenticateUser(String loginName, String userPassword) throws ApplicationException, SystemException {
        AuthenticationStatus status = null;
        try {
            // Failed authentication reported inside the returned status does not reach this catch;
            // only thrown exceptions roll back and are wrapped.
            status = getSecurityBusinessHandler().authenticateUser(loginName, userPassword);
        } catch (Exception e) {
            try {
                // setRollbackOnly throws IllegalStateException when the method runs with no
                // transaction context; that case is ignored so the original failure is still
                // reported.
                m_sessionContext.setRollbackOnly();
            } catch (IllegalStateException is) {
            }
            // Checked and unchecked exceptions are both wrapped the same way, so callers only ever
            // get ApplicationException, never SystemException, even though it is declared.
            throw new ApplicationException(e);
    	}
        return status;
    }

    /** Method saveUserGroup.
     * @param userGroup
     * @param currentUserProfile
     * @return UserGroupInfo
     * @throws ApplicationException
     * @throws SystemException
     */
    public UserGroupInfo saveUserGroup(UserGroupInfo userGroup , UserProfileInfo currentUserProfile) throws ApplicationException, SystemException {

        UserGroupInfo returnGroup = null;
        try {
            // If the handler fails partway through a save, the rollback mark keeps the container
            // from committing partial writes.
            returnGroup= getSecurityBusinessHandler().saveUserGroup(userGroup, currentUserProfile);
        } catch (Exception e) {
            try {
                m_sessionContext.setRollbackOnly();
            } catch (IllegalStateException is) {
            }
            throw new ApplicationException(e);
    	}
        return returnGroup;
    }

    /** Method saveUserProfile.
     * @param userProfile
     * @param currentUserProfile
     * @return UserProfileInfo
     * @throws ApplicationException
     * @throws SystemException
     */
    public UserProfileInfo saveUserProfile(UserProfileInfo userProfile, UserProfileInfo currentUserProfile) throws ApplicationException, SystemException {
        UserProfileInfo returnProfile = null;
        try {
            returnProfile= getSecurityBusinessHandler().saveUserProfile(userProfile, currentUserProfile);
        } catch (Exception e) {
            try {
                m_sessionContext.setRollbackOnly();
            } catch (IllegalStateException is) {
            }
            throw new ApplicationException(e);
    	}
        return returnProfile;
    }

    /** Method savePrivilege.
     * @param priv
     * @param currentUserProfile
     * @return PrivilegeInfo
     * @throws ApplicationException
     * @throws SystemException
     */
    public PrivilegeInfo savePrivilege(PrivilegeInfo priv, UserProfileInfo currentUserProfile) throws ApplicationException, SystemException {
        try {
            return getSecurityBusinessHandler().savePrivilege(priv, currentUserProfile);
        } catch (Exception e) {
            try {
                m_sessionContext.setRollbackOnly();
            } catch (IllegalStateException is) {
            }
            throw new ApplicationException(e);
    	}
    }

    /** Method getUserProfile.
     * @param loginName
     * @param currentUserProfile
     * @return UserProfileInfo
     * @throws ApplicationException
     * @throws SystemException
     */
    public UserProfileInfo getUserProfile(String loginName,UserProfileInfo currentUserProfile)
    throws ApplicationException, SystemException{
        UserProfileInfo businessInfo = null;

        try {
            businessInfo = getSecurityBusinessHandler().getUserProfile(loginName, currentUserProfile);
        }
        catch (Exception e) {
            try {
                // Read-only calls also mark the transaction rollback-only on failure, which aborts
                // any enclosing transaction the caller started.
                m_sessionContext.setRollbackOnly();
            } catch (IllegalStateException is) {
            }
            throw new ApplicationException(e);
    	}
        return businessInfo;
    }

    /** Method getUserGroup.
     * @param groupId
     * @param currentUserProfile
     * @return UserGroupInfo
     * @throws ApplicationException
     * @throws SystemException
     */
    public UserGroupInfo getUserGroup(String groupId, UserProfileInfo currentUserProfile) throws ApplicationException, SystemException
    {
        try {
            return getSecurityBusinessHandler().getUserGroup(groupId,currentUserProfile);
        }catch (Exception e) {
            try {
                m_sessionContext.setRollbackOnly();
            } catch (IllegalStateException is) {
            }
            throw new ApplicationException(e);
    	}
    }

    /** Method getPrivilege.
     * @param privilegeId
     * @param currentUserProfile
     * @return PrivilegeInfo
     * @throws ApplicationException
     * @throws SystemException
     */
    public PrivilegeInfo getPrivilege(Integer privilegeId, UserProfileInfo currentUserProfile) throws ApplicationException, SystemException{
        PrivilegeInfo businessInfo = null;
        try {
            businessInfo= getSecurityBusinessHandler().getPrivilege(privilegeId, currentUserProfile);
        } catch (Exception e) {
            try {
                m_sessionContext.setRollbackOnly();
            } catch (IllegalStateException is) {
            }
            throw new ApplicationException(e);
    	}
        return businessInfo;
    }

    /** Method searchForGroup.
     * @param searchInfo
     * @param currentUserProfile
     * @return UserGroupList
     * @throws ApplicationException
     * @throws SystemException
     */
    public UserGroupList searchForGroup(UserGroupSearchInfo searchInfo, UserProfileInfo currentUserProfile) throws ApplicationException, SystemException {
        // This local is never read, because the result is returned directly from the try block.
        UserGroupList groups = null;
        try {
            return getSecurityBusinessHandler().searchForGroup(searchInfo, currentUserProfile);
        } catch (Exception e) {
            try {
                m_sessionContext.setRollbackOnly();
            } catch (IllegalStateException is) {
            }
            throw new ApplicationException(e);
    	}
    }

    /** Method searchForUser.
     * @param searchInfo
     * @param currentUserProfile
     * @return UserProfileList
     * @throws ApplicationException
     * @throws SystemException
     */
    public UserProfileList searchForUser(UserProfileSearchInfo searchInfo, UserProfileInfo currentUserProfile) throws ApplicationException, SystemException {
        try {
        return getSecurityBusinessHandler().searchForUser(searchInfo, currentUserProfile);
        } catch (Exception e) {
            try {
                m_sessionContext.setRollbackOnly();
            } catch (IllegalStateException is) {
            }
            throw new ApplicationException(e);
		}
    }

    /** Method searchForPrivilege.
     * @param searchInfo
     * @param currentUserProfile
     * @return PrivilegeList
     * @throws ApplicationException
     * @throws SystemException
     */
    public PrivilegeList searchForPrivilege(PrivilegeSearchInfo searchInfo, UserProfileInfo currentUserProfile) throws ApplicationException, SystemException {
        // This local is never read; the shared handler from getSecurityBusinessHandler is used.
        SecurityBusinessHandler businessHandler = null;
        try {
             return getSecurityBusinessHandler().searchForPrivilege(searchInfo, currentUserProfile);
        } catch (Exception e) {
            try {
                m_sessionContext.setRollbackOnly();
            } catch (IllegalStateException is) {
            }
            throw new ApplicationException(e);
		}
    }

    /** Method changeUserPassword.
     * @param loginName
     * @param userPassword
     * @param oldPassword
     * @throws SystemException
     * @throws ApplicationException
     */
    public void changeUserPassword(String loginName, String userPassword, String oldPassword) throws SystemException, ApplicationException {
        try {
            // The handler receives the new and old passwords in that order, matching the parameter
            // order here rather than old before new.
            getSecurityBusinessHandler().changeUserPassword(loginName, userPassword, oldPassword);
        } catch (Exception e) {
            try {
                m_sessionContext.setRollbackOnly();
            } catch (IllegalStateException is) {
            }
            throw new ApplicationException(e);
		}
    }

    /**
     * This will retrieve the target info for the passed in target id.
     * @param id The target id.
     * @return  TargetInfo object with the matching target id.
     * @throws ApplicationException
     */
    public TargetInfo getTarget(Integer id)
            throws ApplicationException {
        try {
            return getSecurityBusinessHandler().getTarget(id);
        } catch (Exception e) {
        try {
            // Same rollback-and-wrap pattern as the other methods, with only the formatting
            // differing.
            m_sessionContext.setRollbackOnly();
        } catch (IllegalStateException is) {}
            throw new ApplicationException(e);}
    }

    /**
     * This will search for a target based on the search info bean.
     * @param searchInfo The target search info.
     * @return Returns a TargetList matching the search parms.
     * @throws ApplicationException
     */
    public TargetList searchForTarget(TargetSearchInfo searchInfo)
            throws ApplicationException {
        try {
            return getSecurityBusinessHandler().searchForTarget(searchInfo);
        } catch (Exception e) {
        try {
            m_sessionContext.setRollbackOnly();
        } catch (IllegalStateException is) {}
            throw new ApplicationException(e);}
    }

    /**
     * This will save the target info.
     * @param info The target info.
     * @return Returns the saved TargetInfo object.
     * @throws ApplicationException
    */
    public TargetInfo saveTarget(TargetInfo info) throws ApplicationException {
        TargetInfo returnInfo = null;
        try {
            returnInfo= getSecurityBusinessHandler().saveTarget(info);
        } catch (Exception e) {
            try {
                m_sessionContext.setRollbackOnly();
            } catch (IllegalStateException is) {
            }
            throw new ApplicationException(e);
    	}
        return returnInfo;
    }

    /**
     * This will delete the target info.
     * @param info Target info.
     * @throws ApplicationException
     */
    public void deleteTarget(TargetInfo info) throws ApplicationException {
        try {
            getSecurityBusinessHandler().deleteTarget(info);
        } catch (Exception e) {
            try {
                m_sessionContext.setRollbackOnly();
            } catch (IllegalStateException is) {
            }
        throw new ApplicationException(e);
    	}
    }

    /**
     * This will search for access control based on the search info bean.
     * @param search The AccessControlSearchInfo bean.
     * @return Returns the AccessControlList obtained from searching.
     * @throws ApplicationException
     */
    public AccessControlList searchAccessControl(AccessControlSearchInfo search)
        throws ApplicationException {
		try {
			// A null list from the handler is passed back to the caller unchanged.
			return getSecurityBusinessHandler().searchAccessControl(search);
		} catch (Exception e) {
            try {
                m_sessionContext.setRollbackOnly();
            } catch (IllegalStateException is) {
            }
            throw new ApplicationException(e);}
    }

    /**
     * This will save the access control list.
     * @param acl Access Control List.
     * @param roleName The name of the role.
     * @param roleType The type of the role.
     * @throws ApplicationException
     */
    public void saveAccessControlList(AccessControlList acl, String roleName, String roleType)
    throws ApplicationException {
        try {
            // The whole list is saved in one handler call, so on failure the rollback mark covers
            // every entry in it.
            getSecurityBusinessHandler().saveAccessControlList(acl, roleName, roleType);
		} catch (Exception e) {
            try {
                m_sessionContext.setRollbackOnly();
            } catch (IllegalStateException is) {
            }
            throw new ApplicationException(e);
        }

    }
}
