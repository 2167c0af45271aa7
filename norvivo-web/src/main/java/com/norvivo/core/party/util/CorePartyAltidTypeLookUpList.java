/*
 * Lookup list that reads the table code CORE_PARTY_ALTID_TYPE from IPartyLookUpTables.
 */
package com.norvivo.core.party.util;

import com.norvivo.core.lookup.util.LookUpList;

public class CorePartyAltidTypeLookUpList extends LookUpList {

	public String getLookUpTableName() {
		return IPartyLookUpTables.CORE_PARTY_ALTID_TYPE;
	}
}
