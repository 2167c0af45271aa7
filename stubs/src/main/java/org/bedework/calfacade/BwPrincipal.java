/*
 * Stand-in for the Bedework 3 calendar API (outside calendar server, not served): only the
 * members this project calls.
 */
package org.bedework.calfacade;

import org.bedework.calfacade.base.BwDbentity;

/** A user or group, named by its account. */
public abstract class BwPrincipal extends BwDbentity implements Comparable {
	private String account;

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public int compareTo(Object o) {
		String other = ((BwPrincipal) o).account;
		if (account == null) {
			return other == null ? 0 : -1;
		}
		return other == null ? 1 : account.compareTo(other);
	}

	public boolean equals(Object o) {
		return o instanceof BwPrincipal && o.getClass() == getClass() && compareTo(o) == 0;
	}

	public int hashCode() {
		return account == null ? 0 : account.hashCode();
	}

	public String toString() {
		return account;
	}
}
