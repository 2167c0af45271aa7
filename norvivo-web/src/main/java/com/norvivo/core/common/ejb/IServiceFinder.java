/*
 * Contract for obtaining an EJB remote object and a JNDI InitialContext; both report failure with
 * ServiceFinderException.
 */
package com.norvivo.core.common.ejb;

import javax.ejb.EJBObject;
import javax.naming.InitialContext;

public interface IServiceFinder {

    public EJBObject findService() throws ServiceFinderException;

    public InitialContext getInitialContext() throws ServiceFinderException;

}
