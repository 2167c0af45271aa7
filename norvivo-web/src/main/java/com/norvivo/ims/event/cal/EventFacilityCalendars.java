/*
 * Presents the events of facilities, read through an EventUI, as a read-only tree of calendars
 * addressed by path: a root, then for each facility one location branch and one category branch,
 * with location, category and sub-category calendars below them. The kind of each calendar is
 * recognised by which fixed path pieces its path contains, and the facility, location, category
 * and sub-category ids are cut back out of the path text. getEvents records the requested date
 * range in the EventUI and clears all cached calendars when that range changes; getCalendars needs
 * the range set before it can build child calendars from the filtered event list. Child calendars
 * built by getCalendars, or as a side effect of transformEvent, are kept in sorted sets that
 * getCalendar and later getCalendars calls reuse. Events are converted one by one into
 * CoreEventInfo records whose uid is the GUID prefix plus the event id, which getEvent parses
 * back.
 */
package com.norvivo.ims.event.cal;

import com.norvivo.core.common.cal.AbstractCalendars;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.lookup.info.LookUp;
import com.norvivo.core.organization.info.CoreOrganizationInfo;
import com.norvivo.ims.event.info.Event;
import com.norvivo.ims.event.info.EventList;
import com.norvivo.ims.event.ui.EventUI;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.TreeSet;

import net.fortuna.ical4j.model.DateTime;
import net.fortuna.ical4j.model.TimeZone;

import org.apache.commons.lang.StringUtils;
import org.bedework.calcorei.CoreEventInfo;
import org.bedework.calfacade.BwCalendar;
import org.bedework.calfacade.BwCategory;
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

/** <p>Calendars implementation exposing facility events as location and
 * category calendars.
 */
public class EventFacilityCalendars extends AbstractCalendars {
  /**
   * Fixed path pieces and display-name suffixes, assigned by initFields. Paths are built by
   * concatenation, e.g. root, facility category piece, 12, category piece, 3, sub-category piece,
   * 9 gives /public/FacCat12/Cat3/SubCat9; the is*CalendarPath tests rely on no piece occurring
   * inside another, e.g. /FacLoc does not contain /Loc.
   */
  private String GUID_PREFIX;
  private String CAL_PATH_BASE_ROOT;
  private String CAL_PATH_BASE_FAC_LOC;
  private String CAL_PATH_BASE_LOC;
  private String CAL_PATH_BASE_FAC_CAT;
  private String CAL_PATH_BASE_CAT;
  private String CAL_PATH_BASE_SUBCAT;
  private String CAL_NAME_SUFFIX_FAC_LOC;
  private String CAL_NAME_SUFFIX_FAC_CAT;

  /**
   * Date range of the last getEvents call that supplied both ends; a different range clears every
   * cache below. Both start null, so the first such call always clears.
   */
  private BwDateTime lastStartDate;
  private BwDateTime lastEndDate;

  /**
   * Calendars already built for location, category and sub-category paths; the sets' ordering
   * decides when a rebuilt calendar counts as already present.
   */
  private TreeSet locCalendars;
  private TreeSet catCalendars;
  private TreeSet subCatCalendars;

  /**
   * Facility id strings whose filtered event list was found empty when building location or
   * category children; getCalendars skips them, and transformEvent removes an id again as soon as
   * it converts an event for that facility.
   */
  private ArrayList noLocFacilities;
  private ArrayList noCatFacilities;
  /**
   * Paths whose children getCalendars has built from the full filtered list; only these may be
   * answered from the caches, since transformEvent fills the caches with just the calendars of the
   * events it converts.
   */
  private ArrayList builtCalendarPaths;

  /** Initialize our fields
   */
  private void initFields() {
    GUID_PREFIX          = "Event";
    CAL_PATH_BASE_ROOT = "/public";
    CAL_PATH_BASE_FAC_LOC = "/FacLoc";
    CAL_PATH_BASE_LOC = "/Loc";
    CAL_PATH_BASE_FAC_CAT = "/FacCat";
    CAL_PATH_BASE_CAT = "/Cat";
    CAL_PATH_BASE_SUBCAT = "/SubCat";
    CAL_NAME_SUFFIX_FAC_LOC = " (Locations)";
    CAL_NAME_SUFFIX_FAC_CAT = " (Categories)";

    locCalendars = new TreeSet();
    catCalendars = new TreeSet();
    subCatCalendars = new TreeSet();

    noLocFacilities = new ArrayList();
    noCatFacilities = new ArrayList();
    builtCalendarPaths = new ArrayList();
  }

