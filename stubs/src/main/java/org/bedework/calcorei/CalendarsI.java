/*
 * Stand-in for the Bedework 3 calendar API (outside calendar server, not served): only the
 * members this project calls.
 */
package org.bedework.calcorei;

import java.io.Serializable;
import java.util.Collection;

import org.bedework.calfacade.BwCalendar;
import org.bedework.calfacade.BwUser;
import org.bedework.calfacade.exc.CalFacadeException;

/** Calendar (collection) access of a calendar interface. */
public interface CalendarsI extends Serializable {
	/** The result of looking up a special calendar of a user. */
	public static class GetSpecialCalendarResult implements Serializable {
		public BwCalendar cal;
		public boolean noUserHome;
		public boolean created;
	}

	BwCalendar getPublicCalendars() throws CalFacadeException;

	Collection<BwCalendar> getPublicCalendarCollections() throws CalFacadeException;

	BwCalendar getCalendars() throws CalFacadeException;

	BwCalendar getCalendars(BwUser user, int desiredAccess) throws CalFacadeException;

	Collection<BwCalendar> getCalendars(BwCalendar cal) throws CalFacadeException;

	Collection<BwCalendar> getCalendarCollections() throws CalFacadeException;

	Collection<BwCalendar> getAddContentPublicCalendarCollections() throws CalFacadeException;

	Collection<BwCalendar> getAddContentCalendarCollections() throws CalFacadeException;

	BwCalendar getCalendar(int val) throws CalFacadeException;

	BwCalendar getCalendar(String path, int desiredAccess) throws CalFacadeException;

	BwCalendar getDefaultCalendar(BwUser user) throws CalFacadeException;

	GetSpecialCalendarResult getSpecialCalendar(BwUser user, int calType, boolean create, int access)
			throws CalFacadeException;

	BwCalendar addCalendar(BwCalendar val, String parentPath) throws CalFacadeException;

	void renameCalendar(BwCalendar val, String newName) throws CalFacadeException;

	void moveCalendar(BwCalendar val, BwCalendar newParent) throws CalFacadeException;

	void updateCalendar(BwCalendar val) throws CalFacadeException;

	boolean deleteCalendar(BwCalendar val) throws CalFacadeException;

	boolean checkCalendarRefs(BwCalendar val) throws CalFacadeException;

	Collection<BwCalendar> findCalendars(String guid, String rid) throws CalFacadeException;
}
