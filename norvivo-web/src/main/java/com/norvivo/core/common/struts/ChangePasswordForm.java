package com.norvivo.core.common.struts;

/**
 * Struts fills these fields through the setters from request parameters of matching names.
 */
public class ChangePasswordForm extends CoreActionForm{
	String loginName;
	String m_oldPassword;
	String m_newPassword;
	String m_newConfirmationPassword;	


	/**
	 * Called only from the constructor. reset() leaves the fields as they are, so values persist
	 * for as long as this form instance is reused.
	 */
	private void initFields() {
		loginName = null;
		m_oldPassword = null;
		m_newPassword = null;
		m_newConfirmationPassword = null;
	}
	

	/**
	 * @return Returns the oldPassword.
	 */
	public String getOldPassword() {
		return m_oldPassword;
	}
	/**
	 * @param oldPassword The oldPassword to set.
	 */
	public void setOldPassword(String oldPassword) {
		m_oldPassword = oldPassword;
	}
	/**
	 * @return Returns the newPassword.
	 */
	public String getNewPassword() {
		return m_newPassword;
	}
	/**
	 * @param newPassword The newPassword to set.
	 */
	public void setNewPassword(String newPassword) {
		m_newPassword = newPassword;
	}
	/**
	 * @return Returns the newConfirmationPassword.
	 */
	public String getNewConfirmationPassword() {
		return m_newConfirmationPassword;
	}
	/**
	 * @param newConfirmationPassword The newConfirmationPassword to set.
	 */
	public void setNewConfirmationPassword(String newConfirmationPassword) {
		m_newConfirmationPassword = newConfirmationPassword;
	}
	public void reset() {
	}
	/**
	 * @param loginName The loginName to set.
	 */
	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}
	/**
	 * @return Returns the loginName.
	 */
	public String getLoginName() {
		return loginName;
	}
	public ChangePasswordForm() {
		super();
		initFields();
	}

}
