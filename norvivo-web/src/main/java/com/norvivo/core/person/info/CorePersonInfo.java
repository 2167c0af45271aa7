/*
 * Adds person detail to the party record: names, gender, birth date, SSN, physical description,
 * images, and lookup lists used to fill choice fields. Name, gender, birth date and SSN setters
 * register each change with the inherited change record before assigning, while the other setters
 * just assign. Convenience accessors find or create a typed home phone, home address or driver's
 * license entry in the inherited lists. The lookup lists are built lazily, once per instance.
 * Equality is by party id alone.
 */
package com.norvivo.core.person.info;

import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.image.Image;
import com.norvivo.core.lookup.info.LookUp;
import com.norvivo.core.party.info.CorePartyAddressInfo;
import com.norvivo.core.party.info.CorePartyAltIdInfo;
import com.norvivo.core.party.info.CorePartyInfo;
import com.norvivo.core.party.info.CorePartyTelecomInfo;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * 
 * Detailed Person data.
 * NOTE: This class extends the party data (CorePartyInfo)
 */
public class CorePersonInfo extends CorePartyInfo {

	private String namePrefix;
	private String firstName;
	private String middleName;
	private String lastName;
	private String nameSuffix;
	private String profTitle;
	private String gender;
	private StandardCalendar birthDate;
	private String ssn;
	private String heightFeet;
	private String heightInches;
	private Integer weight;
	private String hairColorDesc;
	private String eyeColorDesc;
	private Image photograph;
	private Image signature;

	private ArrayList hairColorDescList;
	private ArrayList eyeColorDescList;
	private ArrayList genderList;

	/**
	 * Returns the fully qualified class name, a fixed key that is the same for every instance.
	 */
	public static String getSessionKey() {
		return CorePersonInfo.class.getName();
	}

	/* GET/SET METHODS */
	public void setNamePrefix(java.lang.String namePrefix) {
		// registerChange receives the current field value as the old value, so it must be called
		// before the field is overwritten.
		this.registerChange("namePrefix", this.namePrefix, namePrefix);
		this.namePrefix = namePrefix;
	}

	public String getNamePrefix() {
		return namePrefix;
	}