  /** Constructor
   * @param info the event UI backing these calendars
   */
  public EventFacilityCalendars(EventUI info) {
    // initFields must run first because no field has a declared value, and the path helpers would
    // otherwise see null pieces.
    initFields();
    eventUI = info;
  }

  /**
   * A facility location path such as /public/FacLoc12 contains /FacLoc but no /Loc; its children
   * add /Loc and an id and so fail this test.
   */
  private boolean isFacLocCalendarPath(String path) {
    if (StringUtils.contains(path, CAL_PATH_BASE_FAC_LOC) &&
        !StringUtils.contains(path, CAL_PATH_BASE_LOC)) {
      return true;
    }
    return false;
  }

  /**
   * Matches a location calendar such as /public/FacLoc12/Loc7.
   */
  private boolean isLocCalendarPath(String path) {
    if (StringUtils.contains(path, CAL_PATH_BASE_FAC_LOC) &&
        StringUtils.contains(path, CAL_PATH_BASE_LOC)) {
      return true;
    }
    return false;
  }

  /**
   * Matches /public/FacCat12 but none of its children, which all contain /Cat.
   */
  private boolean isFacCatCalendarPath(String path) {
    if (StringUtils.contains(path, CAL_PATH_BASE_FAC_CAT) &&
        !StringUtils.contains(path, CAL_PATH_BASE_CAT)) {
      return true;
    }
    return false;
  }

  /**
   * Matches a category such as /public/FacCat12/Cat3; sub-category paths also contain /Cat, so the
   * /SubCat check keeps them out.
   */
  private boolean isCatCalendarPath(String path) {
    if (StringUtils.contains(path, CAL_PATH_BASE_FAC_CAT) &&
        StringUtils.contains(path, CAL_PATH_BASE_CAT) &&
        !StringUtils.contains(path, CAL_PATH_BASE_SUBCAT)) {
      return true;
    }
    return false;
  }

  /**
   * Matches /public/FacCat12/Cat3/SubCat9; the /Cat piece is not checked, since every built
   * sub-category path has it.
   */
  private boolean isSubCatCalendarPath(String path) {
    if (StringUtils.contains(path, CAL_PATH_BASE_FAC_CAT) &&
        StringUtils.contains(path, CAL_PATH_BASE_SUBCAT)) {
      return true;
    }
    return false;
  }

  /**
   * Returns everything after the facility piece for the two facility-level paths, or the text
   * between it and the next piece otherwise: /public/FacCat12 gives 12, /public/FacLoc12/Loc7
   * gives 12. The root path and any path of no known kind give null. The result is not checked to
   * be numeric; callers turn it into an Integer, which throws NumberFormatException for
   * non-digits.
   */
  private String extractFacilityId(String path) {
    String facId = null;
    if (isFacLocCalendarPath(path)) {
      facId = StringUtils.substringAfter(path, CAL_PATH_BASE_FAC_LOC);
    }
    if (isLocCalendarPath(path)) {
      facId = StringUtils.substringBetween(path, CAL_PATH_BASE_FAC_LOC, CAL_PATH_BASE_LOC);
    }
    if (isFacCatCalendarPath(path)) {
      facId = StringUtils.substringAfter(path, CAL_PATH_BASE_FAC_CAT);
    }
    if (isCatCalendarPath(path) || isSubCatCalendarPath(path)) {
      facId = StringUtils.substringBetween(path, CAL_PATH_BASE_FAC_CAT, CAL_PATH_BASE_CAT);
    }
    return facId;
  }

  /**
   * Parses the text after /Loc, so /public/FacLoc12/Loc7 gives 7; returns null for any other path
   * kind and throws NumberFormatException if that text is not a number.
   */
  private Long extractLocationId(String path) {
    Long locId = null;
    if (isLocCalendarPath(path)) {
      locId = new Long(StringUtils.substringAfter(path, CAL_PATH_BASE_LOC));
    }
    return locId;
  }

  /**
   * For /public/FacCat12/Cat3 the text after /Cat gives 3; for /public/FacCat12/Cat3/SubCat9 the
   * text between /Cat and /SubCat also gives 3, because /FacCat does not contain /Cat. Other path
   * kinds give null.
   */
  private Integer extractCategoryId(String path) {
    Integer cat = null;
    if (isCatCalendarPath(path)) {
      cat = new Integer(StringUtils.substringAfter(path, CAL_PATH_BASE_CAT));
    }
    if (isSubCatCalendarPath(path)) {
      cat = new Integer(StringUtils.substringBetween(path, CAL_PATH_BASE_CAT, CAL_PATH_BASE_SUBCAT));
    }
    return cat;
  }

