/*
 * Binds LookUpList to the peer review type table named in IHSProviderLookUpTables.
 */
package com.norvivo.hs.provider.util;

import com.norvivo.core.lookup.util.LookUpList;

public class HSProvIndvPeerReviewTypeLookUpList extends LookUpList {

	@Override
	public String getLookUpTableName() {
		return IHSProviderLookUpTables.HS_PROV_INDV_PEER_REVIEW_TYPE;
	}

}
