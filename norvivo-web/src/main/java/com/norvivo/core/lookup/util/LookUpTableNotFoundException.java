package com.norvivo.core.lookup.util;

/**
 * 
 * A class to indicate that a specific lookup table was not found
 * 
 *
 */
public class LookUpTableNotFoundException extends RuntimeException {

	/**
	 * Unchecked, so callers need not declare it.
	 */
	public LookUpTableNotFoundException(){
	}
	public LookUpTableNotFoundException(String m){
		super(m);
	}
}
