/*
 * Declares an empty class with no fields or methods.
 */
package com.norvivo.ims.tw.bh;

public class AppointmentCheckInUI {
}
