/*
 * Implements the organizational goal operations by delegating to an IOrganizationalGoalsDao
 * fetched from the shared iBatis DaoManager when the handler is built. Each method wraps its work
 * in a try block, logs any exception and rethrows it as ApplicationException. Cancelling is built
 * from get and save: it loads the goal, sets its expiration date and saves it again. The list
 * forms of cancel and delete loop over the list and call the single-item form once per goal.
 */
package com.norvivo.hr.pes.config.bh;

import com.norvivo.core.common.dao.CoreDaoConfig;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.hr.pes.config.dao.IOrganizationalGoalsDao;
import com.norvivo.hr.pes.config.info.OrganizationalGoalsInfo;
import com.norvivo.hr.pes.config.info.OrganizationalGoalsList;
import com.norvivo.hr.pes.config.info.OrganizationalGoalsSearch;
import com.ibatis.dao.client.DaoManager;

import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class OrganizationalGoalsBusinessHandler implements IOrganizationalGoalsBusinessHandler {
	private static Log m_logger = LogFactory.getLog(OrganizationalGoalsBusinessHandler.class);
    /**
     * The field initializer runs before either constructor body, so the manager is already set
     * when the constructors ask it for the DAO.
     */
    private DaoManager daoManager = CoreDaoConfig.getDaomanager();
    private IOrganizationalGoalsDao organizationalGoalsDao;
 
    /**
     * Uses the manager's default DAO context. Any lookup failure is logged and wrapped, so a
     * handler is never returned without its DAO.
     */
    public OrganizationalGoalsBusinessHandler() throws ApplicationException
    {
        try
        {
        	organizationalGoalsDao = (IOrganizationalGoalsDao) daoManager.getDao(IOrganizationalGoalsDao.class);        	
        }
        catch (Exception e)
        {
        	m_logger.error("Error initializing OrganizationalGoalsDAO. ", e);
        	throw new ApplicationException(e);
        }
    }
 
    /**
     * Same as the default constructor, but requests the DAO registered under the given context
     * name.
     */
    public OrganizationalGoalsBusinessHandler(String context) throws ApplicationException
    {
        try
        {
            organizationalGoalsDao = (IOrganizationalGoalsDao) daoManager.getDao(IOrganizationalGoalsDao.class, context);
        }
        catch (Exception e)
        {
        	m_logger.error("Error initializing OrganizationalGoalsDAO. ", e);
        	throw new ApplicationException(e);
        }
    }

	/**
	 * This fetch is not part of the interface. It returns whatever the DAO returns, and
	 * cancelOrganizationalGoal treats a null result as a goal with nothing to cancel.
	 */
	public OrganizationalGoalsInfo getOrganizationalGoal(Integer orgGoalId)
			throws ApplicationException {
		OrganizationalGoalsInfo info = null;
        try
        {
        	info = organizationalGoalsDao.getOrganizationalGoal(orgGoalId);
        }
        catch (Exception e)
        {
        	m_logger.error(e);
        	throw new ApplicationException(e);
        }
        return info;
	}

    /**
     * Passes the whole list to the DAO in one call and returns the DAO's list, not the argument.
     */
    public OrganizationalGoalsList saveOrganizationalGoals(OrganizationalGoalsList infos) throws ApplicationException {
        try
        {
            return organizationalGoalsDao.saveOrganizationalGoals(infos);
        }
        catch (Exception e)
        {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }
 
    public OrganizationalGoalsInfo saveOrganizationalGoal(OrganizationalGoalsInfo info) throws ApplicationException
    {
        try
        {
            return organizationalGoalsDao.saveOrganizationalGoal(info);
        }
        catch (Exception e)
        {
        	m_logger.error(e);
            throw new ApplicationException(e);
        }
    }

    public void deleteOrganizationalGoal(Integer orgGoalId) throws ApplicationException {
        try
        {
            organizationalGoalsDao.deleteOrganizationalGoal(orgGoalId);
        }
        catch (Exception e)
        {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }

	public void deleteOrganizationalGoals(OrganizationalGoalsList infos)
			throws ApplicationException {
        try
        {
            // A null list fails at iterator() inside the try block, so it surfaces as an
            // ApplicationException. The loop stops at the first failing delete, and goals earlier
            // in the list have already been passed to the DAO by then.
            for ( Iterator iter = infos.iterator() ; iter.hasNext() ; ) {
            	OrganizationalGoalsInfo info = (OrganizationalGoalsInfo)iter.next();
            	// Only each element's id is used, and every element must be an
            	// OrganizationalGoalsInfo or the cast throws.
            	deleteOrganizationalGoal((info.getOrgGoalId()));
            }
        }
        catch (Exception e)
        {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
		
	}

	public OrganizationalGoalsInfo cancelOrganizationalGoal(
			Integer orgGoalId) throws ApplicationException {
		OrganizationalGoalsInfo info = null;
        try
        {
        	// Reloads the goal by id, so the caller's copy of the goal is neither needed nor
        	// changed.
        	info = getOrganizationalGoal(orgGoalId);
        	// An unknown id skips the save and makes the method return null.
        	if (info != null) {
        		// The expiration date is set to a newly constructed StandardCalendar, which the
        		// code names today.
        		StandardCalendar today = new StandardCalendar();
        		info.setExpirationDate(today);
        		// Reassigns info so that the caller receives the object the DAO returns from the
        		// save.
        		info = saveOrganizationalGoal(info);
        	}
        }
        catch (Exception e)
        {
            m_logger.error(e);
            throw new ApplicationException(e);
        }		
		return info;
	}

	public OrganizationalGoalsList cancelOrganizationalGoals(
			OrganizationalGoalsList infos) throws ApplicationException {
        try
        {
            // The goals returned by each cancel are discarded, and the method returns the very
            // list passed in. Its elements are therefore not replaced by the saved versions.
            for ( Iterator iter = infos.iterator() ; iter.hasNext() ; ) {
            	OrganizationalGoalsInfo info = (OrganizationalGoalsInfo)iter.next();
            	cancelOrganizationalGoal((info.getOrgGoalId()));
            }
        }
        catch (Exception e)
        {
            m_logger.error(e);
            throw new ApplicationException(e);
        }		
		return infos;
	}

	/**
	 * The search object goes straight to the DAO, so null comes back only if the DAO returns null.
	 */
	public OrganizationalGoalsList searchOrganizationalGoals(OrganizationalGoalsSearch search) throws ApplicationException {
        OrganizationalGoalsList returnList = null;
        try
        {
            returnList =  organizationalGoalsDao.searchOrganizationalGoals(search);
        }
        catch (Exception e)
        {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
        return returnList;
    }

}
