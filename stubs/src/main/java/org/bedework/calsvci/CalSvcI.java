/*
 * Stand-in for the Bedework 3 calendar API (outside calendar server, not served): only the
 * members this project calls.
 */
package org.bedework.calsvci;

import java.io.Serializable;

import org.bedework.calfacade.exc.CalFacadeException;

/** The calendar service a client application works through. */
public interface CalSvcI extends Serializable {
	void init(CalSvcIPars pars) throws CalFacadeException;

	void setSuperUser(boolean val) throws CalFacadeException;

	void open() throws CalFacadeException;

	/** Makes the named view the current one. */
	void setCurrentView(String name) throws CalFacadeException;

	void close() throws CalFacadeException;
}
