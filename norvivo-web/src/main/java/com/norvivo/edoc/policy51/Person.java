/*
 * Holds identity and demographic details for one person and builds several display strings from
 * the name and id fields. The first-name, last-name and id setters trim their input and turn blank
 * text into null. The name formatters rely on that by testing for null before appending. Equality
 * and hashing rest only on medicalId, which PersonList.add fills with the smallest unused number
 * when a Person arrives without one.
 */
package com.norvivo.edoc.policy51;

import com.norvivo.core.common.util.StandardCalendar;

import org.apache.commons.lang.StringUtils;

/**
 *
 *          <br><br> <b>Package:</b> com.norvivo.edoc.policy51<br>
 *          <b>Classname:</b> Person<br>
 *
 */
public class Person {
    private Integer systemId;
    /**
     * The single field behind equals and hashCode. PersonList.add assigns it when it is null,
     * using the lowest number not yet held in that list.
     */
    private Integer medicalId;
    private String firstName;
    private String middleName;
    private String lastName;
    private String personType;
    private String personIdNumber;
    private String inmateJurisdiction;
    private String employeeTitle;
    private StandardCalendar dob;
    private String ssn;
    private String sex;
    private String race;
    private String contractAgencyId;
    private String inmateHousingLocation;
    private String admDocTypeDesc;

    /**
     * Reference values for personType. setPersonType stores any string as given and does not check
     * it against these constants.
     */
    public static final String PERSON_TYPE_EMPLOYEE = "Employee";
    public static final String PERSON_TYPE_INMATE = "Inmate";
    public static final String PERSON_TYPE_CIVILIAN = "Civilian";
    
    public Person() {
    }

    /**
     * @param firstName the firstName to set
     */
    public void setFirstName(String firstName) {
        // trimToNull turns " Ann " into "Ann" and an empty or all-space string into null. Since
        // this setter is the only writer, getFirstName never returns blank text.
        this.firstName = StringUtils.trimToNull(firstName);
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
        this.lastName = StringUtils.trimToNull(lastName);
    }

    /**
     * @return the lastName
     */
    public String getLastName() {
        return lastName;
    }

    /**
     * @param personType the personType to set
     */
    public void setPersonType(String personType) {
        this.personType = personType;
    }

    /**
     * @return the personType
     */
    public String getPersonType() {
        return personType;
    }

    /**
     * @param personIdNumber the personIdNumber to set
     */
    public void setPersonIdNumber(String personIdNumber) {
        // Trimmed the same way as the names, so a blank id is stored as null, and the formatters
        // that add the id in parentheses leave it out.
        this.personIdNumber = StringUtils.trimToNull(personIdNumber);
    }

    /**
     * @return the personIdNumber
     */
    public String getPersonIdNumber() {
        return personIdNumber;
    }

    /**
     * @param inmateJurisdiction the inmateJurisdiction to set
     */
    public void setInmateJurisdiction(String inmateJurisdiction) {
        this.inmateJurisdiction = inmateJurisdiction;
    }

    /**
     * @return the inmateJurisdiction
     */
    public String getInmateJurisdiction() {
        return inmateJurisdiction;
    }

    /**
     * @param employeeTitle the employeeTitle to set
     */
    public void setEmployeeTitle(String employeeTitle) {
        this.employeeTitle = employeeTitle;
    }

    /**
     * @return the employeeTitle
     */
    public String getEmployeeTitle() {
        return employeeTitle;
    }

    /**
     * @param race the race to set
     */
    public void setRace(String race) {
        this.race = race;
    }

    /**
     * @return the race
     */
    public String getRace() {
        return race;
    }

    public String toString() {
        return getFullNameAndNumber();
    }
    
    /**
     * Appends every part without null checks, and StringBuffer writes a null String as the text
     * null. A person with id 123, name Ann Lee and no title therefore gives "123 Ann Lee (null)".
     */
    public String getFullNameNumberAndJob() {
        StringBuffer sb = new StringBuffer();
        sb.append(getPersonIdNumber());
        sb.append(" ");
        sb.append(getFirstName());
        sb.append(" ");
        sb.append(getLastName());
        sb.append(" (");
        sb.append(getEmployeeTitle());
        sb.append(")");

        return sb.toString();
    }

    /**
     * Each present part brings its own leading space. Ann, Lee and id 123 give " Ann Lee (123)",
     * and a person with no name and no id gives an empty string. toString returns this same text.
     */
    public String getFullNameAndNumber() {
        StringBuffer sb = new StringBuffer();
        if (firstName != null) {
            sb.append(" ");
            sb.append(getFirstName());
        }
        
        if (lastName != null) {
            sb.append(" ");
            sb.append(getLastName());
        }

        if ((personIdNumber != null) && !personIdNumber.equals("")) {
            sb.append(" (");
            sb.append(getPersonIdNumber());
            sb.append(")");
        }

        return sb.toString();
    }

