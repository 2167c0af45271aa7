package com.norvivo.core.common.services;

import com.norvivo.core.common.properties.ConfigProperties;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Instantiates objects whose class names are configured in the module properties.
 *
 * <P><b>To create a new object, you need to:</b>
 *
 * <OL>
 * <LI> Add a pair of keys and classname values to the properties file. </LI>
 * <LI> Call <code>getObject()</code> with the key. </LI>
 * </OL>
 *
 *
 */
public class ObjectFactory {

    /**
     * *********************************************************************
     * ~ Instance fields
     * **********************************************************************
     */
    private static Log m_logger = LogFactory.getLog(ObjectFactory.class);

    /**
     * Singleton. Instance of this class.
     */
    private static ObjectFactory m_instance = null;
    
    /**
     * *********************************************************************
     * ~ Constructors
     * **********************************************************************
     */
    /**
     * Protected constructor used by code that subclasses this class.
     */
    protected ObjectFactory() {
    }

    /**
     * Gets the singleton instance of the factory.
     *
     * @return the <code>ObjectFactory</code> instance
     */
    public static synchronized ObjectFactory getInstance() {
        // The method is already synchronized on the class, so the inner lock takes the same
        // monitor again and adds no extra exclusion.
        if (m_instance == null) {
            synchronized (ObjectFactory.class) {
                if (m_instance == null) {
                    m_instance = new ObjectFactory();
                }
            }
        }
        return m_instance;
    }
    // ------------------------------------------------------------------------
    // PUBLIC METHODS
    // ------------------------------------------------------------------------     
    /*
    *Method to retrieve an object dynamically.
    *
    * @param key A String property key whose value is the class name of the object.
    * @param args constructor arguments, or null to use the no-arg constructor
    * @return the created object or null if object creation failed.
    */

    public synchronized Object getObject(String key, Object[] args) {
        
        m_logger.debug("Key: " + key);
        String className = null;
        Object object = null;
        Class classObj = null;

        // Gets the Object class: from the configuration file.
        try {
            // Any lookup failure is logged and swallowed here, so a missing key reaches the null
            // check below rather than propagating.
            className = ConfigProperties.getPropAsString(key);
        } catch (Exception ex) {            
            m_logger.error("Check module properties for: " + key + ". It is not found currently...");
            m_logger.error("Exception retrieving class name", ex);
        }

        // Only a missing class name throws. Every later failure returns null, so callers must
        // check the result.
        if (className == null)
           throw new IllegalArgumentException("Unable to determine Map class to load for '" + key + "'. Check the properties file and make sure this key has a valid class name.");

        // Creates the new object using the className gotten above.
        try {
            // Class.forName also initialises the class, so static initialiser failures surface
            // here as LinkageError.
            classObj = Class.forName(className);
        } catch (ClassNotFoundException notFound) {
            m_logger.warn("Unable to locate class '" + className + "', returning a null Object.");                    
            return object;
        } catch (LinkageError le) {
            m_logger.error("Unable to load class'" + className + "' and its supporting class objects.");
            m_logger.error(le.toString());
            return object;
        }

        if (args != null) {
            Class[] argClasses = new Class[args.length];

            // Each element must be non-null, or getClass throws a NullPointerException. That
            // exception is caught by the generic handler below, and null is returned.
            for (int i = 0; i < args.length; i++) {
                argClasses[i] = args[i].getClass();
            }

            try {
                m_logger.debug("Creating a new instance invoking the constructor appropriate for arglist.");
                // The lookup matches exact runtime classes and only public constructors. An
                // Integer argument will not match an int or Number parameter, so the result is
                // NoSuchMethodException and null.
                Constructor argConstructor = classObj.getConstructor(argClasses);
                object = argConstructor.newInstance(args);
                m_logger.debug("... done.");
            } catch (NoSuchMethodException noMethod) {
                m_logger.error("A matching method not found. Returning a null object");
            } catch (InstantiationException notInstantiated) {
                m_logger.error("Could not instantiate '" + className + "' class");
            } catch (IllegalAccessException illegalAccess) {
                // This message is shared with the no-arg branch even though arguments were
                // supplied here.
                m_logger.error("No arguments were supplied and a no-arg constructor is unavailable for class '" +
                               className + "'.");
            } catch (InvocationTargetException noCreate) {
                m_logger.error("The underlying constructor threw an exception. Returning a null object");
            } catch (Exception e) {
                m_logger.error(e.toString());
            } 
        } else {
            // A null args array means the public no-arg constructor; an empty array takes the
            // branch above with an empty signature.
            try {
                m_logger.debug("Creating a new instance using no-arg constructor ...");
                object = classObj.newInstance();
                m_logger.debug("... done.");
            } catch (IllegalAccessException e) {
                m_logger.error("No arguments were supplied and a no-arg constructor is unavailable for class '" +
                               className + "'.");
            } catch (InstantiationException e) {
                m_logger.error("Could not instantiate '" + className + "' class");
            } catch (Exception e2) {
                m_logger.error(e2.toString());
            }
        }
        return object;
    }
}
