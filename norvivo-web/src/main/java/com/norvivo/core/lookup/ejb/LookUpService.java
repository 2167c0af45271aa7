package com.norvivo.core.lookup.ejb;

import com.norvivo.core.common.info.Status;
import com.norvivo.core.common.services.IService;

import java.rmi.RemoteException;

import javax.ejb.EJBException;
import javax.ejb.EJBObject;

/**
 * This EJB will be used for preloading the look up tables.
 */
public interface LookUpService extends IService, EJBObject
{
    /**
     * This will load the look up tables.
     */
    public Status loadLookUpTables()
        throws RemoteException, EJBException;
    
    /**
     * This will load the look up tables for the given user.
     * @param aUserId The user id.
     */
    public Status loadLookUpTables(String aUserId)
        throws RemoteException, EJBException;
}
