package com.norvivo.ims.ims2.inmate.info.prebook;

import com.norvivo.core.common.util.StandardCalendar;

/**
 * Has the same fields and accessors as PreBookChargeInfo but does not extend CoreInfo, so it
 * cannot be put into a PreBookChargeList, whose add rejects it.
 */
public class PreBookChargeSearch {
	
	private Integer preBookChargeId;
	private Integer preBookId;
	private String caseNumber;
	private String chargeCode;
	private StandardCalendar offenseDate;
	private String committingAuthority;
	private String disposition;
	private StandardCalendar hearingDate;
	private String OTN;
	private StandardCalendar arrestDate;
	/**
	 * Uses the same warrentNumber spelling as PreBookChargeInfo, so code that copies between the
	 * two classes sees matching property names.
	 */
	private String warrentNumber;
	private String jurisdictionCode;
	private String arrestingAency;
	private PreBookChargeExtInfo preBookChargeExtInfo;

	/**
	 * @param preBookChargeId The preBookChargeId to set.
	 */
	public void setPreBookChargeId(Integer preBookChargeId) {
		this.preBookChargeId = preBookChargeId;
	}

	/**
	 * @return Returns the preBookChargeId.
	 */
	public Integer getPreBookChargeId() {
		return preBookChargeId;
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
	 * @param caseNumber The caseNumber to set.
	 */
	public void setCaseNumber(String caseNumber) {
		this.caseNumber = caseNumber;
	}

	/**
	 * @return Returns the caseNumber.
	 */
	public String getCaseNumber() {
		return caseNumber;
	}

	/**
	 * @param chargeCode The chargeCode to set.
	 */
	public void setChargeCode(String chargeCode) {
		this.chargeCode = chargeCode;
	}

	/**
	 * @return Returns the chargeCode.
	 */
	public String getChargeCode() {
		return chargeCode;
	}

	/**
	 * @param offenseDate The offenseDate to set.
	 */
	public void setOffenseDate(StandardCalendar offenseDate) {
		this.offenseDate = offenseDate;
	}

	/**
	 * @return Returns the offenseDate.
	 */
	public StandardCalendar getOffenseDate() {
		return offenseDate;
	}

	/**
	 * @param committingAuthority The committingAuthority to set.
	 */
	public void setCommittingAuthority(String committingAuthority) {
		this.committingAuthority = committingAuthority;
	}

	/**
	 * @return Returns the committingAuthority.
	 */
	public String getCommittingAuthority() {
		return committingAuthority;
	}

	/**
	 * @param disposition The disposition to set.
	 */
	public void setDisposition(String disposition) {
		this.disposition = disposition;
	}

	/**
	 * @return Returns the disposition.
	 */
	public String getDisposition() {
		return disposition;
	}

	/**
	 * @param hearingDate The hearingDate to set.
	 */
	public void setHearingDate(StandardCalendar hearingDate) {
		this.hearingDate = hearingDate;
	}

	/**
	 * @return Returns the hearingDate.
	 */
	public StandardCalendar getHearingDate() {
		return hearingDate;
	}

	/**
	 * @param OTN The OTN to set.
	 */
	public void setOTN(String OTN) {
		this.OTN = OTN;
	}

	/**
	 * @return Returns the OTN.
	 */
	public String getOTN() {
		return OTN;
	}

	/**
	 * @param arrestDate the arrestDate to set.
	 */
	public void setArrestDate(StandardCalendar arrestDate) {
		this.arrestDate = arrestDate;
	}

	/**
	 * @return Returns the arrestDate.
	 */
	public StandardCalendar getArrestDate() {
		return arrestDate;
	}

	/**
	 * @param warrentNumber the warrentNumber to set.
	 */
	public void setWarrentNumber(String warrentNumber) {
		this.warrentNumber = warrentNumber;
	}

	/**
	 * @return Returns the warrentNumber.
	 */
	public String getWarrentNumber() {
		return warrentNumber;
	}

	/**
	 * @param jurisdictionCode the jurisdictionCode to set.
	 */
	public void setJurisdictionCode(String jurisdictionCode) {
		this.jurisdictionCode = jurisdictionCode;
	}

	/**
	 * @return Returns the jurisdictionCode.
	 */
	public String getJurisdictionCode() {
		return jurisdictionCode;
	}

	/**
	 * @param arrestingAency the arrestingAency to set.
	 */
	public void setArrestingAency(String arrestingAency) {
		this.arrestingAency = arrestingAency;
	}

	/**
	 * @return Returns the arrestingAency.
	 */
	public String getArrestingAency() {
		return arrestingAency;
	}

	/**
	 * @param preBookChargeExtInfo PreBookChargeExtInfoObject
	 */
	public void setPreBookChargeExtInfo(PreBookChargeExtInfo preBookChargeExtInfo) {
		this.preBookChargeExtInfo = preBookChargeExtInfo;
	}

	/**
	 * @return Returns the preBookChargeExtInfo.
	 */
	public PreBookChargeExtInfo getPreBookChargeExtInfo() {
		return preBookChargeExtInfo;
	}

}
