/*
 * Declares the data-access contract for in/out stage records: fetch one by stage id, search with a
 * criteria object, and save a record, returning the saved record.
 */
package com.norvivo.ihub.core.dao;

import com.norvivo.ihub.core.info.IhubInOutStageInfo;
import com.norvivo.ihub.core.info.IhubInOutStageList;
import com.norvivo.ihub.core.info.IhubInOutStageSearch;
import com.ibatis.dao.client.DaoException;

public interface IIhubInOutStageDao {
	IhubInOutStageInfo getInoutStage(Integer stageId) throws DaoException;
	IhubInOutStageList searchInoutStage(IhubInOutStageSearch searchCriteria) throws DaoException;
	IhubInOutStageInfo saveInoutStage(IhubInOutStageInfo inoutStage) throws DaoException;
}
