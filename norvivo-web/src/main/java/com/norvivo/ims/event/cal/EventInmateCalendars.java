/*
 * Presents inmate event attendance as a tree of calendars under the root /public, built from the
 * EventUI's event lists. Each facility gets an events calendar with one child per event, and a
 * housing calendar with a child per section and per block; the facility, event, section and block
 * of every calendar are recovered by parsing its path. getEvents stores its search range on the
 * EventUI, resets the shared caches when that range changes, and turns each full or partial
 * attendee admitted by the housing filters into one calendar event through transformEventAttend.
 * getCalendars builds no children until the EventUI holds a schedule range, and it serves later
 * calls from the caches that it and transformEventAttend fill. getCalendar resolves single paths,
 * largely from those caches, and getEvent finds one attendance again by its UID.
 */
package com.norvivo.ims.event.cal;

import com.norvivo.core.common.cal.AbstractCalendars;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.organization.info.CoreOrganizationInfo;
import com.norvivo.ims.event.info.Event;
import com.norvivo.ims.event.info.EventAttendInmate;
import com.norvivo.ims.event.info.EventList;
import com.norvivo.ims.event.ui.EventUI;
import com.norvivo.ims.inmate.info.InmateHousingInfo;
import com.norvivo.ims.inmate.info.InmateHousingList;
import com.norvivo.ims.inmate.info.InmateInfo;
import com.norvivo.ims.inmate.info.SupervisionInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.TreeSet;

import net.fortuna.ical4j.model.DateTime;
import net.fortuna.ical4j.model.TimeZone;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.bedework.calcorei.CoreEventInfo;
import org.bedework.calfacade.BwCalendar;
import org.bedework.calfacade.BwContact;
import org.bedework.calfacade.BwDateTime;
import org.bedework.calfacade.BwEvent;
import org.bedework.calfacade.BwEventObj;
import org.bedework.calfacade.BwLocation;
import org.bedework.calfacade.BwString;
import org.bedework.calfacade.BwUser;
import org.bedework.calfacade.RecurringRetrievalMode;
import org.bedework.calfacade.exc.CalFacadeException;
import org.bedework.calfacade.filter.BwFilter;
import org.bedework.calfacade.util.CalFacadeUtil;

public class EventInmateCalendars extends AbstractCalendars {
	/**
	 * Prefix of every event name and UID built here; getEvent strips it from a GUID to recover the
	 * attendance id, so changing it breaks lookups of UIDs already returned.
	 */
	private String GUID_PREFIX;
	/**
	 * Path segments: the kind of a calendar is decided by which of these its path contains, and
	 * its ids are the text between them, so these strings must not occur inside facility ids,
	 * sections or blocks.
	 */
	private String CAL_PATH_BASE_ROOT;
	private String CAL_PATH_BASE_FAC_EVENT;
	private String CAL_PATH_BASE_EVENT;
	private String CAL_PATH_BASE_FAC_HOUSING;
	private String CAL_PATH_BASE_SECTION;
	private String CAL_PATH_BASE_BLOCK;
	/**
	 * Appended to the facility name for its two top-level calendars; getPreferredView builds the
	 * default view name with the events suffix.
	 */
	private String CAL_NAME_SUFFIX_FAC_EVENT;
	private String CAL_NAME_SUFFIX_FAC_HOUSING;

	// Data cached between successive calls; reset in getEvents when the
	// search date range changes.
	private BwDateTime lastStartDate;
	private BwDateTime lastEndDate;
	/**
	 * Caches of built event, section and block calendars; getCalendar looks paths up in them and
	 * getCalendars takes subsets of them.
	 */
	private TreeSet eventCalendars;
	private TreeSet sectionCalendars;
	private TreeSet blockCalendars;
	/**
	 * Facility ids whose event or housing children came up empty, so getCalendars skips rebuilding
	 * them; transformEventAttend removes a facility again once it yields an event.
	 */
	private ArrayList noEventFacilities;
	private ArrayList noHousingEventFacilities;
	/**
	 * Parent paths whose children getCalendars has built; a cached subset is returned only when
	 * its parent is listed here.
	 */
	private ArrayList builtCalendarPaths;

	/**
	 * Source of the facility, schedule range and event lists; getEvents and getCalendar also write
	 * the current facility, event and range into it, so its state changes as calendars are read.
	 */
	private EventUI eventUI;

	/**
	 * Called only from the constructor; getEvents replaces the collections again whenever the date
	 * range changes.
	 */
	private void initFields() {
		GUID_PREFIX = "Event";
		CAL_PATH_BASE_ROOT = "/public";
		CAL_PATH_BASE_FAC_EVENT = "/FacEvent";
		CAL_PATH_BASE_EVENT = "/Event";
		CAL_PATH_BASE_FAC_HOUSING = "/FacHousing";
		CAL_PATH_BASE_SECTION = "/Section";
		CAL_PATH_BASE_BLOCK = "/Block";
		CAL_NAME_SUFFIX_FAC_EVENT = " (Events)";
		CAL_NAME_SUFFIX_FAC_HOUSING = " (Housing)";

		eventCalendars = new TreeSet();
		sectionCalendars = new TreeSet();
		blockCalendars = new TreeSet();
		noEventFacilities = new ArrayList();
		noHousingEventFacilities = new ArrayList();
		builtCalendarPaths = new ArrayList();
	}

