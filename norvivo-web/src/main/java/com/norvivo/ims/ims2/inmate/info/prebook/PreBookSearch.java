package com.norvivo.ims.ims2.inmate.info.prebook;

import com.norvivo.core.common.info.CoreSearchInfo;
import com.norvivo.core.common.util.StandardCalendar;

/**
 * Search criteria for pre books; every field starts null and nothing here checks or normalises
 * them.
 */
public class PreBookSearch extends CoreSearchInfo {
	private String lastName;
	private String firstName;
	private String middle;
	private String customerId;
	private String JLocat;
	/**
	 * Kept as a plain String, so no format or length is enforced here.
	 */
	private String ssNumber;
	/**
	 * The reference is stored as given, so changes made to the caller's calendar later show up in
	 * this search.
	 */
	private StandardCalendar birthDate;

	/**
	 * @param pLastName The lastName to set.
	 */
	public void setLastName(final String pLastName) {
		this.lastName = pLastName;
	}

	/**
	 * @return Returns the lastName.
	 */
	public String getLastName() {
		return this.lastName;
	}

	/**
	 * @param pFirstName The firstName to set.
	 */
	public void setFirstName(final String pFirstName) {
		this.firstName = pFirstName;
	}

	/**
	 * @return Returns the firstName.
	 */
	public String getFirstName() {
		return this.firstName;
	}

	/**
	 * @param pMiddle The middle to set.
	 */
	public void setMiddle(final String pMiddle) {
		this.middle = pMiddle;
	}

	/**
	 * @return Returns the middle.
	 */
	public String getMiddle() {
		return this.middle;
	}

	/**
	 * @param pCustomerId The customerId to set.
	 */
	public void setCustomerId(final String pCustomerId) {
		this.customerId = pCustomerId;
	}

	/**
	 * @return Returns the customerId.
	 */
	public String getCustomerId() {
		return this.customerId;
	}

	/**
	 * @param pJLocat The jLocat to set.
	 */
	public void setJLocat(final String pJLocat) {
		this.JLocat = pJLocat;
	}

	/**
	 * @return Returns the jLocat.
	 */
	public String getJLocat() {
		return this.JLocat;
	}

	/**
	 * @param pSsNumber The ssNumber to set.
	 */
	public void setSsNumber(final String pSsNumber) {
		this.ssNumber = pSsNumber;
	}

	/**
	 * @return Returns the ssNumber.
	 */
	public String getSsNumber() {
		return this.ssNumber;
	}

	/**
	 * @param pBirthDate The birthDate to set.
	 */
	public void setBirthDate(final StandardCalendar pBirthDate) {
		this.birthDate = pBirthDate;
	}

	/**
	 * @return Returns the birthDate.
	 */
	public StandardCalendar getBirthDate() {
		return this.birthDate;
	}
}
