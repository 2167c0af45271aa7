package com.norvivo.ims.event.ui;

import com.norvivo.core.common.info.IListable;
import com.norvivo.core.common.jasper.util.JasperReportRequestBuild;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.common.vfs.CoreVFSUtil;
import com.norvivo.core.lookup.info.LookUp;
import com.norvivo.core.organization.info.CoreOrganizationInfo;
import com.norvivo.core.organization.info.CoreOrganizationList;
import com.norvivo.core.party.info.CorePartyAltIdInfo;
import com.norvivo.core.security.info.PrivilegeFilterInfo;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.hs.provider.info.HSProviderInfo;
import com.norvivo.hs.provider.info.HSProviderList;
import com.norvivo.hs.provider.info.HSProviderSearchInfo;
import com.norvivo.hs.provider.sh.HSProviderServiceHelper;
import com.norvivo.ims.event.bh.EventService;
import com.norvivo.ims.event.info.Event;
import com.norvivo.ims.event.info.EventAttendInmate;
import com.norvivo.ims.event.info.EventAttendInmateList;
import com.norvivo.ims.event.info.EventAttendStaff;
import com.norvivo.ims.event.info.EventAttendStaffList;
import com.norvivo.ims.event.info.EventInmateConflict;
import com.norvivo.ims.event.info.EventList;
import com.norvivo.ims.event.info.EventSchedule;
import com.norvivo.ims.event.info.EventScheduleList;
import com.norvivo.ims.event.info.EventScheduleRole;
import com.norvivo.ims.event.info.EventScheduleSearch;
import com.norvivo.ims.event.info.EventTypeList;
import com.norvivo.ims.event.info.EventTypeRoleList;
import com.norvivo.ims.event.info.EventTypeSearch;
import com.norvivo.ims.event.report.EventCallSheetDS;
import com.norvivo.ims.event.report.EventRosterDS;
import com.norvivo.ims.inmate.info.InmateInfo;
import com.norvivo.ims.inmate.info.InmateList;

import java.io.File;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanComparator;
import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.lang.StringUtils;

/**
 * Session-scoped backing bean for the event pages: holds the selected facility, date range, event
 * and attendance record, and caches lookups that are cleared whenever the selection they depend on
 * changes.
 */
public class EventUI
{
	public String UI_MODE_NONE = "none";
	public String UI_MODE_EVENT_SEARCH = "eventSearch";
	public String UI_MODE_EVENT_ADMIN = "eventAdmin";

	public String REPORT_TYPE_HOUSING = "Housing Unit";
	public String REPORT_TYPE_NAME = "Name";

	// IMS Event Page UI Modes
	private String UIMode = UI_MODE_NONE;

	private UserProfileInfo currentUser;
	private EventService eventSVC;

	private String reportType;
	private CoreOrganizationList facilityList;
	private Integer facilityOrgId;
	private String displayInmateStats = "N";
	private String displayInmateImages = "N";
	private String displayInmateConflicts = "N";
	private boolean displayAttendInmates = false;
	private StandardCalendar schedBeginDate;
	private StandardCalendar schedEndDate;
	private EventTypeList eventTypeOpts;
	private EventList eventList;
	private EventSchedule eventSchedule;
	private Long eventId;
	private Integer multiEventStatusId;
	private Integer multiEventCancelReasonId;
	private Integer filterCatId;
	private Integer filterSubCatId;
	private Integer filterStaffId;
	File eventRosterReportFile;
	File eventCallSheetFile;

	private Long eventAttendInmateId;
	private String newAttendInmateId;
	private InmateInfo newAttendInmate;
	private Integer newAttendInmateRoleId;
	private List<EventInmateConflict> attendInmateConflicts = null;

	private Long eventAttendStaffId;
	private HSProviderList eventAttendStaffOpts;

	private String multiInmateAttendType = EventService.ATTENDTYPE_NONE;
	private Integer multiInmateAttendAbsReasonId;
	private String multiInmateAttendTimeCredit = EventService.ATTENDTYPE_NONE;
	private String multiInmateAttendIdList;
	private boolean multiInmateAttendDispSTG = false;
	private String multiInmateAttendFilterType = "SIMPLE";
	private int saveMultiInmateAttendSize = 0;
	private int saveMultiInmateAttendPos = 0;
	private boolean saveMultiInmateAttendStop = false;

	public EventUI(UserProfileInfo currentUser)
	{
		this.currentUser = currentUser;
	}

	public UserProfileInfo getCurrentUser()
	{
		return this.currentUser;
	}

	public EventService getEventSVC()
	{
		if (eventSVC == null)
		{
			eventSVC = new EventService(getCurrentUser());
		}
		return eventSVC;
	}

	public void setUIMode(String UIMode)
	{
		// the UI mode is changed that properties should probably get reset
		if (!UIMode.equals(this.UIMode))
		{
			//TODO clean-up properties on mode switch
		}

		// when switching into Event Search mode
		if (UIMode.equals(UI_MODE_EVENT_SEARCH))
		{
			// verify no event is selected
			this.setEventId(null);

			// if the range spans more than 2 days then reset it to the single day of the startDate
			if (this.getSchedBeginDate() != null &&
				this.getSchedEndDate() != null &&
				StandardCalendar.daysDiff(this.getSchedBeginDate(), this.getSchedEndDate()) > 2)
			{
				this.setSelectedDate(this.getSchedBeginDate());
			}
		}

		this.UIMode = UIMode;
	}

	public String getUIMode()
	{
		return UIMode;
	}

	// ----------------------------------------------------------------------
	// Access Rules
	// ----------------------------------------------------------------------

	public boolean isSearchMode()
	{
		if(UIMode.equals(UI_MODE_EVENT_SEARCH))
		{
			return true;
		}
		return false;
	}

	// an Ad-Hoc Event can only be created in search mode
	public boolean isEventCreateVisible()
	{
		if(UIMode.equals(UI_MODE_EVENT_SEARCH))
		{
			return true;
		}
		return false;
	}

	/**
	 * The policy is read by bean reflection: uiMode "eventSearch" calls getEventSearchPolicy(),
	 * "stgProfile" calls getStgProfilePolicy(). A mode with no matching getter fails inside
	 * BeanUtils and surfaces as an ApplicationException.
	 */
	public boolean isUIModeAccess(String uiMode) throws ApplicationException
	{
		// The "none" mode needs no privilege and never reaches the reflection lookup.
		if (UI_MODE_NONE.equals(uiMode))
		{
			return true;
		}

		try
		{
			//execute a method of this class to get the UI navigation access
			String policy = BeanUtils.getProperty(this, uiMode + "Policy");
			return getCurrentUser().hasAccess(policy);
		}
		catch (Exception e)
		{
			throw new ApplicationException(e);
		}
	}

	public String getEventSearchPolicy() throws ApplicationException
	{
		return buildPolicy("ims.event", "view", null);
	}

	public String getEventAdminPolicy() throws ApplicationException
	{
		return buildPolicy("ims.event", "update", buildFacilityFilter());
	}

	public String getStgProfilePolicy() throws ApplicationException
	{
		//if the user has the rights to view the inmate's STG profile then they can display it
		return buildPolicy("ims.inmate.stg", "view", buildCustomFilter(true));
	}

	/**
	 * Builds a policy string such as "target[ims.event] privilege[update] filter[...]". The filter
	 * part is left out when the filter is null or blank.
	 */
	private String buildPolicy(String target, String privilege, String filter)
	{
		StringBuffer sb = new StringBuffer("target[");
		sb.append(target);
		sb.append("]");
		sb.append(" privilege[");
		sb.append(privilege);
		sb.append("]");
		if (StringUtils.trimToNull(filter) != null)
		{
			sb.append(" filter[");
			sb.append(filter);
			sb.append("]");
		}
		return sb.toString();
	}

	/**
	 * With facilityId true the result is the custom filter type, "=", then the facility filter in
	 * parentheses; with false it ends right after "=".
	 */
	public String buildCustomFilter(boolean facilityId) throws ApplicationException
	{
		StringBuffer sb = new StringBuffer(PrivilegeFilterInfo.FILTER_TYPE_CUSTOM);
		sb.append("=");
		if (facilityId)
		{
			sb.append("(");
			sb.append(buildFacilityFilter());
			sb.append(")");
		}
		return sb.toString();
	}

