package com.norvivo.ims.ims2.inmate.info.property;

import com.norvivo.core.common.util.StandardCalendar;

/**
 * Clothing sizes and details recorded for an inmate, plus the date the inmate signed.
 */
public class IssuedClothing {
	/**
	 * Public, so it can be written directly as well as through setSysId.
	 */
	public Integer sysId;
	private String  pants;
	private String  shirt;
	private String  dress;
	private String  coat;
	private String  shoes;
	private String  committingOfficer;
	private String  underwearSize;
	private StandardCalendar inmateSignatureDate;

	/**
	 * Fills out the object with default values.
	 */
	private void initFields() {
		// Gives every new instance a signature date, so the getter returns non-null until
		// setInmateSignatureDate(null) is called.
		this.inmateSignatureDate = new StandardCalendar();
	}	
	
	/**
	 * @param pSysId The sysId to set.
	 */
	public void setSysId(final Integer pSysId) {
		this.sysId = pSysId;
	}
	
	/**
	 * @return Returns the sysId.
	 */
	public Integer getSysId() {
		return this.sysId;
	}
	
	/**
	 * @param pPants The pants to set.
	 */
	public void setPants(final String pPants) {
		this.pants = pPants;
	}
	
	/**
	 * @return Returns the pants.
	 */
	public String getPants() {
		return this.pants;
	}	
	
	/**
	 * @param pShirt The shirt to set.
	 */
	public void setShirt(final String pShirt) {
		this.shirt = pShirt;
	}
	
	/**
	 * @return Returns the shirt.
	 */
	public String getShirt() {
		return this.shirt;
	}	
	
	/**
	 * @param pDress The dress to set.
	 */
	public void setDress(final String pDress) {
		this.dress = pDress;
	}
	
	/**
	 * @return Returns the dress.
	 */
	public String getDress() {
		return this.dress;
	}	
	
	/**
	 * @param pCoat The coat to set.
	 */
	public void setCoat(final String pCoat) {
		this.coat = pCoat;
	}
	
	/**
	 * @return Returns the coat.
	 */
	public String getCoat() {
		return this.coat;
	}		

	/**
	 * @param pShoes The shoes to set.
	 */
	public void setShoes(final String pShoes) {
		this.shoes = pShoes;
	}
	
	/**
	 * @return Returns the shoes.
	 */
	public String getShoes() {
		return this.shoes;
	}	

	/**
	 * @param pCommittingOfficer The committingOfficer to set.
	 */
	public void setCommittingOfficer(final String pCommittingOfficer) {
		this.committingOfficer = pCommittingOfficer;
	}

	/**
	 * @return Returns the committingOfficer.
	 */
	public String getCommittingOfficer() {
		return this.committingOfficer;
	}

	/**
	 * @param pUnderwearSize The underwearSize to set.
	 */
	public void setUnderwearSize(final String pUnderwearSize) {
		this.underwearSize = pUnderwearSize;
	}

	/**
	 * @return Returns the underwearSize.
	 */
	public String getUnderwearSize() {
		return this.underwearSize;
	}

	/**
	 * @param pInmateSignatureDate The inmateSignatureDate to set.
	 * Sets the date's string format to MM/dd/yyyy
	 */
	public void setInmateSignatureDate(final StandardCalendar pInmateSignatureDate) {
		// A null date is allowed and stored as null; only a non-null one gets its format changed.
		if (pInmateSignatureDate != null) {
			// This changes the caller's calendar object, not a copy, so every other holder of that
			// object also prints MM/dd/yyyy, for example 03/07/2021.
			pInmateSignatureDate.setToStringFormat("MM/dd/yyyy");
		}
		this.inmateSignatureDate = pInmateSignatureDate;
	}

	/**
	 * @return Returns the inmateSignatureDate.
	 */
	public StandardCalendar getInmateSignatureDate() {
		return this.inmateSignatureDate;
	}

	/**
	 * Constructor for IssuedClothing.
	 */
	public IssuedClothing() {
		super();
		// Must run after super() so the default signature date is set before any setter is used.
		initFields();	
	}	
}
