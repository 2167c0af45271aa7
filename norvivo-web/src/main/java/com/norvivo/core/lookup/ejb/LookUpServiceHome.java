package com.norvivo.core.lookup.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * This EJB will be used for preloading the look up tables.
 */
public interface LookUpServiceHome extends EJBHome
{
    /** 
     * @return Returns the reference to the new LookUpService.
     * @throws CreateException
     * @throws RemoteException
     */
    public LookUpService create()
        throws CreateException, RemoteException;
}
