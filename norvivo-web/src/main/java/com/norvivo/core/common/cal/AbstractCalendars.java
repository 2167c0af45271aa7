/*
 * Serves public calendars read-only. Subclasses supply the public root calendar, its collections,
 * lookup by path, event retrieval and the preferred view; the listing methods here hand back those
 * results. Most write and per-user operations do nothing or return null, false or an empty result.
 * Calendars fetched or built here go through an access check that turns a denied calendar into
 * null and wraps an allowed one with its current access. A web context string is also held for
 * callers to set and read.
 */
package com.norvivo.core.common.cal;

import edu.rpi.cmt.access.Ace;
import edu.rpi.cmt.access.AceWho;
import edu.rpi.cmt.access.Acl;

import java.util.Collection;
import java.util.Iterator;
import java.util.TreeSet;

import org.bedework.calcore.AccessUtil;
import org.bedework.calcorei.CalintfHelper;
import org.bedework.calcorei.CoreEventInfo;
import org.bedework.calfacade.BwCalendar;
import org.bedework.calfacade.BwDateTime;
import org.bedework.calfacade.BwEvent;
import org.bedework.calfacade.BwEventProxy;
import org.bedework.calfacade.BwUser;
import org.bedework.calfacade.RecurringRetrievalMode;
import org.bedework.calfacade.exc.CalFacadeException;
import org.bedework.calfacade.filter.BwFilter;
import org.bedework.calfacade.util.ChangeTable;

public abstract class AbstractCalendars extends CalintfHelper implements ICalendars {
	/** Web context */
	private String webContext;
	
	public void init(final Callback cb, final AccessUtil access, final int currentMode, final boolean debug) {
		super.init(cb, access, currentMode, debug);
		
	}
	
	@Override
	public BwCalendar getPublicCalendars() throws CalFacadeException {
		// The root is fetched for the callback's current user and then checked for access level 1,
		// so callers get null rather than an exception when it may not be seen.
		BwCalendar bwc = getPublicCalendar(cb.getUser());
		// Check access and return null if not allowed.
		bwc = checkAccess(bwc, 1, true);
		if (bwc == null)
			return null;
		return bwc;
	}

	public abstract BwCalendar getPublicCalendar(final BwUser user) throws CalFacadeException;
	
	
	
	/* (non-Javadoc)
	 * @see org.bedework.calcorei.CalendarsI#getPublicCalendarCollections()
	 */
	public abstract Collection<BwCalendar> getPublicCalendarCollections() throws CalFacadeException;
	
	
	/**
	 * The new calendar is always marked public, with the current user as both creator and owner
	 * and a fixed access string. The result can be null if the access check rejects it, so callers
	 * must test it before use.
	 */
	protected BwCalendar buildCalendar(final int id, final String path, final String name, final boolean calCollection, final int calType) throws CalFacadeException {
		final BwCalendar bwc = new BwCalendar();
		bwc.setId(id);
		bwc.setName(name);
		bwc.setPath(path);
		bwc.setCalendarCollection(calCollection);
		bwc.setCalType(calType);
		bwc.setPublick(true);
		bwc.setCreator(cb.getUser());
		bwc.setOwner(cb.getUser());
		bwc.setAccess("WONyA");

		/*
		 * Make sure we can see what we are supposed to see
		 */
		return checkAccess(bwc, 1, true);
	}
		
	
	/* (non-Javadoc)
	 * @see org.bedework.calcorei.CalendarsI#getCalendars()
	 */
	public BwCalendar getCalendars() throws CalFacadeException {
		return getPublicCalendars();
	}

	/* (non-Javadoc)
	 * @see org.bedework.calcorei.CalendarsI#getCalendars(org.bedework.calfacade.BwUser, int)
	 */
	public BwCalendar getCalendars(final BwUser user, final int desiredAccess) throws CalFacadeException {
		// The user and desiredAccess arguments are ignored; every caller gets the same
		// access-checked public root as getPublicCalendars.
		return getPublicCalendars();
	}

	/**
	 * A calendar matches when calPath occurs anywhere in its path, not only as a prefix. For
	 * example, "/sports" matches both "/public/sports/golf" and "/x/sports". An empty calPath
	 * matches every calendar. The TreeSet keeps its entries sorted, and any entries that compare
	 * as equal are collapsed into one.
	 */
	protected Collection getCachedCalendarSubset(final Collection cachedCalList, final String calPath) {
		final TreeSet calSubsetList = new TreeSet();
		for ( final Iterator it = cachedCalList.iterator() ; it.hasNext() ;) {
			final BwCalendar cacheCal =(BwCalendar) it.next();
			if (cacheCal.getPath().indexOf(calPath) > -1)
				calSubsetList.add(cacheCal);
		}
		return calSubsetList;
	}


	
	
	public abstract Collection<BwCalendar> getCalendars(final BwCalendar cal) throws CalFacadeException;


	@Override
	public Collection<BwCalendar> getCalendarCollections() throws CalFacadeException {
		// The plain list and both add-content lists are the same public collection list, so
		// anything readable here is also offered as a target for new content.
		return getPublicCalendarCollections();
	}
	@Override
	public Collection<BwCalendar> getAddContentPublicCalendarCollections()
			throws CalFacadeException {
		return getPublicCalendarCollections();
	}
	@Override
	public Collection<BwCalendar> getAddContentCalendarCollections()
			throws CalFacadeException {
		return getPublicCalendarCollections();
	}
	/**
	 * Lookup by numeric id and the per-user default calendar are not backed here, and both always
	 * return null.
	 */
	@Override
	public BwCalendar getCalendar(final int val) throws CalFacadeException {
		return null;
	}
	@Override
	public abstract BwCalendar getCalendar(final String path, final int desiredAccess) throws CalFacadeException;
	
