package com.norvivo.core.common.cal;

import org.bedework.calfacade.exc.CalFacadeException;
import org.bedework.calsvci.CalSvcI;
import org.bedework.calsvci.CalSvcIPars;

/**
 * The calendar service of the calendar screens: the calendar interface it works through is
 * a CoreCalintfImpl over the application's own ICalendars (events, appointments), not a
 * calendar database.
 */
public class CoreCalSvc implements CalSvcI {
	private ICalendars calendars;

	private CoreCalintfImpl cali;

	private String currentView;

	public CoreCalSvc(ICalendars calendars) {
		this.calendars = calendars;
		// The interface is built once over the same ICalendars, so the service and the interface
		// see the same calendars.
		this.cali = new CoreCalintfImpl(calendars);
	}

	/**
	 * The calendars the service shows.
	 */
	public ICalendars getICalendars() {
		return calendars;
	}

	/**
	 * Logs the user of the parameters on; a null authenticated user is a guest.
	 */
	public void init(CalSvcIPars pars) throws CalFacadeException {
		// No URL or Directories are passed. An authenticated user runs in mode 3 when public admin
		// is set and in mode 1 otherwise. The flag init returns is dropped.
		cali.init(pars.getAppName(), null, pars.getAuthUser(), pars.getUser(), pars.getPublicAdmin(), null, pars.getDebug());
	}

	public void setSuperUser(boolean val) throws CalFacadeException {
		// CoreCalintfImpl keeps no super user state and always reports false.
		cali.setSuperUser(val);
	}

	public void open() throws CalFacadeException {
		cali.open();
	}

	/**
	 * Makes the named view (e.g. the calendars' preferred view) the current one.
	 */
	public void setCurrentView(String name) throws CalFacadeException {
		// Only the name is recorded here; the calendar interface is not told.
		currentView = name;
	}

	public void close() throws CalFacadeException {
		cali.close();
	}
}
