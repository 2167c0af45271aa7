package com.norvivo.core.erp.dao;

import com.norvivo.core.erp.info.BusinessUnitMaster;
import com.norvivo.core.erp.info.BusinessUnitMasterKey;
import com.norvivo.core.erp.info.BusinessUnitMasterList;
import com.norvivo.core.erp.info.BusinessUnitMasterSearch;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;
import com.ibatis.dao.client.template.SqlMapDaoTemplate;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * BusinessUnitMasterDAOImpl
 *
 */
public class BusinessUnitMasterDAOImpl extends SqlMapDaoTemplate implements BusinessUnitMasterDAO {
    /**
     * Default constructor
     * 
     * @param daoManager
     */
    public BusinessUnitMasterDAOImpl(DaoManager daoManager) {
        super(daoManager);
    }


    /* (non-Javadoc)
     * @see com.norvivo.core.erp.dao.BusinessUnitMasterDAO#getBusinessUnitMaster(com.norvivo.core.erp.info.BusinessUnitMasterKey)
     */
    public BusinessUnitMaster getBusinessUnitMaster(BusinessUnitMasterKey key) throws DaoException {
        Map parms = new HashMap();
        // The mapped statement takes either a single cost center or a list; the other is set to
        // null so only one filter applies.
        parms.put("costCenter", key.getCostCenter());
        parms.put("costCenterList", null);
        return (BusinessUnitMaster) queryForObject("businessUnit.getBusinessUnitMaster", parms);
    }

    /* (non-Javadoc)
     * @see com.norvivo.core.erp.dao.BusinessUnitMasterDAO#searchBusinessUnitMaster(com.norvivo.core.erp.info.BusinessUnitMasterSearch)
     */
    public BusinessUnitMasterList searchBusinessUnitMaster(BusinessUnitMasterSearch search) throws DaoException {
        BusinessUnitMasterList returnList = new BusinessUnitMasterList();
        Map parms = new HashMap();
        
        // Search cost center fields for a list of ids
        List idList = searchBusinessUnitCostCenters(search);
        
        // The query runs only when the cost center search found ids, so an empty search gives an
        // empty list rather than an unfiltered query.
        if ( idList.size() > 0 ) {
            parms.put("costCenterList",idList);
            parms.put("costCenter", null);
            returnList.addAll( queryForList("businessUnit.getBusinessUnitMaster", parms) );
        }
        
        return returnList;
    }

    /**
     * Search cost center fields for the matching cost center ids.
     */
    private List searchBusinessUnitCostCenters(BusinessUnitMasterSearch search) throws DaoException {
        // Returns matching cost center ids, which feed the costCenterList parameter.
        return queryForList("businessUnit.searchCostCenters", search);
    }


    /**
     * Retrieve the Facility Address number.
     * 
     * @param facilityNbr
     * @return Long
     * @throws DaoException
     */
    public Long getFacilityAddressNumber(String facilityNbr) throws DaoException {
        Map parms = new HashMap();
        parms.put("facilityNbr", facilityNbr);
        // Returns null when the facility is not found.
        return (Long) queryForObject("businessUnit.getFacilityAddressNumber", parms);
    }

    /**
     * Retrieve the Facility Address number map for the supplied list of facility numbers.
     * 
     * @return HashMap keyed by address book number with facility number values
     * @throws DaoException
     */
    public HashMap getFacilityAddressNumberMap(List facilityNbrList) throws DaoException {
        Map parms = new HashMap();
        parms.put("facilityNbrList", facilityNbrList);
        // Map keys come from ADDRESS_BOOK_NBR and values from FACILITY_NBR, so duplicate address
        // book numbers keep only one facility.
        return (HashMap) queryForMap("businessUnit.getFacilityAddressNumberMap", parms, "ADDRESS_BOOK_NBR", "FACILITY_NBR");
    }

}