	/**
	 * Needs a selected facility. getFacilityOrg() returns null without one, so this call fails
	 * before the alt id check is reached.
	 */
	public String buildFacilityFilter() throws ApplicationException
	{
		StringBuffer sb = new StringBuffer(PrivilegeFilterInfo.FILTER_TYPE_FACILITY_ID);
		sb.append("=");

		// use the FDM facility alt id to find the correct value
		CorePartyAltIdInfo facId = getFacilityOrg().getAltIdList().findByAltIdTypeDesc(
			CorePartyAltIdInfo.ORGANIZATION_FDM_FACILITY_ID);
		if (facId == null)
		{
			throw new ApplicationException("Alt ID not set for " + getFacilityOrg().getName() + " : " +
				CorePartyAltIdInfo.ORGANIZATION_FDM_FACILITY_ID);
		}
		sb.append(facId.getAltIdValue());

		return sb.toString();
	}

	/**
	 * Any change of facility, or a clear to null, drops the cached events, the selected event and
	 * the staff options, because they all belong to one facility.
	 */
	public void setFacilityOrgId(Integer facilityOrgId)
	{
		if (facilityOrgId == null ||
			!facilityOrgId.equals(this.facilityOrgId))
		{
			//clear out facility specific variables
			this.eventList = null;
			this.setEventId(null);
			this.eventAttendStaffOpts = null;
		}

		this.facilityOrgId = facilityOrgId;
	}

	public Integer getFacilityOrgId()
	{
		return facilityOrgId;
	}

	public CoreOrganizationInfo getFacilityOrg()
	{
		if (facilityOrgId != null && facilityList != null)
		{
			return facilityList.findByPartyId(facilityOrgId);
		}
		return null;
	}

	public CoreOrganizationList getFacilityList() throws ApplicationException
	{
		if (facilityList == null)
		{
			setFacilityList();
		}
		return facilityList;
	}

	/**
	 * Only the search and admin modes get a facility list from the user's secure organizations,
	 * using "view" or "update" respectively. Any other mode leaves an empty list. Selecting the
	 * first facility also clears every facility-specific cache through setFacilityOrgId.
	 */
	private void setFacilityList() throws ApplicationException
	{
		facilityList = new CoreOrganizationList();

		// the target and privilege of the current UI mode are used to filter the facility list
		String target = null;
		String privilege = null;
		if (this.getUIMode().equals(UI_MODE_EVENT_SEARCH) || this.getUIMode().equals(UI_MODE_EVENT_ADMIN))
		{
			target = "ims.event";
		}
		if(this.getUIMode().equals(UI_MODE_EVENT_SEARCH))
		{
			privilege = "view";
		}
		if(this.getUIMode().equals(UI_MODE_EVENT_ADMIN))
		{
			privilege = "update";
		}

		if (target != null)
		{
			facilityList = getCurrentUser().getSecureOrganizationList(target, privilege);
		}

		if (facilityList != null && facilityList.size() > 0)
		{
			// default the list to the first facility
			CoreOrganizationInfo firstOne = (CoreOrganizationInfo) facilityList.get(0);
			setFacilityOrgId(firstOne.getPartyId());
		}
		else
		{
			// set the facility id to a null value since nothing was found
			setFacilityOrgId(null);
		}
	}

	/**
	 * Cached until the date range changes; both schedule date setters reset it to null.
	 */
	public EventTypeList getEventTypeOpts() throws ApplicationException
	{
		if (eventTypeOpts == null)
		{
			EventTypeSearch ets = new EventTypeSearch();
			ets.setFacilityId(getFacilityOrgId());
			ets.setIncludeGlobalTypes(true);
			ets.setEffectiveAsOfDate(this.getSelectedDate());
			eventTypeOpts = getEventSVC().searchEventTypes(ets);
		}
		return eventTypeOpts;
	}

	/**
	 * Switching to another event, or to null, clears the selected attendance records, the cached
	 * roster file, the schedule and the conflicts. The attendance ids are cleared through their
	 * setters so an unsaved negative-id copy can be discarded first.
	 */
	public void setEventId(Long eventId)
	{
		// when the event is set, verify that the same one has not just been loaded
		if (eventId == null ||
			!eventId.equals(this.eventId))
		{
			// if the event is being switched then clear the sub properties
			setEventAttendInmateId(null);
			setEventAttendStaffId(null);
			this.eventRosterReportFile = null;
			this.eventSchedule = null;
			this.attendInmateConflicts = null;
		}

		//when the event is reset to null
		if (eventId == null && this.eventId != null)
		{
			//clear the eventList so a fresh copy will be fetched
			eventList = null;
		}

		this.eventId = eventId;
	}

	public Long getEventId()
	{
		return eventId;
	}

	public Event getEvent() throws ApplicationException
	{
		if (getEventId() != null && getEventList() != null)
		{
			return getEventList().findByEventId(getEventId());
		}
		return null;
	}

	public Integer getEventStatusId() throws ApplicationException
	{
		if (getEvent() == null) return null;

		return getEvent().getStatusId();
	}

	public void setEventStatusId(Integer statusId) throws ApplicationException
	{
		if (getEvent() == null) return;

		doEventStatusChange(statusId, getEvent());
	}

	/**
	 * A real status change refreshes the description from the "IMSEventStatus" list and reloads
	 * both attendance lists, since they may depend on the status. The staff loader takes a list,
	 * so the event is wrapped in a one-item list.
	 */
	private void doEventStatusChange(Integer statusId, Event evt) throws ApplicationException
	{
		if (!statusId.equals(getEvent().getStatusId()))
		{
			IListable stat = getEventSVC().getListBH().getListableById("IMSEventStatus", statusId.toString());
			evt.setStatusId(statusId);
			evt.setStatusDesc(stat.getDescription());
			evt.setStatusDisplayDesc(stat.getDisplayDescription());
			evt.setAttendInmateList(null);
			getEventSVC().loadEventInmateAttendance(evt, true);
			evt.setAttendStaffList(null);
			EventList dummyList = new EventList();
			dummyList.add(evt);
			getEventSVC().loadEventStaffAttendance(dummyList);
		}

		// Cancel reason fields are kept only while the status is the cancelled one.
		if (!getEventSVC().getEventCancelledStatus().getID().equals(statusId.toString()))
		{
			evt.setCancelReasonId(null);
			evt.setCancelDesc(null);
			evt.setCancelDisplayDesc(null);
		}
	}

	public Integer getEventCancelReasonId() throws ApplicationException
	{
		if (getEvent() == null) return null;

		return getEvent().getCancelReasonId();
	}

	/**
	 * The parameter holds a cancel reason id despite its name. A null value throws on the equals
	 * call.
	 */
	public void setEventCancelReasonId(Integer statusId) throws ApplicationException
	{
		if (getEvent() == null) return;

		if (!statusId.equals(getEvent().getCancelReasonId()))
		{
			IListable stat = getEventSVC().getListBH().getListableById("IMSEventCancelReason", statusId.toString());
			getEvent().setCancelReasonId(statusId);
			getEvent().setCancelDesc(stat.getDescription());
			getEvent().setCancelDisplayDesc(stat.getDisplayDescription());
		}
	}

	public List getEventStatusOpts() throws ApplicationException
	{
		if (getEvent() == null) return new ArrayList();

		return getEventStatusOpts(getEvent().getEndTimestamp());
	}

	public List getEventCancelledReasonsOpts() throws ApplicationException
	{
		if (getEvent() == null) return new ArrayList();

		return getEventCancelledReasonsOpts(getEvent().getStatusId());
	}

	/**
	 * The pending option is offered only while the current time is still before the given date.
	 * The complete and cancelled options are always offered, in that order.
	 */
	private List getEventStatusOpts(StandardCalendar aDate) throws ApplicationException
	{
		List returnList = new ArrayList();

		// the pending status is only displayed if the event date is in the future
		if (new StandardCalendar().isBefore(aDate)) returnList.add(getEventSVC().getEventPendingStatus());

		returnList.add(getEventSVC().getEventCompleteStatus());
		returnList.add(getEventSVC().getEventCancelledStatus());

		return returnList;
	}

	/**
	 * Cancel reasons are offered only when the given status is the cancelled status; otherwise the
	 * list is empty.
	 */
	private List getEventCancelledReasonsOpts(Integer eventStatusId) throws ApplicationException
	{
		if (new Integer(getEventSVC().getEventCancelledStatus().getID()).equals(eventStatusId))
		{
			return getEventSVC().getEventCancelledReasonsOpts();
		}
		return new ArrayList();
	}

