package com.norvivo.safety.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.erp.hr.info.EmployeeMaster;
import com.norvivo.core.erp.hr.info.EmployeeMasterKey;
import com.norvivo.core.erp.hr.info.InjuryIllnessCaseMasterSearch;
import com.norvivo.core.erp.hr.sh.ErpHRServiceHelper;
import com.norvivo.core.event.info.CoreEventInfo;
import com.norvivo.core.resource.info.CoreTaskInfo;
import com.norvivo.safety.sh.SafetyServiceHelper;

import java.net.URI;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import net.fortuna.ical4j.model.DateTime;
import net.fortuna.ical4j.model.ParameterList;
import net.fortuna.ical4j.model.component.VEvent;
import net.fortuna.ical4j.model.parameter.Role;
import net.fortuna.ical4j.model.parameter.Rsvp;
import net.fortuna.ical4j.model.property.Attendee;
import net.fortuna.ical4j.model.property.Description;
import net.fortuna.ical4j.model.property.DtStart;
import net.fortuna.ical4j.model.property.Location;
import net.fortuna.ical4j.model.property.Status;
import net.fortuna.ical4j.model.property.Summary;
import net.fortuna.ical4j.model.property.Uid;

import org.apache.commons.lang.StringUtils;

/**
 * The Class SafetyMeeting.
 */
public class SafetyMeeting extends CoreInfo  {

	private Long employeeOfPeriodErpNbr;
	private EmployeeMaster employeeOfPeriod;
	private StandardCalendar meetingDateTime;
	private String meetingLocation;	
	private CoreEventInfo event;
	private SafetyMeetingParticipantList participantList;
	private SafetyMeetingInjuryIllnessRvwList injuryIllnessRvwList;
	private SafetyMeetingIssueRvwList safetyIssueReviewList;
	private SafetyTaskList safetyTaskList;
	private SafetyTaskList previousSafetyTaskList;
	private SafetyMeetingNoteList noteList;
	private Double oshaReportableIncidentRate;
	private Double oshaReportableIncidentRateForAll;
	
	private ErpHRServiceHelper erpHRSH;
	private SafetyServiceHelper safetySH;
	
	private Integer nbrIncidentsForPeriod;
	private Integer nbrIncidentsYearToDate;
	private Integer nbrIncidentsForYear;
	private Integer nbrSafetyIssuesForPeriod;
	
	/**
	 * Fills every list and helper object so that getters and iterators never return null on a new
	 * meeting.
	 */
	private void initFields() {
		employeeOfPeriod = new EmployeeMaster();
		event = new CoreEventInfo();
		participantList = new SafetyMeetingParticipantList();
		injuryIllnessRvwList = new SafetyMeetingInjuryIllnessRvwList();
		safetyIssueReviewList = new SafetyMeetingIssueRvwList();
		safetyTaskList = new SafetyTaskList();
		previousSafetyTaskList = new SafetyTaskList();
		noteList = new SafetyMeetingNoteList();
	}
	
	private SafetyServiceHelper getSafetySH() {
		if (safetySH == null) {
			safetySH = new SafetyServiceHelper();
		}
		return safetySH;
	}	
	
	private ErpHRServiceHelper getErpHRSH() {
		if (erpHRSH == null) {
			erpHRSH = new ErpHRServiceHelper();
		}
		return erpHRSH;
	}
	
	/**
	 * Gets the session key.
	 * 
	 * @return the session key
	 */
	public static String getSessionKey() {
		return SafetyMeeting.class.getName();
	}	

	/**
	 * Gets the meeting id.
	 *
	 * @return the meetingId
	 */
	public Integer getMeetingId() {
		// The meeting id is the id of the wrapped event, so replacing the event also changes the
		// id.
		return this.getEvent().getEventId();
	}

	/**
	 * Sets the meeting id.
	 *
	 * @param meetingId the meetingId to set
	 */
	public void setMeetingId(Integer meetingId) {
		this.getEvent().setEventId(meetingId);
	}	

