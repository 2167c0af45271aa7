/*
 * Links a provider to one taxonomy: the inherited ids identify the link, and a nested
 * HSTaxonomyInfo created by the constructor carries the code and display description. The code
 * accessors and toString forward to that nested object, so replacing it through setTaxonomy
 * changes what they return; after setTaxonomy(null) they throw NullPointerException. Equality uses
 * the taxonomy id only, and the constructor registers a converter for HSTaxonomyInfo.
 */
package com.norvivo.hs.provider.info;

import com.norvivo.core.common.util.CoreConvertUtils;
import com.norvivo.core.common.util.CoreConverter;

public class HSProviderTaxonomyInfo extends HSProviderTaxonomyAbstractInfo {
	
	// ------------------------------------------------------------------------
	//
	// PRIVATE MEMBERS
	//
	// ------------------------------------------------------------------------

	private HSTaxonomyInfo m_taxonomy;
	
	// ------------------------------------------------------------------------
	//
	// PRIVATE METHODS
	//
	// ------------------------------------------------------------------------

	// ------------------------------------------------------------------------
	/**
	 * Method initialize.
	 *
	 */
	private void initialize() {
		// Non-null default so setTaxonomyCode works right after construction, before any taxonomy
		// has been set.
		m_taxonomy = new HSTaxonomyInfo();
	}

	// ------------------------------------------------------------------------
	//
	// PUBLIC METHODS
	//
	// ------------------------------------------------------------------------
	
	// ------------------------------------------------------------------------
	/**
	 * Constructor HSProviderTaxonomyInfo.
	 *
	 */
	public HSProviderTaxonomyInfo() {
		initialize();
		register();
	}
	
	// ------------------------------------------------------------------------
	/**
	 * Method setTaxonomy.
	 * @param taxonomy HSTaxonomyInfo
	 * 
	 */
	public void setTaxonomy(HSTaxonomyInfo taxonomy) {
		m_taxonomy = taxonomy;
	}

	// ------------------------------------------------------------------------
	/**
	 * Method getTaxonomy.
	 * @return HSTaxonomyInfo
	 * 
	 */
	public HSTaxonomyInfo getTaxonomy() {
		return m_taxonomy;
	}
	
	// ------------------------------------------------------------------------
	/**
	 * Method setTaxonomyCode.
	 * @param taxonomyCode String
	 * 
	 */
	public void setTaxonomyCode(String taxonomyCode) {
		// Writes into whichever HSTaxonomyInfo is currently held, so a taxonomy passed in through
		// setTaxonomy is modified in place.
		getTaxonomy().setTaxonomyCode(taxonomyCode);
	}

	// ------------------------------------------------------------------------
	/**
	 * Method getTaxonomyCode.
	 * @return String
	 * 
	 */
	public String getTaxonomyCode() {
		return getTaxonomy().getTaxonomyCode();
	}
	
	// ------------------------------------------------------------------------
	/**
	 * Method getTaxonomyDisplayDescription.
	 * @return String
	 */
	public String getTaxonomyDisplayDescription() {
		return getTaxonomy().getDisplayDescription();
	}
	
	// ------------------------------------------------------------------------
	/**.
	 * @see com.norvivo.core.common.info.CoreInfo#equals(java.lang.Object)
	 */
	public boolean equals(Object other) {
		if (other == null) {
			return false;
		}

		// Passes when other's class is this class or a subclass of it, so the cast below cannot
		// fail.
		if (!getClass().isAssignableFrom(other.getClass())) {
			return false;
		}

		HSProviderTaxonomyInfo otherInfo = (HSProviderTaxonomyInfo) other;
		boolean isEqual = true;
		// Compares only taxonomy ids: two entries with taxonomy id 7 but different codes are
		// equal, and two entries with null ids are equal too.
		isEqual &=
			getTaxonomyId() == null
				? otherInfo.getTaxonomyId() == null
				: getTaxonomyId().equals(otherInfo.getTaxonomyId());
		return isEqual;
	}
	
	// ------------------------------------------------------------------------
	/**.
	 * @return String
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer();
		// A null display description prints as "null" through StringBuffer.append;
		// HSProviderTaxonomyList.toString builds its numbered entries from this text.
		buf.append(this.getTaxonomyDisplayDescription());
		return buf.toString();
	}
	
	// ------------------------------------------------------------------------
	/**
	 * Method register.
	 * 
	 */
	public void register() {
		if (CoreConvertUtils.lookup(HSTaxonomyInfo.class) == null) {
			CoreConvertUtils.register(
				new CoreConverter(),
				HSTaxonomyInfo.class);
		}
	}
	
}
