package com.norvivo.core.security.ldap;

import com.norvivo.core.common.properties.ConfigProperties;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.ldap.ILdapLoginAuth;
import com.norvivo.core.ldap.LdapUtilFactoryRegistry;
import com.norvivo.core.ldap.exception.LdapUtilException;
import com.norvivo.core.ldap.exception.PasswordExpiredException;
import com.norvivo.core.ldap.exception.PasswordExpiringException;
import com.norvivo.core.ldap.util.LDAPConnectionPool;
import com.norvivo.core.security.info.UserGroupInfo;
import com.norvivo.core.security.info.UserGroupList;
import com.norvivo.core.security.info.UserGroupSearchInfo;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.core.security.info.UserProfileList;
import com.norvivo.core.security.info.UserProfileSearchInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import netscape.ldap.LDAPException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base of the LDAP services. Each subclass names its directory with getLDAPKey(); the settings of
 * that directory are the configuration properties suffixed with "." + key, for example
 * LDAP_SERVER_HOST.USERVAULT:
 * <ul>
 * <li>LDAP_SERVER_HOST, LDAP_SERVER_PORT: the directory server</li>
 * <li>LDAP_SYSTEM_USER_DN, LDAP_SYSTEM_USER_PASSWORD: the account the services bind with</li>
 * <li>LDAP_USER_BASE_DN: the container of the user entries</li>
 * <li>LDAP_USERGROUP_CREATION_BASE_DN, LDAP_USERGROUP_SEARCH_BASE_DN: where groups are created and
 * searched (the search base defaults to the creation base)</li>
 * <li>LDAP_ATTR_FOR_RDN: the naming attribute of users and groups (default cn)</li>
 * <li>LDAP_USER_OBJECT_CLASS, LDAP_USERGROUP_OBJECT_CLASS: comma separated object classes of new
 * entries</li>
 * <li>LDAP_CONNECTION_POOL_MIN, LDAP_CONNECTION_POOL_MAX: size of the connection pool (1, 10)</li>
 * </ul>
 */
public abstract class AbstractLDAPServices {
	private static Log m_logger = LogFactory.getLog(AbstractLDAPServices.class);

	/**
	 * Format of the dates stored in the directory.
	 */
	public static final String LDAP_DATE_FORMAT = "yyyyMMddHHmmss";

	// One pool per directory key, shared by all service instances.
	private static Map connectionPools = new HashMap();

	private String host;
	private int port;
	private String ldapSystemUserDN;
	private String ldapSystemUserPassword;
	private String userBase;
	private String userGroupCreationBase;
	private String userGroupSearchBase;
	private String attrForRDN;
	private String[] userObjectClass;
	private String[] userGroupObjectClass;
	private String authId;
	private String authPassword;
	private LDAPConnectionPool connectionPool;

	/**
	 * getLDAPKey() is called here, before any subclass fields are initialised. An implementation
	 * must therefore return a constant and must not read its own fields. Any failure reading the
	 * settings becomes an LDAPException with PARAM_ERROR.
	 */
	public AbstractLDAPServices() throws LDAPException {
		String key = "." + getLDAPKey();
		try {
			host = ConfigProperties.getPropAsString("LDAP_SERVER_HOST" + key);
			port = ConfigProperties.getPropAsInt("LDAP_SERVER_PORT" + key);
			ldapSystemUserDN = ConfigProperties.getPropAsString("LDAP_SYSTEM_USER_DN" + key);
			ldapSystemUserPassword = ConfigProperties.getPropAsString("LDAP_SYSTEM_USER_PASSWORD" + key);
			userBase = ConfigProperties.getPropAsString("LDAP_USER_BASE_DN" + key);
			// The creation base defaults to an empty string, and the search base defaults to
			// whatever the creation base turned out to be.
			userGroupCreationBase = ConfigProperties.getPropAsString("LDAP_USERGROUP_CREATION_BASE_DN" + key, "");
			userGroupSearchBase = ConfigProperties.getPropAsString("LDAP_USERGROUP_SEARCH_BASE_DN" + key, userGroupCreationBase);
			attrForRDN = ConfigProperties.getPropAsString("LDAP_ATTR_FOR_RDN" + key, "cn");
			// Object classes are split on commas without trimming, so "top, person" yields "
			// person" with a leading space.
			userObjectClass = ConfigProperties.getPropAsString("LDAP_USER_OBJECT_CLASS" + key,
				"top,person,organizationalPerson,inetOrgPerson").split(",");
			userGroupObjectClass = ConfigProperties.getPropAsString("LDAP_USERGROUP_OBJECT_CLASS" + key,
				"top,groupOfUniqueNames").split(",");
		} catch (Exception e) {
			m_logger.error("Unable to read the LDAP settings for " + getLDAPKey(), e);
			throw new LDAPException("Unable to read the LDAP settings for " + getLDAPKey() + ": " + e.getMessage(),
				LDAPException.PARAM_ERROR);
		}
		// Directory writes bind as the system account until setLDAPAuthentication picks another
		// identity.
		authId = ldapSystemUserDN;
		authPassword = ldapSystemUserPassword;
		// This must come after the settings are read, because a new pool is built from this
		// instance's host, port and system credentials.
		connectionPool = getConnectionPool(getLDAPKey());
	}