	public EventInmateCalendars(EventUI info){
		super();
		initFields();
		this.eventUI = info ;
	}

	/**
	 * True for a facility events path such as /public/FacEvent12; the /Event test excludes its
	 * children, and /FacEvent alone does not contain /Event because its slash is followed by F.
	 */
	private boolean isFacEventCalendarPath(String path) {
		if(StringUtils.contains(path, CAL_PATH_BASE_FAC_EVENT) && 
				!StringUtils.contains(path, CAL_PATH_BASE_EVENT)) {
			return true;
		}
		return false;
	}

	/**
	 * Matches a child such as /public/FacEvent12/Event345.
	 */
	private boolean isEventCalendarPath(String path) {
		if(StringUtils.contains(path, CAL_PATH_BASE_FAC_EVENT) && 
				StringUtils.contains(path, CAL_PATH_BASE_EVENT)) {
			return true;
		}
		return false;
	}

	/**
	 * Matches /public/FacHousing12; its section and block children fail the /Section test.
	 */
	private boolean isFacHousingCalendarPath(String path) {
		if(StringUtils.contains(path, CAL_PATH_BASE_FAC_HOUSING) && 
				!StringUtils.contains(path, CAL_PATH_BASE_SECTION)) {
			return true;
		}
		return false;
	}

	/**
	 * Matches /public/FacHousing12/SectionA but not /public/FacHousing12/SectionA/Block3.
	 */
	private boolean isSectionCalendarPath(String path) {
		if(StringUtils.contains(path, CAL_PATH_BASE_FAC_HOUSING) && 
				StringUtils.contains(path, CAL_PATH_BASE_SECTION) && 
				!StringUtils.contains(path, CAL_PATH_BASE_BLOCK)) {
			return true;
		}
		return false;
	}

	/**
	 * Matches /public/FacHousing12/SectionA/Block3.
	 */
	private boolean isBlockCalendarPath(String path) {
		if(StringUtils.contains(path, CAL_PATH_BASE_FAC_HOUSING) && 
				StringUtils.contains(path, CAL_PATH_BASE_BLOCK)) {
			return true;
		}
		return false;
	}

	/**
	 * Returns the text after the facility segment, up to the next segment or the end: 12 for each
	 * example path above. The root /public and any path of another form give null.
	 */
	private String extractFacilityId(String path) {
		String facId = null;
		if(isFacEventCalendarPath(path)) {
			facId = StringUtils.substringAfter(path, CAL_PATH_BASE_FAC_EVENT);
		}
		if(isEventCalendarPath(path)) {
			facId = StringUtils.substringBetween(path, CAL_PATH_BASE_FAC_EVENT, CAL_PATH_BASE_EVENT);
		}
		if(isFacHousingCalendarPath(path)) {
			facId = StringUtils.substringAfter(path, CAL_PATH_BASE_FAC_HOUSING);
		}
		if(isSectionCalendarPath(path) || isBlockCalendarPath(path)) {
			facId = StringUtils.substringBetween(path, CAL_PATH_BASE_FAC_HOUSING, CAL_PATH_BASE_SECTION);
		}
		return facId;
	}

	/**
	 * Parses everything after /Event, so /public/FacEvent12/Event345 gives 345; a non-numeric tail
	 * throws NumberFormatException, and a path of any other kind gives null.
	 */
	private Long extractEventId(String path) {
		Long eventId = null;
		if(isEventCalendarPath(path)) {
			eventId = new Long(StringUtils.substringAfter(path, CAL_PATH_BASE_EVENT));
		}
		return eventId;
	}

	/**
	 * Gives A for both /public/FacHousing12/SectionA and .../SectionA/Block3, and null for other
	 * kinds.
	 */
	private String extractSection(String path) {
		String section = null;
		if(isSectionCalendarPath(path)) {
			section = StringUtils.substringAfter(path, CAL_PATH_BASE_SECTION);
		}
		if(isBlockCalendarPath(path)) {
			section = StringUtils.substringBetween(path, CAL_PATH_BASE_SECTION, CAL_PATH_BASE_BLOCK);
		}
		return section;
	}

	/**
	 * Called only for block paths, where .../SectionA/Block3 gives 3.
	 */
	private String extractBlock(String path) {
		String block = null;
		block = StringUtils.substringAfter(path, CAL_PATH_BASE_BLOCK);
		return block;
	}

	@Override
	public BwCalendar getPublicCalendar(BwUser u) throws CalFacadeException {
		// The root calendar is built afresh on each call, and the same one is returned whatever
		// the user.
		return buildCalendar(1, 
								CAL_PATH_BASE_ROOT, 
								"Inmate Events Calendar", 
								true,
								0);
	}

