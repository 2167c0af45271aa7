/*
 * Locates the security service enterprise bean. It builds a JNDI name from this class's fully
 * qualified name, optionally prefixed with the application context. It looks up and narrows the
 * home interface, then creates and returns a remote instance. Any failure is wrapped in
 * ServiceFinderException.
 */
package com.norvivo.core.security.ejb;

import com.norvivo.core.common.ejb.ServiceFinderException;
import com.norvivo.core.common.ejb.ServiceFinderIBMImpl;

import javax.ejb.EJBObject;
import javax.rmi.PortableRemoteObject;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SecurityServiceFinder extends ServiceFinderIBMImpl {

    private static Log m_logger = LogFactory.getLog(SecurityServiceFinder.class);

    public EJBObject findService() throws ServiceFinderException {

        // Get the utility service
        m_logger.debug("Looking up UtilityService enterprise bean.");

        try {
            // JNDI name is derived from the class name
            String jndiName = SecurityServiceFinder.class.getName().replace('.', '/');

            if (modifyJNDIHome()) {
                // The application context string is concatenated directly in front, with no
                // separator added here.
                jndiName = getApplicationContext() + jndiName;
            }

            // request the home interface from the JNDI tree
            Object o = getInitialContext().lookup(jndiName);

            m_logger.debug("Obtaining UtilityServiceHome object.");
            // PortableRemoteObject.narrow is used instead of a plain cast so that RMI-IIOP stubs
            // resolve to the home type.
            SecurityServiceHome home = (SecurityServiceHome) PortableRemoteObject.narrow(o, SecurityServiceHome.class);
            return home.create();
        }
        catch (Exception e) {
            m_logger.warn(e);
            // Naming, narrowing and creation failures all land here, and only the message text
            // goes into the thrown exception.
            throw new ServiceFinderException("Could not find Service : Error = " + e.getMessage());
        }
    }

}
