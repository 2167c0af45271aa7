/*
 * Home interface whose create() gives clients an IhubService remote reference.
 */
package com.norvivo.ihub.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface IhubServiceHome extends EJBHome{
    public IhubService create() throws RemoteException, CreateException;
}
