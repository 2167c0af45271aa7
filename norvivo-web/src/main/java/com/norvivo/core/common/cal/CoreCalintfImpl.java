/*
 * Adapts the calendar core interface to a pluggable ICalendars backend: most calendar and event
 * operations call checkOpen and then forward to the backend given at construction. init must run
 * before anything is delegated. It builds the AccessUtil, works out the authenticated and
 * effective users, and sets currentMode: 0 for a guest, 1 for an ordinary user and 3 for public
 * admin. It then creates the timezone handler and passes the backend a callback together with the
 * access helper and the mode. System parameters are rebuilt from fixed values on every request,
 * users are built from account names without a lookup, and public timezones come from a fixed
 * in-code list.
 */
package com.norvivo.core.common.cal;

import edu.rpi.cmt.access.AceWho;
import edu.rpi.cmt.access.Acl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

import net.fortuna.ical4j.model.component.VTimeZone;

import org.bedework.calcore.AccessUtil;
import org.bedework.calcore.CalintfBase;
import org.bedework.calcorei.CalendarsI;
import org.bedework.calcorei.CalintfHelper;
import org.bedework.calcorei.CalintfInfo;
import org.bedework.calcorei.CoreEventInfo;
import org.bedework.calcorei.EventProperties;
import org.bedework.calcorei.EventsI;
import org.bedework.calfacade.BwAlarm;
import org.bedework.calfacade.BwCalendar;
import org.bedework.calfacade.BwCategory;
import org.bedework.calfacade.BwContact;
import org.bedework.calfacade.BwDateTime;
import org.bedework.calfacade.BwDuration;
import org.bedework.calfacade.BwEvent;
import org.bedework.calfacade.BwEventProxy;
import org.bedework.calfacade.BwFreeBusy;
import org.bedework.calfacade.BwLocation;
import org.bedework.calfacade.BwPrincipal;
import org.bedework.calfacade.BwStats;
import org.bedework.calfacade.BwString;
import org.bedework.calfacade.BwSystem;
import org.bedework.calfacade.BwTimeZone;
import org.bedework.calfacade.BwUser;
import org.bedework.calfacade.RecurringRetrievalMode;
import org.bedework.calfacade.base.BwDbentity;
import org.bedework.calfacade.base.BwEventKey;
import org.bedework.calfacade.base.BwShareableDbentity;
import org.bedework.calfacade.base.UpdateFromTimeZonesInfo;
import org.bedework.calfacade.exc.CalFacadeException;
import org.bedework.calfacade.exc.CalFacadeUnimplementedException;
import org.bedework.calfacade.filter.BwFilter;
import org.bedework.calfacade.ifs.Directories;
import org.bedework.calfacade.timezones.CalTimezones;
import org.bedework.calfacade.util.CalFacadeUtil;
import org.bedework.calfacade.util.ChangeTable;

/**
 * An implementation of a calendar interface which delegates calendar and
 * event handling to an {@link ICalendars} instance.
 */
public class CoreCalintfImpl extends CalintfBase {
	/**
	 * Created in init and given the authenticated user and a clone of the system parameters; the
	 * same instance is handed to the backend through calendars.init, so both sides share one
	 * access helper.
	 */
	private AccessUtil access;

	/**
	 * Built in init; stays null until then, so getTimezonesHandler and the callback's
	 * getTimezonesHandler return null on an interface that has not been initialised.
	 */
	private CalTimezonesImpl timezones;

	/**
	 * Static, so every CoreCalintfImpl returns this same CalintfInfo object from getInfo.
	 */
	private static CalintfInfo info = new CalintfInfo(false, false, false);

	/**
	 * Backend that receives the delegated calendar and event calls; assigned only by the
	 * constructor and initialised by init.
	 */
	private ICalendars calendars;

	/**
	 * Only stores the backend; nothing is usable until init has been called, because that is where
	 * the backend receives its callback, access helper and mode.
	 */
	public CoreCalintfImpl(ICalendars cals) {
		this.calendars = cals;
	}

	public ICalendars getICalendars() {
		return calendars;
	}

	/* ====================================================================
	 * Abstract method implementations
	 * ==================================================================== */

