/*
 * Stand-in for the Bedework 3 calendar API (outside calendar server, not served): only the
 * members this project calls.
 */
package org.bedework.calcore;

import java.sql.Timestamp;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.bedework.calcorei.Calintf;
import org.bedework.calfacade.BwCalendar;
import org.bedework.calfacade.BwSystem;
import org.bedework.calfacade.BwUser;
import org.bedework.calfacade.exc.CalFacadeException;
import org.bedework.calfacade.ifs.Directories;
import org.bedework.calfacade.timezones.CalTimezones;

/**
 * Base of a calendar interface: the current user and mode, and the open state. It is open from
 * init until close, and again after open.
 */
public abstract class CalintfBase implements Calintf {
	protected boolean debug;
	protected BwUser user;
	/** 0 guest, 1 user, 3 public admin */
	protected int currentMode;
	protected Timestamp objTimestamp;
	protected String name;
	protected String url;
	protected Directories directories;
	private boolean isOpen;
	private transient Log log;

	/** @return whether the user was created here */
	public boolean init(String name, String url, String authUser, String user, boolean publicAdmin,
			Directories directories, boolean debug) throws CalFacadeException {
		// authUser, user and publicAdmin are ignored and false is always returned; Bedework sets
		// the current user and mode from them.
		this.name = name;
		this.url = url;
		this.directories = directories;
		this.debug = debug;
		objTimestamp = new Timestamp(System.currentTimeMillis());
		isOpen = true;
		return false;
	}

	public void open() throws CalFacadeException {
		isOpen = true;
	}

	public void close() throws CalFacadeException {
		isOpen = false;
	}

	public boolean isOpen() {
		return isOpen;
	}

	protected void checkOpen() throws CalFacadeException {
		if (!isOpen) {
			throw new CalFacadeException("Calintf call when closed");
		}
	}

	public BwUser getUser() throws CalFacadeException {
		return user;
	}

	public abstract BwUser getUser(String account) throws CalFacadeException;

	public abstract BwSystem getSyspars() throws CalFacadeException;

	public abstract boolean getSuperUser() throws CalFacadeException;

	public abstract CalTimezones getTimezonesHandler() throws CalFacadeException;

	public abstract Collection<BwCalendar> getCalendars(BwCalendar cal) throws CalFacadeException;

	public abstract void rollbackTransaction() throws CalFacadeException;

	protected Log getLogger() {
		if (log == null) {
			log = LogFactory.getLog(getClass());
		}
		return log;
	}
}
