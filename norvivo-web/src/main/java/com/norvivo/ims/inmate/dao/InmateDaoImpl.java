/*
 * Inmate DAO that only passes its DaoManager to CoreSqlMapDao, adding no queries.
 */
package com.norvivo.ims.inmate.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.ibatis.dao.client.DaoManager;

public class InmateDaoImpl extends CoreSqlMapDao implements InmateDao
{
	
	public InmateDaoImpl(DaoManager daoManager) 
    {
        super(daoManager);
    }
}
