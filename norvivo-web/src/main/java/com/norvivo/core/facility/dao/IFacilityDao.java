package com.norvivo.core.facility.dao;

import com.norvivo.core.common.dao.ICoreDao;
import com.norvivo.core.facility.info.FacilityInfo;
import com.norvivo.core.facility.info.FacilityList;
import com.ibatis.dao.client.DaoException;

import java.util.List;

/**
 * Facility data access, bound by DaoManager under the "core" context.
 */
public interface IFacilityDao extends ICoreDao {


    /**
     * This method retrieves the facilities matching the given
     * facility ids and divisions.
     * 
     * @return a FacilityList
     * @throws DaoException
     */
    public FacilityList getFacilitiesList(List facilityIdList, List facDivisionList) throws DaoException ;

    /**
     * This method retrieves a Facility for the given
     * facility id.
     * 
     * @param facilityId
     * @return a Facility object
     * @throws DaoException
     */
    public FacilityInfo getFacility(String facilityId) throws DaoException ;
}
