/*
 * Binds LookUpList to the individual privilege status table in IHSProviderLookUpTables.
 */
package com.norvivo.hs.provider.util;

import com.norvivo.core.lookup.util.LookUpList;

public class HSProvIndvPrivilegeStatLookUpList extends LookUpList {

	@Override
	public String getLookUpTableName() {
		return IHSProviderLookUpTables.HS_PROV_INDV_PRIV_STATUS;
	}

}
