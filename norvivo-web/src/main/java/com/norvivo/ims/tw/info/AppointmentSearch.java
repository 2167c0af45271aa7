/*
 * Carries the filter criteria for an appointment query. The setters for organization, user,
 * provider, dates, status group, client timezone, housing unit and the cancel flag pass the old
 * and new values to registerChange. AppointmentSchedule then reads isDirty to decide whether to
 * query again. The external number, the patient and appointment ids and the audit flag are stored
 * without tracking. Two methods turn the from and to dates, held in client time, into server
 * calendars using the client timezone code.
 */
package com.norvivo.ims.tw.info;

import com.norvivo.core.common.info.CoreSearchInfo;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.ims.tw.util.TWUtils;

import java.util.Calendar;
import java.util.TimeZone;

public class AppointmentSearch extends CoreSearchInfo {
	//	service filter fields.	
	private Integer organizationId;
	private Integer userId;
	private Integer providerId;
	private StandardCalendar fromDate;
	private StandardCalendar toDate;
	private String statusGroup;
	private String externalApptNbr;
	private String clientSTDTZ;
	private String housingUnit;
	private Boolean apptNotCanceledOnly;
	private Integer patientId;
	private Integer notAppointmentId;
	private Integer appointmentId;
	
	//	screen specific fields.
	private boolean auditSearch;
	
	//	appointment status filter options.
	public static final String STAT_GROUP_Active = "Active";
	/**
	 * Named values for statusGroup; the field itself accepts any string.
	 */
	public static final String STAT_GROUP_ActiveNS = "ActiveNS";
	public static final String STAT_GROUP_Inactive = "Inactive";
	public static final String STAT_GROUP_Arrived = "Arrived";
	public static final String STAT_GROUP_Pending = "Pending";
	public static final String STAT_GROUP_All = "All";
	public static final String STAT_GROUP_Canceled = "Canceled";
	public static final String STAT_GROUP_NoShow = "NoShow";
	
	private void initFields(){
		auditSearch = false;
	}

	public void setOrganizationId(Integer organizationId) {
		// The change is recorded before assignment, while the old value is still available.
		registerChange("organizationId", this.organizationId, organizationId);
		this.organizationId = organizationId;
	}

	public Integer getOrganizationId() {
		return organizationId;
	}

	public void setUserId(Integer userId) {
		registerChange("userId", this.userId, userId);
		this.userId = userId;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setProviderId(Integer providerId) {
		registerChange("providerId", this.providerId, providerId);
		this.providerId = providerId;
	}

	public Integer getProviderId() {
		return providerId;
	}

	public void setFromDate(StandardCalendar fromDate) {
		registerChange("fromDate", this.fromDate, fromDate);
		this.fromDate = fromDate;
	}

	public StandardCalendar getFromDate() {
		return fromDate;
	}

	public void setToDate(StandardCalendar toDate) {
		registerChange("toDate", this.toDate, toDate);
		this.toDate = toDate;
	}

	public StandardCalendar getToDate() {
		return toDate;
	}

	/**
	 * Get the from date converted from the client's timezone to the server's timezone.
	 * @return The date for the server, or null if no from date is set.
	 */
	public StandardCalendar getServerAppointmentFromDate(){
		// Returns null when no from date is set. Otherwise the client zone from TWUtils is set on
		// a new calendar built from the from date, and TWUtils converts that calendar to server
		// time.
		if(getFromDate() == null)
			return null;
		StandardCalendar clientCal = new StandardCalendar((Calendar)getFromDate());
		clientCal.setTimeZone(TimeZone.getTimeZone(TWUtils.getClientTimeZoneId(getClientSTDTZ())));
		return TWUtils.convertToServerCalendar(clientCal);
	}
	
	/**
	 * Get the to date converted from the client's timezone to the server's timezone.
	 * @return The date for the server, or null if no to date is set.
	 */
	public StandardCalendar getServerAppointmentToDate(){
		// Works the same as the from-date conversion, applied to the to date.
		if(getToDate() == null)
			return null;
		StandardCalendar clientCal = new StandardCalendar((Calendar)getToDate());
		clientCal.setTimeZone(TimeZone.getTimeZone(TWUtils.getClientTimeZoneId(getClientSTDTZ())));
		return TWUtils.convertToServerCalendar(clientCal);
	}

	public void setStatusGroup(String statusGroup) {
		registerChange("statusGroup", this.statusGroup, statusGroup);
		this.statusGroup = statusGroup;
	}

	public String getStatusGroup() {
		return statusGroup;
	}

	/**
	 * Untracked, so changing it alone does not make the search dirty.
	 */
	public void setExternalApptNbr(String externalApptNbr) {
		this.externalApptNbr = externalApptNbr;
	}

	public String getExternalApptNbr() {
		return externalApptNbr;
	}

	public void setClientSTDTZ(String clientSTDTZ) {
		// This is tracked because it affects the server date conversion.
		registerChange("clientSTDTZ", this.clientSTDTZ, clientSTDTZ);
		this.clientSTDTZ = clientSTDTZ;
	}

	public String getClientSTDTZ() {
		return clientSTDTZ;
	}

	public void setHousingUnit(String housingUnit) {
		registerChange("housingUnit", this.housingUnit, housingUnit);
		this.housingUnit = housingUnit;
	}

	public String getHousingUnit() {
		return housingUnit;
	}

	public void setApptNotCanceledOnly(Boolean apptNotCanceledOnly) {
		registerChange("apptNotCanceledOnly", this.apptNotCanceledOnly, apptNotCanceledOnly);
		this.apptNotCanceledOnly = apptNotCanceledOnly;
	}

	public Boolean getApptNotCanceledOnly() {
		return apptNotCanceledOnly;
	}

	/**
	 * Also untracked, as are notAppointmentId and appointmentId below.
	 */
	public void setPatientId(Integer patientId) {
		this.patientId = patientId;
	}

	public Integer getPatientId() {
		return patientId;
	}

	public void setNotAppointmentId(Integer notAppointmentId) {
		this.notAppointmentId = notAppointmentId;
	}

	public Integer getNotAppointmentId() {
		return notAppointmentId;
	}

	/**
	 * A screen flag that is not passed to registerChange.
	 */
	public void setAuditSearch(boolean auditSearch) {
		this.auditSearch = auditSearch;
	}

	public boolean isAuditSearch() {
		return auditSearch;
	}

	public void setAppointmentId(Integer appointmentId) {
		this.appointmentId = appointmentId;
	}

	public Integer getAppointmentId() {
		return appointmentId;
	}

	public AppointmentSearch(){
		super();
		initFields();
	}	
}
