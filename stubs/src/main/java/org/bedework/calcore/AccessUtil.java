/*
 * Stand-in for the Bedework 3 calendar API (outside calendar server, not served): only the
 * members this project calls.
 */
package org.bedework.calcore;

import java.io.Serializable;

import edu.rpi.cmt.access.Acl;

import org.bedework.calfacade.BwSystem;
import org.bedework.calfacade.BwUser;
import org.bedework.calfacade.base.BwShareableDbentity;

/**
 * Access checks for the authenticated user. This stand-in keeps no access control entries: an
 * entity may be reached when it is public or owned by the authenticated user.
 */
public class AccessUtil implements Serializable {
	private boolean debug;
	private BwUser authUser;
	private BwSystem syspars;

	public void init(boolean debug) {
		this.debug = debug;
	}

	public void setAuthUser(BwUser authUser) {
		this.authUser = authUser;
	}

	public void setSyspars(BwSystem syspars) {
		this.syspars = syspars;
	}

	/**
	 * @param returnResult when false a denied access throws nothing either; the result says it
	 * @return whether the authenticated user has the desired access to the entity
	 */
	public Acl.CurrentAccess checkAccess(BwShareableDbentity ent, int desiredAccess, boolean returnResult) {
		// desiredAccess is only copied into the result; Bedework judges it against the ACL.
		boolean allowed = ent.getPublick()
				|| (authUser != null && authUser.getAccount() != null && authUser.equals(ent.getOwner()));
		return new Acl.CurrentAccess(desiredAccess, allowed);
	}
}
