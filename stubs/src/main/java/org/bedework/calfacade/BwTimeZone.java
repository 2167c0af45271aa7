/*
 * Stand-in for the Bedework 3 calendar API (outside calendar server, not served): only the
 * members this project calls.
 */
package org.bedework.calfacade;

/** A stored timezone: its id and its VTIMEZONE text. */
public class BwTimeZone extends org.bedework.calfacade.base.BwShareableDbentity {
	private String tzid;
	private String vtimezone;

	public String getTzid() {
		return tzid;
	}

	public void setTzid(String tzid) {
		this.tzid = tzid;
	}

	public String getVtimezone() {
		return vtimezone;
	}

	public void setVtimezone(String vtimezone) {
		this.vtimezone = vtimezone;
	}
}
