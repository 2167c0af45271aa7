/*
 * Lookup list that reads the table code CORE_PARTY_EMPLOYMENT_POSITION_TYPE from
 * IPartyLookUpTables.
 */
package com.norvivo.core.party.util;

import com.norvivo.core.lookup.util.LookUpList;

public class CorePartyEmpPositionTypeLookUpList extends LookUpList {

	public String getLookUpTableName() {
		return IPartyLookUpTables.CORE_PARTY_EMPLOYMENT_POSITION_TYPE;
	}
}