	public List getEventTimeCreditOpts() throws ApplicationException
	{
		if (getEvent() == null ||
			getEvent().getStartTimestamp() == null ||
			getEvent().getEndTimestamp() == null) return null;

		// Credit options run from the event start to its end in 5-minute steps.
		return getEventSVC().genTimeIncrementsOpts(5, getEvent().getStartTimestamp(), getEvent().getEndTimestamp());
	}

	public String getEventIcal() throws ApplicationException
	{
		if (getEvent() == null) return null;

		return getEventSVC().convertEventToIcal(getEvent());
	}

	public void setEventIcal(String ical) throws ApplicationException
	{
		if (getEvent() == null) return;

		getEventSVC().convertIcalToEvent(getEvent(), ical);
	}

	/**
	 * The list position is taken before saving because the service returns the saved event as a
	 * separate object, which then replaces the old one at that position. setEventId with the saved
	 * id, which may be new for a first save, clears the attendance selections. The attendance
	 * records of the event are moved onto the saved id.
	 */
	public void saveEvent() throws ApplicationException
	{
		if (getEvent() == null) return;

		int pos = getEventList().indexOf(getEvent());
		Long oldEventId = getEvent().getEventId();

		Event event = getEventSVC().saveEvent(getEvent());

		if (pos > -1)
		{
			getEventList().set(pos, event);
		}
		else
		{
			// force the next get to pull back the full list
			this.eventList = null;
		}
		setEventId(event.getEventId());
		getEventAttendInmateList().replaceEvents(oldEventId, event);
	}

	/**
	 * Normalizes one day into the range 00:00:01 to 23:59:59. Both schedule setters then
	 * invalidate the event list, the selected event and the type options.
	 */
	public void setSelectedDate(StandardCalendar selectedDate)
	{
		// clear the date range when no date is given
		if (selectedDate == null)
		{
			setSchedBeginDate(selectedDate);
			setSchedEndDate(selectedDate);
			return;
		}

		// remove the time info for the incoming date - passed in from UI
		selectedDate.removeTimeStamp();

		// fetch just the date and reset the timestamp for the beginning of the day and end of the day
		StandardCalendar startDate = StandardCalendar.getInstance(selectedDate);
		startDate.setTimeStamp(0,0,1);
		StandardCalendar endDate = StandardCalendar.getInstance(selectedDate);
		endDate.setTimeStamp(23,59,59);

		this.setSchedBeginDate(startDate);
		this.setSchedEndDate(endDate);
	}

	/**
	 * The first call defaults the range to today. It returns a copy with a display format, such as
	 * "Monday, Jan 5, ...", so the stored begin date is not reformatted.
	 */
	public StandardCalendar getSelectedDate()
	{
		// default to today if this value is not already set
		if (this.getSchedBeginDate() == null) setSelectedDate(new StandardCalendar());

		StandardCalendar selectedDate = new StandardCalendar(this.getSchedBeginDate());
		selectedDate.setToStringFormat("EEEE, MMM d, yyyy");
		return selectedDate;
	}

	public void setSchedBeginDate(StandardCalendar schedBeginDate)
	{
		// verify that the same one has not just been loaded
		if (schedBeginDate == null ||
			!schedBeginDate.equals(this.schedBeginDate))
		{
			// if the date range is being switched then clear the sub properties
			this.eventList = null;
			this.setEventId(null);
			this.eventTypeOpts = null;
		}

		this.schedBeginDate = schedBeginDate;
	}

	public StandardCalendar getSchedBeginDate()
	{
		return this.schedBeginDate;
	}

	public void setSchedEndDate(StandardCalendar schedEndDate)
	{
		// verify that the same one has not just been loaded
		if (schedEndDate == null ||
			!schedEndDate.equals(this.schedEndDate))
		{
			// if the date range is being switched then clear the sub properties
			this.eventList = null;
			this.setEventId(null);
			this.eventTypeOpts = null;
		}

		this.schedEndDate = schedEndDate;
	}

	public StandardCalendar getSchedEndDate()
	{
		return this.schedEndDate;
	}

	/**
	 * Loaded lazily for the selected facility and date range, with staff attendance filled in so
	 * the staff filter and staff options can read it.
	 */
	public EventList getEventList() throws ApplicationException
	{
		if (eventList == null)
		{
			eventList = getEventSVC().getEvents(getFacilityOrgId(), this.getSchedBeginDate(), this.getSchedEndDate(), true);
			// load the attending staff of the events
			getEventSVC().loadEventStaffAttendance(eventList);
		}
		return eventList;
	}

	public void setMultiEventStatusId(Integer multiEventStatusId)
	{
		this.multiEventStatusId = multiEventStatusId;
	}

	public Integer getMultiEventStatusId()
	{
		return this.multiEventStatusId;
	}

	public void setMultiEventCancelReasonId(Integer multiEventCancelReasonId)
	{
		this.multiEventCancelReasonId = multiEventCancelReasonId;
	}

	public Integer getMultiEventCancelReasonId()
	{
		return this.multiEventCancelReasonId;
	}

	public List getMultiEventStatusOpts() throws ApplicationException
	{
		return getEventStatusOpts(this.getSelectedDate());
	}

	public List getMultiEventCancelledReasonsOpts() throws ApplicationException
	{
		return getEventCancelledReasonsOpts(this.getMultiEventStatusId());
	}

	/**
	 * Applies one status to every event that passes the current filters. The cancel reason is kept
	 * only for the cancelled status. The whole list is then dropped so it reloads with saved
	 * values.
	 */
	public void saveMultiEventStatus() throws ApplicationException
	{
		// there is no event status
		if (getMultiEventStatusId() == null) return;

		Iterator it = this.getFilteredEventList().iterator();
		while (it.hasNext())
		{
			Event evt = (Event) it.next();

			evt.setStatusId(getMultiEventStatusId());
			if (!getEventSVC().getEventCancelledStatus().getID().equals(getMultiEventStatusId().toString()))
			{
				evt.setCancelReasonId(null);
			}
			else
			{
				evt.setCancelReasonId(this.getMultiEventCancelReasonId());
			}

			getEventSVC().saveEvent(evt);
		}

		// force all of the events to be reloaded
		this.eventList = null;
	}

	/**
	 * Filters are combined with AND, and a null filter matches everything. The staff filter
	 * expects each event's staff list to be loaded already, as getEventList does.
	 */
	public EventList getFilteredEventList() throws ApplicationException
	{
		EventList returnList = new EventList();

		Iterator it = this.getEventList().iterator();
		while (it.hasNext())
		{
			Event anEvent = (Event) it.next();

			boolean add = true;

			// if there is a category filter validate it against the category id
			if (this.getFilterCatId() != null &&
				!this.getFilterCatId().equals(anEvent.getEventType().getCategoryId()))
			{
				add = false;
			}

			// if there is a sub-category filter validate it against the sub-category id
			if (this.getFilterSubCatId() != null &&
				!this.getFilterSubCatId().equals(anEvent.getEventType().getSubCategoryId()))
			{
				add = false;
			}

			// if there is a staff filter then verify the staff member is part of the event
			if (this.getFilterStaffId() != null)
			{
				// verify the staff member is part of the attending list
				boolean staffFound = false;
				Iterator staffIT = anEvent.getAttendStaffList().iterator();
				while (staffIT.hasNext())
				{
					EventAttendStaff aStaff = (EventAttendStaff) staffIT.next();
					if (this.getFilterStaffId().equals(aStaff.getStaffId()))
					{
						staffFound = true;
						break;
					}
				}

				if (!staffFound) add = false;
			}

			// this event may not be part of the filter list
			if (add)
			{
				returnList.add(anEvent);
			}
		}

		return returnList;
	}

	/**
	 * Distinct categories of the loaded events, sorted by display text. Duplicates are skipped
	 * through LookUp.equals.
	 */
	public List getEventCatOpts() throws ApplicationException
	{
		List theList = new ArrayList();

		Iterator it = this.getEventList().iterator();
		while (it.hasNext())
		{
			Event anEvent = (Event) it.next();

			LookUp lookup = new LookUp();
			lookup.setID(anEvent.getEventType().getCategoryId().toString());
			lookup.setDescription(anEvent.getEventType().getCategoryDesc());
			lookup.setDisplayDescription(anEvent.getEventType().getCategoryDisplayDesc());

			if (!theList.contains(lookup))
			{
				theList.add(lookup);
			}
		}

		Collections.sort(theList, new BeanComparator("displayDescription"));
		return theList;
	}

