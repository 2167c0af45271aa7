/*
 * Turns a service name into an IService object, either by instantiating a class directly or by
 * creating an EJB through its home found in JNDI. The eager singleton's constructor reads the JNDI
 * prefix property and parses the XML resource named by VALID_SERVICES_XML_NAME with Digester into
 * ValidService entries. It keeps only those whose module requirements ModuleManager reports as
 * installed, derives a JNDI lookup name for each, and opens an InitialContext. Any failure in
 * these steps leaves the factory invalid, after which every service is treated as unknown.
 * getService checks the name, then branches on the entry's implementation type, caching EJB homes
 * per service.
 */
package com.norvivo.core.common.services.util;

import com.norvivo.core.common.properties.ConfigProperties;
import com.norvivo.core.common.services.IService;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

import org.apache.commons.digester.Digester;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.xml.sax.SAXException;

/**
 * Proceeding with singleton implementation to ensure instance is only retrieved and created once.
 */
public class ServiceFactory implements IServiceFactory {

    private static Log m_logger = LogFactory.getLog(ServiceFactory.class);

    public static final String IHUB_SERVICE = "IHub";

    public static final String APPEND_TO_SERVICE_CLASS_FOR_HOME = "Home";

    /**
     * Set true at the start of construction and false if any setup step throws; isValidService
     * consults it before the map.
     */
    private boolean m_IsFactoryValid = false;
    private InitialContext m_InitialContext = null;

    private String m_JNDIContext = null;
    /**
     * Maps service name to ValidService. Construction replaces it with the unmodifiable map from
     * digestValidServices, which holds only services whose modules are installed.
     */
    private Map m_ServiceNameToValidServiceMap = new HashMap();

    /**
     * Maps service name to JNDI name, filled once by setServiceToLookupMap.
     */
    private HashMap m_ServiceToLookupMap = new HashMap();
    /**
     * Maps service name to narrowed EJB home. Reads and writes are each synchronized on this map,
     * so two threads missing at once may both look the home up, and the later put wins.
     */
    private HashMap m_ServiceToHomeMap = new HashMap();

    /*
     * Eagerly created singleton instance
     */
    private static ServiceFactory instance = new ServiceFactory();

    // Private constructor suppresses default public constructor
    private ServiceFactory() {
        super();
        // Order matters: the lookup map iterates the loaded services, so loading must come first.
        // Loading calls ModuleManager, whose own class initialization runs at that point if it has
        // not already.
        m_IsFactoryValid = true;

        try {
            m_JNDIContext = getJNDIApplicationContext();
            loadValidServicesWithDigester();
            setServiceToLookupMap();
            m_InitialContext = getInitialContext();

        } catch (Exception e) {

            m_logger.fatal("ServiceFactory: ctor: Fatal Error " + e.getMessage(), e);
            m_IsFactoryValid = false;

        }
    } // END CONSTRUCTOR

    /**
     * All clients will access the factory through this static method
     * 
     * @return com.norvivo.core.common.services.util.ServiceFactory
     */
    public static ServiceFactory getInstance() {

        // The static field is assigned when the class initializes, so after that this branch is
        // skipped and the eager instance is returned.
        if (instance == null) {
            synchronized (ServiceFactory.class) {
                if (instance == null) {
                    instance = new ServiceFactory();
                }
            }
        }
        return instance;
    }// END getInstance

    /**
     * 
     * @return boolean
     */
    public boolean isValid() {
        return m_IsFactoryValid;
    } // END isValid

    /**
     * 
     * @return boolean
     */
    public boolean isValidService(String service) {
        return isValidService(service, m_ServiceNameToValidServiceMap);
    } // END isValidService

    /**
     * 
     * @return boolean
     */
    private boolean isValidService(String service, Map serviceNameToValidServiceMap) {
        // An invalid factory rejects every name, which makes getService throw
        // ServiceNotFoundException for all requests.
        if (!isValid())
            return false;
        return serviceNameToValidServiceMap.containsKey(service);
    } // END isValidService

    /**
     * 
     * @throws Exception
     */
    private void loadValidServicesWithDigester() throws Exception
    {
      String resourceFile = ConfigProperties
          .getPropAsString("VALID_SERVICES_XML_NAME");

      m_logger.debug(" reading " + resourceFile);
      InputStream resourceIn = Thread.currentThread().getContextClassLoader()
          .getResourceAsStream(resourceFile);

      // A missing resource only logs a warning. The null stream is still handed to parsing, and
      // any exception raised there reaches the constructor and marks the factory invalid.
      if (resourceIn == null) {
        m_logger.warn(" ******************************************************************************************************");
        m_logger.warn(" *******  ALERT: Valid Services File " + resourceFile
            + " was not found.                         ******");
        m_logger.warn(" ******************************************************************************************************");
      }

      m_ServiceNameToValidServiceMap = digestValidServices(resourceIn);

    } // END loadValidServicesWithDigester

