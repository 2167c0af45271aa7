/*
 * Stand-in for the Bedework 3 calendar API (outside calendar server, not served): only the
 * members this project calls.
 */
package org.bedework.calfacade.exc;

/** A date or date-time that cannot be read. */
public class CalFacadeBadDateException extends CalFacadeException {
	public CalFacadeBadDateException(String date) {
		super("org.bedework.error.baddate", date);
	}
}