	/**
	 * Empty until a category filter is chosen, so the sub-categories always belong to that
	 * category.
	 */
	public List getEventSubCatOpts() throws ApplicationException
	{
		List theList = new ArrayList();

		// only return the sub-cat for the selected category id
		if (this.getFilterCatId() != null)
		{
			Iterator it = this.getEventList().iterator();
			while (it.hasNext())
			{
				Event anEvent = (Event) it.next();

				if (this.getFilterCatId().equals(anEvent.getEventType().getCategoryId()))
				{
					LookUp lookup = new LookUp();
					lookup.setID(anEvent.getEventType().getSubCategoryId().toString());
					lookup.setDescription(anEvent.getEventType().getSubCategoryDesc());
					lookup.setDisplayDescription(anEvent.getEventType().getSubCategoryDisplayDesc());

					if (!theList.contains(lookup))
					{
						theList.add(lookup);
					}
				}
			}
		}

		Collections.sort(theList, new BeanComparator("displayDescription"));
		return theList;
	}

	public List getEventStaffOpts() throws ApplicationException
	{
		List theList = new ArrayList();

		Iterator it = this.getEventList().iterator();
		while (it.hasNext())
		{
			Event anEvent = (Event) it.next();

			// add each staff member to the list if they are not already on the list
			Iterator staffIT = anEvent.getAttendStaffList().iterator();
			while (staffIT.hasNext())
			{
				EventAttendStaff aStaff = (EventAttendStaff) staffIT.next();

				LookUp lookup = new LookUp();
				lookup.setID(aStaff.getStaffId().toString());
				lookup.setDescription(aStaff.getStaffName());
				lookup.setDisplayDescription(aStaff.getStaffName());

				if (!theList.contains(lookup))
				{
					theList.add(lookup);
				}
			}
		}

		Collections.sort(theList, new BeanComparator("displayDescription"));
		return theList;
	}

	public void setFilterCatId(Integer filterCatId)
	{
		this.filterCatId = filterCatId;
	}

	public Integer getFilterCatId()
	{
		return this.filterCatId;
	}

	public void setFilterSubCatId(Integer filterSubCatId)
	{
		this.filterSubCatId = filterSubCatId;
	}

	public Integer getFilterSubCatId()
	{
		return this.filterSubCatId;
	}

	public void setFilterStaffId(Integer filterStaffId)
	{
		this.filterStaffId = filterStaffId;
	}

	public Integer getFilterStaffId()
	{
		return this.filterStaffId;
	}

	/**
	 * Moves the current event selection through each unique event to reuse the single-event roster
	 * code, then clears it to null. The caller's selected event is therefore not preserved.
	 */
	public void generateDailyEventRosterReport(OutputStream out) throws ApplicationException
	{
		if (this.getFilteredEventList().size() == 0)
		{
			throw new ApplicationException("There are no events for the selected day/filter");
		}

		ArrayList mergePDFList = new ArrayList();

		// loop through each event Id for this daily report
		Iterator it = this.getFilteredEventList().getUniqueEventId().iterator();
		while (it.hasNext())
		{
			Long anEventId = (Long) it.next();

			// make this the current event
			this.setEventId(anEventId);

			// generate the event roster
			try
			{
				generateEventRosterReport("pdf");
			}
			catch (ApplicationException e)
			{
				throw e;
			}

			// grab the resulting report files and add it to the merge list
			File eventRoster = getEventRosterReportFile();
			mergePDFList.add(eventRoster);
		}

		// reset the event to null to finished with current event
		this.setEventId(null);

		// merge all of the PDF rosters together
		try
		{
			CoreVFSUtil.mergePDFs(mergePDFList, out);
		}
		catch (Exception e)
		{
			throw new ApplicationException(e);
		}
	}

	public File getEventRosterReportFile()
	{
		return this.eventRosterReportFile;
	}

	public File getEventCallSheetFile()
	{
		return this.eventCallSheetFile;
	}

	/**
	 * Attendance is loaded directly through the eventSVC field, and a failure there is swallowed,
	 * so the roster may print without attendees. The file name keeps only letters, digits and
	 * underscores, so an event named "Art & Craft" becomes "ArtCraft" (the space is removed and
	 * "&" becomes "_", giving "Art_Craft").
	 */
	public void generateEventRosterReport(String fileType) throws ApplicationException
	{
		// if there is no selected event then throw an error to let the user know that nothing will happen
		if (getEvent() == null)
		{
			throw new ApplicationException("Cannot generate roster because no event was selected.");
		}

		//load the attendee list if not already
		if (this.getEvent().getAttendInmateList() == null)
		{
			try
			{
				 eventSVC.loadEventInmateAttendance(this.getEvent(), true);
			}
			catch (Exception e)
			{
				// ignored
			}
		}

		this.eventRosterReportFile = null;

		try
		{
			// filename generation
			StringBuffer fileNameBuf = new StringBuffer("Roster_");
			fileNameBuf.append(this.getEvent().getEventName());
			fileNameBuf.append("_");
			fileNameBuf.append(this.getEvent().getStartTimestamp().getDateTimeAsString("yyyyMMdd"));
			fileNameBuf.append("_");
			fileNameBuf.append(this.getEvent().getEventId());
			String fileName = fileNameBuf.toString().replaceAll(" ", "");
			// replace every remaining non-alphanumeric character with an underscore
			fileName = fileName.replaceAll("[^a-zA-Z0-9]", "_");
			fileName = fileName + "." + fileType;

			EventRosterDS rptDS = new EventRosterDS(getEvent());
			Map parameters = new HashMap();
			JasperReportRequestBuild rb = new JasperReportRequestBuild(
				"/opt/applications/ccanet/resources/ims/reports/events/EventSignin.jasper",
					parameters, null, rptDS, fileName);
			this.eventRosterReportFile = new File(rb.saveTempFile());
		}
		catch (Exception e)
		{
			throw new ApplicationException(e);
		}
	}

	/**
	 * Any report type other than the "Name" type sorts by housing location. A null report type
	 * throws here, wrapped as an ApplicationException.
	 */
	public void generateEventCallSheetReport(String fileType) throws ApplicationException
	{
		// if there are no filtered events then throw an error to let the user know that nothing will happen
		if (this.getFilteredEventList().size() < 1)
		{
			throw new ApplicationException("There are no events for the selected day/filter");
		}

		this.eventCallSheetFile = null;

		try
		{
			// filename generation
			StringBuffer fileNameBuf = new StringBuffer("CallSheet_");
			fileNameBuf.append(this.getSelectedDate().getDateTimeAsString("yyyyMMdd"));
			fileNameBuf.append(".");
			fileNameBuf.append(fileType);
			String fileName = fileNameBuf.toString().replaceAll(" ", "");

			// set the sort by based on the report type
			String sortBy = null;
			if (this.getReportType().equals(REPORT_TYPE_NAME))
			{
				sortBy = "inmate.lastName";
			}
			else
			{
				sortBy = "inmate.latestBooking.currentHouse.inmateHousingLocation";
			}

			EventCallSheetDS callSheetDS = new EventCallSheetDS(this.getFilteredEventList(), this.getSelectedDate()
				, this.getFacilityOrg().getName(), getEventSVC(), sortBy);

			HashMap parameters = new HashMap();
			parameters.put("facility", getFacilityOrg().getName());
			parameters.put("date", getSelectedDate().getDateAsString());
			parameters.put("reportType", getReportType());

			JasperReportRequestBuild rb = new JasperReportRequestBuild(
				"/opt/applications/ccanet/resources/ims/reports/events/CallSheet.jasper",
					parameters, null, callSheetDS, fileName);

			this.eventCallSheetFile = new File(rb.saveTempFile());
		}
		catch (Exception e)
		{
			throw new ApplicationException(e);
		}
	}

	public EventAttendInmateList getEventAttendInmateList() throws ApplicationException
	{
		if (getEvent() != null)
		{
			if (getEvent().getAttendInmateList() == null)
			{
				getEventSVC().loadEventInmateAttendance(getEvent(), true);
			}
			return getEvent().getAttendInmateList();
		}

		return null;
	}

