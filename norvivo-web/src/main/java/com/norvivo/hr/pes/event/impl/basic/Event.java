/*
 * Holds one performance-evaluation event as a mutable bean implementing the Event interface.
 * Construction stamps the current time and fixes the event kind. Neither has a public setter, so
 * both stay as set for the object's life. State, facility, evaluation details and the nine
 * Employee roles change freely through public setters that do no validation. The getters feed
 * toString, which assembles a multi-line report with one aligned label per field. Most accessors
 * log a debug line on entry and exit, and the logging setters add trace lines around each
 * assignment through the shared class logger.
 */
package com.norvivo.hr.pes.event.impl.basic;

import com.norvivo.hr.pes.domain.Employee;
import com.norvivo.hr.pes.event.EventEnum;
import com.norvivo.hr.pes.event.EventStateEnum;

import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Event implements com.norvivo.hr.pes.event.Event
{
	/**
	 * Shared by every instance; messages are prefixed with getClass().getName(), so a subclass
	 * instance names its own class in the text while the logger category stays this class.
	 */
	private static final Log EventLogger = LogFactory.getLog(Event.class);

	/**
	 * Renders the time stamp as month/day/year followed by 24-hour time with milliseconds, so a
	 * stamp taken at five past two in the afternoon, 9.007 seconds in, shows 14:05:09.007 after
	 * the date; one static instance used only by toString.
	 */
	private static final SimpleDateFormat DATE_TIME_FORMATTER = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss.SSS");

	/**
	 * Creation time, assigned once through the private setDateTime from the private constructor
	 * and non-null after any constructor returns, because setDateTime rejects null.
	 */
	private Date m_dtmDateTime;
	/**
	 * Event kind; only the constructors can set it, and it stays null if null is passed.
	 */
	private EventEnum m_enumEvent;
	/**
	 * Workflow state; the one-argument constructor leaves it null, and setEventState may change it
	 * at any time.
	 */
	private EventStateEnum m_enumEventState;
	private String m_strFacility;
	private Integer m_ointEvaluationId;
	private URL m_oEvaluationUrl;
	private String m_strEvaluationProcessName;
	private Employee m_oEvaluatee;
	private Employee m_oEvaluator;
	private Employee m_oContributor;
	private Employee m_oReviewer;
	private Employee m_oPrimaryApprover;
	private Employee m_oReleaseApprover;
	private Employee m_oHrAdministrator;
	private Employee m_oFacilityHrm;
	private Employee m_oFacilityAssignmentApprover;

	/**
	 * Base of every constructor chain: both public constructors reach it through this(), so each
	 * instance gets its time stamp here before any other field is set. Fields are first assigned
	 * null directly and then again through the setters.
	 */
	private Event()
	{
		m_dtmDateTime = null;
		m_enumEvent = null;
		m_enumEventState = null;
		m_strFacility = null;
		m_ointEvaluationId = null;
		m_oEvaluationUrl = null;
		m_strEvaluationProcessName = null;
		m_oEvaluatee = null;
		m_oEvaluator = null;
		m_oContributor = null;
		m_oReviewer = null;
		m_oPrimaryApprover = null;
		m_oReleaseApprover = null;
		m_oHrAdministrator = null;
		m_oFacilityHrm = null;
		m_oFacilityAssignmentApprover = null;

		EventLogger.debug(getClass().getName() + ".Event():  Inside.");

		// Set this event's date and time stamp
		EventLogger.trace(getClass().getName() + ".Event():  Initializing class members...");
		// Takes the current time from the default-locale calendar; the resulting Date is non-null,
		// so setDateTime's null check does not fire here.
		setDateTime(GregorianCalendar.getInstance().getTime());
		setEvent(null);
		setEventState(null);
		setFacility(null);
		setEvaluationId(null);
		setEvaluationUrl(null);
		setEvaluationProcessName(null);
		setEvaluatee(null);
		setEvaluator(null);
		setContributor(null);
		setReviewer(null);
		setPrimaryApprover(null);
		setReleaseApprover(null);
		setHrAdministrator(null);
		setFacilityHrm(null);
		setFacilityAssignmentApprover(null);
		EventLogger.trace(getClass().getName() + ".Event():  Initialized class members.");

		EventLogger.debug(getClass().getName() + ".Event():  Returning Event...");

	}

	/**
	 * Chains to the private constructor first, so the time stamp is taken before the kind is
	 * recorded; the state is left null.
	 */
	public Event(EventEnum p_enumEvent)
	{
		this();

		EventLogger.debug(getClass().getName() + ".Event(EventEnum):  Inside.");

		EventLogger.trace(getClass().getName() + ".Event(EventEnum):  Initializing class members...");
		setEvent(p_enumEvent);
		EventLogger.trace(getClass().getName() + ".Event(EventEnum):  Initialized class members.");

		EventLogger.debug(getClass().getName() + ".Event(EventEnum):  Returning Event...");
	}

	/**
	 * Chains through the one-argument constructor, giving the order time stamp, kind, then state;
	 * either argument may be null.
	 */
	public Event(EventEnum p_enumEvent, EventStateEnum p_enumEventState)
	{
		this(p_enumEvent);

		EventLogger.debug(getClass().getName() + ".Event(EventEnum,EventStateEnum):  Inside.");

		EventLogger.trace(getClass().getName() + ".Event(EventEnum,EventStateEnum):  Initializing class members...");
		setEventState(p_enumEventState);
		EventLogger.trace(getClass().getName() + ".Event(EventEnum,EventStateEnum):  Initialized class members.");

		EventLogger.debug(getClass().getName() + ".Event(EventEnum,EventStateEnum):  Returning Event...");
	}

	/**
	 * Returns the stored Date reference itself, so a caller that mutates it changes this event's
	 * time stamp.
	 */
	public Date getDateTime()
	{
		EventLogger.debug(getClass().getName() + ".getDateTime():  Inside.");

		EventLogger.debug(getClass().getName() + ".getDateTime():  Returning Event's date/time stamp...");

		return m_dtmDateTime;
	}

	/**
	 * Private and called only from the private constructor, which keeps the time stamp fixed after
	 * construction; a null argument is logged at error level and rejected with
	 * NullPointerException before the field changes.
	 */
	private void setDateTime(Date p_dtmDateTime) throws NullPointerException
	{
		EventLogger.debug(getClass().getName() + ".setDateTime(Date):  Inside.");

		if(p_dtmDateTime == null)
		{
			EventLogger.error(getClass().getName() + ".setDateTime(Date):  The date/time is null.");

			throw new NullPointerException("The date/time is null.");
		}

		EventLogger.trace(getClass().getName() + ".setDateTime(Date):  Setting date/time...");
		m_dtmDateTime = p_dtmDateTime;
		EventLogger.trace(getClass().getName() + ".setDateTime(Date):  Set date/time.");

		EventLogger.debug(getClass().getName() + ".setDateTime(Date):  Returning...");

		return;
	}

	/**
	 * Returns the kind fixed at construction, which may be null.
	 */
	public EventEnum getEvent()
	{
		EventLogger.debug(getClass().getName() + ".getEvent():  Inside.");

		EventLogger.debug(getClass().getName() + ".getEvent():  Returning Event's EventEnum...");

		return m_enumEvent;
	}

	/**
	 * Delegates to the event kind's own id. With no kind set it returns Integer.MIN_VALUE instead
	 * of throwing, so callers comparing ids should read that value as no kind; toString prints
	 * null in the same case.
	 */
	public int getEventId()
	{
		EventEnum enumEvent;
		enumEvent = getEvent();

		if(enumEvent == null)
		{
			return Integer.MIN_VALUE;
		}

		return enumEvent.getEventId();
	}

	/**
	 * Private so only a constructor can choose the kind; it accepts null without complaint.
	 */
	private void setEvent(EventEnum p_enumEvent)
	{
		EventLogger.debug(getClass().getName() + ".setEvent(EventEnum):  Inside.");

		EventLogger.trace(getClass().getName() + ".setEvent(EventEnum):  Setting EventEnum...");
		m_enumEvent = p_enumEvent;
		EventLogger.trace(getClass().getName() + ".setEvent(EventEnum):  Set EventEnum.");

		EventLogger.debug(getClass().getName() + ".setEvent(EventEnum):  Returning...");

		return;
	}

	public EventStateEnum getEventState()
	{
		EventLogger.debug(getClass().getName() + ".getEventState():  Inside.");

		EventLogger.debug(getClass().getName() + ".getEventState():  Returning Event's EventStateEnum...");

		return m_enumEventState;
	}

	/**
	 * No check is made on the new value or on the transition from the previous state.
	 */
	public void setEventState(EventStateEnum p_enumEventState)
	{
		EventLogger.debug(getClass().getName() + ".setEventState(EventStateEnum):  Inside.");

		EventLogger.trace(getClass().getName() + ".setEventState(EventStateEnum):  Setting EventStateEnum...");
		m_enumEventState = p_enumEventState;
		EventLogger.trace(getClass().getName() + ".setEventState(EventStateEnum):  Set EventStateEnum.");

		EventLogger.debug(getClass().getName() + ".setEventState(EventStateEnum):  Returning...");

		return;
	}

	/**
	 * The facility, evaluation URL and process name accessors do no logging, unlike the rest; they
	 * store and return the reference as given, null included.
	 */
	public String getFacility()
	{
		return m_strFacility;
	}

	public void setFacility(String p_strFacility)
	{
		m_strFacility = p_strFacility;
		return;
	}

	/**
	 * Boxed Integer so an event can carry no evaluation id; toString prints null in that case.
	 */
	public Integer getEvaluationId()
	{
		EventLogger.debug(getClass().getName() + ".getEvaluationId():  Inside.");

		EventLogger.debug(getClass().getName() + ".getEvaluationId():  Returning the performance evaluation's id...");

		return m_ointEvaluationId;
	}

	/**
	 * Accepts null to clear the id.
	 */
	public void setEvaluationId(Integer p_ointEvaluationId)
	{
		EventLogger.debug(getClass().getName() + ".setEvaluationId(Integer):  Inside.");

		EventLogger.trace(getClass().getName() + ".setEvaluationId(Integer):  Setting the performance evaluation id...");
		m_ointEvaluationId = p_ointEvaluationId;
		EventLogger.trace(getClass().getName() + ".setEvaluationId(Integer):  Set the performance evaluation id.");

		EventLogger.debug(getClass().getName() + ".setEvaluationId(Integer):  Returning...");

		return;
	}

	public URL getEvaluationUrl()
	{
		return m_oEvaluationUrl;
	}

	public void setEvaluationUrl(URL p_oEvaluationUrl)
	{
		m_oEvaluationUrl = p_oEvaluationUrl;
		return;
	}

	public String getEvaluationProcessName()
	{
		return m_strEvaluationProcessName;
	}

	public void setEvaluationProcessName(String p_strEvaluationProcessName)
	{
		m_strEvaluationProcessName = p_strEvaluationProcessName;
		return;
	}

	/**
	 * Each of the nine role pairs from here on follows one pattern: the getter returns the stored
	 * Employee reference and the setter replaces it, with null meaning the role is unassigned,
	 * which toString shows as <<<NOT ASSIGNED>>>.
	 */
	public Employee getEvaluatee()
	{
		EventLogger.debug(getClass().getName() + ".getEvaluatee():  Inside.");

		EventLogger.debug(getClass().getName() + ".getEvaluatee():  Returning the performance evaluation's Evaluatee...");

		return m_oEvaluatee;
	}

	public void setEvaluatee(Employee p_oEvaluatee)
	{
		EventLogger.debug(getClass().getName() + ".setEvaluatee(Employee):  Inside.");

		EventLogger.trace(getClass().getName() + ".setEvaluatee(Employee):  Setting the performance evaluation's Evaluatee...");
		m_oEvaluatee = p_oEvaluatee;
		EventLogger.trace(getClass().getName() + ".setEvaluatee(Employee):  Set the performance evaluation's Evaluatee.");

		EventLogger.debug(getClass().getName() + ".setEvaluatee(Employee):  Returning...");

		return;
	}

	public Employee getEvaluator()
	{
		EventLogger.debug(getClass().getName() + ".getEvaluator():  Inside.");

		EventLogger.debug(getClass().getName() + ".getEvaluator():  Returning the performance evaluation's Evaluator...");

		return m_oEvaluator;
	}

	public void setEvaluator(Employee p_oEvaluator)
	{
		EventLogger.debug(getClass().getName() + ".setEvaluator(Employee):  Inside.");

		EventLogger.trace(getClass().getName() + ".setEvaluator(Employee):  Setting the performance evaluation's Evaluator...");
		m_oEvaluator = p_oEvaluator;
		EventLogger.trace(getClass().getName() + ".setEvaluator(Employee):  Set the performance evaluation's Evaluator.");

		EventLogger.debug(getClass().getName() + ".setEvaluator(Employee):  Returning...");

		return;
	}

	public Employee getContributor()
	{
		EventLogger.debug(getClass().getName() + ".getContributor():  Inside.");

		EventLogger.debug(getClass().getName() + ".getContributor():  Returning the performance evaluation's Contributor...");

		return m_oContributor;
	}

	public void setContributor(Employee p_oContributor)
	{
		EventLogger.debug(getClass().getName() + ".setContributor(Employee):  Inside.");

		EventLogger.trace(getClass().getName() + ".setContributor(Employee):  Setting the performance evaluation's Contributor...");
		m_oContributor = p_oContributor;
		EventLogger.trace(getClass().getName() + ".setContributor(Employee):  Set the performance evaluation's Contributor.");

		EventLogger.debug(getClass().getName() + ".setContributor(Employee):  Returning...");

		return;
	}

	public Employee getReviewer()
	{
		EventLogger.debug(getClass().getName() + ".getReviewer():  Inside.");

		EventLogger.debug(getClass().getName() + ".getReviewer():  Returning the performance evaluation's Reviewer...");

		return m_oReviewer;
	}

	public void setReviewer(Employee p_oReviewer)
	{
		EventLogger.debug(getClass().getName() + ".setReviewer(Employee):  Inside.");

		EventLogger.trace(getClass().getName() + ".setReviewer(Employee):  Setting the performance evaluation's Reviewer...");
		m_oReviewer = p_oReviewer;
		EventLogger.trace(getClass().getName() + ".setReviewer(Employee):  Set the performance evaluation's Reviewer.");

		EventLogger.debug(getClass().getName() + ".setReviewer(Employee):  Returning...");

		return;
	}

	public Employee getPrimaryApprover()
	{
		EventLogger.debug(getClass().getName() + ".getPrimaryApprover():  Inside.");

		EventLogger.debug(getClass().getName() + ".getPrimaryApprover():  Returning the performance evaluation's Primary Approver...");

		return m_oPrimaryApprover;
	}

	public void setPrimaryApprover(Employee p_oPrimaryApprover)
	{
		EventLogger.debug(getClass().getName() + ".setPrimaryApprover(Employee):  Inside.");

		EventLogger.trace(getClass().getName() + ".setPrimaryApprover(Employee):  Setting the performance evaluation's Primary Approver...");
		m_oPrimaryApprover = p_oPrimaryApprover;
		EventLogger.trace(getClass().getName() + ".setPrimaryApprover(Employee):  Set the performance evaluation's Primary Approver.");

		EventLogger.debug(getClass().getName() + ".setPrimaryApprover(Employee):  Returning...");

		return;
	}

	public Employee getReleaseApprover()
	{
		EventLogger.debug(getClass().getName() + ".getReleaseApprover():  Inside.");

		EventLogger.debug(getClass().getName() + ".getReleaseApprover():  Returning the performance evaluation's Release Approver...");

		return m_oReleaseApprover;
	}

	public void setReleaseApprover(Employee p_oReleaseApprover)
	{
		EventLogger.debug(getClass().getName() + ".setReleaseApprover(Employee):  Inside.");

		EventLogger.trace(getClass().getName() + ".setReleaseApprover(Employee):  Setting the performance evaluation's Release Approver...");
		m_oReleaseApprover = p_oReleaseApprover;
		EventLogger.trace(getClass().getName() + ".setReleaseApprover(Employee):  Set the performance evaluation's Release Approver.");

		EventLogger.debug(getClass().getName() + ".setReleaseApprover(Employee):  Returning...");

		return;
	}

	public Employee getHrAdministrator()
	{
		EventLogger.debug(getClass().getName() + ".getHrAdministrator():  Inside.");

		EventLogger.debug(getClass().getName() + ".getHrAdministrator():  Returning the performance evaluation's HR Administrator...");

		return m_oHrAdministrator;
	}

	public void setHrAdministrator(Employee p_oHrAdministrator)
	{
		EventLogger.debug(getClass().getName() + ".setHrAdministrator(Employee):  Inside.");

		EventLogger.trace(getClass().getName() + ".setHrAdministrator(Employee):  Setting the performance evaluation's HR Administrator...");
		m_oHrAdministrator = p_oHrAdministrator;
		EventLogger.trace(getClass().getName() + ".setHrAdministrator(Employee):  Set the performance evaluation's HR Administrator.");

		EventLogger.debug(getClass().getName() + ".setHrAdministrator(Employee):  Returning...");

		return;
	}

	public Employee getFacilityHrm()
	{
		EventLogger.debug(getClass().getName() + ".getFacilityHrm():  Inside.");

		EventLogger.debug(getClass().getName() + ".getFacilityHrm():  Returning the performance evaluation's Facility HRM...");

		return m_oFacilityHrm;
	}

	public void setFacilityHrm(Employee p_oFacilityHrm)
	{
		EventLogger.debug(getClass().getName() + ".setFacilityHrm(Employee):  Inside.");

		EventLogger.trace(getClass().getName() + ".setFacilityHrm(Employee):  Setting the performance evaluation's Facility HRM...");
		m_oFacilityHrm = p_oFacilityHrm;
		EventLogger.trace(getClass().getName() + ".setFacilityHrm(Employee):  Set the performance evaluation's Facility HRM.");

		EventLogger.debug(getClass().getName() + ".setFacilityHrm(Employee):  Returning...");

		return;
	}

	public Employee getFacilityAssignmentApprover()
	{
		EventLogger.debug(getClass().getName() + ".getFacilityAssignmentApprover():  Inside.");

		EventLogger.debug(getClass().getName() + ".getFacilityAssignmentApprover():  Returning the performance evaluation's Facility Assignment Approver...");

		return m_oFacilityAssignmentApprover;
	}

	/**
	 * Last of the role setters; like the others it accepts null to clear the role.
	 */
	public void setFacilityAssignmentApprover(Employee p_oFacilityAssignmentApprover)
	{
		EventLogger.debug(getClass().getName() + ".setFacilityAssignmentApprover(Employee):  Inside.");

		EventLogger.trace(getClass().getName() + ".setFacilityAssignmentApprover(Employee):  Setting the performance evaluation's Facility Assignment Approver...");
		m_oFacilityAssignmentApprover = p_oFacilityAssignmentApprover;
		EventLogger.trace(getClass().getName() + ".setFacilityAssignmentApprover(Employee):  Set the performance evaluation's Facility Assignment Approver.");

		EventLogger.debug(getClass().getName() + ".setFacilityAssignmentApprover(Employee):  Returning...");

		return;
	}

	/**
	 * Builds the report top to bottom in a fixed order: time stamp, kind, kind id, state,
	 * evaluation id, URL, process name, then the nine roles. Each label is padded with leading
	 * spaces so the colons line up in one column. Null scalar values print as the text null
	 * through StringBuilder's object append.
	 */
	public String toString()
	{
		StringBuilder strBuilder;
		Employee oEmployee;
		EventEnum enumEvent;

		EventLogger.debug(getClass().getName() + ".toString():  Inside.");

		strBuilder = new StringBuilder("                      Date/Time:  ");
		strBuilder.append(DATE_TIME_FORMATTER.format(getDateTime()));
		strBuilder.append("\n                          Event:  ");

		enumEvent = getEvent();
		// Appends the enum's own string form, or null when no kind was set.
		strBuilder.append(enumEvent);
		strBuilder.append("\n                       Event Id:  ");
		// Handles the missing kind separately so the report shows null rather than the
		// Integer.MIN_VALUE that getEventId returns in that case.
		if(enumEvent != null)
		{
			strBuilder.append(enumEvent.getEventId());
		}
		else
		{
			strBuilder.append("null");
		}
		strBuilder.append("\n                    Event State:  ");
		strBuilder.append(getEventState());
		strBuilder.append("\n                  Evaluation Id:  ");
		strBuilder.append(getEvaluationId());
		strBuilder.append("\n                 Evaluation Url:  ");
		strBuilder.append(getEvaluationUrl());
		strBuilder.append("\n        Evaluation Process Name:  ");
		strBuilder.append(getEvaluationProcessName());
		strBuilder.append("\n                      Evaluatee:  ");
		// Each role gets the same treatment: a null role prints <<<NOT ASSIGNED>>> on the label
		// line. An assigned one prints the Employee's own string form on separate lines between
		// two dashed rules, so a multi-line employee dump stays grouped under its label.
		oEmployee = getEvaluatee();
        if(oEmployee == null)
        {
			strBuilder.append("<<<NOT ASSIGNED>>>");
        }
        else
        {
			strBuilder.append("\n------------------------------------------------------------\n");
			strBuilder.append(getEvaluatee());
			strBuilder.append("\n------------------------------------------------------------\n");
        }
        // Each following label starts with a newline. After an assigned role it comes right after
        // the closing rule's newline, leaving one blank line between entries; after <<<NOT
        // ASSIGNED>>> there is no blank line.
        strBuilder.append("\n                      Evaluator:  ");
		oEmployee = getEvaluator();
        if(oEmployee == null)
        {
			strBuilder.append("<<<NOT ASSIGNED>>>");
        }
        else
        {
			strBuilder.append("\n------------------------------------------------------------\n");
			strBuilder.append(getEvaluator());
			strBuilder.append("\n------------------------------------------------------------\n");
        }
        strBuilder.append("\n                    Contributor:  ");
		oEmployee = getContributor();
        if(oEmployee == null)
        {
			strBuilder.append("<<<NOT ASSIGNED>>>");
        }
        else
        {
			strBuilder.append("\n------------------------------------------------------------\n");
			strBuilder.append(getContributor());
			strBuilder.append("\n------------------------------------------------------------\n");
        }
        strBuilder.append("\n                       Reviewer:  ");
		oEmployee = getReviewer();
        if(oEmployee == null)
        {
			strBuilder.append("<<<NOT ASSIGNED>>>");
        }
        else
        {
			strBuilder.append("\n------------------------------------------------------------\n");
			strBuilder.append(getReviewer());
			strBuilder.append("\n------------------------------------------------------------\n");
        }
        strBuilder.append("\n               Primary Approver:  ");
		oEmployee = getPrimaryApprover();
        if(oEmployee == null)
        {
			strBuilder.append("<<<NOT ASSIGNED>>>");
        }
        else
        {
			strBuilder.append("\n------------------------------------------------------------\n");
			strBuilder.append(getPrimaryApprover());
			strBuilder.append("\n------------------------------------------------------------\n");
        }
        strBuilder.append("\n               Release Approver:  ");
		oEmployee = getReleaseApprover();
        if(oEmployee == null)
        {
			strBuilder.append("<<<NOT ASSIGNED>>>");
        }
        else
        {
			strBuilder.append("\n------------------------------------------------------------\n");
			strBuilder.append(getReleaseApprover());
			strBuilder.append("\n------------------------------------------------------------\n");
        }
        strBuilder.append("\n               HR Administrator:  ");
		oEmployee = getHrAdministrator();
        if(oEmployee == null)
        {
			strBuilder.append("<<<NOT ASSIGNED>>>");
        }
        else
        {
			strBuilder.append("\n------------------------------------------------------------\n");
			strBuilder.append(getHrAdministrator());
			strBuilder.append("\n------------------------------------------------------------\n");
        }
        strBuilder.append("\n                   Facility HRM:  ");
		oEmployee = getFacilityHrm();
        if(oEmployee == null)
        {
			strBuilder.append("<<<NOT ASSIGNED>>>");
        }
        else
        {
			strBuilder.append("\n------------------------------------------------------------\n");
			strBuilder.append(getFacilityHrm());
			strBuilder.append("\n------------------------------------------------------------\n");
        }
        // Last role: when assigned, the report ends with the closing dashed rule and a trailing
        // newline; otherwise it ends with <<<NOT ASSIGNED>>> and no newline.
        strBuilder.append("\n   Facility Assignment Approver:  ");
		oEmployee = getFacilityAssignmentApprover();
        if(oEmployee == null)
        {
			strBuilder.append("<<<NOT ASSIGNED>>>");
        }
        else
        {
			strBuilder.append("\n------------------------------------------------------------\n");
			strBuilder.append(getFacilityAssignmentApprover());
			strBuilder.append("\n------------------------------------------------------------\n");
        }

		EventLogger.debug(getClass().getName() + ".toString():  Returning...");

		return strBuilder.toString();
	}
}