	private LDAPConnectionPool getConnectionPool(String key) throws LDAPException {
		// Locking the shared map keeps two services created at the same time from building two
		// pools for one key. The first instance to arrive sizes and configures the pool; later
		// instances reuse it unchanged.
		synchronized (connectionPools) {
			LDAPConnectionPool pool = (LDAPConnectionPool) connectionPools.get(key);
			if (pool == null) {
				// The sizes go through Integer.parseInt outside the settings try block. A
				// non-numeric value therefore throws NumberFormatException rather than
				// LDAPException.
				int min = Integer.parseInt(ConfigProperties.getPropAsString("LDAP_CONNECTION_POOL_MIN." + key, "1"));
				int max = Integer.parseInt(ConfigProperties.getPropAsString("LDAP_CONNECTION_POOL_MAX." + key, "10"));
				pool = new LDAPConnectionPool(min, max, host, port, ldapSystemUserDN, ldapSystemUserPassword);
				connectionPools.put(key, pool);
			}
			return pool;
		}
	}

	/**
	 * The key of this service's directory in the LDAP settings.
	 */
	public abstract String getLDAPKey();

	public abstract void changePassword(String loginName, String userPassword, String oldPassword)
		throws LdapUtilException;

	public abstract UserGroupInfo saveUserGroup(UserGroupInfo userGroupInfo, UserProfileInfo currentUserProfile)
		throws ApplicationException;

	public abstract UserProfileInfo saveUserProfile(UserProfileInfo userProfile, UserProfileInfo currentUserProfile)
		throws ApplicationException;

	public abstract UserProfileInfo getUserProfile(String loginName, UserProfileInfo currentUserProfile)
		throws ApplicationException;

	public abstract UserGroupInfo getUserGroup(String groupId, UserProfileInfo currentUserProfile)
		throws ApplicationException;

	public abstract UserGroupList searchForGroup(UserGroupSearchInfo searchInfo, UserProfileInfo currentUserProfile)
		throws ApplicationException;

	public abstract UserProfileList searchForUser(UserProfileSearchInfo searchInfo, UserProfileInfo currentUserProfile)
		throws ApplicationException;

	/**
	 * Binds to the directory as the user. The status is successful when the bind succeeds, also when
	 * the password is about to expire (isPasswordExpiring); an expired password gives an
	 * unsuccessful status with isPasswordExpired.
	 */
	public AuthenticationStatus authenticateUser(String loginName, String userPassword) {
		AuthenticationStatus status = new AuthenticationStatus();
		ILdapLoginAuth app = LdapUtilFactoryRegistry.getLdapFactoryNetscape().getLdapLoginAuthUtil();
		app.setHost(getHost());
		app.setPort(getPort());
		app.setLoginName(loginName);
		// The bind DN is built from the naming attribute, login and user base. For example cn,
		// jsmith and ou=people,dc=x give "cn=jsmith,ou=people,dc=x".
		String dn = getAttrForRDN() + "=" + loginName + "," + getUserBase();
		try {
			if (app.authenticate(dn, userPassword)) {
				status.setSuccess(true);
			} else {
				status.addError(101, new Vector());
			}
		} catch (PasswordExpiredException e) {
			// The two expiry handlers sit ahead of the LdapUtilException handler, so expiry keeps
			// its own flags. An expiring password still counts as a successful login.
			status.setPasswordExpired(true);
			status.addError(104, new Vector());
		} catch (PasswordExpiringException e) {
			status.setPasswordExpiring(true);
			status.setSecondsToExpiration(e.getPasswordExpTime());
			status.setSuccess(true);
		} catch (LdapUtilException e) {
			// Unrecognised directory failures are reported as message 157, with the exception's
			// message as its parameter.
			m_logger.warn("Authentication of " + loginName + " failed: " + e.getMessage());
			if (e.isIncorrectLogin()) {
				status.addError(101, new Vector());
			} else if (e.areMaximumLoginsExceeded()) {
				status.addError(103, new Vector());
			} else {
				Vector v = new Vector();
				v.add(e.getMessage());
				status.addError(157, v);
			}
		}
		return status;
	}

	/**
	 * Makes the following directory changes run as the given user (bound with the user's DN and
	 * clear text password); without such a user they run as the system user.
	 */
	protected void setLDAPAuthentication(UserProfileInfo currentUserProfile) {
		// Both a DN and a non-empty clear text password are required to bind as the user. The
		// choice stays on this instance for later calls until this method runs again.
		if (currentUserProfile != null && currentUserProfile.getDn() != null
			&& currentUserProfile.getClearTextPassword() != null
			&& currentUserProfile.getClearTextPassword().length() > 0)
		{
			authId = currentUserProfile.getDn();
			authPassword = currentUserProfile.getClearTextPassword();
		} else {
			authId = getLdapSystemUserDN();
			authPassword = getLdapSystemUserPassword();
		}
	}

	public String getHost() {
		return host;
	}

	public int getPort() {
		return port;
	}

	public String getLdapSystemUserDN() {
		return ldapSystemUserDN;
	}

	public String getLdapSystemUserPassword() {
		return ldapSystemUserPassword;
	}

	public String getUserBase() {
		return userBase;
	}

	public String getUserGroupCreationBase() {
		return userGroupCreationBase;
	}

	public String getUserGroupSearchBase() {
		return userGroupSearchBase;
	}

	public String getAttrForRDN() {
		return attrForRDN;
	}

	public String[] getUserObjectClass() {
		return userObjectClass;
	}

	public String[] getUserGroupObjectClass() {
		return userGroupObjectClass;
	}

	public String getAuthId() {
		return authId;
	}

	public String getAuthPassword() {
		return authPassword;
	}

	public LDAPConnectionPool getConnectionPool() {
		return connectionPool;
	}
}