	/* (non-Javadoc)
	 * @see org.bedework.calcore.CalintfBase#init(java.lang.String, java.lang.String, java.lang.String, java.lang.String, boolean, org.bedework.calfacade.ifs.Directories, boolean)
	 */
	@Override
	public boolean init(String name,
	                    String url,
	                    String authUser,
	                    String user,
	                    boolean publicAdmin,
	                    Directories directories,
	                    boolean debug) throws CalFacadeException {
		// Base initialisation runs before this method reads or sets any inherited state such as
		// currentMode or user.
		super.init(name, url, authUser, user, publicAdmin, directories, debug);

		boolean userCreated = false;

		try {
			// Any failure while setting up the access helper, checked or not, is rethrown wrapped
			// in a CalFacadeException.
			access = new AccessUtil();
			access.init(debug);
		} catch (Throwable t) {
			throw new CalFacadeException(t);
		}

		// With no separate run-as user, the session runs as the authenticated user; for example
		// init(..., "alice", null, ...) leaves user equal to "alice" and takes the
		// authUser.equals(user) branch below.
		if (user == null) {
			// Default to auth user.
			user = authUser;
		}

		BwUser authorisedUser; // Authenticated user

		// Guest branch: the authorised user is an empty BwUser. Because user was defaulted from a
		// null authUser, getUser(null) builds the effective user from a null account.
		if (authUser == null) {
			// Guest mode
			this.currentMode = 0;
			authorisedUser = new BwUser();
			this.user = getUser(user);
		} else {
			authorisedUser = getUser(authUser);
			if (authorisedUser == null) {
				getLogger().info("Add new user " + authUser);

				authorisedUser = getUser(authUser);
				userCreated = true;
			}

			// The mode chosen here is the one passed to calendars.init at the end: 1 for an
			// authenticated non-admin, 3 for public admin.
			if (!publicAdmin) {
				this.currentMode = 1;
			} else {
				this.currentMode = 3;
			}

			// When both names match, the same BwUser object serves as both authorised and
			// effective user; otherwise a separate user object is built for the run-as account.
			if (authUser.equals(user)) {
				/* Authenticated user wants to logon */
				this.user = authorisedUser;

				getLogger().info("Authenticated user " + authUser + " logged on");
			} else {
				this.user = getUser(user);

				if (this.user == null) {
					throw new CalFacadeException("User " + user +
					                             " does not exist.");
				}

				getLogger().info("Authenticated user " + authUser +
				                 " logged on - running as " + user);
			}
		}

		// Built from authUser even in guest mode, in which case the account is null.
		access.setAuthUser(new BwUser(authUser));

		// The access helper gets its own clone; since getSyspars builds a fresh object on every
		// call, later calls to getSyspars do not change what the helper holds.
		access.setSyspars((BwSystem)getSyspars().clone());

		// The default timezone id comes from the system parameters, which getSyspars fixes to
		// "America/Chicago".
		timezones = new CalTimezonesImpl(this, publicAdmin, debug);
		timezones.setDefaultTimeZoneId(getSyspars().getTzid());

		// Backend initialisation comes last so that the callback's getTimezonesHandler returns the
		// handler created above and the access helper and mode are already set.
		CalintfHelperCallback cb = new CalintfHelperCallback(this);
		calendars.init(cb, access, currentMode ,debug);

		// Reports whether a user was created during this init.
		return userCreated;
	}

	/**
	 * Gives the backend a narrow view of this interface; each method forwards straight to the
	 * wrapped CalintfBase, and rollback maps to rollbackTransaction.
	 */
	private static class CalintfHelperCallback implements CalintfHelper.Callback {
		private CalintfBase intf;
		CalintfHelperCallback(CalintfBase intf) {
			this.intf =intf;
		}
		public void rollback() throws CalFacadeException {
			intf.rollbackTransaction();
		}
		public BwSystem getSyspars() throws CalFacadeException {
			return intf.getSyspars();
		}
		public BwUser getUser() throws CalFacadeException{
			return intf.getUser();
		}
		public boolean getSuperUser() throws CalFacadeException {
			return intf.getSuperUser();
		}
		public CalTimezones getTimezonesHandler()  throws CalFacadeException {
			return intf.getTimezonesHandler();
		}
		public Collection<BwCalendar> getCalendars(BwCalendar cal) throws CalFacadeException {
			return intf.getCalendars(cal);
		}

	}

	public void logon(BwUser user) throws CalFacadeException {
		checkOpen();

		throw new CalFacadeUnimplementedException();
	}

	public void setSuperUser(boolean val) {
	}

	/**
	 * Always false, so the backend's getSuperUser callback also reports false.
	 */
	public boolean getSuperUser() {
		return false;
	}

	public BwStats getStats() throws CalFacadeException {
		return null;
	}

	public void setDbStatsEnabled(boolean val) throws CalFacadeException {
	}

	public boolean getDbStatsEnabled() throws CalFacadeException {
		return false;
	}

	public void dumpDbStats() throws CalFacadeException {
	}

	public java.util.Collection<BwStats.StatsEntry> getDbStats() throws CalFacadeException {
		return null;
	}

