/*
 * JDBC DAO base that hands the given iBATIS DaoManager to JdbcDaoTemplate.
 */
package com.norvivo.core.common.dao;

import com.ibatis.dao.client.DaoManager;
import com.ibatis.dao.client.template.JdbcDaoTemplate;

public class CoreJdbcDao extends JdbcDaoTemplate {
    
    public CoreJdbcDao (DaoManager daoManager)
    {
      super (daoManager);
    }

}
