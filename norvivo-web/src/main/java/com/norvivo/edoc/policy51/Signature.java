package com.norvivo.edoc.policy51;

import com.norvivo.core.common.util.StandardCalendar;

/**
 *
 *          <br><br> <b>Package:</b> com.norvivo.edoc.policy51<br>
 *          <b>Classname:</b> Signature<br>

 */
public class Signature {

    private Integer systemId;
    private String firstName;
    private String lastName;
    private String middleName;
    private String loginName;
    private String employeeNumber;
    private String jobTitle;
    private String employerNumber;
    private StandardCalendar signedDateTime;

    public Signature() {
        initialize();
    }

    /**
     * Gives each new signature a calendar by default. That default never receives the display
     * format that setSignedDateTime applies.
     */
    private void initialize() {
        signedDateTime = new StandardCalendar();
    }

    /**
     * @param systemId the systemId to set
     */
    public void setSystemId(Integer systemId) {
        this.systemId = systemId;
    }

    /**
     * @return the systemId
     */
    public Integer getSystemId() {
        return systemId;
    }

    /**
     * @param firstName the firstName to set
     */
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     * @return the firstName
     */
    public String getFirstName() {
        return firstName;
    }

    /**
     * @param lastName the lastName to set
     */
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * @return the lastName
     */
    public String getLastName() {
        return lastName;
    }

    /**
     * @param middleName the middleName to set
     */
    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    /**
     * @return the middleName
     */
    public String getMiddleName() {
        return middleName;
    }

    /**
     * @param loginName the loginName to set
     */
    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    /**
     * @return the loginName
     */
    public String getLoginName() {
        return loginName;
    }

    /**
     * @param employeeNumber the employeeNumber to set
     */
    public void setEmployeeNumber(String employeeNumber) {
        this.employeeNumber = employeeNumber;
    }

    /**
     * @return the employeeNumber
     */
    public String getEmployeeNumber() {
        return employeeNumber;
    }

    /**
     * The format is set on the calendar object that is passed in, so the caller's own calendar
     * also displays as "MM/dd/yyyy HH:mm". A null argument is stored as is.
     */
    public void setSignedDateTime(StandardCalendar signedDateTime) {
        if (signedDateTime != null) {
            signedDateTime.setToStringFormat("MM/dd/yyyy HH:mm");
        }
        this.signedDateTime = signedDateTime;
    }

    /**
     * @return the signedDateTime
     */
    public StandardCalendar getSignedDateTime() {
        return signedDateTime;
    }

    /**
     * First and last names are appended without a null check, so a missing one prints as "null".
     * "John", "Q", "Smith" give "John Q Smith".
     */
    public String getFullName() {
        StringBuffer sb = new StringBuffer();

        sb.append(getFirstName());
        sb.append(" ");
        if (getMiddleName() != null) {
            sb.append(getMiddleName());
            sb.append(" ");
        }
        sb.append(getLastName());
        return sb.toString();
    }

    /**
     * Equality depends only on systemId, which SignatureList.add fills in when it is missing.
     */
    public boolean equals(Object other) {
        if (other == null) {
            return false;
        } else if (!getClass().isAssignableFrom(other.getClass())) {
            return false;
        }

        Signature otherInfo = (Signature) other;
        boolean isEqual = true;
        isEqual &= (getSystemId() == null) ? (otherInfo.getSystemId() == null) : getSystemId().equals(otherInfo.getSystemId());
        return isEqual;
    }

    /**
     * Based only on systemId, to match equals.
     */
    public int hashCode() {
        return (getSystemId() == null) ? 0 : getSystemId().hashCode();
    }

    /**
     * @param jobTitle the jobTitle to set
     */
    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    /**
     * @return the jobTitle
     */
    public String getJobTitle() {
        return jobTitle;
    }

    /**
     * @param employerNumber the employerNumber to set
     */
    public void setEmployerNumber(String employerNumber) {
        this.employerNumber = employerNumber;
    }

    /**
     * @return the employerNumber
     */
    public String getEmployerNumber() {
        return employerNumber;
    }

}
