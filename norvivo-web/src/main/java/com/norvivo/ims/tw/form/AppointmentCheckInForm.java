/*
 * Declares an empty check-in form class with no fields or behavior.
 */
package com.norvivo.ims.tw.form;

public class AppointmentCheckInForm
{
}
