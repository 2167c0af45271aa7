package com.norvivo.edoc.elb.ac.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.edoc.elb.ac.bh.InOutACService;

import java.util.TimeZone;

/**
 * ACLogEntry Info 
 * 
 */
public class ACLogEntry extends CoreInfo {

	private java.lang.Long entryId;
	private StandardCalendar entryDate;
	private java.lang.Long configurationId;
	private java.lang.Long locationId;
	private Integer configOrgId;
	private String configOrgName;
	private String configOrgTimeZoneId;
	private java.lang.Long configTimeInThresholdMillis;
	
	private String locationDisplayDesc;

	private StandardCalendar timestampIn;
	private StandardCalendar timestampOut;
	private StandardCalendar timestampInClient;
	private StandardCalendar timestampOutClient;

	private String entryPurpose;
	private String entryComment;
	
	private String entryPhoneNbr;

	private String entryWithPhone;
	
	private ACPerson person;
	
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
	 * @return the entryDate
	 */
	public StandardCalendar getEntryDate() {
		return entryDate;
	}

	/**
	 * @param entryDate the entryDate to set
	 */
	public void setEntryDate(StandardCalendar entryDate) {
		this.entryDate = entryDate;
	}

	/**
	 * @return the configurationId
	 */
	public java.lang.Long getConfigurationId() {
		return configurationId;
	}

	/**
	 * @param configurationId the configurationId to set
	 */
	public void setConfigurationId(java.lang.Long configurationId) {
		this.configurationId = configurationId;
	}

	/**
	 * @return the timestampIn
	 */
	public StandardCalendar getTimestampIn() {
		return timestampIn;
	}

	/**
	 * @param timestampIn the timestampIn to set
	 */
	public void setTimestampIn(StandardCalendar timestampIn) {
		this.timestampIn = timestampIn;
	}

	/**
	 * @return the timestampOut
	 */
	public StandardCalendar getTimestampOut() {
		return timestampOut;
	}

	/**
	 * @param timestampOut the timestampOut to set
	 */
	public void setTimestampOut(StandardCalendar timestampOut) {
		this.timestampOut = timestampOut;
	}

	/**
	 * @param timestampInClient the timestampInClient to set
	 */
	public void setTimestampInClient(StandardCalendar timestampInClient) {
		this.timestampInClient = timestampInClient;
	}

	/**
	 * @return the timestampInClient
	 */
	public StandardCalendar getTimestampInClient() {
		return timestampInClient;
	}

	/**
	 * @param timestampOutClient the timestampOutClient to set
	 */
	public void setTimestampOutClient(StandardCalendar timestampOutClient) {
		this.timestampOutClient = timestampOutClient;
	}

	/**
	 * @return the timestampOutClient
	 */
	public StandardCalendar getTimestampOutClient() {
		return timestampOutClient;
	}
	
	/**
	 * @param locationId the locationId to set
	 */
	public void setLocationId(Long locationId) {
		this.locationId = locationId;
	}

	/**
	 * @return the locationId
	 */
	public Long getLocationId() {
		return locationId;
	}

	/**
	 * @param entryComment the entryComment to set
	 */
	public void setEntryComment(String entryComment) {
		this.entryComment = entryComment;
	}

	/**
	 * @return the entryComment
	 */
	public String getEntryComment() {
		return entryComment;
	}

	/**
	 * @param person the person to set
	 */
	public void setPerson(ACPerson person) {
		this.person = person;
	}

	/**
	 * @return the person
	 */
	public ACPerson getPerson() {
		return person;
	}

	/**
	 * @param locationDisplayDesc the locationDisplayDesc to set
	 */
	public void setLocationDisplayDesc(String locationDisplayDesc) {
		this.locationDisplayDesc = locationDisplayDesc;
	}

	/**
	 * @return the locationDisplayDesc
	 */
	public String getLocationDisplayDesc() {
		return locationDisplayDesc;
	}

	/**
	 * @param entryPurpose the entryPurpose to set
	 */
	public void setEntryPurpose(String entryPurpose) {
		this.entryPurpose = entryPurpose;
	}

	/**
	 * @return the entryPurpose
	 */
	public String getEntryPurpose() {
		return entryPurpose;
	}

	/**
	 * @param configOrgId the configOrgId to set
	 */
	public void setConfigOrgId(Integer configOrgId) {
		this.configOrgId = configOrgId;
	}

	/**
	 * @return the configOrgId
	 */
	public Integer getConfigOrgId() {
		return configOrgId;
	}

	/**
	 * @param configOrgName the configOrgName to set
	 */
	public void setConfigOrgName(String configOrgName) {
		this.configOrgName = configOrgName;
	}

	/**
	 * @return the configOrgName
	 */
	public String getConfigOrgName() {
		return this.configOrgName;
	}