	/**
	 * When a selection with an id of 0 or below is cleared on a scheduled event, an unsaved copy
	 * with no assignment is dropped from the list. One with an assignment instead forces the event
	 * list to reload. Any error, such as no event, is ignored so clearing always succeeds.
	 */
	public void setEventAttendInmateId(Long eventAttendInmateId)
	{
		// when the selected ID is cleared
		if (eventAttendInmateId == null &&
			this.eventAttendInmateId != null &&
			this.eventAttendInmateId <= 0L)
		{
			// errors such as a missing event are ignored here
			try
			{
				//if the negative ID is just a COPY of an original then delete the copy
				if (getEvent().getSchedId() != null)
				{
					if (this.getEventAttendInmate().getAssignmentId() == null)
					{
						getEventAttendInmateList().remove(this.getEventAttendInmate());
					}
					else
					{
						// force the event list to be reloaded
						this.eventList = null;
					}
				}
			}
			catch (Exception e) {}
		}
		this.eventAttendInmateId = eventAttendInmateId;
	}

	public Long getEventAttendInmateId()
	{
		return eventAttendInmateId;
	}

	public EventAttendInmate getEventAttendInmate() throws ApplicationException
	{
		if (this.getEventAttendInmateList() != null && this.getEventAttendInmateId() != null)
		{
			return getEventAttendInmateList().findByAttendId(getEventAttendInmateId());
		}
		return null;
	}

	/**
	 * saveEvent resets both attendance ids through setEventId, so they are saved first and
	 * restored afterwards. Without that, the record being saved would be lost.
	 */
	public void saveEventAttendInmate() throws ApplicationException
	{
		if (this.getEventAttendInmate() == null) return;

		// if the event is new force save on and reset the IDs back that were temporarily changed
		if (this.getEvent().getEventId() == null || this.getEvent().getEventId() <= 0L)
		{
			Long tempInmID = this.eventAttendInmateId;
			Long tempStaffID = this.eventAttendStaffId;
			this.saveEvent();
			this.eventAttendInmateId = tempInmID;
			this.eventAttendStaffId = tempStaffID;
		}

		this.getEventAttendInmate().setEventId(this.getEvent().getEventId());

		int pos = getEventAttendInmateList().indexOf(this.getEventAttendInmate());

		EventAttendInmate attend = getEventSVC().saveEventAttendInmate(this.getEventAttendInmate());

		if (pos > -1)
		{
			getEventAttendInmateList().set(pos, attend);
		}
		else
		{
			// force the next get to pull back the full list by dereferencing
			this.getEvent().setAttendInmateList(null);
		}
		// Clearing the selection after the save keeps the negative-id cleanup above from running
		// on this record.
		setEventAttendInmateId(null);
		this.attendInmateConflicts = null;
	}

	public void deleteEventAttendInmate() throws ApplicationException
	{
		if (this.getEventAttendInmate() != null)
		{
			getEventSVC().deleteEventAttendInmate(this.getEventAttendInmate());
			setEventAttendInmateId(null);
			// force the next get to pull back a new list by clearing the prop here
			this.getEvent().setAttendInmateList(null);
			this.attendInmateConflicts = null;
		}
	}

	/**
	 * Also true when nothing is selected; only records that carry an assignment id are protected.
	 */
	public boolean isEventAttendInmateDeletable() throws ApplicationException
	{
		// records with an assignment cannot be deleted
		if (this.getEventAttendInmate() == null ||
			this.getEventAttendInmate().getAssignmentId() == null)
		{
			return true;
		}
		return false;
	}

	public void setNewAttendInmateId(String newAttendInmateId) throws ApplicationException
	{
		if (newAttendInmateId == null)
		{
			newAttendInmate = null;
		}
		else
		{
			newAttendInmate = getEventSVC().getInmateBH().getInmate(newAttendInmateId);
		}
		this.newAttendInmateId = newAttendInmateId;
	}

	public String getNewAttendInmateId()
	{
		return newAttendInmateId;
	}

	public InmateInfo getNewAttendInmate()
	{
		return newAttendInmate;
	}

	public void setNewAttendInmateRoleId(Integer newAttendInmateRoleId)
	{
		this.newAttendInmateRoleId = newAttendInmateRoleId;
	}

	public Integer getNewAttendInmateRoleId()
	{
		return newAttendInmateRoleId;
	}

	/**
	 * Cached per event and cleared by setEventId. An event without a schedule id always yields
	 * null, as does a schedule id that no longer matches exactly one schedule.
	 */
	private EventSchedule getEventSchedule() throws ApplicationException
	{
		if (getEvent().getSchedId() == null)
		{
			eventSchedule = null;
			return this.eventSchedule;
		}

		if (eventSchedule == null)
		{
			//verify there is a non-null scheduleId and fetch the schedule data
			EventScheduleSearch schSearch = new EventScheduleSearch();
			ArrayList idList = new ArrayList();
			idList.add(getEvent().getSchedId());
			schSearch.setEventSchedIdList(idList);
			EventScheduleList theList = getEventSVC().searchEventSchedules(schSearch);
			if (theList.size() == 1)
			{
				//schedule found
				eventSchedule = (EventSchedule) theList.get(0);
			}
			else
			{
				//schedule not found - the schedId has become invalid
				eventSchedule = null;
			}
		}
		return eventSchedule;
	}

	// create and save an attendance record for the selected new inmate and role
	public void createEventAttendInmate() throws ApplicationException
	{
		if (this.getNewAttendInmateId() == null) throw new ApplicationException("An inmate has not been selected");
		if (this.getNewAttendInmateRoleId() == null) throw new ApplicationException("A role must be selected");

		// make sure a record does not exist for that inmate
		if (getEventAttendInmateList().findByInmateId(this.getNewAttendInmateId()) != null)
		{
			throw new ApplicationException("Unable to create a attendance record for " + this.getNewAttendInmate()
				.getFullName() + " because one already exists.");
		}

		// if the event is new then expedite save of the event so the attendance relationship has an event id to relate to
		if (this.getEvent().getEventId() == null || this.getEvent().getEventId() <= 0L)
		{
			Long tempInmID = this.eventAttendInmateId;
			Long tempStaffID = this.eventAttendStaffId;
			this.saveEvent();
			this.eventAttendInmateId = tempInmID;
			this.eventAttendStaffId = tempStaffID;
		}

		// build the new attendance record
		EventAttendInmate attend = new EventAttendInmate();
		// -1 is the placeholder id for an unsaved record; the service save supplies the id that is
		// then selected.
		attend.setAttendId(new Long(-1));
		attend.setEventTypeRoleId(getNewAttendInmateRoleId());
		attend.setInmateId(this.getNewAttendInmateId());
		attend.setInmate(this.getNewAttendInmate());
		attend.setEventId(this.getEventId());
		attend.setAttendanceType(getEventSVC().ATTENDTYPE_FULL);
		// use the time credit of the scheduled role
		if (getEventSchedule() != null)
		{
			EventScheduleRole theSchedRole = getEventSchedule().getRoleList().findByEventTypeRoleId(this.getNewAttendInmateRoleId());
			if (theSchedRole != null)
			{
				attend.setCreditMinutes(theSchedRole.getCreditMinutes());
			}
		}
		// save the change to DB
		attend = getEventSVC().saveEventAttendInmate(attend);
		// add this in memory object to the list and set it as the current
		getEventAttendInmateList().add(attend);
		setEventAttendInmateId(attend.getAttendId());

		// clear the text entry
		setNewAttendInmateId(null);
		this.attendInmateConflicts = null;
	}

	public EventTypeRoleList getEventAttendInmateRoleOpts() throws ApplicationException
	{
		EventTypeRoleList returnList = new EventTypeRoleList();
		if (getEvent() != null)
		{
			if (getEvent().getEventType().getRoleList() == null)
			{
				getEventSVC().loadEventTypeRoles(getEvent().getEventType());
			}
			returnList.addAll(getEvent().getEventType().getRoleList().getActiveList(getEvent().getStartTimestamp()));
		}

		return returnList;
	}

	public List getEventAttendInmateATypeOpts() throws ApplicationException
	{
		if (this.getEventAttendInmate() == null) return new ArrayList();

		List returnList = new ArrayList();
		returnList.add(new LookUp(getEventSVC().ATTENDTYPE_FULL, getEventSVC().ATTENDTYPE_FULL));
		returnList.add(new LookUp(getEventSVC().ATTENDTYPE_PART, getEventSVC().ATTENDTYPE_PART));
		returnList.add(new LookUp(getEventSVC().ATTENDTYPE_NONE, getEventSVC().ATTENDTYPE_NONE));

		return returnList;
	}

