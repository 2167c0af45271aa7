/*
 * Stores and lists facilities that are excluded from auditing. Saving turns one request into
 * several rows. For each facility code in the incoming info, it builds a new record that shares
 * the request's effective and expire dates, stamps the current time as the created date and runs
 * the insert statement. Listing runs getAuditIgnoreFacility with a null parameter object.
 */
package com.norvivo.ims.ims2.inmate.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.ims.ims2.inmate.info.AuditIgnoreFacilityInfo;
import com.norvivo.ims.ims2.inmate.info.AuditIgnoreFacilityList;
import com.norvivo.ims.ims2.inmate.info.AuditIgnoreFacilitySearch;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

public class AuditIgnoreFacilitySqlMapDao extends CoreSqlMapDao implements
        IAuditIgnoreFacilityDao {

    /**
     * Constructor for AuditIgnoreFacilitySqlMapDao.
     * @param daoManager - DaoManager for sqlMap
     */
    public AuditIgnoreFacilitySqlMapDao(DaoManager daoManager) {
        super(daoManager);
    }

    public AuditIgnoreFacilityInfo
            saveAuditIgnoreFacility(AuditIgnoreFacilityInfo info)
                    throws DaoException {

        String [] facilityCodes = info.getFacilityCode();
        AuditIgnoreFacilityInfo info1 = null;

        // The loop reads facilityCodes.length, so the code array must not be null. An empty array
        // inserts nothing and returns the incoming info unchanged.
        for (int i = 0; i < facilityCodes.length; i++) {
            info1 = new AuditIgnoreFacilityInfo();
            info1.setFacility(facilityCodes[i]);
            info1.setEffectiveDate(info.getEffectiveDate());
            info1.setExpireDate(info.getExpireDate());
            info1.setCreatedDate(new StandardCalendar());

            // info is replaced by whatever the insert call returns, so after the loop the method
            // returns the result of the last insert, not the request object.
            info = insertAuditIgnoreFacility(info1);
        }

        return info;
    }

    private AuditIgnoreFacilityInfo
            insertAuditIgnoreFacility(AuditIgnoreFacilityInfo info)
                    throws DaoException {
        info =
                (AuditIgnoreFacilityInfo) insert("insertAuditIgnoreFacility",
                        info);
        return info;
    }

    public AuditIgnoreFacilityList getAuditIgnoreFacility(AuditIgnoreFacilitySearch search)
            throws DaoException {
        AuditIgnoreFacilityList list = new AuditIgnoreFacilityList();
        list.addAll(queryForList("getAuditIgnoreFacility", null));
        return list;
    }
}
