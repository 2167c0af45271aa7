/*
 * Declares data access for CoreProcessRoleInfo records: get and delete by an Integer id, a save
 * returning an Info, and listing only through a CoreProcessRoleSearch, with errors raised as the
 * iBATIS DaoException.
 */
package com.norvivo.core.pas.dao;

import com.norvivo.core.common.dao.ICoreDao;
import com.norvivo.core.pas.info.CoreProcessRoleInfo;
import com.norvivo.core.pas.info.CoreProcessRoleList;
import com.norvivo.core.pas.info.CoreProcessRoleSearch;
import com.ibatis.dao.client.DaoException;

public interface ICoreProcessRoleDao extends ICoreDao
{
    public CoreProcessRoleInfo getCoreProcessRole(Integer procPmId) throws DaoException;

    public CoreProcessRoleInfo saveCoreProcessRole(CoreProcessRoleInfo info)
            throws DaoException;

    public void deleteCoreProcessRole(Integer procPmId) throws DaoException;

    public CoreProcessRoleList searchCoreProcessRoleList(
            CoreProcessRoleSearch coreProcessRoleSearch) throws DaoException;
}