	@Override
	public Collection<BwCalendar> getPublicCalendarCollections()
			throws CalFacadeException {
		// The top level holds only the current EventUI facility's events and housing calendars;
		// any failure, such as a facility missing from the facility list, is rethrown as
		// CalFacadeException.
		try {
			TreeSet bwcList = new TreeSet();
			CoreOrganizationInfo fac = getEventUI().getFacilityOrg();
			BwCalendar bwc = buildFacEventCalendar(fac.getPartyId().toString());
			bwcList.add(bwc);
			bwc = buildFacHousingCalendar(fac.getPartyId().toString());
			bwcList.add(bwc);
			return(bwcList);
		} catch (Exception e) {
			throw new CalFacadeException(e);
		}
	}

	private String buildFacEventCalendarPath(String facilityId) throws CalFacadeException {
		// Facility 12 gives /public/FacEvent12.
		return CAL_PATH_BASE_ROOT + CAL_PATH_BASE_FAC_EVENT + facilityId;
	}

	/**
	 * Looks the facility up by numeric party id only for its display name, giving name + "
	 * (Events)"; a non-numeric id throws NumberFormatException, which is wrapped.
	 */
	private BwCalendar buildFacEventCalendar(String facilityId) throws CalFacadeException {
		try {
			CoreOrganizationInfo fac = getEventUI().getFacilityList().findByPartyId(new Integer(facilityId));
			return buildCalendar(300, 
					buildFacEventCalendarPath(facilityId), 
					fac.getName() + CAL_NAME_SUFFIX_FAC_EVENT,
					true,
					0);
		} catch (Exception e) {
			throw new CalFacadeException(e);
		}
	}

	/**
	 * Builds /public/FacEvent12/Event345 for event 345; the name is the event name, with the
	 * weekday of the client-side start appended for scheduled events, such as "Chapel (Tue)".
	 */
	private BwCalendar buildEventCalendar(String facilityId, Event event) throws CalFacadeException {
		StringBuffer eventNameSB = new StringBuffer(event.getEventName());
		if(event.getSchedId() != null) {
			// Scheduled (series) events get their weekday appended to the name
			 eventNameSB.append(" (");
			 eventNameSB.append(event.getStartTimestampClient().getDateTimeAsString("EEE"));
			 eventNameSB.append(")");
		}		
		return buildCalendar(310,
				buildFacEventCalendarPath(facilityId) + CAL_PATH_BASE_EVENT + Long.toString(event.getEventId().longValue()), 
				eventNameSB.toString(),
				true,
				1);
	}

	private String buildFacHousingCalendarPath(String facilityId) throws CalFacadeException {
		// Facility 12 gives /public/FacHousing12.
		return CAL_PATH_BASE_ROOT + CAL_PATH_BASE_FAC_HOUSING + facilityId;
	}

	private BwCalendar buildFacHousingCalendar(String facilityId) throws CalFacadeException {
		try {
			CoreOrganizationInfo fac = getEventUI().getFacilityList().findByPartyId(new Integer(facilityId));
			return buildCalendar(400,
					buildFacHousingCalendarPath(facilityId), 
					fac.getName() + CAL_NAME_SUFFIX_FAC_HOUSING,
					true,
					0);
		} catch (Exception e) {
			throw new CalFacadeException(e);
		}
	}

	/**
	 * Keyed only by facility id and section, so all attendees housed in one section share one
	 * calendar, named by the housing record's section description.
	 */
	private BwCalendar buildSectionCalendar(String facilityId, InmateHousingInfo housing) throws CalFacadeException {
		return buildCalendar(410,
				buildFacHousingCalendarPath(facilityId) + CAL_PATH_BASE_SECTION + housing.getSection(), 
				housing.getSectionDesc(),
				true,
				1);
	}

	/**
	 * Path nests the block under its section, such as /public/FacHousing12/SectionA/Block3, named
	 * by the block description.
	 */
	private BwCalendar buildBlockCalendar(String facilityId, InmateHousingInfo housing) throws CalFacadeException {
		return buildCalendar(420,
				buildFacHousingCalendarPath(facilityId) + CAL_PATH_BASE_SECTION + housing.getSection() + CAL_PATH_BASE_BLOCK + housing.getBlock(), 
				housing.getBlockDesc(),
				true,
				1);
	}

