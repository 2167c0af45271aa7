/*
 * Holds a supply request header: the request ID and status, facility, department, business unit,
 * division, three user login IDs, and cached lookups (organization, user profiles, item list) that
 * are loaded on demand through DataService and OrganizationServiceHelper. facilityId ties the
 * header to an organization. getOrganization reloads the cached organization whenever that
 * organization no longer carries a facility alt id matching facilityId. setOrganizationId and
 * setRequestForUserId both fetch an organization and copy its facility, business unit and division
 * into this header. The organization lookups wrap any failure in ApplicationException, and items
 * are loaded lazily by request ID or start as an empty list for an unsaved request.
 */
package com.norvivo.edoc.erm.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.erp.info.BusinessUnitMaster;
import com.norvivo.core.erp.info.BusinessUnitMasterList;
import com.norvivo.core.organization.info.CoreOrganizationInfo;
import com.norvivo.core.organization.info.CoreOrganizationList;
import com.norvivo.core.organization.info.CoreOrganizationSearchInfo;
import com.norvivo.core.organization.sh.OrganizationServiceHelper;
import com.norvivo.core.party.info.CorePartyAltIdInfo;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.edoc.erm.bh.DataService;

/**
 * Header information for Supply Request.
 */
public class Request extends CoreInfo {
	/**
	 * isEditable compares against OPEN only; the other two values count as not editable for a
	 * saved request.
	 */
	public static final String REQUEST_STATUS_OPEN       = "OPEN";
	public static final String REQUEST_STATUS_INPROCESS  = "INPROCESS";
	public static final String REQUEST_STATUS_CLOSED     = "CLOSED";
	
	/**
	 * A null, zero or negative ID means not yet saved. isEditable and getRequestItemList rely on
	 * this, and setRequestForUserId treats negative IDs specially.
	 */
	private Long requestId;
	private String status;
	private String businessUnit;
	private String division;
	private String facilityId;
	private String departmentId;
	/**
	 * Cached organization; getOrganization keeps it in step with facilityId.
	 */
	private CoreOrganizationInfo organization;
	
	private String ownerUserId;
	private String requestByUserId;
	private String requestForUserId;
	/**
	 * Cached profiles, reloaded by their getters whenever the login name no longer matches the
	 * stored user ID, ignoring case.
	 */
	private UserProfileInfo ownerUser;
	private UserProfileInfo requestByUser;
	private UserProfileInfo requestForUser;
	
	/**
	 * Stays null until the first call to getRequestItemList.
	 */
	private RequestItemList requestItemList; 

	/**
	 * Get instance of data service.
	 * @return a new data service
	 */
	private DataService getDataService() {
		// A new DataService is built on every call, so nothing is shared between lookups.
		return new DataService();
	}

	/**
	 * @return the requestId
	 */
	public Long getRequestId() {
		return requestId;
	}

	/**
	 * @param requestId the requestId to set
	 */
	public void setRequestId(Long requestId) {
		this.requestId = requestId;
	}

	/**
	 * Returns true if the details of the request can be updated.
	 * @return true if editable
	 */
	public boolean isEditable() {
		boolean editable = false;
		// A request with no ID, or an ID of 0 or below, is editable whatever its status. Example:
		// ID -3 with status CLOSED gives true.
		if (getRequestId() == null || getRequestId() <= 0) {
			editable = true;
		}

		// A saved request is editable only while its status is exactly OPEN; INPROCESS, CLOSED or
		// null leave the result false.
		if (REQUEST_STATUS_OPEN.equals(getStatus())) {
			editable = true;
		}
		
		return editable;
	}
	
	/**
	 * @param businessUnit the businessUnit to set
	 */
	public void setBusinessUnit(String businessUnit) {
		this.businessUnit = businessUnit;
	}

	/**
	 * @return the businessUnit
	 */
	public String getBusinessUnit() {
		return businessUnit;
	}

