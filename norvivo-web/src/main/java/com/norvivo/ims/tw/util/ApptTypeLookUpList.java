package com.norvivo.ims.tw.util;

import com.norvivo.core.lookup.util.ILookUpTables;
import com.norvivo.core.lookup.util.LookUpList;

/**
 * ApptTypeLookUpList
 * <br>
 * This is used for providing the list of Appointment Types lookup code
 */
public class ApptTypeLookUpList extends LookUpList {

	/**
	 * getLookUpTables
	 *
	 * @see com.norvivo.core.lookup.util.LookUpList#getLookUpTables()
	 * @return ILookUpTables
	 */
	@Override
	protected ILookUpTables getLookUpTables() {
		// Cheap to create; the lookup data itself is held statically in TWLookUpTables.
		return new TWLookUpTables();
	}
	/**
	 * getLookUpTableName
	 *
	 * @see com.norvivo.core.lookup.util.LookUpList#getLookUpTableName()
	 * @return String
	 */
	@Override
	public String getLookUpTableName() {
		// Must match a name loaded by TWLookUpTables, otherwise nothing is cached for it.
		return TWLookUpTables.LOOKUP_TABLE_APPT_TYPE;
	}

}