  /**
   * Applies no path test, so callers must pass a sub-category path: without /SubCat the text left
   * is empty, and new Integer of an empty string throws NumberFormatException.
   */
  private Integer extractSubCategoryId(String path) {
    return new Integer(StringUtils.substringAfter(path, CAL_PATH_BASE_SUBCAT));
  }

  /**
   * Root of the tree at the root path; getCalendars maps that path to the two branches of the
   * current facility.
   */
  @Override
  public BwCalendar getPublicCalendar(BwUser user) throws CalFacadeException {
    return buildCalendar(1, CAL_PATH_BASE_ROOT, "Facility Events Calendar", true, 0);
  }

  /**
   * Builds the location and category branches of the facility currently selected in the EventUI,
   * looking the facility up again by its party id. Any failure, such as no selected facility, is
   * rethrown wrapped in CalFacadeException.
   */
  @Override
  public Collection<BwCalendar> getPublicCalendarCollections()
    throws CalFacadeException {
    try {
      TreeSet bwcList = new TreeSet();
      CoreOrganizationInfo fac = getEventUI().getFacilityOrg();
      BwCalendar bwc = buildFacLocCalendar(fac.getPartyId().toString());
      bwcList.add(bwc);
      bwc = buildFacCatCalendar(fac.getPartyId().toString());
      bwcList.add(bwc);
      return bwcList;
    } catch (Exception e) {throw new CalFacadeException(e);}
  }

  /**
   * For facility 12 this gives /public/FacLoc12; location paths extend it.
   */
  private String buildFacLocCalendarPath(String facilityId)
    throws CalFacadeException {
    return CAL_PATH_BASE_ROOT + CAL_PATH_BASE_FAC_LOC + facilityId;
  }

  /**
   * Looks up the facility by party id to name the calendar after it plus (Locations); a facility
   * id that is not a number fails in new Integer and is rethrown as CalFacadeException.
   */
  private BwCalendar buildFacLocCalendar(String facilityId)
    throws CalFacadeException {
    try {
      CoreOrganizationInfo fac =
          getEventUI().getFacilityList().findByPartyId(new Integer(facilityId));
      return buildCalendar(300,
                           buildFacLocCalendarPath(facilityId),
                           fac.getName() + CAL_NAME_SUFFIX_FAC_LOC,
                           true, 0);
    } catch (Exception e) {throw new CalFacadeException(e);}
  }

  /**
   * The path ends in the event's location id and the name is the event's location description, so
   * events at the same location yield calendars with the same path; the event's location id must
   * be set, since its longValue is read.
   */
  private BwCalendar buildLocCalendar(String facilityId, Event event)
    throws CalFacadeException {
    StringBuffer locSB =
      new StringBuffer(event.getLocationDesc());
    return buildCalendar(310,
                         buildFacLocCalendarPath(facilityId) +
                         CAL_PATH_BASE_LOC + Long.toString(event.getLocationId().longValue()),
                         locSB.toString(),
                         true, 1);
  }

  /**
   * For facility 12 this gives /public/FacCat12.
   */
  private String buildFacCatCalendarPath(String facilityId)
    throws CalFacadeException {
    return CAL_PATH_BASE_ROOT + CAL_PATH_BASE_FAC_CAT + facilityId;
  }

  /**
   * Same lookup as buildFacLocCalendar, naming the calendar with the (Categories) suffix.
   */
  private BwCalendar buildFacCatCalendar(String facilityId)
    throws CalFacadeException {
    try {
      CoreOrganizationInfo fac =
          getEventUI().getFacilityList().findByPartyId(new Integer(facilityId));
      return buildCalendar(400,
                           buildFacCatCalendarPath(facilityId),
                           fac.getName() + CAL_NAME_SUFFIX_FAC_CAT,
                           true, 0);
    } catch (Exception e) {throw new CalFacadeException(e);}
  }

  /**
   * Path is the facility category path plus /Cat and the lookup's ID, e.g. /public/FacCat12/Cat3;
   * the name is the lookup's display description.
   */
  private BwCalendar buildCatCalendar(String facilityId, LookUp cat)
    throws CalFacadeException {
    return buildCalendar(410,
                         buildFacCatCalendarPath(facilityId) +
                         CAL_PATH_BASE_CAT + cat.getID(),
                         cat.getDisplayDescription(),
                         true, 1);
  }

