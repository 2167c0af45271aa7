package com.norvivo.core.common.properties;

import java.io.FileNotFoundException;

/**
 * The purpose of this exception is to report if a requested file cannot be found 
 */
public class PropertyFileNotFoundException
extends FileNotFoundException
{ 
	/**
	 * Subclass of FileNotFoundException, so callers catching that or IOException also catch this.
	 */
	public PropertyFileNotFoundException( String message )
	{
		super( message );
    } // end method

	
} // end class
