/*
 * Holds provider-individual search criteria for privileges, liability insurance, peer review and
 * the review-required flags, on top of the CoreSearchInfo base. isSearchCriteria reports whether
 * at least one of its criteria carries a usable value, so a caller can tell an empty search form
 * from a filled one. HSProvIndividualSearchInfo extends that check with its nested searches.
 */
package com.norvivo.hs.provider.info;

import com.norvivo.core.common.info.CoreSearchInfo;
import com.norvivo.core.common.util.StandardCalendar;

/**
 * Provider Individual Search Criteria Generator class.
 */
public class HSProvIndividualSearchAbstractInfo extends CoreSearchInfo {

	private String m_privilegeName;

	private String m_privilegeStatusDesc;

	private String m_liabilityInsPolicyTypeDesc;

	/**
	 * Counts as a criterion only when the calendar is non-null and its isValid() reports true.
	 */
	private StandardCalendar m_liabilityInsAsOfDate;

	private String m_peerReviewTypeDesc;

	private String m_peerReviewResultDesc;

	/**
	 * Unlike HSProvIndividualInfo, where these flags default to "N", here they start null, so an
	 * untouched search sets no flag criterion.
	 */
	private String peerReviewReqFlag;

	private String credReviewReqFlag;

	private String utilizationReviewProviderFlag;

	public HSProvIndividualSearchAbstractInfo(){
		super();
	}

	/**
	 * Tells whether any of the search criteria is set.
	 */
	public Boolean isSearchCriteria(){
		boolean isSearchCriteria = false;
		// A string criterion counts only when it is non-null and not blank after trimming, so "  "
		// is treated as unset. The ORs short-circuit at the first set criterion. Example:
		// privilegeName null and peerReviewReqFlag "Y" gives true without reading the later
		// fields.
		isSearchCriteria = ((getPrivilegeName() != null && getPrivilegeName().trim().length() > 0) ||
							(getPeerReviewReqFlag() != null && getPeerReviewReqFlag().trim().length() > 0) ||
							(getCredReviewReqFlag() != null && getCredReviewReqFlag().trim().length() > 0) ||
							(getPrivilegeStatusDesc() != null && getPrivilegeStatusDesc().trim().length() > 0) ||
				            (getLiabilityInsPolicyTypeDesc() != null && getLiabilityInsPolicyTypeDesc().trim().length() > 0) ||
				            (getLiabilityInsAsOfDate() != null && getLiabilityInsAsOfDate().isValid()) ||
				            (getPeerReviewTypeDesc() != null && getPeerReviewTypeDesc().trim().length() > 0) ||
				            (getPeerReviewResultDesc() != null && getPeerReviewResultDesc().trim().length() > 0));
		// Returned as a Boolean wrapper; callers unwrap it with booleanValue(), as the subclass
		// does.
		return new Boolean(isSearchCriteria);
	}

	public void setPrivilegeName(String newValue){
		 m_privilegeName = newValue;
	}

	public String getPrivilegeName(){
		return m_privilegeName;
	}

	public void setPrivilegeStatusDesc(String newValue){
		 m_privilegeStatusDesc = newValue;
	}

	public String getPrivilegeStatusDesc(){
		return m_privilegeStatusDesc;
	}

	public void setLiabilityInsPolicyTypeDesc(String newValue){
		 m_liabilityInsPolicyTypeDesc = newValue;
	}

	public String getLiabilityInsPolicyTypeDesc(){
		return m_liabilityInsPolicyTypeDesc;
	}

	public void setLiabilityInsAsOfDate(StandardCalendar newValue){
		m_liabilityInsAsOfDate = newValue;
	}

	public StandardCalendar getLiabilityInsAsOfDate(){
		return m_liabilityInsAsOfDate;
	}

	public void setPeerReviewTypeDesc(String newValue){
		m_peerReviewTypeDesc = newValue;
	}

	public String  getPeerReviewTypeDesc(){
		return m_peerReviewTypeDesc;
	}

	public void setPeerReviewResultDesc(String newValue){
		m_peerReviewResultDesc = newValue;
	}

	public String getPeerReviewResultDesc(){
		return m_peerReviewResultDesc;
	}

	public void setPeerReviewReqFlag(String peerReviewReqFlag) {
		 this.peerReviewReqFlag = peerReviewReqFlag;
	}

	public String getPeerReviewReqFlag() {
		return peerReviewReqFlag;
	}

	public void setCredReviewReqFlag(String credReviewReqFlag) {
		 this.credReviewReqFlag = credReviewReqFlag;
	}

	public String getCredReviewReqFlag() {
		return credReviewReqFlag;
	}

	public void setUtilizationReviewProviderFlag(String utilizationReviewProviderFlag) {
		 this.utilizationReviewProviderFlag = utilizationReviewProviderFlag;
	}

	public String getUtilizationReviewProviderFlag() {
		return utilizationReviewProviderFlag;
	}
}
