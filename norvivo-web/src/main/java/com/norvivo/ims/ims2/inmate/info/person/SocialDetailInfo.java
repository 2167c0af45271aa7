package com.norvivo.ims.ims2.inmate.info.person;

import com.norvivo.core.common.info.CoreInfo;

/**
 * Person Social Detail Information object
 */
public class SocialDetailInfo extends CoreInfo {
	/**
	 * SocialDetailList.findById unboxes this key, so it must be non-null for any entry held in
	 * such a list.
	 */
	private Integer sysId;
	/**
	 * Every part of the legal address is a String, including the zip, so leading zeros and any
	 * extension are kept as entered.
	 */
	private String legalAddress1;
	private String legalAddress2;
	private String legalCity;
	private String legalStateCode;
	private String legalZip;
	private String legalCounty;
	/**
	 * Phone numbers are Strings, and no format is checked here.
	 */
	private String phoneNumber;
	/**
	 * Counts and amounts use Integer, so null stands for unknown and is distinct from zero.
	 */
	private Integer numberOfDependants;
	/**
	 * An Integer holds whole units only, so no fractional amount can be stored.
	 */
	private Integer spouseIncome;
	/**
	 * The spouse name fields are also search criteria in SocialDetailSearch, which keeps them
	 * under the same names.
	 */
	private String spouseLastname;
	private String spouseFirstname;
	private String spouseAddress1;
	private String spouseAddress2;
	private String spouseCity;
	private String spouseStateCode;
	private String spouseZip;
	private String spousePhone;
	/**
	 * Held as a String rather than a Boolean, so its values are whatever codes the caller stores.
	 */
	private String spouseEmployedAtIncarceration;
	private String citizenOf;
	private String placeOfBirth;
	private String countryOfBirth;
	private String countryOfResidence;
	private String religion;
	/**
	 * An Integer count, so null when not given.
	 */
	private Integer numberTimesAttendedChurch;
	private String driversLicenseState;
	private String gangAffiliation;
	private String inJailIndicator;
	/**
	 * The emergency contact block has the same layout as the spouse, father and mother blocks:
	 * names, two address lines, city, state code and zip, all Strings.
	 */
	private String emergencyLastname;
	private String emergencyFirstname;
	private String emergencyAddress1;
	private String emergencyAddress2;
	private String emergencyCity;
	private String emergencyStateCode;
	private String emergencyZip;
	private String emergencyNumber;
	/**
	 * Held as a String even though it is a count, unlike numberOfDependants. Parse it before doing
	 * arithmetic on it.
	 */
	private String numLivingParents;
	/**
	 * The father and mother blocks list the same fields in the same order. When a field is added
	 * to one, the other is expected to get it too.
	 */
	private String fatherLastname;
	private String fatherFirstname;
	private String fatherAddress1;
	private String fatherAddress2;
	private String fatherCity;
	private String fatherStateCode;
	private String fatherZip;
	private String fatherNumber;
	private String fatherJobStstus;
	private String fatherEducationLevel;
	/**
	 * Ages are Integer, so null means the age is unknown rather than zero.
	 */
	private Integer fatherAge;
	private String fatherJailIndicator;
	private String motherLastname;
	private String motherFirstname;
	private String motherAddress1;
	private String motherAddress2;
	private String motherCity;
	private String motherStateCode;
	private String motherZip;
	private String motherNumber;
	private String motherJobStstus;
	private String motherEducationLevel;
	private Integer motherAge;
	private String motherJailIndicator;
	/**
	 * Also a String count, like numLivingParents, while numberInSiblingRank below is an Integer.
	 */
	private String siblingCount;
	private String siblingJailIndicator;
	private Integer numberInSiblingRank;
	/**
	 * Held as an Integer, and this class puts no range on it.
	 */
	private Integer arrestFinancialCondition;

	/**
	 * @param sysId
	 *            sysId to set
	 */
	public void setSysId(Integer sysId) {
		this.sysId = sysId;
	}

	/**
	 * @return Returns sysId
	 */
	public Integer getSysId() {
		return sysId;
	}

	/**
	 * @param legalAddress1
	 *            legalAddress1 to set
	 */
	public void setLegalAddress1(String legalAddress1) {
		this.legalAddress1 = legalAddress1;
	}

