package com.norvivo.core.security.form;

import com.norvivo.core.common.struts.CoreActionForm;

/**
 * The login screen: the login name and password the user types, and the page to return to.
 */
public class LoginForm extends CoreActionForm {
	private String loginName;
	private String password;
	private String returnURL;

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getReturnURL() {
		return returnURL;
	}

	public void setReturnURL(String returnURL) {
		this.returnURL = returnURL;
	}

	/**
	 * Only the password is cleared, so a redisplayed form keeps the login name and return URL.
	 */
	protected void reset() {
		password = null;
	}
}