    /**
     * @param input
     * @return Map
     * @throws IOException
     * @throws SAXException
     * @throws ClassNotFoundException
     */
    protected Map digestValidServices(InputStream input) throws IOException, SAXException, ClassNotFoundException {

        // Rule trace for
        // <valid_services><service><name>A</name><valid_modules><modules>CM,PPP</modules></valid_modules></service></valid_services>:
        // the root ArrayList is pushed, then a ValidService is pushed and setName("A") is called.
        // An inner ArrayList receives add("CM,PPP"), and its end tag passes it to
        // setValid_modules. The service's end tag adds the ValidService to the root list, which
        // parse returns.
        Digester digester = new Digester();
        digester.setClassLoader(getClass().getClassLoader());
        digester.setValidating(false);

        digester.addObjectCreate("valid_services", ArrayList.class);
        digester.addObjectCreate("valid_services/service", ValidService.class);
        digester.addCallMethod("valid_services/service/name", "setName", 0);
        digester.addCallMethod("valid_services/service/implementation_type", "setImplementation_type", 0);
        digester.addCallMethod("valid_services/service/service_class", "setService_class", 0);
        digester.addObjectCreate("valid_services/service/valid_modules", ArrayList.class);
        digester.addCallMethod("valid_services/service/valid_modules/modules", "add", 0);
        digester.addSetNext("valid_services/service/valid_modules", "setValid_modules");
        digester.addSetNext("valid_services/service", "add");

        List validServicesList = ((List) digester.parse(input));
        Map serviceToClassMap = new HashMap();
        // Entries whose module alternatives are not installed are dropped with a warning; a later
        // entry with the same name replaces an earlier one in the map.
        for (Iterator iterator = validServicesList.iterator(); iterator.hasNext();) {
            Object item = iterator.next();
            if (item != null && item instanceof ValidService) {
                ValidService validService = (ValidService) item;

                if (validService.isValid()) {
                    serviceToClassMap.put(validService.getName(), validService);
                    if (m_logger.isInfoEnabled())
                        m_logger.debug(" Validated Service: " + validService);
                } else {
                    m_logger.warn(" Invalidated Service: " + validService);
                }
            }
        }

        // Read-only result, so the service table cannot change after construction.
        return Collections.unmodifiableMap(serviceToClassMap);
    }

    /**
     * One service entry from the XML, populated by Digester through the setters below; the setter
     * names must match the addCallMethod and addSetNext rules.
     */
    public static class ValidService {

        public static final String IMPLEMENTATION_TYPE_EJB = "EJB";
        public static final String IMPLEMENTATION_TYPE_DIRECT = "Direct";

        private String m_name = null;
        private String m_implementation_type = null;
        private String m_service_class = null;
        private List m_valid_modules = null;

        /**
         * Returns the name.
         * 
         * @return String
         */
        public String getName() {
            return m_name;
        }

        /**
         * Sets the name.
         * 
         * @param name The name to set
         */
        public void setName(String name) {
            m_name = name;
        }

        /**
         * A null or blank type defaults to EJB; comparisons against EJB and Direct elsewhere are
         * case-sensitive.
         */
        public String getImplementation_type() {
            if ((m_implementation_type == null) || m_implementation_type.trim().equals(""))
                return IMPLEMENTATION_TYPE_EJB;

            return m_implementation_type;
        }

        public void setImplementation_type(String implementation_type) {
            m_implementation_type = implementation_type;
        }

        public String getService_class() {
            return m_service_class;
        }

        public void setService_class(String service_class) {
            m_service_class = service_class;
        }

        public void setValid_modules(List valid_modules) {
            m_valid_modules = valid_modules;
        }

        /**
         * Returns true if at least one of the required module list are installed.
         * 
         * @return
         */
        protected boolean isValid() {
            // Each list entry is one comma-separated alternative, and the service is valid as soon
            // as any alternative passes areRequiredModulesInstalled. Example: entries "CM,EL" and
            // "*" make it valid whatever is installed. Expects setValid_modules to have been
            // called.
            for (Iterator iterator = m_valid_modules.iterator(); iterator.hasNext();) {
                Object item = iterator.next();
                if (item != null && item instanceof String) {
                    String modules = (String) item;
                    if (areRequiredModulesInstalled(modules))
                        return true;
                }
            }
            return false;
        }

