/*
 * Reads and writes reference type records through statements in the IhubRefType namespace, via
 * helpers inherited from CoreSqlMapDao. A single fetch builds criteria holding only the reference
 * id and runs the same select as searches. Save inserts a record lacking an id after drawing one
 * from a sequence statement, and otherwise updates it.
 */
package com.norvivo.ihub.core.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.ihub.core.info.IhubRefTypeInfo;
import com.norvivo.ihub.core.info.IhubRefTypeList;
import com.norvivo.ihub.core.info.IhubRefTypeSearch;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

public class IhubRefTypeSqlMapDao extends CoreSqlMapDao implements
		IIhubRefTypeDao {
	public IhubRefTypeSqlMapDao(DaoManager daoManager) {
		super(daoManager);
	}

	public IhubRefTypeInfo getIhubRefType(Integer ihubRefId) throws DaoException {
		IhubRefTypeSearch refTypeSearch = new IhubRefTypeSearch();
		refTypeSearch.setIhubRefId(ihubRefId);

		return (IhubRefTypeInfo) queryForObject(
				"IhubRefType.getIhubRefType", refTypeSearch);
	}

	public IhubRefTypeList searchIhubRefType(IhubRefTypeSearch searchCriteria)
			throws DaoException {
		IhubRefTypeList result = new IhubRefTypeList();
		// Adds every row the shared select returns for these criteria to a new IhubRefTypeList, so
		// callers get the typed list.
		result.addAll(queryForList("IhubRefType.getIhubRefType", searchCriteria));
		return result;
	}

	public IhubRefTypeInfo saveIhubRefType(IhubRefTypeInfo ihubRefType)
			throws DaoException {
		// Reached with a null argument, this dereference throws NullPointerException; otherwise
		// the record is passed back to the caller, carrying any id assigned during insert.
		if (ihubRefType.getIhubRefId() == null)
			insertIhubRefType(ihubRefType);
		else
			updateIhubRefType(ihubRefType);

		return ihubRefType;
	}

	private void insertIhubRefType(IhubRefTypeInfo RefType) throws DaoException {
		Integer newId;
		newId = (Integer) queryForObject("IhubRefType.getRefTypeSeq", null);
		RefType.setIhubRefId(newId);
		insert("IhubRefType.insertIhubRefType", RefType);
	}

	private void updateIhubRefType(IhubRefTypeInfo RefType) throws DaoException {

		update("IhubRefType.updateIhubRefType", RefType);
	}

}
