/*
 * Declares the EventAttendanceUI class, which has no fields or methods.
 */
package com.norvivo.ims.event.ui;

public class EventAttendanceUI {
}
