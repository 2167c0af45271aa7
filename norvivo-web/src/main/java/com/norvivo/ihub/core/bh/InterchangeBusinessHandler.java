/*
 * Loads, once at construction, the interchange mapping rows for one domain and one source/target
 * endpoint pair, then answers lookups from that cached list. The constructor builds a search from
 * the three ids and runs it through the iBATIS DAO obtained from CoreDaoConfig. Any failure there
 * is logged and rethrown as SystemException, so construction succeeds only after the search
 * returns. Both findInterchange overloads read the cached list, so they see the database as of
 * construction unless setInterchangeList replaces it.
 */
package com.norvivo.ihub.core.bh;

import com.norvivo.core.common.dao.CoreDaoConfig;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.services.exception.SystemException;
import com.norvivo.ihub.core.dao.IIhubInterchangeDao;
import com.norvivo.ihub.core.info.IhubInterchangeInfo;
import com.norvivo.ihub.core.info.IhubInterchangeList;
import com.norvivo.ihub.core.info.IhubInterchangeSearch;
import com.ibatis.dao.client.DaoManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class InterchangeBusinessHandler {

	private IhubInterchangeList interchangeList;
	private static Log m_logger = LogFactory.getLog(InterchangeBusinessHandler.class);
	
	public InterchangeBusinessHandler(Integer domainId, Integer sourceId, Integer targetId)
	throws SystemException, ApplicationException {
		
		IhubInterchangeSearch search = new IhubInterchangeSearch();
		search.setInterchangeDomainId(domainId);
		search.setSourceEndpointId(sourceId);
		search.setTargetEndpointId(targetId);
		
		// get the list of interchange mapping objects based on above criteria
		try {
			DaoManager daoManager = CoreDaoConfig.getDaomanager();
			IIhubInterchangeDao interchangeDao = (IIhubInterchangeDao)daoManager.getDao(IIhubInterchangeDao.class);
			IhubInterchangeList theList = interchangeDao.searchIhubInterchange(search);
			setInterchangeList(theList);
		} catch(Exception e) {
			// Severe, couldn't start the dao
			m_logger.error("Error initializing IIhubInterchangeDao. ", e);
			// Wraps every exception, runtime ones included, so construction fails only with
			// SystemException.
			throw new SystemException(e);
		}
	}
	
	/**
	 * Replaces the cached list, and later findInterchange calls search the new one instead.
	 */
	public void setInterchangeList(IhubInterchangeList interchangeList) {
		this.interchangeList = interchangeList;
	}

	public IhubInterchangeList getInterchangeList() {
		return interchangeList;
	}
	
	/**
	 * Matches on both the reference type id and the source value within the cached list.
	 */
	public IhubInterchangeInfo findInterchange(Integer refType, String sourceValue) {
		IhubInterchangeInfo info;
		info = getInterchangeList().findBySourceValue(refType, sourceValue);
		return info;
	}
	
	public IhubInterchangeInfo findInterchange(Integer interchangeId) {
		IhubInterchangeInfo info;
		info = getInterchangeList().findById(interchangeId);
		return info;
	}
	
}