	/**
	 * Moves the existing client timestamps into this zone while keeping the same instant. The
	 * argument must not be null whenever a valid client time is present. The setter must run after
	 * the timestamps it converts are set, since later timestamps are not converted.
	 */
	public void setConfigOrgTimeZoneId(String configOrgTimeZoneId) {
		//convert any existing in and out client times to the configured time zone
		if (this.timestampInClient != null && this.timestampInClient.isValid()) {
			if (!configOrgTimeZoneId.equals(this.timestampInClient.getTimeZone().getID())) {
				StandardCalendar newClientTime = new StandardCalendar(TimeZone.getTimeZone(configOrgTimeZoneId));
				// The instant is copied over, so only the zone it is shown in changes.
				newClientTime.setTimeInMillis(this.timestampInClient.getTimeInMillis());
				this.timestampInClient = newClientTime;					
		  	
            	//if in time equals in time client, set in time to default time zone
				if (this.timestampInClient.getTimeInMillis() == this.timestampIn.getTimeInMillis()) {
					this.timestampIn = this.timestampInClient.getDateWithTimeZone(TimeZone.getDefault().getID());
				}
			}
		}

		if (this.timestampOutClient != null && this.timestampOutClient.isValid()) {
			if (!configOrgTimeZoneId.equals(this.timestampOutClient.getTimeZone().getID())) {
				StandardCalendar newClientTime = new StandardCalendar(TimeZone.getTimeZone(configOrgTimeZoneId));
				newClientTime.setTimeInMillis(this.timestampOutClient.getTimeInMillis());
				this.timestampOutClient = newClientTime;
           	
            	//if out  time equals out time client, set out time to default time zone
				if (this.timestampOutClient.getTimeInMillis() == this.timestampOut.getTimeInMillis()) {
					this.timestampOut = this.timestampOutClient.getDateWithTimeZone(TimeZone.getDefault().getID());
				
				}
			}
		}
		this.configOrgTimeZoneId = configOrgTimeZoneId;
	}

	public String getConfigOrgTimeZoneId() {
		return this.configOrgTimeZoneId;
	}

	/**
	 * @return the timeInBeyondThreshold
	 */
	public boolean isTimeInBeyondThreshold() {
		// No threshold configured means an entry is never flagged.
		if (this.getConfigTimeInThresholdMillis() == null) {
			return false;
		}
		
		if (!this.isTimeTracked()) {
			return false;
		}
		
		StandardCalendar earlier = new StandardCalendar(this.getTimestampIn());
    	StandardCalendar later = null;

    	if (this.getTimestampOut() != null) {
    			later = new StandardCalendar(this.getTimestampOut());
    	} else {
    			// An entry that is still open is measured up to now. For example, an entry checked
    			// in 90 minutes ago with a 3600000 ms threshold reports true.
    			later = new StandardCalendar();
    	}

    	// The difference is in milliseconds, to match the threshold units.
    	long totalTimeIn = later.getTimeInMillis() - earlier.getTimeInMillis();

    	// A strictly greater test, so time exactly equal to the threshold is not beyond it.
    	if (totalTimeIn > this.getConfigTimeInThresholdMillis()) {
    		return true;
    	} else {
    		return false;
    	}
	}

	/**
	 * @return Time Tracked Flag
	 */
	public boolean isTimeTracked() {
		// A time-in equal to the service's placeholder value marks an entry whose time is not
		// tracked.
		if (InOutACService.dummyTimeIn.equals(this.getTimestampIn())) {
			return false;
		}
		return true;
	}

	
	/**
	 * @return the totalTimeInDescription
	 */
	public String getTotalTimeInDescription() {

		//time in is not tracked
		if (InOutACService.dummyTimeIn.equals(this.getTimestampIn())) {
			// An entry whose time is not tracked shows N/A instead of a duration.
			return "N/A";
		}
		
   	StandardCalendar earlier = new StandardCalendar(this.getTimestampIn());
   	StandardCalendar later = null;
   	if (this.getTimestampOut() != null) {
   			later = new StandardCalendar(this.getTimestampOut());
   	} else {
   			later = new StandardCalendar();
   	}
   	
   	// An entry that is still open runs until now.
   	return StandardCalendar.elapsedTimeUnitsDisplay(earlier, later,"MINUTES");
	}

	/**
	 * @param configTimeInThresholdMillis the configTimeInThresholdMillis to set
	 */
	public void setConfigTimeInThresholdMillis(
			Long configTimeInThresholdMillis) {
		this.configTimeInThresholdMillis = configTimeInThresholdMillis;
	}

	/**
	 * @return the configTimeInThresholdMillis
	 */
	public Long getConfigTimeInThresholdMillis() {
		return configTimeInThresholdMillis;
	}

	/**
	 * @return the timestampInClientDisplay
	 */
	public StandardCalendar getTimestampInClientDisplay() {
		// Untracked entries hide their client times so the placeholder value is never shown.
		if( this.isTimeTracked())
			return getTimestampInClient();
		return null;
	}

	/**
	 * @return the timestampOutClientDisplay
	 */
	public StandardCalendar getTimestampOutClientDisplay() {
		if( this.isTimeTracked())
			return getTimestampOutClient();
		return null;
	}

	/**
	 * @param entryPhoneNbr the entryPhoneNbr to set
	 */
	public void setEntryPhoneNbr(String entryPhoneNbr) {
		this.entryPhoneNbr = entryPhoneNbr;
	}

	/**
	 * @return the entryPhoneNbr
	 */
	public String getEntryPhoneNbr() {
		return entryPhoneNbr;
	}

	/**
	 * @param entryWithPhone the entryWithPhone to set
	 */
	public void setEntryWithPhone(String entryWithPhone) {
		this.entryWithPhone = entryWithPhone;
	}

	/**
	 * @return the entryWithPhone
	 */
	public String getEntryWithPhone() {
		return entryWithPhone;
	}
	
}
