package com.norvivo.ims.tw.util;

import com.norvivo.core.lookup.util.ILookUpTables;
import com.norvivo.core.lookup.util.LookUpList;

/**
 * ApptStatusLookUpList
 * <br>
 * This is used for providing the list of Appointment Status/Outcome lookup code
 */
public class ApptStatusLookUpList extends LookUpList {

	/**
	 * getLookUpTables
	 *
	 * @see com.norvivo.core.lookup.util.LookUpList#getLookUpTables()
	 * @return ILookUpTables
	 */
	@Override
	protected ILookUpTables getLookUpTables() {
		// A new TWLookUpTables is created per call, but its data lives in static maps, so all
		// instances share one cache.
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
		// The name must be one of the tables listed in TWLookUpTables, or lookups against it will
		// find no map.
		return TWLookUpTables.LOOKUP_TABLE_APPT_STATUS;
	}

}
