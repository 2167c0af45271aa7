package com.norvivo.core.common.util.filterbuilder.exception;

/**
 * Exception thrown when initialization parameters are needed to populate a
 * FilteredDomainList, but are not provided.
 */
public class DomainInitializationException extends Exception 
{
	/**
	 * Constructor - constructs this exception with default error messages
	 */
	public DomainInitializationException()
	{
		// Fixed message only; no constructor accepts a cause or custom text.
		super("No Initial parameters set to limit size of initial List.  Retry with initialization parameters.");
	}
}