  /**
   * Nests the sub-category under its category, e.g. /public/FacCat12/Cat3/SubCat9, the shape
   * isSubCatCalendarPath and extractCategoryId expect.
   */
  private BwCalendar buildSubCatCalendar(String facilityId, LookUp cat, LookUp subCat)
    throws CalFacadeException {
    return buildCalendar(420,
                         buildFacCatCalendarPath(facilityId) +
                         CAL_PATH_BASE_CAT + cat.getID() +
                         CAL_PATH_BASE_SUBCAT + subCat.getID(),
                         subCat.getDisplayDescription(),
                         true, 1);
  }

  /**
   * Lists the child calendars of a given calendar. Cached children are returned once they have been
   * fully built for the requested calendar (transformEvent caches only those of its events);
   * otherwise children are built from the filtered event list and cached in the matching set. A
   * facility with no events is recorded in a no-events list so it is not scanned again until the
   * date range changes or an event for it is converted.
   */
  @Override
  public Collection<BwCalendar> getCalendars(BwCalendar cal)
    throws CalFacadeException {
    try {
      // The root's children are the two branches of the current facility and are never cached.
      if (CAL_PATH_BASE_ROOT.equals(cal.getPath())) {
        return getPublicCalendarCollections();
      }

      TreeSet calSubsetList = new TreeSet();

      // Each path kind reads the cache holding its children: locations for a location branch,
      // categories for a category branch, sub-categories for a category.
      if (isFacLocCalendarPath(cal.getPath())) {
        calSubsetList.addAll(getCachedCalendarSubset(locCalendars, cal.getPath()));
      }
      if (isFacCatCalendarPath(cal.getPath())) {
        calSubsetList.addAll(getCachedCalendarSubset(catCalendars, cal.getPath()));
      }
      if (isCatCalendarPath(cal.getPath())) {
        calSubsetList.addAll(getCachedCalendarSubset(subCatCalendars, cal.getPath()));
      }
      // A non-empty cache hit of a fully built calendar ends the call; otherwise the call falls
      // through and rebuilds from the event list.
      if (calSubsetList.size()>0 && builtCalendarPaths.contains(cal.getPath())) {
        return calSubsetList;
      }

      // if we don't have a date range set, we can't do anything
      if ((getEventUI().getSchedBeginDate() == null) || (getEventUI().getSchedEndDate() == null)) {
        return new TreeSet();
      }

      // Null for a path of no known kind, in which case neither branch below applies and an empty
      // set is returned.
      String facilityId = extractFacilityId(cal.getPath());

      // new location Calendar
      if (!noLocFacilities.contains(facilityId) && isFacLocCalendarPath(cal.getPath())) {
        // Builds one location calendar per event of the filtered list and keeps those the set
        // counts as distinct. This method does not select the path's facility, so the list is the
        // one for the facility last selected in the EventUI.
        if (getEventUI().getFilteredEventList().size() != 0) {
          TreeSet newCals = new TreeSet();
          Iterator eventIT = getEventUI().getFilteredEventList().iterator();
          while (eventIT.hasNext()) {
            Event event = (Event) eventIT.next();
            BwCalendar eventCal = buildLocCalendar(facilityId, event);
            newCals.add(eventCal);
          }
          locCalendars.addAll(newCals);
          builtCalendarPaths.add(cal.getPath());
          return newCals;
        } else {
          // The facility is marked so later requests skip the scan; the category branch below does
          // not apply to a location path, so the call ends with an empty set.
          noLocFacilities.add(facilityId);
        }
      }

      // new category calendars
      if (!noCatFacilities.contains(facilityId) &&
          (isFacCatCalendarPath(cal.getPath()) ||
           isCatCalendarPath(cal.getPath()))) {
        if (getEventUI().getFilteredEventList().size() != 0) {
          TreeSet newCatCals = new TreeSet();
          TreeSet newSubCatCals = new TreeSet();
          // For each distinct category id, every event with that category builds the category
          // calendar again and, from that category's events, the calendar of each distinct
          // sub-category; the sets keep one copy of each. Lookup IDs and descriptions come from
          // the event type, and each sub-category is named from the first event that has it.
          Iterator catIdIt = getEventUI().getFilteredEventList().getUniqueCategoryIds().iterator();
          while (catIdIt.hasNext()) {
            Integer catId = (Integer) catIdIt.next();
            EventList eventsWithCat = getEventUI().getFilteredEventList().getEventsByCategoryId(catId);
            Iterator evtWithCatIT = eventsWithCat.iterator();
            while (evtWithCatIT.hasNext()) {
              Event catEvent = (Event) evtWithCatIT.next();
              LookUp catlookup = new LookUp();
              catlookup.setID(catEvent.getEventType().getCategoryId().toString());
              catlookup.setDescription(catEvent.getEventType().getCategoryDesc());
              catlookup.setDisplayDescription(catEvent.getEventType().getCategoryDisplayDesc());
              newCatCals.add(buildCatCalendar(facilityId, catlookup));
              Iterator subCatIt = eventsWithCat.getUniqueSubCategoryIds().iterator();
              while (subCatIt.hasNext()) {
                Integer subCatId = (Integer) subCatIt.next();
                EventList eventsWithSubCat = eventsWithCat.getEventsBySubCategoryId(subCatId);
                Event firstSubCatEvt = (Event) eventsWithSubCat.get(0);
                LookUp subcatlookup = new LookUp();
                subcatlookup.setID(firstSubCatEvt.getEventType().getSubCategoryId().toString());
                subcatlookup.setDescription(firstSubCatEvt.getEventType().getSubCategoryDesc());
                subcatlookup.setDisplayDescription(firstSubCatEvt.getEventType().getSubCategoryDisplayDesc());
                newSubCatCals.add(buildSubCatCalendar(facilityId, catlookup, subcatlookup));
              }
            }
          }
          // Results join the shared caches and the path is marked as fully built, which lets the
          // cache check above answer the next request for it.
          catCalendars.addAll(newCatCals);
          subCatCalendars.addAll(newSubCatCals);
          builtCalendarPaths.add(cal.getPath());
          // A facility category path asks for its categories; any other path reaching this point
          // is a category path and gets the sub-categories under the requested category.
          if (isFacCatCalendarPath(cal.getPath())) {
            return newCatCals;
          } else {
            TreeSet catSubCals = new TreeSet();
            catSubCals.addAll(getCachedCalendarSubset(newSubCatCals, cal.getPath()));
            return catSubCals;
          }
        } else {
          // Marks the facility; transformEvent clears the mark when it converts one of its events.
          noCatFacilities.add(facilityId);
        }
      }

      // nothing found
      return new TreeSet();
    } catch (Exception e) {throw new CalFacadeException(e);}
  }

