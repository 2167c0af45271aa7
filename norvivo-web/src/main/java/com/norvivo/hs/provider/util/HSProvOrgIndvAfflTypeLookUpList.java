/*
 * Binds LookUpList to the organisation-individual affiliation type table in
 * IHSProviderLookUpTables.
 */
package com.norvivo.hs.provider.util;

import com.norvivo.core.lookup.util.LookUpList;

public class HSProvOrgIndvAfflTypeLookUpList extends LookUpList{
	
	@Override
	public String getLookUpTableName() {
		return IHSProviderLookUpTables.HS_PROV_ORGINDV_AFFL_TYPE;
	}

}
