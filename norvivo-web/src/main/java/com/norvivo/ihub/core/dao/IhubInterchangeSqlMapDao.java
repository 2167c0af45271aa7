/*
 * Reads and writes interchange records through statements in the IhubInterchange namespace, using
 * the query, insert and update helpers inherited from CoreSqlMapDao. A lookup by id wraps the id
 * in search criteria and runs the same select that searches use. Save either assigns a
 * sequence-drawn id and inserts, or updates by the existing id.
 */
package com.norvivo.ihub.core.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.ihub.core.info.IhubInterchangeInfo;
import com.norvivo.ihub.core.info.IhubInterchangeList;
import com.norvivo.ihub.core.info.IhubInterchangeSearch;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

public class IhubInterchangeSqlMapDao extends CoreSqlMapDao implements
		IIhubInterchangeDao {
	public IhubInterchangeSqlMapDao(DaoManager daoManager) {
		super(daoManager);
	}

	public IhubInterchangeInfo getIhubInterchange(Integer interchangeId)
			throws DaoException {
		IhubInterchangeSearch interchangeSearch = new IhubInterchangeSearch();
		interchangeSearch.setInterchangeId(interchangeId);

		return (IhubInterchangeInfo) queryForObject(
				"IhubInterchange.getIhubInterchange", interchangeSearch);
	}

	/**
	 * Runs the same select that the single lookup uses, passing the caller's criteria, and adds
	 * every returned row to a fresh IhubInterchangeList.
	 */
	public IhubInterchangeList searchIhubInterchange(IhubInterchangeSearch searchCriteria) throws DaoException {
		IhubInterchangeList result = new IhubInterchangeList();
		result.addAll(queryForList("IhubInterchange.getIhubInterchange", searchCriteria));
		return result;
	}

	/**
	 * Dereferences the argument at once, so a null record throws NullPointerException before any
	 * statement runs; the same instance is returned from either branch.
	 */
	public IhubInterchangeInfo saveIhubInterchange(
			IhubInterchangeInfo ihubInterchange) throws DaoException {
		if (ihubInterchange.getInterchangeId() == null)
			insertIhubInterchange(ihubInterchange);
		else
			updateIhubInterchange(ihubInterchange);

		return ihubInterchange;
	}
	
	private void insertIhubInterchange(IhubInterchangeInfo Interchange)
			throws DaoException {
		Integer newId;
		newId = (Integer) queryForObject("IhubInterchange.getIhubInterchangeSeq", null);
		Interchange.setInterchangeId(newId);
		insert("IhubInterchange.insertIhubInterchange", Interchange);
	}
	
	/**
	 * Reached only for a non-null id; nothing here checks that a row with that id exists before
	 * the update statement runs.
	 */
	private void updateIhubInterchange(IhubInterchangeInfo Interchange)
			throws DaoException {

		update("IhubInterchange.updateIhubInterchange", Interchange);
	}
}
