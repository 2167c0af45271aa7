/*
 * Base class for service finders: a new instance first resets its fields to defaults and then
 * derives a JNDI application context from the JNDI_APPLICATION_CONTEXT configuration property.
 * Subclasses supply findService and getInitialContext. Callers read the outcome through
 * getApplicationContext and modifyJNDIHome. If reading or parsing the property fails, the error is
 * logged and the defaults stay in place.
 */
package com.norvivo.core.common.ejb;

import com.norvivo.core.common.properties.ConfigProperties;

import javax.ejb.EJBObject;
import javax.naming.InitialContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class AbstractServiceFinderBaseImpl
	implements IServiceFinder {

	private static Log m_logger = LogFactory.getLog(AbstractServiceFinderBaseImpl.class);
	
	/**
	 * Stays false unless setJNDIApplicationContext finds a value containing a '/'.
	 */
	private boolean m_ModifyJNDIContext ;	
	private String m_Context;  
	private String m_JndiApplicationContext ;
	
	
	private void initFields(){		
		m_ModifyJNDIContext = false; 
		m_Context = "/" ;
		m_JndiApplicationContext = "";
	}
    
	public abstract EJBObject findService() throws ServiceFinderException ;   
    public abstract InitialContext getInitialContext() throws ServiceFinderException;

    public AbstractServiceFinderBaseImpl() {
		super();
		// Must run before setJNDIApplicationContext, which only overwrites fields when the
		// property is usable; the fields have no initializers of their own.
		initFields() ; 
		setJNDIApplicationContext();
	}	
	
	public final String getApplicationContext(){
		return m_JndiApplicationContext ;
	}
	
	public final boolean modifyJNDIHome(){
		return m_ModifyJNDIContext ; 		
	}

	/**
	 * Reads JNDI_APPLICATION_CONTEXT from the configuration. If it contains a '/', the part after the
	 * first '/' followed by '/' becomes the JNDI application context and the JNDI home is marked to be modified.
	 */
	public final void setJNDIApplicationContext()
	{
		// Calling this method again does not reset the fields, so a later blank or slash-free
		// value leaves the earlier result in place.
		String tempContext = "" ;
		try
		{
			tempContext = ConfigProperties.getPropAsString( "JNDI_APPLICATION_CONTEXT" ) ;
			
			m_logger.debug("******************* RETRIEVED JNDI APPLICATION CONTEXT IN ServiceFinder BaseImpl Method getJNDIApplicationContext *************");
			m_logger.debug("Context Retrieved:" + tempContext  );
		
			// Blank values, a lone "/" and values without any '/' are skipped, so m_Context stays
			// "/" and m_JndiApplicationContext stays "".
			if (tempContext != null  
				&& tempContext.trim().length() != 0 
				&& !tempContext.trim().equalsIgnoreCase("/")
				&& tempContext.indexOf("/") !=  -1 ){
			
				m_Context = tempContext.trim() ;
				
				if ( m_Context.indexOf("/") !=  -1 
					&& m_Context.length() > 1 ){
					
					 // Takes everything after the first '/' and adds a trailing '/': "cell/app"
					 // gives "app/", and "/app" gives "app/".
					 m_JndiApplicationContext = m_Context.substring(m_Context.indexOf("/") + 1 , m_Context.length()) + "/" ; 
					 m_ModifyJNDIContext = true ; 
					 m_logger.debug( " JNDI Context Being Set to Use :" + m_JndiApplicationContext );
				}           
			}
			
			m_logger.debug("******************* LOADED JNDI APPLICATION CONTEXT IN ServiceFinder BaseImpl Method getJNDIApplicationContext  *************");
			m_logger.debug("Context Used:" + m_Context  );
			m_logger.debug("************************************************* *************");
			
		}
		catch ( Exception exp )
		{
			// Any exception, including one from ConfigProperties, is logged and swallowed, so
			// construction never fails here.
			m_logger.error("******************* Exception while LOADING JNDI APPLICATION CONTEXT IN ServiceFinder BaseImpl Method getJNDIApplicationContext  *************");	
			m_logger.error( exp ) ; 
		}
    
	}	


}
