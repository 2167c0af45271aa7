package com.norvivo.core.common.exception;

/**
 * Used when a required mapping between two objects does not exist.
 * For example, this exception could be thrown when a requirement for a particular
 * validator for a particular field does not exist.
 *
 */
public class RequirementNotDefinedException extends Exception {
	//--------------------------------------------------------------------------
	/**
	 * Creates a new instance of this <code>RequirementNotDefinedException</code> class.
	 */
	public RequirementNotDefinedException (String message) {
		// This is a checked exception, unlike DataNotFoundException, so callers must declare or
		// catch it.
		super (message);
	} // end RequirementNotDefinedException (String)
} // end RequirementNotDefinedException class definition
