package com.norvivo.ims.ims2.inmate.info.property;

import com.norvivo.core.common.util.StandardCalendar;

/**
 * Record of one clothing item issued to an inmate, with issue and return dates and condition.
 */
public class InmateClothing {
	// system id 
	public Integer sysId;

	/**
	 * Nothing here requires returnDate to follow issueDate, or issueDate to be set before
	 * returnDate.
	 */
	private StandardCalendar returnDate;
	private StandardCalendar issueDate;
	private String issueCondition;
	private String returnCondition;
	private String itemDescription;
	
	private Integer clothingId;

	/**
	 * Integer rather than int, so quantity may be null when unset; no range is checked.
	 */
	private Integer quantity;



	/**
	 * @param pRetDate The return date to set.
	 */
	public void setReturnDate(final StandardCalendar pRetDate) {
		// Stores the caller's calendar by reference.
		this.returnDate = pRetDate;
	}

	/**
	 * @return Returns the return date.
	 */
	public StandardCalendar getReturnDate() {
		return this.returnDate;
	}

	/**
	 * @param pIssueDate The IssueDate to set.
	 */
	public void setIssueDate(final StandardCalendar pIssueDate) {
		this.issueDate = pIssueDate;
	}

	/**
	 * @return Returns the IssueDate.
	 */
	public StandardCalendar getIssueDate() {
		return this.issueDate;
	}

	/**
	 * @param pIssueCondition The IssueCondition to set.
	 */
	public void setIssueCondition(final String pIssueCondition) {
		this.issueCondition = pIssueCondition;
	}

	/**
	 * @return Returns the IssueCondition.
	 */
	public String getIssueCondition() {
		return this.issueCondition;
	}

	/**
	 * @param pReturnCondition The ReturnCondition to set.
	 */
	public void setReturnCondition(final String pReturnCondition) {
		this.returnCondition = pReturnCondition;
	}

	/**
	 * @return Returns the ReturnCondition.
	 */
	public String getReturnCondition() {
		return this.returnCondition;
	}
	
	/**
	 * @param pItemDescription The Item Description to set.
	 */
	public void setItemDescription(final String pItemDescription) {
		this.itemDescription = pItemDescription;
	}

	/**
	 * @return Returns the Item Description.
	 */
	public String getItemDescription() {
		return this.itemDescription;
	}
	
	
	/**
	 * @param pSysId The SysId to set.
	 */
	public void setSysId(final Integer pSysId) {
		this.sysId = pSysId;
	}

	/**
	 * @return Returns the SysId.
	 */
	public Integer getSysId() {
		return this.sysId;
	}
	
	/**
	 * @param pQuantity The quantity to set.
	 */
	public void setQuantity(final Integer pQuantity) {
		this.quantity = pQuantity;
	}

	/**
	 * @return Returns the quantity.
	 */
	public Integer getQuantity() {
		return this.quantity;
	}	

	/**
	 * @param pClothingId The clothingId to set.
	 */
	public void setClothingId(final Integer pClothingId) {
		this.clothingId = pClothingId;
	}
	
	/**
	 * @return Returns the clothingId.
	 */
	public Integer getClothingId() {
		return this.clothingId;
	}
}
