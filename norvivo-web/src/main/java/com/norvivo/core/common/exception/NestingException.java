package com.norvivo.core.common.exception;

import java.util.Enumeration;
import java.util.Vector;

/**
 * NestingException exception.
 * Base checked exception that carries a vector of ExceptionMessages and, when
 * built from another NestingException, joins that exception's messages to its own.
 *
 */
public class NestingException extends Exception {
	/**
	 * Never null after construction: every constructor runs initFields.
	 */
	protected Vector m_exceptionMessages = null;
	/**
	 * Set only when the cause is itself a NestingException; other causes add no messages to the
	 * chain.
	 */
	protected NestingException m_nestedException = null;
	//--------------------------------------------------------------------------
	public NestingException () {
		super ();
		initFields ();
	} // end NestingException ()
	//--------------------------------------------------------------------------
	public NestingException (ExceptionMessage exceptionMessage) {
		this ();
		// The delegated constructor must run first, as it creates the vector the message is added
		// to.
		this.addExceptionMessage (exceptionMessage);
	} // end NestingException (ExceptionMessage)
	//--------------------------------------------------------------------------
	public NestingException (ExceptionMessage exceptionMessage, String message) {
		this (message);
		this.addExceptionMessage (exceptionMessage);
	} // end NestingException (ExceptionMessage, String)
	//--------------------------------------------------------------------------
	public NestingException (ExceptionMessage exceptionMessage, String gruesomeDetails,
	Throwable cause) {
		this (cause, gruesomeDetails);
		this.addExceptionMessage (exceptionMessage);
	} // end NestingException (ExceptionMessage, String, Throwable)
	//--------------------------------------------------------------------------
	public NestingException (ExceptionMessage exceptionMessage, Throwable cause) {
		this (cause);
		this.addExceptionMessage (exceptionMessage);
	} // end NestingException (ExceptionMessage, Throwable)
	//--------------------------------------------------------------------------
	public NestingException (String message) {
		super (message);
		initFields ();
	} // end NestingException (String)
	//--------------------------------------------------------------------------
	public NestingException (Throwable cause) {
		// A cause given without text gets the fixed pointer text as its exception message.
		this (cause, getNoExceptionMessage ());
	} // end NestingException (Throwable)
	//--------------------------------------------------------------------------
	public NestingException (Throwable cause, String message) {
		super (message, cause);
		initFields ();
		// Checked after initFields, which resets the nested exception; done before it, the link
		// would be cleared.
		if (cause instanceof NestingException) {
			m_nestedException = (NestingException)cause;
		} // end if
	} // end NestingException (Throwable, String)
	//--------------------------------------------------------------------------
	private void initFields () {
		m_exceptionMessages = new Vector ();
		m_nestedException = null;
	} // end initFields ()
	//--------------------------------------------------------------------------
	/**
	 * Adds the specified ExceptionMessage; a null one is not added.
	 */
	public void addExceptionMessage (ExceptionMessage exceptionMessage) {
		if (exceptionMessage != null) {
			m_exceptionMessages.addElement (exceptionMessage);
		} // end if
	} // end addExceptionMessage (ExceptionMessage)
	//--------------------------------------------------------------------------
	/**
	 * Returns this exception's messages followed by those of the nested
	 * NestingException, as an Enumerator.
	 */
	public Enumeration getAllExceptionMessages () {
		Enumerator enumer;
		if (m_nestedException != null) {
			// Reuses the nested chain and puts this exception's messages in front, so for A
			// wrapping B wrapping C the order is A, B, C. The cast holds because this method only
			// returns an Enumerator.
			enumer = (Enumerator)m_nestedException.getAllExceptionMessages ();
			enumer.prependEnumeration (m_exceptionMessages.elements ());
		}
		else {
			enumer = new Enumerator (m_exceptionMessages.elements ());
		} // end if
		return enumer;
	} // end getAllExceptionMessages ()
	//--------------------------------------------------------------------------
	static String getNoExceptionMessage () {
		return "SEE NESTED EXCEPTION MESSAGE BELOW";
	} // end getNoExceptionMessage ()
	//--------------------------------------------------------------------------
	/**
	 * Returns true if this or the nested exception has exception messages.
	 */
	public boolean hasExceptionMessages () {
		if (!m_exceptionMessages.isEmpty ()) {
			return true;
		} // end if
		// Recurses down the nested chain; true when any level has a message.
		return m_nestedException != null && m_nestedException.hasExceptionMessages ();
	} // end hasExceptionMessages ()
} // end NestingException class definition
