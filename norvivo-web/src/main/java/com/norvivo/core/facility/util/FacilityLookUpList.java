package com.norvivo.core.facility.util;

import com.norvivo.core.lookup.util.LookUpList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Simple class to create a combo box of Facilities.
 * 
 */

public class FacilityLookUpList extends LookUpList {

    private static Log m_logger = LogFactory.getLog(FacilityLookUpList.class);

    /* (non-Javadoc)
     * @see com.norvivo.core.lookup.util.LookUpList#getLookUpTableName()
     */
    public String getLookUpTableName() {
        // Must match IFacilityLookUpTables.ALL_FACILITY_LIST, which holds the same view name.
        return "FACILITY_VIEW";

    }

}
