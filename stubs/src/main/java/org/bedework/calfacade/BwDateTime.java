/*
 * Stand-in for the Bedework 3 calendar API (outside calendar server, not served): only the
 * members this project calls.
 */
package org.bedework.calfacade;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import net.fortuna.ical4j.model.Dur;

import org.bedework.calfacade.exc.CalFacadeBadDateException;
import org.bedework.calfacade.exc.CalFacadeException;
import org.bedework.calfacade.timezones.CalTimezones;

/**
 * A date or date-time as given (dtval, with its timezone id and owner) and as a UTC value (date):
 * yyyyMMdd for a date, yyyyMMdd'T'HHmmss'Z' for a date-time. A floating time keeps its wall time
 * as the UTC value.
 */
public class BwDateTime implements Serializable {
	private boolean dateType;
	private String tzid;
	private BwUser tzowner;
	private String dtval;
	private String date;
	private boolean floating;

	public boolean getDateType() {
		return dateType;
	}

	public void setDateType(boolean dateType) {
		this.dateType = dateType;
	}

	public String getTzid() {
		return tzid;
	}

	public void setTzid(String tzid) {
		this.tzid = tzid;
	}

	public BwUser getTzowner() {
		return tzowner;
	}

	public void setTzowner(BwUser tzowner) {
		this.tzowner = tzowner;
	}

	public String getDtval() {
		return dtval;
	}

	public void setDtval(String dtval) {
		this.dtval = dtval;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public boolean getFloating() {
		return floating;
	}

	public void setFloating(boolean floating) {
		this.floating = floating;
	}

	/** @return whether the value was given in UTC */
	public boolean isUTC() {
		return dtval != null && dtval.endsWith("Z");
	}

	/** @return the UTC value as a Date; a date-only value is midnight in the default timezone */
	public Date makeDate(CalTimezones timezones) throws CalFacadeException {
		try {
			if (date != null && date.length() == 8) {
				SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
				TimeZone tz = timezones == null ? null : timezones.getDefaultTimeZone();
				if (tz != null) {
					f.setTimeZone(tz);
				}
				return f.parse(date);
			}
			SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'");
			f.setTimeZone(TimeZone.getTimeZone("UTC"));
			return f.parse(date);
		} catch (ParseException e) {
			throw new CalFacadeBadDateException(date);
		} catch (NullPointerException e) {
			throw new CalFacadeBadDateException(date);
		}
	}

	/** @return the duration from start to end */
	public static Dur makeDuration(BwDateTime start, BwDateTime end, CalTimezones timezones)
			throws CalFacadeException {
		return new Dur(start.makeDate(timezones), end.makeDate(timezones));
	}

	public boolean equals(Object o) {
		if (!(o instanceof BwDateTime)) {
			return false;
		}
		BwDateTime that = (BwDateTime) o;
		return dateType == that.dateType && floating == that.floating && same(tzid, that.tzid)
				&& same(dtval, that.dtval) && same(date, that.date);
	}

	private static boolean same(Object a, Object b) {
		return a == null ? b == null : a.equals(b);
	}

	public int hashCode() {
		return date == null ? 0 : date.hashCode();
	}

	public String toString() {
		return "BwDateTime{" + dtval + (tzid == null ? "" : " " + tzid) + " = " + date + "}";
	}
}
