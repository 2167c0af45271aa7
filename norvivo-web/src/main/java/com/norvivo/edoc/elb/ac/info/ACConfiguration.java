/*
 * Holds one access-control configuration: its id, an organization id and a time-in threshold in
 * milliseconds. The organization and its access locations are loaded on first use through the
 * organization and party service helpers, and only when organizationId has been set, so set it
 * before calling getCoreOrg or getLocationList. The organization's alt id of type
 * ORGANIZATION_OMSJLOCAT decides both the inmate system id and the inmate source system. The
 * loaded values are cached in fields, so later calls reuse them.
 */
package com.norvivo.edoc.elb.ac.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.organization.info.CoreOrganizationInfo;
import com.norvivo.core.organization.sh.OrganizationServiceHelper;
import com.norvivo.core.party.info.CorePartyAltIdInfo;
import com.norvivo.core.party.info.CorePartyLocationList;
import com.norvivo.core.party.info.CorePartyLocationSearch;
import com.norvivo.core.party.sh.PartyServiceHelper;

import java.util.ArrayList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * LOGEVENTCONFIG Info 
 * 
 */
public class ACConfiguration extends CoreInfo {

	/**
	 * Source system codes. Within this class only SOURCE_SYSTEM_OMS is returned, by
	 * getInmateSourceSystem.
	 */
	public static final String SOURCE_SYSTEM_BADGE_MANAGEMENT = "BMS";
	public static final String SOURCE_SYSTEM_ACCESS_CONTROL = "ACLog";
	public static final String SOURCE_SYSTEM_OMS = "OMS";
	
	private static ArrayList entryPurposeDescList;
	
	private static ArrayList badgeColorList;
	
	/**
	 * Used by getLocationList to log a failed location search instead of throwing.
	 */
	private static Log m_logger = LogFactory.getLog(ACConfiguration.class);
	
	private java.lang.Long configurationId; 
	private java.lang.Integer organizationId;
	private java.lang.Long timeInThresholdMillis; 
	
	/**
	 * Cached organization. Null means it is not loaded yet, and getCoreOrg fills it.
	 */
	private CoreOrganizationInfo coreOrg;
	/**
	 * Starts as an empty list from initFields. An empty or null list makes getLocationList search
	 * again.
	 */
	private CorePartyLocationList locationList;
	
	private void initFields() {
		locationList = new CorePartyLocationList();
	}

	/**
	 * @param coreOrg the coreOrg to set
	 */
	public void setCoreOrg(CoreOrganizationInfo coreOrg) {
		this.coreOrg = coreOrg;
	}

	/**
	 * @return the coreOrg
	 */
	public CoreOrganizationInfo getCoreOrg() throws ApplicationException {
		//lazily load the organization on first access
		if (coreOrg == null) {
			// With no organization id nothing is loaded, and null is returned.
			if (organizationId != null){
				try {			
					OrganizationServiceHelper orgSH = new OrganizationServiceHelper();
					coreOrg = orgSH.getOrganization(organizationId);	
				} catch (Exception e) {
					// Any failure from the helper is wrapped, so callers see only
					// ApplicationException. coreOrg stays null, so the next call tries again.
					throw new ApplicationException(e);
				}
			}
		}
		return coreOrg;
	}

	/**
	 * Goes through getCoreOrg, so it can trigger the lazy organization load. It is true exactly
	 * when getInmateSystemId finds the alt id.
	 */
	public boolean isInmateSystemIntegrated() throws ApplicationException {
		if (this.getInmateSystemId() != null) {
			return true;
		} 
		else
		{
			return false;
		}
	}

	/**
	 * @return the inmateSourceSystem
	 */
	public String getInmateSourceSystem() throws ApplicationException {
		// The source system is OMS only when the organization has an alt id of the
		// ORGANIZATION_OMSJLOCAT type; otherwise null.
		CorePartyAltIdInfo jlocatId = getCoreOrg().getAltIdList().findByAltIdTypeDesc(CorePartyAltIdInfo.ORGANIZATION_OMSJLOCAT);
		if (jlocatId != null) {
			return SOURCE_SYSTEM_OMS;
		}
		return null;
	}

	/**
	 * @return the inmateSystemId
	 */
	public String getInmateSystemId() throws ApplicationException {
		// Reads the same alt id as getInmateSourceSystem, so the two methods agree on whether an
		// inmate system exists.
		CorePartyAltIdInfo jlocatId = getCoreOrg().getAltIdList().findByAltIdTypeDesc(CorePartyAltIdInfo.ORGANIZATION_OMSJLOCAT);
		if (jlocatId != null) {
			return jlocatId.getAltIdValue();
		}
		return null;
	}

	/**
	 * @param locationList the locationList to set
	 */
	public void setLocationList(CorePartyLocationList locationList) {
		this.locationList = locationList;
	}

	/**
	 * @return the locationList
	 */
	public CorePartyLocationList getLocationList(){
		//load the access locations when the list is missing or empty
		if ((locationList == null || locationList.size() == 0) && (organizationId!=null )) {

			// Searches only the locations flagged as access locations ("Y"), with the organization
			// id passed as the party id.
			PartyServiceHelper psh = new PartyServiceHelper();

			CorePartyLocationSearch locSearch = new CorePartyLocationSearch();
			locSearch.setAccessLocationFlag("Y");
			locSearch.setPartyId(this.getOrganizationId());
			CorePartyLocationList vlocationList = null;
			try {
				vlocationList = psh.searchPartyLocation(locSearch);
				// The field is replaced only when the search succeeds. On failure the error is
				// logged and the previous list, empty or null, is returned, so each later call
				// retries.
				locationList = vlocationList;
			} catch (Exception e) {
				m_logger.error("Problem getting location list....", e);
			}
		}
		return locationList;
	}
	
	/**
	 * @return the organizationId
	 */
	public java.lang.Integer getOrganizationId() {
		return organizationId;
	}

	/**
	 * @param organizationId the organizationId to set
	 */
	public void setOrganizationId(java.lang.Integer organizationId) {
		this.organizationId = organizationId;
	}
	
	/**
	 * Sets Long Badge ConfigurationId
	 * @param configurationId configuration id
	 */
	public void setConfigurationId(java.lang.Long configurationId){
		this.configurationId = configurationId;
	}

	/**
	 * Returns Long configuration Id
	 */
	public java.lang.Long getConfigurationId(){
		return this.configurationId;
	}

	
	/**
	 * sets Time In threshold in millis
	 * @param timeInThresholdMillis java long
	 */
	public void setTimeInThresholdMillis(Long timeInThresholdMillis){
		this.timeInThresholdMillis = timeInThresholdMillis;
	}

	/**
	 * @return Long time in threshold in millis
	 */
	public Long getTimeInThresholdMillis(){
		return this.timeInThresholdMillis;
	}

	
	/**
	 * Runs initFields so that locationList starts empty rather than null.
	 */
	public ACConfiguration() {
		this.initFields();
	}

}
