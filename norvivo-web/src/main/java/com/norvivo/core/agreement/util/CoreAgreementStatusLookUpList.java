package com.norvivo.core.agreement.util;

import com.norvivo.core.lookup.util.LookUpList;

/**
 * This represents the util class to get all agreement status from the corresponding lookup table.
 */
public class CoreAgreementStatusLookUpList extends LookUpList {
    /**
     * Names the lookup table that holds the agreement status values.
     */
    public String getLookUpTableName() {
		return(IAgreementLookUpTables.CORE_AGREEMENT_STATUS);
	}
}
