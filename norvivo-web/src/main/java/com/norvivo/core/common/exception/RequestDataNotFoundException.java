package com.norvivo.core.common.exception;

/**
 * RequestDataNotFoundException exception.
 * This exception gets thrown when Request data cannot be found.
 *
 */
public class RequestDataNotFoundException extends DataNotFoundException {
	public RequestDataNotFoundException () {
		// Every constructor goes straight to DataNotFoundException; this type adds no state, so
		// catching it is the only way to tell it apart.
		super ();
	} // end RequestDataNotFoundException ()
	//--------------------------------------------------------------------------
	public RequestDataNotFoundException (ExceptionMessage exceptionMessage) {
		super (exceptionMessage);
	} // end RequestDataNotFoundException (ExceptionMessage)
	//--------------------------------------------------------------------------
	public RequestDataNotFoundException (ExceptionMessage exceptionMessage, String message) {
		// As in DataNotFoundException, the message argument is dropped and only the
		// ExceptionMessage is kept.
		super (exceptionMessage, message);
	} // end RequestDataNotFoundException (ExceptionMessage, String)
	//--------------------------------------------------------------------------
	public RequestDataNotFoundException (ExceptionMessage exceptionMessage, String gruesomeDetails,
	Throwable cause) {
		// gruesomeDetails becomes the message text and the cause's trace is nested.
		super (exceptionMessage, gruesomeDetails, cause);
	} // end RequestDataNotFoundException (ExceptionMessage, String, Throwable)
	//--------------------------------------------------------------------------
	public RequestDataNotFoundException (ExceptionMessage exceptionMessage, Throwable cause) {
		super (exceptionMessage, cause);
	} // end RequestDataNotFoundException (ExceptionMessage, Throwable)
	//--------------------------------------------------------------------------
	public RequestDataNotFoundException (String message) {
		super(message);
	} // end RequestDataNotFoundException (String)
	//--------------------------------------------------------------------------
	public RequestDataNotFoundException (Throwable cause) {
		// Without a message the fixed placeholder from DataNotFoundException.getNoExceptionMessage
		// is used.
		super (cause);
	} // end RequestDataNotFoundException (Throwable)
	//--------------------------------------------------------------------------
	public RequestDataNotFoundException (Throwable cause, String message) {
		super (cause, message);
	} // end RequestDataNotFoundException (Throwable, String)
} // end RequestDataNotFoundException class definition
