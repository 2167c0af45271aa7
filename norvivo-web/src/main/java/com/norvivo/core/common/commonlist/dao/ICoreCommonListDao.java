/*
 * Declares the list-configuration operations the business handler relies on, each reporting
 * failure as the iBATIS DaoException.
 */
package com.norvivo.core.common.commonlist.dao;

import com.norvivo.core.common.commonlist.info.CoreCommonListConfigInfo;
import com.norvivo.core.common.commonlist.info.CoreCommonListConfigList;
import com.norvivo.core.common.dao.ICoreDao;
import com.ibatis.dao.client.DaoException;

public interface ICoreCommonListDao extends ICoreDao
{
    /**
    *<pre>
    *Get all list configurations.
    *</pre>
    */
    public CoreCommonListConfigList getListConfigs() throws DaoException;

    public CoreCommonListConfigInfo getListConfig(Integer listId) throws DaoException;

    public CoreCommonListConfigInfo getListConfig(String listName) throws DaoException;

    /**
     * The SQL map version returns the stored row, or null when no positive key comes back.
     */
    public CoreCommonListConfigInfo saveListConfig(CoreCommonListConfigInfo info) throws DaoException;

    /**
     * The SQL map version returns the number of rows removed.
     */
    public Integer removeListConfig(Integer listId) throws DaoException;
}
