package com.norvivo.core.security.ldap;

import com.norvivo.core.common.info.Status;

/**
 * The outcome of a login against the directory: a Status that also tells whether the password
 * has expired (the bind is refused until it is changed) or is about to expire (the bind succeeded,
 * with a warning).
 */
@SuppressWarnings("serial")
public class AuthenticationStatus extends Status {
	/**
	 * authenticateUser sets at most one of the two expiry flags. secondsToExpiration is filled
	 * only for an expiring password and stays 0 otherwise.
	 */
	private boolean passwordExpired = false;
	private boolean passwordExpiring = false;
	private int secondsToExpiration = 0;

	public AuthenticationStatus() {
		super();
	}

	public boolean isPasswordExpired() {
		return passwordExpired;
	}

	public void setPasswordExpired(boolean passwordExpired) {
		this.passwordExpired = passwordExpired;
	}

	public boolean isPasswordExpiring() {
		return passwordExpiring;
	}

	public void setPasswordExpiring(boolean passwordExpiring) {
		this.passwordExpiring = passwordExpiring;
	}

	public int getSecondsToExpiration() {
		return secondsToExpiration;
	}

	public void setSecondsToExpiration(int secondsToExpiration) {
		this.secondsToExpiration = secondsToExpiration;
	}
}
