package com.norvivo.ims.inmate.info;

import com.norvivo.core.contact.info.CoreAddressInfo;
import com.norvivo.core.person.info.CorePersonInfo;

/**
 * Holder for extended social detail about the inmate.
 */
public class SocialDetailInfo
{
	private CoreAddressInfo legalAddress;

	private CorePersonInfo spouse;

	private CoreAddressInfo spouseAddress;

	private String citizenOf;

	private String placeOfBirth;

	private String countryOfBirth;

	private String countryOfResidence;

	private String religion;

	private CorePersonInfo emergencyContact;

	private String emergencyContactNumber;

	private CorePersonInfo father;

	private String fatherContactNumber;

	private CorePersonInfo mother;

	private String motherContactNumber;

	/**
	 * The count is kept as text, so no numeric range or format is enforced here.
	 */
	private String siblingCount;

	/**
	 * @param citizenOf The citizenOf to set.
	 */
	public void setCitizenOf(String citizenOf)
	{
		this.citizenOf = citizenOf;
	}

	/**
	 * @return Returns the citizenOf.
	 */
	public String getCitizenOf()
	{
		return this.citizenOf;
	}

	/**
	 * @param placeOfBirth The placeOfBirth to set.
	 */
	public void setPlaceOfBirth(String placeOfBirth)
	{
		this.placeOfBirth = placeOfBirth;
	}

	/**
	 * @return Returns the placeOfBirth.
	 */
	public String getPlaceOfBirth()
	{
		return this.placeOfBirth;
	}

	/**
	 * @param countryOfBirth The countryOfBirth to set.
	 */
	public void setCountryOfBirth(String countryOfBirth)
	{
		this.countryOfBirth = countryOfBirth;
	}

	/**
	 * @return Returns the countryOfBirth.
	 */
	public String getCountryOfBirth()
	{
		return this.countryOfBirth;
	}

	/**
	 * @param countryOfResidence The countryOfResidence to set.
	 */
	public void setCountryOfResidence(String countryOfResidence)
	{
		this.countryOfResidence = countryOfResidence;
	}

	/**
	 * @return Returns the countryOfResidence.
	 */
	public String getCountryOfResidence()
	{
		return this.countryOfResidence;
	}

	/**
	 * @param religion The religion to set.
	 */
	public void setReligion(String religion)
	{
		this.religion = religion;
	}

	/**
	 * @return Returns the religion.
	 */
	public String getReligion()
	{
		return this.religion;
	}

	public void setSiblingCount(String siblingCount)
	{
		this.siblingCount = siblingCount;
	}

	public String getSiblingCount()
	{
		return this.siblingCount;
	}

	/**
	 * @param legalAddress The legalAddress to set.
	 */
	public void setLegalAddress(CoreAddressInfo legalAddress)
	{
		this.legalAddress = legalAddress;
	}

	/**
	 * @return Returns the legalAddress.
	 */
	public CoreAddressInfo getLegalAddress()
	{
		return this.legalAddress;
	}

	/**
	 * @param spouse The spouse to set.
	 */
	public void setSpouse(CorePersonInfo spouse)
	{
		this.spouse = spouse;
	}

	/**
	 * @return Returns the spouse.
	 */
	public CorePersonInfo getSpouse()
	{
		return this.spouse;
	}

	/**
	 * @param spouseAddress The spouseAddress to set.
	 */
	public void setSpouseAddress(CoreAddressInfo spouseAddress)
	{
		this.spouseAddress = spouseAddress;
	}

	/**
	 * @return Returns the spouseAddress.
	 */
	public CoreAddressInfo getSpouseAddress()
	{
		return this.spouseAddress;
	}

	/**
	 * @param emergencyContact The emergencyContact to set.
	 */
	public void setEmergencyContact(CorePersonInfo emergencyContact)
	{
		this.emergencyContact = emergencyContact;
	}

	/**
	 * @return Returns the emergencyContact.
	 */
	public CorePersonInfo getEmergencyContact()
	{
		return this.emergencyContact;
	}

	/**
	 * @param emergencyContactNumber The emergencyContactNumber to set.
	 */
	public void setEmergencyContactNumber(String emergencyContactNumber)
	{
		this.emergencyContactNumber = emergencyContactNumber;
	}

	/**
	 * @return Returns the emergencyContactNumber.
	 */
	public String getEmergencyContactNumber()
	{
		return this.emergencyContactNumber;
	}

	/**
	 * @param father The father to set.
	 */
	public void setFather(CorePersonInfo father)
	{
		this.father = father;
	}

	/**
	 * @return Returns the father.
	 */
	public CorePersonInfo getFather()
	{
		return this.father;
	}

	/**
	 * @param fatherContactNumber The fatherContactNumber to set.
	 */
	public void setFatherContactNumber(String fatherContactNumber)
	{
		this.fatherContactNumber = fatherContactNumber;
	}

	/**
	 * @return Returns the fatherContactNumber.
	 */
	public String getFatherContactNumber()
	{
		return this.fatherContactNumber;
	}

	/**
	 * @param mother The mother to set.
	 */
	public void setMother(CorePersonInfo mother)
	{
		this.mother = mother;
	}

	/**
	 * @return Returns the mother.
	 */
	public CorePersonInfo getMother()
	{
		return this.mother;
	}

	/**
	 * @param motherContactNumber The motherContactNumber to set.
	 */
	public void setMotherContactNumber(String motherContactNumber)
	{
		this.motherContactNumber = motherContactNumber;
	}

	/**
	 * @return Returns the motherContactNumber.
	 */
	public String getMotherContactNumber()
	{
		return this.motherContactNumber;
	}

}
