/*
 * Declares the data-access contract for lookup records: fetch one by its Integer id, search with a
 * criteria object, and save a record, returning the saved record.
 */
package com.norvivo.ihub.core.dao;

import com.norvivo.ihub.core.info.IhubLookupInfo;
import com.norvivo.ihub.core.info.IhubLookupList;
import com.norvivo.ihub.core.info.IhubLookupSearch;
import com.ibatis.dao.client.DaoException;

public interface IIhubLookupDao {
	IhubLookupInfo getIhubLookup(Integer lookupId) throws DaoException;
	IhubLookupList searchIhubLookup(IhubLookupSearch searchCriteria) throws DaoException;
	IhubLookupInfo saveIhubLookup(IhubLookupInfo inoutLookup) throws DaoException;
}
