package com.norvivo.ims.ims2.inmate.dao;

import com.norvivo.ims.ims2.inmate.info.AuditIgnoreFacilityInfo;
import com.norvivo.ims.ims2.inmate.info.AuditIgnoreFacilityList;
import com.norvivo.ims.ims2.inmate.info.AuditIgnoreFacilitySearch;
import com.ibatis.dao.client.DaoException;

/**
 * DAO interface for facilities left out of audits. The SqlMap implementation inserts one row per
 * facility code and ignores the search argument when reading.
 */
public interface IAuditIgnoreFacilityDao {

    /**
     * Persist the AuditIgnoreFacilityInfo object and return the persisted object.
     * @return AuditIgnoreFacilityInfo object containing the persisted attributes
     * @throws DaoException is thrown if an error occurs in persisting the AuditIgnoreFacilityInfo
     */
    public AuditIgnoreFacilityInfo saveAuditIgnoreFacility(AuditIgnoreFacilityInfo info) throws DaoException;

    /**
     * Return the list of audit ignore facilities.
     * @param search AuditIgnoreFacilitySearch object containing search criteria
     * @return AuditIgnoreFacilityList object containing the audit ignore facility attributes
     * @throws DaoException is thrown if an error occurs in accessing the audit ignore facility list
     */
    public AuditIgnoreFacilityList getAuditIgnoreFacility(AuditIgnoreFacilitySearch search) throws DaoException;
}