	/**
	 * Returns a new BwSystem on each call, so changes a caller makes to the result are not kept;
	 * updateSyspars below also does nothing. The default user view name is read from the backend
	 * on every call.
	 */
	public BwSystem getSyspars() throws CalFacadeException {
		BwSystem bwsys = new BwSystem();
		bwsys.setHttpConnections(200);
		bwsys.setHttpConnectionsPerHost(50);
		bwsys.setHttpConnectionsPerUser(10);

		bwsys.setTzid("America/Chicago");
		bwsys.setIndexRoot("currentView");

		bwsys.setDefaultUserViewName(getICalendars().getPreferredView());

		bwsys.setIndexRoot("lucene/indexes");
		bwsys.setPublicCalendarRoot("public");
		return bwsys;
	}

	/**
	 * The syspars name argument is ignored; every name yields the same fixed parameters.
	 */
	public BwSystem getSyspars(String syspars) throws CalFacadeException {
		return getSyspars();
	}

	public void updateSyspars(BwSystem val) throws CalFacadeException {
	}

	public CalTimezones getTimezonesHandler() throws CalFacadeException {
		return timezones;
	}

	public CalintfInfo getInfo() throws CalFacadeException {
		return info;
	}

	/**
	 * refreshEvents runs before the switch, and the user field is replaced before logon is called,
	 * so it keeps the new value even if logon throws.
	 */
	public void setUser(String val) throws CalFacadeException {
		refreshEvents();
		user = getUser(val);
		// Unknown accounts are rejected here, after the user field has already been assigned.
		if (user == null) {
			throw new CalFacadeException("User " + val + " does not exist.");
		}

		logon(user);

		if (debug) {
			getLogger().debug("User " + val + " set in calintf");
		}
	}

	/**
	 * Nothing is buffered in this class, so flushing only writes a debug line when debugging is
	 * on.
	 */
	public void flushAll() throws CalFacadeException {
		if (debug) {
			getLogger().debug("flushAll for " + objTimestamp);
		}
	}

	/**
	 * A transaction start only checks that the interface is open; endTransaction does nothing.
	 */
	public void beginTransaction() throws CalFacadeException {
		checkOpen();
	}

	public void endTransaction() throws CalFacadeException {
	}

	/**
	 * Rollback requests from the backend arrive here through CalintfHelperCallback.rollback, after
	 * the open check.
	 */
	public void rollbackTransaction() throws CalFacadeException {
		checkOpen();
		throw new CalFacadeUnimplementedException();

	}

	/**
	 * Like flushAll, only logs when debugging is on.
	 */
	public void flush() throws CalFacadeException {
		if (debug) {
			getLogger().debug("flush for " + objTimestamp);
		}
	}

	public Object getDbSession() throws CalFacadeException {
		return null;
	}

	public void reAttach(BwDbentity val) throws CalFacadeException {
	}

	public void refreshEvents() throws CalFacadeException {
		checkOpen();
	}

	/**
	 * Always reports 0 as the public last-modified value once the open check passes.
	 */
	public long getPublicLastmod() throws CalFacadeException {
		checkOpen();

		return 0;
	}

	public String getSysid() throws CalFacadeException {
		return "";
	}

	public String getSysname() throws CalFacadeException {
		return "";
	}

	/* ====================================================================
	 *                   Users
	 * ==================================================================== */

	public void updateUser(BwUser user) throws CalFacadeException {
		checkOpen();

		throw new CalFacadeUnimplementedException();
	}

	public void addUser(BwUser user) throws CalFacadeException {
		checkOpen();

		throw new CalFacadeUnimplementedException();
	}

	public BwUser getUser(int id) throws CalFacadeException {
		checkOpen();

		throw new CalFacadeUnimplementedException();
	}

	/**
	 * Creates a new BwUser for the account on every call, without any lookup, so it never returns
	 * null and two calls give two distinct objects.
	 */
	@Override
	public BwUser getUser(String account) throws CalFacadeException {
		checkOpen();

		return new BwUser(account);
	}

	@SuppressWarnings({"unchecked"})
	public Collection getInstanceOwners() throws CalFacadeException {
		checkOpen();

		throw new CalFacadeUnimplementedException();
	}

	/* ====================================================================
	 * Shareable entity methods
	 * ==================================================================== */

	public void changeAccess(BwShareableDbentity ent,
	                         Collection aces) throws CalFacadeException {
		checkOpen();

		throw new CalFacadeUnimplementedException();
	}

	public void changeAccess(BwCalendar cal,
	                         Collection aces) throws CalFacadeException {
		checkOpen();

		throw new CalFacadeUnimplementedException();
	}

	public void defaultAccess(BwShareableDbentity ent,
	                          AceWho who) throws CalFacadeException {
		checkOpen();

		throw new CalFacadeUnimplementedException();
	}

	public void defaultAccess(BwCalendar cal,
	                          AceWho who) throws CalFacadeException {
		checkOpen();

		throw new CalFacadeUnimplementedException();
	}

