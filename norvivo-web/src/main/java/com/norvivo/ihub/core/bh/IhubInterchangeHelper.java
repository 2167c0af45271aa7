package com.norvivo.ihub.core.bh;

import com.norvivo.core.common.dao.CoreDaoConfig;
import com.norvivo.ihub.core.dao.IIhubDomainsDao;
import com.norvivo.ihub.core.dao.IIhubEndpointsDao;
import com.norvivo.ihub.core.dao.IIhubRefTypeDao;
import com.norvivo.ihub.core.info.IhubDomainsInfo;
import com.norvivo.ihub.core.info.IhubDomainsList;
import com.norvivo.ihub.core.info.IhubDomainsSearch;
import com.norvivo.ihub.core.info.IhubEndpointsInfo;
import com.norvivo.ihub.core.info.IhubEndpointsList;
import com.norvivo.ihub.core.info.IhubEndpointsSearch;
import com.norvivo.ihub.core.info.IhubRefTypeInfo;
import com.norvivo.ihub.core.info.IhubRefTypeList;
import com.norvivo.ihub.core.info.IhubRefTypeSearch;
import com.ibatis.dao.client.DaoManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class IhubInterchangeHelper {
	/**
	 * Lazy singleton; getInstance is unsynchronized, so concurrent first calls may each load from
	 * the database.
	 */
	private static IhubInterchangeHelper interchangeHelperInstance = null;
	
	/** Map of all referenced ihub type keys. */
	private Map refKeyMap;
	
	private Map domainsKeyMap;
	
	private Map endpointsKeyMap;
	

	/**
	 * Constructor should only be called by getInstance().
	 * Loads the ref type, domain and endpoint keys from the database.
	 */
	private IhubInterchangeHelper() {
		init();
	}

	/**
	 * Returns an instance of this object.
	 * @return IhubInterchangeHelper
	 */
	public static IhubInterchangeHelper getInstance() {
		// The first call runs init and hits the database; later calls reuse the cached maps.
		if (interchangeHelperInstance == null) {
			interchangeHelperInstance = new IhubInterchangeHelper();
		}
		return interchangeHelperInstance;
	}
	
	/**
	 * If a user adds or alters any keys from the database for the InterchangeHelper object,
	 * it will not refresh unless this method is called.
	 */
	public static IhubInterchangeHelper refresh() {
		// Reloads the maps on the shared instance, so every holder of the singleton sees the new
		// keys.
		IhubInterchangeHelper helper = getInstance();
		helper.init();
		return helper;
	}

	/**
	 * Initialize the list of ihub types
	 */
	private void init() {
		// Each of the three lookups loads independently; an empty result leaves that map as it
		// was, so a refresh against an empty table keeps the old keys, and on the first load the
		// map stays null.
		DaoManager daoManager = CoreDaoConfig.getDaomanager();
		
		// get ref type lookup
		IIhubRefTypeDao rtDao = (IIhubRefTypeDao)daoManager.getDao(IIhubRefTypeDao.class);
		IhubRefTypeList refList = rtDao.searchIhubRefType(new IhubRefTypeSearch());
		if (refList.size() > 0) {
			// std lookup keys
			buildRefKeys(refList);
		}
		
		// get domain lookup
		IIhubDomainsDao domainsDao = (IIhubDomainsDao)daoManager.getDao(IIhubDomainsDao.class);
		IhubDomainsList domainsList = domainsDao.searchIhubDomains(new IhubDomainsSearch());
		if(domainsList.size() > 0) {
			buildDomainsKeys(domainsList);
		}
		
		// get endpoints lookup
		IIhubEndpointsDao epDao = (IIhubEndpointsDao)daoManager.getDao(IIhubEndpointsDao.class);
		IhubEndpointsList endpointsList = epDao.searchIhubEndpoints(new IhubEndpointsSearch());
		if(endpointsList.size() > 0) {
			buildEndpointsKeys(endpointsList);
		}
	}
	
	/**
	 * Builds all the reference keys
	 */
	private void buildRefKeys(IhubRefTypeList refList) {
		// A new map is built and then assigned, which replaces the old keys rather than merging
		// with them. When two rows share a code, the later row wins.
		refKeyMap = new HashMap();
		
		for(Iterator refListIterator = refList.iterator(); refListIterator.hasNext();) {
			IhubRefTypeInfo info = (IhubRefTypeInfo)refListIterator.next();
			refKeyMap.put(info.getIhubRefCode(), info.getIhubRefId());
		}
	}
	
	private void buildDomainsKeys(IhubDomainsList domainsList) {
		// Keyed by getEdDomainId and not by a code; getDomainId looks up with a String, so the map
		// only gets hits if that getter returns strings.
		domainsKeyMap = new HashMap();
		
		for(Iterator domainsListIterator = domainsList.iterator(); domainsListIterator.hasNext();) {
			IhubDomainsInfo info = (IhubDomainsInfo)domainsListIterator.next();
			domainsKeyMap.put(info.getEdDomainId(), info.getEdId());
		}
	}
	
	private void buildEndpointsKeys(IhubEndpointsList endpointsList) {
		// Later rows with a duplicate endpoint code overwrite earlier ones.
		endpointsKeyMap = new HashMap();
		
		for(Iterator endpointsListIterator = endpointsList.iterator(); endpointsListIterator.hasNext();) {
			IhubEndpointsInfo info = (IhubEndpointsInfo)endpointsListIterator.next();
			endpointsKeyMap.put(info.getEpCode(), info.getEpId());
		}
	}

	/**
	 * Returns the ref type id mapped to the given code.
	 */
	public Integer getRefId(String idCode) {
		// Returns null for an unknown code, and throws NullPointerException if no ref types were
		// ever loaded.
		return (Integer)refKeyMap.get(idCode);
	}
	
	/**
	 * Returns the domain id mapped to the given code.
	 */
	public Integer getDomainId(String idCode) {
		// Returns null for an unknown code, and throws NullPointerException if no domains were
		// ever loaded.
		return (Integer)domainsKeyMap.get(idCode);
	}
	
	/**
	* Returns the endpoint id mapped to the given code.
	*/
	public Integer getEndpointId(String idCode) {
		// Returns null for an unknown code, and throws NullPointerException if no endpoints were
		// ever loaded.
		return (Integer)endpointsKeyMap.get(idCode);
	}
}
