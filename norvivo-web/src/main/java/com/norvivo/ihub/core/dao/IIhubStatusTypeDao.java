/*
 * Declares the data-access contract for status type records: fetch one by its Integer id, search
 * with a criteria object, and save a record; every operation may throw DaoException.
 */
package com.norvivo.ihub.core.dao;

import com.norvivo.ihub.core.info.IhubStatusTypeInfo;
import com.norvivo.ihub.core.info.IhubStatusTypeList;
import com.norvivo.ihub.core.info.IhubStatusTypeSearch;
import com.ibatis.dao.client.DaoException;

public interface IIhubStatusTypeDao {
	IhubStatusTypeInfo getIhubStatusType(Integer ihubStatusTypeId) throws DaoException;
	IhubStatusTypeList searchIhubStatusType(IhubStatusTypeSearch searchCriteria) throws DaoException;
	IhubStatusTypeInfo saveIhubStatusType(IhubStatusTypeInfo ihubStatusType) throws DaoException;	
}
