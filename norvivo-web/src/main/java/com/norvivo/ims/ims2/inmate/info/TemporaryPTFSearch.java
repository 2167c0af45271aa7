/*
 * Holds the criteria for a query of temporary PTF transactions: booking id, sequence, transaction
 * date, batch, verified status, facility, reference number and transaction code. Each field has a
 * plain getter and setter, with no defaults, trimming or validation.
 */
package com.norvivo.ims.ims2.inmate.info;

import com.norvivo.core.common.info.CoreSearchInfo;
import com.norvivo.core.common.util.StandardCalendar;

public class TemporaryPTFSearch extends CoreSearchInfo {

	/**
	 * Typed Long here, while TemporaryPTFInfo keeps sysId as an Integer, so values passed between
	 * the two need converting.
	 */
	private Long sysId;
	private Integer tptfSequence;
	private StandardCalendar transactionDate;
	private Long batchNumber;
	private String verifiedStatus;
	
	/**
	 * Every criterion stays null until it is set; this class does not decide how null criteria are
	 * treated.
	 */
	private String facilityCode;
	private String referenceNumber;
	private String transactionCode;

	public void setSysId(Long sysId) {
		this.sysId = sysId;
	}
	
	public Long getSysId() {
		return this.sysId;
	}
	
	public void setTptfSequence(Integer tptfSequence) {
		this.tptfSequence = tptfSequence;
	}

	public Integer getTptfSequence() {
		return this.tptfSequence;
	}

	public void setTransactionDate(StandardCalendar transactionDate) {
		this.transactionDate = transactionDate;
	}

	public StandardCalendar getTransactionDate() {
		return this.transactionDate;
	}

	public void setBatchNumber(Long batchNumber) {
		this.batchNumber = batchNumber;
	}

	public Long getBatchNumber() {
		return this.batchNumber;
	}

	public void setVerifiedStatus(String verifiedStatus) {
		this.verifiedStatus = verifiedStatus;
	}

	public String getVerifiedStatus() {
		return this.verifiedStatus;
	}

	public void setFacilityCode(String facilityCode) {
		this.facilityCode = facilityCode;
	}

	public String getFacilityCode() {
		return this.facilityCode;
	}
  
	public void setReferenceNumber(String referenceNumber) {
		this.referenceNumber = referenceNumber;
	}

	public String getReferenceNumber() {
		return this.referenceNumber;
	}
	
	public void setTransactionCode(String transactionCode) {
		this.transactionCode = transactionCode;
	}
	
	public String getTransactionCode() {
		return this.transactionCode;
	}
  
}
