/*
 * Declares an empty class with no fields or methods.
 */
package com.norvivo.ims.tw.action;

public class AppointmentCheckInActions {
}
