package com.norvivo.core.organization.info;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.services.exception.SystemException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.erp.info.BusinessUnitMaster;
import com.norvivo.core.erp.info.BusinessUnitMasterList;
import com.norvivo.core.erp.info.BusinessUnitMasterSearch;
import com.norvivo.core.erp.sh.ErpFoundationServiceHelper;
import com.norvivo.core.organization.sh.OrganizationServiceHelper;
import com.norvivo.core.party.info.CorePartyInfo;
import com.norvivo.core.party.info.CorePartyRoleInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.TimeZone;

/**
 * A Value Object representing an organization.
 */
public class CoreOrganizationInfo extends CorePartyInfo {
	private String m_name;
	private CoreOrgAccreditationList m_accreditationList;
	private String timeZoneId;
	private ArrayList<String> availableTimeZoneIds;
	private BusinessUnitMasterList erpBusinessUnitList;
	private String division;

	/**
	 * Called from the constructor, so a new organization starts with an empty accreditation list
	 * rather than null.
	 */
	private void initFields() {
		m_accreditationList = new CoreOrgAccreditationList();
	}

	/**
	 * This method returns the key with which the CoreOrganizationInfo will be associated in session.
	 * 
	 * @return The key with which the CoreOrganizationInfo will be associated in session.
	 */
	public static String getSessionKey() {
		// The key is the fully qualified class name, so each session holds one organization under
		// this key.
		return CoreOrganizationInfo.class.getName();
	}

	/**
	 * Set the organization name.
	 * 
	 * @param name the organization name to set
	 */
	public void setName(String name) {
		// Unlike the info classes, these setters do not register changes.
		m_name = name;
	}

	/**
	 * Get the organization name.
	 * 
	 * @return the organization name
	 */
	public String getName() {
		return m_name;
	}

	/**
	 * @param accreditationList the CoreOrgAccreditationInfo Accreditationlist to set
	 */
	public void setAccreditationList(CoreOrgAccreditationList accreditationList) {
		m_accreditationList = accreditationList;
	}

	/**
	 * @return CoreOrgAccreditationList for AccreditationList
	 */
	public CoreOrgAccreditationList getAccreditationList() {
		return m_accreditationList;
	}

	/**
	 * 
	 * {@inheritDoc}</br>
	 * Two CoreOrganizationInfo objects are equal when their PKs (PartyId) are equal, if these are not null.
	 * 
	 */
	public boolean equals(Object other) {
		if ( other == null )
			return false;
		if ( !this.getClass().isAssignableFrom(other.getClass()) )
			return false;

		CoreOrganizationInfo otherInfo = (CoreOrganizationInfo)other;
		boolean isEqual = true;
		// Equality uses only the party id. Name, division and accreditations are ignored.
		isEqual &= (this.getPartyId() == null) ? (otherInfo.getPartyId() == null) : (this.getPartyId().equals(otherInfo.getPartyId()));

		return isEqual;
	}

	/**
	 * 
	 * {@inheritDoc}
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer();
		// Prints the name, or "null" when none is set.
		buf.append(getName());
		return buf.toString();
	}
	
	/**
	 * A contact related by an Address Book Number to an organization having an Employer Role, may be its employee.
	 * 
	 * 
	 * @return The Address Book Nbr of an Organization with an Employer Role.
	 */
	public Long getEmployerErpAddressBookNbr() {
		Long addrNbr = null;
		// Returns null when there is no role list or no Employer role; otherwise returns that
		// role's ERP address book number, which may itself be null.
		if ( getRoleList() != null ) {
			CorePartyRoleInfo employerRole = getRoleList().findByRoleTypeDesc(CorePartyRoleInfo.ORG_ROLE_TYPE_Employer);
			if ( employerRole != null )
				addrNbr = employerRole.getErpAddressBookNbr();
		}
		return addrNbr;
	}

