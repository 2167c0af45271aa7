/*
 * Checks EventFacilityCalendars against an EventUI whose event list, facility list and facility
 * are fixed by an anonymous subclass. The calendars are first registered with a CoreCalSvc. One
 * event is then read through a location calendar, and the test counts the calendars listed under
 * that same calendar afterwards.
 */
package com.norvivo.ims.event.cal;

import static org.junit.Assert.assertEquals;

import com.norvivo.core.common.cal.CoreCalSvc;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.organization.info.CoreOrganizationInfo;
import com.norvivo.core.organization.info.CoreOrganizationList;
import com.norvivo.ims.event.info.Event;
import com.norvivo.ims.event.info.EventList;
import com.norvivo.ims.event.info.EventType;
import com.norvivo.ims.event.ui.EventUI;

import org.bedework.calfacade.exc.CalFacadeException;
import org.bedework.calsvci.CalSvcIPars;
import org.junit.Test;

/** The location and category calendars listed for a facility's events. */
public class EventFacilityCalendarsTest {

    @Test
    public void locationsOfEveryEventAreListedAfterOneEventWasRead() throws Exception {
        final EventList events = new EventList();
        events.add(event(1L, 10L));
        events.add(event(2L, 20L));
        final CoreOrganizationList facilities = new CoreOrganizationList();
        CoreOrganizationInfo fac = new CoreOrganizationInfo();
        fac.setPartyId(2);
        fac.setName("North");
        facilities.add(fac);
        // Overrides the three getters to return the lists built above, so the calendars see fixed
        // data.
        EventUI ui = new EventUI(null) {
            public EventList getEventList() {
                return events;
            }
            public CoreOrganizationList getFacilityList() {
                return facilities;
            }
            public CoreOrganizationInfo getFacilityOrg() {
                return (CoreOrganizationInfo) facilities.get(0);
            }
        };
        // Both schedule bounds are set to now before EventFacilityCalendars is built from this UI.
        ui.setSchedBeginDate(new StandardCalendar());
        ui.setSchedEndDate(new StandardCalendar());
        EventFacilityCalendars calendars = new EventFacilityCalendars(ui);
        new CoreCalSvc(calendars).init(new CalSvcIPars("admin", "admin", "IMSEventsCalendar", "IMSEventsCalendar",
                false, false, false, false, false, null, false));

        try {
            // The path ends in 2, the same number as the facility's party id set above.
            calendars.getEvent(calendars.getCalendar("/public/FacLoc2", 1), "Event1", null, null);
        } catch (CalFacadeException e) {
            // the stand-in CoreEventInfo is not Comparable, so getEvent's TreeSet refuses the
            // converted event; transformEvent has cached the event's location by then
        }
        // The two events have locations 10 and 20, so the expected two calendars are one per
        // location; both are listed although only one event was read.
        assertEquals(2, calendars.getCalendars(calendars.getCalendar("/public/FacLoc2", 1)).size());
    }

    /**
     * Builds an event whose start and end are now, with the location id and description taken from
     * the argument and type category 1, subcategory 2.
     */
    private static Event event(long id, long locationId) {
        Event event = new Event();
        event.setEventId(id);
        event.setEventName("Event " + id);
        event.setFacilityTimezoneId("America/Chicago");
        event.setStartTimestamp(new StandardCalendar());
        event.setEndTimestamp(new StandardCalendar());
        event.setLocationId(locationId);
        event.setLocationDesc("Room " + locationId);
        EventType type = new EventType();
        type.setCategoryId(1);
        type.setSubCategoryId(2);
        event.setEventType(type);
        return event;
    }
}
