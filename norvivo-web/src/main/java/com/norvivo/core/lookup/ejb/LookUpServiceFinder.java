/*
 * Finds the remote LookUpService bean by looking up a JNDI name built from this class's name,
 * optionally prefixed with the application context. It narrows the reference to the home interface
 * and creates a bean from it, and any failure surfaces as a ServiceFinderException. A main method
 * runs the lookup after setting the application context.
 */
package com.norvivo.core.lookup.ejb;

import com.norvivo.core.common.ejb.ServiceFinderException;
import com.norvivo.core.common.ejb.ServiceFinderIBMImpl;

import javax.ejb.EJBObject;
import javax.rmi.PortableRemoteObject;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Locates the LookUpService enterprise bean through JNDI.
 */
public class LookUpServiceFinder extends ServiceFinderIBMImpl {

  private static Log m_logger = LogFactory.getLog(LookUpServiceFinder.class);
  
  /*
   * The JNDI name is derived from this class name, optionally prefixed with
   * the application context.
   */
  public EJBObject findService() throws ServiceFinderException {
    m_logger.debug("Looking up UtilityService enterprise bean.");
    try {

      // For example, the name becomes "com/norvivo/core/lookup/ejb/LookUpServiceFinder".
      String jndiName = LookUpServiceFinder.class.getName().replace('.', '/');

      if (modifyJNDIHome()){
        
        // The context is prepended as is, with no separator added between it and the name.
        jndiName = this.getApplicationContext() + jndiName;
      }
      
      Object ref = this.getInitialContext().lookup(jndiName);

      m_logger.debug("Obtaining UtilityServiceHome object.");

      // narrow is used rather than a plain cast so that a reference returned over RMI-IIOP can be
      // converted to the home interface.
      LookUpServiceHome home = (LookUpServiceHome) PortableRemoteObject.narrow(
          ref, LookUpServiceHome.class);
      return home.create();
    }

    catch (Exception e) {

      m_logger.warn(e);
      // Only the message of the original exception is carried over; the exception itself is logged
      // and not chained.
      throw new ServiceFinderException("Could not find Service : Error = "
          + e.getMessage());
    }

  }

  public static void main(String[] args) {
    LookUpServiceFinder finder = new LookUpServiceFinder();
        
    // The context is set before findService runs, so getApplicationContext has its value for both
    // the log line and the lookup.
    finder.setJNDIApplicationContext();
    
    m_logger.debug("Application JNDI Modifier:" + finder.getApplicationContext());
    
    try {

      m_logger.debug("Contact:" + finder.findService());
    }
    catch (Exception exp) {
      m_logger.warn(exp);
    }

  }

}
