/*
 * Reads and writes lookup records through statements in the IhubLookup namespace, using helpers
 * inherited from CoreSqlMapDao. Fetching by id reuses the search select with only the lookup id
 * filled in. Save chooses insert or update from whether the lookup id is null, returning the same
 * object it was given.
 */
package com.norvivo.ihub.core.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.ihub.core.info.IhubLookupInfo;
import com.norvivo.ihub.core.info.IhubLookupList;
import com.norvivo.ihub.core.info.IhubLookupSearch;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

public class IhubLookupSqlMapDao extends CoreSqlMapDao implements
		IIhubLookupDao {
	public IhubLookupSqlMapDao(DaoManager daoManager) {
		super(daoManager);
	}

	public IhubLookupInfo getIhubLookup(Integer lookupId) throws DaoException {
		IhubLookupSearch loockupSearch = new IhubLookupSearch();
		loockupSearch.setLookupId(lookupId);

		return (IhubLookupInfo) queryForObject(
				"IhubLookup.getIhubLookup", loockupSearch);
	}

	public IhubLookupList searchIhubLookup(IhubLookupSearch searchCriteria)
			throws DaoException {
		IhubLookupList result = new IhubLookupList();
		result.addAll(queryForList("IhubLookup.getIhubLookup", searchCriteria));
		return result;
	}

	public IhubLookupInfo saveIhubLookup(
			IhubLookupInfo ihubLookup) throws DaoException {
		// A null lookup id means the record is new; any non-null id, even one with no stored row,
		// takes the update path.
		if (ihubLookup.getLookupId() == null)
			insertIhubLookup(ihubLookup);
		else
			updateIhubLookup(ihubLookup);

		return ihubLookup;
	}

	private void insertIhubLookup(IhubLookupInfo Lookup)
			throws DaoException {
		Integer newId;
		// The sequence result is cast to Integer, so the sequence statement has to return an
		// Integer or a ClassCastException is thrown.
		newId = (Integer) queryForObject("IhubLookup.getLookupSeq",
				null);
		Lookup.setLookupId(newId);
		insert("IhubLookup.insertIhubLookup", Lookup);
	}

	private void updateIhubLookup(IhubLookupInfo Lookup)
			throws DaoException {

		update("IhubLookup.updateIhubLookup", Lookup);
	}
}