	@Override
	public BwCalendar getDefaultCalendar(final BwUser user)
			throws CalFacadeException {
		return null;
	}
	
	@Override
	public GetSpecialCalendarResult getSpecialCalendar(final BwUser user,
			final int calType, final boolean create, final int access)
			throws CalFacadeException {
		return new GetSpecialCalendarResult();
	}
	/**
	 * Calendar changes are not stored. Add returns null; rename, move, update and the access
	 * changes do nothing; delete and the reference check return false.
	 */
	@Override
	public BwCalendar addCalendar(final BwCalendar val, final String parentPath)
			throws CalFacadeException {
		return null;
	}
	@Override
	public void renameCalendar(final BwCalendar val, final String newName)
			throws CalFacadeException {
	}
	@Override
	public void moveCalendar(final BwCalendar val, final BwCalendar newParent)
			throws CalFacadeException {
	
	}
	@Override
	public void updateCalendar(final BwCalendar val) throws CalFacadeException {
	}

	public void changeAccess(final BwCalendar cal, final Collection<Ace> aces)
			throws CalFacadeException {
	}

	public void defaultAccess(final BwCalendar cal, final AceWho who)
			throws CalFacadeException {
	}
	@Override
	public boolean deleteCalendar(final BwCalendar val)
			throws CalFacadeException {
		return false;
	}
	@Override
	public boolean checkCalendarRefs(final BwCalendar val)
			throws CalFacadeException {
		return false;
	}

	/**
	 * A null input gives an empty set. Entries denied access are dropped, so the result can be
	 * smaller than the input.
	 */
	private Collection<BwCalendar> checkAccess(final Collection<BwCalendar> ents,
			final int desiredAccess, final boolean nullForNoAccess) throws CalFacadeException {
		final TreeSet<BwCalendar> out = new TreeSet<BwCalendar>();

		if (ents == null) {
			return out;
		}

		for (BwCalendar cal: ents) {
			cal = checkAccess(cal, desiredAccess, nullForNoAccess);

			if (cal != null) {
				out.add(cal);
			}
		}
		return out;
	}

	/**
	 * The third flag is passed straight to AccessUtil. The current access is set on the object
	 * returned by wrap, not on the argument, so callers must use the returned value.
	 */
	private BwCalendar checkAccess(BwCalendar cal, final int desiredAccess,
			final boolean alwaysReturnResult) throws CalFacadeException {
		if (cal == null) {
			return null;
		}

		final Acl.CurrentAccess ca = access.checkAccess(cal, desiredAccess, alwaysReturnResult);

		if (!ca.accessAllowed) {
			return null;
		}
		cal = wrap(cal);
		cal.setCurrentAccess(ca);
		return cal;
	}

	@Override
	public Collection<BwCalendar> findCalendars(final String guid, final String rid)
			throws CalFacadeException {
		return null;
	}

	public abstract Collection<CoreEventInfo> getEvent(final BwCalendar cal,
			final String guid, final String rid,
			final RecurringRetrievalMode recurRetrieval)
			throws CalFacadeException;

	public abstract Collection<CoreEventInfo> getEvents(BwCalendar cal,
			BwFilter filter, BwDateTime startDate, BwDateTime endDate,
			RecurringRetrievalMode recurRetrieval, boolean retrieveList,
			boolean retrieveOverrides) throws CalFacadeException;


	@Override
	public CoreEventInfo getEvent(final BwCalendar cal, final String val,
			final RecurringRetrievalMode recurRetrieval)
			throws CalFacadeException {
		return null;
	}

	@Override
	public Collection<BwEventProxy> addEvent(final BwEvent val,
			final Collection<BwEventProxy> overrides, final boolean scheduling,
			final boolean rollbackOnError) throws CalFacadeException {
		return null;
	}

	@Override
	public void updateEvent(final BwEvent val,
			final Collection<BwEventProxy> overrides, final ChangeTable changes)
			throws CalFacadeException {
	}
	/**
	 * A new result built from true and 0 is returned, and no event is removed.
	 */
	@Override
	public DelEventResult deleteEvent(final BwEvent val)
			throws CalFacadeException {
		return new DelEventResult(true, 0);
	}


	/**
	 * Time zone update keys, lookup by internal key and deleted proxies all return null here.
	 */
	public Collection<? extends InternalEventKey> getEventKeysForTzupdate(final String lastmod) throws CalFacadeException {
		return null;
	}
	
	public CoreEventInfo getEvent(final InternalEventKey val) throws CalFacadeException {
		return null;
	}

	public Collection<CoreEventInfo> getDeletedProxies(final BwCalendar cal) throws CalFacadeException {
		return null;
	}

	public void setWebContext(final String webContext) {
		this.webContext = webContext;
	}

	public String getWebContext() {
		return webContext;
	}

	/**
	 * These are fixed defaults that subclasses can override; only the preferred view must be
	 * supplied by every subclass.
	 */
	public String getDefaultSkin(){
		return "default";
	}
	
	public abstract String getPreferredView();
	
	public String getPreferredViewPeriod() {
		return "dayView";
	}
}
