/*
 * Base for provider search criteria: provider id, name, entity type description, alternate id
 * value, state and type description, and a taxonomy code. Each has a getter and setter that store
 * and return the value unchanged. Nothing here validates, trims or converts input, and no field
 * has a default, so every criterion starts null until set. Unlike HSProviderAbstractInfo, the
 * entity type is kept as text rather than as a lookup id.
 */
package com.norvivo.hs.provider.info;

import com.norvivo.core.common.info.CoreSearchInfo;

public abstract class HSProviderSearchAbstractInfo extends CoreSearchInfo {

	// ------------------------------------------------------------------------
	//
	// PRIVATE MEMBERS
	//
	// ------------------------------------------------------------------------

	private Integer m_providerId;

	/**
	 * Stored exactly as given; this class does no trimming or blank check on it.
	 */
	private String m_providerName;

	/**
	 * Kept as a description string, while HSProviderAbstractInfo stores an integer id and resolves
	 * the text through a lookup table; no such lookup happens here.
	 */
	private String m_providerEntityTypeDesc;

	private String m_providerAltIdValue;

	private String m_providerAltIdState;

	private String providerAltIdTypeDesc;

	/**
	 * A single code, whereas HSProviderPrivilegeSearchInfo takes a whole list of taxonomy codes.
	 */
	private String m_providerTaxonomyCode;

	// ------------------------------------------------------------------------
	//
	// PUBLIC METHODS
	//
	// ------------------------------------------------------------------------

	// ------------------------------------------------------------------------
	/**
	 * Method setProviderId.
	 * @param providerId Integer
	 * 
	 */
	public void setProviderId(Integer providerId) {
		m_providerId = providerId;
	}

	// ------------------------------------------------------------------------
	/**
	 * Method getProviderId.
	 * @return Integer
	 * 
	 */
	public Integer getProviderId() {
		return m_providerId;
	}

	// ------------------------------------------------------------------------
	/**
	 * Method setProviderName.
	 * @param providerName String
	 * 
	 */
	public void setProviderName(String providerName) {
		m_providerName = providerName;
	}

	// ------------------------------------------------------------------------
	/**
	 * Method getProviderName.
	 * @return String
	 * 
	 */
	public String getProviderName() {
		return m_providerName;
	}

	// ------------------------------------------------------------------------
	/**
	 * Method setProviderAltIdValue.
	 * @param providerAltIdValue String
	 * 
	 */
	public void setProviderAltIdValue(String providerAltIdValue) {
		m_providerAltIdValue = providerAltIdValue;
	}

	// ------------------------------------------------------------------------
	/**
	 * Method getProviderAltIdValue.
	 * @return String
	 * 
	 */
	public String getProviderAltIdValue() {
		return m_providerAltIdValue;
	}

	// ------------------------------------------------------------------------
	/**
	 * Method setProviderEntityTypeDesc.
	 * @param providerEntityTypeDesc String
	 * 
	 */
	public void setProviderEntityTypeDesc(String providerEntityTypeDesc) {
		m_providerEntityTypeDesc = providerEntityTypeDesc;
	}

	// ------------------------------------------------------------------------
	/**
	 * Method getProviderEntityTypeDesc.
	 * @return String
	 * 
	 */
	public String getProviderEntityTypeDesc() {
		return m_providerEntityTypeDesc;
	}

	// ------------------------------------------------------------------------
	/**
	 * Method setProviderAltIdState.
	 * @param providerAltIdState String
	 * 
	 */
	public void setProviderAltIdState(String providerAltIdState) {
		m_providerAltIdState = providerAltIdState;
	}

	// ------------------------------------------------------------------------
	/**
	 * Method getProviderAltIdState.
	 * @return String
	 * 
	 */
	public String getProviderAltIdState() {
		return m_providerAltIdState;
	}

	// ------------------------------------------------------------------------
	/**
	 * Method setProviderTaxonomyCode.
	 * @param providerTaxonomyCode String
	 * 
	 */
	public void setProviderTaxonomyCode(String providerTaxonomyCode) {
		m_providerTaxonomyCode = providerTaxonomyCode;
	}

	// ------------------------------------------------------------------------
	/**
	 * Method getProviderTaxonomyCode.
	 * @return String
	 * 
	 */
	public String getProviderTaxonomyCode() {
		return m_providerTaxonomyCode;
	}

	// ------------------------------------------------------------------------
	/**.
	 * @param providerAltIdTypeDesc String
	 */
	public void setProviderAltIdTypeDesc(String providerAltIdTypeDesc) {
		// The parameter shares the field's name, so this. is required; without it the assignment
		// would write the parameter to itself and the field would stay null.
		this.providerAltIdTypeDesc = providerAltIdTypeDesc;
	}
	
	// ------------------------------------------------------------------------
	/**.
	 * @return String
	 */
	public String getProviderAltIdTypeDesc() {
		return providerAltIdTypeDesc;
	}
	
}
