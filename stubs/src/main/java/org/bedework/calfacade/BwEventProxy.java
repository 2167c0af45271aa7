/*
 * Stand-in for the Bedework 3 calendar API (outside calendar server, not served): only the
 * members this project calls.
 */
package org.bedework.calfacade;

/** An override of one instance of a recurring event. */
public class BwEventProxy extends BwEvent {
}
