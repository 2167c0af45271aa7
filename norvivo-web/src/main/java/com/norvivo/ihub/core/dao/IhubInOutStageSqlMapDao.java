/*
 * Reads and writes stage records through statements in the InoutStage namespace, via helpers
 * inherited from CoreSqlMapDao. A single fetch and a criteria search run the same select. Save
 * inserts a record that lacks a stage id under a freshly drawn id, and updates any record that
 * already has one.
 */
package com.norvivo.ihub.core.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.ihub.core.info.IhubInOutStageInfo;
import com.norvivo.ihub.core.info.IhubInOutStageList;
import com.norvivo.ihub.core.info.IhubInOutStageSearch;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

public class IhubInOutStageSqlMapDao extends CoreSqlMapDao implements
		IIhubInOutStageDao {
	public IhubInOutStageSqlMapDao(DaoManager daoManager) {
		super(daoManager);
	}

	/**
	 * Only the stage id is set on the search object, so the shared select filters by that id
	 * alone.
	 */
	public IhubInOutStageInfo getInoutStage(Integer stageId) throws DaoException {
		IhubInOutStageSearch inoutStageSearch = new IhubInOutStageSearch();
		inoutStageSearch.setStageId(stageId);

		return (IhubInOutStageInfo) queryForObject(
				"InoutStage.getInoutStage", inoutStageSearch);
	}

	public IhubInOutStageList searchInoutStage(
			IhubInOutStageSearch searchCriteria) throws DaoException {
		IhubInOutStageList result = new IhubInOutStageList();
		result.addAll(queryForList("InoutStage.getInoutStage", searchCriteria));
		return result;
	}

	public IhubInOutStageInfo saveInoutStage(
			IhubInOutStageInfo inoutStage) throws DaoException {
		if (inoutStage.getStageId() == null)
			insertInoutStage(inoutStage);
		else
			updateInoutStage(inoutStage);

		return inoutStage;
	}
	
	/**
	 * Drawing the id first lets the insert statement receive a record that already holds its key,
	 * and leaves that key on the caller's object.
	 */
	private void insertInoutStage(IhubInOutStageInfo InoutStage)
			throws DaoException {
		Integer newId;
		newId = (Integer) queryForObject("InoutStage.getInoutStageSeq", null);
		InoutStage.setStageId(newId);
		insert("InoutStage.insertInoutStage", InoutStage);
	}
	
	private void updateInoutStage(IhubInOutStageInfo InoutStage)
			throws DaoException {

		update("InoutStage.updateInoutStage", InoutStage);
	}
}
