package com.norvivo.core.common.exception;

/**
 * SessionDataNotFoundException exception.
 * This exception gets thrown when Session data cannot be found.
 *
 */
public class SessionDataNotFoundException extends DataNotFoundException {
	public SessionDataNotFoundException () {
		// Every constructor goes straight to DataNotFoundException; this type adds no state, so
		// catching it is the only way to tell it apart.
		super ();
	} // end SessionDataNotFoundException ()
	//--------------------------------------------------------------------------
	public SessionDataNotFoundException (ExceptionMessage exceptionMessage) {
		super (exceptionMessage);
	} // end SessionDataNotFoundException (ExceptionMessage)
	//--------------------------------------------------------------------------
	public SessionDataNotFoundException (ExceptionMessage exceptionMessage, String message) {
		// As in DataNotFoundException, the message argument is dropped and only the
		// ExceptionMessage is kept.
		super (exceptionMessage, message);
	} // end SessionDataNotFoundException (ExceptionMessage, String)
	//--------------------------------------------------------------------------
	public SessionDataNotFoundException (ExceptionMessage exceptionMessage, String gruesomeDetails,
	Throwable cause) {
		// gruesomeDetails becomes the message text and the cause's trace is nested.
		super (exceptionMessage, gruesomeDetails, cause);
	} // end SessionDataNotFoundException (ExceptionMessage, String, Throwable)
	//--------------------------------------------------------------------------
	public SessionDataNotFoundException (ExceptionMessage exceptionMessage, Throwable cause) {
		super (exceptionMessage, cause);
	} // end SessionDataNotFoundException (ExceptionMessage, Throwable)
	//--------------------------------------------------------------------------
	public SessionDataNotFoundException (String message) {
		super(message);
	} // end SessionDataNotFoundException (String)
	//--------------------------------------------------------------------------
	public SessionDataNotFoundException (Throwable cause) {
		// Without a message the fixed placeholder from DataNotFoundException.getNoExceptionMessage
		// is used.
		super (cause);
	} // end SessionDataNotFoundException (Throwable)
	//--------------------------------------------------------------------------
	public SessionDataNotFoundException (Throwable cause, String message) {
		super(cause, message);
	} // end SessionDataNotFoundException (Throwable, String)
} // end SessionDataNotFoundException class definition
