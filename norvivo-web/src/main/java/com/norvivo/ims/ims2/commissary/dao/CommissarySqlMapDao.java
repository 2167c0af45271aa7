/*
 * iBATIS-backed commissary DAO. It passes the date range to the mapped statement
 * "getSilverdaleCommissary" and returns whatever rows that statement yields.
 */
package com.norvivo.ims.ims2.commissary.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.core.common.util.StandardCalendar;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CommissarySqlMapDao extends CoreSqlMapDao implements ICommissaryDao {
    private static Log m_logger = LogFactory.getLog(CommissarySqlMapDao.class);

    /**
     * This is the constructor.
     * 
     * @param daoManager
     */
    public CommissarySqlMapDao(DaoManager daoManager) {
        super(daoManager);
    }

    public List getSilverdaleCommissary(StandardCalendar fromDate, StandardCalendar toDate) throws DaoException {
        // The keys "fromDate" and "toDate" must match the parameter names used in the SQL map
        // statement; null dates are stored as given.
        Map parms = new HashMap();
        parms.put("fromDate", fromDate);
        parms.put("toDate", toDate);
        return queryForList("getSilverdaleCommissary", parms);
    }

}