	/**
	 * @param division the division to set
	 */
	public void setDivision(String division) {
		this.division = division;
	}

	/**
	 * @return the division
	 */
	public String getDivision() {
		return division;
	}

	/**
	 * @param facilityId the facilityId to set
	 */
	public void setFacilityId(String facilityId) {
		this.facilityId = facilityId;
	}

	/**
	 * @return the facilityId
	 */
	public String getFacilityId() {
		return facilityId;
	}
	
	/**
	 * @param departmentId the departmentId to set
	 */
	public void setDepartmentId(String departmentId) {
		this.departmentId = departmentId;
	}

	/**
	 * @return the departmentId
	 */
	public String getDepartmentId() {
		return departmentId;
	}

	/**
	 * @return the organizationId
	 */
	public Integer getOrganizationId() throws ApplicationException {
		// Goes through getOrganization, which may first search for the organization by facilityId,
		// so this can call the service.
		if (getOrganization() != null) {
			return getOrganization().getPartyId();
		}
		else {
			return null;
		}
	}

	/**
	 * @param orgId the organization id to set
	 */
	public void setOrganizationId(Integer orgId) throws ApplicationException {
		try {
			// Fetches only when the ID differs from the cached organization's party ID; passing
			// the current ID leaves facilityId and the other fields untouched.
			if (organization == null || !organization.getPartyId().equals(orgId)) {
				OrganizationServiceHelper orgSH = new OrganizationServiceHelper();
				organization = orgSH.getOrganization(orgId);
				
				// The facility alt id becomes facilityId, so a later getOrganization finds this
				// same organization in the cache instead of searching again.
				CorePartyAltIdInfo facilityAltId = organization.getAltIdList().findByAltIdTypeDesc(CorePartyAltIdInfo.ORGANIZATION_FDM_FACILITY_ID);
				if (facilityAltId != null) {
					facilityId = facilityAltId.getAltIdValue();
				}
				else {
					// When this is thrown, the organization field has already been replaced, while
					// facilityId, businessUnit and division keep their old values.
					throw new ApplicationException("Required altid (" + CorePartyAltIdInfo.ORGANIZATION_FDM_FACILITY_ID + ")is not defined for org: " + organization.getName());
				}
				
				businessUnit = organization.getBusinessModelUnit();
				division = organization.getDivision();
			}
		} catch (Exception e) {
			// Every exception, including the ApplicationException above, is wrapped once more.
			throw new ApplicationException(e);
		}
	}

	/**
	 * @return the organization
	 */
	public CoreOrganizationInfo getOrganization() throws ApplicationException {
		try {
			// With no facilityId, the cached organization is returned as it is, possibly null.
			if (getFacilityId() != null) {
				// The cache is reused only if it holds the facility alt id with the current
				// facilityId; otherwise the organization is searched by that alt id type and
				// value.
				if (organization == null || organization.getAltIdList().findByTypeDescAndValue(CorePartyAltIdInfo.ORGANIZATION_FDM_FACILITY_ID, getFacilityId()) == null) {
					OrganizationServiceHelper orgSH = new OrganizationServiceHelper();
					CoreOrganizationSearchInfo orgSearch = new CoreOrganizationSearchInfo();
					orgSearch.getPartySearch().setPartyAltIdTypeDesc(CorePartyAltIdInfo.ORGANIZATION_FDM_FACILITY_ID);
					orgSearch.getPartySearch().setPartyAltIdValue(getFacilityId());
					
					// Get organizations
					CoreOrganizationList orgList = orgSH.searchForOrganization(orgSearch);
					if (orgList != null && orgList.size() > 0) {
						// When several organizations share the facility ID, the first one returned
						// is used.
						organization = (CoreOrganizationInfo)orgList.get(0);
					}
					else {
						throw new ApplicationException("The request facility not found.  Facility ID is: " + getFacilityId());
					}
				}
			}
		} catch (Exception e) {
			throw new ApplicationException(e);
		}
		
		return organization;
	}

