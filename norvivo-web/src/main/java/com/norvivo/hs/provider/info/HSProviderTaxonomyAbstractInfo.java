/*
 * Base for a provider–taxonomy link, holding the link's taxonomy id and the id of the provider it
 * belongs to. The taxonomy id is what HSProviderTaxonomyInfo.equals and
 * HSProviderTaxonomyList.findByTaxonomyId compare, so it acts as the identity of an entry.
 */
package com.norvivo.hs.provider.info;

import com.norvivo.core.common.info.CoreInfo;

public abstract class HSProviderTaxonomyAbstractInfo extends CoreInfo {

	// ------------------------------------------------------------------------
	//
	// PRIVATE MEMBERS
	//
	// ------------------------------------------------------------------------

	private Integer m_taxonomyId;
	
	/**
	 * Stored beside the taxonomy id but used by neither equals nor findByTaxonomyId, so entries
	 * for different providers with the same taxonomy id compare equal.
	 */
	private Integer m_providerId;

	// ------------------------------------------------------------------------
	//
	// PUBLIC METHODS
	//
	// ------------------------------------------------------------------------
	
	// ------------------------------------------------------------------------
	/**
	 * Method setTaxonomyId.
	 * @param taxonomyId Integer
	 * 
	 */
	public void setTaxonomyId(Integer taxonomyId) {
		m_taxonomyId = taxonomyId;
	}

	// ------------------------------------------------------------------------
	/**
	 * Method getTaxonomyId.
	 * @return Integer
	 * 
	 */
	public Integer getTaxonomyId() {
		return m_taxonomyId;
	}
	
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
	
}
