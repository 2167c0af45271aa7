/*
 * Stand-in for the Bedework 3 calendar API (outside calendar server, not served): only the
 * members this project calls.
 */
package org.bedework.calfacade.base;

import org.bedework.calfacade.BwUser;

/** An entity with an owner, a creator, a public flag and an encoded access list. */
public class BwShareableDbentity extends BwDbentity {
	private BwUser owner;
	private BwUser creator;
	private boolean publick;
	private String access;

	public BwUser getOwner() {
		return owner;
	}

	public void setOwner(BwUser owner) {
		this.owner = owner;
	}

	public BwUser getCreator() {
		return creator;
	}

	public void setCreator(BwUser creator) {
		this.creator = creator;
	}

	public boolean getPublick() {
		return publick;
	}

	public void setPublick(boolean publick) {
		this.publick = publick;
	}

	public String getAccess() {
		return access;
	}

	public void setAccess(String access) {
		this.access = access;
	}
}