	/**
	 * Reasons are offered for any type other than FULL. The cancelled reason is removed unless the
	 * event itself is cancelled.
	 */
	public List getEventAttendInmateAbsOpts() throws ApplicationException
	{
		//absence reasons are only offered when the inmate is not full attendance
		if (this.getEventAttendInmate() != null
				&& !getEventSVC().ATTENDTYPE_FULL.equals(this.getEventAttendInmate().getAttendanceType()))
		{
			// the cancelled reason is only offered when the event is cancelled
			if (Integer.decode(getEventSVC().getEventCancelledStatus().getID())
					.equals(getEvent().getStatusId()))
			{
				return getEventSVC().getEventInmateAbsenceReasonOpts();
			}
			else
			{
				//do not use the cancelled status reason in the dropdown if the event has not been cancelled by a supervisor
				List returnList = new ArrayList();
				returnList.addAll(getEventSVC().getEventInmateAbsenceReasonOpts());
				returnList.remove(getEventSVC().getInmateEventCancelledRSN());
				return returnList;
			}
		}

		return new ArrayList();
	}

	public String getEventAttendInmateAType() throws ApplicationException
	{
		if (this.getEventAttendInmate() == null) return null;

		return this.getEventAttendInmate().getAttendanceType();
	}

	/**
	 * Choosing FULL wipes every absence field so no stale reason is saved with a full attendance.
	 */
	public void setEventAttendInmateAType(String type) throws ApplicationException
	{
		if (this.getEventAttendInmate() == null) return;

		if (!type.equals(this.getEventAttendInmate().getAttendanceType()))
		{
			getEventAttendInmate().setAttendanceType(type);
		}

		//reset the absence type and reason if they did choose the default value
		if (getEventSVC().ATTENDTYPE_FULL.equals(type))
		{
			getEventAttendInmate().setAbsenceReasonId(null);
			getEventAttendInmate().setAbsenceDescription(null);
			getEventAttendInmate().setAbsenceDisplayDesc(null);
			getEventAttendInmate().setAbsenceTypeInd(null);
		}
	}

	public Integer getEventAttendInmateAbsRsn() throws ApplicationException
	{
		if (this.getEventAttendInmate() == null) return null;

		return this.getEventAttendInmate().getAbsenceReasonId();
	}

	/**
	 * The parameter is an absence reason id. Its descriptions are refreshed from
	 * "IMSEventInmateAbsenceReason" only when the id changes.
	 */
	public void setEventAttendInmateAbsRsn(Integer statusId) throws ApplicationException
	{
		if (this.getEventAttendInmate() == null) return;

		if (!statusId.equals(this.getEventAttendInmate().getAbsenceReasonId()))
		{
			IListable stat = getEventSVC().getListBH().getListableById("IMSEventInmateAbsenceReason", statusId.toString());
			getEventAttendInmate().setAbsenceReasonId(statusId);
			getEventAttendInmate().setAbsenceDescription(stat.getDescription());
			getEventAttendInmate().setAbsenceDisplayDesc(stat.getDisplayDescription());
		}
	}

	public List<EventInmateConflict> getAttendInmateConflicts() throws ApplicationException
	{
		if (getEvent() == null) throw new ApplicationException("Error when getting inmate attendance conflicts. The Event is not set.");

		if (attendInmateConflicts == null)
		{
			attendInmateConflicts = getEventSVC().getAttendInmateConflicts(getEvent());
		}
		return attendInmateConflicts;
	}

	public EventAttendStaffList getEventAttendStaffList() throws ApplicationException
	{
		if (getEvent() != null)
		{
			if (getEvent().getAttendStaffList() == null)
			{
				EventList dummyList = new EventList();
				dummyList.add(getEvent());
				getEventSVC().loadEventStaffAttendance(dummyList);
			}
			return getEvent().getAttendStaffList();
		}
		return null;
	}

	/**
	 * Same cleanup rule as for inmates: an unsaved staff copy without a scheduled staff id is
	 * removed, a scheduled one forces a reload, and errors are ignored.
	 */
	public void setEventAttendStaffId(Long eventAttendStaffId)
	{
		// when the selected ID is cleared
		if (eventAttendStaffId == null &&
			this.eventAttendStaffId != null &&
			this.eventAttendStaffId <= 0L)
		{
			// errors such as a missing event are ignored here
			try
			{
				// if the negative ID is just a COPY of an original then delete the copy
				if (this.getEvent().getSchedId() != null)
				{
					if (this.getEventAttendStaff().getSchedStaffId() == null)
					{
						getEventAttendStaffList().remove(this.getEventAttendStaff());
					}
					else
					{
						// force the event list to be reloaded
						this.eventList = null;
					}
				}
			}
			catch (Exception e) {}
		}
		this.eventAttendStaffId = eventAttendStaffId;
	}

	public Long getEventAttendStaffId()
	{
		return eventAttendStaffId;
	}

	/**
	 * Individual providers with a service agreement for this facility as of the event start.
	 * Cached until the facility changes, even when the event changes.
	 */
	public HSProviderList getEventAttendStaffOpts() throws ApplicationException
	{
		if (eventAttendStaffOpts == null)
		{
			// fetch provider list only when we need it
			HSProviderSearchInfo provSearch = new HSProviderSearchInfo();
			provSearch.setProviderEntityTypeDesc(HSProviderInfo.PROVIDER_ENTITY_TYPE_INDIVIDUAL);
			provSearch.getServiceAgreementSearch().setConsumerPartyName(this.getFacilityOrg().getName());
			provSearch.getServiceAgreementSearch().setAsOfDate(getEvent().getStartTimestamp());
			HSProviderServiceHelper provSH = new HSProviderServiceHelper();
			this.eventAttendStaffOpts = provSH.searchForHSProvider(provSearch);
		}

		return eventAttendStaffOpts;
	}

	public EventAttendStaff getEventAttendStaff() throws ApplicationException
	{
		if (this.getEventAttendStaffList() != null && this.getEventAttendStaffId() != null)
		{
			return getEventAttendStaffList().findByAttendanceId(getEventAttendStaffId());
		}
		return null;
	}

	/**
	 * The duplicate staff check applies only to unsaved records, which have ids of 0 or below, and
	 * skips the record being saved.
	 */
	public void saveEventAttendStaff() throws ApplicationException
	{
		if (this.getEventAttendStaff() == null) return;

		/*
		 * verify the staff is not already selected
		 */
		if (getEventAttendStaffId() <= 0L)
		{
			// loop through the attendance list
			Iterator it = getEventAttendStaffList().iterator();
			while (it.hasNext())
			{
				EventAttendStaff as = (EventAttendStaff) it.next();
				// skip yourself
				if (getEventAttendStaffId().equals(as.getAttendanceId())) continue;

				// compare each record to see if the staff ID is already added
				if (getEventAttendStaff().getStaffId().equals(as.getStaffId()))
				{
					throw new ApplicationException("Unable to create a attendance record for " + this.getEventAttendStaff()
						.getStaffProvider().getName() + " because one already exists.");
				}
			}
		}

		// if the event is new force save on and reset the IDs back that were temporarily changed
		if (this.getEvent().getEventId() == null || this.getEvent().getEventId() <= 0L)
		{
			Long tempInmID = this.eventAttendInmateId;
			Long tempStaffID = this.eventAttendStaffId;
			this.saveEvent();
			this.eventAttendInmateId = tempInmID;
			this.eventAttendStaffId = tempStaffID;
		}

		this.getEventAttendStaff().setEventId(this.getEvent().getEventId());

		int pos = getEventAttendStaffList().indexOf(this.getEventAttendStaff());

		EventAttendStaff attend = getEventSVC().saveEventAttendStaff(this.getEventAttendStaff());

		if (pos > -1)
		{
			getEventAttendStaffList().set(pos, attend);
		}
		else
		{
			// force the next get to pull back the full list by dereferencing
			this.getEvent().setAttendStaffList(null);
		}
		setEventAttendStaffId(null);
	}

