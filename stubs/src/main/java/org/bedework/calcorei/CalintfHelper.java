/*
 * Stand-in for the Bedework 3 calendar API (outside calendar server, not served): only the
 * members this project calls.
 */
package org.bedework.calcorei;

import java.io.Serializable;
import java.util.Collection;

import org.bedework.calcore.AccessUtil;
import org.bedework.calfacade.BwCalendar;
import org.bedework.calfacade.BwSystem;
import org.bedework.calfacade.BwUser;
import org.bedework.calfacade.exc.CalFacadeException;
import org.bedework.calfacade.timezones.CalTimezones;

/** Base of the parts of a calendar interface, which reach the interface through a callback. */
public abstract class CalintfHelper implements Serializable {
	/** What a helper may ask of the calendar interface that owns it. */
	public interface Callback extends Serializable {
		void rollback() throws CalFacadeException;

		BwSystem getSyspars() throws CalFacadeException;

		BwUser getUser() throws CalFacadeException;

		boolean getSuperUser() throws CalFacadeException;

		CalTimezones getTimezonesHandler() throws CalFacadeException;

		Collection<BwCalendar> getCalendars(BwCalendar cal) throws CalFacadeException;
	}

	protected Callback cb;
	protected AccessUtil access;
	protected int currentMode;
	protected boolean debug;

	public void init(Callback cb, AccessUtil access, int currentMode, boolean debug) {
		this.cb = cb;
		this.access = access;
		this.currentMode = currentMode;
		this.debug = debug;
	}

	/** @return a wrapper of the calendar that can carry the current access, or null */
	protected BwCalendar wrap(BwCalendar cal) {
		return cal == null ? null : new BwCalendar(cal);
	}

	/** @return the calendar a wrapper wraps, or the calendar itself */
	protected BwCalendar unwrap(BwCalendar cal) {
		if (cal == null) {
			return null;
		}
		return cal.getWrapped() == null ? cal : cal.getWrapped();
	}
}
