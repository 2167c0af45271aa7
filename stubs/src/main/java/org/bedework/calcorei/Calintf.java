/*
 * Stand-in for the Bedework 3 calendar API (outside calendar server, not served): only the
 * members this project calls.
 */
package org.bedework.calcorei;

import java.util.Collection;

import net.fortuna.ical4j.model.component.VTimeZone;

import org.bedework.calfacade.BwTimeZone;
import org.bedework.calfacade.BwUser;
import org.bedework.calfacade.exc.CalFacadeException;

/** The calendar interface: the store behind a calendar service. */
public interface Calintf {
	void saveTimeZone(String tzid, VTimeZone vtz) throws CalFacadeException;

	VTimeZone getTimeZone(String id, BwUser owner, boolean publick) throws CalFacadeException;

	Collection<String> getPublicTimeZoneIds() throws CalFacadeException;

	Collection<BwTimeZone> getUserTimeZones(BwUser tzOwner) throws CalFacadeException;

	void clearPublicTimezones() throws CalFacadeException;
}
