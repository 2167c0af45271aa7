/*
 * Exception signalling that a user's password is about to expire, carrying a time value that
 * callers can read back. Only the overloads that take a seconds argument fill passwordExpTime. All
 * the others leave it at the int default of 0, so a caller cannot tell "not given" from an
 * explicit 0. Message, cause and ExceptionMessage handling are passed on to NestingException.
 */
package com.norvivo.core.ldap.exception;

import com.norvivo.core.common.exception.ExceptionMessage;
import com.norvivo.core.common.exception.NestingException;

/**
 * Signals that the password for the user is about to expire
 */
@SuppressWarnings("serial")
public class PasswordExpiringException extends NestingException
{
	/**
	 * Holds whatever was passed as seconds. For example, new PasswordExpiringException(3600) makes
	 * getPasswordExpTime return 3600.
	 */
	int passwordExpTime;

	public PasswordExpiringException()
	{
		super();
	}
	
	/**
	 * Uses no message, so this carries only the time value.
	 */
	public PasswordExpiringException(int seconds)
	{
		super();
        passwordExpTime = seconds;
	}

	public PasswordExpiringException( String message )
	{
		super( message );
	}

    public PasswordExpiringException( String message, int seconds )
    {
        super( message );
        passwordExpTime = seconds;
    }

    public PasswordExpiringException( Throwable t )
	{
		super( t );
	}

	public PasswordExpiringException( Throwable t, String message )
	{
		super( t, message );
	}

	/**
	 * Returns 0 when the exception came from a constructor without a seconds argument and
	 * setPasswordExpTime was never called.
	 */
	public int getPasswordExpTime() 
	{
		return passwordExpTime;
	}

	/**
	 * Lets the time be filled in after construction, for instance when the exception came from an
	 * overload that takes a cause but no seconds.
	 */
	public void setPasswordExpTime(int aPasswordExpTime) 
	{
		this.passwordExpTime = aPasswordExpTime;
	}

	/**
	 * 
	 * @param exceptionMessage
	 */
	public PasswordExpiringException( ExceptionMessage exceptionMessage)
	{
		super (exceptionMessage);
	}

    /**
	 * 
	 * @param exceptionMessage
	 * @param seconds
	 */
	public PasswordExpiringException( ExceptionMessage exceptionMessage, int seconds )
	{
		super (exceptionMessage);
        passwordExpTime = seconds;
	}

	/**
	 * 
	 * @param exceptionMessage
	 * @param userMessage
	 */
	public PasswordExpiringException( ExceptionMessage exceptionMessage, String userMessage )
	{
		super (exceptionMessage, userMessage);
	}

    /**
	 * 
	 * @param exceptionMessage
	 * @param userMessage
	 * @param seconds
	 */
	public PasswordExpiringException( ExceptionMessage exceptionMessage, String userMessage, int seconds )
	{
		super (exceptionMessage, userMessage);
        passwordExpTime = seconds;
	}

	/**
	 * 
	 * @param exceptionMessage
	 * @param userMessage
	 * @param cause
	 */
	public PasswordExpiringException( ExceptionMessage exceptionMessage, String userMessage, Throwable cause )
	{
		super (exceptionMessage, userMessage, cause);
	}

	/**
	 * 
	 * @param exceptionMessage
	 * @param cause
	 */
	public PasswordExpiringException( ExceptionMessage exceptionMessage, Throwable cause )
	{
		super (exceptionMessage, cause);
	}



}
