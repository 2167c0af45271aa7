package com.norvivo.core.ldap;

import com.norvivo.core.ldap.exception.LdapUtilException;
import com.norvivo.core.ldap.exception.PasswordExpiredException;
import com.norvivo.core.ldap.exception.PasswordExpiringException;

/**
 * This interface is primarily referred to by implementation classes of the
 * ILdapUtilBase interface that are entrusted with authentication purpose.
 */
public interface ILdapLoginAuth extends ILdapUtilBase {

	/**
	 * This method is responsible for the process of authentication in conjunction with
	 * the crendential check and access.
	 * 
	 * @param userid
	 * @param password
	 * @return boolean. Returns true if authentication is sucessful
	 * @throws LdapUtilException
	 * 				- more detailed information about the login failure is available in the 
	 * 				LDAPException format present at LdapUtilException.getLdapException(). 
	 * 				A series of flags can be queried in addition to the Exception:
	 * 				- isPasswordInHistory() 
	 * 				- isPasswordLengthInvalid()
	 * 				- areMaximumLoginsExceeded()
	 * 				- isIncorrectLogin()
	 * @throws PasswordExpiringException
	 * @throws PasswordExpiredException
	 */
	public boolean authenticate(String userid, String password) throws LdapUtilException, PasswordExpiredException, PasswordExpiringException;
}