	/**
	 * Gets the employee of period erp nbr.
	 * 
	 * @return the employeeOfPeriodErpNbr
	 */
	public Long getEmployeeOfPeriodErpNbr() {
		return employeeOfPeriodErpNbr;
	}

	/**
	 * Sets the employee of period erp nbr.
	 * 
	 * @param employeeOfPeriodErpNbr the employeeOfPeriodErpNbr to set
	 */
	public void setEmployeeOfPeriodErpNbr(Long employeeOfPeriodErpNbr) {
		this.employeeOfPeriodErpNbr = employeeOfPeriodErpNbr;
	}
	
	
	/**
	 * Sets the participant list.
	 *
	 * @param participantList the participantList to set
	 */
	public void setParticipantList(SafetyMeetingParticipantList participantList) {
		this.participantList = participantList;
	}

	/**
	 * Gets the participant list.
	 *
	 * @return the participantList
	 */
	public SafetyMeetingParticipantList getParticipantList() {
		return participantList;
	}	
	
	/**
	 * Sets the injury illness rvw list.
	 *
	 * @param injuryIllnessRvwList the injuryIllnessRvwList to set
	 */
	public void setInjuryIllnessRvwList(
			SafetyMeetingInjuryIllnessRvwList injuryIllnessRvwList) {
		this.injuryIllnessRvwList = injuryIllnessRvwList;
	}

	/**
	 * Gets the injury illness rvw list.
	 *
	 * @return the injuryIllnessRvwList
	 */
	public SafetyMeetingInjuryIllnessRvwList getInjuryIllnessRvwList() {
		return injuryIllnessRvwList;
	}

	/**
	 * @param safetyIssueReviewList the safetyIssueReviewList to set
	 */
	public void setSafetyIssueReviewList(
			SafetyMeetingIssueRvwList safetyIssueReviewList) {
		this.safetyIssueReviewList = safetyIssueReviewList;
	}

	/**
	 * @return the safetyIssueReviewList
	 */
	public SafetyMeetingIssueRvwList getSafetyIssueReviewList() {
		return safetyIssueReviewList;
	}

	/**
	 * Sets the safety task list.
	 * 
	 * @param safetyTaskList the new safety task list
	 */
	public void setSafetyTaskList(SafetyTaskList safetyTaskList) {
		this.safetyTaskList = safetyTaskList;
	}

	/**
	 * Gets the safety task list.
	 * 
	 * @return the safety task list
	 */
	public SafetyTaskList getSafetyTaskList() {
		return safetyTaskList;
	}		

	/**
	 * Sets the event.
	 *
	 * @param event the event to set
	 */
	public void setEvent(CoreEventInfo event) {
		this.event = event;
	}

	/**
	 * Gets the event.
	 *
	 * @return the event
	 */
	public CoreEventInfo getEvent() {
		return event;
	}
	
	/**
	 * Sets the employee of period.
	 *
	 * @param employeeOfPeriod the employeeOfPeriod to set
	 */
	public void setEmployeeOfPeriod(EmployeeMaster employeeOfPeriod) {
		this.employeeOfPeriod = employeeOfPeriod;
	}
	
	/**
	 * Gets the employee of period.
	 * 
	 * @return the employee of period
	 */
	public EmployeeMaster getEmployeeOfPeriod() {
		// With no ERP number the cached employee is replaced by an empty one, so an employee set
		// through setEmployeeOfPeriod is discarded here.
		if (getEmployeeOfPeriodErpNbr() == null) {
			this.employeeOfPeriod = new EmployeeMaster();
			return this.employeeOfPeriod;
		}
		
		if (this.employeeOfPeriod == null || !getEmployeeOfPeriodErpNbr().equals(employeeOfPeriod.getAddressNumber())) {
			try {
				EmployeeMasterKey empMstKey = new EmployeeMasterKey();
				empMstKey.setAddressNumber(getEmployeeOfPeriodErpNbr());				
				this.employeeOfPeriod = getErpHRSH().getEmployeeMaster(empMstKey);
				if (this.employeeOfPeriod == null) {
					this.employeeOfPeriod = new EmployeeMaster();
				}
				setEmployeeOfPeriodErpNbr(this.employeeOfPeriod.getAddressNumber());
			}
			catch (Exception e) {
				// The ERP number is kept so that a failed lookup is retried on the next call.
				employeeOfPeriod = new EmployeeMaster();
			}
		}
		return this.employeeOfPeriod;
	}	
	
