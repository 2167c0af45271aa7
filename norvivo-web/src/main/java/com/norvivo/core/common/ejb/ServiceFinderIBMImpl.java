/*
 * Builds a JNDI InitialContext from two configuration properties: CONTEXT_PROVIDER_URL and
 * CONTEXT_INITIAL_FACTORY. findService is left to subclasses, and the constructor-time
 * application-context handling comes from AbstractServiceFinderBaseImpl.
 */
package com.norvivo.core.common.ejb;

import com.norvivo.core.common.properties.ConfigProperties;

import java.util.Properties;

import javax.ejb.EJBObject;
import javax.naming.Context;
import javax.naming.InitialContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class ServiceFinderIBMImpl extends AbstractServiceFinderBaseImpl {

    private static Log m_logger = LogFactory.getLog(ServiceFinderIBMImpl.class);

    public abstract EJBObject findService() throws ServiceFinderException;

    public InitialContext getInitialContext() throws ServiceFinderException {
        InitialContext initialContext = null;
        // Properties is a Hashtable, so it can be passed straight to the InitialContext(Hashtable)
        // constructor.
        Properties p = new Properties();
        try {
            String provider_URL = ConfigProperties.getPropAsString("CONTEXT_PROVIDER_URL");
            String initial_context = ConfigProperties.getPropAsString("CONTEXT_INITIAL_FACTORY");

            m_logger.debug(" **************************** ServiceFinderIBMImpl ************************************");
            m_logger.debug(" **** CONTEXT_PROVIDER_URL :" + provider_URL);
            m_logger.debug(" **** CONTEXT_INITIAL_FACTORY :" + initial_context);
            // The ORB system properties are only logged for diagnosis; they are not added to the
            // context environment.
            m_logger.debug(" **** ORBClass :" + System.getProperty("org.omg.CORBA.ORBClass"));
            m_logger.debug(" **** ORBSingleton :" + System.getProperty("org.omg.CORBA.ORBSingletonClass"));
            m_logger.debug(" **************************** ServiceFinderIBMImpl ************************************");

            // Hashtable.put rejects null values, so a null property value throws
            // NullPointerException, which the catch below turns into a ServiceFinderException.
            p.put(Context.INITIAL_CONTEXT_FACTORY, initial_context);
            p.put(Context.PROVIDER_URL, provider_URL);
            m_logger.debug(" Attempting to Retrieve Initial Context Using Properties :" + p);

            initialContext = new InitialContext(p);
            m_logger.debug("Returned With Initial Context :" + initialContext);

        } catch (Exception e) {
            // The full exception is logged here with its stack trace; only its message text goes
            // into the ServiceFinderException.
            m_logger.error("Exception :", e);
            throw new ServiceFinderException("Could not get Initial context : Error = "
                                             + e.getMessage());

        }
        m_logger.debug("Returning initialcontext From Method getInitialContext");
        return initialContext;

    }

    public static void main(String[] args) {

    }

}