	/**
	 * Children are served from the caches once they have been fully built for the requested
	 * calendar; otherwise they are rebuilt from the
	 * filtered event list, and facilities found empty are remembered so the lookup is not repeated
	 * until the date range changes.
	 */
	@Override
	public Collection<BwCalendar> getCalendars(BwCalendar cal) throws CalFacadeException {
		try {
			// The root's children are the two facility calendars and need no cache.
			if(CAL_PATH_BASE_ROOT.equals(cal.getPath())) {
				return getPublicCalendarCollections();
			}
			// Which cache is read depends on the path kind; event and block paths have no children
			// here.
			TreeSet calSubsetList = new TreeSet();
			if(isFacEventCalendarPath(cal.getPath())) {
				calSubsetList.addAll(getCachedCalendarSubset(eventCalendars, cal.getPath()));
			}
			if(isFacHousingCalendarPath(cal.getPath())) {
				calSubsetList.addAll(getCachedCalendarSubset(sectionCalendars, cal.getPath()));
			}
			if(isSectionCalendarPath(cal.getPath())) {
				calSubsetList.addAll(getCachedCalendarSubset(blockCalendars, cal.getPath()));
			}
			// Because of the size test, a built parent whose cached subset is empty falls through
			// and is rebuilt.
			if(calSubsetList.size() > 0 && builtCalendarPaths.contains(cal.getPath())) {
				return calSubsetList;
			} 
			// No children are built until the EventUI holds both schedule dates, which getEvents
			// sets from its search range.
			if(getEventUI().getSchedBeginDate() == null || 
					getEventUI().getSchedEndDate() == null) {
				return new TreeSet();
			}
			String facilityId = extractFacilityId(cal.getPath());
			// Event children: one per filtered event, all placed under the requested facility's
			// path.
			if(!noEventFacilities.contains(facilityId) && isFacEventCalendarPath(cal.getPath())) {
				if(getEventUI().getFilteredEventList().size() != 0) {
					TreeSet newCals = new TreeSet();
					for (Iterator eventIT = getEventUI().getFilteredEventList().iterator(); eventIT.hasNext();) {
						Event event = (Event) eventIT.next();
						BwCalendar eventCal = buildEventCalendar(facilityId, event);
						newCals.add(eventCal);
					}
					// The cache is added to rather than replaced, so calendars cached by
					// transformEventAttend stay.
					eventCalendars.addAll(newCals);
					builtCalendarPaths.add(cal.getPath());
					return newCals;
				} else {
					// Marked empty so later calls return nothing for it without reading the event
					// list again, until the range changes or an event clears the mark.
					noEventFacilities.add(facilityId); 
				}
			} 
			// Housing children come from where attendees are housed now: the current house of
			// every full or partial attendee is collected across all filtered events.
			if(!noHousingEventFacilities.contains(facilityId) && 
					(isFacHousingCalendarPath(cal.getPath()) || 
							isSectionCalendarPath(cal.getPath()))) {
				InmateHousingList housingList = new InmateHousingList();
				for (Iterator eventIT = getEventUI().getFilteredEventList().iterator(); eventIT.hasNext();) {
					Event event = (Event) eventIT.next();
					// Attendance is loaded on demand the first time an event is visited.
					if (event.getAttendInmateList() == null) {
						getEventUI().getEventSVC().loadEventInmateAttendance(event, true);
					}
					for (Iterator inmAttendIT = event.getAttendInmateList().getListByFor_FULL_PART().iterator(); inmAttendIT.hasNext();) {
						EventAttendInmate attendInm = (EventAttendInmate) inmAttendIT.next();
						SupervisionInfo supervision = attendInm.getInmate().getLatestBooking();
						InmateHousingInfo house = supervision.getCurrentHouse();
						housingList.add(house);
					}
				}
				if(housingList.size() != 0) {
					TreeSet newSectionCals = new TreeSet();
					TreeSet newBlockCals = new TreeSet();
					// Housing records are grouped by their own facility id, section and block, but
					// every calendar is built under the requested facilityId's path.
					ArrayList  jlocatList = housingList.getDistinctFacilityIDs();
					Iterator jlocatIT = jlocatList.iterator();
					while (jlocatIT.hasNext()) {
						String jlocat = (String) jlocatIT.next();
						ArrayList sectionList = housingList.getDistinctSectionsForFacility(jlocat);
						Iterator sectionIT = sectionList.iterator();
						while (sectionIT.hasNext()) {
							String section = (String) sectionIT.next();
							// Null or blank sections get neither a section calendar nor block
							// calendars.
							if(section == null || section.trim().length() <= 0) { 
								continue;
							}
							// The housing record that find returns for this facility and section
							// supplies the section calendar's description.
							newSectionCals.add(buildSectionCalendar(facilityId, housingList.find(jlocat, section)));
							ArrayList blockList = housingList.getDistinctBlocksForFacilitySection(jlocat, section);
							Iterator blockIT = blockList.iterator();
							while (blockIT.hasNext()) {
								String block = (String) blockIT.next();
								newBlockCals.add(buildBlockCalendar(facilityId, housingList.find(jlocat, section, block)));
							}
						}
					}
					sectionCalendars.addAll(newSectionCals);
					blockCalendars.addAll(newBlockCals);
					builtCalendarPaths.add(cal.getPath());
					// A housing parent gets its sections; a section parent gets the new blocks
					// that the subset helper selects for its path, since all of the facility's
					// blocks were built together.
					if(isFacHousingCalendarPath(cal.getPath())) {
						return newSectionCals;
					} else {
						TreeSet sectionBlockCals = new TreeSet();
						sectionBlockCals.addAll(getCachedCalendarSubset(newBlockCals, cal.getPath()));
						return sectionBlockCals;
					}
				} else {
					// Marked so that later housing and section requests for this facility return
					// nothing at once.
					noHousingEventFacilities.add(facilityId);
				}
			}
			// Event and block paths, facilities with nothing to show, and facilities already
			// marked empty all end here with an empty set.
			return new TreeSet();
		} catch (Exception e) {
			throw new CalFacadeException(e);
		}
	}

