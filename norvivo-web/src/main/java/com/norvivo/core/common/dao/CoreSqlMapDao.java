/*
 * SQL-map DAO base on iBATIS SqlMapDaoTemplate that carries the ICoreDao context ID. The ID stays
 * CONTEXT_ID_CORE until setContextId replaces it with any value, null included.
 */
package com.norvivo.core.common.dao;

import com.ibatis.dao.client.DaoManager;
import com.ibatis.dao.client.template.SqlMapDaoTemplate;

public class CoreSqlMapDao extends SqlMapDaoTemplate implements ICoreDao{

    
    public CoreSqlMapDao (DaoManager daoManager)
    {
      super (daoManager);
    }
    /**
	 * Set the context ID for this instance.
	 */
    public void setContextId(String contextId) {
        m_contextId = contextId;
    }

    public String getContextId() {
        return m_contextId;
    }

    private String m_contextId = CONTEXT_ID_CORE;

    protected static final int PAGE_SIZE = 4;
}
