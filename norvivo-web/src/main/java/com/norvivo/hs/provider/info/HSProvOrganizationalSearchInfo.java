/*
 * Holds organizational-provider search criteria by pairing the inherited criteria with a nested
 * CoreOrganizationSearchInfo. The constructor creates that nested search, then registers a
 * converter for its type. isSearchCriteria reports criteria present when either the inherited
 * fields or the nested search have any, so both parts count toward deciding whether there is
 * anything to search on.
 */
package com.norvivo.hs.provider.info;

import com.norvivo.core.common.util.CoreConvertUtils;
import com.norvivo.core.common.util.CoreConverter;
import com.norvivo.core.organization.info.CoreOrganizationSearchInfo;

public class HSProvOrganizationalSearchInfo extends
		HSProvOrganizationalSearchAbstractInfo {

	// ------------------------------------------------------------------------
	//
	// PRIVATE MEMBERS
	//
	// ------------------------------------------------------------------------

	private CoreOrganizationSearchInfo m_organizationSearch;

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
		// Gives the nested search a non-null default so isSearchCriteria can call into it right
		// after construction; passing null to setOrganizationSearch removes that guarantee and
		// makes isSearchCriteria throw NullPointerException.
		m_organizationSearch = new CoreOrganizationSearchInfo();
	}

	// ------------------------------------------------------------------------
	//
	// PUBLIC METHODS
	//
	// ------------------------------------------------------------------------

	// ------------------------------------------------------------------------
	/**
	 * Constructor HSProvOrganizationalSearchInfo.
	 * 
	 */
	public HSProvOrganizationalSearchInfo() {
		initialize();
		register();
	}

	// ------------------------------------------------------------------------
	/**
	 * Method getSessionKey.
	 * @return String
	 * 
	 */
	public static String getSessionKey() {
		// The key is the fully qualified class name,
		// "com.norvivo.hs.provider.info.HSProvOrganizationalSearchInfo", so it differs from the
		// keys of the other info classes.
		return HSProvOrganizationalSearchInfo.class.getName();
	}

	// ------------------------------------------------------------------------
	/**
	 * Method setOrganizationSearch.
	 * @param organizationSearch CoreOrganizationSearchInfo
	 * 
	 */
	public void setOrganizationSearch(CoreOrganizationSearchInfo organizationSearch) {
		m_organizationSearch = organizationSearch;
	}

	// ------------------------------------------------------------------------
	/**
	 * Method getOrganizationSearch.
	 * @return CoreOrganizationSearchInfo
	 * 
	 */
	public CoreOrganizationSearchInfo getOrganizationSearch() {
		return m_organizationSearch;
	}

	// ------------------------------------------------------------------------
	/* (non-Javadoc)
	 * @see com.norvivo.hs.provider.info.HSProvOrganizationalSearchAbstractInfo#isSearchCriteria()
	 */
	public Boolean isSearchCriteria() {
		boolean isSearchCriteria = false;

		// Short-circuit OR: when the inherited criteria already report true, the nested search is
		// not consulted at all.
		isSearchCriteria =
			super.isSearchCriteria()
				|| getOrganizationSearch().isSearchCriteria();

		return new Boolean(isSearchCriteria);
	}

	// ------------------------------------------------------------------------
	/**
	 * Method register.
	 * 
	 */
	public void register() {
		// The lookup guard skips registration whenever a converter is already found for
		// CoreOrganizationSearchInfo, so constructing many instances does not keep adding
		// converters.
		if (CoreConvertUtils.lookup(CoreOrganizationSearchInfo.class) == null) {
			CoreConvertUtils.register(
				new CoreConverter(),
				CoreOrganizationSearchInfo.class);
		}

	}
}
