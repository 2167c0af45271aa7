/*
 * Gives callers a person service over the person DAO: the constructor looks up the DAO once, and
 * each public method forwards a single call to it. The DaoManager comes from CoreDaoConfig, and
 * the DAO is requested under the "core" context, so an instance is ready for use as soon as
 * construction succeeds. A failure during that lookup is logged and raised as SystemException. Any
 * exception from a DAO call is logged and rethrown as ApplicationException wrapping the cause.
 */
package com.norvivo.core.person.bh;

import com.norvivo.core.common.dao.CoreDaoConfig;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.services.exception.SystemException;
import com.norvivo.core.person.dao.IPersonDao;
import com.norvivo.core.person.info.CorePersonInfo;
import com.norvivo.core.person.info.CorePersonList;
import com.norvivo.core.person.info.CorePersonSearchInfo;
import com.ibatis.dao.client.DaoManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PersonBusinessHandler {

	private static Log m_logger = LogFactory.getLog(PersonBusinessHandler.class);

	private DaoManager daoManager;
	private IPersonDao perDao;

	// ==========================================================================
	// PRIVATE METHODS
	// ==========================================================================
	private void init() {
		// Must run before the DAO lookup in the constructor, which dereferences daoManager.
		daoManager = CoreDaoConfig.getDaomanager();
	}

	// ==========================================================================
	// CONSTRUCTORS
	// ==========================================================================
	public PersonBusinessHandler() throws SystemException, ApplicationException {
		this.init();
		try {
			this.perDao = (IPersonDao) this.daoManager.getDao(IPersonDao.class, "core");
		} catch (Exception e) {
			m_logger.error("Error initializing IPersonDao. ", e);
			throw new SystemException(e);
		}
	}

	// ==========================================================================
	// PUBLIC METHODS
	// ==========================================================================
	public CorePersonInfo getPerson(Integer id) throws SystemException, ApplicationException {

		try {
			return this.perDao.getPerson(id);

		} catch (Exception e) {
			m_logger.error(e);
			// Every Exception from the DAO, checked or runtime, reaches the caller in this wrapped
			// form.
			throw new ApplicationException(e);
		}
	}

	public CorePersonList searchForPerson(CorePersonSearchInfo pInfo) throws SystemException, ApplicationException {

		try {
			return this.perDao.searchForPerson(pInfo);
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}

	public CorePersonInfo savePerson(CorePersonInfo pInfo) throws SystemException, ApplicationException {

		try {
			return this.perDao.savePerson(pInfo);
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}

	}

}