	public String getFacilityAndPeriodRangeDesc() {
		StringBuffer buf = new StringBuffer();
		if (getEvent().getConsumerPartyName() != null) {
			buf.append(getEvent().getConsumerPartyName());
		}
		if (getEvent().getBeginDate() != null) {
			// The format pattern is passed as is to getDateAsString.
			buf.append(" - Period Beginning: " + getEvent().getBeginDate().getDateAsString("mm/dd/yyyy"));
		}		
		if (getEvent().getEndDate() != null) {
			buf.append(" Ending: " + getEvent().getEndDate().getDateAsString("mm/dd/yyyy"));
		}
		return buf.toString();
	}
	
	@Override
	public boolean equals(Object other) {
		if (other == null) {
			return false;
		}
		// Accepts the same class or a subclass of this object's class, so the result can depend on
		// which side is the receiver.
		if (!getClass().isAssignableFrom(other.getClass())) {
			return false;
		}
		SafetyMeeting otherInfo = (SafetyMeeting) other;
		//-- Compare primary key
		boolean isEqual = true;
		// Equality rests on the meeting id alone; two unsaved meetings with null ids count as
		// equal.
		isEqual &= (this.getMeetingId() == null ? otherInfo.getMeetingId() == null : this.getMeetingId().equals(
				otherInfo.getMeetingId()));
		return isEqual;
	}		

	/**
	 * Sets the osha reportable incident rate.
	 * 
	 * @param oshaReportableIncidentRate the new osha reportable incident rate
	 */
	public void setOshaReportableIncidentRate(Double oshaReportableIncidentRate) {
		this.oshaReportableIncidentRate = oshaReportableIncidentRate;
	}

	/**
	 * Gets the osha reportable incident rate.
	 * 
	 * @return the osha reportable incident rate
	 */
	public Double getOshaReportableIncidentRate() {
		try {
			// Computed once and cached; it needs both the employer number and the period end date,
			// otherwise null is returned.
			if (this.oshaReportableIncidentRate == null && getEvent().getConsumerPartyErpAddressBookNbr() != null && getEvent().getEndDate() != null) {
				double oshaRate = getSafetySH().calculateOSHAReportableIncidentRate(getEvent().getConsumerPartyErpAddressBookNbr(),	getEvent().getEndDate());
				this.setOshaReportableIncidentRate(new Double(oshaRate));
			}
		}
		catch(Exception e) {
			this.setOshaReportableIncidentRate(null);
		}
		return oshaReportableIncidentRate;
	}

	/**
	 * Sets the previous safety task list.
	 *
	 * @param previousSafetyTaskList the previousSafetyTaskList to set
	 */
	public void setPreviousSafetyTaskList(SafetyTaskList previousSafetyTaskList) {
		this.previousSafetyTaskList = previousSafetyTaskList;
	}

	/**
	 * Gets the previous safety task list.
	 *
	 * @return the previousSafetyTaskList
	 */
	public SafetyTaskList getPreviousSafetyTaskList() {
		return previousSafetyTaskList;
	}

	/**
	 * Sets the note list.
	 * 
	 * @param noteList the new note list
	 */
	public void setNoteList(SafetyMeetingNoteList noteList) {
		this.noteList = noteList;
	}
	
	/**
	 * Gets the note list.
	 * 
	 * @return the note list
	 */
	public SafetyMeetingNoteList getNoteList() {
		return noteList;
	}

