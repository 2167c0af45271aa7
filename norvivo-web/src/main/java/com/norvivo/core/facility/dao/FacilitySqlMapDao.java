package com.norvivo.core.facility.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.core.facility.info.FacilityInfo;
import com.norvivo.core.facility.info.FacilityList;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * iBatis implementation of IFacilityDao
 */
public class FacilitySqlMapDao extends CoreSqlMapDao implements IFacilityDao {

    /**
     * Logger for this DAO.
     */
    private static Log m_logger = LogFactory.getLog(FacilitySqlMapDao.class);
    
    /**
     * This method is to instantiate the Facility Dao
     *
     */
    public FacilitySqlMapDao(DaoManager daoManager) throws DaoException {
        super(daoManager);
    }


    /**
     * This method retrieves the facilities matching the given
     * facility ids and divisions.
     * 
     * @return a FacilityList
     * @throws DaoException
     */
    public FacilityList getFacilitiesList(List facilityIdList, List facDivisionList) throws DaoException {
        // A fresh list is always returned, and it is empty when nothing matches.
        FacilityList returnList = new FacilityList();
        Map parms = new HashMap();
        parms.put("facilityIdList", facilityIdList);
        parms.put("facDivisionList", facDivisionList);
        // Shares the "Facility.getFacility" statement with getFacility, so that statement must
        // accept either the two list parameters or a single facilityId.
        returnList.addAll(queryForList("Facility.getFacility", parms));
        return returnList;
    }

    /**
     * This method retrieves a Facility for the given
     * facility id.
     * 
     * @param facilityId
     * @return a Facility object
     * @throws DaoException
     */
    public FacilityInfo getFacility(String facilityId) throws DaoException {

        // Build parameter map
        Map parms = new HashMap();
        parms.put("facilityId", facilityId);
        // queryForObject expects at most one row for the given id.
        return (FacilityInfo) queryForObject("Facility.getFacility", parms);
    }
}