        /**
         * Renders the entry in the same XML shape it was read from, for the log messages during
         * loading; implementation_type is not included.
         */
        public String toString() {
            StringBuffer result = new StringBuffer();
            result.append("\n<service>\n");
            result.append("\t<name>").append(getName()).append("</name>\n");
            result.append("\t<service_class>").append(getService_class()).append("</service_class>\n");
            result.append("\t<valid_modules>\n");
            for (Iterator iterator = m_valid_modules.iterator(); iterator.hasNext();)
                result.append("\t\t<modules>").append(iterator.next()).append("</modules>\n");
            result.append("\t</valid_modules>\n");
            result.append("</service>");
            return result.toString();
        }

    }

    /**
     * Returns true if all required modules in the modulelist are installed.
     * 
     * @param moduleList
     * @return true if all required modules are installed
     */
    protected static boolean areRequiredModulesInstalled(String moduleList) {
        // The result starts false, so an empty list returns false. Tokens are checked left to
        // right: a "*" token returns true at once, and a missing module returns false at once.
        // Example: "*,XX" gives true, while "XX,*" with XX not installed gives false because the
        // loop stops at XX.
        boolean valid = false;
        StringTokenizer s = new StringTokenizer(moduleList, ",");
        String module = null;
        while (s.hasMoreTokens()) {
            module = s.nextToken();
            if (module.equals("*")) {
                valid = true;
                break;
            } else if (!ModuleManager.getInstance().isModuleInstalled(module)) {
                valid = false;
                break;
            } else {
                // if we got here, that means installed stays as true
                valid = true;
            }
        }
        return valid;
    }

    /*
     * (non-Javadoc)
     * @see com.norvivo.core.common.services.util.IServiceFactory#getService(java.lang.String)
     */
    public IService getService(String service) throws ServiceNotFoundException {
        return getService(service, m_ServiceNameToValidServiceMap);
    } // END getService

    /**
     * 
     * @param service
     * @return IService
     * @throws ServiceNotFoundException
     */
    private IService getService(String service, Map validServiceMap) throws ServiceNotFoundException {

        // Covers unknown names, services dropped for missing modules, and the invalid-factory
        // case.
        if (isValidService(service, validServiceMap) == false) {
            m_logger.debug(" Invalid Service: " + service);
            throw new ServiceNotFoundException("Invalid Service: " + service);
        }

        ValidService validService = ((ValidService) validServiceMap.get(service));
        // Direct: a new instance is made per call through the public no-argument constructor. Any
        // failure, including a class that is not an IService, becomes ServiceNotFoundException
        // without the cause.
        if (validService.getImplementation_type().equals(ValidService.IMPLEMENTATION_TYPE_DIRECT)) {
            String serviceClassName = validService.getService_class();
            // Instantiate
            try {
                Class serviceClass = Class.forName(serviceClassName);
                return (IService) serviceClass.newInstance();
            } catch (Exception e) {
                throw new ServiceNotFoundException("Could not instantiate " + service);
            }
        } else if (validService.getImplementation_type().equals(ValidService.IMPLEMENTATION_TYPE_EJB)) {
            // EJB: the home class name is service_class plus Home, and the JNDI name comes from
            // the lookup map. For service_class com.x.Foo and prefix app/, that is class
            // com.x.FooHome at app/com/x/Foo.
            m_logger.debug("ServiceFactory:getService: Valid service: " + service);
            String serviceLookup = (String) m_ServiceToLookupMap.get(service);
            m_logger.debug(" service lookup: " + serviceLookup);
            // Homes are cached per service after the first successful lookup; access to the map is
            // synchronized on the map.
            Object serviceHome;
            synchronized (m_ServiceToHomeMap) {
                serviceHome = m_ServiceToHomeMap.get(service);
            }
            String serviceClass = ((ValidService) m_ServiceNameToValidServiceMap.get(service)).getService_class();
            m_logger.debug(" service class: " + serviceClass);
            Class homeClass = null;
            Method createMethod = null;
            IService serviceBean;

            try {

                homeClass = Class.forName(serviceClass + APPEND_TO_SERVICE_CLASS_FOR_HOME);
                m_logger.debug("home class: " + homeClass.getName());
                // Only the first successful call per service does the JNDI lookup and narrow;
                // later calls reuse the cached home.
                if (serviceHome == null) {
                    Object o = m_InitialContext.lookup(serviceLookup);
                    m_logger.debug("intialContext looked up: " + serviceLookup + " and retrieved "
                            + o.getClass().getName());

                    m_logger.debug("attempting to cast " + o.getClass().getName() + " to " + homeClass.getName());
                    serviceHome = PortableRemoteObject.narrow(o, homeClass);
                    m_logger.debug("serviceHome returned from PortableRemoteObject " + serviceHome);
                    synchronized (m_ServiceToHomeMap) {
                        m_ServiceToHomeMap.put(service, serviceHome);
                    }
                    m_logger.debug("put serviceHome indexed by service in ServiceToHomeMap");
                    o = null;
                    m_logger.debug(" caching service home");
                }

                m_logger.debug(" have service home:" + serviceHome.getClass().getName());

                // create is found reflectively with no parameters, and a new bean is produced on
                // every call, even with a cached home.
                createMethod = homeClass.getMethod("create");
                m_logger.debug("invoking home.create()");
                serviceBean = (IService) createMethod.invoke(serviceHome);
                m_logger.debug(" success generating remote service object");
            } catch (Exception e) {
                m_logger.error(" Error:" + e.getMessage(), e);
                throw new ServiceNotFoundException("ServiceFactory: getService: Error: " + e.getMessage());
            } finally {
                m_logger.debug(" serviceHome=" + serviceHome);
                if (serviceHome != null) {
                    m_logger.debug("have class:" + serviceHome.getClass());
                    if (serviceHome.getClass() != null) {
                        m_logger.debug(" have home:" + serviceHome.getClass().getName());
                    }
                }
                serviceClass = null;
                serviceLookup = null;
                serviceHome = null;
                homeClass = null;
                createMethod = null;
            }
            return serviceBean;

        } else {
            // Any other implementation type is rejected with an unchecked exception rather than
            // ServiceNotFoundException.
            throw new UnsupportedOperationException();
        }
    } // END getService