	public Acl.CurrentAccess checkAccess(BwShareableDbentity ent,
	                                     int desiredAccess,
	                                     boolean returnResult)
	throws CalFacadeException {
		checkOpen();

		throw new CalFacadeUnimplementedException();
	}

	/* ====================================================================
	 *                   Timezones
	 * ==================================================================== */

	public void saveTimeZone(String name, VTimeZone timezone) throws CalFacadeException {
		throw new CalFacadeUnimplementedException();
	}

	/**
	 * Returns null for every id, owner and public flag.
	 */
	public VTimeZone getTimeZone(String id, BwUser owner, boolean publick) throws CalFacadeException {
		return null;
	}

	/**
	 * The general timezone list is the same fixed public list.
	 */
	public Collection<BwTimeZone> getTimeZones() throws CalFacadeException {
		return getPublicTimeZones();
	}

	/** Return the timezones for the given owner. This implementation always
	 *  returns the public timezones.
	 *
	 * @param tzOwner BwUser object whose timezones we return
	 * @return Collection
	 * @throws CalFacadeException
	 */
	public Collection<BwTimeZone> getUserTimeZones(BwUser tzOwner) throws CalFacadeException {
		return getPublicTimeZones();
	}

	/** Return a Set of Strings containing the tzids of the public timezones.
	 *  This implementation always returns an empty set.
	 *
	 * @return Collection
	 * @throws CalFacadeException
	 */
	public Collection<String> getPublicTimeZoneIds() throws CalFacadeException {
		// A TreeSet keeps any ids in sorted order, but none are added, so the result is always
		// empty and does not match the ids in getPublicTimeZones.
		Collection<String> ids = new TreeSet<String>();

		return ids;
	}

