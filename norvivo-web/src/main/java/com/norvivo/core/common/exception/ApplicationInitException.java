package com.norvivo.core.common.exception;

/**
 * Is thrown from the initialization phase of applications
 * when something goes wrong and the application cannot be (properly) executed.
 *
 */
public class ApplicationInitException extends NestingException {
	//--------------------------------------------------------------------------
	public ApplicationInitException () {
	} // end ApplicationInitException ()
	//--------------------------------------------------------------------------
	public ApplicationInitException (ExceptionMessage exceptionMessage) {
		// Each constructor only passes its arguments on, so message, cause and trace handling all
		// come from NestingException.
		super (exceptionMessage);
	} // end ApplicationInitException (ExceptionMessage)
	//--------------------------------------------------------------------------
	public ApplicationInitException (ExceptionMessage exceptionMessage, String message) {
		super (exceptionMessage, message);
	} // end ApplicationInitException (ExceptionMessage, String)
	//--------------------------------------------------------------------------
	public ApplicationInitException (ExceptionMessage exceptionMessage, String gruesomeDetails,
	Throwable cause) {
		// gruesomeDetails is passed on in the message position of the three-argument form.
		super (exceptionMessage, gruesomeDetails, cause);
	} // end ApplicationInitException (ExceptionMessage, String, Throwable)
	//--------------------------------------------------------------------------
	public ApplicationInitException (ExceptionMessage exceptionMessage, Throwable cause) {
		super (exceptionMessage, cause);
	} // end ApplicationInitException (ExceptionMessage, Throwable)
	//--------------------------------------------------------------------------
	public ApplicationInitException (String message) {
		super (message);
	} // end ApplicationInitException (String)
	//--------------------------------------------------------------------------
	public ApplicationInitException (Throwable cause) {
		super (cause);
	} // end ApplicationInitException (Throwable)
	//--------------------------------------------------------------------------
	public ApplicationInitException (Throwable cause, String message) {
		// The cause comes before the message here, matching NestingException's (Throwable, String)
		// form.
		super (cause, message);
	} // end ApplicationInitException (Throwable, String)
} // end ApplicationInitException class definition
