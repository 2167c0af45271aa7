/*
 * Reads and writes domain records through statement ids in the IhubDomains namespace, using the
 * query, insert and update helpers inherited from CoreSqlMapDao. Fetching by id and searching
 * share one select statement, and saving routes to insert or update depending on whether the
 * record already has an id.
 */
package com.norvivo.ihub.core.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.ihub.core.info.IhubDomainsInfo;
import com.norvivo.ihub.core.info.IhubDomainsList;
import com.norvivo.ihub.core.info.IhubDomainsSearch;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

public class IhubDomainsSqlMapDao extends CoreSqlMapDao implements IIhubDomainsDao {
	public IhubDomainsSqlMapDao(DaoManager daoManager) {
		super(daoManager);
	}

	/**
	 * Builds a search object holding only the id, so the shared select statement filters on the id
	 * alone.
	 */
	public IhubDomainsInfo getIhubDomains(Integer edId) throws DaoException {
		IhubDomainsSearch domainsSearch = new IhubDomainsSearch();
		domainsSearch.setEdId(edId);

		return (IhubDomainsInfo) queryForObject(
				"IhubDomains.getIhubDomains", domainsSearch);
	}

	public IhubDomainsList searchIhubDomains(IhubDomainsSearch searchCriteria)
			throws DaoException {
		IhubDomainsList result = new IhubDomainsList();
		result.addAll(queryForList("IhubDomains.getIhubDomains", searchCriteria));
		return result;
	}

	public IhubDomainsInfo saveIhubDomains(
			IhubDomainsInfo ihubDomains)throws DaoException {
		// A null id marks the record as new; the same instance is returned in both branches, so
		// after an insert the caller sees the generated id on it.
		if (ihubDomains.getEdId() == null)
			insertIhubDomains(ihubDomains);
		else
			updateIhubDomains(ihubDomains);

		return ihubDomains;
	}	
	private void insertIhubDomains(IhubDomainsInfo domains) throws DaoException {
		Integer newId;
		// The id comes from a separate sequence statement and is set before the insert, so the
		// insert statement receives a record that already carries its key.
		newId = (Integer) queryForObject("IhubDomains.getDomainsSeq",null);
		domains.setEdId(newId);
		insert("IhubDomains.insertIhubDomains", domains);
	}
	
	private void updateIhubDomains(IhubDomainsInfo domains) throws DaoException {

		update("IhubDomains.updateIhubDomains", domains);
	}	
}