	public void createEventAttendStaff() throws ApplicationException
	{
		// if the event is new then expedite save of the event so the attendance relationship has an event id to relate to
		if (this.getEvent().getEventId() == null || this.getEvent().getEventId() <= 0L)
		{
			Long tempInmID = this.eventAttendInmateId;
			Long tempStaffID = this.eventAttendStaffId;
			this.saveEvent();
			this.eventAttendInmateId = tempInmID;
			this.eventAttendStaffId = tempStaffID;
		}

		// create the new attendance record
		EventAttendStaff attend = new EventAttendStaff();

		// find an unused negative attendance ID for the new temp value
		long negativeId = -1;
		Iterator it = getEventAttendStaffList().iterator();
		while (it.hasNext())
		{
			EventAttendStaff info = (EventAttendStaff) it.next();
			if (info.getAttendanceId() != null && info.getAttendanceId() <= negativeId) negativeId = info.getAttendanceId() - 1;
		}
		// Selecting before the record is added means that clearing a previous negative selection
		// cannot remove the new one.
		setEventAttendStaffId(new Long(negativeId));

		//set the variables on the new negative ID
		attend.setAttendanceId(new Long(negativeId));
		attend.setEventId(this.getEventId());
		attend.setAttendanceType(getEventSVC().ATTENDTYPE_FULL);
		this.getEventAttendStaffList().add(attend);
	}

	public void deleteEventAttendStaff() throws ApplicationException
	{
		if (this.getEventAttendStaff() != null)
		{
			getEventSVC().deleteEventAttendStaff(this.getEventAttendStaff());
			setEventAttendStaffId(null);
			// force the next get to pull back a new list by clearing the prop here
			this.getEvent().setAttendStaffList(null);
		}
	}

	public boolean isEventAttendStaffDeletable() throws ApplicationException
	{
		// scheduled staff records cannot be deleted
		if (this.getEventAttendStaff() == null ||
			this.getEventAttendStaff().getSchedStaffId() == null)
		{
			return true;
		}
		return false;
	}

	public List getEventAttendStaffATypeOpts() throws ApplicationException
	{
		if (this.getEventAttendStaff() == null) return new ArrayList();

		List returnList = new ArrayList();
		returnList.add(new LookUp(getEventSVC().ATTENDTYPE_FULL, getEventSVC().ATTENDTYPE_FULL));
		returnList.add(new LookUp(getEventSVC().ATTENDTYPE_PART, getEventSVC().ATTENDTYPE_PART));
		returnList.add(new LookUp(getEventSVC().ATTENDTYPE_NONE, getEventSVC().ATTENDTYPE_NONE));

		return returnList;
	}

	/**
	 * Reasons are offered only for the NONE type; the cancelled reason is removed unless the event
	 * is cancelled.
	 */
	public List getEventAttendStaffAbsOpts() throws ApplicationException
	{
		if (this.getEventAttendStaff() != null)
		{	//this method is only the absence list when the type is none
			if (getEventSVC().ATTENDTYPE_NONE.equals(this.getEventAttendStaff().getAttendanceType()))
			{
				// the cancelled reason is only offered when the event is cancelled
				if (Integer.decode(getEventSVC().getEventCancelledStatus().getID()).equals(getEvent().getStatusId()))
				{
					return getEventSVC().getEventStaffAbsenceReasonOpts();
				}
				else
				{
					//do not use the cancelled status reason in the dropdown if the event has not been cancelled by a supervisor
					List returnList = new ArrayList();
					returnList.addAll(getEventSVC().getEventStaffAbsenceReasonOpts());
					returnList.remove(getEventSVC().getStaffEventCancelledRSN());
					return returnList;
				}
			}
		}

		return new ArrayList();
	}

	public String getEventAttendStaffAType() throws ApplicationException
	{
		if (this.getEventAttendStaff() == null) return null;

		return this.getEventAttendStaff().getAttendanceType();
	}

	/**
	 * Any type other than NONE clears the absence reason fields.
	 */
	public void setEventAttendStaffAType(String type) throws ApplicationException
	{
		if (this.getEventAttendStaff() == null) return;

		if (!type.equals(this.getEventAttendStaff().getAttendanceType()))
		{
			getEventAttendStaff().setAttendanceType(type);
		}

		//reset the absence reason if they do NOT choose the NO attendance value
		if (!getEventSVC().ATTENDTYPE_NONE.equals(type))
		{
			getEventAttendStaff().setAbsenceReasonId(null);
			getEventAttendStaff().setAbsenceDesc(null);
			getEventAttendStaff().setAbsenceDisplayDesc(null);
		}
	}

	public Integer getEventAttendStaffAbsRsn() throws ApplicationException
	{
		if (this.getEventAttendStaff() == null) return null;

		return this.getEventAttendStaff().getAbsenceReasonId();
	}

	public void setEventAttendStaffAbsRsn(Integer statusId) throws ApplicationException
	{
		if (this.getEventAttendStaff() == null) return;

		if (!statusId.equals(this.getEventAttendStaff().getAbsenceReasonId()))
		{
			IListable stat = getEventSVC().getListBH().getListableById("IMSEventStaffAbsenceReason", statusId.toString());
			getEventAttendStaff().setAbsenceReasonId(statusId);
			getEventAttendStaff().setAbsenceDesc(stat.getDescription());
			getEventAttendStaff().setAbsenceDisplayDesc(stat.getDisplayDescription());
		}
	}

	// ******************************************************************************************
	//                                          JSP input
	// ******************************************************************************************
	public void setReportType(String reportType)
	{
		this.reportType = reportType;
	}

	public String getReportType()
	{
		return this.reportType;
	}

	public void setDisplayInmateStats(String displayInmateStats)
	{
		this.displayInmateStats = displayInmateStats;
	}

	public String getDisplayInmateStats()
	{
		return this.displayInmateStats;
	}

	public void setDisplayInmateImages(String displayInmateImages)
	{
		this.displayInmateImages = displayInmateImages;
	}

	public String getDisplayInmateImages()
	{
		return this.displayInmateImages;
	}

	public void setDisplayInmateConflicts(String displayInmateConflicts)
	{
		this.displayInmateConflicts = displayInmateConflicts;
	}

	public String getDisplayInmateConflicts()
	{
		return this.displayInmateConflicts;
	}

	public void setMultiInmateAttendType(String multiInmateAttendType)
	{
		this.multiInmateAttendType = multiInmateAttendType;
	}

	public String getMultiInmateAttendType()
	{
		return this.multiInmateAttendType;
	}

	public void setMultiInmateAttendAbsReasonId(Integer multiInmateAttendAbsReasonId)
	{
		this.multiInmateAttendAbsReasonId = multiInmateAttendAbsReasonId;
	}

	public Integer getMultiInmateAttendAbsReasonId()
	{
		return this.multiInmateAttendAbsReasonId;
	}

	public List getMultiInmateAttendTypeOpts()
	{
		List returnList = new ArrayList();
		returnList.add(new LookUp(getEventSVC().ATTENDTYPE_FULL, getEventSVC().ATTENDTYPE_FULL));
		returnList.add(new LookUp(getEventSVC().ATTENDTYPE_NONE, getEventSVC().ATTENDTYPE_NONE));

		return returnList;
	}

	/**
	 * The cancelled reason is never offered for bulk updates.
	 */
	public List getMultiInmateAttendAbsReasonOpts() throws ApplicationException
	{
		//do not use the cancelled status reason in the dropdown
		List returnList = new ArrayList();
		returnList.addAll(getEventSVC().getEventInmateAbsenceReasonOpts());
		returnList.remove(getEventSVC().getInmateEventCancelledRSN());
		return returnList;
	}

	/**
	 * Flattens the attendance of every filtered event into one list. Records with no id or a
	 * negative id get unique ids -1, -2, ... across all events, so an id from the comma list
	 * identifies one record. Each record points to a copy of its event without attendance lists,
	 * and the event's own list is cleared so it reloads later.
	 */
	public EventAttendInmateList getMultiInmateAttendList() throws ApplicationException
	{
		try
		{
			if (this.getFilteredEventList().size() < 1)
			{
				throw new ApplicationException("There are no events for the selected day/filter");
			}
			EventAttendInmateList theList = new EventAttendInmateList();

			// creates synthetic attendance numbers
			long negAttendId = -1;

			Iterator it = this.getFilteredEventList().iterator();
			while (it.hasNext())
			{
				Event event = (Event) it.next();

				// create an event copy without its attendance lists
				Event eventCopy = new Event();
				// Shallow property copy: nested objects such as the event type are shared with the
				// original event.
				PropertyUtils.copyProperties(eventCopy, event);
				eventCopy.setAttendInmateList(null);
				eventCopy.setAttendStaffList(null);

				if (event.getAttendInmateList() == null)
				{
					eventSVC.loadEventInmateAttendance(event, true);
				}

				// loop through each attendee of the event and add them to the big list
				Iterator attIT = event.getAttendInmateList().iterator();
				while (attIT.hasNext())
				{
					EventAttendInmate att = (EventAttendInmate) attIT.next();

					// make sure there is a unique synthetic attendance ID
					if (att.getAttendId() == null || att.getAttendId() < 0)
					{
						//this negative ID is NOT returned back to the DAO
						att.setAttendId(negAttendId);
						negAttendId--;
					}
					// attach the event copy to the attendance
					att.setEvent(eventCopy);
				}
				// merge the current attendance list into the big attendance list
				theList.addAll(event.getAttendInmateList());

				// clear the attendee list for this event
				event.setAttendInmateList(null);
			}

			//only fetch the STG Groups for users that have access
			if (this.isMultiInmateAttendDispSTG())
			{
				//load the threat groups of all inmates in bulk
				InmateList inmList = new InmateList();
				// Threat groups are loaded in one bulk call, and only when STG display is both
				// requested and permitted.
				Iterator it2 = theList.iterator();
				while (it2.hasNext())
				{
					EventAttendInmate att = (EventAttendInmate) it2.next();
					inmList.add(att.getInmate());
				}
				getEventSVC().getInmateBH().loadThreatGroup(inmList);
			}

			return theList;
		}
		catch (Exception e)
		{
			throw new ApplicationException(e);
		}
	}

