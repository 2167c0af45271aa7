/*
 * Stand-in for the Bedework 3 calendar API (outside calendar server, not served): only the
 * members this project calls.
 */
package org.bedework.calfacade;

/** An alarm of an event (no alarms are kept by this stand-in). */
public class BwAlarm extends org.bedework.calfacade.base.BwShareableDbentity {
}