  @Override
  public BwCalendar getCalendar(String path, int desiredAccess)
    throws CalFacadeException {
    try {
      // The root path is answered by the inherited getPublicCalendars.
      if (CAL_PATH_BASE_ROOT.equals(path)) {
        return getPublicCalendars();
      }

      String facilityId = extractFacilityId(path);

      // Facility-level calendars are rebuilt on every call rather than read from a cache.
      if (isFacLocCalendarPath(path)) {
        return buildFacLocCalendar(facilityId);
      }
      if (isFacCatCalendarPath(path)) {
        return buildFacCatCalendar(facilityId);
      }
      // A location calendar is first sought in the cache; on a miss the facility from the path is
      // selected in the EventUI so the filtered list covers it, and the calendar is built from the
      // first event at that location. With no such event the checks below do not match a location
      // path, so null is returned.
      if (isLocCalendarPath(path)) {
        Iterator it = locCalendars.iterator();
        while (it.hasNext()) {
          BwCalendar cacheCal = (BwCalendar) it.next();
          if (path.equals(cacheCal.getPath())) {
            return cacheCal;
          }
        }
        // search for the location
        getEventUI().setFacilityOrgId(new Integer(facilityId));
        Long locationId = extractLocationId(path);
        EventList eventsForLoc = getEventUI().getFilteredEventList().getEventsByLocationId(locationId);
        if (eventsForLoc !=null && eventsForLoc.size()>0) {
          return buildLocCalendar(facilityId, (Event) eventsForLoc.get(0));
        }
      }

      // Category and sub-category calendars come only from the caches, so they are found only
      // after getCalendars or transformEvent has built them since the last range change; otherwise
      // null is returned.
      if (isCatCalendarPath(path)) {
        Iterator it = catCalendars.iterator();
        while (it.hasNext()) {
          BwCalendar cacheCal = (BwCalendar) it.next();
          if (path.equals(cacheCal.getPath())) {
            return cacheCal;
          }
        }
      }

      if (isSubCatCalendarPath(path)) {
        Iterator it = subCatCalendars.iterator();
        while (it.hasNext()) {
          BwCalendar cacheCal = (BwCalendar) it.next();
          if (path.equals(cacheCal.getPath())) {
            return cacheCal;
          }
        }
      }

      return null;
    } catch (Exception e) {throw new CalFacadeException(e);}
  }

