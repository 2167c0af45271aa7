package com.norvivo.edoc.elb.ac.info;

import com.norvivo.core.common.info.CoreSearchInfo;
import com.norvivo.core.common.util.StandardCalendar;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * LogEvent entry Info 
 * 
 */
public class ACLogEntrySearch extends CoreSearchInfo {

	private java.lang.Long entryId;
	private StandardCalendar entryDateAfter;
	private StandardCalendar entryDateBefore;
	private java.lang.Long configurationId;
	private String locationDesc;
	private java.lang.Long locationId;
	private String personNbr;
	private String personSourceSystem;
	private String badgeNbr;
	private String badgeSourceSystem;
	private ArrayList badgeColorList;
	/**
	 * Null means the check-in state does not filter results.
	 */
	private Boolean checkedIn;
	private StandardCalendar checkInTimeAfter;
	private StandardCalendar checkInTimeBefore;
	
	private ArrayList sourceSystemList;
	private Boolean includeHistory;
	
	/**
	 * The source system list starts out empty rather than null; the other filters start as null.
	 */
	private void initFields() {
		sourceSystemList = new ArrayList();
	}

	/**
	 * @param entryDateAfter the entryDateAfter to set
	 */
	public void setEntryDateAfter(StandardCalendar entryDateAfter) {
		if (entryDateAfter != null) {
			// Clears the time of day from the caller's own calendar object, so the date filters
			// compare whole days.
			entryDateAfter.removeTimeStamp();
		}
		this.entryDateAfter = entryDateAfter;
	}

	/**
	 * @return the entryDateAfter
	 */
	public StandardCalendar getEntryDateAfter() {
		return entryDateAfter;
	}

	/**
	 * @param entryDateBefore the entryDateBefore to set
	 */
	public void setEntryDateBefore(StandardCalendar entryDateBefore) {
		if (entryDateBefore != null) {
			// Also clears the time of day, and in place, so the caller's calendar object is
			// changed too.
			entryDateBefore.removeTimeStamp();
		}
		this.entryDateBefore = entryDateBefore;
	}

	/**
	 * @return the entryDateBefore
	 */
	public StandardCalendar getEntryDateBefore() {
		return entryDateBefore;
	}

	/**
	 * @param locationId the locationId to set
	 */
	public void setLocationId(java.lang.Long locationId) {
		this.locationId = locationId;
	}

	/**
	 * @return the locationId
	 */
	public java.lang.Long getLocationId() {
		return locationId;
	}
	
	/**
	 * @param checkedIn the checkedIn to set
	 */
	public void setCheckedIn(Boolean checkedIn) {
		this.checkedIn = checkedIn;
	}

	/**
	 * @return the checkedIn
	 */
	public Boolean getCheckedIn() {
		return checkedIn;
	}

	/**
	 * @param personNbr the personNbr to set
	 */
	public void setPersonNbr(String personNbr) {
		this.personNbr = personNbr;
	}

	/**
	 * @return the personNbr
	 */
	public String getPersonNbr() {
		return personNbr;
	}
	

	/**
	 * @return the entryId
	 */
	public java.lang.Long getEntryId() {
		return entryId;
	}

	/**
	 * @param entryId the entryId to set
	 */
	public void setEntryId(java.lang.Long entryId) {
		this.entryId = entryId;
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
	 * @param locationDesc the locationDesc to set
	 */
	public void setLocationDesc(String locationDesc) {
		this.locationDesc = locationDesc;
	}

	/**
	 * @return the locationDesc
	 */
	public String getLocationDesc() {
		return locationDesc;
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
		// Upper-cased to match stored badge numbers.
		this.badgeNbr = StringUtils.upperCase(badgeNbr);
	}

	
	/**
	 * @param sourceSystemList the sourceSystemList to set
	 */
	public void setSourceSystemList(ArrayList sourceSystemList) {
		this.sourceSystemList = sourceSystemList;
	}

	/**
	 * @return the sourceSystemList
	 */
	public ArrayList getSourceSystemList() {
		return sourceSystemList;
	}

	/**
	 * @return String badgeSourceSystem.
	 */
	public String getBadgeSourceSystem(){
		return this.badgeSourceSystem;
	}
	
	/**
	 * Sets String badgeSourceSystem.
	 * @param  badgeSourceSystem - String value
	 */
	public void setBadgeSourceSystem(String badgeSourceSystem){
		// The badge source system is upper-cased, but the person source system below is stored as
		// given.
		this.badgeSourceSystem = StringUtils.upperCase(badgeSourceSystem);
	}
	
	/**
	 * @return String personSourceSystem.
	 */
	public String getPersonSourceSystem(){
		return this.personSourceSystem;
	}
	
	/**
	 * Sets String personSourceSystem.
	 * @param  personSourceSystem - String value
	 */
	public void setPersonSourceSystem(String personSourceSystem){
		this.personSourceSystem = personSourceSystem;
	}
	
	/**
	 * @param checkInTimeAfter the checkInTimeAfter to set
	 */
	public void setCheckInTimeAfter(StandardCalendar checkInTimeAfter) {
		// Unlike the entry dates, check-in bounds keep their time of day.
		this.checkInTimeAfter = checkInTimeAfter;
	}

	/**
	 * @return the checkInTimeAfter
	 */
	public StandardCalendar getCheckInTimeAfter() {
		return checkInTimeAfter;
	}

	/**
	 * @param checkInTimeBefore the checkInTimeBefore to set
	 */
	public void setCheckInTimeBefore(StandardCalendar checkInTimeBefore) {
		this.checkInTimeBefore = checkInTimeBefore;
	}

	/**
	 * @return the checkInTimeBefore
	 */
	public StandardCalendar getCheckInTimeBefore() {
		return checkInTimeBefore;
	}

	/**
	 * @param includeHistory the includeHistory to set
	 */
	public void setIncludeHistory(Boolean includeHistory) {
		this.includeHistory = includeHistory;
	}

	/**
	 * @return the includeHistory
	 */
	public Boolean getIncludeHistory() {
		return includeHistory;
	}
	
	/**
	 * @param badgeColorList the badgeColorList to set
	 */
	public void setBadgeColorList(ArrayList badgeColorList) {
		this.badgeColorList = badgeColorList;
	}

	/**
	 * @return the badgeColorList
	 */
	public ArrayList getBadgeColorList() {
		return badgeColorList;
	}

	/**
	 * Constructor 
	 */
	public ACLogEntrySearch(){
		this.initFields();
	}

}
