/*
 * Stand-in for the Bedework 3 calendar API (outside calendar server, not served): only the
 * members this project calls.
 */
package org.bedework.calfacade.timezones;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

import net.fortuna.ical4j.model.TimeZone;
import net.fortuna.ical4j.model.component.VTimeZone;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.bedework.calfacade.BwUser;
import org.bedework.calfacade.exc.CalFacadeException;

/**
 * Timezone handling: a default timezone and a cache of timezone definitions. Subclasses say where
 * the system (public) and user definitions come from; lookup looks in the system ones first.
 */
public abstract class CalTimezones implements Serializable {
	/** A cached timezone definition and its state. */
	public static class TimezoneInfo implements Serializable {
		private TimeZone tz;
		private boolean publick;
		private boolean newDef;
		private boolean changed;

		/** A new user definition. */
		public TimezoneInfo(TimeZone tz) {
			init(tz);
			newDef = true;
		}

		public TimezoneInfo(TimeZone tz, boolean publick) {
			init(tz);
			this.publick = publick;
		}

		/** Replaces the definition. */
		public void init(TimeZone tz) {
			this.tz = tz;
			changed = true;
		}

		public TimeZone getTz() {
			return tz;
		}

		public boolean getPublick() {
			return publick;
		}

		public boolean getNewDef() {
			return newDef;
		}

		public void setNewDef(boolean newDef) {
			this.newDef = newDef;
		}

		public boolean getChanged() {
			return changed;
		}

		public void setChanged(boolean changed) {
			this.changed = changed;
		}
	}

	/** A timezone for display lists, ordered by name. */
	public static class TimeZoneName implements Comparable, Serializable {
		public String name;
		public String id;
		public boolean publick;

		public String getName() {
			return name;
		}

		public String getId() {
			return id;
		}

		public boolean getPublick() {
			return publick;
		}

		public int compareTo(Object o) {
			return String.valueOf(name).compareTo(String.valueOf(((TimeZoneName) o).name));
		}

		public boolean equals(Object o) {
			return o instanceof TimeZoneName && compareTo(o) == 0;
		}

		public int hashCode() {
			return name == null ? 0 : name.hashCode();
		}
	}

	protected boolean debug;

	/** Timezones of this instance (user definitions), by id. */
	protected HashMap<String, TimezoneInfo> timezones = new HashMap<String, TimezoneInfo>();

	protected String defaultTimeZoneId;
	protected TimeZone defaultTimeZone;

	protected boolean systemTimezonesInitialised;
	protected boolean userTimezonesInitialised;

	private transient Log log;

	public CalTimezones(boolean debug) {
		this.debug = debug;
	}

	public void setDefaultTimeZoneId(String id) {
		defaultTimeZoneId = id;
		defaultTimeZone = null;
	}

	public String getDefaultTimeZoneId() {
		return defaultTimeZoneId;
	}

	/** @return the default timezone, read on first use; null when no default or no definition */
	public TimeZone getDefaultTimeZone() throws CalFacadeException {
		if (defaultTimeZone == null && defaultTimeZoneId != null) {
			defaultTimeZone = getTimeZone(defaultTimeZoneId, null);
		}
		return defaultTimeZone;
	}

	/** @return the date or date-time in the timezone as a UTC date-time yyyyMMdd'T'HHmmss'Z' */
	public abstract String getUtc(String time, String tzid, TimeZone tz, BwUser tzowner)
			throws CalFacadeException;

	public abstract void saveTimeZone(String tzid, VTimeZone vtz) throws CalFacadeException;

	public abstract TimeZone getTimeZone(String id, BwUser tzowner) throws CalFacadeException;

	public abstract VTimeZone findTimeZone(String id, BwUser owner) throws CalFacadeException;

	public abstract void storeTimeZone(String id, BwUser owner) throws CalFacadeException;

	public abstract void refreshTimezones() throws CalFacadeException;

	protected abstract void initSystemTimeZones() throws CalFacadeException;

	protected abstract void initUserTimeZones() throws CalFacadeException;

	/** @return the system definition of the id, or null */
	public abstract TimezoneInfo getSystemTimeZone(String id) throws CalFacadeException;

	/** Drops the cached public definitions; they are read again when next looked up. */
	public void clearPublicTimezones() throws CalFacadeException {
		synchronized (this) {
			for (Iterator<TimezoneInfo> it = timezones.values().iterator(); it.hasNext();) {
				if (it.next().getPublick()) {
					it.remove();
				}
			}
			systemTimezonesInitialised = false;
			defaultTimeZone = null;
		}
	}

	/** @return the definition of the id: a system one, else one of this instance; or null */
	protected TimezoneInfo lookup(String id) throws CalFacadeException {
		initSystemTimeZones();
		TimezoneInfo tzinfo = getSystemTimeZone(id);
		if (tzinfo != null) {
			return tzinfo;
		}
		initUserTimeZones();
		return timezones.get(id);
	}

	protected void digit2(StringBuffer sb, int val) {
		if (val < 10) {
			sb.append('0');
		}
		sb.append(val);
	}

	protected void digit4(StringBuffer sb, int val) {
		if (val < 1000) {
			sb.append('0');
		}
		if (val < 100) {
			sb.append('0');
		}
		if (val < 10) {
			sb.append('0');
		}
		sb.append(val);
	}

	protected void trace(String msg) {
		getLog().debug(msg);
	}

	protected void warn(String msg) {
		getLog().warn(msg);
	}

	private Log getLog() {
		if (log == null) {
			log = LogFactory.getLog(getClass());
		}
		return log;
	}
}
