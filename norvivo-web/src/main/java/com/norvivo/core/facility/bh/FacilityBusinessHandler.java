package com.norvivo.core.facility.bh;

import com.norvivo.core.common.dao.CoreDaoConfig;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.services.exception.SystemException;
import com.norvivo.core.facility.dao.IFacilityDao;
import com.norvivo.core.facility.info.FacilityInfo;
import com.norvivo.core.facility.info.FacilityList;
import com.ibatis.dao.client.DaoManager;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Wraps IFacilityDao and turns DAO failures into the application's own exception types.
 */
public class FacilityBusinessHandler {
    private static Log m_logger = LogFactory.getLog(FacilityBusinessHandler.class);

    private DaoManager daoManager = CoreDaoConfig.getDaomanager();
    private IFacilityDao facilityDao;

    /**
     * This method initializes the DAO.
     * 
     * @throws SystemException
     */
    public FacilityBusinessHandler() throws SystemException, ApplicationException {
        try {
            facilityDao = (IFacilityDao) daoManager.getDao(IFacilityDao.class, "core");
        } catch (Exception e) {
            m_logger.error("Error initializing IFacilityDao. ", e);
            throw new SystemException(e);
        }
    }

    /**
     * This method retrieves the facilities matching the given
     * facility ids and divisions.
     * 
     * @return a FacilityList
     * @throws SystemException
     * @throws ApplicationException
     */
    public FacilityList getList(List facilityIdList, List facDivisionList) throws SystemException, ApplicationException {
        FacilityList facilities = null;

        try {
            // Both lists go straight to the DAO as query parameters; the shown code applies no
            // filtering of its own.
            facilities = facilityDao.getFacilitiesList(facilityIdList, facDivisionList);
        } catch (Exception e) {
            m_logger.error(e);
            // The cause is only logged and is not attached to the thrown exception.
            throw new ApplicationException("Unable to get facilities list");
        }
        return facilities;
    }

    /**
     * This method retrieves a Facility for the given
     * Facility ID.
     * 
     * @param facilityId
     * @return a Facility object
     * @throws SystemException
     * @throws ApplicationException
     */
    public FacilityInfo getFacility(String facilityId) throws SystemException, ApplicationException {
        FacilityInfo fac = null;

        try {
            // May return null when no row matches, since this passes on the DAO result unchanged.
            fac = facilityDao.getFacility(facilityId);
        } catch (Exception e) {
            m_logger.error(e);
            throw new ApplicationException("Unable to get facility for id " + facilityId);
        }
        return fac;
    }
}
