package com.norvivo.ims.tw.util;

import com.norvivo.core.lookup.util.ILookUpTables;
import com.norvivo.core.lookup.util.LookUpList;

/**
 * LocationLookUpList
 * <br>
 * This is used for providing the list of Locations lookup code
 */
public class LocationLookUpList extends LookUpList {

	/**
	 * getLookUpTables
	 *
	 * @see com.norvivo.core.lookup.util.LookUpList#getLookUpTables()
	 * @return ILookUpTables
	 */
	@Override
	protected ILookUpTables getLookUpTables() {
		// Every instance reads the same static cache in TWLookUpTables.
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
		// Must match an entry in the TWLookUpTables table list to resolve.
		return TWLookUpTables.LOOKUP_TABLE_LOCATION;
	}

}
