/*
 * Binds LookUpList to the individual education level table in IHSProviderLookUpTables.
 */
package com.norvivo.hs.provider.util;

import com.norvivo.core.lookup.util.LookUpList;

public class HSProvIndvEduLevelLookUpList extends LookUpList  {

	@Override
	public String getLookUpTableName() {
		return IHSProviderLookUpTables.HS_PROV_INDV_EDU_LEVEL;
	}

}