  /**
   * Source of facility, event list, filter and date-range state; set by the constructor and
   * replaceable through setEventUI. getEvents and getCalendar change its selected facility and
   * dates.
   */
  private EventUI eventUI;

  public void setEventUI(EventUI eventUI) {
    this.eventUI = eventUI;
  }

  public EventUI getEventUI() {
    return this.eventUI;
  }

  @Override
  public Collection<CoreEventInfo> getEvent(BwCalendar calendar,
                                            String guid,
                                            String rid,
                                            RecurringRetrievalMode recurRetrieval)
    throws CalFacadeException {
    try {
      TreeSet<CoreEventInfo> ts = new TreeSet();
      // The calendar is unwrapped before its path is read, and the facility id from that path is
      // handed to transformEvent.
      calendar = unwrap (calendar);
      String facilityId = extractFacilityId(calendar.getPath());
      // A null guid yields an empty set.
      if (guid != null) {
        // GUID is the prefix followed by the event id
        Long eventId = new Long(StringUtils.substringAfter(guid, GUID_PREFIX));
        // With the guid Event42 the text after the prefix is 42; a guid without the prefix leaves
        // an empty string, which fails to parse and is rethrown as CalFacadeException. The event
        // is looked up in the full event list, not the filtered one.
        Event event  = getEventUI().getEventList().findByEventId(eventId);
        ts.add(transformEvent(calendar, facilityId, event));
      }
      return ts;
    } catch (Exception e) {throw new CalFacadeException(e);}
  }

