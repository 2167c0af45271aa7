/*
 * Binds LookUpList to the specialty certification status table named in IHSProviderLookUpTables.
 */
package com.norvivo.hs.provider.util;

import com.norvivo.core.lookup.util.LookUpList;

public class HSProvSpecialtyCertStatLookUpList extends LookUpList{
	
	@Override
	public String getLookUpTableName() {
		return IHSProviderLookUpTables.HS_PROV_INDV_SPECL_CERT_STATUS;
	}

}
