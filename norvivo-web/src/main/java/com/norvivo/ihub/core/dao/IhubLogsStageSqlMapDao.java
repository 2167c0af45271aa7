/*
 * Reads and writes log stage records through statements in the LogsStage namespace, via helpers
 * inherited from CoreSqlMapDao. A single fetch by log id and a criteria search share one select
 * statement. Save checks the log id: when it is null, a new id is drawn from a sequence statement
 * and the record is inserted; otherwise it is updated.
 */
package com.norvivo.ihub.core.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.ihub.core.info.IhubLogsStageInfo;
import com.norvivo.ihub.core.info.IhubLogsStageList;
import com.norvivo.ihub.core.info.IhubLogsStageSearch;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

public class IhubLogsStageSqlMapDao extends CoreSqlMapDao implements
		IIhubLogsStageDao {
	public IhubLogsStageSqlMapDao(DaoManager daoManager) {
		super(daoManager);
	}

	/**
	 * Wraps the log id in otherwise empty search criteria so the shared select can serve single
	 * lookups.
	 */
	public IhubLogsStageInfo getLogsStage(Integer logId)
			throws DaoException {
		IhubLogsStageSearch logsStageSearch = new IhubLogsStageSearch();
		logsStageSearch.setLogId(logId);

		return (IhubLogsStageInfo) queryForObject(
				"LogsStage.getLogsStage", logsStageSearch);
	}

	public IhubLogsStageList searchLogsStage(
			IhubLogsStageSearch searchCriteria) throws DaoException {
		IhubLogsStageList result = new IhubLogsStageList();
		result.addAll(queryForList("LogsStage.getLogsStage", searchCriteria));
		return result;
	}

	public IhubLogsStageInfo saveLogsStage(
			IhubLogsStageInfo logsStage) throws DaoException {
		if (logsStage.getLogId() == null)
			insertLogsStage(logsStage);
		else
			updateLogsStage(logsStage);

		return logsStage;
	}
	
	/**
	 * The id is set on the record before the insert so the insert statement sees it, and the
	 * caller's object keeps the new id afterwards.
	 */
	private void insertLogsStage(IhubLogsStageInfo LogsStage)
			throws DaoException {
		Integer newId;
		newId = (Integer) queryForObject("LogsStage.getLogsStageSeq", null);
		LogsStage.setLogId(newId);
		insert("LogsStage.insertLogsStage", LogsStage);
	}
	
	private void updateLogsStage(IhubLogsStageInfo LogsStage)
			throws DaoException {

		update("LogsStage.updateLogsStage", LogsStage);
	}
}