	/** Return a fixed list of public timezones, each owned by the current user.
	 *
	 * @return Collection
	 * @throws CalFacadeException
	 */
	public Collection<BwTimeZone> getPublicTimeZones() throws CalFacadeException {
		// Builds a new list of six BwTimeZone entries on each call, in insertion order, each
		// marked public and owned by the current getUser() result. Each vtimezone string is a
		// complete VCALENDAR holding one VTIMEZONE. For America/New_York, the STANDARD part moves
		// the offset from -0400 to -0500 on the first Sunday of November (BYMONTH=11;BYDAY=1SU),
		// and the DAYLIGHT part moves it back on the second Sunday of March.
		List<BwTimeZone> timeZoneList = new ArrayList<BwTimeZone>();
		BwTimeZone timeZone = new BwTimeZone();

		timeZone.setId(135);
		timeZone.setOwner(getUser());
		timeZone.setTzid("America/New_York");
		timeZone.setPublick(true);
		timeZone.setVtimezone(
				"BEGIN:VCALENDAR\nPRODID:-//RPI//BEDEWORK//US\nVERSION:2.0\nBEGIN:VTIMEZONE\nTZID:America/New_York\nX-LIC-LOCATION:America/New_York\nBEGIN:STANDARD\nTZOFFSETFROM:-0400\nTZOFFSETTO:-0500\nTZNAME:EST\nDTSTART:20071104T020000\nRRULE:FREQ=YEARLY;BYMONTH=11;BYDAY=1SU\nEND:STANDARD\nBEGIN:DAYLIGHT\nTZOFFSETFROM:-0500\nTZOFFSETTO:-0400\nTZNAME:EDT\nDTSTART:20070311T020000\nRRULE:FREQ=YEARLY;BYMONTH=3;BYDAY=2SU\nEND:DAYLIGHT\nEND:VTIMEZONE\nEND:VCALENDAR\n\n");
		timeZoneList.add(timeZone);

		timeZone = new BwTimeZone();
		timeZone.setId(159);
		timeZone.setOwner(getUser());
		timeZone.setTzid("America/Chicago");
		timeZone.setPublick(true);
		timeZone.setVtimezone(
				"BEGIN:VCALENDAR\nPRODID:-//RPI//BEDEWORK//US\nVERSION:2.0\nBEGIN:VTIMEZONE\nTZID:America/Chicago\nX-LIC-LOCATION:America/Chicago\nBEGIN:STANDARD\nTZOFFSETFROM:-0500\nTZOFFSETTO:-0600\nTZNAME:CST\nDTSTART:20071104T020000\nRRULE:FREQ=YEARLY;BYMONTH=11;BYDAY=1SU\nEND:STANDARD\nBEGIN:DAYLIGHT\nTZOFFSETFROM:-0600\nTZOFFSETTO:-0500\nTZNAME:CDT\nDTSTART:20070311T020000\nRRULE:FREQ=YEARLY;BYMONTH=3;BYDAY=2SU\nEND:DAYLIGHT\nEND:VTIMEZONE\nEND:VCALENDAR\n\n");
		timeZoneList.add(timeZone);

		timeZone = new BwTimeZone();
		timeZone.setId(157);
		timeZone.setOwner(getUser());
		timeZone.setTzid("America/Denver");
		timeZone.setPublick(true);
		timeZone.setVtimezone(
				"BEGIN:VCALENDAR\nPRODID:-//RPI//BEDEWORK//US\nVERSION:2.0\nBEGIN:VTIMEZONE\nTZID:America/Denver\nX-LIC-LOCATION:America/Denver\nBEGIN:STANDARD\nTZOFFSETFROM:-0600\nTZOFFSETTO:-0700\nTZNAME:MST\nDTSTART:20071104T020000\nRRULE:FREQ=YEARLY;BYMONTH=11;BYDAY=1SU\nEND:STANDARD\nBEGIN:DAYLIGHT\nTZOFFSETFROM:-0700\nTZOFFSETTO:-0600\nTZNAME:MDT\nDTSTART:20070311T020000\nRRULE:FREQ=YEARLY;BYMONTH=3;BYDAY=2SU\nEND:DAYLIGHT\nEND:VTIMEZONE\nEND:VCALENDAR\n\n");
		timeZoneList.add(timeZone);

		timeZone = new BwTimeZone();
		timeZone.setId(148);
		timeZone.setOwner(getUser());
		// Unlike the others, this definition has only a STANDARD part with equal from and to
		// offsets (-0700 both), so it never changes offset.
		timeZone.setTzid("America/Phoenix");
		timeZone.setPublick(true);
		timeZone.setVtimezone(
				"BEGIN:VCALENDAR\nPRODID:-//RPI//BEDEWORK//US\nVERSION:2.0\nBEGIN:VTIMEZONE\nTZID:America/Phoenix\nX-LIC-LOCATION:America/Phoenix\nBEGIN:STANDARD\nTZOFFSETFROM:-0700\nTZOFFSETTO:-0700\nTZNAME:MST\nDTSTART:19700101T000000\nEND:STANDARD\nEND:VTIMEZONE\nEND:VCALENDAR\n\n");
		timeZoneList.add(timeZone);

		timeZone = new BwTimeZone();
		timeZone.setId(168);
		timeZone.setOwner(getUser());
		timeZone.setTzid("America/Los_Angeles");
		timeZone.setPublick(true);
		timeZone.setVtimezone(
				"BEGIN:VCALENDAR\nPRODID:-//RPI//BEDEWORK//US\nVERSION:2.0\nBEGIN:VTIMEZONE\nTZID:America/Los_Angeles\nX-LIC-LOCATION:America/Los_Angeles\nBEGIN:DAYLIGHT\nTZOFFSETFROM:-0800\nTZOFFSETTO:-0700\nTZNAME:PDT\nDTSTART:20070311T030000\nRRULE:FREQ=YEARLY;BYMONTH=3;BYDAY=2SU\nEND:DAYLIGHT\nBEGIN:STANDARD\nTZOFFSETFROM:-0700\nTZOFFSETTO:-0800\nTZNAME:PST\nDTSTART:20071104T020000\nRRULE:FREQ=YEARLY;BYMONTH=11;BYDAY=1SU\nEND:STANDARD\nEND:VTIMEZONE\nEND:VCALENDAR\n\n");
		timeZoneList.add(timeZone);

		timeZone = new BwTimeZone();
		timeZone.setId(148);
		timeZone.setOwner(getUser());
		timeZone.setTzid("America/Anchorage");
		timeZone.setPublick(true);
		timeZone.setVtimezone(
				"BEGIN:VCALENDAR\nPRODID:-//RPI//BEDEWORK//US\nVERSION:2.0\nBEGIN:VTIMEZONE\nTZID:America/Anchorage\nX-LIC-LOCATION:America/Anchorage\nBEGIN:DAYLIGHT\nTZOFFSETFROM:-0900\nTZOFFSETTO:-0800\nTZNAME:AKDT\nDTSTART:20070311T030000\nRRULE:FREQ=YEARLY;BYMONTH=3;BYDAY=2SU\nEND:DAYLIGHT\nBEGIN:STANDARD\nTZOFFSETFROM:-0800\nTZOFFSETTO:-0900\nTZNAME:AKST\nDTSTART:20071104T020000\nRRULE:FREQ=YEARLY;BYMONTH=11;BYDAY=1SU\nEND:STANDARD\nEND:VTIMEZONE\nEND:VCALENDAR\n \n");
		timeZoneList.add(timeZone);

		return timeZoneList;
	}

	public void clearPublicTimezones() throws CalFacadeException {
		throw new CalFacadeUnimplementedException();
	}

	public List getTimeZoneIds() throws CalFacadeException {

		throw new CalFacadeUnimplementedException();

	}

