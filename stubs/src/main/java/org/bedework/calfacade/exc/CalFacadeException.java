/*
 * Stand-in for the Bedework 3 calendar API (outside calendar server, not served): only the
 * members this project calls.
 */
package org.bedework.calfacade.exc;

/** A calendar error. The message is a message key; extra holds the value it is about. */
public class CalFacadeException extends Exception {
	private String extra;

	public CalFacadeException() {
		super();
	}

	public CalFacadeException(Throwable t) {
		super(t);
	}

	public CalFacadeException(String message) {
		super(message);
	}

	public CalFacadeException(String message, String extra) {
		super(message);
		this.extra = extra;
	}

	public String getExtra() {
		return extra;
	}
}