	@Override
	public BwCalendar getCalendar(String path, int desiredAccess) throws CalFacadeException {
		try {
			// Root and facility-level calendars are rebuilt on every call; paths of no known form
			// fall through to null.
			if(CAL_PATH_BASE_ROOT.equals(path)) {
				return getPublicCalendars();
			}
			String facilityId = extractFacilityId(path);
			if(isFacEventCalendarPath(path)) {
				return buildFacEventCalendar(facilityId);
			}

			if(isFacHousingCalendarPath(path)) {
				return buildFacHousingCalendar(facilityId);
			}

			if(isEventCalendarPath(path)) {
				for (Iterator it = eventCalendars.iterator(); it.hasNext();) {
					BwCalendar cacheCal = (BwCalendar) it.next();
					if(path.equals(cacheCal.getPath())) {
						return cacheCal;
					}
				}
				// On a cache miss the EventUI is pointed at the path's facility and event, which
				// changes its current selection, and the event it then returns is wrapped; this
				// rebuilt calendar is not cached.
				getEventUI().setFacilityOrgId(new Integer(facilityId));
				Long eventId = extractEventId(path);
				this.getEventUI().setEventId(eventId);
				Event event = getEventUI().getEvent();
				if(event != null) {
					return buildEventCalendar(facilityId, event);
				}
			}

			// Section and block calendars cannot be rebuilt from a path alone, so these paths give
			// null until getCalendars or transformEventAttend has cached them.
			if(isSectionCalendarPath(path)) {
				for (Iterator it = sectionCalendars.iterator(); it.hasNext();) {
					BwCalendar cacheCal = (BwCalendar) it.next();
					if(path.equals(cacheCal.getPath())) {
						return cacheCal;
					}
				}
			}

			if(isBlockCalendarPath(path)) {
				for (Iterator it = blockCalendars.iterator(); it.hasNext();) {
					BwCalendar cacheCal = (BwCalendar) it.next();
					if(path.equals(cacheCal.getPath())) {
						return cacheCal;
					}
				}
			}

			return null;
		} catch (Exception e) {
			throw new CalFacadeException(e);
		}
	}

	public void setEventUI(EventUI eventUI) {
		this.eventUI = eventUI;
	}

	public EventUI getEventUI() {
		return eventUI ;
	}

	@Override
	public Collection<CoreEventInfo> getEvent(BwCalendar calendar,
			String guid, String rid, RecurringRetrievalMode recurRetrieval)
					throws CalFacadeException {
		// A GUID such as Event987 names attendance 987 within the event in the calendar's path,
		// found through getEventList. The calendar must be an event calendar, since other paths
		// give no event id and the call fails with CalFacadeException. A null GUID gives an empty
		// set.
		try {
			TreeSet<CoreEventInfo> ts = new TreeSet<CoreEventInfo>();

			calendar = unwrap(calendar);
			String facilityId = extractFacilityId(calendar.getPath());
			if(guid != null) {
				Long eventId = extractEventId(calendar.getPath()).longValue();
				Long attendId = new Long(StringUtils.substringAfter(guid, GUID_PREFIX));
				Event event = getEventUI().getEventList().findByEventId(eventId);
				EventAttendInmate attendInmate = event.getAttendInmateList().findByAttendId(attendId);
				ts.add(transformEventAttend(calendar, facilityId, event, attendInmate));
			}
			return ts;
		} catch (Exception e) {
			throw new CalFacadeException(e);
		}
	}