	/**
	 * @return Returns legalAddress1
	 */
	public String getLegalAddress1() {
		return legalAddress1;
	}

	/**
	 * @param legalAddress2
	 *            legalAddress2 to set
	 */
	public void setLegalAddress2(String legalAddress2) {
		this.legalAddress2 = legalAddress2;
	}

	/**
	 * @return Returns legalAddress2
	 */
	public String getLegalAddress2() {
		return legalAddress2;
	}

	/**
	 * @param legalCity
	 *            legalCity to set
	 */
	public void setLegalCity(String legalCity) {
		this.legalCity = legalCity;
	}

	/**
	 * @return Returns legalCity
	 */
	public String getLegalCity() {
		return legalCity;
	}

	/**
	 * @param legalStateCode
	 *            legalStateCode to set
	 */
	public void setLegalStateCode(String legalStateCode) {
		this.legalStateCode = legalStateCode;
	}

	/**
	 * @return Returns legalStateCode
	 */
	public String getLegalStateCode() {
		return legalStateCode;
	}

	/**
	 * @param legalZip
	 *            legalZip to set
	 */
	public void setLegalZip(String legalZip) {
		this.legalZip = legalZip;
	}

	/**
	 * @return Returns legalZip
	 */
	public String getLegalZip() {
		return legalZip;
	}

	/**
	 * @param legalCounty
	 *            legalCounty to set
	 */
	public void setLegalCounty(String legalCounty) {
		this.legalCounty = legalCounty;
	}

	/**
	 * @return Returns legalCounty
	 */
	public String getLegalCounty() {
		return legalCounty;
	}

	/**
	 * @param phoneNumber
	 *            phoneNumber to set
	 */
	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	/**
	 * @return Returns phoneNumber
	 */
	public String getPhoneNumber() {
		return phoneNumber;
	}

	/**
	 * @param numberOfDependants
	 *            numberOfDependants to set
	 */
	public void setNumberOfDependants(Integer numberOfDependants) {
		this.numberOfDependants = numberOfDependants;
	}

	/**
	 * @return Returns numberOfDependants
	 */
	public Integer getNumberOfDependants() {
		return numberOfDependants;
	}

	/**
	 * @param spouseIncome
	 *            spouseIncome to set
	 */
	public void setSpouseIncome(Integer spouseIncome) {
		this.spouseIncome = spouseIncome;
	}

	/**
	 * @return Returns spouseIncome
	 */
	public Integer getSpouseIncome() {
		return spouseIncome;
	}

	/**
	 * @param spouseLastname
	 *            spouseLastname to set
	 */
	public void setSpouseLastname(String spouseLastname) {
		this.spouseLastname = spouseLastname;
	}

	/**
	 * @return Returns spouseLastname
	 */
	public String getSpouseLastname() {
		return spouseLastname;
	}

	/**
	 * @param spouseFirstname
	 *            spouseFirstname to set
	 */
	public void setSpouseFirstname(String spouseFirstname) {
		this.spouseFirstname = spouseFirstname;
	}

	/**
	 * @return Returns spouseFirstname
	 */
	public String getSpouseFirstname() {
		return spouseFirstname;
	}

	/**
	 * @param spouseAddress1
	 *            spouseAddress1 to set
	 */
	public void setSpouseAddress1(String spouseAddress1) {
		this.spouseAddress1 = spouseAddress1;
	}

	/**
	 * @return Returns spouseAddress1
	 */
	public String getSpouseAddress1() {
		return spouseAddress1;
	}

	/**
	 * @param spouseAddress2
	 *            spouseAddress2 to set
	 */
	public void setSpouseAddress2(String spouseAddress2) {
		this.spouseAddress2 = spouseAddress2;
	}

	/**
	 * @return Returns spouseAddress2
	 */
	public String getSpouseAddress2() {
		return spouseAddress2;
	}

	/**
	 * @param spouseCity
	 *            spouseCity to set
	 */
	public void setSpouseCity(String spouseCity) {
		this.spouseCity = spouseCity;
	}

	/**
	 * @return Returns spouseCity
	 */
	public String getSpouseCity() {
		return spouseCity;
	}