    /**
     * @return String
     */
    private String getJNDIApplicationContext() {
        // Normalizes the JNDI prefix. An unset or unreadable property gives "", and so does a
        // blank value or "/". Longer values lose one leading slash and gain a trailing one, so "
        // /app " becomes "app/". A single-character value is returned as is.
        String jndiContext = null;
        try {
            jndiContext = ConfigProperties.getPropAsString("JNDI_APPLICATION_CONTEXT");
        } catch (Exception e) {
            m_logger.debug(" JNDI_APPLICATION_CONTEXT undefined, assuming default");
        }

        if (jndiContext != null) {
            jndiContext = jndiContext.trim();
            if (jndiContext.length() == 0 || jndiContext.equals("/"))
                jndiContext = "";

            // only pad if > 1
            if (jndiContext.length() > 1) {

                if (jndiContext.startsWith("/"))
                    jndiContext = jndiContext.substring(1);
                if (!jndiContext.endsWith("/"))
                    jndiContext += "/";
            }
        } else {

            jndiContext = "";
        }
        return jndiContext;
    } // END getJNDIApplicationContext

    /**
     * Recomputes the prefix from the property and maps each loaded service to the prefix plus its
     * class name with dots turned into slashes.
     */
    private void setServiceToLookupMap() {

        String jndiContext = getJNDIApplicationContext();
        Set services = m_ServiceNameToValidServiceMap.keySet();
        for (Iterator i = services.iterator(); i.hasNext();) {

            String service = (String) i.next();
            String serviceClass = ((ValidService) m_ServiceNameToValidServiceMap.get(service)).getService_class();
            String jndiName = jndiContext + serviceClass.replace('.', '/');
            m_ServiceToLookupMap.put(service, jndiName);
        }
    } // END setServiceToLookupMap

    /**
     * This initializer runs after the eager instance is built and resets the field to null. The
     * constructor's context then survives only in m_InitialContext, and the next call to
     * getInitialContext creates another one.
     */
    private static InitialContext context = null;

    /**
     * Lazily creates the shared InitialContext, converting any creation failure into
     * ServiceFactoryException with the original message.
     */
    public static InitialContext getInitialContext() throws ServiceFactoryException
    {
        if (context == null)
        {
            try
            {
                context = new InitialContext();
            }
            catch (Exception e)
            {
                m_logger.debug(" Exception :", e);
                throw new ServiceFactoryException(e.getMessage());
            }
        }
        return context;
    }

} // END Class