	/**
	 * Converts one attendance into a calendar event. As side effects it clears the facility from
	 * both empty marks and caches the event calendar, plus the section and block calendars when
	 * the attendee has a section.
	 */
	private CoreEventInfo transformEventAttend(BwCalendar cal, String facilityId, Event event, 
			EventAttendInmate inmateAttend) throws CalFacadeException {
		try {
			CoreEventInfo eventInfo = new CoreEventInfo();
			BwEvent bwEvent = new BwEventObj();
			// The name is the prefix followed by start and end as 12-digit yyyyMMddHHmm strings,
			// so all attendees of one event share a name while their UIDs differ.
			bwEvent.setName(GUID_PREFIX + 
					event.getStartTimestampClient().getDateTimeAsString("yyyyMMddHHmm") +
					event.getEndTimestampClient().getDateTimeAsString("yyyyMMddHHmm"));

			// This facility has events, so it is no longer marked as empty
			if(noEventFacilities.contains(facilityId)) {
				noEventFacilities.remove(facilityId); 
			}

			if(noHousingEventFacilities.contains(facilityId)) {
				noHousingEventFacilities.remove(facilityId); 
			}
			BwCalendar eventCal = buildEventCalendar(facilityId, event);
			if(!eventCalendars.contains(eventCal)) {
				eventCalendars.add(eventCal);
			}
			// An attendee with a blank section adds no housing calendars.
			if(StringUtils.trimToNull(inmateAttend.getInmate().getLatestBooking().getCurrentHouse().getSection()) != null) {
				BwCalendar sectionCal = buildSectionCalendar(facilityId, 
						inmateAttend.getInmate().getLatestBooking().getCurrentHouse());
				if(!sectionCalendars.contains(sectionCal)) {
					sectionCalendars.add(sectionCal);
				}

				BwCalendar blockCal= buildBlockCalendar(facilityId, 
						inmateAttend.getInmate().getLatestBooking().getCurrentHouse());
				if(!blockCalendars.contains(blockCal)) {
					blockCalendars.add(blockCal);
				}
			}

			cal = unwrap(cal);

			if(cal == null || cal.getPath() == null || cal.getPath().equals("null")) {
				// No usable calendar given; fall back to the event's own calendar
				cal = unwrap(eventCal);
			}

			bwEvent.setCalendar(cal);

			// The UID is the prefix plus the attendance id, the form getEvent parses back; the
			// numeric id is the same value narrowed to int.
			bwEvent.setUid(GUID_PREFIX + Long.toString(inmateAttend.getAttendId().longValue()));
			bwEvent.setId(inmateAttend.getAttendId().intValue());

			StringBuffer description = new StringBuffer();
			description.append(StringUtils.trimToEmpty(event.getEventDescription()));
			bwEvent.setDescription(description.toString());

			// Reads "name (status)" using the event's status display text.
			StringBuffer summary = new StringBuffer();
			summary.append(event.getEventName());
			summary.append(" (");
			summary.append(event.getStatusDisplayDesc());
			summary.append(")");
			bwEvent.setSummary(summary.toString());

			bwEvent.setCreator(cb.getUser());
			bwEvent.setOwner(cb.getUser());
			// Created, stamp and last-modified all take the event's start time, so they change
			// only when the start does.
			DateTime createdDate = new DateTime(event.getStartTimestampClient().getUtilDate());
			bwEvent.setCreated(createdDate.toString());
			bwEvent.setNoStart(false);
			bwEvent.setDtstamp(createdDate.toString());
			bwEvent.setLastmod(createdDate.toString());
			bwEvent.setRecurring(false);

			// Start and end are passed as floating local times, formatted yyyyMMdd'T'HHmmss from
			// the client timestamps, together with the facility's time zone id.
			String tzId = event.getFacilityTimezoneId();
			TimeZone tz = cb.getTimezonesHandler().getTimeZone(tzId, null);

			BwDateTime startDt = CalFacadeUtil.getDateTime(event.getStartTimestampClient().
					getDateTimeAsString("yyyyMMdd'T'HHmmss"), 
					false, // allDay, 
					true, // floating, 
					false, // forParsing,
					tzId,
					tz,
					null, // vtimezone
					cb.getTimezonesHandler());

			BwDateTime endDt = CalFacadeUtil.getDateTime(event.getEndTimestampClient().
					getDateTimeAsString("yyyyMMdd'T'HHmmss"),
					false, // allDay, 
					true, // floating, 
					false, // forParsing,
					tzId,
					tz,
					null, // vtimezone
					cb.getTimezonesHandler());

			bwEvent.setDtstart(startDt);
			bwEvent.setDtend(endDt);

			// Inmate details are carried in the contact fields
			BwContact contact = new BwContact();
			// Phone holds the permanent id, name holds the HTML display name with any release
			// warning, and email holds the housing location text.
			contact.setPhone(inmateAttend.getInmate().getPermanentId().toString());
			contact.setName(new BwString(null, getInmateHtmlDisplayNameWithRelease(inmateAttend.getInmate())));
			contact.setEmail(inmateAttend.getInmate().getLatestBooking().getCurrentHouse().getInmateHousingLocation());
			contact.setPublick(true);
			bwEvent.setContact(contact);

			BwLocation location = new BwLocation();
			location.setPublick(true);

			location.setOwner(cb.getUser());
			location.setCreator(cb.getUser());

			// The uid is OrgLoc plus the location id, such as OrgLoc42, and is set only when the
			// event has a location; the facility name always becomes the address.
			if(event.getLocationId() != null) {
				location.setUid("OrgLoc" + Long.toString(event.getLocationId().longValue()));
				location.setSubaddress(new BwString(null, event.getLocationDesc()));
			}

			location.setAddress(new BwString(null, event.getFacilityName()));

			bwEvent.setLocation(location);

			eventInfo.setEvent(bwEvent); 

			// Access is checked against the calendar chosen above, so a fallback to the event
			// calendar changes what is checked.
			eventInfo.setCurrentAccess(access.checkAccess(cal, 1, true));

			return eventInfo;
		} catch (Exception e) {
			throw new CalFacadeException(e);
		}
	}

