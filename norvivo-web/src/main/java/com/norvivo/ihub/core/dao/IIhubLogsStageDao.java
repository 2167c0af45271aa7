/*
 * Declares the data-access contract for log stage records: fetch one by log id, search with a
 * criteria object, and save a record, returning the saved record.
 */
package com.norvivo.ihub.core.dao;

import com.norvivo.ihub.core.info.IhubLogsStageInfo;
import com.norvivo.ihub.core.info.IhubLogsStageList;
import com.norvivo.ihub.core.info.IhubLogsStageSearch;
import com.ibatis.dao.client.DaoException;

public interface IIhubLogsStageDao {
	IhubLogsStageInfo getLogsStage(Integer logId) throws DaoException;
	IhubLogsStageList searchLogsStage(IhubLogsStageSearch searchCriteria) throws DaoException;
	IhubLogsStageInfo saveLogsStage(IhubLogsStageInfo logsStage) throws DaoException;
}
