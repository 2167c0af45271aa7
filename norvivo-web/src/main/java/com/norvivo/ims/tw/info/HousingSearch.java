package com.norvivo.ims.tw.info;

import com.norvivo.core.common.info.CoreSearchInfo;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.ims.tw.util.TWUtils;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * HousingSearch holds the information necessary to drive the housing search
 * at an organization.
 */
public class HousingSearch extends CoreSearchInfo {
	
	/**
	 * Every setter except setClientSTDTZ passes the old and new value to registerChange before
	 * assigning, so the time zone id is kept outside the change tracking used for the other
	 * criteria.
	 */
	private Integer organizationId;
	private StandardCalendar appointmentFromDate;
	private StandardCalendar appointmentToDate;
	private Boolean apptNotCanceledOnly;
	private String housingUnit;
	private String clientSTDTZ;

	/**
	 * Default Constructor
	 */
	public HousingSearch() {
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
	* @param housingUnit The housingUnit to set.
	*/
	public void setHousingUnit(String housingUnit) {
		registerChange("housingUnit", this.housingUnit, housingUnit); 
		this.housingUnit = housingUnit;
	}
	
	/**
	* @return Returns the housingUnit.
	*/
	public String getHousingUnit() {
		return this.housingUnit;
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
		// The stored from-date is copied into a new calendar before its time zone is set, so the
		// caller's calendar is not re-zoned by this call.
		StandardCalendar clientCal = new StandardCalendar((Calendar) getAppointmentFromDate()); 
		// The copied fields are read as client local time in the zone named by clientSTDTZ, and
		// only then converted to server time.
		clientCal.setTimeZone(TimeZone.getTimeZone(TWUtils.getClientTimeZoneId(getClientSTDTZ())));
		return TWUtils.convertToServerCalendar(clientCal);
	}	
	
	/**
	 * @return StandardCalendar in server time that is the ending date
	 */
	public StandardCalendar getServerAppointmentToDate() {
		// A null to-date gives null, which leaves the search without an upper bound instead of
		// throwing.
		if (getAppointmentToDate() == null) {
			return null;
		}
		StandardCalendar clientCal = new StandardCalendar((Calendar) getAppointmentToDate());
		clientCal.setTimeZone(TimeZone.getTimeZone(TWUtils.getClientTimeZoneId(getClientSTDTZ())));
		return TWUtils.convertToServerCalendar(clientCal);
	}
	
	
	
}