	/**
	 * Builds "Last, First Middle" followed by the permanent and agency ids in parentheses with
	 * fixed labels; the middle name and its space are left out when blank.
	 */
	private String getInmateDisplayName(InmateInfo inmate) {
		StringBuffer dispName = new StringBuffer();
		dispName.append(inmate.getLastName());
		dispName.append(", ");
		dispName.append(inmate.getFirstName());
		if(inmate.getMiddleName() != null && inmate.getMiddleName().trim().length() > 0) {
			dispName.append(" "); 
			dispName.append(inmate.getMiddleName());
		}
		dispName.append(" (");
		dispName.append("ACME:");
		dispName.append(inmate.getPermanentId()); 
		dispName.append(", AGENCY:");
		dispName.append(inmate.getAgencyInmateId());
		dispName.append(")");          
		return dispName.toString();
	}

	/**
	 * Null when the latest booking has no non-blank release description; otherwise returns that
	 * description in parentheses.
	 */
	private String getInmateDisplayRelease(InmateInfo inmate) {
		if(StringUtils.trimToNull(inmate.getLatestBooking().getSupervisionReleaseDesc()) == null) {
			return null;
		}
		StringBuffer dispName = new StringBuffer();
		dispName.append("(");
		dispName.append(inmate.getLatestBooking().getSupervisionReleaseDesc()); 
		dispName.append(")");          
		return dispName.toString();
	}

	/**
	 * The description is HTML-escaped before it goes into the warningHighlight span, so markup
	 * characters in it show as text.
	 */
	private String getInmateHtmlDisplayRelease(InmateInfo inmate) {
		String dispRel = getInmateDisplayRelease(inmate);
		if(dispRel == null) {
			return null;
		}
		StringBuffer dispName = new StringBuffer();
		dispName.append("<SPAN class=\"warningHighlight\">");
		dispName.append(StringEscapeUtils.escapeHtml(getInmateDisplayRelease(inmate)));
		dispName.append("</SPAN>");
		return dispName.toString();
	}

	/**
	 * Gives the plain name, plus a space and the highlighted release span when a release
	 * description exists.
	 */
	private String getInmateHtmlDisplayNameWithRelease(InmateInfo inmate) {
		StringBuffer dispName = new StringBuffer();
		dispName.append(getInmateDisplayName(inmate));
		String htmlDispRel = getInmateHtmlDisplayRelease(inmate);
		if(htmlDispRel != null) {
			dispName.append(" ");
			dispName.append(getInmateHtmlDisplayRelease(inmate));
		}
		return dispName.toString();
	}

