package com.norvivo.ims.hccjis.inmate.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.ibatis.dao.client.DaoManager;

/**
 * A SQLMap implementation of the InmateTrigger data access object.
 */
public class InmateTriggerSqlMapDAO extends CoreSqlMapDao implements
		IInmateTriggerDAO {

	 /**
     * Constructor for SQLMap InmateTrigger DAO which requires
     * a DaoManager implementation.
     * @param daoManager
     */
    public InmateTriggerSqlMapDAO(DaoManager daoManager) {
        // Passes the manager straight to CoreSqlMapDao; this class adds no statements of its own,
        // so every query comes from the base.
        super(daoManager);
    }

}
