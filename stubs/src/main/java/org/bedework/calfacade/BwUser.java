/*
 * Stand-in for the Bedework 3 calendar API (outside calendar server, not served): only the
 * members this project calls.
 */
package org.bedework.calfacade;

/** A calendar user. */
public class BwUser extends BwPrincipal {
	public BwUser() {
	}

	public BwUser(String account) {
		setAccount(account);
	}
}
