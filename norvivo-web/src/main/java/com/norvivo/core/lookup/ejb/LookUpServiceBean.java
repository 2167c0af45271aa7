package com.norvivo.core.lookup.ejb;

import com.norvivo.core.common.info.Status;
import com.norvivo.core.lookup.bh.LookUpBusinessHandler;

import java.rmi.RemoteException;
import java.util.Map;

import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

public class LookUpServiceBean implements SessionBean
{
    public LookUpServiceBean()
    {
    }

    /* (non-Javadoc)
     * @see javax.ejb.SessionBean#ejbActivate()
     */
    public void ejbActivate()
    {
    }

    /* (non-Javadoc)
     * @see javax.ejb.SessionBean#ejbCreate()
     */
    public void ejbCreate()
    {
    }

    /* (non-Javadoc)
     * @see javax.ejb.SessionBean#ejbPassivate()
     */
    public void ejbPassivate()
        throws RemoteException
    {
    }

    /* (non-Javadoc)
     * @see javax.ejb.SessionBean#ejbRemove()
     */
    public void ejbRemove()
        throws RemoteException
    {
    }

    /** Method loadLookUpTables.
     * 
     * This will load the look up tables without a user id.
	 * @throws EJBException
	 * @throws RemoteException
     */
    public Status loadLookUpTables() throws RemoteException, EJBException
    {
        // Delegates with a null user id, so both public entry points share one code path; the
        // business handler has to accept a null user.
        return loadLookUpTables(null);
    }

    /**
     * This will load the look up tables for the given user. The
     * resulting map is set as the status result; on failure the
     * status is marked unsuccessful and carries the exception.
     * @param aUserId The user id.
	 * @throws EJBException
	 * @throws RemoteException
     */
    public Status loadLookUpTables(String aUserId) 
        throws RemoteException, EJBException
    {
        // Create a new status.
        Status status = new Status();
        
		// Failures never escape this method: the caller has to check the status for success and
		// read the exception from it, instead of catching anything.
		try
		{
		    // A new handler is created on every call, so no handler state is kept between calls or
		    // shared across bean instances.
		    LookUpBusinessHandler bh = new LookUpBusinessHandler();
		    Map lookupMap = bh.loadLookUpTables(aUserId);
		    // The result is set only when loading returns normally; on failure the result stays at
		    // whatever a new Status holds.
		    status.setResult(lookupMap);
		}
		catch (Exception e) 
	    {
        	// Any exception, including unchecked ones, is turned into an unsuccessful status, so
        	// the container never sees it and does not mark the transaction for rollback.
        	status.setSuccess(false);
	    	status.setException(e);
	    }
		return status;
	}

    /* (non-Javadoc)
     * @see javax.ejb.SessionBean#setSessionContext(javax.ejb.SessionContext)
     */
    public void setSessionContext(SessionContext ctx) throws RemoteException
    {
    }

}