	/**
	 * Sets the nbr incidents for period.
	 * 
	 * @param nbrIncidentsForPeriod the new nbr incidents for period
	 */
	public void setNbrIncidentsForPeriod(Integer nbrIncidentsForPeriod) {
		this.nbrIncidentsForPeriod = nbrIncidentsForPeriod;
	}

	/**
	 * Gets the nbr incidents for period.
	 * 
	 * @return the nbr incidents for period
	 */
	public Integer getNbrIncidentsForPeriod() {
		// Computed once and cached; on failure or missing dates it stays null and is retried on
		// the next call.
		if (this.nbrIncidentsForPeriod == null) {
			try {
				// Get InjuryIllness Case Files for Period
				if (getEvent().getConsumerPartyErpAddressBookNbr() != null && getEvent().getEndDate() != null && getEvent().getBeginDate() != null) {
					InjuryIllnessCaseMasterSearch incidentSearch = new InjuryIllnessCaseMasterSearch();
					incidentSearch.setEmployerAddressNumber(getEvent().getConsumerPartyErpAddressBookNbr());
					// Copies are made so the search cannot change the event's own dates.
					StandardCalendar injuryAfter = new StandardCalendar(getEvent().getBeginDate());
					StandardCalendar injuryBefore = new StandardCalendar(getEvent().getEndDate());
					incidentSearch.setDateOfInjuryAfter(injuryAfter);
					incidentSearch.setDateOfInjuryBefore(injuryBefore);					
					List caseFileNbrList = getErpHRSH().searchInjuryIllnessCaseFileNumbers(incidentSearch);
					this.nbrIncidentsForPeriod = new Integer(caseFileNbrList.size());
				}
			}
			catch(Exception e) {
				this.nbrIncidentsForPeriod = null;
			}
		}
		return nbrIncidentsForPeriod;
	}

	/**
	 * Sets the nbr incidents year to date.
	 * 
	 * @param nbrIncidentsYearToDate the new nbr incidents year to date
	 */
	public void setNbrIncidentsYearToDate(Integer nbrIncidentsYearToDate) {
		this.nbrIncidentsYearToDate = nbrIncidentsYearToDate;
	}

	/**
	 * Gets the nbr incidents year to date.
	 * 
	 * @return the nbr incidents year to date
	 */
	public Integer getNbrIncidentsYearToDate() {
		if (this.nbrIncidentsYearToDate == null) {
			try {
				// Get InjuryIllness Case Files from January 1st through the period end
				if (getEvent().getConsumerPartyErpAddressBookNbr() != null && getEvent().getEndDate() != null) {
					InjuryIllnessCaseMasterSearch incidentSearch = new InjuryIllnessCaseMasterSearch();
					incidentSearch.setEmployerAddressNumber(getEvent().getConsumerPartyErpAddressBookNbr());
					// Same year as the period end, moved to January 1; for example, an end of
					// 2011-09-30 searches from 2011-01-01 through 2011-09-30.
					StandardCalendar injuryAfter = new StandardCalendar(getEvent().getEndDate());
					// Only month and day are changed, so the time of day from the end date is
					// kept.
					injuryAfter.set(Calendar.MONTH, Calendar.JANUARY);
					injuryAfter.set(Calendar.DATE, 1);					
					StandardCalendar injuryBefore = new StandardCalendar(getEvent().getEndDate());
					incidentSearch.setDateOfInjuryAfter(injuryAfter);
					incidentSearch.setDateOfInjuryBefore(injuryBefore);					
					List caseFileNbrList = getErpHRSH().searchInjuryIllnessCaseFileNumbers(incidentSearch);
					this.nbrIncidentsYearToDate = new Integer(caseFileNbrList.size());
				}
			}
			catch(Exception e) {
				this.nbrIncidentsYearToDate = null;
			}
		}
		return nbrIncidentsYearToDate;
	}

	/**
	 * Sets the nbr incidents for year.
	 * 
	 * @param nbrIncidentsForYear the new nbr incidents for year
	 */
	public void setNbrIncidentsForYear(Integer nbrIncidentsForYear) {
		this.nbrIncidentsForYear = nbrIncidentsForYear;
	}

