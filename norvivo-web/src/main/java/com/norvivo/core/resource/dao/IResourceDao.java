/*
 * Declares the data access contract for resources, resource types and tasks: saving, deleting and
 * searching them, with the iBATIS DaoException as the declared failure.
 */
package com.norvivo.core.resource.dao;

import com.norvivo.core.common.dao.ICoreDao;
import com.norvivo.core.resource.info.CoreResourceInfo;
import com.norvivo.core.resource.info.CoreResourceTypeInfo;
import com.norvivo.core.resource.info.CoreResourceTypeList;
import com.norvivo.core.resource.info.CoreResourceTypeSearchInfo;
import com.norvivo.core.resource.info.CoreTaskInfo;
import com.norvivo.core.resource.info.CoreTaskList;
import com.norvivo.core.resource.info.CoreTaskSearchInfo;
import com.ibatis.dao.client.DaoException;

import java.util.List;

public interface IResourceDao extends ICoreDao{
    public CoreResourceInfo saveResource(CoreResourceInfo resourceInfo) throws
            DaoException;

    /**
     * Saves one task; ResourceSqlMapDao returns the same object with its id filled in.
     */
    public CoreTaskInfo saveTask(CoreTaskInfo taskInfo) throws DaoException;

    /**
     * Returns only the matching ids; ResourceSqlMapDao feeds them into searchForTask.
     */
    public List searchTaskIds(CoreTaskSearchInfo search) throws DaoException;

    public CoreTaskList searchForTask(CoreTaskSearchInfo search) throws DaoException;

    /**
     * Saves a whole list, also deleting the tasks removed from it.
     */
    public void saveTask(CoreTaskList taskList) throws DaoException;

    public CoreResourceTypeList searchForResourceType(CoreResourceTypeSearchInfo resourceTypeSearch) throws DaoException;

    public CoreResourceTypeInfo getResourceType(Integer resourceTypeId) throws DaoException;

    public void deleteResource(CoreResourceInfo resourceInfo) throws DaoException;

}
