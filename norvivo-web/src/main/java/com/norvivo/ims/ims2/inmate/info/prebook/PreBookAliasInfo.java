package com.norvivo.ims.ims2.inmate.info.prebook;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.util.StandardCalendar;

/**
 * One alias row tied to a pre-book through preBookId; the PreBookInfo demo builds two of these for
 * a single record.
 */
public class PreBookAliasInfo extends CoreInfo {
	
	private Integer preBookId;
	private String lastName;
	private String firstName;
	private String middleName;
	/**
	 * The setter's parameter name differs from the field, so the assignment needs no this
	 * qualifier.
	 */
	private String LSound;
	private String SSN;
	/**
	 * Boxed, so it stays null until set.
	 */
	private Integer XKey;
	private StandardCalendar birthDate;

	/**
	 * @return Returns the preBookId.
	 */
	public Integer getPreBookId() {
		return preBookId;
	}
	/**
	 * @param preBookId The preBookId to set.
	 */
	public void setPreBookId(Integer preBookId) {
		this.preBookId = preBookId;
	}
	/**
	 * @return Returns the lastName.
	 */
	public String getLastName() {
		return lastName;
	}
	/**
	 * @param lastName The lastName to set.
	 */
	public void setLastName(String lastName) {
		this.lastName = lastName;
	}
	/**
	 * @return Returns the firstName.
	 */
	public String getFirstName() {
		return firstName;
	}
	/**
	 * @param firstName The firstName to set.
	 */
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}
	/**
	 * @return Returns the middleName.
	 */
	public String getMiddleName() {
		return middleName;
	}
	/**
	 * @param middleName The middleName to set.
	 */
	public void setMiddleName(String middleName) {
		this.middleName = middleName;
	}
	/**
	 * @return Returns the LSound.
	 */
	public String getLSound() {
		return LSound;
	}
	/**
	 * @param sound The LSound to set.
	 */
	public void setLSound(String sound) {
		LSound = sound;
	}
	/**
	 * @return Returns the SSN.
	 */
	public String getSSN() {
		return SSN;
	}
	/**
	 * @param sn The SSN to set.
	 */
	public void setSSN(String sn) {
		SSN = sn;
	}
	/**
	 * @return Returns the XKey.
	 */
	public Integer getXKey() {
		return XKey;
	}
	/**
	 * @param key The XKey to set.
	 */
	public void setXKey(Integer key) {
		XKey = key;
	}
	/**
	 * @return Returns the birthDate.
	 */
	public StandardCalendar getBirthDate() {
		return birthDate;
	}
	/**
	 * @param birthDate The birthDate to set.
	 */
	public void setBirthDate(StandardCalendar birthDate) {
		this.birthDate = birthDate;
	}
}