	/**
	 * Gets the nbr incidents for year.
	 * 
	 * @return the nbr incidents for year
	 */
	public Integer getNbrIncidentsForYear() {
		if (this.nbrIncidentsForYear == null) {
			try {
				// Get InjuryIllness Case Files for the year before the period end
				if (getEvent().getConsumerPartyErpAddressBookNbr() != null && getEvent().getEndDate() != null) {
					InjuryIllnessCaseMasterSearch incidentSearch = new InjuryIllnessCaseMasterSearch();
					incidentSearch.setEmployerAddressNumber(getEvent().getConsumerPartyErpAddressBookNbr());
					StandardCalendar injuryAfter = new StandardCalendar(getEvent().getEndDate());
					// Rolling YEAR down by one subtracts a year without touching the other fields;
					// for example, an end of 2011-09-30 searches from 2010-09-30.
					injuryAfter.roll(Calendar.YEAR, false);					
					StandardCalendar injuryBefore = new StandardCalendar(getEvent().getEndDate());
					incidentSearch.setDateOfInjuryAfter(injuryAfter);
					incidentSearch.setDateOfInjuryBefore(injuryBefore);					
					List caseFileNbrList = getErpHRSH().searchInjuryIllnessCaseFileNumbers(incidentSearch);
					this.nbrIncidentsForYear = new Integer(caseFileNbrList.size());
				}
			}
			catch(Exception e) {
				this.nbrIncidentsForYear = null;
			}
		}
		return nbrIncidentsForYear;
	}
	
	

	/**
	 * Sets the nbr safety issues for period.
	 * 
	 * @param nbrSafetyIssuesForPeriod the new nbr safety issues for period
	 */
	public void setNbrSafetyIssuesForPeriod(Integer nbrSafetyIssuesForPeriod) {
		this.nbrSafetyIssuesForPeriod = nbrSafetyIssuesForPeriod;
	}

	/**
	 * Gets the nbr safety issues for period.
	 * 
	 * @return the nbr safety issues for period
	 */
	public Integer getNbrSafetyIssuesForPeriod() {
		if (this.nbrSafetyIssuesForPeriod == null) {
			try {
				// Get Safety Issues for Period
				if (getEvent().getEndDate() != null && getEvent().getBeginDate() != null) {
					SafetyIssueSearch issueSearch = new SafetyIssueSearch();
					issueSearch.getEmployerRoleSearch().setPartyRoleId(getEvent().getConsumerPartyRoleId());
					StandardCalendar issueAfter = new StandardCalendar(getEvent().getBeginDate());
					StandardCalendar issueBefore = new StandardCalendar(getEvent().getEndDate());
					issueSearch.setCreatedDateAfter(issueAfter);
					issueSearch.setCreatedDateBefore(issueBefore);					
					List safetyIssueList = getSafetySH().searchSafetyIssueIds(issueSearch);
					this.nbrSafetyIssuesForPeriod = new Integer(safetyIssueList.size());
				}
			}
			catch(Exception e) {
				this.nbrSafetyIssuesForPeriod = null;
			}
		}
		return nbrSafetyIssuesForPeriod;
	}

	/**
	 * @param meetingDateTime the meetingDateTime to set
	 */
	public void setMeetingDateTime(StandardCalendar meetingDateTime) {
		this.meetingDateTime = meetingDateTime;
	}

	/**
	 * @return the meetingDateTime
	 */
	public StandardCalendar getMeetingDateTime() {
		return meetingDateTime;
	}

	/**
	 * @param meetingLocation the meetingLocation to set
	 */
	public void setMeetingLocation(String meetingLocation) {
		this.meetingLocation = meetingLocation;
	}

	/**
	 * @return the meetingLocation
	 */
	public String getMeetingLocation() {
		return meetingLocation;
	}	
	
