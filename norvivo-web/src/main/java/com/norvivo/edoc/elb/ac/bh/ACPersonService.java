/*
 * Looks up persons kept in the access control store (the "ACLog" source in ACService) by
 * delegating searches and single fetches to an AccessControlDAO obtained from the "edoc" context
 * at construction.
 */
package com.norvivo.edoc.elb.ac.bh;

import com.norvivo.core.common.dao.CoreDaoConfig;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.image.Image;
import com.norvivo.edoc.elb.ac.dao.AccessControlDAO;
import com.norvivo.edoc.elb.ac.info.ACPerson;
import com.norvivo.edoc.elb.ac.info.ACPersonList;
import com.norvivo.edoc.elb.ac.info.ACPersonSearch;
import com.ibatis.dao.client.DaoManager;

import java.io.Serializable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ACPersonService implements Serializable, ACPersonServiceI {
	private static Log m_logger = LogFactory.getLog(ACPersonService.class);
	
	// *********************
	// INSTANCE VARIABLES
	// *********************
	private DaoManager daoManager = CoreDaoConfig.getDaomanager();
	private AccessControlDAO acDao;

	public ACPersonService() throws ApplicationException {
		super();

		// get the Access Control DAO
		try {			
			// The DAO is fetched once here, and any failure is logged and rethrown wrapped, so an
			// instance never exists without a DAO.
			acDao = (AccessControlDAO) daoManager.getDao(AccessControlDAO.class, "edoc");
		} catch (Exception e) {
			m_logger.error("Error initializing DAO. ", e);
			throw new ApplicationException(e);
		}
	}
	
	// *********************
	// PUBLIC METHODS
	// *********************
	public Image getPersonPhotograph(String imageId) throws ApplicationException {
		// No photograph comes from this source, so ACService.getPersonPhotograph gets null here
		// and fills in no URL.
		return null;
	}

	public ACPerson getACPerson(String personId) throws ApplicationException {
		// personId must parse as a long; text like "abc" or null throws NumberFormatException,
		// which is not wrapped in ApplicationException.
		return acDao.getPerson(new Long(personId));
	}

	public ACPersonList searchPerson(ACPersonSearch search) throws ApplicationException {
		return acDao.searchPerson(search);
	}

}
