/*
 * Stand-in for the Bedework 3 calendar API (outside calendar server, not served): only the
 * members this project calls.
 */
package org.bedework.calfacade.util;

import net.fortuna.ical4j.model.TimeZone;

import org.bedework.calfacade.BwDateTime;
import org.bedework.calfacade.BwUser;
import org.bedework.calfacade.exc.CalFacadeBadDateException;
import org.bedework.calfacade.exc.CalFacadeException;
import org.bedework.calfacade.timezones.CalTimezones;

/** Date helpers. */
public class CalFacadeUtil {
	/** @return whether the text is a date yyyyMMdd */
	public static boolean isISODate(String val) {
		return val != null && val.matches("\\d{8}");
	}

	/** @return whether the text is a date-time yyyyMMdd'T'HHmmss */
	public static boolean isISODateTime(String val) {
		return val != null && val.matches("\\d{8}T\\d{6}");
	}

	/** @return whether the text is a UTC date-time yyyyMMdd'T'HHmmss'Z' */
	public static boolean isISODateTimeUTC(String val) {
		return val != null && val.matches("\\d{8}T\\d{6}Z");
	}

	public static BwDateTime getDateTime(String date, boolean dateOnly, boolean floating, boolean forParsing,
			String tzid, BwUser tzowner, CalTimezones timezones) throws CalFacadeException {
		return getDateTime(date, dateOnly, floating, forParsing, tzid, null, tzowner, timezones);
	}

	/**
	 * @param date the date (yyyyMMdd) or date-time (yyyyMMdd'T'HHmmss, or UTC with a Z)
	 * @param dateOnly the value is a date
	 * @param floating the value is wall time in no timezone: its UTC value is the wall time itself
	 * @param forParsing not used here
	 * @param tzid timezone of the value; the default timezone when null
	 * @param tz the timezone of that id, if known
	 * @return the value with its UTC form
	 */
	public static BwDateTime getDateTime(String date, boolean dateOnly, boolean floating, boolean forParsing,
			String tzid, TimeZone tz, BwUser tzowner, CalTimezones timezones) throws CalFacadeException {
		BwDateTime val = new BwDateTime();
		val.setDtval(date);
		val.setDateType(dateOnly);
		if (dateOnly) {
			if (!isISODate(date)) {
				throw new CalFacadeBadDateException(date);
			}
			val.setDate(date);
		} else if (floating) {
			if (!isISODateTime(date)) {
				throw new CalFacadeBadDateException(date);
			}
			val.setFloating(true);
			val.setDate(date + "Z");
		} else if (isISODateTimeUTC(date)) {
			val.setDate(date);
		} else {
			val.setTzid(tzid);
			val.setTzowner(tzowner);
			val.setDate(timezones.getUtc(date, tzid, tz, tzowner));
		}
		return val;
	}
}