	/**
	 * Progress holder for a timezone update pass; it records the event keys to check, running
	 * counters, unknown timezone ids and the keys of updated events.
	 */
	private static class UpdateFromTimeZonesInfoInternal implements UpdateFromTimeZonesInfo {
		Collection<? extends EventsI.InternalEventKey> ids;
		Iterator<? extends EventsI.InternalEventKey> idIterator;

		long lastmod;
		int totalEventsChecked;
		int totalEventsUpdated;

		Collection<UpdateFromTimeZonesInfo.UnknownTimezoneInfo> unknownTzids;
		Collection<BwEventKey> updatedList;

		/**
		 * Called from the constructor, so each instance starts with a last-modified value of zero
		 * and empty result collections. Unknown timezones go into a TreeSet, so they come back
		 * ordered, and entries that compare equal are kept once.
		 */
		private void initFields() {
			lastmod = 0;
			unknownTzids = new TreeSet<UpdateFromTimeZonesInfo.UnknownTimezoneInfo>();
			updatedList = new ArrayList<BwEventKey>();
		}

		/**
		 * Counts the key collection directly, so ids must be assigned before this or toString is
		 * called.
		 */
		public int getTotalEventsToCheck() {
			return ids.size();
		}

		public int getTotalEventsChecked() {
			return totalEventsChecked;
		}

		public int getTotalEventsUpdated() {
			return totalEventsUpdated;
		}

		public Collection<UpdateFromTimeZonesInfo.UnknownTimezoneInfo> getUnknownTzids() {
			return unknownTzids;
		}

		public Collection<BwEventKey> getUpdatedList() {
			return updatedList;
		}

		/**
		 * Lists the three counters between separator lines; the unknown timezone and updated lists
		 * are not included.
		 */
		public String toString() {
			StringBuffer sb = new StringBuffer();

			sb.append("------------------------------------------");
			sb.append("\nUpdateFromTimeZonesInfoInternal:");
			sb.append("\ntotalEventsToCheck: ");
			sb.append(getTotalEventsToCheck());
			sb.append("\ntotalEventsChecked: ");
			sb.append(totalEventsChecked);
			sb.append("\ntotalEventsUpdated: ");
			sb.append(totalEventsUpdated);
			sb.append("\n------------------------------------------");

			return sb.toString();
		}

		private UpdateFromTimeZonesInfoInternal() {
			initFields();
		}
	}

	public UpdateFromTimeZonesInfo updateFromTimeZones(int maxUpdates,
	                                                   boolean noUpdate,
	                                                   UpdateFromTimeZonesInfo lastCall) throws CalFacadeException {
		return null;
	}

	/**
	 * Recomputes a timed value's instant against the current timezone definitions. It returns the
	 * new value only when the recomputed date differs from the stored one. Date-only, UTC and
	 * floating values do not depend on a named zone, so each of them returns null at once.
	 */
	private BwDateTime checkDateTimeForTZ(BwDateTime val,
	                                      BwUser owner,
	                                      UpdateFromTimeZonesInfoInternal iinfo,
	                                      CalTimezones timezones) throws CalFacadeException {
		if (val.getDateType()) {
			return null;
		}

		if (val.isUTC()) {
			return null;
		}

		if (val.getFloating()) {
			return null;
		}

		try {
			// The value is rebuilt from its local date-time string and its tzid and tzowner, so a
			// changed zone definition gives a different result.
			BwDateTime newVal = CalFacadeUtil.getDateTime(val.getDtval(),
					false,
					false,
					false,
					val.getTzid(), val.getTzowner(), timezones);

			// Null means no change is needed; callers count only non-null results as updates.
			if (newVal.getDate().equals(val.getDate())) {
				// Nothing to do
				return null;
			}

			return newVal;
		} catch (CalFacadeException cfe) {
			String msg = cfe.getMessage();
			// An unknown timezone is recorded for the owner and skipped rather than aborting the
			// pass; any other CalFacadeException is rethrown.
			if (msg.startsWith("org.bedework.error.unknown.timezone")) {
				iinfo.unknownTzids.add(new UpdateFromTimeZonesInfo.UnknownTimezoneInfo(owner, val.getTzid()));
				return null;
			}
			throw cfe;
		}
	}

	/* ====================================================================
	 *                   Calendar methods
	 * ==================================================================== */

	public BwCalendar getPublicCalendars() throws CalFacadeException {
		checkOpen();

		return calendars.getPublicCalendars();
	}

	public Collection<BwCalendar> getPublicCalendarCollections() throws CalFacadeException {
		checkOpen();

		return calendars.getPublicCalendarCollections();
	}

	/**
	 * Guests (mode 0) see the public calendar tree instead of a per-user one; the open check then
	 * runs inside getPublicCalendars.
	 */
	public BwCalendar getCalendars() throws CalFacadeException {
		if (currentMode == 0) {
			return getPublicCalendars();
		}

		checkOpen();

		return calendars.getCalendars();
	}

