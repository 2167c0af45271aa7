/*
 * Loads every GL code row through the getGlCodes statement into a new GlCodesList. The statement
 * takes no parameter, so null is passed as its argument.
 */
package com.norvivo.inv.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.inv.info.GlCodesList;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

public class GlCodesSqlMapDao extends CoreSqlMapDao implements IGlCodesDao{

    public GlCodesSqlMapDao( DaoManager daoManager ) {
        super( daoManager );
    }
    
    public GlCodesList getGlCodes() throws DaoException {
        GlCodesList glCodeList = new GlCodesList();
        glCodeList.addAll( queryForList("getGlCodes", null) );
        return glCodeList;
    }



}