	/**
	 * @param timeZoneId the timeZoneId to set
	 */
	public void setTimeZoneId(String timeZoneId) {
		this.timeZoneId = timeZoneId;
	}
	/**
	 * @return the timeZoneId
	 */
	public String getTimeZoneId() {
		return timeZoneId;
	}

	/**
	 * @param pAvailableTimeZoneIds the availableTimeZoneIds to set
	 */
	public void setAvailableTimeZoneIds(ArrayList<String> pAvailableTimeZoneIds) {
		this.availableTimeZoneIds = pAvailableTimeZoneIds;
	}
	/**
	 * @return the availableTimeZoneIds, sorted
	 */
	public ArrayList<String> getAvailableTimeZoneIds() {
		// The list is built once, on first call, from every JVM time zone id and sorted
		// alphabetically. Later calls return the same list object, so changes a caller makes to it
		// persist.
		if ( availableTimeZoneIds == null ) {
			availableTimeZoneIds = new ArrayList<String>();
			StandardCalendar stdCal = new StandardCalendar();
			// The return value of this call is not used.
			stdCal.getTimeZone();

			String[] tzIds = TimeZone.getAvailableIDs();
			for (int i = 0; i < tzIds.length; i++)
				availableTimeZoneIds.add(tzIds[i]);
			Collections.sort(availableTimeZoneIds);
		}
		return availableTimeZoneIds;
	}

	/**
	 * @param erpBusinessUnitList the erpBusinessUnitList to set
	 */
	public void setErpBusinessUnitList(BusinessUnitMasterList erpBusinessUnitList) {
		this.erpBusinessUnitList = erpBusinessUnitList;
	}
	/**
	 * @return the erpBusinessUnitList, loaded from ERP on first use
	 * @throws ApplicationException
	 */
	public BusinessUnitMasterList getErpBusinessUnitList() throws ApplicationException {
		// The ERP search runs only while nothing is cached and there is an employer address book
		// number. Without that number, this keeps returning null and no search is made.
		if ( erpBusinessUnitList == null && getEmployerErpAddressBookNbr() != null ) {
			ErpFoundationServiceHelper erpFndSH = new ErpFoundationServiceHelper();
			BusinessUnitMasterSearch bumSearch = new BusinessUnitMasterSearch();
			bumSearch.setAddressNumber(getEmployerErpAddressBookNbr());
			try {
				erpBusinessUnitList = erpFndSH.searchBusinessUnitMaster(bumSearch);
			} catch (SystemException e) {
				throw new ApplicationException(e);
			} 
		}
		return erpBusinessUnitList;
	}

	/**
	 * @param division the division to set
	 */
	public void setDivision(String division) {
		this.division = division;
	}

	/**
	 * @return the division; when unset, it is taken from the first ERP business unit and the organization is saved
	 * @throws ApplicationException
	 */
	public String getDivision() throws ApplicationException {
		// When no division is set, it is derived from the first ERP business unit. This requires
		// that list to be non-empty.
		if ( division == null ) {
			if ( getErpBusinessUnitList() != null && !getErpBusinessUnitList().isEmpty() ) {
				division = ((BusinessUnitMaster)getErpBusinessUnitList().get(0)).getDivisionUDC();
				OrganizationServiceHelper orgSH = new OrganizationServiceHelper();
				// Reading the division can save the organization as a side effect, and that save
				// runs once per object, the first time the division is derived.
				orgSH.saveOrganization(this);
			}
		}
		return division;
	}

	/**
	 * @return String the BusinessModelUnit for the division
	 * @throws ApplicationException
	 */
	public String getBusinessModelUnit() throws ApplicationException {
		// Calling this may trigger the ERP lookup and the save done in getDivision.
		return BusinessUnitMaster.translateDivisionToBMU(getDivision());
	}

	/**
	 * default constructor
	 */
	public CoreOrganizationInfo() {
		super();
		// Must run after super() so the accreditation list is in place before the object is used.
		initFields();
	}
}
