/*
 * Carries the criteria for a party location search as plain fields whose getters and setters store
 * and return values unchanged, with no validation or change tracking. Every field is a wrapper
 * type or String that starts null, so a caller can leave any criterion unset.
 */
package com.norvivo.core.party.info;

/**
 * Search criteria
 */
public class CorePartyLocationSearch
{
	/**
	 * Wrapper types let each id stay null when unset, so null remains distinct from a zero id.
	 */
	private Long parentLocationId;
	private Long locationId;
	private Integer partyId;
	private String description;
	private Integer reportingCategoryId;
	/**
	 * The four location flags are held as free Strings; nothing here limits them to particular
	 * values.
	 */
	private String accessLocationFlag;
	private String safetyLocationFlag;
	private String incidentLocationFlag;
	private String inmateVisitLocationFlag;
	/**
	 * A Boolean rather than boolean, so it has three states: null when never set, plus true and
	 * false.
	 */
	private Boolean rootLocationsOnly;
	private String OMSSection;
	private String OMSBlock;
	private String OMSCell;
	private String OMSBed;
	
	public void setLocationId(Long locationId)
	{
		this.locationId = locationId;
	}

	public Long getLocationId()
	{
		return locationId;
	}

	public void setPartyId(Integer partyId)
	{
		this.partyId = partyId;
	}

	public Integer getPartyId()
	{
		return partyId;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public String getDescription()
	{
		return description;
	}

	public void setAccessLocationFlag(String accessLocationFlag)
	{
		this.accessLocationFlag = accessLocationFlag;
	}

	public String getAccessLocationFlag()
	{
		return accessLocationFlag;
	}

	public void setSafetyLocationFlag(String safetyLocationFlag)
	{
		this.safetyLocationFlag = safetyLocationFlag;
	}

	public String getSafetyLocationFlag()
	{
		return safetyLocationFlag;
	}

	public void setIncidentLocationFlag(String incidentLocationFlag)
	{
		this.incidentLocationFlag = incidentLocationFlag;
	}

	public String getIncidentLocationFlag()
	{
		return incidentLocationFlag;
	}

	public void setInmateVisitLocationFlag(String inmateVisitLocationFlag)
	{
		this.inmateVisitLocationFlag = inmateVisitLocationFlag;
	}

	public String getInmateVisitLocationFlag()
	{
		return inmateVisitLocationFlag;
	}

	public void setParentLocationId(Long parentLocationId)
	{
		this.parentLocationId = parentLocationId;
	}

	public Long getParentLocationId()
	{
		return parentLocationId;
	}

	public void setRootLocationsOnly(Boolean rootLocationsOnly)
	{
		this.rootLocationsOnly = rootLocationsOnly;
	}

	public Boolean getRootLocationsOnly()
	{
		return rootLocationsOnly;
	}

	public void setReportingCategoryId(Integer reportingCategoryId)
	{
		this.reportingCategoryId = reportingCategoryId;
	}

	public Integer getReportingCategoryId()
	{
		return reportingCategoryId;
	}

	/**
	 * The parameter names start with a lowercase o and so differ from the field names, which lets
	 * the OMS setters assign the field without this.
	 */
	public void setOMSSection(String oMSSection) {
		OMSSection = oMSSection;
	}

	public String getOMSSection() {
		return OMSSection;
	}

	public void setOMSBlock(String oMSBlock) {
		OMSBlock = oMSBlock;
	}

	public String getOMSBlock() {
		return OMSBlock;
	}

	public void setOMSCell(String oMSCell) {
		OMSCell = oMSCell;
	}

	public String getOMSCell() {
		return OMSCell;
	}

	public void setOMSBed(String oMSBed) {
		OMSBed = oMSBed;
	}

	public String getOMSBed() {
		return OMSBed;
	}
	
}
