/*
 * Persists process role rows through mapped statements in the CorProcessRole namespace, using
 * helpers inherited from CoreSqlMapDao. The lookup by id passes a CoreProcessRoleInfo as the
 * parameter, while the list search passes a CoreProcessRoleSearch to the same select, so that
 * statement receives either type. Saving reads first to choose insert or update, then reads again
 * to return the stored row.
 */
package com.norvivo.core.pas.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.core.pas.info.CoreProcessRoleInfo;
import com.norvivo.core.pas.info.CoreProcessRoleList;
import com.norvivo.core.pas.info.CoreProcessRoleSearch;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

/**
 * Sqlmap iBATIS Implementation for <code>CoreProcessRoleDao</code>.
 */
public class CoreProcessRoleSqlMapDao extends CoreSqlMapDao implements ICoreProcessRoleDao {
    /**
     * Constructor.
     * @param daoManager the DAO manager
     */
    public CoreProcessRoleSqlMapDao(DaoManager daoManager) {
        super(daoManager);
    }

	/**
	 * @see com.norvivo.core.pas.dao.ICoreProcessRoleDao#getCoreProcessRole(java.lang.Integer)
	 */
	public CoreProcessRoleInfo getCoreProcessRole(Integer procRoleId) throws DaoException {
		CoreProcessRoleInfo search = new CoreProcessRoleInfo();
		search.setProcRoleId(procRoleId);
		// Parameter is an info object with only the role id set, not a search object.
		return (CoreProcessRoleInfo) this.queryForObject("CorProcessRole.getCorProcessRole", search);
	}

	/**
	 * @see com.norvivo.core.pas.dao.ICoreProcessRoleDao#saveCoreProcessRole(com.norvivo.core.pas.info.CoreProcessRoleInfo)
	 */
	public CoreProcessRoleInfo saveCoreProcessRole(CoreProcessRoleInfo coreProcessRole) throws DaoException {
		Integer procRoleId = coreProcessRole.getProcRoleId();

		// Insert when the role id is null or no row exists for it; otherwise update.
		if (procRoleId == null || getCoreProcessRole(procRoleId) == null) {
			// The insert statement's return value becomes the id used for the read-back.
			procRoleId = (Integer) insert("CorProcessRole.insertCorProcessRole", coreProcessRole);
		} else {
			update("CorProcessRole.updateCorProcessRole", coreProcessRole);
		}

		// Returns the role as read after the write, not the argument.
		return getCoreProcessRole(procRoleId);
	}

	/**
	 * @see com.norvivo.core.pas.dao.ICoreProcessRoleDao#deleteCoreProcessRole(java.lang.Integer)
	 */
	public void deleteCoreProcessRole(Integer procRoleId) throws DaoException {
		CoreProcessRoleInfo search = new CoreProcessRoleInfo();
		search.setProcRoleId(procRoleId);
		// Delete is parameterised the same way as the single lookup, with only the role id set.
		delete("CorProcessRole.deleteCorProcessRole", search);
	}

	/**
	 * @see com.norvivo.core.pas.dao.ICoreProcessRoleDao#searchCoreProcessRoleList(com.norvivo.core.pas.info.CoreProcessRoleSearch)
	 */
	public CoreProcessRoleList searchCoreProcessRoleList(CoreProcessRoleSearch search) throws DaoException {

		CoreProcessRoleList list = new CoreProcessRoleList();

		// Same select as getCoreProcessRole; every matching row goes into the list, which stays
		// empty when nothing matches.
		list.addAll(queryForList("CorProcessRole.getCorProcessRole", search));

		return list;
	}

}