	/**
	 * @param spouseStateCode
	 *            spouseStateCode to set
	 */
	public void setSpouseStateCode(String spouseStateCode) {
		this.spouseStateCode = spouseStateCode;
	}

	/**
	 * @return Returns spouseStateCode
	 */
	public String getSpouseStateCode() {
		return spouseStateCode;
	}

	/**
	 * @param spouseZip
	 *            spouseZip to set
	 */
	public void setSpouseZip(String spouseZip) {
		this.spouseZip = spouseZip;
	}

	/**
	 * @return Returns spouseZip
	 */
	public String getSpouseZip() {
		return spouseZip;
	}

	/**
	 * @param spousePhone
	 *            spousePhone to set
	 */
	public void setSpousePhone(String spousePhone) {
		this.spousePhone = spousePhone;
	}

	/**
	 * @return Returns spousePhone
	 */
	public String getSpousePhone() {
		return spousePhone;
	}

	/**
	 * @param spouseEmployedAtIncarceration
	 *            spouseEmployedAtIncarceration to set
	 */
	public void setSpouseEmployedAtIncarceration(
			String spouseEmployedAtIncarceration) {
		this.spouseEmployedAtIncarceration = spouseEmployedAtIncarceration;
	}

	/**
	 * @return Returns spouseEmployedAtIncarceration
	 */
	public String getSpouseEmployedAtIncarceration() {
		return spouseEmployedAtIncarceration;
	}

	/**
	 * @param citizenOf
	 *            citizenOf to set
	 */
	public void setCitizenOf(String citizenOf) {
		this.citizenOf = citizenOf;
	}

	/**
	 * @return Returns citizenOf
	 */
	public String getCitizenOf() {
		return citizenOf;
	}

	/**
	 * @param placeOfBirth
	 *            placeOfBirth to set
	 */
	public void setPlaceOfBirth(String placeOfBirth) {
		this.placeOfBirth = placeOfBirth;
	}

	/**
	 * @return Returns placeOfBirth
	 */
	public String getPlaceOfBirth() {
		return placeOfBirth;
	}

	/**
	 * @param countryOfBirth
	 *            countryOfBirth to set
	 */
	public void setCountryOfBirth(String countryOfBirth) {
		this.countryOfBirth = countryOfBirth;
	}

	/**
	 * @return Returns countryOfBirth
	 */
	public String getCountryOfBirth() {
		return countryOfBirth;
	}

	/**
	 * @param countryOfResidence
	 *            countryOfResidence to set
	 */
	public void setCountryOfResidence(String countryOfResidence) {
		this.countryOfResidence = countryOfResidence;
	}

	/**
	 * @return Returns countryOfResidence
	 */
	public String getCountryOfResidence() {
		return countryOfResidence;
	}

	/**
	 * @param religion
	 *            religion to set
	 */
	public void setReligion(String religion) {
		this.religion = religion;
	}

	/**
	 * @return Returns religion
	 */
	public String getReligion() {
		return religion;
	}

	/**
	 * @param numberTimesAttendedChurch
	 *            numberTimesAttendedChurch to set
	 */
	public void setNumberTimesAttendedChurch(Integer numberTimesAttendedChurch) {
		this.numberTimesAttendedChurch = numberTimesAttendedChurch;
	}

	/**
	 * @return Returns numberTimesAttendedChurch
	 */
	public Integer getNumberTimesAttendedChurch() {
		return numberTimesAttendedChurch;
	}

	/**
	 * @param driversLicenseState
	 *            driversLicenseState to set
	 */
	public void setDriversLicenseState(String driversLicenseState) {
		this.driversLicenseState = driversLicenseState;
	}

	/**
	 * @return Returns driversLicenseState
	 */
	public String getDriversLicenseState() {
		return driversLicenseState;
	}

	/**
	 * @param gangAffiliation
	 *            gangAffiliation to set
	 */
	public void setGangAffiliation(String gangAffiliation) {
		this.gangAffiliation = gangAffiliation;
	}

	/**
	 * @return Returns gangAffiliation
	 */
	public String getGangAffiliation() {
		return gangAffiliation;
	}

