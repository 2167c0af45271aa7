package com.norvivo.core.common.exception;

/**
 * This Exception is meant to be used for notifying the developer about the exception via email.
 *
 */
public class MailNotifyException extends NestingException {
	/**
	 * Adds no state, so it behaves exactly like a NestingException and can be caught apart from
	 * it.
	 */
	public MailNotifyException () {
	} // end MailNotifyException ()
	//--------------------------------------------------------------------------
	public MailNotifyException (String message) {
		super (message);
	} // end MailNotifyException (String)
	//--------------------------------------------------------------------------
	public MailNotifyException (Throwable expObj, String message) {
		// The cause comes first, matching NestingException's (Throwable, String) form.
		super (expObj, message);
	} // end MailNotifyException (Throwable, String)
} // end MailNotifyException class definition
