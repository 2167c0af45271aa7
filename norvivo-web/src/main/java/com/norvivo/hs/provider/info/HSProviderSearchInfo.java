/*
 * Full provider search criteria. It extends the base provider fields with nested individual,
 * organizational and service agreement searches, all created non-null by the constructor, plus a
 * retrieveAllData flag. The constructor then registers converters for the three nested search
 * types. Creating the nested HSProvOrganizationalSearchInfo runs that class's own constructor,
 * which also registers a converter for its nested CoreOrganizationSearchInfo.
 */
package com.norvivo.hs.provider.info;

import com.norvivo.core.agreement.info.CoreAgreementSearchInfo;
import com.norvivo.core.common.util.CoreConvertUtils;
import com.norvivo.core.common.util.CoreConverter;

public class HSProviderSearchInfo extends HSProviderSearchAbstractInfo {

	// ------------------------------------------------------------------------
	//
	// PRIVATE MEMBERS
	//
	// ------------------------------------------------------------------------

	private HSProvIndividualSearchInfo m_provIndividualSearch;

	private HSProvOrganizationalSearchInfo m_provOrganizationalSearch;
	
	private CoreAgreementSearchInfo m_serviceAgreementSearch;
	
	/**
	 * @see setRetrieveAllData
	 */
	private boolean retrieveAllData;
	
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
		// Each nested search gets a default so callers can fill its fields through the getters
		// without creating it first; passing null to one of the setters removes that default.
		m_provIndividualSearch = new HSProvIndividualSearchInfo();
		m_provOrganizationalSearch = new HSProvOrganizationalSearchInfo();
		m_serviceAgreementSearch = new CoreAgreementSearchInfo();
	}

	// ------------------------------------------------------------------------
	//
	// PUBLIC METHODS
	//
	// ------------------------------------------------------------------------

	// ------------------------------------------------------------------------
	/**
	 * Constructor HSProviderSearchInfo.
	 * 
	 */
	public HSProviderSearchInfo() {
		// register reads no instance fields, so its place after initialize does not depend on the
		// nested objects existing.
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
		// Gives "com.norvivo.hs.provider.info.HSProviderSearchInfo", a key distinct from the other
		// info classes' keys.
		return HSProviderSearchInfo.class.getName();
	}

	// ------------------------------------------------------------------------
	/**
	 * Method setProvIndividualSearch.
	 * @param provIndividualSearch HSProvIndividualSearchInfo
	 * 
	 */
	public void setProvIndividualSearch(HSProvIndividualSearchInfo provIndividualSearch) {
		m_provIndividualSearch = provIndividualSearch;
	}

	// ------------------------------------------------------------------------
	/**
	 * Method getProvIndividualSearch.
	 * @return HSProvIndividualSearchInfo
	 * 
	 */
	public HSProvIndividualSearchInfo getProvIndividualSearch() {
		return m_provIndividualSearch;
	}
	
	// ------------------------------------------------------------------------
	/**
	 * Method setProvOrganizationalSearch.
	 * @param provOrganizationalSearch HSProvOrganizationalSearchInfo
	 * 
	 */
	public void setProvOrganizationalSearch(HSProvOrganizationalSearchInfo provOrganizationalSearch) {
		m_provOrganizationalSearch = provOrganizationalSearch;
	}

	// ------------------------------------------------------------------------
	/**
	 * Method getProvOrganizationalSearch.
	 * @return HSProvOrganizationalSearchInfo
	 * 
	 */
	public HSProvOrganizationalSearchInfo getProvOrganizationalSearch() {
		return m_provOrganizationalSearch;
	}
	
	// ------------------------------------------------------------------------
	/**
	 * Method setServiceAgreementSearch.
	 * @param serviceAgreementSearch CoreAgreementSearchInfo
	 * 
	 */
	public void setServiceAgreementSearch(CoreAgreementSearchInfo serviceAgreementSearch) {
		m_serviceAgreementSearch = serviceAgreementSearch;
	}

	// ------------------------------------------------------------------------
	/**
	 * Method getServiceAgreementSearch.
	 * @return CoreAgreementSearchInfo
	 * 
	 */
	public CoreAgreementSearchInfo getServiceAgreementSearch() {
		return m_serviceAgreementSearch;
	}
	
	
	// ------------------------------------------------------------------------
	/**
	 * Method register.
	 * 
	 */
	public void register() {
		// Each of the three nested search types gets a CoreConverter only when lookup finds none,
		// so repeated construction does not keep adding converters.
		if (CoreConvertUtils.lookup(HSProvIndividualSearchInfo.class) == null) {
			CoreConvertUtils.register(
				new CoreConverter(),
				HSProvIndividualSearchInfo.class);
		}

		if (CoreConvertUtils.lookup(HSProvOrganizationalSearchInfo.class) == null) {
			CoreConvertUtils.register(
				new CoreConverter(),
				HSProvOrganizationalSearchInfo.class);
		}
		
		if (CoreConvertUtils.lookup(CoreAgreementSearchInfo.class) == null) {
			CoreConvertUtils.register(
				new CoreConverter(),
				CoreAgreementSearchInfo.class);
		}
	}

	// ------------------------------------------------------------------------
	/**.
	 * @param retrieveAllData boolean
	 */
	public void setRetrieveAllData(boolean retrieveAllData) {
		// Primitive field, so it is false until set; nothing in this class reads it.
		this.retrieveAllData = retrieveAllData;
	}
	
	// ------------------------------------------------------------------------
	/**.
	 * @return boolean
	 */
	public boolean isRetrieveAllData() {
		return this.retrieveAllData;
	}
}
