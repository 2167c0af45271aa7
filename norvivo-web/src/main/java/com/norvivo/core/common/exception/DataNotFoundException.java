package com.norvivo.core.common.exception;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

/**
 * DataNotFoundException exception.
 * This exception gets thrown when data cannot be found.
 *
 */
public class DataNotFoundException extends RuntimeException {
	protected String m_exception = null;
	protected Vector m_exceptionMessages = null;
	protected ExceptionUtil m_exceptionUtil = null;
	protected NestingException m_nestedException = null;
	protected String m_seedClassName = null;
	protected String m_stackTrace = null;
	protected Date m_timeStamp = null;
	//--------------------------------------------------------------------------
	public DataNotFoundException () {
		super ();
		initFields ();
	} // end DataNotFoundException ()
	//--------------------------------------------------------------------------
	public DataNotFoundException (ExceptionMessage exceptionMessage) {
		this ();
		this.addExceptionMessage (exceptionMessage);
	} // end DataNotFoundException (ExceptionMessage)
	//--------------------------------------------------------------------------
	public DataNotFoundException (ExceptionMessage exceptionMessage, String message) {
		// The message argument is not used: getMessage() stays null here, and only the
		// ExceptionMessage is recorded.
		this ();
		this.addExceptionMessage (exceptionMessage);
	} // end DataNotFoundException (ExceptionMessage, String)
	//--------------------------------------------------------------------------
	public DataNotFoundException (ExceptionMessage exceptionMessage, String gruesomeDetails,
	Throwable cause) {
		// Passing the cause first runs the (Throwable, String) constructor, so gruesomeDetails
		// becomes the message text and the cause's trace is nested before this message is added.
		this (cause, gruesomeDetails);
		this.addExceptionMessage (exceptionMessage);
	} // end DataNotFoundException (ExceptionMessage, String, Throwable)
	//--------------------------------------------------------------------------
	public DataNotFoundException (ExceptionMessage exceptionMessage, Throwable cause) {
		this (cause);
		this.addExceptionMessage (exceptionMessage);
	} // end DataNotFoundException (ExceptionMessage, Throwable)
	//--------------------------------------------------------------------------
	public DataNotFoundException (String message) {
		super(message);
		initFields ();
	} // end DataNotFoundException (String)
	//--------------------------------------------------------------------------
	public DataNotFoundException (Throwable cause) {
		// With no text given, the message becomes the fixed "SEE NESTED EXCEPTION MESSAGE BELOW"
		// string from getNoExceptionMessage.
		this (cause, getNoExceptionMessage ());
	} // end DataNotFoundException (Throwable)
	//--------------------------------------------------------------------------
	public DataNotFoundException (Throwable cause, String message) {
		// Chaining to (String) runs initFields first, so m_exceptionUtil exists before
		// nestStackTrace is called below; cause must not be null, since toString is called on it.
		this (message);
		m_exception = cause.toString();

		// nest the cause's stack trace
		m_stackTrace = m_exceptionUtil.nestStackTrace(
		m_stackTrace, cause);

		// A NestingException cause is kept so its messages join getAllExceptionMessages; any other
		// cause is recorded only by its class name.
		if (cause instanceof NestingException) {
			m_nestedException = (NestingException)cause;
		}
		else {
			m_seedClassName = cause.getClass ().toString ();
		} // end if
	} // end DataNotFoundException (Throwable, String)
	//--------------------------------------------------------------------------
	private void initFields () {
		m_exception = null;
		m_exceptionMessages = new Vector ();
		m_exceptionUtil = new ExceptionUtil ();
		m_nestedException = null;
		m_seedClassName = null;
		m_stackTrace = captureStackTrace ();
		m_timeStamp = new Date ();
	} // end initFields ()
	//--------------------------------------------------------------------------
	/**
	 * Adds a new ExceptionMessage object encapsulating the specified
	 * ExceptionCode and message without a nested exception into the
	 * vector of ExceptionMessages.
	 */
	public void addExceptionMessage (ExceptionCode code, String message) {
		this.addExceptionMessage (code, message, null);
	} // end addExceptionMessage (ExceptionCode, String)
	//--------------------------------------------------------------------------
	/**
	 * Adds a new ExceptionMessage object encapsulating the specified
	 * ExceptionCode, message, and an optional nested exception
	 * into the vector of ExceptionMessages.
	 */
	public void addExceptionMessage (ExceptionCode code, String message, Throwable cause) {
		m_exceptionMessages.addElement (new ExceptionMessage (code, message, cause));
	} // end addExceptionMessage (ExceptionCode, String, Throwable)
	//--------------------------------------------------------------------------
	/**
	 * Adds the specified ExceptionMessage object into the vector of
	 * ExceptionMessages.
	 */
	public void addExceptionMessage (ExceptionMessage exceptionMessage) {
		m_exceptionMessages.addElement (exceptionMessage);
	} // end addExceptionMessage (ExceptionMessage)
	//--------------------------------------------------------------------------
	/**
	 * Adds one or more ExceptionMessage objects into the vector of
	 * ExceptionMessages.
	 */
	public void addExceptionMessages (Enumeration messages) {
		ExceptionMessage m = null;

		while (messages.hasMoreElements ()) {
			m = (ExceptionMessage)messages.nextElement ();
			m_exceptionMessages.addElement (m);
		} // end loop
	} // end addExceptionMessages (Enumeration)
	//--------------------------------------------------------------------------
	private String captureStackTrace() {
		String stackTrace = null;
		// get stack trace for this exception
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintWriter writer = new PrintWriter(out);
		super.printStackTrace(writer);
		writer.flush();
		stackTrace = out.toString();
		return stackTrace;
	} // end captureStackTrace()
	//--------------------------------------------------------------------------
	/**
	 * Returns the Enumeration of DataNotFoundExceptionMessages.
	 * This method creates an Enumeration of all Enumerations
	 */
	public Enumeration getAllExceptionMessages () {
		Enumeration enumer;

		if (m_nestedException != null)
		{
			// The nested exception supplies the enumeration, and this exception's messages are put
			// in front, so the outermost messages come first.
			enumer = m_nestedException.getAllExceptionMessages ();

			// Prepend my exception messages enumeration to nested one
			((Enumerator)enumer).prependEnumeration (m_exceptionMessages.elements());
		} // end if
		else {
			// Wrapped in Enumerator so the returned object has the same type whether or not there
			// is a nested exception.
			enumer = new Enumerator (m_exceptionMessages.elements ());
		} // end if

		return enumer;
	} // end getAllExceptionMessages ()
	//--------------------------------------------------------------------------
	/**
	 * Returns the Enumeration of ExceptionMessages.
	 */
	protected Enumeration getExceptionMessages () {
		return m_exceptionMessages.elements ();
	} // end getExceptionMessages ()
	//--------------------------------------------------------------------------
	static String getNoExceptionMessage () {
		return "SEE NESTED EXCEPTION MESSAGE BELOW";
	} // end getNoExceptionMessage ()
	//--------------------------------------------------------------------------
	/**
	 * Returns the Date instance that captures the time of creation
	 * for this exception.
	 */
	public Date getTimeStamp() {
		return m_timeStamp;
	} // end getTimeStamp ()
	//--------------------------------------------------------------------------
	/**
	 * Returns true if there are exception messages.
	 * Nested exception messages are checked as well.
	 */
	public boolean hasExceptionMessages () {

		boolean returnValue = false;

		// Own messages are checked before the nested ones, so the nested exception is asked only
		// when this one has none.
		if (m_nestedException != null) {
			// Check this exception
			if (!m_exceptionMessages.isEmpty ()) {
				returnValue = true;
			} // end if

			// Check nested exception
			else if (m_nestedException.hasExceptionMessages ()) {
				returnValue = true;
			} // end if
		} // end if
		else {
			// There is no nested exception so, check for messages
			if (!m_exceptionMessages.isEmpty ()) {
				returnValue = true;
			} // end if
		} // end if

		return returnValue;
	} // end hasExceptionMessages ()
	//--------------------------------------------------------------------------
	/**
	 * Prints exception object's stacktrace to the standard system output.
	 * Stacktrace can be used for debugging purposes or it can be
	 * presented to the user if there are no exceptionMessages available.
	 */
	public void printStackTrace () {
		//
		// Gets the original stacktrace
		//
		if (m_stackTrace != null) {
			String prefix = null;
			String trace = null;
			StringBuffer buf = null;

			// Example: for "X: boom\n\tat a.b(c)" the prefix is "X:" and the trace starts at "\tat
			// a.b(c)"; with no colon, index is -1 and the prefix is empty.
			int index = m_stackTrace.indexOf (':');
			prefix = m_stackTrace.substring (0, index + 1);

			index = m_stackTrace.indexOf ("\tat");
			if (index >= 0)
				trace = m_stackTrace.substring (index);
			else
				trace = "";

			buf = new StringBuffer ();

			// append exception message before stack trace
			buf.append (prefix);
			buf.append (" ");
			buf.append (this.getMessage ());
			buf.append ("\n");

			// prepend the nested vector of ExceptionMessage objects
			Enumeration enumeration = this.getAllExceptionMessages ();
			while (enumeration.hasMoreElements ()) {
				ExceptionMessage exceptionMessage  = null;

				exceptionMessage = (ExceptionMessage)enumeration.nextElement ();
				buf.append ("\t");
				buf.append (exceptionMessage.getExceptionCode ());
				buf.append (": ");
				buf.append (exceptionMessage.getMessage ());
				buf.append ("\n");
			} // end loop

			buf.append (trace);

			// m_stackTrace is overwritten with the formatted text, so a second call parses that
			// text again and adds the messages a second time.
			m_stackTrace = buf.toString ();
		} // end if
		else {
			// With no stored trace nothing is printed.
			m_stackTrace = new String ("");
		} // end if

		//
		// Display formatted exception
		//
		System.out.print (m_stackTrace);
	} // end printStackTrace ()
	//--------------------------------------------------------------------------
	/**
	 * Prints exception object's stacktrace to the specified print writer.
	 * Stacktrace can be used for debugging purposes or it can be
	 * presented to the user if there are no exceptionMessages available.
	 */
	public void printStackTrace (PrintWriter writer) {
		//
		// Gets the original stacktrace
		//
		if (m_stackTrace != null) {
			String prefix = null;
			String trace = null;
			StringBuffer buf = null;

			int index = m_stackTrace.indexOf (':');
			prefix = m_stackTrace.substring (0, index + 1);

			index = m_stackTrace.indexOf ("\tat");
			if (index >= 0)
				trace = m_stackTrace.substring (index);
			else
				trace = "";

			buf = new StringBuffer ();

			// append exception message before stack trace
			buf.append (prefix);
			buf.append (" ");
			buf.append (this.getMessage ());
			buf.append ("\n");

			// prepend the nested vector of ExceptionMessage objects
			Enumeration enumeration = this.getAllExceptionMessages ();
			while (enumeration.hasMoreElements ()) {
				ExceptionMessage exceptionMessage  = null;

				exceptionMessage = (ExceptionMessage)enumeration.nextElement ();
				buf.append ("\t");
				buf.append (exceptionMessage.getExceptionCode ());
				buf.append (": ");
				buf.append (exceptionMessage.getMessage ());
				buf.append ("\n");
			} // end loop

			buf.append (trace);

			// Same rewrite as printStackTrace(): each call reformats the stored text and adds the
			// messages once more.
			m_stackTrace = buf.toString ();
		}
		else {
			m_stackTrace = new String ("");
		} // end if

		//
		// Display formatted exception
		//
		writer.print (m_stackTrace);
	} // end printStackTrace (PrintWriter)
	//--------------------------------------------------------------------------
	/**
	 * Removes the specified ExceptionMessage object from the vector of
	 * ExceptionMessages.
	 */
	public void removeExceptionMessage (ExceptionMessage message) {
		m_exceptionMessages.removeElement (message);
	} // end removeExceptionMessage (ExceptionMessage)
	//--------------------------------------------------------------------------
	/**
	 * Removes all the exception messages that encapsulate the given code.
	 */
	public void removeExceptionMessages (ExceptionCode code) {
		// Matches are collected first because removing them during the index loop would shift
		// elements and skip some.
		Vector remove = new Vector ();

		// Find all the exception messages that need to be removed.
		for (int i = 0; i < m_exceptionMessages.size (); i++) {
			ExceptionMessage msg = (ExceptionMessage)m_exceptionMessages.elementAt (i);

			// A message whose code is null throws NullPointerException here.
			if (msg.getExceptionCode ().equals (code)) {
				remove.addElement (msg);
			} // end if
		} // end loop

		// Now, remove them.
		for (int i = 0; i < remove.size (); i++) {
			this.removeExceptionMessage ((ExceptionMessage)remove.elementAt (i));
		} // end loop
	} // end removeExceptionMessages ()
} // end DataNotFoundException class definition
