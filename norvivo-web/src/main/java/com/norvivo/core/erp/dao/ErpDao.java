package com.norvivo.core.erp.dao;

import com.norvivo.core.common.dao.ICoreDao;

/**
 * ErpDao
 *
 */
public interface ErpDao extends ICoreDao {
    /**
     *  ERP context id
     */
    public static final String CONTEXT_ID_ERP = "erp";
}
