package com.norvivo.core.common.properties;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *  The purpose of this class is to provide a centralized location for accessing properties
 *  that are contained in the Configuration properties file or files (including override files).
 */
public class ConfigProperties
extends AbstractConfigProperties
{
	// Logging component 
	private static Log m_logger = LogFactory.getLog( ConfigProperties.class );
	
	// The singleton component of this application module
	private static ConfigProperties m_theConfig = new ConfigProperties();
	
	/**
	 * Tag that identifies this module's section within the layered property files.
	 */
	private static final String APPLICATION_CONFIG_MODULE_TAG_NAME = "CONFIG_MODULE";
	
	public String getApplicationModuleTagName() {
		return APPLICATION_CONFIG_MODULE_TAG_NAME;
	}

	@Override
	public String getClientPropertyFileName() {
		String fileName = null;
		
		// Any failure is swallowed, so callers get null when the name cannot be read.
		try {
			// Read straight from the loaded table rather than through
			// getPropertyFileForAppplication, unlike the deployment and application file names.
			fileName = (String) m_Properties.get("CLIENT_CONFIG_FILE");
			m_logger.warn( "Client Config File to Load:" + fileName );
		} catch (Exception exp) {	}

		return fileName;
	}
	
	
	// Replaces the singleton with a freshly created instance
	public static void newInstance() {
		// Callers holding no reference keep working, since every static accessor reads m_theConfig
		// at call time.
		m_theConfig =  new ConfigProperties();
	}
	
	
    public static Enumeration getCommaSeparatedStrings( String key ) 
    throws IOException {
    	return getCommaSeparatedStrings( key, m_theConfig );
    } // end method
    

    public static String[] getDelimitedProperty( String key, String delimiter )
    throws IOException {
    	return getDelimitedProperty( key, delimiter, m_theConfig );
    }
    
  
    public static String[] getDelimitedProperty( String key, String delimiter, IConfigProperty theConfig ) 
    throws IOException
    {
    	String list = getPropAsString( key, theConfig );
    	
    	// StringUtils.split drops empty tokens and returns null for a null list, so "a,,b" with
    	// "," gives two entries, not three.
    	return StringUtils.split( list, delimiter );
    	
    } // end method


	@Override
	public String getDeploymentPropertyFileName() {
		String fileName = null;
		
		// Failures are swallowed and null is returned, whereas getPropertyFileName returns an
		// empty string.
		try {
			fileName = getPropertyFileForAppplication("DEPLOYED_CONFIG_FILE");
			m_logger.warn( "Deployed Config File to Load:" + fileName);
		} catch (Exception exp) {	}

		return fileName;
	}
	
	
	public static Enumeration getPropAsEnumeration( String keyRoot ) 
	throws IOException
	{
		return getPropAsEnumeration( keyRoot, m_theConfig );
	} // end method
	
	
	/**
	 * Returns the property contained  with key name 'key' as an 
	 * integer value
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
    throws IOException {
		return getPropAsString( key, m_theConfig );
    } // end method
    
    
    // Returns defaultValue when the property is missing or cannot be read
    public static String getPropAsString( String key, String defaultValue )
    {
		// Both a missing value and a failed lookup fall back to defaultValue, so this overload
		// never throws.
		String val;
		
		try {
			val = getPropAsString( key, m_theConfig );
			
			if (val == null) {
				m_logger.debug( "property " + key + " not set, returning default:" + defaultValue );
				val = defaultValue;
			}
		} catch ( Exception e ) {
			m_logger.warn( "proiblem retrieving property " + key + ", returning default:" + defaultValue );
			val = defaultValue;
		}
		
		return val;
	} // end method

   
	@Override
	public String getPropertyFileName()
	{
		// Starts as an empty string, so a failed lookup yields "" instead of null.
		String fileName = "";
		
    	try {
    		fileName = getPropertyFileForAppplication("APPLICATION_CONFIG_FILE");
    	} catch (Exception exp) {}
    	
    	return fileName;
	} // end method	
	
	
	/**
	 * Prints the deployed file name at debug level, which is visible only when debug logging is on
	 * for this class.
	 */
	public static void main( String[] args )
	{
		try {
			m_logger.debug( ConfigProperties.getPropAsString( "DEPLOYED_CONFIG_FILE"));
		} catch (Exception exp) {
			exp.printStackTrace();
		}
	} // end method
	
} // end class
