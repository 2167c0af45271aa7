/*
 * Stand-in for the Bedework 3 calendar API (outside calendar server, not served): only the
 * members this project calls.
 */
package edu.rpi.cmt.access;

import java.io.Serializable;

/** An access control list. */
public class Acl implements Serializable {
	/** The result of an access check: whether the desired access is allowed. */
	public static class CurrentAccess implements Serializable {
		public boolean accessAllowed;

		public int desiredAccess;

		public CurrentAccess(int desiredAccess, boolean accessAllowed) {
			this.desiredAccess = desiredAccess;
			this.accessAllowed = accessAllowed;
		}

		public boolean getAccessAllowed() {
			return accessAllowed;
		}
	}
}
