/*
 * Gives callers one entry point for reading, searching and saving organizations by passing each
 * call to an IOrganizationDao fetched once, at construction, from the shared DaoManager under the
 * "core" context. Every public method catches any exception from the DAO, logs it and rethrows it
 * wrapped in ApplicationException, so callers only have to handle that one checked type.
 */
package com.norvivo.core.organization.bh;

import com.norvivo.core.common.dao.CoreDaoConfig;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.organization.dao.IOrganizationDao;
import com.norvivo.core.organization.info.CoreOrganizationInfo;
import com.norvivo.core.organization.info.CoreOrganizationList;
import com.norvivo.core.organization.info.CoreOrganizationSearchInfo;
import com.ibatis.dao.client.DaoManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Handler class for Core Organization business details.
 */
public class OrganizationBusinessHandler
{

	private static Log m_logger = LogFactory.getLog(OrganizationBusinessHandler.class);

	private DaoManager daoManager;
	private IOrganizationDao orgDao;

	private void initDaoManager()
	{
		this.daoManager = CoreDaoConfig.getDaomanager();
	}

	public OrganizationBusinessHandler() throws ApplicationException
	{
		// This call sits outside the try block, so an exception thrown while getting the
		// DaoManager escapes without being logged or wrapped.
		initDaoManager();
		try
		{
			// Must run after initDaoManager, because daoManager is null until then; if the lookup
			// fails, the constructor throws and no handler is created.
			this.orgDao = (IOrganizationDao) daoManager
					.getDao(IOrganizationDao.class, "core");
		} catch (Exception e)
		{
			m_logger.error("Error initializing IOrganizationDao. ", e);
			throw new ApplicationException(e);
		}
	}

	/**
	 * get organization information by party id
	 * 
	 * @param partyId
	 *            - organization party id
	 * @return CoreOrganizationInfo - organization information
	 * 
	 * @throws ApplicationException
	 */
	public CoreOrganizationInfo getOrganization(Integer partyId) throws ApplicationException
	{
		try
		{
			return orgDao.getOrganization(partyId);
		} catch (Exception ex)
		{
			m_logger.error(ex);
			throw new ApplicationException(ex);
		}
	}

	public CoreOrganizationList searchForOrganization(CoreOrganizationSearchInfo orgSearch)
			throws ApplicationException
	{
		try
		{
			// orgSearch is handed over without a null check, so whatever the DAO throws for
			// missing criteria is logged and wrapped like any other failure.
			return orgDao.searchForOrganization(orgSearch);

		} catch (Exception ex)
		{
			m_logger.error(ex);
			throw new ApplicationException(ex);
		}
	}

	public CoreOrganizationInfo saveOrganization(CoreOrganizationInfo organization)
			throws ApplicationException
	{
		try
		{
			return orgDao.saveOrganization(organization);
		} catch (Exception ex)
		{
			m_logger.error(ex);
			throw new ApplicationException(ex);
		}
	}

}
