/*
 * Reads, saves and deletes process configuration rows through mapped statements in the
 * CoreProcessConfig namespace, using helpers inherited from CoreSqlMapDao. One select statement
 * serves both the lookup by process id and the list lookups; the search object decides which
 * filter is set. Saving reads the row first to choose between insert and update, then reads it
 * again to return the stored state.
 */
package com.norvivo.core.pas.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.core.pas.info.CoreProcessConfigInfo;
import com.norvivo.core.pas.info.CoreProcessConfigList;
import com.norvivo.core.pas.info.CoreProcessConfigSearch;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

/**
 * Sqlmap iBATIS Implementation for <code>CoreProcessConfigDao</code>.
 */
public class CoreProcessConfigSqlMapDao extends CoreSqlMapDao implements ICoreProcessConfigDao {
    /**
     * Constructor.
     * @param daoManager the DAO manager
     */
    public CoreProcessConfigSqlMapDao(DaoManager daoManager) {
        super(daoManager);
    }

	/**
	 * @see ICoreProcessConfigDao#getCoreProcessConfig(Integer)
	 */
	public CoreProcessConfigInfo getCoreProcessConfig(Integer processId) throws DaoException {
		CoreProcessConfigSearch search = new CoreProcessConfigSearch();
		search.setProcessId(processId);
		return (CoreProcessConfigInfo) this.queryForObject("CoreProcessConfig.getCoreProcessConfig", search);
	}

	/**
	 * @see ICoreProcessConfigDao#saveCoreProcessConfig(CoreProcessConfigInfo)
	 */
	public CoreProcessConfigInfo saveCoreProcessConfig(CoreProcessConfigInfo coreProcessConfig) throws DaoException {
		Integer processId = coreProcessConfig.getProcessId();

		// Insert when the id is null or no row exists for it; otherwise the existing row is
		// updated under the same id.
		if (processId == null || getCoreProcessConfig(processId) == null) {
			// The insert result is cast to Integer and replaces the id, so the read below looks up
			// the inserted row.
			processId = (Integer) insert("CoreProcessConfig.insertCoreProcessConfig", coreProcessConfig);
		} else {
			update("CoreProcessConfig.updateCoreProcessConfig", coreProcessConfig);
		}

		// Returns a fresh read rather than the argument, so the caller sees what the statements
		// stored.
		return getCoreProcessConfig(processId);
	}

	/**
	 * @see ICoreProcessConfigDao#deleteCoreProcessConfig(Integer)
	 */
	public void deleteCoreProcessConfig(Integer processId) throws DaoException {
		// The delete parameter is an info object, not a search object, with only the process id
		// set.
		CoreProcessConfigInfo search = new CoreProcessConfigInfo();
		search.setProcessId(processId);
		delete("CoreProcessConfig.deleteCoreProcessConfig", search);        
	}

	/**
	 * @see ICoreProcessConfigDao #getCoreProcessConfigList(Integer)
	 */
	public CoreProcessConfigList getCoreProcessConfigList(Integer processTypeId)
			throws DaoException {
		CoreProcessConfigSearch search = new CoreProcessConfigSearch();
		search.setProcessTypeId(processTypeId);
		// Lists by process type by reusing the general search with only that filter set.
		return searchCoreProcessConfigList(search);
	}

	/**
	 * @see ICoreProcessConfigDao #searchCoreProcessConfigList(CoreProcessConfigSearch)
	 */
	public CoreProcessConfigList searchCoreProcessConfigList(CoreProcessConfigSearch search)
			throws DaoException {
		CoreProcessConfigList list = new CoreProcessConfigList();
		// Same select as the single lookup, but every matching row is copied into the typed list;
		// no match leaves it empty.
		list.addAll(queryForList("CoreProcessConfig.getCoreProcessConfig", search));

		return list;
	}

}
