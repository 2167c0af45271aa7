/*
 * Stand-in for the Bedework 3 calendar API (outside calendar server, not served): only the
 * members this project calls.
 */
package org.bedework.calfacade.exc;

/** A call this calendar interface does not carry out. */
public class CalFacadeUnimplementedException extends CalFacadeException {
	public CalFacadeUnimplementedException() {
		super("org.bedework.error.unimplemented");
	}
}
