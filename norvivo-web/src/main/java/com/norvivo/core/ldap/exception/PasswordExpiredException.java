/*
 * Exception signalling that a user's password has expired. It adds no state of its own, and each
 * constructor only passes its arguments to NestingException, so the message, cause and any
 * ExceptionMessage handling all live there.
 */
package com.norvivo.core.ldap.exception;

import com.norvivo.core.common.exception.ExceptionMessage;
import com.norvivo.core.common.exception.NestingException;

/**
 * Signals that the password for the user has expired
 */
@SuppressWarnings("serial")
public class PasswordExpiredException extends NestingException
{
    public PasswordExpiredException()
    {
    	super();
    }

    public PasswordExpiredException( String message )
    {
        super( message );
    }

    public PasswordExpiredException( Throwable t )
    {
        super( t );
    }

    public PasswordExpiredException( Throwable t, String message )
    {
        super( t, message );
    }
    
    /**
     * These ExceptionMessage overloads exist alongside the plain String and Throwable ones; the
     * choice only changes which NestingException constructor receives the data.
     */
    public PasswordExpiredException( ExceptionMessage exceptionMessage)
	{
		super(exceptionMessage);
	}

	/**
	 * 
	 * @param exceptionMessage
	 * @param userMessage
	 */
	public PasswordExpiredException( ExceptionMessage exceptionMessage, String userMessage )
	{
		super(exceptionMessage, userMessage );
	}

	/**
	 * 
	 * @param exceptionMessage
	 * @param userMessage
	 * @param cause
	 */
	public PasswordExpiredException( ExceptionMessage exceptionMessage, String userMessage, Throwable cause )
	{
		super(exceptionMessage, userMessage, cause );
	}

	/**
	 * 
	 * @param exceptionMessage
	 * @param cause
	 */
	public PasswordExpiredException( ExceptionMessage exceptionMessage, Throwable cause )
	{
		super(exceptionMessage, cause );
	}
}