	public BwCalendar getCalendars(BwUser user,
	                               int desiredAccess) throws CalFacadeException {
		checkOpen();

		return calendars.getCalendars(user, desiredAccess);
	}

	public Collection<BwCalendar> getCalendars(BwCalendar cal) throws CalFacadeException {
		checkOpen();

		return calendars.getCalendars(cal);
	}

	public Collection<BwCalendar> getCalendarCollections() throws CalFacadeException {
		checkOpen();

		return calendars.getCalendarCollections();
	}

	public Collection<BwCalendar> getAddContentPublicCalendarCollections() throws CalFacadeException {
		checkOpen();

		return calendars.getAddContentPublicCalendarCollections();
	}

	/**
	 * Guests get an empty sorted set and the backend is not asked.
	 */
	public Collection<BwCalendar> getAddContentCalendarCollections() throws CalFacadeException {
		if (currentMode == 0) {
			return new TreeSet<BwCalendar>();
		}

		checkOpen();

		return calendars.getAddContentCalendarCollections();
	}

	public BwCalendar getCalendar(int id) throws CalFacadeException {
		checkOpen();

		return calendars.getCalendar(id);
	}

	public BwCalendar getCalendar(String path,
	                              int desiredAccess) throws CalFacadeException {
		checkOpen();

		return calendars.getCalendar(path, desiredAccess);
	}

	/**
	 * Forwards straight to the backend, without an open check.
	 */
	public BwCalendar getDefaultCalendar(final BwUser user) throws CalFacadeException  {

		return calendars.getDefaultCalendar(user);

	}

	/**
	 * Forwards all four arguments unchanged; getDeletedProxies depends on this to find its
	 * calendar.
	 */
	public CalendarsI.GetSpecialCalendarResult getSpecialCalendar(final BwUser user,
	                                                              final int calType,
	                                                              final boolean create,
	                                                              final int access) throws CalFacadeException {

		return calendars.getSpecialCalendar(user, calType, create, access);

	}

	/**
	 * Sets the caller's calType before it reaches the backend, replacing any value already there:
	 * a calendar collection becomes 1 and a folder becomes 0.
	 */
	public BwCalendar addCalendar(BwCalendar val,
	                              String folderPath) throws CalFacadeException {
		checkOpen();

		if (val.getCalendarCollection()) {
			val.setCalType(1);
		} else {
			val.setCalType(0);
		}

		return calendars.addCalendar(val, folderPath);
	}

	public void updateCalendar(BwCalendar val) throws CalFacadeException {
		checkOpen();

		calendars.updateCalendar(val);
	}

	public void renameCalendar(BwCalendar val,
	                           String name) throws CalFacadeException {
		checkOpen();

		calendars.renameCalendar(val, name);
	}

	public void moveCalendar(final BwCalendar val,
	                         final BwCalendar newParent) throws CalFacadeException {
		checkOpen();

		calendars.moveCalendar(val, newParent);
	}

	public boolean deleteCalendar(BwCalendar val) throws CalFacadeException {
		checkOpen();

		return calendars.deleteCalendar(val);
	}

	public boolean checkCalendarRefs(BwCalendar calendar) throws CalFacadeException {
		checkOpen();

		return calendars.checkCalendarRefs(calendar);
	}

	/* ====================================================================
	 *                   Filter methods
	 * ==================================================================== */

	public void setSearch(String val) throws CalFacadeException {
		// The search string is neither stored nor passed on; only the open check has an effect,
		// and getSearch always returns null.
		checkOpen();
	}

	public String getSearch() throws CalFacadeException {
		checkOpen();

		return null;
	}

	public void addFilter(BwFilter val) throws CalFacadeException {
		checkOpen();

		throw new CalFacadeUnimplementedException();
	 }

	public void updateFilter(BwFilter val) throws CalFacadeException {
		checkOpen();

		throw new CalFacadeUnimplementedException();
		}

	/* ====================================================================
	 * Event properties
	 * ==================================================================== */

	public EventProperties<BwCategory, BwString> getCategories() throws CalFacadeException {
		checkOpen();

		throw new CalFacadeUnimplementedException();
	}

	public EventProperties<BwLocation, String> getLocations() throws CalFacadeException {
		checkOpen();

		throw new CalFacadeUnimplementedException();
	}

	public EventProperties<BwContact, String> getContacts() throws CalFacadeException {
		checkOpen();

		throw new CalFacadeUnimplementedException();
	}

	/* ====================================================================
	 *                   FreeBusy methods
	 * ==================================================================== */

	public BwFreeBusy getFreeBusy(final BwCalendar cal,
	                              final BwPrincipal who,
	                              final BwDateTime start, final BwDateTime end,
	                              final BwDuration granularity,
	                              final boolean returnAll,
	                              final boolean ignoreTransparency
	) throws CalFacadeException {
		throw new CalFacadeUnimplementedException();
	}

