/*
 * Passes facility queries straight to FacilityBusinessHandler, building a new handler on each call
 * and returning its result unchanged, with SystemException and ApplicationException propagating to
 * the caller.
 */
package com.norvivo.core.facility.sh;

import com.norvivo.core.common.info.IInfo;
import com.norvivo.core.common.info.Status;
import com.norvivo.core.common.services.IServiceHelper;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.services.exception.SystemException;
import com.norvivo.core.facility.bh.FacilityBusinessHandler;
import com.norvivo.core.facility.info.FacilityInfo;
import com.norvivo.core.facility.info.FacilityList;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Service helper for Facility related service requests
 * 
 */

public class FacilityServiceHelper implements IServiceHelper {
    private static Log m_logger = LogFactory.getLog(FacilityServiceHelper.class);

    /**
     * Both filter lists are handed to the handler as given, so how a null or empty list narrows
     * the result is decided there.
     */
    public FacilityList getList(List facilityIdList, List facDivisionList) throws SystemException,
            ApplicationException {
        FacilityBusinessHandler facService = new FacilityBusinessHandler();
        return facService.getList(facilityIdList, facDivisionList);
    }

    @Override
    public Status validateInfo(IInfo aInfo) {
        return null;
    }

    /**
     * Returns whatever the handler yields for this id, including its result for an id it does not
     * know.
     */
    public FacilityInfo getFacility(String facilityId) throws SystemException, ApplicationException {
        FacilityBusinessHandler facService = new FacilityBusinessHandler();
        return facService.getFacility(facilityId);
    }
}
