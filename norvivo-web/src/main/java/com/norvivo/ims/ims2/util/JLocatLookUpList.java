package com.norvivo.ims.ims2.util;

import com.norvivo.core.lookup.util.LookUpList;

/**
 * Lookup list for the JLOCAT table.
 *
 */
public class JLocatLookUpList extends LookUpList {
	
	/***
	 * Return the lookup table name for this list.
	 * @return String
	 */
    public String getLookUpTableName() {
        // Ties this list to the JLOCAT table through the shared constant.
        return IIMS2LookUpTables.JLOCAT;
    }
}