	/**
	 * @return the facilityName
	 */
	public String getFacilityName() throws ApplicationException {
		if (getFacilityId() != null) {
			// getOrganization cannot return null here because a facility that is not found throws
			// instead.
			return getOrganization().getPartyName();
		}
		else {
			return null;
		}
	}

	/**
	 * @return the departmentName
	 */
	public String getDepartmentName() throws ApplicationException {
		if (getFacilityId() != null && getDepartmentId() != null) {
			// Department IDs are matched as cost centers in the organization's ERP business unit
			// list; an unknown ID yields null.
			BusinessUnitMaster dept = getOrganization().getErpBusinessUnitList().findByCostCenter(getDepartmentId());
			if (dept != null) {
				return dept.getDescription();
			}
			else {
				return null;
			}
		}
		else {
			return null;
		}
	}

	/**
	 * @return the department
	 */
	public BusinessUnitMaster getDepartment() throws ApplicationException {
		if (departmentId == null) {
			return null;
		}
		else {
			return getDepartmentList().findByCostCenter(departmentId);
		}
	}

	/**
	 * @return the departmentList
	 */
	public BusinessUnitMasterList getDepartmentList() throws ApplicationException {
		// Null when no organization is resolved, either from facilityId or through
		// setOrganizationId.
		if (getOrganizationId() == null) {
			return null;
		}
		else {
			return getOrganization().getErpBusinessUnitList();
		}
	}

	/**
	 * @param ownerUserId the ownerUserId to set
	 */
	public void setOwnerUserId(String ownerUserId) {
		this.ownerUserId = ownerUserId;
	}

	/**
	 * @return the ownerUserId
	 */
	public String getOwnerUserId() {
		return ownerUserId;
	}

	/**
	 * @param requestByUserId the requestByUserId to set
	 */
	public void setRequestByUserId(String requestByUserId) {
		this.requestByUserId = requestByUserId;
	}

	/**
	 * @return the requestByUserId
	 */
	public String getRequestByUserId() {
		return requestByUserId;
	}

	/**
	 * @param requestForUserId the requestForUserId to set
	 */
	public void setRequestForUserId(String requestForUserId) throws ApplicationException {
		boolean initializeRequest = false;
		
		// For a negative (unsaved) request ID, any differing user ID triggers defaulting,
		// including the first assignment from null. For a null or positive ID, defaulting happens
		// only when an existing non-null user ID is replaced by a different one, so the first
		// assignment on a loaded request keeps its stored facility and department.
		if (getRequestId() != null && getRequestId() < 0) {
			if (!requestForUserId.equals(this.requestForUserId)) {
				initializeRequest = true;
			}
		}
		else {
			if (this.requestForUserId != null && !this.requestForUserId.equals(requestForUserId)) {
				initializeRequest = true;
			}
		}

		// The new ID is stored before the lookup, so it stays in place even if the lookup below
		// throws.
		this.requestForUserId = requestForUserId;

		if (initializeRequest) {
			// Default some information when request for user is defined/changed
			try {
				// The user's home facility and department become the request's, replacing
				// organization, facilityId, businessUnit, division and departmentId. A user with
				// no home facility leaves all of these unchanged.
				requestForUser = getDataService().getUserProfile(requestForUserId);
				if (requestForUser != null) {
					String requestFacilityId = requestForUser.getHomeFacilityId();
					if (requestFacilityId != null) {
						OrganizationServiceHelper orgSH = new OrganizationServiceHelper();
						CoreOrganizationSearchInfo orgSearch = new CoreOrganizationSearchInfo();
						orgSearch.getPartySearch().setPartyAltIdTypeDesc(CorePartyAltIdInfo.ORGANIZATION_FDM_FACILITY_ID);
						orgSearch.getPartySearch().setPartyAltIdValue(requestFacilityId);
						
						// Get organizations
						CoreOrganizationList orgList = orgSH.searchForOrganization(orgSearch);
						if (orgList != null && orgList.size() > 0) {
							// As in getOrganization, the first matching organization is taken.
							organization = (CoreOrganizationInfo)orgList.get(0);
							facilityId = requestFacilityId;
							businessUnit = organization.getBusinessModelUnit();
							division = organization.getDivision();
							setDepartmentId(requestForUser.getHomeDepartmentId());
						}
						else {
							throw new ApplicationException("User's home facility not found.  Facility ID is: " + requestFacilityId);
						}
					}
				}
				else {
					throw new ApplicationException("Invalid User :" + requestForUserId);
				}
			} catch (Exception e) {
				throw new ApplicationException(e);
			}
		}
	}

