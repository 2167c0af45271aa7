/*
 * Stand-in for the Bedework 3 calendar API (outside calendar server, not served): only the
 * members this project calls.
 */
package org.bedework.calfacade;

/** The contact of an event. */
public class BwContact extends org.bedework.calfacade.base.BwShareableDbentity {
	private BwString name;
	private String phone;
	private String email;

	public BwString getName() {
		return name;
	}

	public void setName(BwString name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}
