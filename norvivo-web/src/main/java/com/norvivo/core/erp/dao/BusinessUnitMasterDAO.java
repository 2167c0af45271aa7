package com.norvivo.core.erp.dao;

import com.norvivo.core.erp.info.BusinessUnitMaster;
import com.norvivo.core.erp.info.BusinessUnitMasterKey;
import com.norvivo.core.erp.info.BusinessUnitMasterList;
import com.norvivo.core.erp.info.BusinessUnitMasterSearch;
import com.ibatis.dao.client.DaoException;

import java.util.HashMap;
import java.util.List;

/**
 * BusinessUnitMasterDAO
 *
 */
public interface BusinessUnitMasterDAO {

    /**
     * Retrieve a Business Unit Master record.
     * 
     * @param key
     * @return BusinessUnitMaster
     * @throws DaoException
     */
    BusinessUnitMaster getBusinessUnitMaster(BusinessUnitMasterKey key) throws DaoException;

    /**
     * Search for Business Unit Master list.  Mapped SQL searches against specific fields.
     * 
     * @param search
     * @return BusinessUnitMasterList
     */
    BusinessUnitMasterList searchBusinessUnitMaster(BusinessUnitMasterSearch search) throws DaoException;

    /**
     * Retrieve the Facility Address number.
     * 
     * @param facilityNbr
     * @return Long
     * @throws DaoException
     */
    Long getFacilityAddressNumber(String facilityNbr) throws DaoException;

    /**
     * Retrieve the Facility Address number map for the supplied list of facility numbers.
     * 
     * @param facilityNbrList list of facilities
     * @return HashMap keyed by address book number with facility number values
     * @throws DaoException
     */
    HashMap getFacilityAddressNumberMap(List facilityNbrList) throws DaoException;
}
