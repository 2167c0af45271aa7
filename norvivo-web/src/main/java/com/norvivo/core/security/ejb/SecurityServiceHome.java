package com.norvivo.core.security.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * This EJB provides security services for the application.
 */
public interface SecurityServiceHome extends EJBHome {

    /**
     * @return Returns the reference to the new SecurityService.
     * @throws CreateException
     * @throws RemoteException
     */
    public SecurityService create() throws RemoteException, CreateException;
}
