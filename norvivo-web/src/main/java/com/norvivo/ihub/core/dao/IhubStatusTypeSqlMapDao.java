/*
 * Reads and writes status type records through statements in the IhubStatusType namespace, using
 * the query, insert and update helpers inherited from CoreSqlMapDao. Single lookups and criteria
 * searches run one shared select. Save tells new records from stored ones by a null status type
 * id, drawing a sequence value and inserting for new records and updating the rest.
 */
package com.norvivo.ihub.core.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.ihub.core.info.IhubStatusTypeInfo;
import com.norvivo.ihub.core.info.IhubStatusTypeList;
import com.norvivo.ihub.core.info.IhubStatusTypeSearch;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

public class IhubStatusTypeSqlMapDao extends CoreSqlMapDao implements
		IIhubStatusTypeDao {
	public IhubStatusTypeSqlMapDao(DaoManager daoManager) {
		super(daoManager);
	}

	/**
	 * The id goes into fresh search criteria under setIhStatusTypeId, so the shared select filters
	 * on that field alone.
	 */
	public IhubStatusTypeInfo getIhubStatusType(Integer ihStatusTypeId)
			throws DaoException {
		IhubStatusTypeSearch statusTypeSearch = new IhubStatusTypeSearch();
		statusTypeSearch.setIhStatusTypeId(ihStatusTypeId);

		return (IhubStatusTypeInfo) queryForObject(
				"IhubStatusType.getIhubStatusType", statusTypeSearch);
	}

	public IhubStatusTypeList searchIhubStatusType(IhubStatusTypeSearch searchCriteria) throws DaoException {
		IhubStatusTypeList result = new IhubStatusTypeList();
		result.addAll(queryForList("IhubStatusType.getIhubStatusType", searchCriteria));
		return result;
	}

	public IhubStatusTypeInfo saveIhubStatusType(
			IhubStatusTypeInfo ihubStatusType) throws DaoException {
		// The same instance is returned in both branches, so after an insert it carries the id
		// drawn from the sequence; a null argument throws NullPointerException here.
		if (ihubStatusType.getIhStatusTypeId() == null)
			insertIhubStatusType(ihubStatusType);
		else
			updateIhubStatusType(ihubStatusType);

		return ihubStatusType;
	}
	
	private void insertIhubStatusType(IhubStatusTypeInfo StatusType)
			throws DaoException {
		Integer newId;
		// The id must be assigned before the insert runs, so the insert statement receives the
		// full record including its new key.
		newId = (Integer) queryForObject("IhubStatusType.getIhubStatusTypeSeq", null);
		StatusType.setIhStatusTypeId(newId);
		insert("IhubStatusType.insertIhubStatusType", StatusType);
	}
	
	private void updateIhubStatusType(IhubStatusTypeInfo StatusType)
			throws DaoException {

		update("IhubStatusType.updateIhubStatusType", StatusType);
	}
}