	@Override
	public Collection<CoreEventInfo> getEvents(BwCalendar calendar, 
			BwFilter filter, BwDateTime startDate, BwDateTime endDate, 
			RecurringRetrievalMode recurRetrieval, boolean freeBusy, boolean allCalendars) 
					throws CalFacadeException {
		try {
			// Returns one calendar event per full or partial attendee admitted by the housing
			// filters, drawn from the calendar and its children.
			TreeSet<CoreEventInfo> ts = new TreeSet<CoreEventInfo>();
			calendar = unwrap(calendar);
			// Both dates are needed to store a range; with either one null, the previous range and
			// caches stay.
			if(startDate != null && endDate != null) {
				// A new search range invalidates the cached calendars
				if(!startDate.equals(lastStartDate) || !endDate.equals(lastEndDate)){
					eventCalendars = new TreeSet();
					sectionCalendars = new TreeSet();
					blockCalendars = new TreeSet();
					noEventFacilities = new ArrayList();
					noHousingEventFacilities = new ArrayList();
					builtCalendarPaths = new ArrayList();
				}
				// Stored after the comparison, so the next call compares against this range.
				lastStartDate = startDate;
				lastEndDate = endDate;

				// The range becomes the EventUI's schedule window, which getCalendars needs before
				// it builds children.
				getEventUI().setSchedBeginDate(
						StandardCalendar.getInstance(startDate.makeDate(cb.getTimezonesHandler())));
				getEventUI().setSchedEndDate(
						StandardCalendar.getInstance(endDate.makeDate(cb.getTimezonesHandler())));
			}

			String facilityId = null;
			String sectionFilter = null;
			String blockFilter = null;
			ArrayList housingFilters = new ArrayList();
			EventList eventList = new EventList();

			// Process current calendar (the parent)
			if(calendar != null && calendar.getPath() != null) {
				facilityId = extractFacilityId(calendar.getPath());	
				// When present, the facility id from the path must parse as an Integer and selects
				// which facility the event lists come from.
				if(facilityId != null) {
					getEventUI().setFacilityOrgId(new Integer(facilityId));
				}
				// Facility-level parents take every filtered event; an event parent takes only its
				// own event, looked up by the id in its path through getEventList rather than the
				// filtered list.
				if(isFacEventCalendarPath(calendar.getPath()) || 
						isFacHousingCalendarPath(calendar.getPath())) {
					eventList.addAll(getEventUI().getFilteredEventList());	
				}
				if(isEventCalendarPath(calendar.getPath())) {
					Long eventId = extractEventId(calendar.getPath());
					eventList.add(getEventUI().getEventList().findByEventId(eventId));	
				}
				// Section and block parents set filters that apply only when no section or block
				// child adds filters of its own.
				if(isSectionCalendarPath(calendar.getPath())) {
					eventList.addAll(getEventUI().getFilteredEventList());	
					sectionFilter = extractSection(calendar.getPath());
				}
				if(isBlockCalendarPath(calendar.getPath())) {
					eventList.addAll(getEventUI().getFilteredEventList());	
					sectionFilter = extractSection(calendar.getPath());
					blockFilter = extractBlock(calendar.getPath());
				}
			}
			// Now process children
			if(calendar != null && calendar.hasChildren()){
				// Each child's path must carry a facility id, or new Integer fails. Each child
				// resets the EventUI facility, and the facilityId later passed to
				// transformEventAttend is the last child's.
				Collection calKids = calendar.getChildren();
				for (Iterator it = calKids.iterator(); it.hasNext();) {
					BwCalendar calKid = (BwCalendar) it.next();
					calKid = unwrap(calKid);
					facilityId = extractFacilityId(calKid.getPath());	
					getEventUI().setFacilityOrgId(new Integer(facilityId));
					if(isEventCalendarPath(calKid.getPath())) {
						Long eventId = extractEventId(calKid.getPath());
						eventList.add(getEventUI().getEventList().findByEventId(eventId));	
					}
					if(isFacEventCalendarPath(calKid.getPath()) || 
							isFacHousingCalendarPath(calKid.getPath())) {
						eventList.addAll(getEventUI().getFilteredEventList());	
					}
					if(isSectionCalendarPath(calKid.getPath())) {
						eventList.addAll(getEventUI().getFilteredEventList());	
						// A section child admits its whole section, written as a null block.
						housingFilters.add(new String[] {extractSection(calKid.getPath()), null});
					}
					if(isBlockCalendarPath(calKid.getPath())) {
						eventList.addAll(getEventUI().getFilteredEventList());	
						housingFilters.add(new String[] {extractSection(calKid.getPath()), 
								extractBlock(calKid.getPath())});
					}
				}
			}
			// Section and block children replace the parent's own filter
			if(housingFilters.isEmpty()) {
				// With no child filters the parent's pair is used; for facility and event parents
				// both values are null, which admits every attendee.
				housingFilters.add(new String[] {sectionFilter, blockFilter});
			}
			for (Iterator eventIT = eventList.iterator(); eventIT.hasNext();) {
				Event event = (Event) eventIT.next();
				if (event.getAttendInmateList() == null) {
					getEventUI().getEventSVC().loadEventInmateAttendance(event, true);
				}
				for (Iterator eventAttendIT = event.getAttendInmateList().getListByFor_FULL_PART().iterator(); eventAttendIT.hasNext();) {
					EventAttendInmate attend = (EventAttendInmate) eventAttendIT.next();
					// An attendee is skipped unless some filter admits them; a filter rejects when
					// a section filter is set and their current section differs, or when a block
					// filter is also set and either the section or the block differs.
					boolean outsideFilters = true;
					// The loop stops at the first filter that admits the attendee. With filters
					// {A, null} and {B, 2}, an attendee in section B block 3 is rejected by both
					// and skipped, while one in section A block 7 is admitted by the first.
					for (Iterator filterIT = housingFilters.iterator(); outsideFilters && filterIT.hasNext();) {
						String[] housingFilter = (String[]) filterIT.next();
						sectionFilter = housingFilter[0];
						blockFilter = housingFilter[1];
						outsideFilters = ((  
								(	// This checks for Section/* preference
									sectionFilter != null && 
									blockFilter == null && 
									!sectionFilter.equals(attend.getInmate().getLatestBooking().getCurrentHouse().getSection()))
							||
							(	// This checks for an explicit Section-Block preference
									sectionFilter != null &&
									blockFilter != null &&
									(!sectionFilter.equals(attend.getInmate().getLatestBooking().getCurrentHouse().getSection()) ||
											 !blockFilter.equals(attend.getInmate().getLatestBooking().getCurrentHouse().getBlock())
									))
						));
					}
					if(outsideFilters){
						continue;
					} else { 
						// The parent calendar is passed, not a child, so events land in the parent
						// unless it is null or has no usable path.
						ts.add(transformEventAttend(calendar, facilityId, event, attend));
					}
				}
			}
			return ts;
		} catch (Exception e) {
			throw new CalFacadeException(e);
		}
	}

	/**
	 * Names the current facility's events calendar in the same form as buildFacEventCalendar.
	 */
	@Override
	public String getPreferredView() {
		return getEventUI().getFacilityOrg().getName() + CAL_NAME_SUFFIX_FAC_EVENT;
	}
}
