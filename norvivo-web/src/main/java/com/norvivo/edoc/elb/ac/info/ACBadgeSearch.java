package com.norvivo.edoc.elb.ac.info;

import org.apache.commons.lang.StringUtils;

/**
 * ACBadge Info 
 * 
 */
public class ACBadgeSearch {

	private java.lang.Long badgeId; 
	private java.lang.Long configurationId;
	private String badgeNbr;
	//flag for searches
	private boolean includeAssignedLogEntryList;
	
	/**
	 * Sets the search to leave out the assigned log entries unless a caller asks for them.
	 */
	private void initFields() {
		includeAssignedLogEntryList = false;
	}

	/**
	 * @return the badgeId
	 */
	public java.lang.Long getBadgeId() {
		return badgeId;
	}

	/**
	 * @param badgeId the badgeId to set
	 */
	public void setBadgeId(java.lang.Long badgeId) {
		this.badgeId = badgeId;
	}
	/**
	 * @return String badgeNbr.
	 */
	public String getBadgeNbr(){
		return this.badgeNbr;
	}
	
	/**
	 * Sets String badgeNbr.
	 * @param  badgeNbr - String value
	 */
	public void setBadgeNbr(String badgeNbr){
		// Upper-cased the same way as ACBadge so that search values and stored numbers match.
		this.badgeNbr = StringUtils.upperCase(badgeNbr);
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
	
	public void setIncludeAssignedLogEntryList(boolean includeAssignedLogEntryList) {
		this.includeAssignedLogEntryList = includeAssignedLogEntryList;
	}

	public boolean isIncludeAssignedLogEntryList() {
		return includeAssignedLogEntryList;
	}

	/**
	 * Constructor 
	 */
	public ACBadgeSearch(){
		this.initFields();
	}

}