	public void setFirstName(java.lang.String firstName) {
		this.registerChange("firstName", this.firstName, firstName);
		this.firstName = firstName;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setMiddleName(java.lang.String middleName) {
		this.registerChange("middleName", this.middleName, middleName);
		this.middleName = middleName;
	}

	public String getMiddleName() {
		return middleName;
	}

	public void setLastName(java.lang.String lastName) {
		this.registerChange("lastName", this.lastName, lastName);
		this.lastName = lastName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setNameSuffix(java.lang.String nameSuffix) {
		this.registerChange("nameSuffix", this.nameSuffix, nameSuffix);
		this.nameSuffix = nameSuffix;
	}

	public String getNameSuffix() {
		return nameSuffix;
	}

	public void setProfTitle(java.lang.String profTitle) {
		this.registerChange("profTitle", this.profTitle, profTitle);
		this.profTitle = profTitle;
	}

	public String getProfTitle() {
		return profTitle;
	}

	public void setGender(java.lang.String gender) {
		this.registerChange("gender", this.gender, gender);
		this.gender = gender;
	}

	public String getGender() {
		return gender;
	}

	public void setBirthDate(StandardCalendar birthDate) {
		this.registerChange("birthDate", this.birthDate, birthDate);
		this.birthDate = birthDate;
	}

	public StandardCalendar getBirthDate() {
		return birthDate;
	}

	public void setSSN(java.lang.String SSN) {
		// Registered under the name SSN, not the field name ssn.
		this.registerChange("SSN", this.ssn, SSN);
		this.ssn = SSN;
	}

	public String getSSN() {
		return ssn;
	}
	/*
	 * Concatenates lastname, firstname and middlename as "last, first middle"
	 */
	public String toString() {
		// StringBuffer appends null names as the text null; for example, last L, first F and no
		// middle name give "L, F null".
		StringBuffer buf = new StringBuffer();
		buf.append(getLastName());
		buf.append(", ");
		buf.append(getFirstName());
		buf.append(" ");
		buf.append(getMiddleName());

		return buf.toString();
	}

	/*
	 * Concatenates lastname, suffix, firstname and middlename, skipping blank suffix and middlename
	 */
	public String getFullName() {
		StringBuffer sb = new StringBuffer();
		// Each part is trimmed, and suffix and middle name are added only when not blank. Example:
		// last " L ", suffix "S", first "F", middle "  " gives "L S, F".
		sb.append(StringUtils.trimToEmpty(getLastName()));
		if (StringUtils.trimToNull(getNameSuffix()) != null) {
			sb.append(" ");
			sb.append(StringUtils.trimToEmpty(getNameSuffix()));
		}
		sb.append(", ");
		sb.append(StringUtils.trimToEmpty(getFirstName()));
		if (StringUtils.trimToNull(getMiddleName()) != null) {
			sb.append(" ");
			sb.append(StringUtils.trimToEmpty(getMiddleName()));
		}
		return sb.toString();
	}

	public boolean equals(Object other) {
		if (other == null) return false;
		// Passes when other is of this object's runtime class or a subclass; super.getClass()
		// returns the same runtime class as getClass().
		if (!super.getClass().isAssignableFrom(other.getClass())) return false;

		CorePersonInfo otherInfo = (CorePersonInfo) other;
		boolean isEqual = true;

		// Only party id is compared: two persons with null ids are equal, and all other fields are
		// ignored.
		isEqual &= (this.getPartyId() == null ? otherInfo.getPartyId() == null : this.getPartyId().equals(otherInfo.getPartyId()));

		return isEqual;

	}

	public void setPhotograph(Image photograph) {
		// Photograph, signature, hair and eye color, height and weight setters do not register
		// changes.
		this.photograph = photograph;
	}

	public Image getPhotograph() {
		return photograph;
	}

	public void setSignature(Image signature) {
		this.signature = signature;
	}

	public Image getSignature() {
		return signature;
	}

	public String getHeightDesc() {
		StringBuffer hgtDesc = new StringBuffer();
		// Inches are shown only when feet are present. Feet "5" and inches "10" give 5' 10", while
		// blank feet give an empty string even if inches are set.
		if (StringUtils.isNotBlank(this.getHeightFeet())) {
			hgtDesc.append(this.getHeightFeet());
			hgtDesc.append("' ");
			if (StringUtils.isNotBlank(this.getHeightInches())) {
				hgtDesc.append(this.getHeightInches());
				hgtDesc.append("\"");
			}
		}
		return hgtDesc.toString();
	}

	public void setHairColorDesc(String hairColorDesc) {
		this.hairColorDesc = hairColorDesc;
	}

	public String getHairColorDesc() {
		return hairColorDesc;
	}

	public void setEyeColorDesc(String eyeColorDesc) {
		this.eyeColorDesc = eyeColorDesc;
	}

	public String getEyeColorDesc() {
		return eyeColorDesc;
	}

	/* Get or create home phone */
	public CorePartyTelecomInfo getHomePhone() {
		// When no "PerHomePhone1" entry exists, calling this getter adds one to the telecom list,
		// so repeated calls return the same entry and reading it can change the list.
		CorePartyTelecomInfo returnInfo = this.getTelecomList().findByTelecomTypeDesc(
			"PerHomePhone1");
		if (returnInfo == null) {
			returnInfo = new CorePartyTelecomInfo();
			returnInfo.setTelecomTypeDesc("PerHomePhone1");
			this.getTelecomList().add(returnInfo);
		}
		return returnInfo;
	} // end: getHomePhone - method

	/* Replace or add home phone */
	public void setHomePhone(CorePartyTelecomInfo phone) {
		if (phone != null) {
			// indexOf relies on the telecom entry's equals to choose between replacing in place
			// and appending. A null phone is ignored, and the type is not set here.
			int i = this.getTelecomList().indexOf(phone);
			if (i >= 0) {
				this.getTelecomList().set(i, phone);
			} else {
				this.getTelecomList().add(phone);
			}
		}
	} // end: setHomePhone - method

	/* Get or create home addresss */
	public CorePartyAddressInfo getHomeAddress() {
		// Same find-or-create rule as getHomePhone, with type "PerHome" in the address list.
		CorePartyAddressInfo returnInfo = this.getAddressList().findByAddressTypeDesc(
			"PerHome");
		if (returnInfo == null) {
			returnInfo = new CorePartyAddressInfo();
			returnInfo.setAddressTypeDesc("PerHome");
			this.getAddressList().add(returnInfo);
		}
		return returnInfo;
	} // end: getHomeAddress - method
	
	/* Replace or add home addresss */
	public void setHomeAddress(CorePartyAddressInfo addr) {
		if (addr != null) {
			// Replaces or appends by equals, as in setHomePhone; null is ignored.
			int i = this.getAddressList().indexOf(addr);
			if (i >= 0) {
				this.getAddressList().set(i, addr);
			} else {
				this.getAddressList().add(addr);
			}
		}
	} // end: setHomeAddress - method
	
	/* Get or create a driver's license */
	public CorePartyAltIdInfo getDriverLicenseId() {
		// Finds or creates the entry in the alternate id list by the PERSON_DL type.
		CorePartyAltIdInfo returnInfo = this.getAltIdList().findByAltIdTypeDesc(CorePartyAltIdInfo.PERSON_DL);
		if (returnInfo == null) {
			returnInfo = new CorePartyAltIdInfo();
			returnInfo.setAltIdTypeDesc(CorePartyAltIdInfo.PERSON_DL);
			this.getAltIdList().add(returnInfo);
		}
		return returnInfo;
	} // end: getDriverLicenseId
	
	/* Replace or add a driver's license */ 
	public void setDriverLicenseId(CorePartyAltIdInfo info) {
		if (info != null) {
			// Replaces or appends by equals; null is ignored.
			int i = this.getAltIdList().indexOf(info);
			if (i >= 0) {
				this.getAltIdList().set(i, info);
			} else {
				this.getAltIdList().add(info);
			}
		}
	} // end: setDriverLicenseId
	
	public void setHeightFeet(String heightFeet) {
		this.heightFeet = heightFeet;
	}

	public String getHeightFeet() {
		return this.heightFeet;
	}

	public void setHeightInches(String heightInches) {
		this.heightInches = heightInches;
	}

	public String getHeightInches() {
		return this.heightInches;
	}

	/**
	 * Weight is numeric, while height feet and inches are stored as text.
	 */
	public void setWeight(Integer weight) {
		this.weight = weight;
	}

	public Integer getWeight() {
		return this.weight;
	}

	public ArrayList getHairColorDescList() {
		// Built on first call and kept for the life of this object. The first entry has an empty
		// code and text so that a choice can be left blank.
		if (this.hairColorDescList == null) {
			this.hairColorDescList = new ArrayList();
			this.hairColorDescList.add(new LookUp("", ""));
			this.hairColorDescList.add(new LookUp("BLK", "BLACK"));
			this.hairColorDescList.add(new LookUp("BLN", "BLOND OR STRAWBERRY"));
			this.hairColorDescList.add(new LookUp("BLU", "BLUE"));
			this.hairColorDescList.add(new LookUp("BRO", "BROWN"));
			this.hairColorDescList.add(new LookUp("GRN", "GREEN"));
			this.hairColorDescList.add(new LookUp("GRY", "GRAY OR PARTIALLY GRAY"));
			this.hairColorDescList.add(new LookUp("ONG", "ORANGE"));
			this.hairColorDescList.add(new LookUp("PLE", "PURPLE"));
			this.hairColorDescList.add(new LookUp("PNK", "PINK"));
			this.hairColorDescList.add(new LookUp("RED", "RED OR AUBURN"));
			this.hairColorDescList.add(new LookUp("SDY", "SANDY"));
			this.hairColorDescList.add(new LookUp("WHI", "WHITE"));
			this.hairColorDescList.add(new LookUp("XXX", "UNKNOWN OR BALD"));
		}
		return this.hairColorDescList;
	}

	public ArrayList getEyeColorDescList() {
		// Same lazy build as the hair list, with a blank first entry.
		if (this.eyeColorDescList == null) {
			this.eyeColorDescList = new ArrayList();
			this.eyeColorDescList.add(new LookUp("", ""));
			this.eyeColorDescList.add(new LookUp("BLK", "BLACK"));
			this.eyeColorDescList.add(new LookUp("BLU", "BLUE"));
			this.eyeColorDescList.add(new LookUp("BRO", "BROWN"));
			this.eyeColorDescList.add(new LookUp("GRN", "GREEN"));
			this.eyeColorDescList.add(new LookUp("GRY", "GRAY"));
			this.eyeColorDescList.add(new LookUp("HAZ", "HAZEL"));
			this.eyeColorDescList.add(new LookUp("MAR", "MAROON"));
			this.eyeColorDescList.add(new LookUp("MUL", "MULTICOLORED"));
			this.eyeColorDescList.add(new LookUp("PNK", "PINK"));
			this.eyeColorDescList.add(new LookUp("XXX", "UNKNOWN"));
		}
		return this.eyeColorDescList;
	}

	public ArrayList getGenderList() {
		// Lazy build with a blank first entry followed by the two codes.
		if (this.genderList == null) {
			this.genderList = new ArrayList();
			this.genderList.add(new LookUp("", ""));
			this.genderList.add(new LookUp("F", "Female"));
			this.genderList.add(new LookUp("M", "Male"));
		}
		return this.genderList;
	}
}
