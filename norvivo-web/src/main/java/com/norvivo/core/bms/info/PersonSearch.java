package com.norvivo.core.bms.info;

import com.norvivo.core.common.info.CoreSearchInfo;

import java.util.ArrayList;

/**
 * This class is used to search for a person based on various search criteria.
 *
 */
public class PersonSearch extends CoreSearchInfo {
    /**
     * Every criterion is null until it is set.
     */
    private String shortEmployeeNbr;
    /**
     * Raw ArrayList, so the element type is not fixed here; the list is stored and returned by
     * reference, not copied.
     */
    private ArrayList shortEmployeeNbrList;
    private String firstName;
    private String lastName;
    private String driverLicenseNbr;
    /**
     * The birth date is held as a String, and this class does not check its format.
     */
    private String birthDate;
    private String BMSID;

    /**
	 * @param shortEmployeeNbr the shortEmployeeNbr to set
	 */
	public void setShortEmployeeNbr(String shortEmployeeNbr) {
		this.shortEmployeeNbr = shortEmployeeNbr;
	}

	/**
	 * @return the shortEmployeeNbr
	 */
	public String getShortEmployeeNbr() {
		return shortEmployeeNbr;
	}

    /**
	 * @param shortEmployeeNbrList the shortEmployeeNbrList to set
	 */
	public void setShortEmployeeNbrList(ArrayList shortEmployeeNbrList) {
		this.shortEmployeeNbrList = shortEmployeeNbrList;
	}

	/**
	 * @return the shortEmployeeNbrList
	 */
	public ArrayList getShortEmployeeNbrList() {
		return shortEmployeeNbrList;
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
     * @param driverLicenseNbr the driverLicenseNbr to set
     */
    public void setDriverLicenseNbr(String driverLicenseNbr) {
        this.driverLicenseNbr = driverLicenseNbr;
    }

    /**
     * @return the driverLicenseNbr
     */
    public String getDriverLicenseNbr() {
        return driverLicenseNbr;
    }

    /**
     * @param birthDate the birthDate to set
     */
    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    /**
     * @return the birthDate
     */
    public String getBirthDate() {
        return birthDate;
    }

	/**
	 * @param bMSID the bMSID to set
	 */
	public void setBMSID(String bMSID) {
		// The parameter differs from the field only in case, so the plain name BMSID refers to the
		// field.
		BMSID = bMSID;
	}

	/**
	 * @return the bMSID
	 */
	public String getBMSID() {
		return BMSID;
	}
}
