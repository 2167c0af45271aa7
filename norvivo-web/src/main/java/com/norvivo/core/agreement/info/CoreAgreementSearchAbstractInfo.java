/*
 * Holds the agreement and agreement-line search filters that both the web-layer and web-service
 * agreement searches inherit, with plain getters and setters for each filter. isSearchCriteria
 * reports whether any of these filters is set, and subclasses build their own checks on top of it.
 * A string filter counts only when it is non-blank after trimming, while an Integer or Double
 * filter counts whenever it is non-null, so a zero rate or id still counts as a criterion.
 */
package com.norvivo.core.agreement.info;

import com.norvivo.core.common.info.CoreSearchInfo;

/**
 * This represents the abstract info class for agreement search
 */
public abstract class CoreAgreementSearchAbstractInfo extends CoreSearchInfo{

	private Integer m_agreementId;
	private String m_agreementNumber;
	private String m_agreementName;
	private String m_agreementStatusDesc;
	private Integer m_lineResourceTypeId;
	private String lineResourceTypeDesc;
	/**
	 * Lower and upper line rate filters; a bound counts as set when non-null, even if the other
	 * bound is absent.
	 */
	private Double m_lineMinimumRate;
	private Double m_lineMaximumRate;
	private Integer m_lineRateUOMTypeId;

	public void setAgreementId(Integer agreementId) {
		m_agreementId = agreementId;
	}
	public Integer getAgreementId() {
		return m_agreementId;
	}
	
	/**
	 * Returns true as soon as any filter is set, using short-circuit OR. For example, an agreement
	 * name of "  " with every other field null gives false, while a line minimum rate of 0.0 gives
	 * true.
	 */
	public Boolean isSearchCriteria(){
        boolean isSearchCriteria = false;
		
        // The line resource type description is tested only for null, not trimmed like the other
        // strings, so an empty description still counts as a criterion.
        isSearchCriteria = (getAgreementId() != null ||
 		(getAgreementNumber() != null && getAgreementNumber().trim().length()>0) ||
 		(getAgreementName() != null && getAgreementName().trim().length()>0) ||
		(getAgreementStatusDesc() != null && getAgreementStatusDesc().trim().length()>0) ||
 		
		getLineResourceTypeId() != null ||
		getLineResourceTypeDesc() != null ||
		getLineMinimumRate() != null ||
		getLineMaximumRate() != null ||
		getLineRateUOMTypeId() != null);
		
		// A new Boolean object is returned on each call, so callers should compare with
		// booleanValue or equals rather than ==.
		return(new Boolean(isSearchCriteria));
	}
	
	
	public void setAgreementNumber(String agreementNumber) {
		m_agreementNumber = agreementNumber;
	}
	public String getAgreementNumber() {
		return m_agreementNumber;
	}
	public void setAgreementName(String agreementName){
		m_agreementName = agreementName;
	}
	public String getAgreementName(){
		return m_agreementName;
	}
	public void setAgreementStatusDesc(String agreementStatusDesc){
		m_agreementStatusDesc = agreementStatusDesc;
	}
	public String getAgreementStatusDesc(){
		return m_agreementStatusDesc;
	}
	public void setLineResourceTypeId(Integer lineResourceTypeId) {
		m_lineResourceTypeId = lineResourceTypeId;
	}
	
	public Integer getLineResourceTypeId() {
		return m_lineResourceTypeId;
	}
	public void setLineMinimumRate(Double lineMinimumRate) {
		m_lineMinimumRate = lineMinimumRate;
	}
	
	public Double getLineMinimumRate() {
		return m_lineMinimumRate;
	}
	public void setLineMaximumRate(Double lineMaximumRate) {
		m_lineMaximumRate = lineMaximumRate;
	}
	
	public Double getLineMaximumRate() {
		return m_lineMaximumRate;
	}
	
	public void setLineRateUOMTypeId(Integer lineRateUOMTypeId) {
		m_lineRateUOMTypeId = lineRateUOMTypeId;
	}
	
	public Integer getLineRateUOMTypeId() {
		return m_lineRateUOMTypeId;
	}

	public void setLineResourceTypeDesc(String lineResourceTypeDesc)
	{
		this.lineResourceTypeDesc = lineResourceTypeDesc;
	}

	public String getLineResourceTypeDesc()
	{
		return lineResourceTypeDesc;
	}
	
}
