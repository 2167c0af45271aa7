/*
 * Stand-in for the Bedework 3 calendar API (outside calendar server, not served): only the
 * members this project calls.
 */
package org.bedework.calcorei;

import java.io.Serializable;
import java.util.Collection;

import org.bedework.calfacade.BwCalendar;
import org.bedework.calfacade.BwDateTime;
import org.bedework.calfacade.BwEvent;
import org.bedework.calfacade.BwEventProxy;
import org.bedework.calfacade.RecurringRetrievalMode;
import org.bedework.calfacade.exc.CalFacadeException;
import org.bedework.calfacade.filter.BwFilter;
import org.bedework.calfacade.util.ChangeTable;

/** Event access of a calendar interface. */
public interface EventsI extends Serializable {
	/** The stored key of an event. */
	public interface InternalEventKey extends Serializable {
	}

	/** The result of deleting an event. */
	public static class DelEventResult implements Serializable {
		public boolean eventDeleted;
		public int alarmsDeleted;

		public DelEventResult(boolean eventDeleted, int alarmsDeleted) {
			this.eventDeleted = eventDeleted;
			this.alarmsDeleted = alarmsDeleted;
		}
	}

	Collection<CoreEventInfo> getEvent(BwCalendar cal, String guid, String rid,
			RecurringRetrievalMode recurRetrieval) throws CalFacadeException;

	CoreEventInfo getEvent(BwCalendar cal, String val, RecurringRetrievalMode recurRetrieval)
			throws CalFacadeException;

	Collection<CoreEventInfo> getEvents(BwCalendar cal, BwFilter filter, BwDateTime startDate,
			BwDateTime endDate, RecurringRetrievalMode recurRetrieval, boolean freeBusy,
			boolean allCalendars) throws CalFacadeException;

	Collection<BwEventProxy> addEvent(BwEvent val, Collection<BwEventProxy> overrides, boolean scheduling,
			boolean rollbackOnError) throws CalFacadeException;

	void updateEvent(BwEvent val, Collection<BwEventProxy> overrides, ChangeTable changes)
			throws CalFacadeException;

	DelEventResult deleteEvent(BwEvent val) throws CalFacadeException;

	Collection<? extends InternalEventKey> getEventKeysForTzupdate(String lastmod) throws CalFacadeException;

	CoreEventInfo getEvent(InternalEventKey val) throws CalFacadeException;

	Collection<CoreEventInfo> getDeletedProxies(BwCalendar cal) throws CalFacadeException;
}
