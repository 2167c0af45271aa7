package com.norvivo.ihub.ejb;

import java.rmi.RemoteException;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;

/**
 * The IHub service in the service factory's local mode (implementation_type Direct of
 * valid_services.xml): the bean's methods called in this JVM, without a container. There is no
 * home, handle or primary key outside a container.
 */
public class IhubServiceDirect extends IhubServiceBean implements IhubService {

  public EJBHome getEJBHome() throws RemoteException { return null; }

  public Object getPrimaryKey() throws RemoteException {
    throw new RemoteException("Session objects have no primary key");
  }

  /**
   * Runs the bean's own cleanup directly, since no container will call it.
   */
  public void remove() { ejbRemove(); }

  public Handle getHandle() throws RemoteException { return null; }

  /**
   * Reference identity only: another direct instance is never identical.
   */
  public boolean isIdentical(EJBObject obj) throws RemoteException { return this == obj; }
}
