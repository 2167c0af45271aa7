package com.norvivo.core.common.cal;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeSet;

import net.fortuna.ical4j.model.component.VTimeZone;

import org.bedework.calcorei.Calintf;
import org.bedework.calfacade.BwTimeZone;
import org.bedework.calfacade.BwUser;
import org.bedework.calfacade.exc.CalFacadeBadDateException;
import org.bedework.calfacade.exc.CalFacadeException;
import org.bedework.calfacade.timezones.CalTimezones;
import org.bedework.calfacade.util.CalFacadeUtil;
import org.bedework.icalendar.IcalTranslator;

/**
 * Timezone lookup and conversion. The system timezone tables are static and shared by every
 * instance. Zones a user defines go into the inherited per-instance timezones map.
 */
public class CalTimezonesImpl extends CalTimezones {

	/** this is the interface to persistent storage*/
	private Calintf calIntf;

	/** When set, saved timezones are not added to the local cache.
	 */
	private boolean publicAdmin;

	/** A list of TimeZoneName object - This is used for performance in display
	 *  controls that require a suggested timezones.
	 */
	private static volatile Collection<TimeZoneName> timezoneNames = new TreeSet<TimeZoneName>();
	
	/**
	 * Public timezone ids, each mapped to itself - Static to avoid
	 * having to reload it every time.
	 */
	protected static volatile HashMap<String,String> systemTimezoneIds = new HashMap<String,String>();

	/** Timezones we've looked up. This is a cache
	 */
	protected static volatile HashMap<String,TimezoneInfo> systemTimezones =
		new HashMap<String,TimezoneInfo>();

	// There's a high probability we'll be looking up date times with the
	// same day.
	private HashMap<String, HashMap<String,String>> dateCaches;
	/**
	 * Date cache used when no tzid is given or the tzid is the default zone's.
	 */
	private HashMap<String,String> defaultDateCache;

	// Statistics
	private long datesCached;
	private long dateCacheHits;
	private long dateCacheMisses;

	/**
	 * Must run before getUtc, which reads both maps without null checks.
	 */
	private void initCaches() {
		dateCaches = new HashMap<String, HashMap<String,String>>();
		defaultDateCache = new HashMap<String,String>();
	}
	
	//TODO Check if this Object are Thread Safe to Transform in Static Object
	private Calendar cal = Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC"));
	private static java.util.TimeZone utctz;
	private java.util.TimeZone lasttz;
	private String lasttzid;
	
	CalTimezonesImpl(Calintf calIntf, boolean publicAdmin, boolean debug) throws CalFacadeException {
		super(debug);
		initCaches();
		this.calIntf = calIntf;
		this.publicAdmin = publicAdmin;
	}

	/* ====================================================================
	 *                      Methods defined by CalTimezones
	 * ==================================================================== */

	/** Take a date or a dateTime as a String and return a DateTime for the event
	 * in utc format.
	 *
	 * @param time
	 * @param tzid	The timezone required - default if null
	 * @param tz	A Timezone if known - otherwise null
	 * @param tzowner
	 * @return String	DateTime in ical format
	 * @throws CalFacadeException
	 */
	public synchronized String getUtc(String time, String tzid,
			final net.fortuna.ical4j.model.TimeZone tz, final BwUser tzowner) throws CalFacadeException {

		// Values already in UTC form pass through unchanged and are never cached.
		if (CalFacadeUtil.isISODateTimeUTC(time)) {
			return time;
		}

		String dateKey = null;
		HashMap<String,String> cache = null;
		
		// Only 8-character dates are cached, one map per tzid, keyed by the date as given. A date
		// is converted as local midnight of that day.
		if ((time.length() == 8) && CalFacadeUtil.isISODate(time)) {
			/* Try the cache */
			if ((tzid == null) && (tz != null)) {
				tzid = tz.getID();
			}
			if (tzid == null) {
				cache = defaultDateCache;
			} else if (tzid.equals(getDefaultTimeZoneId())) {
				cache = defaultDateCache;
			} else {
				cache = dateCaches.get(tzid);

				if (cache == null) {
					cache = new HashMap<String,String>();
					dateCaches.put(tzid, cache);
				}
			}

			final String utc = cache.get(time);
			if (utc != null) {
				dateCacheHits++;
				return utc;
			}
			dateCacheMisses++;
			
			dateKey = time;
			time = time + "T000000";
		} else if (!CalFacadeUtil.isISODateTime(time)) {
			throw new CalFacadeBadDateException(time);
		}
		
		try {
			boolean tzchanged = false;

			if (tz == null) {
				// Used defined or default
				if (tzid == null) {
					tzid = getDefaultTimeZoneId();
				}

				// Resolve the zone only when it differs from the previous call's; lasttz is then
				// reused.
				if ((lasttzid == null) ||
						!lasttzid.equals(tzid)) {
					if (tzid.equals(getDefaultTimeZoneId())) {
						lasttz = getDefaultTimeZone();
					} else {
						lasttz = getTimeZone(tzid, tzowner);
					}
					// Clearing lasttzid makes the next call retry the lookup instead of reusing a
					// zone that was never found.
					if (lasttz == null) {
						lasttzid = null;
						throw new CalFacadeException("org.bedework.error.unknown.timezone", tzid);
					}

					tzchanged = true;

					lasttzid = tzid;
				}
			} else if (tz != lasttz) {
				tzchanged = true;
				tzid = tz.getID();
				lasttz = tz;
			}

			if (tzchanged) {
				if (debug) {
					trace("**********tzchanged for tzid " + tzid);
				}

				lasttzid = tzid;
			}

			// Created per call and parsed in lasttz, so the input is read as wall time in that
			// zone.
			final DateFormat formatTd = new SimpleDateFormat("yyyyMMdd'T'HHmmss");
			formatTd.setTimeZone(lasttz);
			final Date date = formatTd.parse(time);

			cal.clear();
			cal.setTime(date);

			final StringBuffer sb = new StringBuffer();

			digit4(sb, cal.get(Calendar.YEAR));
			// Calendar months are zero-based, so 1 is added to print month 01 for January.
			digit2(sb, cal.get(Calendar.MONTH) + 1);
			digit2(sb, cal.get(Calendar.DAY_OF_MONTH));
			sb.append('T');
			digit2(sb, cal.get(Calendar.HOUR_OF_DAY));
			digit2(sb, cal.get(Calendar.MINUTE));
			digit2(sb, cal.get(Calendar.SECOND));
			sb.append('Z');

			final String utc = sb.toString();
			// Only date-only input has a cache key, so date-time results are never stored.
			if (dateKey != null) {
				// Cache it
				cache.put(dateKey, utc);
				datesCached++;
			}

			return utc;
		} catch (final CalFacadeException cfe) {
			throw cfe;
		} catch (final Throwable t) {
			t.printStackTrace();
			throw new CalFacadeBadDateException(time);
		}
	}

	
	