  /**
   * Converts one event into a CoreEventInfo and on the way records its location, category and
   * sub-category calendars in the caches and clears the facility from both no-event lists. The
   * location calendar is cached only when the event has a location id; category and sub-category
   * calendars are always built, so the event type must carry both ids.
   */
  private CoreEventInfo transformEvent(BwCalendar cal,
                                       String facilityId,
                                       Event event)
    throws CalFacadeException {
    try {
      CoreEventInfo eventInfo = new CoreEventInfo();
      BwEvent bwEvent = new BwEventObj();

      // name is built from the prefix and the start and end timestamps
      bwEvent.setName(GUID_PREFIX
                      + event.getStartTimestampClient().getDateTimeAsString("yyyyMMddHHmm")
                      + event.getEndTimestampClient().getDateTimeAsString("yyyyMMddHHmm"));

      // Facility has an event, remove from no events array
      if (noLocFacilities.contains(facilityId)) {
        noLocFacilities.remove(facilityId);
      }
      if (noCatFacilities.contains(facilityId)) {
        noCatFacilities.remove(facilityId);
      }

      if (event.getLocationId() != null ) {
        BwCalendar locCal = buildLocCalendar(facilityId, event);
        if (!locCalendars.contains(locCal)) {
          locCalendars.add(locCal);
        }
      }

      LookUp catLookUp = new LookUp();
      catLookUp.setID(event.getEventType().getCategoryId().toString());
      catLookUp.setDescription(event.getEventType().getCategoryDesc());
      catLookUp.setDisplayDescription(event.getEventType().getCategoryDisplayDesc());
      LookUp subCatLookUp = new LookUp();
      subCatLookUp.setID(event.getEventType().getSubCategoryId().toString());
      subCatLookUp.setDescription(event.getEventType().getSubCategoryDesc());
      subCatLookUp.setDisplayDescription(event.getEventType().getSubCategoryDisplayDesc());
      BwCalendar catCal = buildCatCalendar(facilityId, catLookUp);
      if (!catCalendars.contains(catCal)) {
        catCalendars.add(catCal);
      }
      BwCalendar subCatCal = buildSubCatCalendar(facilityId, catLookUp, subCatLookUp);
      if (!subCatCalendars.contains(subCatCal)) {
        subCatCalendars.add(subCatCal);
      }

      cal = unwrap(cal);

      // If the given calendar is missing or has no usable path, including the text null, the event
      // is placed in its category calendar instead.
      if (cal == null || cal.getPath() == null || cal.getPath().equals("null")) {
        cal = unwrap(catCal);
      }

      bwEvent.setCalendar(cal);
      // The uid is the prefix plus the event id, the form getEvent parses back; setId receives the
      // id narrowed by intValue, which keeps only its low 32 bits.
      bwEvent.setUid(GUID_PREFIX + Long.toString(event.getEventId().longValue()));
      bwEvent.setId(event.getEventId().intValue());
      StringBuffer description = new StringBuffer();
      description.append(StringUtils.trimToEmpty(event.getEventDescription()));
      bwEvent.setDescription(description.toString());
      // The summary is the event name followed by its status in parentheses, e.g. name Meeting
      // with status Confirmed gives Meeting (Confirmed).
      StringBuffer summary = new StringBuffer();
      summary.append(event.getEventName());
      summary.append(" ("); summary.append(event.getStatusDisplayDesc());summary.append(")");
      bwEvent.setSummary(summary.toString());
      bwEvent.setCreator(cb.getUser());
      bwEvent.setOwner(cb.getUser());
      // The start time, as an ical4j DateTime, also serves as the created, stamp and last-modified
      // value.
      DateTime createdDate = new DateTime(event.getStartTimestampClient().getUtilDate());
      bwEvent.setCreated(createdDate.toString());
      bwEvent.setNoStart(false);
      bwEvent.setDtstamp(createdDate.toString());
      bwEvent.setLastmod(createdDate.toString());
      bwEvent.setRecurring(false);
      // Start and end are formatted as local date-times without offset and resolved in the
      // facility's timezone id.
      String tzId = event.getFacilityTimezoneId();
      TimeZone tz = cb.getTimezonesHandler().getTimeZone(tzId, null);
      BwDateTime startDt = CalFacadeUtil.getDateTime(
          event.getStartTimestampClient().getDateTimeAsString("yyyyMMdd'T'HHmmss"),
          false, true, false,
          tzId, tz, null, cb.getTimezonesHandler());
      BwDateTime endDt = CalFacadeUtil.getDateTime(
          event.getEndTimestampClient().getDateTimeAsString("yyyyMMdd'T'HHmmss"),
          false, true, false,
          tzId, tz, null, cb.getTimezonesHandler());
      bwEvent.setDtstart (startDt);
      bwEvent.setDtend(endDt);

      // The location uid is OrgLoc plus the location id and the subaddress is the location
      // description, both only when a location id exists; the address is always the facility name.
      BwLocation location = new BwLocation();
      location.setPublick(true);
      location.setOwner(cb.getUser());
      location.setCreator(cb.getUser());
      if (event.getLocationId() != null) {
        location.setUid("OrgLoc" + Long.toString(event.getLocationId().longValue()));
        location.setSubaddress(new BwString(null, event.getLocationDesc()));
      }
      location.setAddress(new BwString(null, event.getFacilityName()));
      bwEvent.setLocation(location);

      // Two categories are attached, category first and sub-category second, each with its id and
      // display description.
      ArrayList categories = new ArrayList();
      BwCategory cat = new BwCategory();
      cat.setId(event.getEventType().getCategoryId());
      cat.setWord(new BwString(null, event.getEventType().getCategoryDisplayDesc()));
      cat.setCreator(cb.getUser());
      categories.add(cat);
      BwCategory subcat = new BwCategory();
      subcat.setId(event.getEventType().getSubCategoryId());
      subcat.setWord(new BwString(null, event.getEventType().getSubCategoryDisplayDesc()));
      subcat.setCreator(cb.getUser());
      categories.add(subcat);
      bwEvent.setCategories(categories);

      eventInfo.setEvent(bwEvent);
      // Access is checked against the calendar the event was placed in, which may be the category
      // fallback.
      eventInfo.setCurrentAccess(access.checkAccess(cal, 1, true));
      return eventInfo;
    } catch (Exception e) {throw new CalFacadeException(e);}
  }

