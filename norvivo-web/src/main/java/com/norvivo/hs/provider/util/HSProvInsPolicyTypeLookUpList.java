/*
 * Binds LookUpList to the insurance policy type table in IHSProviderLookUpTables.
 */
package com.norvivo.hs.provider.util;

import com.norvivo.core.lookup.util.LookUpList;

public class HSProvInsPolicyTypeLookUpList extends LookUpList {

	@Override
	public String getLookUpTableName() {
		return IHSProviderLookUpTables.HS_PROVIDER_INS_POLICY_TYPE;
	}
}
