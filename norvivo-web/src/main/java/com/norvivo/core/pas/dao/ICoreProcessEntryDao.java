/*
 * Declares data access for CoreProcessEntryInfo records: Integer-keyed get, delete and list, a
 * save returning an Info, a criteria search, and a list lookup by process type, each able to throw
 * DaoException.
 */
package com.norvivo.core.pas.dao;

import com.norvivo.core.common.dao.ICoreDao;
import com.norvivo.core.pas.info.CoreProcessEntryInfo;
import com.norvivo.core.pas.info.CoreProcessEntryList;
import com.norvivo.core.pas.info.CoreProcessEntrySearch;
import com.ibatis.dao.client.DaoException;

public interface ICoreProcessEntryDao extends ICoreDao {
	public CoreProcessEntryInfo getCoreProcessEntry(Integer workflowDefId)
			throws DaoException;

	public CoreProcessEntryInfo saveCoreProcessEntry(
			CoreProcessEntryInfo coreProcessEntryInfo) throws DaoException;

	public void deleteCoreProcessEntry(Integer processDefID)
			throws DaoException;

	public CoreProcessEntryList getCoreProcessEntryList(Integer processDefID)
			throws DaoException;

	public CoreProcessEntryList searchCoreProcessEntryList(CoreProcessEntrySearch coreProcessEntrySearch) throws DaoException;
	
	/**
	 * Takes a bare Integer processType instead of a CoreProcessEntrySearch, giving a shortcut for
	 * filtering on that single value.
	 */
	public CoreProcessEntryList getProcEntriesByProcessType(Integer processType) throws DaoException;
}