	/**
	 * @param inJailIndicator
	 *            inJailIndicator to set
	 */
	public void setInJailIndicator(String inJailIndicator) {
		this.inJailIndicator = inJailIndicator;
	}

	/**
	 * @return Returns inJailIndicator
	 */
	public String getInJailIndicator() {
		return inJailIndicator;
	}

	/**
	 * @param emergencyLastname
	 *            emergencyLastname to set
	 */
	public void setEmergencyLastname(String emergencyLastname) {
		this.emergencyLastname = emergencyLastname;
	}

	/**
	 * @return Returns emergencyLastname
	 */
	public String getEmergencyLastname() {
		return emergencyLastname;
	}

	/**
	 * @param emergencyFirstname
	 *            emergencyFirstname to set
	 */
	public void setEmergencyFirstname(String emergencyFirstname) {
		this.emergencyFirstname = emergencyFirstname;
	}

	/**
	 * @return Returns emergencyFirstname
	 */
	public String getEmergencyFirstname() {
		return emergencyFirstname;
	}

	/**
	 * @param emergencyAddress1
	 *            emergencyAddress1 to set
	 */
	public void setEmergencyAddress1(String emergencyAddress1) {
		this.emergencyAddress1 = emergencyAddress1;
	}

	/**
	 * @return Returns emergencyAddress1
	 */
	public String getEmergencyAddress1() {
		return emergencyAddress1;
	}

	/**
	 * @param emergencyAddress2
	 *            emergencyAddress2 to set
	 */
	public void setEmergencyAddress2(String emergencyAddress2) {
		this.emergencyAddress2 = emergencyAddress2;
	}

	/**
	 * @return Returns emergencyAddress2
	 */
	public String getEmergencyAddress2() {
		return emergencyAddress2;
	}

	/**
	 * @param emergencyCity
	 *            emergencyCity to set
	 */
	public void setEmergencyCity(String emergencyCity) {
		this.emergencyCity = emergencyCity;
	}

	/**
	 * @return Returns emergencyCity
	 */
	public String getEmergencyCity() {
		return emergencyCity;
	}

	/**
	 * @param emergencyStateCode
	 *            emergencyStateCode to set
	 */
	public void setEmergencyStateCode(String emergencyStateCode) {
		this.emergencyStateCode = emergencyStateCode;
	}

	/**
	 * @return Returns emergencyStateCode
	 */
	public String getEmergencyStateCode() {
		return emergencyStateCode;
	}

	/**
	 * @param emergencyZip
	 *            emergencyZip to set
	 */
	public void setEmergencyZip(String emergencyZip) {
		this.emergencyZip = emergencyZip;
	}

	/**
	 * @return Returns emergencyZip
	 */
	public String getEmergencyZip() {
		return emergencyZip;
	}

	/**
	 * @param emergencyNumber
	 *            emergencyNumber to set
	 */
	public void setEmergencyNumber(String emergencyNumber) {
		this.emergencyNumber = emergencyNumber;
	}

	/**
	 * @return Returns emergencyNumber
	 */
	public String getEmergencyNumber() {
		return emergencyNumber;
	}

	/**
	 * @param numLivingParents
	 *            numLivingParents to set
	 */
	public void setNumLivingParents(String numLivingParents) {
		this.numLivingParents = numLivingParents;
	}

	/**
	 * @return Returns numLivingParents
	 */
	public String getNumLivingParents() {
		return numLivingParents;
	}

	/**
	 * @param fatherLastname
	 *            fatherLastname to set
	 */
	public void setFatherLastname(String fatherLastname) {
		this.fatherLastname = fatherLastname;
	}

	/**
	 * @return Returns fatherLastname
	 */
	public String getFatherLastname() {
		return fatherLastname;
	}

	/**
	 * @param fatherFirstname
	 *            fatherFirstname to set
	 */
	public void setFatherFirstname(String fatherFirstname) {
		this.fatherFirstname = fatherFirstname;
	}

	/**
	 * @return Returns fatherFirstname
	 */
	public String getFatherFirstname() {
		return fatherFirstname;
	}

	/**
	 * @param fatherAddress1
	 *            fatherAddress1 to set
	 */
	public void setFatherAddress1(String fatherAddress1) {
		this.fatherAddress1 = fatherAddress1;
	}

