/*
 * Lookup list that reads the table code CCA_FACILITY_PHYSICAL_AREA from IPartyLookUpTables.
 */
package com.norvivo.core.party.util;

import com.norvivo.core.lookup.util.LookUpList;

public class CCAFacilityPhysicalAreaLookUpList extends LookUpList {

	public String getLookUpTableName() {
		return IPartyLookUpTables.CCA_FACILITY_PHYSICAL_AREA;
	}
}
