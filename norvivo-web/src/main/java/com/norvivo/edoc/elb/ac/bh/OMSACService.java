/*
 * Serves person lookups from the "edocOMS" data source. The constructor sets the DAO manager, then
 * fetches the AcOmsDao from it, and both person methods pass their input straight to that DAO.
 */
package com.norvivo.edoc.elb.ac.bh;

import com.norvivo.core.common.dao.CoreDaoConfig;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.image.Image;
import com.norvivo.edoc.elb.ac.dao.oms.AcOmsDao;
import com.norvivo.edoc.elb.ac.info.ACPerson;
import com.norvivo.edoc.elb.ac.info.ACPersonList;
import com.norvivo.edoc.elb.ac.info.ACPersonSearch;
import com.ibatis.dao.client.DaoManager;

import java.io.Serializable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class OMSACService implements Serializable, ACPersonServiceI {
	
	private static Log m_logger = LogFactory.getLog(OMSACService.class);
	
	private DaoManager daoManager;
	
	private AcOmsDao acOMSDao;
	
	
	private void initFields() {
		// Must run before the DAO lookup in the constructor, which reads this field.
		this.daoManager = CoreDaoConfig.getDaomanager();
		}
	
	
	public OMSACService() throws ApplicationException {
		initFields();
		
		try {
			this.acOMSDao = (AcOmsDao) this.daoManager.getDao(AcOmsDao.class, "edocOMS");

		} catch (Exception e) {
			m_logger.error("Error initializing DAO. ", e);
			// Wrapping the failure means the service is never built without a DAO.
			throw new ApplicationException(e);
		}
	}
	
	@Override
	public Image getPersonPhotograph( String imageId ) throws ApplicationException {
	   
	    // No photograph is ever returned from this source.
	    return null;
	}

	@Override
	public ACPerson getACPerson(String personId) throws ApplicationException {
		// The id must parse as a long; non-numeric or null input throws NumberFormatException.
		return this.acOMSDao.getPerson(new Long (personId));

	}
	
	@Override
	public ACPersonList searchPerson(ACPersonSearch search) throws ApplicationException {
		return this.acOMSDao.searchPerson(search);
	}
}