	/* ====================================================================
	 *                   Event methods
	 * ==================================================================== */

	public Collection<CoreEventInfo> getEvents(
			BwCalendar calendar,
			BwFilter filter,
			BwDateTime startDate, BwDateTime endDate,
	                                       RecurringRetrievalMode recurRetrieval,
	                                       boolean freeBusy,
	                                       boolean allCalendars
	) throws CalFacadeException {

		// Passes every argument through to the backend unchanged, with no open check here.
		return calendars.getEvents(calendar, filter, startDate,
				endDate, recurRetrieval, freeBusy, allCalendars);
	}

	public Collection<? extends EventsI.InternalEventKey> getEventKeysForTzupdate(
			final String lastmod)
	throws CalFacadeException {
		return null;
	}

	public CoreEventInfo getEvent(EventsI.InternalEventKey key)
	throws CalFacadeException {
		return null;
	}

	public Collection<CoreEventInfo> getEvent(BwCalendar calendar,
	                                      String guid,
	                                      String rid,
	                                      RecurringRetrievalMode recurRetrieval)
	throws CalFacadeException {
		checkOpen();

		return calendars.getEvent(calendar, guid, rid, recurRetrieval);
	}


	/**
	 * Returns the backend's collection as it is.
	 */
	public Collection<BwEventProxy> addEvent(final BwEvent event,
	                                   final Collection<BwEventProxy> preFetched,
									boolean scheduling,
	                                   final boolean rollbackOnError) throws CalFacadeException {
		checkOpen();

		Collection<BwEventProxy> preFetchedEvents = calendars.addEvent(event, preFetched,
				scheduling, rollbackOnError);

		return preFetchedEvents ;
	}

	public void updateEvent(BwEvent event,
	                        Collection<BwEventProxy> preFetched,
	                        ChangeTable changeTable) throws CalFacadeException {
		checkOpen();

		calendars.updateEvent(event, preFetched, changeTable);
	}

	public EventsI.DelEventResult deleteEvent(BwEvent event) throws CalFacadeException {
		checkOpen();

		return calendars.deleteEvent(event);
	}

	public CoreEventInfo getEvent(BwCalendar calendar,
	                          String guid,
	                          RecurringRetrievalMode recurRetrieval)
	throws CalFacadeException {
		checkOpen();

		return calendars.getEvent(calendar, guid, recurRetrieval);
	}

	/* ====================================================================
	 *                   Manager methods
	 * ==================================================================== */

	public Collection<BwCalendar> findCalendars(final String guid,
	                                            final String rid)
	throws CalFacadeException {
		checkOpen();

		return calendars.findCalendars(guid, rid);
	}

	/**
	 * Uses the effective user set by init or setUser, and asks with create set to false, so a
	 * missing calendar is not created.
	 */
	public Collection<CoreEventInfo> getDeletedProxies() throws CalFacadeException {
		// Special calendar type 3 holds the deleted items
		BwCalendar cal = getSpecialCalendar(user, 3, false,
				1).cal;

		// If that calendar does not exist, the result is an empty list and the backend is not
		// asked.
		if (cal == null) {
			return new ArrayList<CoreEventInfo>();
		}

		return calendars.getDeletedProxies(cal);
	}

	/**
	 * Takes the caller's calendar and passes it to the backend without any checks.
	 */
	public Collection<CoreEventInfo> getDeletedProxies(final BwCalendar cal) throws CalFacadeException {
		return calendars.getDeletedProxies(cal);
	}

	/* ====================================================================
	 *                   Alarm methods
	 * ==================================================================== */

	@SuppressWarnings({"unchecked"})
	public Collection<BwAlarm> getAlarms(BwEvent event, BwUser user) throws CalFacadeException {
		// checkOpen runs first, so a closed interface reports that before any other exception; the
		// alarm methods below follow the same order.
		checkOpen();

		throw new CalFacadeUnimplementedException();
	}

	public void addAlarm(BwAlarm val) throws CalFacadeException {
		checkOpen();

		throw new CalFacadeUnimplementedException();
	}

	public void updateAlarm(BwAlarm val) throws CalFacadeException {
		checkOpen();

		throw new CalFacadeUnimplementedException();
	}

	@SuppressWarnings("unchecked")
	public Collection getUnexpiredAlarms(BwUser user) throws CalFacadeException {
		checkOpen();
		throw new CalFacadeUnimplementedException();
	}

	@SuppressWarnings("unchecked")
	public Collection getUnexpiredAlarms(BwUser user, long time) throws CalFacadeException {
		checkOpen();
		throw new CalFacadeUnimplementedException();
	}
}
