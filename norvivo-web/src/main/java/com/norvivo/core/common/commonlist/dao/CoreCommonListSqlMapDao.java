/*
 * Implements the list-configuration DAO with iBATIS SQL map statements through CoreSqlMapDao. All
 * three reads run the mapped statement "CommonList.getListConfigs": with an empty parameter map it
 * returns every row, and with a listId or listName key it must narrow the result to a single row
 * itself. A save inserts and then reads the row back by its generated key.
 */
package com.norvivo.core.common.commonlist.dao;

import com.norvivo.core.common.commonlist.info.CoreCommonListConfigInfo;
import com.norvivo.core.common.commonlist.info.CoreCommonListConfigList;
import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

import java.util.HashMap;
import java.util.Map;

public class CoreCommonListSqlMapDao extends CoreSqlMapDao implements ICoreCommonListDao
{
    public CoreCommonListSqlMapDao(DaoManager daoManager) throws DaoException
    {
        super(daoManager);
    }
    
    public CoreCommonListConfigList getListConfigs() throws DaoException
    {
        CoreCommonListConfigList returnList = new CoreCommonListConfigList();
        
        Map parms = new HashMap();
        
        returnList.addAll(queryForList("CommonList.getListConfigs", parms));
        
        return returnList;
    }

    public CoreCommonListConfigInfo getListConfig(Integer listId) throws DaoException
    {
        Map parms = new HashMap();
        parms.put("listId", listId);
        
        return (CoreCommonListConfigInfo)queryForObject("CommonList.getListConfigs", parms);
    }
    
    public CoreCommonListConfigInfo getListConfig(String listName) throws DaoException
    {
        Map parms = new HashMap();
        parms.put("listName", listName);
        
        return (CoreCommonListConfigInfo)queryForObject("CommonList.getListConfigs", parms);
    }

    public CoreCommonListConfigInfo saveListConfig(CoreCommonListConfigInfo info) throws DaoException
    {
        CoreCommonListConfigInfo returnInfo = null;
        // The insert returns the generated key. A null or non-positive key leaves nothing to read
        // back, so null is returned.
        Integer pKey = (Integer)insert("insertListConfig", info);
        
        if(pKey != null && pKey.intValue() > 0)
        {
            returnInfo = getListConfig(pKey);
        }
        
        return returnInfo;
    }

    public Integer removeListConfig(Integer listId) throws DaoException
    {
        // delete gives the count of affected rows, boxed for the interface.
        return new Integer(delete("deleteListConfig", listId));
    }

}
