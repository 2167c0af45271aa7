/*
 * Stand-in for the Bedework 3 calendar API (outside calendar server, not served): only the
 * members this project calls.
 */
package org.bedework.calfacade.env;

import org.bedework.calfacade.exc.CalFacadeException;

/** Hands out the environment of an application: the calendar options under its prefix. */
public class CalEnvFactory {
	public static CalEnvI getEnv(final String prefix, boolean debug) throws CalFacadeException {
		return new CalEnvI() {
			public String getProperty(String name) throws CalFacadeException {
				return CalOptionsFactory.getProperty(prefix + name);
			}
		};
	}
}
