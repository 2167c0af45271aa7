package com.norvivo.ims.ims2.inmate.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.ims.ims2.inmate.info.LocationHistoryInfo;
import com.norvivo.ims.ims2.inmate.info.LocationHistoryList;
import com.norvivo.ims.ims2.inmate.info.LocationHistorySearch;
import com.ibatis.dao.client.DaoManager;

/**
 * Implements ILocationHistoryDao. Makes calls to SqlMap methods to perform
 * database operations on LocationHistory db objects.
 */
public class LocationHistorySqlMapDao extends CoreSqlMapDao implements ILocationHistoryDao {


	/**
	 * Constructor
	 * 
	 * @param daoManager DaoManager
	 */
	public LocationHistorySqlMapDao(DaoManager daoManager) {
		super(daoManager);
	}

	/**
	 * Retrieves a LocationHistoryInfo object identified by the given key
	 * 
	 * @param bookingId   Integer
	 * @param sentDate    StandardCalendar
	 */
	@Override
	public LocationHistoryInfo getLocationHistory(Integer bookingId, StandardCalendar sentDate) {
		// Looks up the single row for this booking and sent date. The same "getLocationHistory"
		// statement also serves the list search, so the search object decides how narrow the query
		// is.
		LocationHistorySearch search = new LocationHistorySearch(bookingId,sentDate);
		LocationHistoryInfo info = (LocationHistoryInfo) queryForObject(
		"getLocationHistory", search);
		return info;
	}

	/**
	 * Retrieves all the LocationHistoryInfo objects for a given key
	 * 
	 * @param bookingId   Integer
	 */
	@Override
	public LocationHistoryList getLocationHistory(Integer bookingId) {
		// Only the booking id is set here, so the search returns every location history row for
		// that booking.
		LocationHistorySearch search = new LocationHistorySearch(bookingId);
		return  searchLocationHistory(search);
	}

	@Override
	public LocationHistoryList searchLocationHistory(LocationHistorySearch search) {
		// The result is always a new list. If nothing matches, the list is empty rather than null.
		LocationHistoryList returnlist = new LocationHistoryList();
		returnlist.addAll(queryForList("getLocationHistory", search));

		return returnlist;
	}

	/**
	 * Save method. Based on the data if it is new or existing
	 * 
	 * @param info LocationHistoryInfo
	 */
	@Override
	public LocationHistoryInfo saveLocationHistory(LocationHistoryInfo info) {
		LocationHistoryInfo newInfo = null;
		// Records without a booking id or sent date are neither inserted nor updated, and the
		// input is still returned unchanged.
		if (info != null && info.getBookingId() != null && info.getSent() != null) {
			// Existence is checked by key first. Re-saving the same booking and sent date
			// therefore updates the row instead of inserting a duplicate.
			newInfo = getLocationHistory(info.getBookingId(),info.getSent());
			if (newInfo != null) { // update
				update("updateLocationHistory", info);
			} else {
				insert("insertLocationHistory", info);

			}

		}
		// Returns the caller's object, not the row reloaded from the database.
		return info;
	}

	@Override
	public LocationHistoryInfo removeLocationHistory(Integer bookingId, StandardCalendar sentDate) {
		// Returns null when no row matches, and in that case nothing is deleted.
		LocationHistoryInfo newInfo = getLocationHistory(bookingId,sentDate);
		if (newInfo != null) { // delete
			delete("deleteLocationHistory", newInfo);
		}
		return newInfo;
	}
}