	/**
	 * @return Returns fatherAddress1
	 */
	public String getFatherAddress1() {
		return fatherAddress1;
	}

	/**
	 * @param fatherAddress2
	 *            fatherAddress2 to set
	 */
	public void setFatherAddress2(String fatherAddress2) {
		this.fatherAddress2 = fatherAddress2;
	}

	/**
	 * @return Returns fatherAddress2
	 */
	public String getFatherAddress2() {
		return fatherAddress2;
	}

	/**
	 * @param fatherCity
	 *            fatherCity to set
	 */
	public void setFatherCity(String fatherCity) {
		this.fatherCity = fatherCity;
	}

	/**
	 * @return Returns fatherCity
	 */
	public String getFatherCity() {
		return fatherCity;
	}

	/**
	 * @param fatherStateCode
	 *            fatherStateCode to set
	 */
	public void setFatherStateCode(String fatherStateCode) {
		this.fatherStateCode = fatherStateCode;
	}

	/**
	 * @return Returns fatherStateCode
	 */
	public String getFatherStateCode() {
		return fatherStateCode;
	}

	/**
	 * @param fatherZip
	 *            fatherZip to set
	 */
	public void setFatherZip(String fatherZip) {
		this.fatherZip = fatherZip;
	}

	/**
	 * @return Returns fatherZip
	 */
	public String getFatherZip() {
		return fatherZip;
	}

	/**
	 * @param fatherNumber
	 *            fatherNumber to set
	 */
	public void setFatherNumber(String fatherNumber) {
		this.fatherNumber = fatherNumber;
	}

	/**
	 * @return Returns fatherNumber
	 */
	public String getFatherNumber() {
		return fatherNumber;
	}

	/**
	 * @param fatherJobStstus
	 *            fatherJobStstus to set
	 */
	public void setFatherJobStstus(String fatherJobStstus) {
		this.fatherJobStstus = fatherJobStstus;
	}

	/**
	 * @return Returns fatherJobStstus
	 */
	public String getFatherJobStstus() {
		return fatherJobStstus;
	}

	/**
	 * @param fatherEducationLevel
	 *            fatherEducationLevel to set
	 */
	public void setFatherEducationLevel(String fatherEducationLevel) {
		this.fatherEducationLevel = fatherEducationLevel;
	}

	/**
	 * @return Returns fatherEducationLevel
	 */
	public String getFatherEducationLevel() {
		return fatherEducationLevel;
	}

	/**
	 * @param fatherAge
	 *            fatherAge to set
	 */
	public void setFatherAge(Integer fatherAge) {
		this.fatherAge = fatherAge;
	}

	/**
	 * @return Returns fatherAge
	 */
	public Integer getFatherAge() {
		return fatherAge;
	}

	/**
	 * @param fatherJailIndicator
	 *            fatherJailIndicator to set
	 */
	public void setFatherJailIndicator(String fatherJailIndicator) {
		this.fatherJailIndicator = fatherJailIndicator;
	}

	/**
	 * @return Returns fatherJailIndicator
	 */
	public String getFatherJailIndicator() {
		return fatherJailIndicator;
	}

	/**
	 * @param motherLastname
	 *            motherLastname to set
	 */
	public void setMotherLastname(String motherLastname) {
		this.motherLastname = motherLastname;
	}

	/**
	 * @return Returns motherLastname
	 */
	public String getMotherLastname() {
		return motherLastname;
	}

	/**
	 * @param motherFirstname
	 *            motherFirstname to set
	 */
	public void setMotherFirstname(String motherFirstname) {
		this.motherFirstname = motherFirstname;
	}

	/**
	 * @return Returns motherFirstname
	 */
	public String getMotherFirstname() {
		return motherFirstname;
	}

	/**
	 * @param motherAddress1
	 *            motherAddress1 to set
	 */
	public void setMotherAddress1(String motherAddress1) {
		this.motherAddress1 = motherAddress1;
	}

	/**
	 * @return Returns motherAddress1
	 */
	public String getMotherAddress1() {
		return motherAddress1;
	}

	/**
	 * @param motherAddress2
	 *            motherAddress2 to set
	 */
	public void setMotherAddress2(String motherAddress2) {
		this.motherAddress2 = motherAddress2;
	}

