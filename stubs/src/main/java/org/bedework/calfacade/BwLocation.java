/*
 * Stand-in for the Bedework 3 calendar API (outside calendar server, not served): only the
 * members this project calls.
 */
package org.bedework.calfacade;

/** The location of an event. */
public class BwLocation extends org.bedework.calfacade.base.BwShareableDbentity {
	private String uid;
	private BwString address;
	private BwString subaddress;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public BwString getAddress() {
		return address;
	}

	public void setAddress(BwString address) {
		this.address = address;
	}

	public BwString getSubaddress() {
		return subaddress;
	}

	public void setSubaddress(BwString subaddress) {
		this.subaddress = subaddress;
	}
}