	public String getMeetingPeriodDisplay() {
		StringBuffer sb = new StringBuffer("Beginning: ");

		if (this.getEvent().getBeginDate() != null) {
			sb.append(this.getEvent().getBeginDate().getDateAsString("mm/dd/yyyy"));
		}
		else {
			sb.append("?");
		}
		sb.append(", Ending: ");
		if (this.getEvent().getEndDate() != null) {
			sb.append(this.getEvent().getEndDate().getDateAsString("mm/dd/yyyy"));
		}
		else {
			sb.append("?");
		}
		return sb.toString();
	}
	
	public String getMeetingSummaryDisplay() {
		// A null consumer party name is treated as an empty string.
		StringBuffer summarySB = new StringBuffer(StringUtils.defaultString(this.getEvent().getConsumerPartyName()));
		summarySB.append(" Safety Meeting for Period - ");
		summarySB.append(this.getMeetingPeriodDisplay());
		return summarySB.toString();
	}
	
	public VEvent generateCalendarEvent() throws ApplicationException {
		try {
			VEvent meetingEvent = new VEvent();
			// The UID is built from the meeting id, so the same meeting always keeps the same UID
			// and calendar clients update the existing entry rather than adding another.
			meetingEvent.getProperties().add(new Uid("SafetyMeeting" + this.getMeetingId() + "@meetings.example/app"));
			meetingEvent.getProperties().add(new Summary(getMeetingSummaryDisplay()));			
			StringBuffer descSB = new StringBuffer("Safety Meeting \n");
			descSB.append("Facility: ");
			descSB.append(this.getEvent().getConsumerPartyName());
			descSB.append("\nWhere: ");			
			descSB.append(this.getMeetingLocation());
			descSB.append("\nWhen: ");
			// A null meeting date/time throws here and is rethrown as ApplicationException.
			descSB.append(this.getMeetingDateTime().getDateTimeAsStringDashFormat());
			meetingEvent.getProperties().add(new Description(descSB.toString()));
			meetingEvent.getProperties().add(new Location(getMeetingLocation()));
			meetingEvent.getProperties().add(new DtStart( new DateTime(this.getMeetingDateTime().getUtilDate())));
			for (Iterator it = this.getParticipantList().iterator(); it.hasNext();) {
				SafetyMeetingParticipant meetingParticipant = (SafetyMeetingParticipant) it.next();
				String emailAddress = meetingParticipant.getEmployee().getUserVaultEmailAddress();
				// Participants with no usable email address are left out rather than given an
				// empty MAILTO URI.
				if (StringUtils.trimToNull(emailAddress) == null) {
					continue;
				}
				ParameterList attendeeParms = new ParameterList();
				attendeeParms.add(Role.REQ_PARTICIPANT);
				attendeeParms.add(Rsvp.FALSE);
				// This URI constructor takes the scheme, the scheme-specific part and the
				// fragment, so the result is MAILTO:address.
				meetingEvent.getProperties().add(new Attendee(attendeeParms, new URI("MAILTO",emailAddress, null)));
			}
			
			// A complete service maps to CONFIRMED, a cancelled one to CANCELLED, and any other
			// status to TENTATIVE; with a null status no STATUS property is added.
			String status = getEvent().getResource().getStatusDesc();
			if (status != null) {
				if (CoreTaskInfo.SERVICE_STATUS_COMPLETE.equalsIgnoreCase(status)) {
					meetingEvent.getProperties().add(Status.VEVENT_CONFIRMED);
				}
				else if (CoreTaskInfo.SERVICE_STATUS_CANCELLED.equalsIgnoreCase(status)) {
					meetingEvent.getProperties().add(Status.VEVENT_CANCELLED);
				}
				else {
					//-- all other statuses
					meetingEvent.getProperties().add(Status.VEVENT_TENTATIVE);
				}
			}				
			
			return meetingEvent;
		}
		catch (Exception e) {
			// Every failure, including a null pointer or a bad URI, reaches callers as an
			// ApplicationException.
			throw new ApplicationException(e);
		}
	}
	

	/**
	 * Instantiates a new safety meeting.
	 */
	public SafetyMeeting() {
		initFields();
	}
}
