package com.norvivo.core.person.ws.info;

import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.party.ws.info.CorePartyWSInfo;

/**
 * Object to contain person-specific information.
 */
public class CorePersonWSInfo
    extends CorePartyWSInfo
{
    /**
     * All fields start as null. Each setter reports the change through registerChange before it
     * assigns the field.
     */
    private String m_namePrefix;
    private String m_firstName;
    private String m_middleName;
    private String m_lastName;
    private String m_nameSuffix;
    private String m_profTitle;
    private String m_gender;
    private StandardCalendar m_birthDate;
    private String m_SSN;

    // ACCESSOR/MUTATOR METHODS
    /**
     * Set the person's NamePrefix.
     * @param namePrefix String
     */
	public void setNamePrefix(String namePrefix) {
	    // The field still holds the old value here, so registerChange receives both old and new
	    // values. If the assignment came first, the new value would be passed as both.
	    registerChange("namePrefix", m_namePrefix, namePrefix);
	    m_namePrefix = namePrefix;
	}

	/**
	 * Return the person's NamePrefix.
	 * @return String
	 */
	public String getNamePrefix() {
		return m_namePrefix;
	}

	/**
	 * Set the person's FirstName.
	 * @param firstName String
	 */
	public void setFirstName(String firstName) {
	    registerChange("firstName", m_firstName, firstName);
	    m_firstName = firstName;
	}

	/**
	 * Return the person's FirstName.
	 * @return String
	 */
	public String getFirstName() {
		return m_firstName;
	}

	/**
	 * Set the person's MiddleName.
	 * @param middleName String
	 */
	public void setMiddleName(String middleName) {
	    registerChange("middleName", m_middleName, middleName);
	    m_middleName = middleName;
	}

	/**
	 * Return the person's MiddleName.
	 * @return String
	 */
	public String getMiddleName() {
		return m_middleName;
	}

	/**
	 * Set the person's LastName.
	 * @param lastName String
	 */
	public void setLastName(String lastName) {
	    registerChange("lastName", m_lastName, lastName);
	    m_lastName = lastName;
	}

	/**
	 * Return the person's LastName.
	 * @return String
	 */
	public String getLastName() {
		return m_lastName;
	}

	/**
	 * Set the person's NameSuffix.
	 * @param nameSuffix String
	 */
	public void setNameSuffix(String nameSuffix) {
	    registerChange("nameSuffix", m_nameSuffix, nameSuffix);
	    m_nameSuffix = nameSuffix;
	}

	/**
	 * Return the person's NameSuffix.
	 * @return String
	 */
	public String getNameSuffix() {
		return m_nameSuffix;
	}

	/**
	 * Set the person's Professional Title.
	 * @param profTitle String
	 */
	public void setProfTitle(String profTitle) {
	    registerChange("profTitle", m_profTitle, profTitle);
	    m_profTitle = profTitle;
	}

	/**
	 * Return the person's Professional Title.
	 * @return String
	 */
	public String getProfTitle() {
		return m_profTitle;
	}
	
	/**
	 * Set the person's gender.
	 * @param gender String
	 */
	public void setGender(String gender) {
	    registerChange("gender", m_gender, gender);
	    m_gender = gender;
	}

	/**
	 * Return the person's gender.
	 * @return String
	 */
	public String getGender() {
		return m_gender;
	}

	/**
	 * Set the person's birth date.
	 * @param birthDate StandardCalendar
	 */
	public void setBirthDate(StandardCalendar birthDate) {
	    // Like the other setters, this records the change before the field is overwritten, using
	    // the property name "birthDate" as the key.
	    registerChange("birthDate", m_birthDate, birthDate);
	    m_birthDate = birthDate;
	}

	/**
	 * Return the person's birth date.
	 * @return StandardCalendar
	 */
	public StandardCalendar getBirthDate() {
		return m_birthDate;
	}
	
	/**
	 * Set the person's social security number.
	 * @param SSN String
	 */
	public void setSSN(String SSN) {
	    // The change key "SSN" keeps the upper-case spelling of the property, unlike the lower
	    // camel case keys used by the other setters.
	    registerChange("SSN", m_SSN, SSN);
	    m_SSN = SSN;
	}

	/**
	 * Return the person's social security number.
	 * @return String
	 */
	public String getSSN() {
		return m_SSN;
	}

}
