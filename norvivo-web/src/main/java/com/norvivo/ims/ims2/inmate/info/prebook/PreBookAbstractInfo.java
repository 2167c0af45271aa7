package com.norvivo.ims.ims2.inmate.info.prebook;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.util.StandardCalendar;

/**
 * Holds the person fields shared by pre-book records; PreBookInfo is the only subclass shown, and
 * it adds the charge, alias, extension and SMT collections.
 */
public abstract class PreBookAbstractInfo extends CoreInfo {

	/**
	 * Boxed, so it stays null until set; findById in the list classes unboxes it and throws
	 * NullPointerException on an entry whose id was never set.
	 */
	private Integer preBookId;
	private String lastName;
	private String firstName;
	private String middle;
	private String affix;
	/**
	 * Stored by reference, so a caller that changes the calendar after setting it also changes
	 * this record.
	 */
	private StandardCalendar birthDate;
	private String sexCode;
	private String raceCode;
	/**
	 * SID, FBI, CID and INS keep upper-case field names, which gives accessors such as getSID and
	 * setFBI; renaming a field changes the property name callers bind to.
	 */
	private String SID;
	private String FBI;
	private String CID;
	private String countyCode;
	private String ssNumber;
	private String maritalStatus;
	private String admitType;
	private String ethnicityCode;
	private String INS;
	// Attributes
	private String height;
	/**
	 * Boxed so that an unknown weight can stay null rather than default to zero.
	 */
	private Integer weight;
	private String eyeColorCode;
	private String hairColorCode;
	private String buildCode;
	private String complexion;
	private String addr1;
	private String addr2;
	private String city;
	private String state;
	private String zip;
	private String phone;
	private StandardCalendar reportDate;
	/**
	 * The name is kept as it stands; the property is exposed as jlocat through getJlocat and
	 * setJlocat.
	 */
	private String jlocat;
	/**
	 * The lower-case t prefix gives the accessors getTOfficer and setTOfficer.
	 */
	private String tOfficer;
	private String tOfficerId;

	public PreBookAbstractInfo() {
		super();
	}

	
	/**
	 * @param preBookId The preBookId to set.
	 */
	public void setPreBookId(Integer preBookId) {
		this.preBookId = preBookId;
	}

	/**
	 * @return Returns the preBookId.
	 */
	public Integer getPreBookId() {
		return preBookId;
	}


	/**
	 * @param lastName The lastName to set.
	 */
	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	/**
	 * @return Returns the lastName.
	 */
	public String getLastName() {
		return lastName;
	}

	/**
	 * @param firstName The firstName to set.
	 */
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	/**
	 * @return Returns the firstName.
	 */
	public String getFirstName() {
		return firstName;
	}

	/**
	 * @param middle The middle to set.
	 */
	public void setMiddle(String middle) {
		this.middle = middle;
	}

	/**
	 * @return Returns the middle.
	 */
	public String getMiddle() {
		return middle;
	}

	/**
	 * @param affix The affix to set.
	 */
	public void setAffix(String affix) {
		this.affix = affix;
	}

	/**
	 * @return Returns the affix.
	 */
	public String getAffix() {
		return affix;
	}

	/**
	 * @param birthDate The birthDate to set.
	 */
	public void setBirthDate(StandardCalendar birthDate) {
		this.birthDate = birthDate;
	}

	/**
	 * @return Returns the birthDate.
	 */
	public StandardCalendar getBirthDate() {
		return birthDate;
	}

	/**
	 * @param sexCode The sexCode to set.
	 */
	public void setSexCode(String sexCode) {
		this.sexCode = sexCode;
	}

	/**
	 * @return Returns the sexCode.
	 */
	public String getSexCode() {
		return sexCode;
	}

	/**
	 * @param raceCode The raceCode to set.
	 */
	public void setRaceCode(String raceCode) {
		this.raceCode = raceCode;
	}

	/**
	 * @return Returns the raceCode.
	 */
	public String getRaceCode() {
		return raceCode;
	}

	/**
	 * @param SID The SID to set.
	 */
	public void setSID(String SID) {
		this.SID = SID;
	}

	/**
	 * @return Returns the SID.
	 */
	public String getSID() {
		return SID;
	}

	/**
	 * @param FBI The FBI to set.
	 */
	public void setFBI(String FBI) {
		this.FBI = FBI;
	}

	/**
	 * @return Returns the FBI.
	 */
	public String getFBI() {
		return FBI;
	}

	/**
	 * @param CID The CID to set.
	 */
	public void setCID(String CID) {
		this.CID = CID;
	}

	/**
	 * @return Returns the CID.
	 */
	public String getCID() {
		return CID;
	}

	/**
	 * @param countyCode The countyCode to set.
	 */
	public void setCountyCode(String countyCode) {
		this.countyCode = countyCode;
	}

	/**
	 * @return Returns the countyCode.
	 */
	public String getCountyCode() {
		return countyCode;
	}

	/**
	 * @param ssNumber The ssNumber to set.
	 */
	public void setSsNumber(String ssNumber) {
		this.ssNumber = ssNumber;
	}

	/**
	 * @return Returns the ssNumber.
	 */
	public String getSsNumber() {
		return ssNumber;
	}

