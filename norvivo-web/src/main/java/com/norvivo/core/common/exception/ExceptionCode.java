package com.norvivo.core.common.exception;

import java.io.Serializable;

/**
 * ExceptionCode exception helper value class.
 * An instance of this class carries the key used by ExceptionResourceBundle
 * in its 'code' field.
 *
 */
public class ExceptionCode implements Serializable {
	/**
	 * Holds the default code (value for the default message or catch-all).
	 */
	private static final String DEFAULT_CODE = "default";

	/**
	 * Used as the key into ExceptionResourceBundle; the no-argument constructor sets it to
	 * "default", the bundle's catch-all key.
	 */
	private String m_code = null;
	private String m_fieldRef = null;
	//--------------------------------------------------------------------------
	public ExceptionCode () {
		this.initFields ();
		m_code = DEFAULT_CODE;
	} // end ExceptionCode ()
	//--------------------------------------------------------------------------
	public ExceptionCode (String code) {
		this.initFields ();
		m_code = code;
	} // end ExceptionCode (String)
	//--------------------------------------------------------------------------
	public ExceptionCode (String code, String fieldRef) {
		this.initFields ();
		m_code = code;
		m_fieldRef = fieldRef;
	} // end ExceptionCode (String, String)
	//--------------------------------------------------------------------------
	public ExceptionCode (int code) {
		this.initFields ();
		// Numeric codes are stored as their decimal text, so new ExceptionCode(42) and new
		// ExceptionCode("42") look up the same key.
		m_code = Integer.toString (code);
	} // end ExceptionCode (int)
	//--------------------------------------------------------------------------
	/**
	 * Overrides Object.toString.
	 */
	public String toString () {
		return m_code;
	} // end toString ()
	//--------------------------------------------------------------------------
	/**
	 * Sets the code for the instance.
	 */
	public void setCode (String code) {
		m_code = code;
	} // end setCode ()
	//--------------------------------------------------------------------------
	/**
	 * Sets the field reference for the instance.
	 */
	public void setFieldReference (String fieldRef) {
		m_fieldRef = fieldRef;
	} // end setFieldReference ()
	//--------------------------------------------------------------------------
	/**
	 * Returns the code for the instance.
	 */
	public String getCode () {
		return m_code;
	} // end getCode ()
	//--------------------------------------------------------------------------
	/**
	 * Returns true if internal code field is not empty.
	 */
	public boolean hasCode () {
		// Both null and the empty string count as having no code.
		if (m_code == null || m_code.equals ("")) {
			return false;
		} // end if

		return true;
	} // end hasCode ()
	//--------------------------------------------------------------------------
	/**
	 * Returns the field reference for the instance.
	 */
	public String getFieldReference () {
		return m_fieldRef;
	} // end getFieldReference ()
	//--------------------------------------------------------------------------
	private void initFields () {
		m_code = null;
		m_fieldRef = null;
	} // end initFields ()
} // end ExceptionCode class definition
