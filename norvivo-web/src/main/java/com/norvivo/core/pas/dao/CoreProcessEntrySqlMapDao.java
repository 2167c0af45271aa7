/*
 * Persists process entry rows through mapped statements in the CoreProcessEntry namespace, using
 * helpers inherited from CoreSqlMapDao. Lookups by entry id and by process id share one select,
 * driven by a CoreProcessEntrySearch. Saving reads first to choose insert or update and reads
 * again to return the stored row. Listing by process type uses its own statement and passes the
 * raw type id as the parameter.
 */
package com.norvivo.core.pas.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.core.pas.info.CoreProcessEntryInfo;
import com.norvivo.core.pas.info.CoreProcessEntryList;
import com.norvivo.core.pas.info.CoreProcessEntrySearch;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

/**
 * Sqlmap iBATIS Implementation for <code>CoreProcessEntryDao</code>.
 */
public class CoreProcessEntrySqlMapDao extends CoreSqlMapDao implements ICoreProcessEntryDao {
    /**
     * Constructor.
     * @param daoManager the DAO manager
     */
    public CoreProcessEntrySqlMapDao(DaoManager daoManager) {
        super(daoManager);
    }

	/**
	 * @see ICoreProcessEntryDao#getCoreProcessEntry(Integer)
	 */
	public CoreProcessEntryInfo getCoreProcessEntry(Integer procEntId) throws DaoException {
		CoreProcessEntrySearch search = new CoreProcessEntrySearch();
		search.setProcEntId(procEntId);
		return (CoreProcessEntryInfo) this.queryForObject("CoreProcessEntry.getCoreProcessEntry", search);
	}

	/**
	 * @see ICoreProcessEntryDao#saveCoreProcessEntry(CoreProcessEntryInfo)
	 */
	public CoreProcessEntryInfo saveCoreProcessEntry(CoreProcessEntryInfo coreProcessEntry) throws DaoException {
		Integer procEntId = coreProcessEntry.getProcEntId();

		// A null id, or an id with no stored row, takes the insert path; an existing row is
		// updated.
		if (procEntId == null || getCoreProcessEntry(procEntId) == null) {
			// The insert statement's return value becomes the id for the read-back below.
			procEntId = (Integer) insert("CoreProcessEntry.insertCoreProcessEntry", coreProcessEntry);
		} else {
			update("CoreProcessEntry.updateCoreProcessEntry", coreProcessEntry);
		}

		// Returns the row as read after the write, not the object passed in.
		return getCoreProcessEntry(procEntId);
	}

	/**
	 * @see ICoreProcessEntryDao#deleteCoreProcessEntry(Integer)
	 */
	public void deleteCoreProcessEntry(Integer procEntId) throws DaoException {
		// Delete is parameterised with an info object holding only the entry id.
		CoreProcessEntryInfo search = new CoreProcessEntryInfo();
		search.setProcEntId(procEntId);
		delete("CoreProcessEntry.deleteCoreProcessEntry", search);
	}

	/**
	 * @see ICoreProcessEntryDao#getCoreProcessEntryList(Integer)
	 */
	public CoreProcessEntryList getCoreProcessEntryList(Integer procId) throws DaoException {
		CoreProcessEntrySearch search = new CoreProcessEntrySearch();
		search.setProcId(procId);
		// Listing by process id is the general search with only that filter set.
		return searchCoreProcessEntryList(search);
	}

	/**
	 * @see ICoreProcessEntryDao#searchCoreProcessEntryList(CoreProcessEntrySearch)
	 */
	public CoreProcessEntryList searchCoreProcessEntryList(CoreProcessEntrySearch search) throws DaoException {
		CoreProcessEntryList list = new CoreProcessEntryList();
		// Same select as getCoreProcessEntry, collecting all matches; an empty result gives an
		// empty list.
		list.addAll(queryForList("CoreProcessEntry.getCoreProcessEntry", search));

		return list;
	}

	/**
	 * @see ICoreProcessEntryDao#getProcEntriesByProcessType(Integer)
	 */
	public CoreProcessEntryList getProcEntriesByProcessType(Integer processTypeId) throws DaoException
	{
		CoreProcessEntryList list = new CoreProcessEntryList();
		// Unlike the other lookups, the parameter is the bare Integer rather than a search object,
		// so the statement must accept a simple value.
		list.addAll(this.queryForList("CoreProcessEntry.getProcEntriesByProcessType", processTypeId));
		return list;
	}
}