	/* Save the timezone and, unless public admin, update the cache
	 * @param tzid
	 * @param vtz
	 * @throws CalFacadeException
	 */
	@Override
	public void saveTimeZone(final String tzid, final VTimeZone vtz)
			throws CalFacadeException {
		// The zone is persisted before the cache is touched. In public admin mode nothing is
		// cached.
		calIntf.saveTimeZone(tzid, vtz);

		if (publicAdmin) {
			return;
		}

		TimezoneInfo tzinfo = timezones.get(tzid);
		final net.fortuna.ical4j.model.TimeZone tz = new net.fortuna.ical4j.model.TimeZone(vtz);

		if (tzinfo == null) {
			tzinfo = new TimezoneInfo(tz);
			timezones.put(tzid, tzinfo);
		} else {
			// An existing entry is reinitialised in place, so holders of that TimezoneInfo see the
			// new definition.
			tzinfo.init(tz); // Throw away old def
		}
	}
	/** Return a collection of the Timezone values for displays.
	 * @return Collection			of TimeZoneName
	 * @throws CalFacadeException
	 */
	public Collection<TimeZoneName> getTimeZoneNames() throws CalFacadeException {
		initSystemTimeZones();

		return timezoneNames;
	}


	/* (non-Javadoc)
	 * @see org.bedework.calfacade.timezones.CalTimezones#getTimeZone(java.lang.String, org.bedework.calfacade.BwUser)
	 */
	@Override
	public net.fortuna.ical4j.model.TimeZone getTimeZone(final String id, final BwUser tzowner) throws CalFacadeException {
		
		// id must not be null once a default zone is set. The default zone skips lookup and the
		// store.
		if ((defaultTimeZone != null) && (id.equals(defaultTimeZoneId))) {
			return defaultTimeZone;
		}
		
		TimezoneInfo tzinfo = lookup(id);
		
		if (tzinfo == null) {
			/** Don't even have the name. */
			VTimeZone vTimeZone = calIntf.getTimeZone(id, tzowner, true);
			if (vTimeZone == null) {
				return null;
			}
			
			tzinfo = new TimezoneInfo(new net.fortuna.ical4j.model.TimeZone(vTimeZone));
			
			timezones.put(id, tzinfo);
		}
		
		// Fills the default zone lazily when it was not yet stored at startup.
		if ((defaultTimeZone == null) && (id.equals(defaultTimeZoneId))) {
			// We started up before a timezone existed
			defaultTimeZone = tzinfo.getTz();
		}
		
		return tzinfo.getTz();
	}

	/**
	 * Checks the loaded map, then the known-id map, then the store. An id the store no longer has
	 * is dropped from the known ids, so later calls return null without querying. A loaded zone is
	 * keyed by the ID it reports.
	 */
	public TimezoneInfo getSystemTimeZone(String id) throws CalFacadeException {
		TimezoneInfo tzinfo = systemTimezones.get(id);
		
		if (tzinfo != null) {
			return tzinfo;
		}
		
		if (systemTimezoneIds.get(id) == null) {
			// Not there
			return null;
		}
		
		VTimeZone vtz = calIntf.getTimeZone(id, null, true);
		
		if (vtz == null) {
			systemTimezoneIds.remove(id);
			return null;
		}
		final net.fortuna.ical4j.model.TimeZone tz = new net.fortuna.ical4j.model.TimeZone(vtz);
		tzinfo =  new TimezoneInfo(tz, true);
		
		systemTimezones.put(tz.getID(),tzinfo);
		
		return tzinfo;
	}
	
