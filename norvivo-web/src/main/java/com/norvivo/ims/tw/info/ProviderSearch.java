package com.norvivo.ims.tw.info;

import com.norvivo.core.common.info.CoreSearchInfo;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.ims.tw.util.TWUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * ProviderSearch holds the information necessary to drive the provider search
 * at an organization.
 */
public class ProviderSearch extends CoreSearchInfo {
	
	private Integer providerId;
	private Integer userId;
	private Integer organizationId;
	private Boolean schedulable;
	private StandardCalendar appointmentFromDate;
	private StandardCalendar appointmentToDate;
	private Boolean apptNotCanceledOnly;
	private List organizationIdList; 
	private String clientSTDTZ;

	/**
	 * Default Constructor
	 */
	public ProviderSearch() {
		// A new search starts with schedulable set to true and an empty organizationIdList, so
		// those filters have values even when never set.
		initDefaults();
	}	
	
	/**
	 * Initialize default values
	 */
	private void initDefaults() {
		schedulable = new Boolean("true");
		organizationIdList = new ArrayList();
	}	
	
	/**
	* @param userId The userId to set.
	*/
	public void setUserId(Integer userId) {
		registerChange("userId", this.userId, userId); 
		this.userId = userId;
	}
	
	/**
	* @return Returns the userId.
	*/
	public Integer getUserId() {
		return this.userId;
	}		
		
	/**
	* @param organizationId The organizationId to set.
	*/
	public void setOrganizationId(Integer organizationId) {
		registerChange("organizationId", this.organizationId, organizationId); 
		this.organizationId = organizationId;
	}
	
	/**
	* @return Returns the organizationId.
	*/
	public Integer getOrganizationId() {
		return this.organizationId;
	}		
	
	/**
	* @param schedulable The schedulable to set.
	*/
	public void setSchedulable(Boolean schedulable) {
		registerChange("schedulable", this.schedulable, schedulable); 
		this.schedulable = schedulable;
	}
	
	/**
	* @return Returns the schedulable.
	*/
	public Boolean getSchedulable() {
		return this.schedulable;
	}
	
	/**
	* @param providerId The providerId to set.
	*/
	public void setProviderId(Integer providerId) {
		registerChange("providerId", this.providerId, providerId); 
		this.providerId = providerId;
	}
	
	/**
	* @return Returns the providerId.
	*/
	public Integer getProviderId() {
		return this.providerId;
	}	
	
	/**
	* @param appointmentFromDate The appointmentFromDate to set.
	*/
	public void setAppointmentFromDate(StandardCalendar appointmentFromDate) {
		registerChange("appointmentFromDate", this.appointmentFromDate, appointmentFromDate); 
		this.appointmentFromDate = appointmentFromDate;
	}
	
	/**
	* @return Returns the appointmentFromDate.
	*/
	public StandardCalendar getAppointmentFromDate() {
		return this.appointmentFromDate;
	}
	
	/**
	* @param appointmentToDate The appointmentToDate to set.
	*/
	public void setAppointmentToDate(StandardCalendar appointmentToDate) {
		registerChange("appointmentToDate", this.appointmentToDate, appointmentToDate); 
		this.appointmentToDate = appointmentToDate;
	}
	
	/**
	* @return Returns the appointmentToDate.
	*/
	public StandardCalendar getAppointmentToDate() {
		return this.appointmentToDate;
	}
	
	/**
	 * @param organizationIdList The organizationIdList to set.
	 */
	public void setOrganizationIdList(List organizationIdList) {
		// The caller's list is stored as given rather than copied, so later changes to it also
		// change the search.
		registerChange("organizationIdList", this.organizationIdList, organizationIdList); 
		this.organizationIdList = organizationIdList;
	}
	
	/**
	 * @return Returns the organizationIdList.
	 */
	public List getOrganizationIdList() {
		return this.organizationIdList;
	}	
	
	/**
	* @param apptNotCanceledOnly The apptNotCanceledOnly to set.
	*/
	public void setApptNotCanceledOnly(Boolean apptNotCanceledOnly) {
		registerChange("apptNotCanceledOnly", this.apptNotCanceledOnly, apptNotCanceledOnly); 
		this.apptNotCanceledOnly = apptNotCanceledOnly;
	}
	
	/**
	* @return Returns the apptNotCanceledOnly.
	*/
	public Boolean getApptNotCanceledOnly() {
		return this.apptNotCanceledOnly;
	}

	/**
	 * @param clientSTDTZ The clientSTDTZ to set.
	 */
	public void setClientSTDTZ(String clientSTDTZ) {		
		this.clientSTDTZ = clientSTDTZ;
	}
	
	/**
	 * @return Returns the clientSTDTZ.
	 */
	public String getClientSTDTZ() {
		return this.clientSTDTZ;
	}	
	
	/**
	 * @return StandardCalendar in server time that is the beginning date
	 */
	public StandardCalendar getServerAppointmentFromDate() {
		if (getAppointmentFromDate() == null) {
			return null;
		}
		// The from-date is copied first so that setting the time zone leaves the stored calendar
		// unchanged.
		StandardCalendar clientCal = new StandardCalendar((Calendar) getAppointmentFromDate()); 
		// The fields are read as client local time in the zone from clientSTDTZ and then converted
		// to server time.
		clientCal.setTimeZone(TimeZone.getTimeZone(TWUtils.getClientTimeZoneId(getClientSTDTZ())));
		return TWUtils.convertToServerCalendar(clientCal);
	}	
	
	/**
	 * @return StandardCalendar in server time that is the ending date
	 */
	public StandardCalendar getServerAppointmentToDate() {
		// A null to-date returns null instead of a converted calendar.
		if (getAppointmentToDate() == null) {
			return null;
		}
		StandardCalendar clientCal = new StandardCalendar((Calendar) getAppointmentToDate());
		clientCal.setTimeZone(TimeZone.getTimeZone(TWUtils.getClientTimeZoneId(getClientSTDTZ())));
		return TWUtils.convertToServerCalendar(clientCal);
	}
	
}
