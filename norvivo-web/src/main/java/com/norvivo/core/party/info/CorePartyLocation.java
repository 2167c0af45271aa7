/*
 * Describes one location belonging to a party, with a parent id that links locations into a tree
 * and flags for the screens that may use it. It also keeps a reporting category as a lookup id.
 * The display description and the child list are not stored with the location. The first is built
 * by walking parent locations through PartyServiceHelper and then cached, and the second comes
 * from searching for locations whose parent is this one. The reporting category id and its
 * descriptions are converted through the CCAFacilityPhysicalArea lookup table.
 */
package com.norvivo.core.party.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.lookup.util.LookUpList;
import com.norvivo.core.lookup.util.LookUpTables;
import com.norvivo.core.party.sh.PartyServiceHelper;
import com.norvivo.core.party.util.CCAFacilityPhysicalAreaLookUpList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CorePartyLocation extends CoreInfo {

	private static Log m_logger = LogFactory.getLog(CorePartyLocation.class);

	public static final String LOCATION_MAIN_ENTRY = "Main Entry";
	
	/**
	 * Long, unlike the Integer party id; getChildrenList searches only when it is positive.
	 */
	private Long locationId;

	//Party ID associated with this location
	private Integer partyId;
	
	//description appears in the UI
	private String description;

	//display description that includes all parents names
	private String displayDescription;
	
	//parent of this location
	private Long parentLocationId;

	//flag to determine if the location can be used on user access screen
	private String accessLocationFlag;
	
	//IP Address associated with access to this location
	private String accessIPAddress;

	//flag to determine if the location can be used on Safety screen
	private String safetyLocationFlag;

	//flag to determine if the location can be used on Incident screen
	private String incidentLocationFlag;

	/**
	 * Id in the CCAFacilityPhysicalArea lookup; null and 0 both mean no category to the
	 * description getters.
	 */
	private Integer reportingCategoryId;
	
	//Flag to determine if the location can be used on the Inmate Visits screen
	private String inmateVisitLocationFlag;
	
	// OMS specific fields
	private String omsSection;
	private String omsBlock;
	private String omsCell;
	private String omsBed;


	/**
	 * Only the four flags get defaults; all other fields start null.
	 */
	private void initFields() {
		this.accessLocationFlag = "N";
		this.safetyLocationFlag = "N";
		this.incidentLocationFlag = "N";
		this.inmateVisitLocationFlag = "N";
	}
	
	public CorePartyLocation() {
		initFields();
	}
	
	public void setLocationId(Long locationId) {
		this.locationId = locationId;
	}

	public Long getLocationId() {
		return this.locationId;
	}

	public void setPartyId(Integer partyId) {
		this.partyId = partyId;
	}

	public Integer getPartyId() {
		return this.partyId;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return this.description;
	}

	public void setParentLocationId(Long parentLocationId) {
		this.parentLocationId = parentLocationId;
	}

	public Long getParentLocationId() {
		return this.parentLocationId;
	}	
	
	public void setAccessLocationFlag(String accessLocationFlag) {
		this.accessLocationFlag = accessLocationFlag;
	}

	public String getAccessLocationFlag() {
		return this.accessLocationFlag;
	}	

	public void setSafetyLocationFlag(String safetyLocationFlag) {
		this.safetyLocationFlag = safetyLocationFlag;
	}

	public String getSafetyLocationFlag() {
		return this.safetyLocationFlag;
	}
	
	public void setIncidentLocationFlag(String incidentLocationFlag) {
		this.incidentLocationFlag = incidentLocationFlag;
	}
	
	public String getIncidentLocationFlag() {
		return this.incidentLocationFlag;
	}
	
	/**
	 * A non-null value set here is returned as is by getDisplayDescription; setting null makes the
	 * next get rebuild it.
	 */
	public void setDisplayDescription(String displayDescription) {
		this.displayDescription = displayDescription;
	}
	
	public String getDisplayDescription() {
		if (this.displayDescription == null) {
			try {
				StringBuffer descSB = new StringBuffer();
				if (this.getDescription() != null) {
					descSB.append(this.getDescription());
				} else {
					// A location without a description appears as "new location" at the end of the
					// path.
					descSB.append("new location");
				}

				Long parentLocId = this.getParentLocationId();
				PartyServiceHelper psh = new PartyServiceHelper();
				// Each step costs one getPartyLocation call, and the walk stops only at a location
				// whose parent id is null. Example: "Cell 4" with parent "Block B" under root
				// "Unit 1" builds "Unit 1 / Block B / Cell 4".
				while (parentLocId != null) {
					CorePartyLocation parentLoc = psh.getPartyLocation(parentLocId);
					// The separator goes in first and the parent name in front of it, both at
					// index 0, so each ancestor ends up ahead of its child.
					descSB.insert(0, " / ");
					descSB.insert(0, parentLoc.getDescription());
					parentLocId = parentLoc.getParentLocationId();				
				}
	
				this.displayDescription = descSB.toString();
			} catch (Exception e) {
				m_logger.error("Problem building location display description....", e);
			}
		}
		
		return this.displayDescription;
	}
	
	public void setInmateVisitLocationFlag(String inmateVisitLocationFlag) {
		this.inmateVisitLocationFlag = inmateVisitLocationFlag;
	}
	
	public String getInmateVisitLocationFlag() {
		return this.inmateVisitLocationFlag;
	}

	/**
	 * Accepts every filter value, null included.
	 */
	public boolean evaluateLocationTypeFilter(String filter) {
		return true;
	}

	
	public CorePartyLocationList getChildrenList() throws ApplicationException  {
		CorePartyLocationList returnList = new CorePartyLocationList();
		// A null or non-positive id returns an empty list without a service call. Otherwise an
		// ApplicationException from the search reaches the caller.
		if (this.getLocationId() != null && this.getLocationId() > 0) {
			PartyServiceHelper partySH = new PartyServiceHelper();
			CorePartyLocationSearch locSearch = new CorePartyLocationSearch();
			locSearch.setParentLocationId(this.getLocationId());
			returnList = partySH.searchPartyLocation(locSearch);
		}
		return returnList;
	}

	public void setAccessIPAddress(String accessIPAddress) {
		this.accessIPAddress = accessIPAddress;
	}

	public String getAccessIPAddress() {
		return this.accessIPAddress;
	}
	
	/**
	 * @param reportingCategoryId the reportingCategoryId to set
	 */
	public void setReportingCategoryId(Integer reportingCategoryId) {
		this.reportingCategoryId = reportingCategoryId;
	}

	/**
	 * @return the reportingCategoryId
	 */
	public Integer getReportingCategoryId() {
		return this.reportingCategoryId;
	}
	
	public String getReportingCategoryDesc(){
		// The null check runs first, so the Integer is unboxed for the 0 test only when it is set.
		if(getReportingCategoryId() == null || getReportingCategoryId() == 0){
			return null;
		}
		return LookUpTables.getLookUpDescriptionUnfiltered("CCAFacilityPhysicalArea", getReportingCategoryId());
	}

	public void setReportingCategoryDesc(String desc){
	  // Null or blank text keeps the current id; otherwise the trimmed text is looked up and its
	  // id stored.
	  if (desc != null && desc.trim().length() > 0)
	      setReportingCategoryId(LookUpTables.getIntegerLookUpIdUnfiltered("CCAFacilityPhysicalArea", desc.trim()));
	}

	public String getReportingCategoryDisplayDesc(){
		if(getReportingCategoryId() == null || getReportingCategoryId() == 0){
			return null;
		}
		// Same null and 0 rule as getReportingCategoryDesc, but it asks the lookup for the display
		// description.
		return LookUpTables.getLookUpDisplayDescriptionUnfiltered("CCAFacilityPhysicalArea", getReportingCategoryId());
	}

	public LookUpList getReportingCategoryList(){
		// A new list object is built on every call.
		return new CCAFacilityPhysicalAreaLookUpList();
	}

	public void setOmsSection(String omsSection) {
		this.omsSection = omsSection;
	}

	public String getOmsSection() {
		return this.omsSection;
	}

	public void setOmsBlock(String omsBlock) {
		this.omsBlock = omsBlock;
	}

	public String getOmsBlock() {
		return this.omsBlock;
	}

	public void setOmsCell(String omsCell) {
		this.omsCell = omsCell;
	}

	public String getOmsCell() {
		return this.omsCell;
	}

	public void setOmsBed(String omsBed) {
		this.omsBed = omsBed;
	}

	public String getOmsBed() {
		return this.omsBed;
	}

}
