package com.norvivo.core.common.properties;

import java.io.IOException;

/**
 * Lookup contract that the static helpers take as their source of values.
 */
public interface IConfigProperty
{
	// Looks up the value of a single property
    public String _getProperty( String key )
    throws IOException;
    
} // end interface