	// asks a running saveMultiInmateAttendList to stop
	public void saveMultiInmateAttendStop()
	{
		saveMultiInmateAttendStop = true;
	}

	//fullList must be all attendance records that the user could make selections from
	public void saveMultiInmateAttendList(EventAttendInmateList fullList, String attendType, Integer absReason)
			throws ApplicationException
	{
		//verify all of the data is valid before trying to save
		if (attendType == null)
		{
			throw new ApplicationException("Attendence Type is required");
		}
		if (EventService.ATTENDTYPE_NONE.equals(attendType) && absReason == null)
		{
			throw new ApplicationException("Absence Reason is required for Type: NONE");
		}

		//grab the list on selected IDs from the object which is passed in by the UI
		String idList = this.getMultiInmateAttendIdList();
		String [] idArray = StringUtils.split(idList, ",");
		// clear after save so Back/Refresh do not try to send this same data again
		this.setMultiInmateAttendIdList(null);

		// using the total attendance list pull out the selected records
		EventAttendInmateList theSaveList = new EventAttendInmateList();
		for (int i=0; i<idArray.length; i++)
		{
			Long theId = new Long(idArray[i]);
			EventAttendInmate att = fullList.findByAttendId(theId);
			if (att != null)
			{
				theSaveList.add(att);
			}
		}
		saveMultiInmateAttendSize = theSaveList.size();
		saveMultiInmateAttendPos = 0;
		saveMultiInmateAttendStop = false;
		// collect the unique events of the selected records
		EventList evtList = theSaveList.getUniqueEventList();

		Iterator it = evtList.iterator();
		while (it.hasNext())
		{
			Event evt = (Event) it.next();

			Long theEvtID = evt.getEventId();

			// save/create the new event if it is a synthetic event
			if (theEvtID < 0)
			{
				evt = getEventSVC().saveEvent(evt);
				// now reset the events in the full list to the persisted event
				fullList.replaceEvents(theEvtID, evt);
			}
		}

		// loop through each selected attendance and save the change
		it = theSaveList.iterator();
		while (it.hasNext())
		{
			// UI is asking attendance save to stop
			if (saveMultiInmateAttendStop)
				return;

			EventAttendInmate att = (EventAttendInmate) it.next();
			saveMultiInmateAttendPos++;

			// FULL attendance with full time credit on an event that is not cancelled is reset to the default record
			if (EventService.ATTENDTYPE_FULL.equals(attendType) &&
					EventService.ATTENDTYPE_FULL.equals(this.getMultiInmateAttendTimeCredit()) &&
					!EventService.EVENT_STAT_CANCELLED.equals(att.getEvent().getStatusDesc()))
			{
				Long origID = att.getAttendId();
				// find the matching record in the full list
				EventAttendInmate attFromFull = fullList.findByAttendId(origID);
				attFromFull.setAttendanceType(EventService.ATTENDTYPE_FULL);
				attFromFull.setAbsenceDescription(null);
				attFromFull.setAbsenceDisplayDesc(null);
				attFromFull.setAbsenceReasonId(null);
				// revert any modified full attendance credit time back to default
				attFromFull.setCreditMinutes(attFromFull.getRoleCreditMinutes());

				// persisted attendance records are deleted and given a new synthetic negative ID
				if (att.getAttendId() >= 0)
				{
					getEventSVC().deleteEventAttendInmate(att);
					Long negID = getEventSVC().getNextNegativeId(fullList);
					att.setAttendId(negID);
					attFromFull.setAttendId(negID);
				}
				continue;
			}

			// apply the selected attendance type
			if (EventService.ATTENDTYPE_FULL.equals(attendType))
			{
				//when changed to FULL the reason should always be removed
				att.setAbsenceReasonId(null);
				att.setAttendanceType(attendType);
			}

			if (EventService.ATTENDTYPE_NONE.equals(attendType))
			{
				att.setAbsenceReasonId(absReason);
				att.setAttendanceType(attendType);
			}

			// update the attendance credit regardless of what the attendance type was originally
			if (EventService.ATTENDTYPE_FULL.equals(this.getMultiInmateAttendTimeCredit()))
			{
				att.setCreditMinutes(att.getRoleCreditMinutes());
			}
			if (EventService.ATTENDTYPE_NONE.equals(this.getMultiInmateAttendTimeCredit()))
			{
				att.setCreditMinutes(null);
			}

			EventAttendInmate savedAtt = getEventSVC().saveEventAttendInmate(att);

			//sync up the reason data of the saved attendance to our original object
			//- to correctly display back to the user
			att.setAbsenceDescription(savedAtt.getAbsenceDescription());
			att.setAbsenceDisplayDesc(savedAtt.getAbsenceDisplayDesc());
		}

		// reset the event list now that attendance has changed
		this.eventList = null;
	}

	public void setMultiInmateAttendIdList(String multiInmateAttendIdList)
	{
		this.multiInmateAttendIdList = multiInmateAttendIdList;
	}

	public String getMultiInmateAttendIdList()
	{
		return this.multiInmateAttendIdList;
	}

	public int getSaveMultiInmateAttendSize()
	{
		return this.saveMultiInmateAttendSize;
	}

	public int getSaveMultiInmateAttendPos()
	{
		return this.saveMultiInmateAttendPos;
	}

	public void setMultiInmateAttendTimeCredit(String multiInmateAttendTimeCredit)
	{
		this.multiInmateAttendTimeCredit = multiInmateAttendTimeCredit;
	}

	public String getMultiInmateAttendTimeCredit()
	{
		return this.multiInmateAttendTimeCredit;
	}

	public void setMultiInmateAttendDispSTG(boolean multiInmateAttendDispSTG)
	{
		this.multiInmateAttendDispSTG = multiInmateAttendDispSTG;
	}

	/**
	 * Forces the flag off when the user lacks STG profile access, whatever the UI requested.
	 */
	public boolean isMultiInmateAttendDispSTG() throws ApplicationException
	{
		// regardless of what the UI wishes as a preference the user must also have access to view the STG profile
		if (!this.isUIModeAccess("stgProfile"))
		{
			this.multiInmateAttendDispSTG = false;
		}
		return this.multiInmateAttendDispSTG;
	}

	public void setMultiInmateAttendFilterType(String multiInmateAttendFilterType)
	{
		this.multiInmateAttendFilterType = multiInmateAttendFilterType;
	}

	public String getMultiInmateAttendFilterType()
	{
		return this.multiInmateAttendFilterType;
	}

	public String getMultiInmateAttendFilterRule()
	{
		// the simple filter has a fixed title
		if ("SIMPLE".equals(this.getMultiInmateAttendFilterType()))
		{
			return "Daily Attendance Report";
		}

		// strip the trailing zeros off the FDM facility id
		CorePartyAltIdInfo facId = getFacilityOrg().getAltIdList().findByAltIdTypeDesc(
			CorePartyAltIdInfo.ORGANIZATION_FDM_FACILITY_ID);
		StringBuffer sb = new StringBuffer("Daily Attendance Rule - ");
		sb.append(StringUtils.stripEnd(facId.getAltIdValue(), "00"));
		return sb.toString();
	}

	public void setDisplayAttendInmates(boolean displayAttendInmates)
	{
		this.displayAttendInmates = displayAttendInmates;
	}

	public boolean isDisplayAttendInmates()
	{
		return this.displayAttendInmates;
	}

}
