package com.norvivo.core.common.exception;

import java.io.Serializable;

/**
 * ExceptionMessage exception helper value class.
 * Carries an ExceptionCode, the message text and an optional cause.
 *
 */
public class ExceptionMessage implements Serializable {
	/**
	 * Fields stay null unless given; toString then prints "null: null".
	 */
	private ExceptionCode m_exceptionCode = null;
	private String m_message = null;
	/**
	 * Returned by getCause only; this class is not a Throwable, so nothing chains it.
	 */
	private Throwable m_cause = null;
	//--------------------------------------------------------------------------
	public ExceptionMessage (ExceptionCode code, String message) {
		this (code, message, null);
	} // end ExceptionMessage (ExceptionCode, String)
	//--------------------------------------------------------------------------
	public ExceptionMessage (ExceptionCode code, String message, Throwable cause) {
		m_exceptionCode = code;
		m_message = message;
		m_cause = cause;
	} // end ExceptionMessage (ExceptionCode, String, Throwable)
	//--------------------------------------------------------------------------
	public ExceptionCode getExceptionCode () {
		return m_exceptionCode;
	} // end getExceptionCode ()
	//--------------------------------------------------------------------------
	public String getMessage () {
		return m_message;
	} // end getMessage ()
	//--------------------------------------------------------------------------
	public Throwable getCause () {
		return m_cause;
	} // end getCause ()
	//--------------------------------------------------------------------------
	/**
	 * Returns "code: message".
	 */
	public String toString () {
		// A null code or message prints as "null", e.g. "null: text".
		return m_exceptionCode + ": " + m_message;
	} // end toString ()
} // end ExceptionMessage class definition
