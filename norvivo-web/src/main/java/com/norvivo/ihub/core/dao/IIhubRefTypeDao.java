/*
 * Declares the data-access contract for reference type records: fetch one by its Integer id,
 * search with a criteria object, and save a record, returning it.
 */
package com.norvivo.ihub.core.dao;

import com.norvivo.ihub.core.info.IhubRefTypeInfo;
import com.norvivo.ihub.core.info.IhubRefTypeList;
import com.norvivo.ihub.core.info.IhubRefTypeSearch;
import com.ibatis.dao.client.DaoException;

public interface IIhubRefTypeDao {
	IhubRefTypeInfo getIhubRefType(Integer ihubRefId) throws DaoException;
	IhubRefTypeList searchIhubRefType(IhubRefTypeSearch searchCriteria) throws DaoException;
	IhubRefTypeInfo saveIhubRefType(IhubRefTypeInfo ihubRefType) throws DaoException;
}
