package com.norvivo.core.organization.info;

import com.norvivo.core.common.util.CoreConvertUtils;
import com.norvivo.core.common.util.CoreConverter;
import com.norvivo.core.party.info.CorePartySearchInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Sub class to CoreOrganizationSearchAbstractInfo to add organization specific search fields and convenience methods.
 */
public class CoreOrganizationSearchInfo extends CoreOrganizationSearchAbstractInfo {
	private CorePartySearchInfo m_partySearch;
	private List m_accreditationTypeDescList;
	private List divisionList;
	
	/**
	 * All three fields start non-null, so isSearchCriteria can call getPartySearch safely unless a
	 * caller sets it to null.
	 */
	private void initFields() {
		m_partySearch = new CorePartySearchInfo();
		m_accreditationTypeDescList = new ArrayList();
		divisionList = new ArrayList();
	}

	/**
	 * This method returns the key with which the CoreOrganizationSearchInfo will be associated in session.
	 * @return The key with which the CoreOrganizationSearchInfo will be associated in session.
	 */
	public static String getSessionKey() {
		return CoreOrganizationSearchInfo.class.getName();
	}

	/**
	 * Default constructor
	 */
	public CoreOrganizationSearchInfo() {
		super();
		initFields();
		
		// Registers the converter for CorePartySearchInfo, and only when none is registered yet,
		// so constructing many instances registers it once.
		register();
	}

	/**
	 * Set the PartyInfo for search criteria.
	 * @param partySearch the PartyInfo to set
	 */
	public void setPartySearch(CorePartySearchInfo partySearch) {
		m_partySearch = partySearch;
	}
	/**
	 * Get the PartyInfo search criteria.
	 * @return the PartyInfo
	 */
	public CorePartySearchInfo getPartySearch() {
		return m_partySearch;
	}
	/**
	 * Set the accreditationTypeDescList for search criteria.
	 * @param accreditationTypeDescList the list of Accreditation Type Desc to set
	 */
	public void setAccreditationTypeDescList(List accreditationTypeDescList) {
		m_accreditationTypeDescList = accreditationTypeDescList;
	}
	/**
	 * Get the accreditationTypeDescList as search criteria.
	 * @return the AccreditationTypeDesc List.
	 */
	public List getAccreditationTypeDescList() {
		return m_accreditationTypeDescList;
	}

	/**
	 * Checks for any search criteria.
	 * @return true if any criteria specified.
	 */
	public Boolean isSearchCriteria() {
		boolean isSearchCriteria = false;

		// Any one source is enough: name or division from the parent, any party criteria, or a
		// non-empty accreditation or division list. An empty list counts as no criteria.
		isSearchCriteria   = super.isSearchCriteria().booleanValue() ||
		                     getPartySearch().isSearchCriteria().booleanValue()  ||
		                     ( (getAccreditationTypeDescList() != null) && (getAccreditationTypeDescList().size() > 0) ) ||
		                     ( (getDivisionList() != null) && (getDivisionList().size() > 0) );

		return new Boolean(isSearchCriteria);
	}
	 /**
	  * Register additional converters needed.
	  */
	 public void register() {
	 	// The check keeps an existing converter for this class from being replaced.
	 	if (CoreConvertUtils.lookup(CorePartySearchInfo.class) == null) {
			CoreConvertUtils.register(new CoreConverter(), CorePartySearchInfo.class);
	 	}
	 }
	
	/**
	 * Set the divisionList for search criteria.
	 * @param divisionList the list of Divisions to set
	 */
	public void setDivisionList(List divisionList) {
		this.divisionList = divisionList;
	}
	
	/**
	 * Get the divisionList as search criteria.
	 * @return the Division List.
	 */
	public List getDivisionList() {
		return divisionList;
	}
}
