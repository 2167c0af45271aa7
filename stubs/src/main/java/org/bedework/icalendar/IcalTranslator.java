/*
 * Stand-in for the Bedework 3 calendar API (outside calendar server, not served): only the
 * members this project calls.
 */
package org.bedework.icalendar;

import java.io.StringReader;

import net.fortuna.ical4j.data.CalendarBuilder;
import net.fortuna.ical4j.model.Calendar;

import org.bedework.calfacade.exc.CalFacadeException;

/** Reads iCalendar text. */
public class IcalTranslator {
	/** @return the calendar parsed from the iCalendar text */
	public static Calendar getCalendar(String val) throws CalFacadeException {
		try {
			return new CalendarBuilder().build(new StringReader(val));
		} catch (Exception e) {
			throw new CalFacadeException(e);
		}
	}
}
