/*
 * Binds LookUpList to the provider entity type table named in IHSProviderLookUpTables.
 */
package com.norvivo.hs.provider.util;

import com.norvivo.core.lookup.util.LookUpList;

public class HSProvEntityTypeLookUpList extends LookUpList {

	@Override
	public String getLookUpTableName() {
		return IHSProviderLookUpTables.HS_PROVIDER_ENTITY_TYPE;
	}
	
	

}