  /**
   * Gathers events for a calendar and its direct children into one list, then converts each.
   * Passing both dates records the range in the EventUI, which getCalendars needs, and a range
   * differing from the last one empties all six caches first; if either date is null the previous
   * range and caches stay.
   */
  @Override
  public Collection<CoreEventInfo> getEvents(BwCalendar calendar,
                                             BwFilter filter,
                                             BwDateTime startDate,
                                             BwDateTime endDate,
                                             RecurringRetrievalMode recurRetrieval,
                                             boolean freeBusy,
                                             boolean allCalendars)
    throws CalFacadeException {
    try {
      TreeSet<CoreEventInfo> ts = new TreeSet();
      calendar = unwrap(calendar);

      // if date range is changing, reset the cal stuff
      if (startDate != null && endDate != null) {
        if ( !startDate.equals(lastStartDate) || !endDate.equals(lastEndDate) ) {
          locCalendars = new TreeSet();
          catCalendars = new TreeSet();
          subCatCalendars = new TreeSet();
          noLocFacilities = new ArrayList();
          noCatFacilities = new ArrayList();
          builtCalendarPaths = new ArrayList();
        }
        // set our date range
        lastStartDate = startDate;
        lastEndDate = endDate;
        getEventUI().setSchedBeginDate(StandardCalendar.getInstance(startDate.makeDate(cb.getTimezonesHandler())));
        getEventUI().setSchedEndDate(StandardCalendar.getInstance(endDate.makeDate(cb.getTimezonesHandler())));
      }

      String facilityId = null;
      EventList eventList = new EventList();

      // determine which events to pass back.  Set the filter for relevant data
      if (calendar != null && calendar.getPath() != null) {
        facilityId = extractFacilityId(calendar.getPath());
        // Sets the selected facility before reading the filtered list, because that list depends
        // on the current facility; for a path of no known kind the id is null and the selection
        // is left as it is.
        if (facilityId != null) {
          getEventUI().setFacilityOrgId(new Integer(facilityId));
        }
        // Facility branches take the whole filtered list; location paths read the full event list
        // by location id; category and sub-category paths filter the filtered list by id.
        if (isFacLocCalendarPath(calendar.getPath()) || isFacCatCalendarPath(calendar.getPath())) {
          eventList.addAll(getEventUI().getFilteredEventList());
        }
        if (isLocCalendarPath(calendar.getPath())) {
          Long locId = extractLocationId(calendar.getPath());
          eventList.addAll(getEventUI().getEventList().getEventsByLocationId(locId));
        }
        if (isCatCalendarPath(calendar.getPath())) {
          Integer catId = extractCategoryId(calendar.getPath());
          eventList.addAll(getEventUI().getFilteredEventList().getEventsByCategoryId(catId));
        }
        if (isSubCatCalendarPath(calendar.getPath())) {
          Integer subCatId = extractSubCategoryId(calendar.getPath());
          eventList.addAll(getEventUI().getFilteredEventList().getEventsBySubCategoryId(subCatId));
        }
      }

      // go down to node if collection selected
      if (calendar != null && calendar.hasChildren()) {
        // Each child selects its own facility before its events are read, so every child path must
        // carry a facility id: a child of no known kind gives null, and new Integer(null) throws
        // NumberFormatException. Events already added for the parent stay, so an event can enter
        // the list once for the parent and again for a child.
        Collection calKids = calendar.getChildren();
        Iterator it = calKids.iterator();
        while (it.hasNext()) {
          BwCalendar calKid = (BwCalendar) it.next();
          calKid = unwrap (calKid);
          facilityId = extractFacilityId(calKid.getPath());
          getEventUI().setFacilityOrgId(new Integer(facilityId));
          if (isLocCalendarPath(calKid.getPath())) {
            Long locId = extractLocationId(calKid.getPath());
            eventList.addAll(getEventUI().getEventList().getEventsByLocationId(locId));
          }
          if (isFacLocCalendarPath(calKid.getPath()) || isFacCatCalendarPath(calKid.getPath())) {
            eventList.addAll(getEventUI().getFilteredEventList());
          }
          if (isCatCalendarPath(calKid.getPath())) {
            Integer catId = extractCategoryId(calKid.getPath());
            eventList.addAll(getEventUI().getFilteredEventList().getEventsByCategoryId(catId));
          }
          if (isSubCatCalendarPath(calKid.getPath())) {
            Integer subCatId = extractSubCategoryId(calKid.getPath());
            eventList.addAll(getEventUI().getFilteredEventList().getEventsBySubCategoryId(subCatId));
          }
        }
      }

      // loop through all events, converting each into a CoreEventInfo
      Iterator eventIT = eventList.iterator();
      while (eventIT.hasNext()) {
        Event event = (Event) eventIT.next();
        ts.add(transformEvent(calendar, facilityId, event));
      }


      return ts;
    } catch (Exception e) {throw new CalFacadeException(e);}
  }

  /**
   * Names the current facility's category branch, in the same form buildFacCatCalendar gives that
   * calendar.
   */
  @Override
  public String getPreferredView() {
    return getEventUI().getFacilityOrg().getName() + CAL_NAME_SUFFIX_FAC_CAT;
  }





}
