package com.norvivo.core.common.properties;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Counterpart of ConfigProperties for SQL text, with its own singleton and module tag.
 */
public class SQLProperties
extends AbstractConfigProperties
{
	// Logging component 
	private static Log m_logger = LogFactory.getLog( SQLProperties.class );	
	
	// Module name to locte this property component within the layered property files
	private static final String APPLICATION_CONFIG_MODULE_TAG_NAME = "SQL_MODULE";
	
	// The singleton instance of this class
	private static SQLProperties m_theConfig = new SQLProperties();
	
	
	public String getApplicationModuleTagName() {
		return APPLICATION_CONFIG_MODULE_TAG_NAME;
	}
	
	
	public String getClientPropertyFileName() {
		String fileName = null;
		
		try {
			// The client SQL file name comes from the general configuration, not from this
			// module's own properties.
			fileName = ConfigProperties.getPropAsString("CLIENT_SQL_FILE");
			m_logger.debug( "Client  SQL File to Load:" + fileName );
		} catch (Exception exp) {	}

		return fileName;
	}	
	
    public static Enumeration getCommaSeparatedStrings( String key ) 
    throws IOException {
		return getCommaSeparatedStrings( key, m_theConfig );
    } // end method
    
    
	public String getDeploymentPropertyFileName() {
		// Starts empty, so a failed lookup returns "" rather than null.
		String fileName = "";
		
    	try {
    		fileName = getPropertyFileForAppplication("DEPLOYED_SQL_FILE");
    		m_logger.debug( "Deployed SQL File to Load:" + fileName);
    	} catch (Exception exp) {}
    	
		return fileName;
	} // end method

	
    /**
     * No-argument form always returns null; use the keyed overload to build a map.
     */
    public Hashtable getFieldColumnMap() {	
    	return null;
    }

    
    // Builds a map from entries of the form "field=column"
    public Hashtable getFieldColumnMap( String key )
    throws IOException
    {
    	Hashtable hash = new Hashtable();
    	// Each entry must hold an "=", or indexOf returns -1 and substring throws. Splits at the
    	// first "=", so "name=a=b" maps "name" to "a=b".
    	Enumeration enumer = getPropAsEnumeration( key );
    	
    	while ( enumer.hasMoreElements() ) {
    		String prop = (String) enumer.nextElement();
    		// Later entries with the same field overwrite earlier ones.
    		hash.put( prop.substring( 0, prop.indexOf( "=" ) ), prop.substring( prop.indexOf( "=" ) + 1 ) );
    	} // end while
    	
		return hash;
    } // end method
    
    
	public static Enumeration getPropAsEnumeration( String keyRoot ) 
	throws IOException
	{
		return getPropAsEnumeration( keyRoot, m_theConfig );
	} // end method
	
	
	/**
	 * Returns the property contained contained in 'key' as a integer 
	 * value
	 */
	public static int getPropAsInt( String key ) 
	throws IOException
	{
		return getPropAsInt( key, m_theConfig );
	} // end method

	
	public static Properties[] getPropAsProperties( String keyRoot, Vector keyNames )
	throws IOException
	{
		return getPropAsProperties( keyRoot, keyNames, m_theConfig );
	} // end method
	
	
    public static String getPropAsString( String key ) 
    throws IOException
    {
		return getPropAsString( key, m_theConfig );
    } // end method
    
    
	public String getPropertyFileName()
	{
		String fileName = "";
		
		try {
			fileName = getPropertyFileForAppplication("APPLICATION_SQL_FILE");
			m_logger.debug( "Base SQL File to Load:" + fileName);
		} catch (Exception exp) {}
		
		return fileName;
	} // end method	
	
} // end class
