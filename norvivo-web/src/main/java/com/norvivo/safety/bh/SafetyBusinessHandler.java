/*
 * Serves safety issues, meetings and tasks, and builds reports from them. Reads, searches and
 * saves go straight to SafetyDAO, and any failure is logged and rethrown as ApplicationException.
 * New meetings are built from event and resource types, then filled with participants, injury
 * cases and issues from the HR helper and this class's own issue search.
 * transformSafetyMeetingToXML maps a meeting onto an XMLBeans document, which
 * transformSafetyMeeting writes to the temp directory as XML, HTML through XSLT, or another type
 * through FOP, and emailMeetingToParticipants mails it with an optional iCalendar file. The
 * accountability, incident-rate and injury reports each drop organizations named in one shared
 * exclusion property, and add report rows for each remaining facility.
 */
package com.norvivo.safety.bh;

import com.norvivo.core.common.dao.CoreDaoConfig;
import com.norvivo.core.common.fop.FopServiceProxy;
import com.norvivo.core.common.info.CoreMailInfo;
import com.norvivo.core.common.properties.ConfigProperties;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.services.exception.SystemException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.erp.hr.dao.EmployeeMasterDAO;
import com.norvivo.core.erp.hr.info.EmployeeMaster;
import com.norvivo.core.erp.hr.info.EmployeeMasterList;
import com.norvivo.core.erp.hr.info.EmployeeMasterSearch;
import com.norvivo.core.erp.hr.info.InjuryIllnessCaseMaster;
import com.norvivo.core.erp.hr.info.InjuryIllnessCaseMasterList;
import com.norvivo.core.erp.hr.info.InjuryIllnessCaseMasterSearch;
import com.norvivo.core.erp.hr.sh.ErpHRServiceHelper;
import com.norvivo.core.erp.info.BusinessUnitMaster;
import com.norvivo.core.erp.info.BusinessUnitMasterList;
import com.norvivo.core.erp.info.BusinessUnitMasterSearch;
import com.norvivo.core.erp.sh.ErpFoundationServiceHelper;
import com.norvivo.core.erp.tech.info.UserDefinedCode;
import com.norvivo.core.erp.tech.info.UserDefinedCodeList;
import com.norvivo.core.erp.tech.sh.ErpTechServiceHelper;
import com.norvivo.core.event.info.CoreEventInfo;
import com.norvivo.core.event.info.CoreEventTaskList;
import com.norvivo.core.event.info.CoreEventTypeInfo;
import com.norvivo.core.event.info.CoreEventTypeSearchInfo;
import com.norvivo.core.event.sh.EventServiceHelper;
import com.norvivo.core.organization.info.CoreOrganizationInfo;
import com.norvivo.core.organization.info.CoreOrganizationList;
import com.norvivo.core.organization.info.CoreOrganizationSearchInfo;
import com.norvivo.core.organization.sh.OrganizationServiceHelper;
import com.norvivo.core.party.info.CorePartyAltIdInfo;
import com.norvivo.core.party.info.CorePartyRoleInfo;
import com.norvivo.core.party.info.CorePartyRoleList;
import com.norvivo.core.party.info.CorePartyRoleSearchInfo;
import com.norvivo.core.party.sh.PartyServiceHelper;
import com.norvivo.core.resource.info.CoreResourceInfo;
import com.norvivo.core.resource.info.CoreResourceTypeInfo;
import com.norvivo.core.resource.sh.ResourceServiceHelper;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.safety.dao.SafetyDAO;
import com.norvivo.safety.info.SafetyIssue;
import com.norvivo.safety.info.SafetyIssueList;
import com.norvivo.safety.info.SafetyIssueSearch;
import com.norvivo.safety.info.SafetyMeeting;
import com.norvivo.safety.info.SafetyMeetingInjuryIllnessRvw;
import com.norvivo.safety.info.SafetyMeetingInjuryIllnessRvwList;
import com.norvivo.safety.info.SafetyMeetingIssueRvw;
import com.norvivo.safety.info.SafetyMeetingIssueRvwList;
import com.norvivo.safety.info.SafetyMeetingList;
import com.norvivo.safety.info.SafetyMeetingNote;
import com.norvivo.safety.info.SafetyMeetingParticipant;
import com.norvivo.safety.info.SafetyMeetingSearch;
import com.norvivo.safety.info.SafetyTask;
import com.norvivo.safety.info.SafetyTaskList;
import com.norvivo.safety.info.SafetyTaskSearch;
import com.correctionscorp.safety.ArrayOfEmployeeType;
import com.correctionscorp.safety.ArrayOfIncidentRateReportRowType;
import com.correctionscorp.safety.ArrayOfInjuryIllnessReviewType;
import com.correctionscorp.safety.ArrayOfMeetingAccountabilityRowType;
import com.correctionscorp.safety.ArrayOfNoteType;
import com.correctionscorp.safety.ArrayOfSafetyIssueReviewType;
import com.correctionscorp.safety.ArrayOfSafetyTaskType;
import com.correctionscorp.safety.EmployeeType;
import com.correctionscorp.safety.IncidentRateReportDocument;
import com.correctionscorp.safety.IncidentRateReportRowType;
import com.correctionscorp.safety.IncidentRateReportType;
import com.correctionscorp.safety.IncidentRateType;
import com.correctionscorp.safety.InjuryIllnessReportDetailType;
import com.correctionscorp.safety.InjuryIllnessReportDocument;
import com.correctionscorp.safety.InjuryIllnessReportType;
import com.correctionscorp.safety.InjuryIllnessReviewType;
import com.correctionscorp.safety.InjuryIllnessType;
import com.correctionscorp.safety.MeetingAccountabilityReportDocument;
import com.correctionscorp.safety.MeetingAccountabilityReportType;
import com.correctionscorp.safety.MeetingAccountabilityRowType;
import com.correctionscorp.safety.MeetingAccountabilityType;
import com.correctionscorp.safety.NoteType;
import com.correctionscorp.safety.PartyRoleType;
import com.correctionscorp.safety.SafetyIssueReviewType;
import com.correctionscorp.safety.SafetyIssueType;
import com.correctionscorp.safety.SafetyMeetingDocument;
import com.correctionscorp.safety.SafetyMeetingType;
import com.correctionscorp.safety.SafetyTaskType;
import com.ibatis.dao.client.DaoManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import net.fortuna.ical4j.data.CalendarOutputter;
import net.fortuna.ical4j.model.Calendar;
import net.fortuna.ical4j.model.property.CalScale;
import net.fortuna.ical4j.model.property.Method;
import net.fortuna.ical4j.model.property.ProdId;
import net.fortuna.ical4j.model.property.Version;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.MethodUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SafetyBusinessHandler {

	private static Log m_logger = LogFactory.getLog(SafetyBusinessHandler.class);

	/**
	 * Set by the constructor and used twice: to obtain the SafetyDAO under the "safety" context,
	 * and in calculateOSHAReportableIncidentRate to fetch an EmployeeMasterDAO under the "erp"
	 * context.
	 */
	private DaoManager daoManager;
	
	/**
	 * Assigned once in the constructor; every get, search and save wrapper below delegates to it.
	 */
	private SafetyDAO safetyDao;
	/**
	 * The three helpers stay null until their getter first runs, and then are reused for the life
	 * of this handler.
	 */
	private ErpHRServiceHelper erpHRSH;
	private EventServiceHelper eventSH;
	private ResourceServiceHelper resourceSH;

	private void initDaoManager() {
		daoManager = CoreDaoConfig.getDaomanager();
	}

	/**
	 * initDaoManager has to run first because getDao is called on the field it sets. If the DAO
	 * lookup fails, the error is logged and rethrown, so no handler is ever built without a
	 * SafetyDAO.
	 */
	public SafetyBusinessHandler() throws ApplicationException {
		initDaoManager();
		try {
			safetyDao = (SafetyDAO) daoManager.getDao(
					SafetyDAO.class, "safety");
		} catch (Exception e) {
			m_logger.error("Error initializing SafetyDAO. ", e);
			throw new ApplicationException(e);
		}
	}

	/**
	 * Creates the HR helper on first call and returns the same instance afterwards; code in this
	 * class reaches the helper through this getter.
	 */
	private ErpHRServiceHelper getErpHRSH() {
		if (erpHRSH == null) {
			erpHRSH = new ErpHRServiceHelper();
		}
		return erpHRSH;
	}

	private EventServiceHelper getEventSH() {
		if (eventSH == null) {
			eventSH = new EventServiceHelper();
		}
		return eventSH;
	}

	private ResourceServiceHelper getResourceSH() {
		if (resourceSH == null) {
			resourceSH = new ResourceServiceHelper();
		}
		return resourceSH;
	}


	/**
	 * Like the other DAO wrappers that follow, any exception from the DAO is logged and rethrown
	 * as ApplicationException, so SystemException is declared but not raised from this body.
	 */
	public SafetyIssue getSafetyIssue(Integer id) throws SystemException, ApplicationException {
		try {
			return safetyDao.getSafetyIssue(id);
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}
	
	/**
	 * Returns whatever list the DAO's id-only search yields for the criteria, rather than full
	 * SafetyIssue objects as searchSafetyIssue does.
	 */
	public List searchSafetyIssueIds(SafetyIssueSearch search) throws SystemException, ApplicationException {
		try {
			return safetyDao.searchSafetyIssueIds(search);
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}
	
	public SafetyIssueList searchSafetyIssue(SafetyIssueSearch search) throws SystemException, ApplicationException {
		try {
			return safetyDao.searchSafetyIssue(search);
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}

	/**
	 * The object returned is the one the DAO hands back, not necessarily the argument passed in.
	 */
	public SafetyIssue saveSafetyIssue(SafetyIssue info) throws SystemException, ApplicationException {
		try {
			return safetyDao.saveSafetyIssue(info);
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}
	
	public SafetyMeeting getSafetyMeeting(Integer id) throws SystemException, ApplicationException {
		try {
			return safetyDao.getSafetyMeeting(id);
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}
	
	public SafetyMeetingList searchSafetyMeeting(SafetyMeetingSearch search) throws SystemException, ApplicationException {
		try {
			return safetyDao.searchSafetyMeeting(search);
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}

	public SafetyMeeting saveSafetyMeeting(SafetyMeeting info) throws SystemException, ApplicationException {
		try {
			return safetyDao.saveSafetyMeeting(info);
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}
	
	public SafetyTask getSafetyTask(Integer id) throws SystemException, ApplicationException {
		try {
			return safetyDao.getSafetyTask(id);
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}

	public SafetyTaskList searchSafetyTask(SafetyTaskSearch search) throws SystemException, ApplicationException {
		try {
			return safetyDao.searchSafetyTask(search);
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}
	
	public SafetyTask saveSafetyTask(SafetyTask info) throws SystemException, ApplicationException {
		try {
			return safetyDao.saveSafetyTask(info);
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}

	/**
	 * Builds an unsaved meeting whose event carries defaults from the event type looked up by
	 * description. Dates, parties and lists are left for the caller, and
	 * loadSafetyMeetingDefaultValues needs the consumer party role id set before it loads
	 * anything.
	 */
	public SafetyMeeting initSafetyMeeting() throws SystemException, ApplicationException {

		SafetyMeeting newSafetyMeeting = new SafetyMeeting();
		
		CoreEventInfo newEvent = new CoreEventInfo();
		newEvent.setEventTaskList(new CoreEventTaskList());		
		
		// load default event info...
		CoreEventTypeSearchInfo eventTypeSearch = new CoreEventTypeSearchInfo();
		// The event type is found by its description string, and its resource type id drives the
		// resource defaults below.
		eventTypeSearch.setEventTypeDesc("HoldFacilitySafetyMeeting");
		CoreEventTypeInfo eventType = getEventSH().getEventType(eventTypeSearch);

		// The resource type supplies the unit-of-measure type and standard cost copied onto the
		// new event's resource.
		CoreResourceTypeInfo resourceType = getResourceSH().getResourceType(eventType.getResourceTypeId());

		newEvent.setEventTypeId(eventType.getEventTypeId());
		newEvent.getResource().setResourceTypeId(eventType.getResourceTypeId());
		// A new meeting starts in the scheduling-required status.
		newEvent.getResource().setStatusDesc(CoreResourceInfo.SERVICE_STATUS_SCHEDULING_REQUIRED);
		newEvent.getResource().setCostUOMTypeId(resourceType.getUOMTypeId());
		newEvent.getResource().setUnitCost(resourceType.getStandardCost());
		// The relationship runs from an employer role to an internal committee role. Later code
		// reads the from-role's ERP address number to search employees and injury cases.
		newEvent.getPartyRelationship().getFromRole().setRoleTypeDesc(CorePartyRoleInfo.ORG_ROLE_TYPE_Employer);
		newEvent.getPartyRelationship().getToRole().setRoleTypeDesc(CorePartyRoleInfo.ORG_ROLE_TYPE_InternalCommittee);
		
		newSafetyMeeting.setEvent(newEvent);
		
		return newSafetyMeeting;
		
	}

	/**
	 * Appends default content to the meeting's lists and returns the same meeting. Existing
	 * entries are kept, so calling again with the same flags adds the same items twice. Without a
	 * consumer party role id nothing is loaded; participants need only that id, while injury cases
	 * and issues also need both begin and end dates.
	 */
	public SafetyMeeting loadSafetyMeetingDefaultValues(SafetyMeeting meeting, boolean participants, boolean injuryIllness, boolean issues) 
	throws SystemException, ApplicationException {
		
		if (meeting.getEvent().getConsumerPartyRoleId() != null) { 
			
			if (participants) {

				// load participant list...
				EmployeeMasterSearch erpEmpSearch = new EmployeeMasterSearch();
				// Participants are employees employed as of the meeting's begin date at the
				// employer whose ERP address number is on the event's from-role.
				erpEmpSearch.setEmployedAsOfDate(meeting.getEvent().getBeginDate());
				erpEmpSearch.setEmployerAddressNumber(meeting.getEvent().getPartyRelationship().getFromRole().getErpAddressBookNbr());
				// The employee search is limited to this fixed set of job codes; changing the list
				// changes who is proposed as a participant.
				erpEmpSearch.getJobCodeList().add("9041");
				erpEmpSearch.getJobCodeList().add("1003");
				erpEmpSearch.getJobCodeList().add("9029");
				erpEmpSearch.getJobCodeList().add("2009");
				erpEmpSearch.getJobCodeList().add("2076");
				erpEmpSearch.getJobCodeList().add("5065");
				erpEmpSearch.getJobCodeList().add("1009");
				erpEmpSearch.getJobCodeList().add("1006");
				EmployeeMasterList empList = getErpHRSH().searchEmployeeMaster(erpEmpSearch);
				// Each participant keeps both the employee number and the employee object, because
				// transformSafetyMeetingToXML reads the name and current job from the object.
				for(Iterator it=empList.iterator(); it.hasNext(); ){
					SafetyMeetingParticipant meetParticipant = new SafetyMeetingParticipant();
					EmployeeMaster emp = (EmployeeMaster)it.next();
					meetParticipant.setEmployeeErpNbr(emp.getAddressNumber());
					meetParticipant.setEmployee(emp);
					meeting.getParticipantList().add(meetParticipant);				
				}
			}
			
			// Injury cases and issues are searched over the event's date window, so both ends must
			// be set; a meeting with only a begin date gets participants but no reviews.
			if (meeting.getEvent().getBeginDate() != null && meeting.getEvent().getEndDate() != null) {
				
				if (injuryIllness) {

					// load injuries & illnesses
					InjuryIllnessCaseMasterSearch injIllSearch = new InjuryIllnessCaseMasterSearch();
					// Injury cases are matched by the employer's ERP address number, and only
					// dates of injury that fall between the event's begin and end dates are
					// searched.
					injIllSearch.setEmployerAddressNumber(meeting.getEvent().getPartyRelationship().getFromRole().getErpAddressBookNbr());
					injIllSearch.setDateOfInjuryAfter(meeting.getEvent().getBeginDate());
					injIllSearch.setDateOfInjuryBefore(meeting.getEvent().getEndDate());
					InjuryIllnessCaseMasterList injIllList = getErpHRSH().searchInjuryIllnessCaseMaster(injIllSearch);					
					for(Iterator it=injIllList.iterator(); it.hasNext(); ){
						SafetyMeetingInjuryIllnessRvw injIllRvw = new SafetyMeetingInjuryIllnessRvw();
						InjuryIllnessCaseMaster injIll = (InjuryIllnessCaseMaster)it.next();
						injIllRvw.setCaseFileNumber(injIll.getCaseFileNumber());
						injIllRvw.setInjuryIllness(injIll);
						meeting.getInjuryIllnessRvwList().add(injIllRvw);				
					}

				}

				if (issues) {

					// load issues		
					SafetyIssueSearch issueSearch = new SafetyIssueSearch();
					// Issues are matched by the consumer party role id rather than the ERP address
					// number used for employees and injuries.
					issueSearch.getEmployerRoleSearch().setPartyRoleId(meeting.getEvent().getConsumerPartyRoleId()); 
					issueSearch.setCreatedDateAfter(meeting.getEvent().getBeginDate());
					issueSearch.setCreatedDateBefore(meeting.getEvent().getEndDate());
					// Goes through this class's own wrapper, so a DAO failure arrives here already
					// logged and wrapped as ApplicationException.
					SafetyIssueList issueList = searchSafetyIssue(issueSearch);					
					for(Iterator it=issueList.iterator(); it.hasNext(); ){
						SafetyMeetingIssueRvw issueRvw = new SafetyMeetingIssueRvw();
						SafetyIssue issue = (SafetyIssue)it.next();
						issueRvw.setIssueId(issue.getIssueId());
						issueRvw.setIssue(issue);
						meeting.getSafetyIssueReviewList().add(issueRvw);				
					}

					return meeting;
				
				}
				
			}
			
		}
		
		return meeting;
		
	}

	/**
	 * Delegates with "PAID", so hours paid rather than hours worked form the denominator.
	 */
	public double calculateOSHAReportableIncidentRate(Long employerAddressNumber, StandardCalendar asOfDate) throws SystemException, ApplicationException {

		// make PAID the default value
		return calculateOSHAReportableIncidentRate(employerAddressNumber, asOfDate, "PAID");
		
	}
	
	/**
	 * Counts OSHA-flagged injury cases in a one-year window ending at asOfDate and divides by
	 * employee hours for the same window. Returns 0.0 when there are no cases or no hours,
	 * otherwise a rate rounded to two decimals.
	 */
	public double calculateOSHAReportableIncidentRate(Long employerAddressNumber, StandardCalendar asOfDate, String hoursMethod) throws SystemException, ApplicationException {

		// Null falls back to "PAID". Any other value, including lowercase "paid", selects hours
		// worked, because the test below is an exact equals.
		if(hoursMethod == null) hoursMethod = "PAID";		
		double incidentRate = 0.0;
		
		try {
			
			// startDate is built from asOfDate and rolled down one unit in the YEAR field. The
			// result is the window start for both the case search and the hours lookup.
			StandardCalendar startDate = StandardCalendar.getInstance(asOfDate);
			startDate.roll(java.util.Calendar.YEAR, false);
			// The employee DAO comes from the same DAO manager under the "erp" context and
			// supplies the hour totals.
			EmployeeMasterDAO employeeDao = (EmployeeMasterDAO)daoManager.getDao(EmployeeMasterDAO.class, "erp");			
	
			// setup incident search criteria
			InjuryIllnessCaseMasterSearch injIllSearch = new InjuryIllnessCaseMasterSearch();
			injIllSearch.setEmployerAddressNumber(employerAddressNumber);
			injIllSearch.setDateOfInjuryAfter(startDate);
			injIllSearch.setDateOfInjuryBefore(asOfDate);
			// Only cases flagged "Y" for OSHA are counted; other recorded cases do not raise the
			// rate.
			injIllSearch.setOsha("Y"); // only need osha incidents for this calc
	
			// get list of incidents
			List caseNumberList = getErpHRSH().searchInjuryIllnessCaseFileNumbers(injIllSearch);
	
			// if there are no incidents, simply return zero rate
			if(caseNumberList == null || caseNumberList.size() == 0) return incidentRate;
	
			// Each returned case file number counts as one incident.
			int nbrIncidents = caseNumberList.size();
			double nbrHours;
			
			if (hoursMethod.equals("PAID")) {
				nbrHours = employeeDao.getTotalHoursPaidPerEmployer(employerAddressNumber, startDate, asOfDate);
			} else {
				nbrHours = employeeDao.getTotalHoursWorkedPerEmployer(employerAddressNumber, startDate, asOfDate);
			}
			
			// Zero or negative hours leave the rate at 0.0, which also avoids dividing by zero.
			if(nbrIncidents > 0 && nbrHours > 0) {				
				double standardHours = 16666 * (asOfDate.getMonths() + 1);
				standardHours = 200000.0;
				// The rate is incidents times 200000.0 divided by hours. For example, 3 cases over
				// 400,000 hours gives 3 × 200000 / 400000 = 1.5.
				incidentRate = (double)nbrIncidents * standardHours / nbrHours;								
			}

		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
		
		// Rounds half-up to two decimals. For example, 2 cases over 350,000 hours gives 1.142857…,
		// times 100 is 114.2857…, which rounds to 114, so the result is 1.14.
		incidentRate = Math.round(incidentRate * 100) / 100.0;
		return incidentRate;

	}
	
	/**
	 * Copies a loaded meeting into a new SafetyMeetingDocument. Scalar fields are always set, but
	 * a section element is added only when its list is non-empty or its key is non-null. An empty
	 * list therefore leaves no element at all rather than an empty one. Nested employee, issue,
	 * injury and task objects must already be loaded, since they are dereferenced without checks.
	 */
	public SafetyMeetingDocument transformSafetyMeetingToXML(SafetyMeeting info) throws SystemException, ApplicationException {
		
		SafetyMeetingDocument safetyMeetingDoc = SafetyMeetingDocument.Factory.newInstance();
		SafetyMeetingType safetyMeetingType = safetyMeetingDoc.addNewSafetyMeeting();
		
		safetyMeetingType.setMeetingId(info.getMeetingId());
		safetyMeetingType.setStatus(info.getEvent().getResource().getStatusDisplayDesc());
		safetyMeetingType.setPeriodBeginning(info.getEvent().getBeginDate());
		safetyMeetingType.setPeriodEnding(info.getEvent().getEndDate());
		safetyMeetingType.setNbrSafetyIssuesForPeriod(info.getNbrSafetyIssuesForPeriod());
		safetyMeetingType.setOshaReportableIncidentRate(info.getOshaReportableIncidentRate());
		safetyMeetingType.setNbrIncidentsForPeriod(info.getNbrIncidentsForPeriod());
		safetyMeetingType.setNbrIncidentsYearToDate(info.getNbrIncidentsYearToDate());
		safetyMeetingType.setNbrIncidentsForYear(info.getNbrIncidentsForYear());
		
		// Meeting date and time is written only when present and valid, so a placeholder date
		// never reaches the XML.
		if(info.getMeetingDateTime() != null &&  info.getMeetingDateTime().isValid()) {
			safetyMeetingType.setMeetingDateTime(info.getMeetingDateTime());
		}
		safetyMeetingType.setMeetingLocation(info.getMeetingLocation());
		

		// set employer name and id
		PartyRoleType meetingEmployer = safetyMeetingType.addNewEmployer();
		// The event's consumer party becomes the employer element and its supplier party becomes
		// the committee element.
		meetingEmployer.setPartyRoleId(info.getEvent().getConsumerPartyRoleId());
		meetingEmployer.setName(info.getEvent().getConsumerPartyName());
		
		// set committee name and id 
		PartyRoleType meetingCommittee = safetyMeetingType.addNewCommittee();
		meetingCommittee.setPartyRoleId(info.getEvent().getSupplierPartyRoleId());
		meetingCommittee.setName(info.getEvent().getSupplierPartyName());
				
		// build participant list
		if(info.getParticipantList().size() > 0) {
			
			// The list element is created only here, after the size check, so a meeting without
			// participants has no participant list in the XML.
			ArrayOfEmployeeType xmlParticipantList = safetyMeetingType.addNewParticipantList();
			
			for(Iterator it=info.getParticipantList().iterator(); it.hasNext();) {
				
				SafetyMeetingParticipant participant = (SafetyMeetingParticipant)it.next();
								
				EmployeeType xmlParticipant = xmlParticipantList.addNewEmployee();
				xmlParticipant.setEmployeeNbr(participant.getEmployeeErpNbr());
				// The participant's employee must carry its current job information, because the
				// job description is read without a null check.
				xmlParticipant.setName(participant.getEmployee().getFormattedName());
				xmlParticipant.setJob(participant.getEmployee().getCurrentJobInformation().getDescription());
								
			}
			
		}
		
		// The employee of the period is added only when its ERP number is set, and its name and
		// job are then read from the loaded employee object.
		if(info.getEmployeeOfPeriodErpNbr() != null) {
			
			EmployeeType xmlEmployee = safetyMeetingType.addNewEmployeeOfPeriod();
			xmlEmployee.setEmployeeNbr(info.getEmployeeOfPeriodErpNbr());
			xmlEmployee.setName(info.getEmployeeOfPeriod().getFormattedName());
			xmlEmployee.setJob(info.getEmployeeOfPeriod().getCurrentJobInformation().getDescription());
			
		}
		
		if(info.getSafetyIssueReviewList().size() > 0) {
			
			ArrayOfSafetyIssueReviewType xmlList = safetyMeetingType.addNewSafetyIssueReviewList();
			
			for(Iterator it=info.getSafetyIssueReviewList().iterator(); it.hasNext();) {
				
				SafetyMeetingIssueRvw target = (SafetyMeetingIssueRvw)it.next();
								
				SafetyIssueReviewType xmlTarget = xmlList.addNewSafetyIssueReview();
				// Each review pairs the meeting's note on the issue with the issue's own status,
				// description and creation date.
				xmlTarget.setNote(target.getIssueNote());
				
				SafetyIssueType xmlSubTarget = xmlTarget.addNewSafetyIssue();
				xmlSubTarget.setIssueId(target.getIssueId());
				xmlSubTarget.setStatus(target.getIssue().getIssueStatusDisplayDesc());
				xmlSubTarget.setDescription(target.getIssue().getDescription());
				xmlSubTarget.setDateCreated(target.getIssue().getCreatedDate());
				
				// The presence of the issue's employee number decides whether an employee element
				// is added, but the values come from the loaded employee object.
				if(target.getIssue().getEmployeeErpNbr() != null) {
				
					EmployeeType xmlEmployee = xmlSubTarget.addNewEmployee();
					xmlEmployee.setEmployeeNbr(target.getIssue().getEmployee().getAddressNumber());
					xmlEmployee.setName(target.getIssue().getEmployee().getFormattedName());
					xmlEmployee.setJob(target.getIssue().getEmployee().getCurrentJobInformation().getDescription());
													
				}
				
				if(target.getIssue().getEmployerRoleId() != null) {
					
					PartyRoleType xmlEmployer = xmlSubTarget.addNewEmployer();
					xmlEmployer.setPartyRoleId(target.getIssue().getEmployerRole().getPartyRoleId());
					xmlEmployer.setName(target.getIssue().getEmployerRole().getPartyName());
					
				}
				
			}
			
		}
		
		if(info.getInjuryIllnessRvwList().size() > 0) {
			
			ArrayOfInjuryIllnessReviewType xmlList = safetyMeetingType.addNewInjuryIllnessReviewList();
			
			for(Iterator it=info.getInjuryIllnessRvwList().iterator(); it.hasNext();) {
				
				SafetyMeetingInjuryIllnessRvw target = (SafetyMeetingInjuryIllnessRvw)it.next();
								
				InjuryIllnessReviewType xmlTarget = xmlList.addNewInjuryIllnessReview();
				xmlTarget.setNote(target.getInjuryIllnessNote());
				
				InjuryIllnessType xmlSubTarget = xmlTarget.addNewInjuryIllness();
				// The case file number is converted with intValue, so every injury review needs a
				// non-null case number.
				xmlSubTarget.setCaseFileNumber(target.getCaseFileNumber().intValue());
				xmlSubTarget.setCaseStatus(target.getInjuryIllness().getCaseStatus());
				xmlSubTarget.setDateCaseClosed(target.getInjuryIllness().getDateCaseClosed());
				xmlSubTarget.setDateInjuryReported(target.getInjuryIllness().getDateInjuryReported());
				xmlSubTarget.setDateOfInjury(target.getInjuryIllness().getDateOfInjury());
				xmlSubTarget.setDescriptionInjuryIllns(target.getInjuryIllness().getDescriptionInjuryIllns());
				xmlSubTarget.setOccurenceLocationDesc(target.getInjuryIllness().getOccurenceLocationDesc());
				xmlSubTarget.setOsha(target.getInjuryIllness().getOsha());
				
			}
			
		}
		
		if(info.getSafetyTaskList().size() > 0) {
			
			ArrayOfSafetyTaskType xmlSafetyTaskList = safetyMeetingType.addNewSafetyTaskList();
			
			for(Iterator it=info.getSafetyTaskList().iterator(); it.hasNext();) {
				
				SafetyTask safetyTask = (SafetyTask)it.next();
								
				// Each task copies title, text, conclusion, dates and status from its wrapped task
				// object. The previous-task list below is mapped field for field the same way.
				SafetyTaskType xmlSafetyTask = xmlSafetyTaskList.addNewSafetyTask();
				xmlSafetyTask.setTaskId(safetyTask.getTaskId());
				xmlSafetyTask.setTitle(safetyTask.getTask().getTitle());
				xmlSafetyTask.setText(safetyTask.getTask().getText());
				xmlSafetyTask.setConclusion(safetyTask.getTask().getConclusion());
				xmlSafetyTask.setDateCompleted(safetyTask.getTask().getEndDate());
				xmlSafetyTask.setDateDue(safetyTask.getTask().getDueDate());
				xmlSafetyTask.setDateStarted(safetyTask.getTask().getStartDate());
				xmlSafetyTask.setFacilityPhysicalArea(safetyTask.getFacilityPhysicalAreaDisplayDesc());
				xmlSafetyTask.setStatus(safetyTask.getTask().getStatusDisplayDesc());
				
				if(safetyTask.getEmployerRole() != null) {
					
					PartyRoleType xmlEmployer = xmlSafetyTask.addNewEmployer();
					xmlEmployer.setPartyRoleId(safetyTask.getEmployerRole().getPartyRoleId());
					xmlEmployer.setName(safetyTask.getEmployerRole().getPartyName());
					
				}
				
				if(safetyTask.getTask().getOwnerErpAddressBookNbr() != null) {
				
					EmployeeType xmlEmployee = xmlSafetyTask.addNewOwner();
					xmlEmployee.setEmployeeNbr(safetyTask.getTask().getOwnerErpAddressBookNbr());
					xmlEmployee.setName(safetyTask.getTask().getOwnerEmployee().getFormattedName());
					xmlEmployee.setJob(safetyTask.getTask().getOwnerEmployee().getCurrentJobInformation().getDescription());
													
				}
				
			} 
			
		}
		
		if(info.getPreviousSafetyTaskList().size() > 0) {
			
			// Previous tasks use the same task element type as the current list, but go under
			// their own list element.
			ArrayOfSafetyTaskType xmlPreviousSafetyTaskList = safetyMeetingType.addNewPreviousSafetyTaskList();
			
			for(Iterator it=info.getPreviousSafetyTaskList().iterator(); it.hasNext();) {
				
				SafetyTask safetyTask = (SafetyTask)it.next();
								
				SafetyTaskType xmlSafetyTask = xmlPreviousSafetyTaskList.addNewSafetyTask();
				xmlSafetyTask.setTaskId(safetyTask.getTaskId());
				xmlSafetyTask.setTitle(safetyTask.getTask().getTitle());
				xmlSafetyTask.setText(safetyTask.getTask().getText());
				xmlSafetyTask.setConclusion(safetyTask.getTask().getConclusion());
				xmlSafetyTask.setDateCompleted(safetyTask.getTask().getEndDate());
				xmlSafetyTask.setDateDue(safetyTask.getTask().getDueDate());
				xmlSafetyTask.setDateStarted(safetyTask.getTask().getStartDate());
				xmlSafetyTask.setFacilityPhysicalArea(safetyTask.getFacilityPhysicalAreaDisplayDesc());
				xmlSafetyTask.setStatus(safetyTask.getTask().getStatusDisplayDesc());
				
				if(safetyTask.getEmployerRole() != null) {
					
					PartyRoleType xmlEmployer = xmlSafetyTask.addNewEmployer();
					xmlEmployer.setPartyRoleId(safetyTask.getEmployerRole().getPartyRoleId());
					xmlEmployer.setName(safetyTask.getEmployerRole().getPartyName());
					
				}
					
				if(safetyTask.getTask().getOwnerErpAddressBookNbr() != null) {
				
					EmployeeType xmlEmployee = xmlSafetyTask.addNewOwner();
					xmlEmployee.setEmployeeNbr(safetyTask.getTask().getOwnerErpAddressBookNbr());
					xmlEmployee.setName(safetyTask.getTask().getOwnerEmployee().getFormattedName());
					xmlEmployee.setJob(safetyTask.getTask().getOwnerEmployee().getCurrentJobInformation().getDescription());
													
				}
				
			} 
			
		}
		
		if(info.getNoteList().size() > 0) {
			
			// Only each note's text is carried into the XML.
			ArrayOfNoteType xmlNoteList = safetyMeetingType.addNewNoteList();
			
			for(Iterator it=info.getNoteList().iterator(); it.hasNext();) {
				SafetyMeetingNote safetyNote = (SafetyMeetingNote)it.next();
				NoteType xmlNote = xmlNoteList.addNewNote();
				xmlNote.setNoteText(safetyNote.getNoteText());
			}// for SafetyMeetingNote
			
		}// if info.getNoteList().size() > 0		
				

		return safetyMeetingDoc;

	}
	
	/**
	 * Builds one row per non-excluded internal employer organization, with twelve monthly meeting
	 * cells covering the twelve months that end with the report date's month. A completion figure
	 * is added to each row. Any failure while filling a month aborts the whole report as an
	 * ApplicationException.
	 */
	public MeetingAccountabilityReportDocument generateAccountabilityReport(StandardCalendar reportEndDate) throws SystemException, ApplicationException {
		
		// setup report return objects
		MeetingAccountabilityReportDocument returnDoc = MeetingAccountabilityReportDocument.Factory.newInstance();
		MeetingAccountabilityReportType returnType = returnDoc.addNewMeetingAccountabilityReport();
		ArrayOfMeetingAccountabilityRowType returnRows = returnType.addNewMeetingAccountabilityReportRows();
		
		// get organizations to exclude from the report
		String[] orgNamesToExclude = null;
		try {
			// This is the same exclusion property used by the other two reports, split on ";" into
			// organization names.
			orgNamesToExclude = ConfigProperties.getDelimitedProperty("TeamSafety.IncidentRateReport.OrgNamesToExclude", ";");
		} catch (Exception e) {
			throw new ApplicationException(e);
		}		
		
		// set report as of date
		returnType.setReportAsOfDate(reportEndDate);

		// get organization list
		OrganizationServiceHelper orgSH = new OrganizationServiceHelper();
		CoreOrganizationSearchInfo orgSearch = new CoreOrganizationSearchInfo();
		// Only organizations holding an employer role and marked internal with "Y" are reported.
		orgSearch.getPartySearch().getPartyRoleSearch().setPartyRoleTypeDesc(CorePartyRoleInfo.ORG_ROLE_TYPE_Employer);
		orgSearch.getPartySearch().getPartyRoleSearch().setPartyInternalInd("Y");
		CoreOrganizationList orgList = orgSH.searchForOrganization(orgSearch);
		
		// get all the meetings for the organizations
		reportEndDate = reportEndDate.getDateAsOfLastDayOfMonth();
		// Moving the end to the month's last day and the begin back 11 months to the first day
		// spans twelve whole months, matching the twelve-cell loop below. For example, a report
		// date in mid-June covers the previous July 1 through June 30.
		StandardCalendar reportBeginDate = new StandardCalendar(reportEndDate);
		reportBeginDate.addMonths(-11);
		reportBeginDate = reportBeginDate.getDateAsOfFirstDayOfMonth();
		SafetyMeetingSearch meetSearch = new SafetyMeetingSearch();
		meetSearch.getEventSearch().setBeginsAfterDate(reportBeginDate);
		meetSearch.getEventSearch().setBeginsBeforeDate(reportEndDate);
		// A single search fetches every meeting in the window; per-organization and per-month
		// lookups are then done in memory on this list.
		SafetyMeetingList meetList = this.searchSafetyMeeting(meetSearch);
		
		
		for(Iterator it=orgList.iterator(); it.hasNext();) {

			CoreOrganizationInfo org = (CoreOrganizationInfo)it.next();
			
			// skip over any organizations that have been flagged as exclusions
			if(orgNamesToExclude != null && orgNamesToExclude.length > 0) {
				// Exclusion is an exact, case-sensitive match between the organization name and a
				// configured name; one match skips the organization entirely, so it gets no row.
				boolean skip = false;
				for(int i=0; i<orgNamesToExclude.length; i++) {
					if(org.getName().equals(orgNamesToExclude[i])) skip = true;
				}
				if(skip) continue;
			}
			
			// construct a report line for the facility
			MeetingAccountabilityRowType reportRow = returnRows.addNewRow();
			reportRow.setFacilityName(org.getName());
			reportRow.setFacilityDivision(org.getDivision());
			// The business model unit is derived from the division, so both columns come from the
			// same organization field.
			reportRow.setFacilityBusinessModelUnit(BusinessUnitMaster.translateDivisionToBMU(org.getDivision()));
			
			double totalNbrCompleted = 0;
			
			StandardCalendar meetingBeginDate = new StandardCalendar(reportBeginDate);
			StandardCalendar meetingEndDate = null;
			// Cell i is filled through method addNewMeeting(i+1), so the loop bound of 12 must
			// match the number of monthly fields in the row schema.
			for (int i=0; i<12; i++) {
				
				if (i > 0) {
					// The first pass uses the window's first month as is; each later pass moves
					// one month forward.
					meetingBeginDate.addMonths(1);
				}
				meetingEndDate = meetingBeginDate.getDateAsOfLastDayOfMonth();
				
				// dynamically invoke add method based on current month number via MethodUtils
				// XMLBeans creates an add method for each of the monthly fields in the schema for the report
				// e.g. addNewMeeting1, addNewMeeting2, addNewMeeting3...
				try {
				
					// construct method name: "addNewMeeting" + month number
					String methodName = "addNewMeeting" + String.valueOf(i+1);
					
					// invoke method to add to meeting accountability to report row
					MeetingAccountabilityType meetingAcct = (MeetingAccountabilityType)MethodUtils.invokeExactMethod(reportRow, methodName, null);
					
					// set meeting year
					meetingAcct.setMeetingYear(String.valueOf(meetingBeginDate.getYears()));
					
					// set meeting month
					meetingAcct.setMeetingMonth(meetingBeginDate.getDateTimeAsString("MMM"));
					
					// find the meeting in our list for the month
					StandardCalendar sometimeInTheMonth = new StandardCalendar(meetingBeginDate);
					// The month's first day plus 10 days is always the 11th, a date inside that
					// month for any month length, which findMeeting uses to pick the
					// organization's meeting for the month.
					sometimeInTheMonth.addDays(10);
					SafetyMeeting theMeeting = meetList.findMeeting(org.getName(), sometimeInTheMonth);
					
					// set accountability data
					if(theMeeting != null && theMeeting.getMeetingDateTime() != null && theMeeting.getMeetingDateTime().isValid()) {
						
						// A month counts as completed only when a meeting was found and its date
						// and time are set and valid; a meeting found without a valid date counts
						// as not held.
						totalNbrCompleted++;
						meetingAcct.setNbrMeetingsHeld(1);
						meetingAcct.setMeetingDateTime(theMeeting.getMeetingDateTime());
						meetingAcct.setFormattedMeetingDateTime(theMeeting.getMeetingDateTime().getDateTimeAsStringDashFormat());
						meetingAcct.setMeetingStatus(theMeeting.getEvent().getResource().getStatusDisplayDesc());
						
					} else {
					
						// Months with no completed meeting still get a cell showing zero meetings
						// held, so every row has all twelve cells.
						meetingAcct.setNbrMeetingsHeld(0);
						
					}
										
				} catch (Exception e) {
					// A missing addNewMeeting method or any other failure for one month stops the
					// whole report rather than skipping the cell.
					throw new ApplicationException(e);
				}
				
			}
			
			// The denominator is the number of meetings in the fetched list for this organization
			// name, not the twelve months.
			long nbrFacMeetings = meetList.getNbrMeetings(org.getName());
						
			// calculate completion percent
			if(totalNbrCompleted > 0) {
				// Divides completed months by the organization's meeting count to two decimals,
				// rounding up. For example, 11 completed out of 12 meetings gives 0.91666… which
				// rounds up to 0.92.
				reportRow.setCompletedMeetingPercent( (BigDecimal.valueOf(totalNbrCompleted)).divide(BigDecimal.valueOf(nbrFacMeetings), 2, BigDecimal.ROUND_UP));
			} else {
				// With nothing completed, an organization that has no meetings at all gets 100,
				// while one that has meetings gets 0.
				if(nbrFacMeetings == 0) {
					reportRow.setCompletedMeetingPercent(BigDecimal.valueOf(100));
				} else {
					reportRow.setCompletedMeetingPercent(BigDecimal.valueOf(0));
				}
			}
			
		}// for organization
		
		return returnDoc;

	}
	
	/**
	 * Builds one row per non-excluded internal employer in the division, with an OSHA incident
	 * rate for each of the first five as-of dates. Each cell runs
	 * calculateOSHAReportableIncidentRate, which queries cases and hours separately, so the cost
	 * grows with facilities times dates.
	 */
	public IncidentRateReportDocument generateIncidentRateReport(String division, StandardCalendar[] asOfDates, String hoursMethod) throws SystemException, ApplicationException {

		// setup report return objects
		IncidentRateReportDocument returnDoc = IncidentRateReportDocument.Factory.newInstance();
		IncidentRateReportType returnType = returnDoc.addNewIncidentRateReport();
		ArrayOfIncidentRateReportRowType returnRows = returnType.addNewIncidentRateReportRows();
		
		
		// get organizations to exclude from the report
		String[] orgNamesToExclude = null;
		try {
			// Uses the same exclusion property as the accountability report, but here it is
			// matched against party role names.
			orgNamesToExclude = ConfigProperties.getDelimitedProperty("TeamSafety.IncidentRateReport.OrgNamesToExclude", ";");
		} catch (Exception e) {
			throw new ApplicationException(e);
		}
				
		// set header values and configure return objects based on list of "as of" dates
		
		// set division and bmu number
		String bmu = BusinessUnitMaster.translateDivisionToBMU(division);
		returnType.setDivisionNumber(division);
		returnType.setBmuNumber(bmu);
		
		// setup columns (as of dates) for the return report based on "as of" dates passed in
		
		returnType.setAsOfDate1(asOfDates[0]);
		// The header reads five fixed positions, so asOfDates needs at least five entries or this
		// throws ArrayIndexOutOfBoundsException.
		returnType.setAsOfDate2(asOfDates[1]);
		returnType.setAsOfDate3(asOfDates[2]);
		returnType.setAsOfDate4(asOfDates[3]);
		returnType.setAsOfDate5(asOfDates[4]);
		

		// load employers based on division getting all bmus first
		ErpFoundationServiceHelper erpFndSH = new ErpFoundationServiceHelper();
		PartyServiceHelper partySH = new PartyServiceHelper();
		
		BusinessUnitMasterSearch bumSearch = new BusinessUnitMasterSearch();
		bumSearch.setDivisionUDC(division);
		// Employers are found through the division's business units, whose ERP address numbers are
		// collected into a list for the party role search.
		BusinessUnitMasterList bumList = erpFndSH.searchBusinessUnitMaster(bumSearch);
		List erpAddressBookNbrs = bumList.getAddressNumberList();

		// When the division has no business unit address numbers, the document returns with its
		// header and an empty row list.
		if (erpAddressBookNbrs != null && erpAddressBookNbrs.size() > 0) {

			// now get employers by erp nbr
			CorePartyRoleSearchInfo internalEmployerSearch = new CorePartyRoleSearchInfo();
			internalEmployerSearch.setPartyRoleTypeDesc(CorePartyRoleInfo.ORG_ROLE_TYPE_Employer);
			internalEmployerSearch.setPartyInternalInd("Y");
			internalEmployerSearch.setErpAddressBookNbrList(erpAddressBookNbrs);
			// Only internal employer roles whose ERP address number appears in the division's list
			// are reported.
			CorePartyRoleList internalEmpList = partySH.searchForPartyRole(internalEmployerSearch);
			
			// divisional sums of incident rates for each of the five "as of" dates
			double rate1Sum = 0;
			double rate2Sum = 0;
			double rate3Sum = 0;
			double rate4Sum = 0;
			double rate5Sum = 0;
			
			// loop over employers (facilities)
			for(Iterator it=internalEmpList.iterator(); it.hasNext();) {

				CorePartyRoleInfo employerRole = (CorePartyRoleInfo)it.next();
				
				// skip over any organizations that have been flagged as exclusions
				if(orgNamesToExclude != null && orgNamesToExclude.length > 0) {
					boolean skip = false;
					for(int i=0; i<orgNamesToExclude.length; i++) {
						// Rows are skipped on an exact, case-sensitive match of the employer
						// role's party name against the configured names.
						if(employerRole.getPartyName().equals(orgNamesToExclude[i])) skip = true;
					}
					if(skip) continue;
				}

				// construct a report line for the employer (facility)
				IncidentRateReportRowType reportRow = returnRows.addNewRow();
				reportRow.setFacilityName(employerRole.getPartyName());

				int dateCount = 0;
				
				// loop over as of dates (columns within the row)
				for(dateCount = 0; dateCount < asOfDates.length; dateCount++) {
					
					// get current date for looping purposes
					StandardCalendar asOfDate = asOfDates[dateCount];
					
					// get osha recordable incident rate
					double oshaRate = calculateOSHAReportableIncidentRate(employerRole.getErpAddressBookNbr(), asOfDate, hoursMethod);
					
					// setup incident rate type for this date
					IncidentRateType incidentRateType = IncidentRateType.Factory.newInstance();
					// Each cell is a fresh IncidentRateType carrying its own as-of date, and the
					// hours method is passed through unchanged for every facility.
					incidentRateType.setAsOfDate(asOfDate);
					incidentRateType.setOshaReportableIncidentRate(oshaRate);
					
					// pour into appropriate column based on date counter 
					switch (dateCount) {
						// The date index picks the column. A sixth or later as-of date is still
						// calculated but matches no case, so it is placed in no column.
						case 0:
							rate1Sum += oshaRate;
							reportRow.setIncidentRate1(incidentRateType);
							break;
						case 1:
							rate2Sum += oshaRate;
							reportRow.setIncidentRate2(incidentRateType);
							break;
						case 2:
							rate3Sum += oshaRate;
							reportRow.setIncidentRate3(incidentRateType);
							break;
						case 3:
							rate4Sum += oshaRate;
							reportRow.setIncidentRate4(incidentRateType);
							break;
						case 4:
							rate5Sum += oshaRate;
							reportRow.setIncidentRate5(incidentRateType);
							break;
					}					

				} // close current date (column) loop				
				
			}	// close for employer (facility) outer loop
		
		}
				
		return returnDoc;

	}

	/**
	 * Writes the meeting to the temp directory and returns the file. The format decides the file
	 * name prefix, the XSLT used, and for "agenda" also the content. The fileType decides the
	 * output path: "xml" is saved directly, "html" goes through a JAXP transform, and any other
	 * type goes through FOP.
	 */
	public File transformSafetyMeeting (SafetyMeeting theMeeting, String format, String fileType) throws Exception {
				
		// copy the meeting's properties so the lists replaced below don't touch the caller's meeting
		SafetyMeeting info = new SafetyMeeting();
		BeanUtils.copyProperties(info, theMeeting);		

		StringBuffer fileNameBuf = new StringBuffer();
		
		// A format other than "minutes", "agenda" or "recommendations" gets no prefix.
		if(format.equals("minutes")) {

			fileNameBuf.append("SafetyMeetingMinutes_");	
			
		} else if(format.equals("agenda")) {

			// The agenda rebuilds its injury and issue reviews for the meeting's window, so the
			// copy gets fresh empty lists for loadSafetyMeetingDefaultValues to append to.
			info.setInjuryIllnessRvwList(new SafetyMeetingInjuryIllnessRvwList());
			info.setSafetyIssueReviewList(new SafetyMeetingIssueRvwList());
			
			boolean loadParticipants = true;
			
			// Default participants are loaded only when the meeting has none, so a hand-picked
			// list is kept as is.
			if(info.getParticipantList().size() > 0) loadParticipants = false; // already have participants so don't ask for more
			
			info = loadSafetyMeetingDefaultValues(info, loadParticipants, true, true);			
			fileNameBuf.append("SafetyMeetingAgenda_");
			
		} else if(format.equals("recommendations")) {
			
			fileNameBuf.append("SafetyCommitteeRecommendations_");			
			
		}
		
		
		// Both event dates must be set, because they are formatted into the file name without null
		// checks.
		fileNameBuf.append(info.getEvent().getConsumerPartyName());
		fileNameBuf.append("_");		
		fileNameBuf.append(info.getEvent().getBeginDate().getDateAsString("mmddyyyy"));
		fileNameBuf.append("-");		
		fileNameBuf.append(info.getEvent().getEndDate().getDateAsString("mmddyyyy"));
		
		// All spaces are removed from the name. For example, agenda format, party "North Site" and
		// fileType "PDF" give SafetyMeetingAgenda_NorthSite_<begin>-<end>.pdf, since the extension
		// is lowercased.
		String fileName = fileNameBuf.toString().replaceAll(" ", "");		
		String fileExtension = fileType.toLowerCase();
		
		// get tmp directory path and build file into object
		File dir = new File(System.getProperty("java.io.tmpdir"));
		String absoluteFile = dir.getAbsolutePath()+File.separator+fileName;
		File theFile = new File(absoluteFile+"."+fileExtension);
		
		// build the xml for the safety meeting document
		SafetyMeetingDocument safetyMeetingXML = transformSafetyMeetingToXML(info);
		
		// write xml doc out to file and return it (fileType)
		if(fileType.equalsIgnoreCase("xml")) {
			
			// For "xml" the saved document is itself the returned file; no transform runs.
			safetyMeetingXML.save(theFile);
			
		} else if(fileType.equalsIgnoreCase("html")) {
			
			// apply xslt and write the file out					
			String xlstFileName = null;
			
			if(format.equals("minutes")) {
				xlstFileName = "/opt/applications/ccanet/resources/safety/xslt/SafetyMeetingMinutesHTML.xslt";				
			} else if(format.equals("agenda")) {
				xlstFileName = "/opt/applications/ccanet/resources/safety/xslt/SafetyMeetingAgendaHTML.xslt";
			} else if(format.equals("recommendations")) {
				xlstFileName = "/opt/applications/ccanet/resources/safety/xslt/SafetyCommiteeRecommendationsHTML.xslt";								
			}
			
			// create file so can write xml data for the transformer to read
			File xmlfile = new File(absoluteFile+".xml");
			// The XML is saved first beside the output under the same base name with ".xml",
			// because the transformer reads it back from disk.
			safetyMeetingXML.save(xmlfile);
			
			// setup transformer factory to transform to html file
			TransformerFactory tFactory = TransformerFactory.newInstance();
			// The stylesheet is read from a fixed absolute path per format, and the result is
			// written to the same path as the returned File.
			Transformer transformer = tFactory.newTransformer(new StreamSource(xlstFileName));
			transformer.transform(new StreamSource(xmlfile), new StreamResult(new FileOutputStream(absoluteFile+"."+fileExtension)));
			
		} else {
				
			// apply xslt and write the file out					
			String xlstFileName = null;
			
			if(format.equals("minutes")) {
				xlstFileName = "/opt/applications/ccanet/resources/safety/xslt/SafetyMeetingMinutesFO.xslt";				
			} else if(format.equals("agenda")) {
				xlstFileName = "/opt/applications/ccanet/resources/safety/xslt/SafetyMeetingAgendaFO.xslt";
			} else if(format.equals("recommendations")) {
				xlstFileName = "/opt/applications/ccanet/resources/safety/xslt/SafetyCommiteeRecommendationsFO.xslt";								
			}
			
			// create file so can write xml data for fop process to read
			File xmlfile = new File(absoluteFile+".xml");
			safetyMeetingXML.save(xmlfile);
			
			// transform to the requested file type via fop
			FopServiceProxy fopService = new FopServiceProxy(absoluteFile+".xml", xlstFileName,
					absoluteFile+"."+fileExtension, "-"+fileType);
			// FOP reads the saved XML and stylesheet and writes the output file, with the type
			// passed as a flag in its original case. For example, "PDF" gives "-PDF", while the
			// output path uses ".pdf".
			fopService.execute();
			
		}
				
		// The returned File is the one whose extension matches the lowercased fileType, for all
		// three branches.
		return theFile;

	}
		
	/**
	 * Sends one mail from the user's address to every participant with an address on file. When
	 * includeCalEvent is true, the mail carries an iCalendar file built from the meeting. The
	 * format argument is not read in this body, and any failure is rethrown as
	 * ApplicationException.
	 */
	public void emailMeetingToParticipants(UserProfileInfo fromUser, SafetyMeeting theMeeting, boolean includeCalEvent, String format) 
	throws ApplicationException {
		
		try {
						
			CoreMailInfo mailInfo = new CoreMailInfo();
			
			// The sender must have an employee with an email address loaded, and every participant
			// must carry its employee object, since both are read without null checks.
			mailInfo.setFrom(fromUser.getEmployee().getUserVaultEmailAddress());
			
			for(Iterator it=theMeeting.getParticipantList().iterator(); it.hasNext();) {
				SafetyMeetingParticipant participant = (SafetyMeetingParticipant)it.next();
				
				String emailAddress = participant.getEmployee().getUserVaultEmailAddress();
				// Participants without an email address are skipped instead of failing the send.
				if(emailAddress != null) {
					mailInfo.getToList().add(emailAddress);
				}												
								
			}
							
			mailInfo.setSubject(theMeeting.getMeetingSummaryDisplay());
			mailInfo.setTextMessage("need to fill this out");
			
			// The calendar uses iCalendar version 2.0 with the PUBLISH method and the Gregorian
			// scale, and holds the single event the meeting generates.
			if(includeCalEvent) {

				//Create the calendar
			    Calendar calendar = new Calendar();
			    calendar.getProperties().add(new ProdId("-//Ben Fortuna//iCal4j 1.0//EN"));
			    calendar.getProperties().add(Version.VERSION_2_0);
			    calendar.getProperties().add(Method.PUBLISH);
			    calendar.getProperties().add(CalScale.GREGORIAN);
				    
			    //Add the event
			    calendar.getComponents().add(theMeeting.generateCalendarEvent());
			    
				//Save the calendar
			    CalendarOutputter outputter = new CalendarOutputter();
			    // The .ics file is created through File.createTempFile with the meeting id in its
			    // prefix, so repeated sends do not overwrite each other.
			    File calendarFile = File.createTempFile("SafetyMeetingAppt_"+theMeeting.getMeetingId(), ".ics");
			    FileWriter calFileWriter = new FileWriter(calendarFile);
			    outputter.output(calendar, calFileWriter);
			    
			    // The file is attached after the calendar has been written to it through the
			    // FileWriter.
			    mailInfo.getAttachmentList().add(calendarFile);
			    
			}
			
			// Sends one message with every collected recipient on the To list.
			mailInfo.sendMail();
			
		} catch (Exception e) {
			throw new ApplicationException(e);
		}
		
	}
	
    /**
     * Counts each facility's injury and illness cases in the date range per code of one code
     * table. The table is chosen by reportByDesc: "TYPE" or "LOCATION", in any letter case. Each
     * non-excluded organization gets one detail row per code, so rows total facilities times
     * codes.
     */
    public InjuryIllnessReportDocument generateInjuryIllnessReport(String reportByDesc, StandardCalendar beginDate, StandardCalendar endDate) throws SystemException, ApplicationException {
    	
		// setup report return objects
		InjuryIllnessReportDocument returnDoc = InjuryIllnessReportDocument.Factory.newInstance();
		InjuryIllnessReportType returnType = returnDoc.addNewInjuryIllnessReport();
		
		// With an invalid begin or end date the document comes back with only an empty report
		// element, not even the header values.
		if (!beginDate.isValid() || !endDate.isValid()) return returnDoc;
		
		// get organizations to exclude from the report
		String[] orgNamesToExclude = null;
		try {
			orgNamesToExclude = ConfigProperties.getDelimitedProperty("TeamSafety.IncidentRateReport.OrgNamesToExclude", ";");
		} catch (Exception e) {
			throw new ApplicationException(e);
		}		
		
		// set report header values
		returnType.setReportByDescription(reportByDesc);
		returnType.setReportBeginDate(beginDate);
		returnType.setReportEndDate(endDate);

		// get organization list
		OrganizationServiceHelper orgSH = new OrganizationServiceHelper();
		CoreOrganizationSearchInfo orgSearch = new CoreOrganizationSearchInfo();
		orgSearch.getPartySearch().getPartyRoleSearch().setPartyRoleTypeDesc(CorePartyRoleInfo.ORG_ROLE_TYPE_Employer);
		orgSearch.getPartySearch().getPartyRoleSearch().setPartyInternalInd("Y");
		CoreOrganizationList orgList = orgSH.searchForOrganization(orgSearch);

		ErpTechServiceHelper erpTechSH = new ErpTechServiceHelper();
		String udcSystem = null;
		String udcCodeType = null; 
		// The system and code type pair depends on reportByDesc. For any other value both stay
		// null, and the detail loop below sets no occurrence counts.
		if("TYPE".equalsIgnoreCase(reportByDesc)) {
			udcSystem = "08";
			udcCodeType = "H3";
		}
		if("LOCATION".equalsIgnoreCase(reportByDesc)) {
			udcSystem = "08";
			udcCodeType = "H2";
		}
		// Fetched once and reused for every facility, so all facilities list the same codes in the
		// same order.
		UserDefinedCodeList userDefinedCodes = erpTechSH.getUserDefinedCodeList(udcSystem, udcCodeType);
		
		ErpHRServiceHelper erpHRSH = new ErpHRServiceHelper();
		
		for(Iterator it=orgList.iterator(); it.hasNext();) {
			CoreOrganizationInfo org = (CoreOrganizationInfo)it.next();
			
			// skip over any organizations that have been flagged as exclusions
			if(orgNamesToExclude != null && orgNamesToExclude.length > 0) {
				boolean skip = false;
				for(int i=0; i<orgNamesToExclude.length; i++) {
					if(org.getName().equals(orgNamesToExclude[i])) skip = true;
				}
				if(skip) continue;
			}
			
			String facilityName = org.getName();
			String facilityId = null;
			// The facility id comes from the organization's FDM facility alternate id and stays
			// null when that id is absent.
			CorePartyAltIdInfo fdmAltId = org.getAltIdList().findByAltIdTypeDesc(CorePartyAltIdInfo.ORGANIZATION_FDM_FACILITY_ID);
			if(fdmAltId != null) {
				facilityId = fdmAltId.getAltIdValue();
				// StringUtils.stripEnd removes every trailing character found in "00", that is,
				// all trailing zeros. For example, "3100" becomes "31" and "1000" becomes "1".
				if(facilityId.endsWith("00")) {
					facilityId = StringUtils.stripEnd(facilityId, "00");
				}
			}
			String facilityDivision = org.getDivision();
			String facilityBMU = BusinessUnitMaster.translateDivisionToBMU(facilityDivision);
			
			InjuryIllnessCaseMasterSearch injIllSearch = new InjuryIllnessCaseMasterSearch();
			// The organization search filtered on the employer role, and the ERP address number
			// read from that role selects the facility's cases within the report dates.
			injIllSearch.setEmployerAddressNumber(org.getRoleList().findByRoleTypeDesc(CorePartyRoleInfo.ORG_ROLE_TYPE_Employer).getErpAddressBookNbr());
			injIllSearch.setDateOfInjuryAfter(beginDate);
			injIllSearch.setDateOfInjuryBefore(endDate);		

			// get list of incidents
			InjuryIllnessCaseMasterList injIllList = getErpHRSH().searchInjuryIllnessCaseMaster(injIllSearch);			
			
			// Codes whose description is just "." are skipped, so they get no row for any
			// facility.
			for(Iterator udcIT = userDefinedCodes.iterator(); udcIT.hasNext();) {
				UserDefinedCode udc = (UserDefinedCode)udcIT.next();
				// skip code keys with just a period as description
				if(".".equals(udc.getDescription())) continue;
								
				// A row is added for every remaining code even when its count is zero, so each
				// facility lists the full code set.
				InjuryIllnessReportDetailType reportDetail = returnType.addNewReportDetailList();
				reportDetail.setFacilityId(facilityId);
				reportDetail.setFacilityName(facilityName);
				reportDetail.setFacilityDivision(facilityDivision);
				reportDetail.setFacilityBusinessModelUnit(facilityBMU);
				reportDetail.setOccurenceDescription(udc.getDescription());
				
				// Cases are counted by the code's key, against the occurrence type or the
				// occurrence location depending on the report mode.
				if("TYPE".equalsIgnoreCase(reportByDesc)) {
					reportDetail.setNbrOfOccurences(injIllList.countByOccuranceType(udc.getCodeKey()));					
				}
				if("LOCATION".equalsIgnoreCase(reportByDesc)) {
					reportDetail.setNbrOfOccurences(injIllList.countByOccuranceLocation(udc.getCodeKey()));					
				}
				
			}
			
		}
		
		return returnDoc;
		
    }    
    
}
