/*
 * Stand-in for the Bedework 3 calendar API (outside calendar server, not served): only the
 * members this project calls.
 */
package org.bedework.calfacade.env;

import org.bedework.calfacade.exc.CalFacadeException;

/** The environment properties of one calendar client application. */
public interface CalEnvI {
	/** @return the property of that name (after the application's prefix), or null */
	String getProperty(String name) throws CalFacadeException;
}