	@Override
	public VTimeZone findTimeZone(final String id, final BwUser owner) throws CalFacadeException {
		
		if (debug) {
			trace("find timezone with id " + id +
					" for owner " + owner);
		}
		
		final TimezoneInfo tzinfo = lookup(id);
		// A cached entry without its VTimeZone falls through to the store. When the store has the
		// zone, the entry is refreshed in place.
		if ((tzinfo != null) && (tzinfo.getTz().getVTimeZone() != null)) {
			/** Cached and the VTimeZone is there.
			 */
			return tzinfo.getTz().getVTimeZone();
		}
		
		VTimeZone vTimeZone = calIntf.getTimeZone(id, owner, true);
		if (vTimeZone == null) {
			return null;
		}
		
		if (tzinfo != null) {
			tzinfo.init(new net.fortuna.ical4j.model.TimeZone(vTimeZone));
		} else {
			timezones.put(id, new TimezoneInfo(new net.fortuna.ical4j.model.TimeZone(vTimeZone)));
		}
		
		return vTimeZone;
	}
	
	
	@Override
	public void storeTimeZone(final String id, final BwUser owner) throws CalFacadeException {
		final TimezoneInfo tzinfo = lookup(id);
		
		if (tzinfo == null) {
			throw new CalFacadeException("org.bedework.calcore.unknown.tzid", id);
		}
		
		// Entries neither new nor changed need no work.
		if (!tzinfo.getNewDef() &&
				!tzinfo.getChanged()) {
			return;
		}
		
		if (tzinfo.getPublick()) {
			warn("Attempt to update public timezone");
			return;
		}
		
		// Only new definitions are saved. A zone that is only marked changed has its flag cleared
		// without a write.
		if (tzinfo.getNewDef()) {
			saveTimeZone(id, tzinfo.getTz().getVTimeZone());
			tzinfo.setNewDef(false);
		} else {
			tzinfo.setChanged(false);
		}
		
	}

	@Override
	public void clearPublicTimezones() throws CalFacadeException {
		// The store is cleared before the in-memory copies, so a failure there leaves the cache as
		// it was.
		calIntf.clearPublicTimezones();
		
		super.clearPublicTimezones();
	}

	@Override
	public void refreshTimezones() throws CalFacadeException {
		synchronized(this) {
			systemTimezonesInitialised = false;
			// Replaces the map instead of clearing it, so readers holding the old map are not
			// disturbed.
			systemTimezones = new HashMap<String,TimezoneInfo>();
		}
		
		// Force refresh
		lookup("not-a-timezone");
	}

	/* (non-Javadoc)
	 * @see org.bedework.calfacade.timezones.CalTimezones#initSystemTimeZones()
	 */
	protected void initSystemTimeZones() throws CalFacadeException {
		synchronized (this) {
			if (systemTimezonesInitialised) {
				return;
			}
			
			// Both shared tables are emptied and refilled together. Each id is also its own
			// display name.
			final Collection<TimeZoneName> names = new TreeSet<TimeZoneName>();
			final HashMap<String,String> ids = new HashMap<String,String>();
			
			// Look for the system defaults.
			for (String id:calIntf.getPublicTimeZoneIds()) {
				ids.put(id, id);
				
				final TimeZoneName tzn = new TimeZoneName();
				
				tzn.name = id;
				tzn.id = id;
				tzn.publick = true;
				
				names.add(tzn);
			}
			systemTimezoneIds = ids;
			timezoneNames = names;
		// Set only after every id is loaded, so an exception leaves it false and the next call
		// retries.
		systemTimezonesInitialised = true;
		}
	}

	/* ====================================================================
	 *                      Protected methods
	 * ==================================================================== */

	/** If not already done, load the stored user timezones into the cache.
	 * 
	 * @throws CalFacadeException
	 */
	protected void initUserTimeZones() throws CalFacadeException {
		synchronized (this) {
			if (userTimezonesInitialised) {
				return;
			}
			
			final Collection tzs = calIntf.getUserTimeZones(null);
			
			for (final Iterator it=tzs.iterator();it.hasNext();) {
				final BwTimeZone btz = (BwTimeZone)it.next();
				
				final net.fortuna.ical4j.model.Calendar tmpcal = IcalTranslator.getCalendar(btz.getVtimezone());
				
				final VTimeZone vtz = (VTimeZone)tmpcal.getComponents().
				getComponent("VTIMEZONE");
				
				// One badly stored zone aborts the whole load. The flag stays false, and
				// already-added zones remain in the map.
				if (vtz == null) {
					throw new CalFacadeException("Incorrectly stored timezone");
				}
				
				
				TimezoneInfo tzinfo = new TimezoneInfo(new net.fortuna.ical4j.model.TimeZone(vtz), true);
				
				timezones.put(btz.getTzid(), tzinfo);
			}
			
			userTimezonesInitialised = true;
	}
	}

}
