package com.norvivo.ims.tw.util;

import com.norvivo.core.common.util.StandardCalendar;

import java.util.TimeZone;

public class TWUtils {

	/**
	 * Returns the timeZoneId based on the timezone passed from client.
	 * Using this timeZoneId convert the date accordingly.
	 * @param clientSTDTZ
	 * @return timeZoneId
	 */
	public static String getClientTimeZoneId(String clientSTDTZ) {
		String clientTimeZoneId = "";

		// Matches full Windows standard-time names exactly and maps them to IANA ids, which follow
		// daylight saving.
		if ("Central Standard Time".equals(clientSTDTZ)) {
			clientTimeZoneId = "America/Chicago";
		} else if ("Eastern Standard Time".equals(clientSTDTZ)) {
			clientTimeZoneId = "America/New_York";
		} else if ("Mountain Standard Time".equals(clientSTDTZ)) {
			clientTimeZoneId = "America/Denver";
		} else if ("US Mountain Standard Time".equals(clientSTDTZ)) {
			// Arizona keeps standard time all year, so it gets its own id separate from Denver.
			clientTimeZoneId = "America/Phoenix";
		} else if ("Pacific Standard Time".equals(clientSTDTZ)) {
			clientTimeZoneId = "America/Los_Angeles";
		} else if ("Alaska Standard Time".equals(clientSTDTZ)) {
			clientTimeZoneId = "America/Anchorage";
		} else {
			// Any unrecognised or null name falls back to the server's default zone.
			clientTimeZoneId = TimeZone.getDefault().getID();
		}

		return clientTimeZoneId;
	}

	/**
	 * Returns the timeZone based on the timeZoneId
	 * 
	 * @param clientSTDTZ
	 * @return timeZone
	 */
	public static TimeZone convertClientTimeZone(String clientSTDTZ) {
		// Always gets a known id, since every branch above sets one.
		return TimeZone.getTimeZone(getClientTimeZoneId(clientSTDTZ));
	}

	/**
	 * Converts server date to client date
	 * 
	 * @param serverCal
	 * @param clientSTDTZ
	 * @return StandardCalendar
	 */
	public static StandardCalendar convertToClientCalendar(
			StandardCalendar serverCal, String clientSTDTZ) {
		// A null serverCal throws NullPointerException.
		return serverCal.getDateWithTimeZone(getClientTimeZoneId(clientSTDTZ));
	}

	/**
	 * Converts client date to server date
	 * 
	 * @param clientCal
	 * @return StandardCalendar
	 */
	public static StandardCalendar convertToServerCalendar(
			StandardCalendar clientCal) {
		// Converts back into the server's default zone without needing the client's zone name.
		return clientCal.getDateWithTimeZone(TimeZone.getDefault().getID());
	}
}