    /**
     * Puts the first name before the last, with a comma after the first: Ann, middle B and Lee
     * give "Ann, B Lee". With only a last name the result is just "Lee".
     */
    public String getFullName() {
        StringBuffer sb = new StringBuffer();

        if (getFirstName() != null) {
            sb.append(getFirstName());
            sb.append(", ");
        }

        if (getMiddleName() != null) {
            sb.append(getMiddleName());
            sb.append(" ");
        }

        if (getLastName() != null) {
            sb.append(getLastName());
        }

        return sb.toString();
    }

    /**
     * Last name first: Lee, Ann and B give "Lee, Ann B". Without a middle name, the space after
     * the first name stays, giving "Lee, Ann ".
     */
    public String getFullNameLast() {
        StringBuffer sb = new StringBuffer();

        if (getLastName() != null) {
            sb.append(getLastName());
            sb.append(", ");
        }

        if (getFirstName() != null) {
            sb.append(getFirstName());
            sb.append(" ");
        }

        if (getMiddleName() != null) {
            sb.append(getMiddleName());
        }

        return sb.toString();
    }

    /**
     * Same layout as getFullNameLast with the id appended. Lee, Ann, no middle name and id 123
     * give "Lee, Ann  (123)", with two spaces before the parenthesis.
     */
    public String getFullNameLastNumber() {
        StringBuffer sb = new StringBuffer();

        if (getLastName() != null) {
            sb.append(getLastName());
            sb.append(", ");
        }

        if (getFirstName() != null) {
            sb.append(getFirstName());
            sb.append(" ");
        }

        if (getMiddleName() != null) {
            sb.append(getMiddleName());
        }

        if ((personIdNumber != null) && !personIdNumber.equals("")) {
            sb.append(" (");
            sb.append(getPersonIdNumber());
            sb.append(")");
        }

        return sb.toString();
    }

    /**
     * @param dob the dob to set
     */
    public void setDob(StandardCalendar dob) {
        this.dob = dob;
    }

    /**
     * @return the dob
     */
    public StandardCalendar getDob() {
        return dob;
    }

    /**
     * @param ssn the ssn to set
     */
    public void setSsn(String ssn) {
        this.ssn = ssn;
    }

    /**
     * @return the ssn
     */
    public String getSsn() {
        return ssn;
    }

    /**
     * @param sex the sex to set
     */
    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * @return the sex
     */
    public String getSex() {
        return sex;
    }

    /**
     * @param contractAgencyId the contractAgencyId to set
     */
    public void setContractAgencyId(String contractAgencyId) {
        this.contractAgencyId = contractAgencyId;
    }

    /**
     * @return the contractAgencyId
     */
    public String getContractAgencyId() {
        return contractAgencyId;
    }

    /**
     * @param inmateHousingLocation the inmateHousingLocation to set
     */
    public void setInmateHousingLocation(String inmateHousingLocation) {
        this.inmateHousingLocation = inmateHousingLocation;
    }

    /**
     * @return the inmateHousingLocation
     */
    public String getInmateHousingLocation() {
        return inmateHousingLocation;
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
     * @param medicalId the medicalId to set
     */
    public void setMedicalId(Integer medicalId) {
        this.medicalId = medicalId;
    }

    /**
     * @return the medicalId
     */
    public Integer getMedicalId() {
        return medicalId;
    }

    /**
     * Returns false for null or for an object whose class is neither this class nor a subclass,
     * which keeps the cast below from failing. Otherwise it compares only medicalId: persons with
     * different names but the same medicalId are equal, and so are two persons whose medicalId is
     * null.
     */
    public boolean equals(Object other) {
        if (other == null) {
            return false;
        } else if (!getClass().isAssignableFrom(other.getClass())) {
            return false;
        }

        Person otherInfo = (Person) other;
        boolean isEqual = true;
        isEqual &= (getMedicalId() == null) ? (otherInfo.getMedicalId() == null) : getMedicalId().equals(otherInfo.getMedicalId());
        return isEqual;
    }

    /**
     * Based only on medicalId, to match equals.
     */
    public int hashCode() {
        return (getMedicalId() == null) ? 0 : getMedicalId().hashCode();
    }

    /**
     * @param middleName the middleName to set
     */
    public void setMiddleName(String middleName) {
        // Unlike the first and last names, the middle name is stored untrimmed. Blank text is
        // kept, and the formatters append it together with its separator.
        this.middleName = middleName;
    }

    /**
     * @return the middleName
     */
    public String getMiddleName() {
        return middleName;
    }

    public void setAdmDocTypeDesc(String admDocTypeDesc) {
        this.admDocTypeDesc = admDocTypeDesc;
    }

    public String getAdmDocTypeDesc() {
        return admDocTypeDesc;
    }
}
