/*
 * Builds a JNDI InitialContext using the fixed WebLogic factory class and the HOST_URL
 * configuration property as provider URL. findService is left to subclasses.
 */
package com.norvivo.core.common.ejb;

import com.norvivo.core.common.properties.ConfigProperties;

import java.util.Hashtable;

import javax.ejb.EJBObject;
import javax.naming.Context;
import javax.naming.InitialContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class ServiceFinderWebLogicImpl extends AbstractServiceFinderBaseImpl {

    private static Log m_logger = LogFactory.getLog(ServiceFinderWebLogicImpl.class);

    public abstract EJBObject findService() throws ServiceFinderException;

    public InitialContext getInitialContext() throws ServiceFinderException {
        try {
            String hostURL = ConfigProperties.getPropAsString("HOST_URL");

            // Hashtable rejects null values, so a null HOST_URL throws NullPointerException and
            // ends up in the catch below.
            Hashtable h = new Hashtable();
            h.put(Context.INITIAL_CONTEXT_FACTORY, "weblogic.jndi.WLInitialContextFactory");
            h.put(Context.PROVIDER_URL, hostURL);

            return new InitialContext(h);
        } catch (Exception e) {
            // The error is logged here, then rethrown as a ServiceFinderException that keeps only
            // the original message.
            m_logger.error(e);
            throw new ServiceFinderException("Could not get Initial context : Error = "
                                             + e.getMessage());
        }
    }

}
