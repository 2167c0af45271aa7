/*
 * Holds one booking record as a bean whose fields are filled through setters, and turns some of
 * them into status codes and display text. Many text setters pass input through
 * StringUtils.trimToNull, so blank input is stored as null, while the others store the value
 * unchanged. getStatus works out the release state from which of releasedDate and tempReleasedDate
 * are set, and both getStatusDescription and getReleaseDisplay build their text from that state.
 * getSuggestString and getFullName build display strings from the name and id fields and leave out
 * blank parts. Derived values are computed on each call, so they always reflect the most recent
 * setter calls.
 */
package com.norvivo.ims.ims2.inmate.info.booking;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.util.StandardCalendar;

import org.apache.commons.lang.StringUtils;

/**
 * Every field starts null and is changed only through its setter. The three int constants are the
 * only values getStatus returns.
 */
public class BookingInfo extends CoreInfo {
    private Integer bookingId;
    private String pinId;
    private String lastName;
    private String firstName;
    private String middle;
    private String affix;
    private String sid;
    private String fbi;
    private String customerId;
    private String agencyId;
    private String agencyName;
    private StandardCalendar birthDate;
    private String sexCode;
    private String raceCode;
    private String maritalStatus;
    private String admissionType;
    private String countyCode;
    private String committingAuthority;
    private String shift;
    private StandardCalendar commitDate;
    private String commitTime;
    private String committingOfficerCode;
    private String transportingOfficerName;
    private String permanentID;
    private String transportingOfficerId;
    private StandardCalendar deathDate;
    private String biometricEnrilled;
    private String docNum;
    private StandardCalendar origCommitDate;
    private String admDocType;
    private String admDocTypeDesc;
    private String jLocat;
    private String resourceId;
    private String rmsKey;
    private StandardCalendar dnsSampleDate;
    private String dnsSampleStatus;
    private String ins;
    private String fSound;
    private String lSound;
    private String ssOff;
    private String ethnicityCode;
    /**
     * Read by getReleaseDisplay as the due-back date shown after a temporary release date.
     */
    private StandardCalendar reldbDate;
    /**
     * Only matters when releasedDate is also set: getStatus treats both dates set as a temporary
     * release, and ignores this date when releasedDate is null.
     */
    private StandardCalendar tempReleasedDate;
    /**
     * Stored and returned as the same array reference, so changes made by a caller to the array
     * are seen through this object.
     */
    private byte[] positiveId;
    private String phone;
    private String ssNumber;
    private String arrestType;
    private String ncicVerified;
    private String notes;
    private String tid;
    private String propNum;
    private String location;
    private StandardCalendar lDate;
    private String lTime;
    private Integer age;
    private Integer imageId;
    /**
     * Whether this is null decides ACTIVE versus released in getStatus, before tempReleasedDate is
     * looked at.
     */
    private StandardCalendar releasedDate;
    private String releasedTime;
    private String releasedAuthority;
    private String releasedAuthorityDesc;
    private String releasedType;
    private String releasingOfficerId;
    private String releasingCust;
    private String releasingShift;
    private String releasingToLocation;
    private String releasedAddr1;
    private String releasedAddr2;
    private String releasedCity;
    private String releasedState;
    private String releasedZip;
    private String classificationDesc;
    /**
     * Release states returned by getStatus and used as the switch labels in getStatusDescription.
     */
    public static final int ACTIVE = 0, TEMP_RELEASED = 1, PERM_RELEASED = 2;

    /**
     * Leaves every field null; callers fill the object through the setters.
     */
    public BookingInfo() {

    }

    public BookingInfo(boolean test) {

    }

    public void setBookingId(Integer bookingId) {
        this.bookingId = bookingId;
    }

    public Integer getBookingId() {
        return bookingId;
    }

    /**
     * trimToNull turns " 123 " into "123" and both "" and "   " into null. Later null checks then
     * treat blank input the same as input that was never set.
     */
    public void setPinId(String pinId) {
        this.pinId = StringUtils.trimToNull(pinId);
    }

    public String getPinId() {
        return pinId;
    }

    public void setLastName(String lastName) {
        this.lastName = StringUtils.trimToNull(lastName);
    }

    public String getLastName() {
        return lastName;
    }

    public void setFirstName(String firstName) {
        this.firstName = StringUtils.trimToNull(firstName);
    }