	/**
	 * @return the requestForUserId
	 */
	public String getRequestForUserId() {
		return requestForUserId;
	}

	/**
	 * @return the ownerUser
	 */
	public UserProfileInfo getOwnerUser() throws ApplicationException {
		// Example: a cached login "ABC" with ownerUserId "abc" is reused, while "xyz" reloads the
		// profile. A null ID clears the cache.
		if (ownerUser == null || !ownerUser.getLoginName().equalsIgnoreCase(getOwnerUserId())) {
			if (getOwnerUserId() != null) {
				ownerUser = getDataService().getUserProfile(getOwnerUserId());
			}
			else {
				ownerUser = null;
			}
		}
		
		return ownerUser;
	}

	/**
	 * @return the requestByUser
	 */
	public UserProfileInfo getRequestByUser() throws ApplicationException {
		if (requestByUser == null || !requestByUser.getLoginName().equalsIgnoreCase(getRequestByUserId())) {
			if (getRequestByUserId() != null) {
				requestByUser = getDataService().getUserProfile(getRequestByUserId());
			}
			else {
				requestByUser = null;
			}
		}
		
		return requestByUser;
	}

	/**
	 * @return the requestForUser
	 */
	public UserProfileInfo getRequestForUser() throws ApplicationException {
		if (requestForUser == null || !requestForUser.getLoginName().equalsIgnoreCase(getRequestForUserId())) {
			if (getRequestForUserId() != null) {
				requestForUser = getDataService().getUserProfile(getRequestForUserId());
			}
			else {
				requestForUser = null;
			}
		}
		
		return requestForUser;
	}

	/**
	 * @param requestItemList the requestItemList to set
	 */
	public void setRequestItemList(RequestItemList requestItemList) {
		this.requestItemList = requestItemList;
	}

	/**
	 * @return the requestItemList
	 */
	public RequestItemList getRequestItemList() throws ApplicationException {
		if (requestItemList == null) {
			// Only a saved request (positive ID) searches items by request ID. Otherwise an empty
			// list is cached, so items added before saving are kept across calls.
			if (requestId != null && requestId > 0) {
				RequestItemSearch reqItemSearch = new RequestItemSearch();
				reqItemSearch.setRequestId(getRequestId());
				requestItemList = getDataService().searchRequestItem(reqItemSearch);
			}
			else {
				requestItemList = new RequestItemList();
			}
		}
		
		return requestItemList;
	}
	
	/**
	 * Get request item at index
	 * @param index
	 * @return the request item
	 * @throws ApplicationException
	 */
	public RequestItem getRequestItemAt(int index) throws ApplicationException {
		// Loads the list on first use. An out-of-range index fails in the list's own get, and the
		// cast expects the list to hold RequestItem objects.
		return (RequestItem)getRequestItemList().get(index);
	}

	/**
	 * Set request item at index
	 * @param index
	 * @param requestItem
	 * @throws ApplicationException
	 */
	public void setRequestItemAt(int index, RequestItem requestItem) throws ApplicationException {
		getRequestItemList().set(index, requestItem);
	}

	/**
	 * @param status the status to set
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * @return the status
	 */
	public String getStatus() {
		return status;
	}
	
}