	/**
	 * @param maritalStatus The maritalStatus to set.
	 */
	public void setMaritalStatus(String maritalStatus) {
		this.maritalStatus = maritalStatus;
	}

	/**
	 * @return Returns the maritalStatus.
	 */
	public String getMaritalStatus() {
		return maritalStatus;
	}

	/**
	 * @param admitType The admitType to set.
	 */
	public void setAdmitType(String admitType) {
		this.admitType = admitType;
	}

	/**
	 * @return Returns the admitType.
	 */
	public String getAdmitType() {
		return admitType;
	}

	/**
	 * @param ethnicityCode The ethnicityCode to set.
	 */
	public void setEthnicityCode(String ethnicityCode) {
		this.ethnicityCode = ethnicityCode;
	}

	/**
	 * @return Returns the ethnicityCode.
	 */
	public String getEthnicityCode() {
		return ethnicityCode;
	}

	/**
	 * @param INS The INS to set.
	 */
	public void setINS(String INS) {
		this.INS = INS;
	}

	/**
	 * @return Returns the INS.
	 */
	public String getINS() {
		return INS;
	}

	/**
	 * @param height The height to set.
	 */
	public void setHeight(String height) {
		this.height = height;
	}

	/**
	 * @return Returns the height.
	 */
	public String getHeight() {
		return height;
	}

	/**
	 * @param weight The weight to set.
	 */
	public void setWeight(Integer weight) {
		this.weight = weight;
	}

	/**
	 * @return Returns the weight.
	 */
	public Integer getWeight() {
		return weight;
	}

	/**
	 * @param eyeColorCode The eyeColorCode to set.
	 */
	public void setEyeColorCode(String eyeColorCode) {
		this.eyeColorCode = eyeColorCode;
	}

	/**
	 * @return Returns the eyeColorCode.
	 */
	public String getEyeColorCode() {
		return eyeColorCode;
	}

	/**
	 * @param hairColorCode The hairColorCode to set.
	 */
	public void setHairColorCode(String hairColorCode) {
		this.hairColorCode = hairColorCode;
	}

	/**
	 * @return Returns the hairColorCode.
	 */
	public String getHairColorCode() {
		return hairColorCode;
	}

	/**
	 * @param buildCode The buildCode to set.
	 */
	public void setBuildCode(String buildCode) {
		this.buildCode = buildCode;
	}

	/**
	 * @return Returns the buildCode.
	 */
	public String getBuildCode() {
		return buildCode;
	}

	/**
	 * @param complexion The complexion to set.
	 */
	public void setComplexion(String complexion) {
		this.complexion = complexion;
	}

	/**
	 * @return Returns the complexion.
	 */
	public String getComplexion() {
		return complexion;
	}

	/**
	 * @param addr1 The addr1 to set.
	 */
	public void setAddr1(String addr1) {
		this.addr1 = addr1;
	}

	/**
	 * @return Returns the addr1.
	 */
	public String getAddr1() {
		return addr1;
	}

	/**
	 * @param addr2 The addr2 to set.
	 */
	public void setAddr2(String addr2) {
		this.addr2 = addr2;
	}

	/**
	 * @return Returns the addr2.
	 */
	public String getAddr2() {
		return addr2;
	}

	/**
	 * @param city The city to set.
	 */
	public void setCity(String city) {
		this.city = city;
	}

	/**
	 * @return Returns the city.
	 */
	public String getCity() {
		return city;
	}

	/**
	 * @param state The state to set.
	 */
	public void setState(String state) {
		this.state = state;
	}

	/**
	 * @return Returns the state.
	 */
	public String getState() {
		return state;
	}

	/**
	 * @param zip The zip to set.
	 */
	public void setZip(String zip) {
		this.zip = zip;
	}

	/**
	 * @return Returns the zip.
	 */
	public String getZip() {
		return zip;
	}

	/**
	 * @param phone The phone to set.
	 */
	public void setPhone(String phone) {
		this.phone = phone;
	}

	/**
	 * @return Returns the phone.
	 */
	public String getPhone() {
		return phone;
	}

	/**
	 * @param reportDate The reportDate to set.
	 */
	public void setReportDate(StandardCalendar reportDate) {
		this.reportDate = reportDate;
	}

	/**
	 * @return Returns the reportDate.
	 */
	public StandardCalendar getReportDate() {
		return reportDate;
	}

	/**
	 * @param jlocat The jlocat to set.
	 */
	public void setJlocat(String jlocat) {
		this.jlocat = jlocat;
	}

	/**
	 * @return Returns the jlocat.
	 */
	public String getJlocat() {
		return jlocat;
	}

	/**
	 * @param tOfficer The tOfficer to set.
	 */
	public void setTOfficer(String tOfficer) {
		this.tOfficer = tOfficer;
	}

	/**
	 * @return Returns the tOfficer.
	 */
	public String getTOfficer() {
		return tOfficer;
	}


	/**
	 * @param tOfficerId The tOfficerId to set.
	 */
	public void setTOfficerId(String tOfficerId) {
		this.tOfficerId = tOfficerId;
	}

	/**
	 * @return Returns the tOfficerId.
	 */
	public String getTOfficerId() {
		return tOfficerId;
	}
}