    public String getFirstName() {
        return firstName;
    }

    public void setMiddle(String middle) {
        this.middle = StringUtils.trimToNull(middle);
    }

    public String getMiddle() {
        return middle;
    }

    public void setAffix(String affix) {
        this.affix = StringUtils.trimToNull(affix);
    }

    public String getAffix() {
        return affix;
    }

    public void setSid(String sid) {
        this.sid = StringUtils.trimToNull(sid);
    }

    public String getSid() {
        return sid;
    }

    public void setFbi(String fbi) {
        this.fbi = StringUtils.trimToNull(fbi);
    }

    public String getFbi() {
        return fbi;
    }

    public void setCustomerId(String cid) {
        this.customerId = StringUtils.trimToNull(cid);
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setAgencyId(String agencyId) {
        this.agencyId = StringUtils.trimToNull(agencyId);
    }

    public String getAgencyId() {
        return agencyId;
    }

    public void setBirthDate(StandardCalendar birthDate) {
        this.birthDate = birthDate;
    }

    public StandardCalendar getBirthDate() {
        return birthDate;
    }

    public void setSexCode(String sexCode) {
        this.sexCode = StringUtils.trimToNull(sexCode);
    }

    public String getSexCode() {
        return sexCode;
    }

    public void setRaceCode(String raceCode) {
        this.raceCode = StringUtils.trimToNull(raceCode);
    }

    public String getRaceCode() {
        return raceCode;
    }

    public void setMaritalStatus(String maritalStatus) {
        this.maritalStatus = StringUtils.trimToNull(maritalStatus);
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    /**
     * Not trimmed, unlike the name and id setters, so a blank or padded value is kept exactly as
     * passed.
     */
    public void setAdmissionType(String admissionType) {
        this.admissionType = admissionType;
    }

    public String getAdmissionType() {
        return admissionType;
    }

    public void setCountyCode(String countyCode) {
        this.countyCode = StringUtils.trimToNull(countyCode);
    }

    public String getCountyCode() {
        return countyCode;
    }

    public void setCommittingAuthority(String committingAuthority) {
        this.committingAuthority = committingAuthority;
    }

    public String getCommittingAuthority() {
        return committingAuthority;
    }

    public void setShift(String shift) {
        this.shift = shift;
    }

    public String getShift() {
        return shift;
    }

    public void setCommitDate(StandardCalendar commitDate) {
        this.commitDate = commitDate;
    }

    public StandardCalendar getCommitDate() {
        return commitDate;
    }

    public void setCommitTime(String commitTime) {
        this.commitTime = commitTime;
    }

    public String getCommitTime() {
        return commitTime;
    }

    public void setCommittingOfficerCode(String committingOfficerCode) {
        this.committingOfficerCode = committingOfficerCode;
    }

    public String getCommittingOfficerCode() {
        return committingOfficerCode;
    }

    public void setTransportingOfficerName(String transportingOfficerName) {
        this.transportingOfficerName = transportingOfficerName;
    }

    public String getTransportingOfficerName() {
        return transportingOfficerName;
    }

    public void setPermanentID(String permanentID) {
        this.permanentID = StringUtils.trimToNull(permanentID);
    }

    public String getPermanentID() {
        return permanentID;
    }

    public void setTransportingOfficerId(String transportingOfficerId) {
        this.transportingOfficerId = transportingOfficerId;
    }

    public String getTransportingOfficerId() {
        return transportingOfficerId;
    }

    public void setDeathDate(StandardCalendar deathDate) {
        this.deathDate = deathDate;
    }

    public StandardCalendar getDeathDate() {
        return deathDate;
    }

    public void setBiometricEnrilled(String biometricEnrilled) {
        this.biometricEnrilled = biometricEnrilled;
    }

    public String getBiometricEnrilled() {
        return biometricEnrilled;
    }

    public void setDocNum(String docNum) {
        this.docNum = StringUtils.trimToNull(docNum);
    }

    public String getDocNum() {
        return docNum;
    }

    public void setOrigCommitDate(StandardCalendar origCommitDate) {
        this.origCommitDate = origCommitDate;
    }

    public StandardCalendar getOrigCommitDate() {
        return origCommitDate;
    }

    public void setAdmDocType(String admDocType) {
        this.admDocType = admDocType;
    }

    public String getAdmDocType() {
        return admDocType;
    }

    /**
     * The trimmed value is what findByFacility in BookingList compares and what getSuggestString
     * prints as the Fac tag.
     */
    public void setJLocat(String jLocat) {
        this.jLocat = StringUtils.trimToNull(jLocat);
    }

    public String getJLocat() {
        return jLocat;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setRmsKey(String rmsKey) {
        this.rmsKey = rmsKey;
    }

    public String getRmsKey() {
        return rmsKey;
    }

    public void setDnsSampleDate(StandardCalendar dnsSampleDate) {
        this.dnsSampleDate = dnsSampleDate;
    }

    public StandardCalendar getDnsSampleDate() {
        return dnsSampleDate;
    }

    public void setDnsSampleStatus(String dnsSampleStatus) {
        this.dnsSampleStatus = dnsSampleStatus;
    }

    public String getDnsSampleStatus() {
        return dnsSampleStatus;
    }

    public void setIns(String ins) {
        this.ins = ins;
    }

    public String getIns() {
        return ins;
    }

    public void setFSound(String fSound) {
        this.fSound = fSound;
    }

    public String getFSound() {
        return fSound;
    }

    public void setLSound(String lSound) {
        this.lSound = lSound;
    }

    public String getLSound() {
        return lSound;
    }

    public void setSsOff(String ssOff) {
        this.ssOff = ssOff;
    }

    public String getSsOff() {
        return ssOff;
    }

    public void setEthnicityCode(String ethnicityCode) {
        this.ethnicityCode = ethnicityCode;
    }

    public String getEthnicityCode() {
        return ethnicityCode;
    }

    public void setReldbDate(StandardCalendar reldbDate) {
        this.reldbDate = reldbDate;
    }

    public StandardCalendar getReldbDate() {
        return reldbDate;
    }

    /**
     * No copy is made; the caller's array is kept as is.
     */
    public void setPositiveId(byte[] positiveId) {
        this.positiveId = positiveId;
    }

    public byte[] getPositiveId() {
        return positiveId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setSsNumber(String ssn) {
        this.ssNumber = StringUtils.trimToNull(ssn);
    }

    public String getSsNumber() {
        return ssNumber;
    }

    public void setArrestType(String arrestType) {
        this.arrestType = arrestType;
    }

    public String getArrestType() {
        return arrestType;
    }

    public void setNcicVerified(String ncicVerified) {
        this.ncicVerified = ncicVerified;
    }

    public String getNcicVerified() {
        return ncicVerified;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getNotes() {
        return notes;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getTid() {
        return tid;
    }

    public void setPropNum(String propNum) {
        this.propNum = propNum;
    }

    public String getPropNum() {
        return propNum;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLocation() {
        return location;
    }

    public void setLDate(StandardCalendar lDate) {
        this.lDate = lDate;
    }

    public StandardCalendar getLDate() {
        return lDate;
    }

    public void setLTime(String lTime) {
        this.lTime = lTime;
    }

    public String getLTime() {
        return lTime;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public Integer getAge() {
        return age;
    }

    public void setImageId(Integer imageId) {
        this.imageId = imageId;
    }

    public Integer getImageId() {
        return imageId;
    }

    /**
     * Setting this to null puts the booking back to ACTIVE whatever tempReleasedDate holds.
     */
    public void setReleasedDate(StandardCalendar releasedDate) {
        this.releasedDate = releasedDate;
    }

    public StandardCalendar getReleasedDate() {
        return this.releasedDate;
    }

    public void setReleasedTime(String releasedTime) {
        this.releasedTime = releasedTime;
    }

    public String getReleasedTime() {
        return releasedTime;
    }

    public void setReleasedAuthority(String releasedAuthority) {
        this.releasedAuthority = releasedAuthority;
    }

    public String getReleasedAuthority() {
        return releasedAuthority;
    }

    public void setReleasedType(String releasedType) {
        this.releasedType = releasedType;
    }

    public String getReleasedType() {
        return releasedType;
    }

    public void setReleasingOfficerId(String releasingOfficerId) {
        this.releasingOfficerId = releasingOfficerId;
    }

    public String getReleasingOfficerId() {
        return releasingOfficerId;
    }

    public void setReleasingCust(String releasingCust) {
        this.releasingCust = releasingCust;
    }

    public String getReleasingCust() {
        return releasingCust;
    }

    public void setReleasingShift(String releasingShift) {
        this.releasingShift = releasingShift;
    }

    public String getReleasingShift() {
        return releasingShift;
    }

    public void setReleasingToLocation(String releasingToLocation) {
        this.releasingToLocation = releasingToLocation;
    }

    public String getReleasingToLocation() {
        return releasingToLocation;
    }

    public void setReleasedAddr1(String releasedAddr) {
        this.releasedAddr1 = releasedAddr;
    }

    public String getReleasedAddr1() {
        return releasedAddr1;
    }

    public void setReleasedAddr2(String releasedAddr) {
        this.releasedAddr2 = releasedAddr;
    }

    public String getReleasedAddr2() {
        return releasedAddr2;
    }

    public void setReleasedCity(String releasedCity) {
        this.releasedCity = releasedCity;
    }

    public String getReleasedCity() {
        return releasedCity;
    }

    public void setReleasedState(String releasedState) {
        this.releasedState = releasedState;
    }

    public String getReleasedState() {
        return releasedState;
    }

    public void setReleasedZip(String releasedZip) {
        this.releasedZip = releasedZip;
    }

    public String getReleasedZip() {
        return releasedZip;
    }

    public void setTempReleasedDate(StandardCalendar tempReleasedDate) {
        this.tempReleasedDate = tempReleasedDate;
    }

    public StandardCalendar getTempReleasedDate() {
        return tempReleasedDate;
    }

    /**
     * Decides the state from two null checks. releasedDate set and tempReleasedDate null gives
     * PERM_RELEASED (2). Both set gives TEMP_RELEASED (1). releasedDate null gives ACTIVE (0),
     * even when tempReleasedDate is set.
     */
    public int getStatus() {
        // Reads each field once into a local, so both branch tests see the same pair of values.
        StandardCalendar releasedDate = this.releasedDate;
        StandardCalendar tempReleasedDate = this.tempReleasedDate;
        if (releasedDate != null && tempReleasedDate == null) {
            return PERM_RELEASED;
        }
        else if (releasedDate != null && tempReleasedDate != null) {
            return TEMP_RELEASED;
        }
        else {
            return ACTIVE;
        }
    }

    /**
     * Maps the getStatus code to a label. getStatus only returns the three constants, so one of
     * the cases always replaces the empty default.
     */
    public String getStatusDescription() {
        int intStatus = getStatus();
        // Would be returned unchanged only for a code the switch does not list.
        String desc = "";
        switch (intStatus) {
            case ACTIVE:
                desc = "Active";
                break;
            case TEMP_RELEASED:
                desc = "Temp Released";
                break;
            case PERM_RELEASED:
                desc = "Perm Released";
                break;
        }
        return desc;
    }

    /**
     * Builds a one-line release summary. It is empty for an ACTIVE booking, and also for a
     * temporary release whose tempReleasedDate fails isValid.
     */
    public String getReleaseDisplay() {
        // Returns before releasedDate is read. Past this point getStatus has shown releasedDate to
        // be non-null.
        if (getStatus() == ACTIVE) {
            return "";
        }

        StringBuffer dispName = new StringBuffer();
        StandardCalendar releasedDate = getReleasedDate();
        // getStatus is called a second time. The result matches the first call as long as nothing
        // changes the fields in between.
        if (getStatus() == PERM_RELEASED) {
            dispName.append("PERM RELEASED: ");
            // releasedDate cannot be null here, because PERM_RELEASED requires it; the date is
            // formatted with the pattern string passed to getDateAsString.
            dispName.append(releasedDate.getDateAsString("mm/dd/yyyy"));
        }
        else {
            // Reached only for TEMP_RELEASED. The output is "TEMP RELEASED: " followed by the
            // formatted date, and " DUE BACK: " plus the reldbDate text is added only when that
            // date is present too.
            StandardCalendar tempReleasedDate = getTempReleasedDate();
            StandardCalendar tempReleasedDueBackDt = getReldbDate();
            // Checks both null and isValid, so a set but invalid date adds no text and the method
            // returns an empty string.
            if (tempReleasedDate != null && tempReleasedDate.isValid()) {
                dispName.append("TEMP RELEASED: ");
                dispName.append(tempReleasedDate.getDateAsString("mm/dd/yyyy"));
                // Only checked once the temp line has been added, so a due-back date never shows
                // without a release date.
                if (tempReleasedDueBackDt != null && tempReleasedDueBackDt.isValid()) {
                    dispName.append(" DUE BACK: ");
                    dispName.append(tempReleasedDueBackDt.getDateAsString("mm/dd/yyyy"));
                }
            }
        }
        return dispName.toString();
    }

    public void setReleasedAuthorityDesc(String releasedAuthorityDesc) {
        this.releasedAuthorityDesc = releasedAuthorityDesc;
    }

    public String getReleasedAuthorityDesc() {
        return releasedAuthorityDesc;
    }

    /**
     * Builds a one-line search label from the names and tagged identifiers. Example: last "A",
     * first "B", no middle, booking id 42, nothing else set, gives "A, B ...[ID=42][SYS=OMS]".
     */
    public String getSuggestString() {
        StringBuffer sb = new StringBuffer();
        //Last, First Middle ...
        sb.append(StringUtils.trimToEmpty(getLastName()));
        sb.append(", ");
        sb.append(StringUtils.trimToEmpty(getFirstName()));
        // The separating space is added only for a non-blank middle name, so "A, B ..." has no
        // double space.
        if (StringUtils.trimToNull(getMiddle()) != null) {
            sb.append(" ");
            sb.append(StringUtils.trimToEmpty(getMiddle()));
        }
        sb.append(" ...");

        //[BDay=xxx][PermId=xxx][CustId=xx][Fac=xx][ID=xx][SYS=xx]
        if (getBirthDate() != null) {
            sb.append("[BDay=");
            sb.append(getBirthDate().getDateAsString());
            sb.append("] ");
        }
        // Tags are left out when the value is null or blank. Values trimmed by their setters can
        // only be null here, not blank.
        if (StringUtils.trimToNull(this.getPermanentID()) != null) {
            sb.append("[PermId=");
            sb.append(this.getPermanentID());
            sb.append("] ");

        }
        if (StringUtils.trimToNull(this.getCustomerId()) != null) {
            sb.append("[CustId=");
            sb.append(this.getCustomerId());
            sb.append("] ");

        }
        if (StringUtils.trimToNull(this.getJLocat()) != null) {
            sb.append("[Fac=");
            sb.append(this.getJLocat());
            sb.append("] ");
        }
        // The booking id is an Integer, so it has only a null check and no blank check.
        if (this.getBookingId() != null) {
            sb.append("[ID=");
            sb.append(this.getBookingId());
            sb.append("]");
        }
        // Added unconditionally, so every label ends with "[SYS=OMS]".
        sb.append("[SYS=OMS");
        sb.append("]");
        return sb.toString();
    }

    /**
     * Joins the names as "Last, First Middle", leaving out blank parts together with their
     * separators. Example: last "A", first "B", no middle gives "A, B " with a trailing space;
     * with every name null it returns "".
     */
    public String getFullName() {
        StringBuffer sb = new StringBuffer();
        // The comma follows the last name only when it is present, so a lone first name "B" gives
        // "B ".
        if (StringUtils.trimToNull(getLastName()) != null) {
            sb.append(StringUtils.trimToNull(getLastName()));
            sb.append(", ");
        }
        if (StringUtils.trimToNull(getFirstName()) != null) {
            sb.append(StringUtils.trimToNull(getFirstName()));
            sb.append(" ");
        }
        // Nothing is appended after the middle name, so a full name ends without a trailing space.
        if (StringUtils.trimToNull(getMiddle()) != null) {
            sb.append(StringUtils.trimToNull(getMiddle()));
        }
        return sb.toString();
    }

    public void setAgencyName(String agencyName) {
        this.agencyName = agencyName;
    }

    public String getAgencyName() {
        return agencyName;
    }

    public void setAdmDocTypeDesc(String admDocTypeDesc) {
        this.admDocTypeDesc = admDocTypeDesc;
    }

    public String getAdmDocTypeDesc() {
        return admDocTypeDesc;
    }

    public void setClassificationDesc(String classificationDesc) {
        this.classificationDesc = classificationDesc;
    }

    public String getClassificationDesc() {
        return classificationDesc;
    }
}
