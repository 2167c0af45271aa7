package com.norvivo.core.common.properties;

import java.io.IOException;

/**
 * The purpose of this exception is to report if a requested properties cannot be found 
 */
public class PropertyNotFoundException
extends IOException
{ 

	/**
	 * Subclass of IOException, so it passes through the "throws IOException" signatures of the
	 * lookup methods.
	 */
	public PropertyNotFoundException( String message )
	{
		super( message );
    } // end method

	
} // end class
