/*
 * Wraps an LDAP failure and, when the cause is an LDAPException, sorts it into flags that callers
 * can query after a failed login or write. The sorting happens in set, which the two Throwable
 * constructors and setLdapException all reach. The server's error message is checked before its
 * result code. The no-argument and message-only constructors keep no LDAPException, so every flag
 * stays false and getLdapErrorCode returns -1.
 */
package com.norvivo.core.ldap.exception;

import com.norvivo.core.common.exception.NestingException;

import netscape.ldap.LDAPException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This Exception class is being extended out of the NestingException class in order to
 * provide a sub-set of error condition that has been specified in the javadoc of the 
 * authenticate(...) method of the ILdapLoginAuth interface. 
 */
@SuppressWarnings("serial")
public class LdapUtilException extends NestingException
{
	private static Log m_logger = LogFactory.getLog( LdapUtilException.class );
	
	private boolean isPasswordInHistory;
	private boolean isPasswordLengthInvalid;
	private boolean areMaxLoginsExceeeded;
	private boolean isIncorrectLogin;
	private boolean isLDAPSystemError;
	
    LDAPException ldapException;
    
    private static final String PASSWORD_IN_HISTORY = "password in history";
    private static final String PASSWORD_INVALID_LENGTH = "invalid password syntax";

	/**
	 * Constructors call this so that each flag starts false, whatever the cause.
	 */
	private void initialize(){
		isPasswordInHistory = false;
		isPasswordLengthInvalid = false;
		areMaxLoginsExceeeded = false;
		isIncorrectLogin = false;
		isLDAPSystemError = false;
	}
	
    public LdapUtilException()
    {
    	super();
    	initialize();
    }

    public LdapUtilException( String message )
    {
        super( message );
    	initialize();        
    }

    public LdapUtilException( Throwable t )
    {
        super( t );
    	initialize();
        // Only an LDAPException cause is kept and sorted; any other Throwable leaves the flags
        // false.
        if (t instanceof LDAPException) {
            ldapException = (LDAPException)t;
            setLdapException(ldapException);
        }
    }

    public LdapUtilException( Throwable t, String message )
    {
        super( t, message );
    	initialize();
        if (t instanceof LDAPException) {
            ldapException = (LDAPException)t;
            setLdapException(ldapException);
        }
    }
    
    public LDAPException getLdapException(){
    	return ldapException;
    }

	public boolean isPasswordInHistory(){
		return isPasswordInHistory;
	}
    	
	public boolean isPasswordLengthInvalid(){
		return isPasswordLengthInvalid;
	}
    	
	public boolean areMaximumLoginsExceeded(){
		return areMaxLoginsExceeeded;
	}
    	
	public boolean isIncorrectLogin(){
		return isIncorrectLogin;
	}
	
	/**
	 * Clears every flag first, so calling setLdapException again reflects only the latest
	 * exception and never a mix of two.
	 */
	private  void set(LDAPException le) {
		isPasswordInHistory = false;
		isPasswordLengthInvalid = false;
		areMaxLoginsExceeeded = false;
		isIncorrectLogin = false;
		isLDAPSystemError = false;
		
		// A matching message wins and returns early without looking at the result code. For
		// example, a message of " password in history " matches after trimming, so only
		// isPasswordInHistory becomes true, even if the code is 49.
		if (le.getLDAPErrorMessage() != null) {
			if (le.getLDAPErrorMessage().trim().equals(PASSWORD_IN_HISTORY)) {
				m_logger.warn("Password in history");
				isPasswordInHistory = true;
				return;
			}
		
			if (le.getLDAPErrorMessage().trim().equals(PASSWORD_INVALID_LENGTH)) {
				m_logger.warn("Password invalid length");
				isPasswordLengthInvalid = true;
				return;
			}
		}

		int errCode = le.getLDAPResultCode();
		m_logger.warn("Recevied error code " + errCode + " from LDAP");
		// Exactly one flag is set here. For example, code 49 gives isIncorrectLogin, code 19 gives
		// areMaximumLoginsExceeded, and any code not listed, such as 50, falls to the system-error
		// flag.
		switch (errCode) {
			case 19:
			areMaxLoginsExceeeded = true;
			break;
			case 32:
			isLDAPSystemError = true;
			break;
			case 49: // invalid credentials
			isIncorrectLogin = true;
			break;
			default:
			isLDAPSystemError = true;
			break;
		}
	}
	
	/**
	 * Expects a non-null exception, because set reads both its message and its result code.
	 */
	public void setLdapException(LDAPException aLdapException){
		ldapException = aLdapException;
		set(ldapException);
	}
	
	public int getLdapErrorCode(){
		// The value -1 marks that no LDAPException is held, as opposed to any code the server
		// returned.
		int errCode = -1;
		if (getLdapException() != null) {
			errCode = getLdapException().getLDAPResultCode();
		}
		return errCode;
	}
}
