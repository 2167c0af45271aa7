/*
 * Represents one electronic-address row for an address number, extending the key with the type,
 * the address text, audit fields and status values. Every setter stores its argument exactly as
 * given. Unlike the business-unit and phone classes, nothing is trimmed, so padded values keep
 * their blanks. Numeric values are boxed Longs and the update date is a StandardCalendar, so each
 * reads as null until set.
 */
package com.norvivo.core.erp.info;

import com.norvivo.core.common.util.StandardCalendar;

public class ElectronicAddress extends ElectronicAddressKey {

	/**
	 * Fields use capitalised names while setter parameters start in lower case, so the parameters
	 * do not shadow the fields and the setters can assign without this.
	 */
	private String ElectronicAddressType; // F0115/F0116 - ETP
	private String EmailAddress; // F0115/F0116 - EMAL
	private String EditedByUserId; // F0115/F0116 - EDUS
	private String ProgramId; // F0115/F0116 - PID
	/**
	 * The update date and TimeLastUpdated are held separately; nothing here combines them or fills
	 * them automatically, so callers set both.
	 */
	private StandardCalendar dateUpdated; // F0115/F0116 - UPMJ
	private String WorkStationId;// F0115/F0116 - JOBN
	private Long TimeLastUpdated; // F0115/F0116 - UPMT
	private Long EmailHierarchy; // F0115/F0116 - EHIER
	private String EmailFormat; // F0115/F0116 - EMFM
	private String EmailClassification; // F0115/F0116 - EDLN
	private Long GenericNumber1; // F0115/F0116 - EMT
	private String GeneralInformation1; // F0115/F0116 - EDPH
	private String FutureFlagUse; // F0115/F0116 - FUF
	private Long SynchronizationStatus; // F0115/F0116 - SYNCST
	private Long ServerStatus; // F0115/F0116 - SERVST

	public String getElectronicAddressType() {
		return ElectronicAddressType;
	}

	public void setElectronicAddressType(String electronicAddressType) {
		ElectronicAddressType = electronicAddressType;
	}

	public String getEmailAddress() {
		return EmailAddress;
	}

	/**
	 * No format, trim or null check is applied; whatever string is passed is kept, blanks
	 * included.
	 */
	public void setEmailAddress(String emailAddress) {
		EmailAddress = emailAddress;
	}

	public String getEditedByUserId() {
		return EditedByUserId;
	}

	public void setEditedByUserId(String editedByUserId) {
		EditedByUserId = editedByUserId;
	}

	public String getProgramId() {
		return ProgramId;
	}

	public void setProgramId(String programId) {
		ProgramId = programId;
	}

	public StandardCalendar getDateUpdated() {
		return dateUpdated;
	}

	/**
	 * Keeps the passed reference rather than a copy, so if the calendar is mutable, later changes
	 * to it show through here.
	 */
	public void setDateUpdated(StandardCalendar dateUpdated) {
		this.dateUpdated = dateUpdated;
	}

	public String getWorkStationId() {
		return WorkStationId;
	}

	public void setWorkStationId(String workStationId) {
		WorkStationId = workStationId;
	}

	public Long getTimeLastUpdated() {
		return TimeLastUpdated;
	}

	public void setTimeLastUpdated(Long timeLastUpdated) {
		TimeLastUpdated = timeLastUpdated;
	}

	public Long getEmailHierarchy() {
		return EmailHierarchy;
	}

	public void setEmailHierarchy(Long emailHierarchy) {
		EmailHierarchy = emailHierarchy;
	}

	public String getEmailFormat() {
		return EmailFormat;
	}

	public void setEmailFormat(String emailFormat) {
		EmailFormat = emailFormat;
	}

	public String getEmailClassification() {
		return EmailClassification;
	}

	public void setEmailClassification(String emailClassification) {
		EmailClassification = emailClassification;
	}

	public Long getGenericNumber1() {
		return GenericNumber1;
	}

	public void setGenericNumber1(Long genericNumber1) {
		GenericNumber1 = genericNumber1;
	}

	public String getGeneralInformation1() {
		return GeneralInformation1;
	}

	public void setGeneralInformation1(String generalInformation1) {
		GeneralInformation1 = generalInformation1;
	}

	public String getFutureFlagUse() {
		return FutureFlagUse;
	}

	public void setFutureFlagUse(String futureFlagUse) {
		FutureFlagUse = futureFlagUse;
	}

	public Long getSynchronizationStatus() {
		return SynchronizationStatus;
	}

	public void setSynchronizationStatus(Long synchronizationStatus) {
		SynchronizationStatus = synchronizationStatus;
	}

	public Long getServerStatus() {
		return ServerStatus;
	}

	public void setServerStatus(Long serverStatus) {
		ServerStatus = serverStatus;
	}

}
