package com.norvivo.core.common.services;

import com.norvivo.core.common.properties.ConfigProperties;
import com.norvivo.core.common.services.util.Utilities;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * ServiceHelperFactory.java
 *
 *
 * Gets state management objects which provide methods other than the basic CRUD operations offered
 * through Maps.
 *
 */


public class ServiceHelperFactory {
  // ------------------------------------------------------------------------
  // PRIVATE FIELDS
  // ------------------------------------------------------------------------
  private static Log m_logger = LogFactory.getLog(ServiceHelperFactory.class);        
  private static ServiceHelperFactory instance = new ServiceHelperFactory();

  // ------------------------------------------------------------------------
  // PROTECTED CONSTRUCTOR
  // ------------------------------------------------------------------------
  protected ServiceHelperFactory() {
  }

  // ------------------------------------------------------------------------
  // PUBLIC METHODS
  // ------------------------------------------------------------------------

  /**
   * getServiceHelper
   * @param aClass Class of the service we are looking for a helper for. className is SFxxx  then service helper
   * name will be  SFxxxServiceHelper
   * @return IServiceHelper
   */

    public IServiceHelper getServiceHelper(Class aClass
                                 ) {
         IServiceHelper serviceHelper = null;
         // For example, class com.x.SFOrder becomes the property key "SFOrderServiceHelper". The
         // lookup goes through the singleton, not this instance.
         serviceHelper = getInstance().getServiceHelper(Utilities.getClassNameNoPackage(aClass) + "ServiceHelper"
                                   );
       return serviceHelper;
   }

  /**
   * getServiceHelper
   * @param serviceHelperKey property key whose value is the helper class name
   * @return IServiceHelper
   */

  public IServiceHelper getServiceHelper(String serviceHelperKey) {
         m_logger.debug("start");
    IServiceHelper helperObject = null;
    String className = null;
     m_logger.debug("serviceHelperKey:"+serviceHelperKey);

    try {
      // A lookup failure leaves className null, and the helper below then returns null, so a
      // missing key yields null rather than an exception.
      className = ConfigProperties.getPropAsString(serviceHelperKey);
    } catch (Exception ex) {
       m_logger.error("Check module properties for: " + serviceHelperKey +
         ". It is not found currently...");
       m_logger.error("Exception retrieving class name " );
       m_logger.error("Exception =", ex);
    }

     helperObject = getServiceHelperByClassName(className);

     m_logger.debug("Object:"+helperObject);
     m_logger.debug("end");
    return helperObject;
  }

    /**
     * getServiceHelperByClassName Given the name of a Helper class, instantiate the Helper.
     * @param serviceHelperClassName String
     * @return IServiceHelper
     */

    public IServiceHelper getServiceHelperByClassName(
            String serviceHelperClassName) {
        // Returns null for a null name, an unloadable class, no accessible no-arg constructor, or
        // a class that does not implement IServiceHelper; only the last case produces a
        // ClassCastException, which is caught.
        if (serviceHelperClassName == null) {
            return null;
        }

        Class serviceHelperClass;
        try {
            serviceHelperClass = Class.forName(serviceHelperClassName);
            return (IServiceHelper) serviceHelperClass.newInstance();
        } catch (Exception ex) {
            m_logger.error("Exception=", ex);
            return null;
        }
    }

  /*
   * getInstance.
   *
   * @return ServiceHelperFactory
   */
  public static ServiceHelperFactory getInstance() {
    // The field is set eagerly at class load, so this lazy branch runs only if it is cleared
    // later.
    if (instance == null) {
      synchronized (ServiceHelperFactory.class) {
        if (instance == null) {
          instance = new ServiceHelperFactory();
        }
      }
    }
    return instance;
  }
}
