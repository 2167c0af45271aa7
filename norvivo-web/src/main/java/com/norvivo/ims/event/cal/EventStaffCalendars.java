/*
 * Declares a class with no members, so it holds no state and defines no behavior.
 */
package com.norvivo.ims.event.cal;

public class EventStaffCalendars {

}
