package com.norvivo.core.facility.util;

import com.norvivo.core.lookup.util.LookUpList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Simple class to create a combo box of All Active CCA Facilities.
 */

public class AllActiveCCAFacilityLookUpList extends LookUpList {

    /**
     * The logger is keyed on FacilityLookUpList, not this class, so its output shares that
     * category.
     */
    private static Log m_logger = LogFactory.getLog(FacilityLookUpList.class);

    /* (non-Javadoc)
     * @see com.norvivo.core.lookup.util.LookUpList#getLookUpTableName()
     */
    public String getLookUpTableName() {
        // Reads the same view as FacilityLookUpList, so both combo boxes list the same rows.
        return "FACILITY_VIEW";

    }

}