	/**
	 * @return Returns motherAddress2
	 */
	public String getMotherAddress2() {
		return motherAddress2;
	}

	/**
	 * @param motherCity
	 *            motherCity to set
	 */
	public void setMotherCity(String motherCity) {
		this.motherCity = motherCity;
	}

	/**
	 * @return Returns motherCity
	 */
	public String getMotherCity() {
		return motherCity;
	}

	/**
	 * @param motherStateCode
	 *            motherStateCode to set
	 */
	public void setMotherStateCode(String motherStateCode) {
		this.motherStateCode = motherStateCode;
	}

	/**
	 * @return Returns motherStateCode
	 */
	public String getMotherStateCode() {
		return motherStateCode;
	}

	/**
	 * @param motherZip
	 *            motherZip to set
	 */
	public void setMotherZip(String motherZip) {
		this.motherZip = motherZip;
	}

	/**
	 * @return Returns motherZip
	 */
	public String getMotherZip() {
		return motherZip;
	}

	/**
	 * @param motherNumber
	 *            motherNumber to set
	 */
	public void setMotherNumber(String motherNumber) {
		this.motherNumber = motherNumber;
	}

	/**
	 * @return Returns motherNumber
	 */
	public String getMotherNumber() {
		return motherNumber;
	}

	/**
	 * @param motherJobStstus
	 *            motherJobStstus to set
	 */
	public void setMotherJobStstus(String motherJobStstus) {
		this.motherJobStstus = motherJobStstus;
	}

	/**
	 * @return Returns motherJobStstus
	 */
	public String getMotherJobStstus() {
		return motherJobStstus;
	}

	/**
	 * @param motherEducationLevel
	 *            motherEducationLevel to set
	 */
	public void setMotherEducationLevel(String motherEducationLevel) {
		this.motherEducationLevel = motherEducationLevel;
	}

	/**
	 * @return Returns motherEducationLevel
	 */
	public String getMotherEducationLevel() {
		return motherEducationLevel;
	}

	/**
	 * @param motherAge
	 *            motherAge to set
	 */
	public void setMotherAge(Integer motherAge) {
		this.motherAge = motherAge;
	}

	/**
	 * @return Returns motherAge
	 */
	public Integer getMotherAge() {
		return motherAge;
	}

	/**
	 * @param motherJailIndicator
	 *            motherJailIndicator to set
	 */
	public void setMotherJailIndicator(String motherJailIndicator) {
		this.motherJailIndicator = motherJailIndicator;
	}

	/**
	 * @return Returns motherJailIndicator
	 */
	public String getMotherJailIndicator() {
		return motherJailIndicator;
	}

	/**
	 * @param siblingCount
	 *            siblingCount to set
	 */
	public void setSiblingCount(String siblingCount) {
		this.siblingCount = siblingCount;
	}

	/**
	 * @return Returns siblingCount
	 */
	public String getSiblingCount() {
		return siblingCount;
	}

	/**
	 * @param siblingJailIndicator
	 *            siblingJailIndicator to set
	 */
	public void setSiblingJailIndicator(String siblingJailIndicator) {
		this.siblingJailIndicator = siblingJailIndicator;
	}

	/**
	 * @return Returns siblingJailIndicator
	 */
	public String getSiblingJailIndicator() {
		return siblingJailIndicator;
	}

	/**
	 * @param numberInSiblingRank
	 *            numberInSiblingRank to set
	 */
	public void setNumberInSiblingRank(Integer numberInSiblingRank) {
		this.numberInSiblingRank = numberInSiblingRank;
	}

	/**
	 * @return Returns numberInSiblingRank
	 */
	public Integer getNumberInSiblingRank() {
		return numberInSiblingRank;
	}

	/**
	 * @param arrestFinancialCondition
	 *            arrestFinancialCondition to set
	 */
	public void setArrestFinancialCondition(Integer arrestFinancialCondition) {
		this.arrestFinancialCondition = arrestFinancialCondition;
	}

	/**
	 * @return Returns arrestFinancialCondition
	 */
	public Integer getArrestFinancialCondition() {
		return arrestFinancialCondition;
	}

}
