/*
 * Computes report metrics for one facility and agency over a date range, narrowed by optional
 * category and subcategory description filters. The metrics cover scheduled capacity, active and
 * completed assignments, wait lists, cancelled events, attendance and absences, milestone
 * completions and per-category time rollups. A caller constructs the object, calls init with the
 * user, ids, filters and dates, optionally sets the event-cancelled and inmate-absent rule names,
 * and then reads any metric. Each base list is fetched once through an EventService built from the
 * user and kept in a field, so later metrics reuse the same events, roles, assignments and wait
 * list. Most counts, averages and percentages are derived from those cached lists, while the
 * year-to-date figures run their own searches.
 */
package com.norvivo.ims.asgn.report;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.common.util.filterbuilder.FilterUtil;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.ims.asgn.bh.TimeManager;
import com.norvivo.ims.asgn.info.MilestoneIntSearch;
import com.norvivo.ims.asgn.info.MilestoneInteraction;
import com.norvivo.ims.common.info.IInteraction;
import com.norvivo.ims.common.info.InteractionList;
import com.norvivo.ims.event.bh.EventService;
import com.norvivo.ims.event.info.Event;
import com.norvivo.ims.event.info.EventAssignTimeCardList;
import com.norvivo.ims.event.info.EventAssignment;
import com.norvivo.ims.event.info.EventAssignmentSearch;
import com.norvivo.ims.event.info.EventAttendInmate;
import com.norvivo.ims.event.info.EventAttendInmateList;
import com.norvivo.ims.event.info.EventAttendInmateSearch;
import com.norvivo.ims.event.info.EventList;
import com.norvivo.ims.event.info.EventRegistration;
import com.norvivo.ims.event.info.EventRegistrationSearch;
import com.norvivo.ims.event.info.EventScheduleRole;
import com.norvivo.ims.event.info.EventScheduleRoleList;
import com.norvivo.ims.event.info.EventScheduleRoleSearch;
import com.norvivo.ims.event.info.EventScheduleStaffList;
import com.norvivo.ims.event.info.EventScheduleStaffSearch;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanComparator;
import org.apache.commons.collections.ComparatorUtils;
import org.apache.commons.collections.comparators.NullComparator;

/**
 * Every getter reads the filters that init set and shares the lazily filled list fields, so the
 * order of calls decides which search fills a cache first.
 */
public class MetricsSVC
{  

  // these primary objects will be set through the init method
  private Integer facilityId;
  /**
   * Sent to the assignment, wait-list and milestone searches only; the event, role, staff and
   * absence searches filter by facility alone.
   */
  private Integer agencyId;
  /**
   * Passed unchanged into each search as the category description list; the subcategory list below
   * is used the same way.
   */
  private List<String> catDescFilter;
  private List<String> subCatDescFilter;
  private StandardCalendar startDate;
  private StandardCalendar   endDate;
  /**
   * Filter rule name; when non-null, cancelled events are chosen by running this rule through
   * FilterUtil instead of by event status.
   */
  private String eventCancelledRule;
  /**
   * Filter rule name; when non-null, the absence list is narrowed by running this rule through
   * FilterUtil on every call.
   */
  private String inmateAbsentRule;

  // credit minutes at or below this value count as half-time, above it as full-time
  private int asgnHalfTimeMinutes;

  private int avgDailyAssignedInmates;
  private int avgDailyAttendInmates;
  private int nbrInmateAbsences;
  /**
   * Lazily loaded caches, where null means not fetched yet. init clears eventList, assignmentList,
   * absentInmateList and staffList, but leaves the role list, wait list and milestone list holding
   * whatever they had.
   */
  private EventScheduleRoleList eventSchedRoleList;
  private InteractionList assignmentList;
  private InteractionList waitList;
  private EventList eventList;
  private EventAttendInmateList absentInmateList;
  private EventScheduleStaffList staffList;
  private UserProfileInfo user;
  /**
   * Created on first use with the user held at that moment; init does not reset it, so the first
   * user's service stays in use.
   */
  private EventService eventSVC;
  private InteractionList completeMilestoneList;


  
  /**
   * Called from the constructor, so the half-time threshold is 210 before init or any getter runs.
   */
  private void initDefaults()
  {
    asgnHalfTimeMinutes = 210;       
  }

  /**
   * Must run before any getter, because every search reads startDate and endDate and this method
   * dereferences both, so a null date fails here. The caller's calendar objects are stored by
   * reference and the time-of-day calls below are made on them.
   */
  public void init(UserProfileInfo userObj, Integer fcltyId, Integer agencyId, List<String> catDesc, List<String> catSubDesc,
      StandardCalendar start, StandardCalendar end)
  {
    this.facilityId = fcltyId;
    this.agencyId = agencyId;
    this.catDescFilter = catDesc;
    this.subCatDescFilter = catSubDesc;
    this.startDate = start;
    // Widens the range to whole days: the start becomes 00:00:01 and the end 23:59:59, so events
    // on the last day are not cut off by the time of day.
    this.startDate.setTimeStamp(0,0,1);
    this.endDate = end;
    this.endDate.setTimeStamp(23,59,59);

    // these other private properties are for internal use
    this.user = userObj;

    // These three counters are reset here; the methods shown compute their metrics fresh on each
    // call instead of reading them.
    avgDailyAssignedInmates = 0;
    avgDailyAttendInmates = 0;
    nbrInmateAbsences = 0;

    eventList = null;
    assignmentList = null;
    absentInmateList = null;
    staffList = null;
  }


  /**
   * Lazily creates the single EventService that all searches go through, bound to the user stored
   * by init.
   */
  public EventService getEventSVC()
  {
    if (eventSVC == null)
    {
      eventSVC = new EventService(user);
    }
    return eventSVC;
  }

  /**
   * Staff are looked up by the unique schedule ids of the cached event list, so this loads the
   * event list first if needed. The result is cached until init clears it.
   */
  public EventScheduleStaffList getStaffList() throws ApplicationException
  {
    if (staffList == null)
    {
      EventScheduleStaffSearch staffSearch = new EventScheduleStaffSearch();
      staffSearch.setEventSchedIdList(getEventList().getUniqueEventSchedId());
      staffList = getEventSVC().searchEventStaff(staffSearch);      
    }

    return staffList;
  }

  /**
   * Loads the schedule roles effective between startDate and endDate for the facility and filters,
   * once per cache life. All capacity and full-time or half-time splits are computed from this
   * list.
   */
  public EventScheduleRoleList getEventSchedRoleList() throws ApplicationException
  {
    if (eventSchedRoleList == null)
    {
            EventScheduleRoleSearch theSearch = new EventScheduleRoleSearch();
      theSearch.setFacilityId(facilityId);
      theSearch.setEffectiveBetweenStart(startDate);
      theSearch.setEffectiveBetweenEnd(endDate);
      theSearch.setCategoryDescList(catDescFilter);
      theSearch.setSubCategoryDescList(subCatDescFilter);

      eventSchedRoleList = getEventSVC().searchEventSchedRoles(theSearch);
    }
    return eventSchedRoleList;
  }


  /**
   * Keeps roles whose credit minutes exceed asgnHalfTimeMinutes. With the default of 210, a
   * 240-minute role is full-time and a 210-minute role is not. Roles with null credit minutes fall
   * in neither this list nor the half-time list.
   */
  public EventScheduleRoleList getEventSchedRoleFullTimeList() throws ApplicationException
  {
    EventScheduleRoleList returnList = new EventScheduleRoleList();
    Iterator it = getEventSchedRoleList().iterator();
    while (it.hasNext())
    {
      EventScheduleRole info = (EventScheduleRole)it.next();
      if (info.getCreditMinutes() != null)
      {
        if (asgnHalfTimeMinutes < info.getCreditMinutes().intValue())
        {
          returnList.add(info);
        }
      }
    }
    return returnList;
  }

  /**
   * Keeps roles with credit minutes at or below asgnHalfTimeMinutes, the exact complement of the
   * full-time test for non-null values. A new list is built on each call.
   */
  public EventScheduleRoleList getEventSchedRoleHalfTimeList() throws ApplicationException
  {
    EventScheduleRoleList returnList = new EventScheduleRoleList();
    Iterator it = getEventSchedRoleList().iterator();
    while (it.hasNext())
    {
      EventScheduleRole info = (EventScheduleRole)it.next();
      if (info.getCreditMinutes() != null)
      {
        if (asgnHalfTimeMinutes >= info.getCreditMinutes().intValue())
        {
          returnList.add(info);
        }
      }
    }
    return returnList;
  }


  /**
   * Sums the max headcount of every role sharing each event's schedule id, then divides by the
   * number of distinct event start days in int arithmetic. Two Monday events with capacities 10
   * and 15 plus a Tuesday event with capacity 10 give 35 over 2 days, which yields 17. Events
   * without a schedule id add no capacity and no day, and zero days returns 0.
   */
  public int getMaxHeadcountAllDailyAvg() throws ApplicationException
  {
    int total = 0;
    ArrayList uniqueStartDateList = new ArrayList();
    Iterator evtIT = getEventList().iterator();
    while (evtIT.hasNext())
    {
      Event anEvent = (Event)evtIT.next();
      if (anEvent.getSchedId() != null)
      {
        Iterator roleIT = getEventSchedRoleList().iterator();
        while (roleIT.hasNext())
        {
          EventScheduleRole role = (EventScheduleRole)roleIT.next();
          
          if (anEvent.getSchedId().equals(role.getSchedId()))
          {
            if (role.getMaxHeadcount() != null)
            {
              total = total + role.getMaxHeadcount().intValue();
            }
          }
        }

        // get unique start date
        StandardCalendar aDate = new StandardCalendar(anEvent.getStartTimestampClient());
        // Dropping the time makes two events on the same day compare equal, so contains
        // deduplicates by calendar day of the client start timestamp.
        aDate = aDate.removeTimeStamp();
        if (!uniqueStartDateList.contains(aDate))
        {
          uniqueStartDateList.add(aDate);
        }
      }
    }

    int nbrEventDays = uniqueStartDateList.size();
    if (nbrEventDays == 0)
    {
      return 0;
    }

    else
    {
      return Math.round((total) / nbrEventDays);
    }
  }


  /**
   * Total capacity across all cached roles, counted once per role and not per event; roles without
   * a max headcount add nothing.
   */
  public int getMaxHeadcountAll() throws ApplicationException
  {
    int returnValue = 0;

    Iterator it = getEventSchedRoleList().iterator();
    while (it.hasNext())
    {
      EventScheduleRole role = (EventScheduleRole)it.next();
      if (role.getMaxHeadcount() != null)
      {
        returnValue = returnValue + role.getMaxHeadcount().intValue();
      }
    }
    return returnValue;
  }

  /**
   * Capacity of the full-time roles only; getCapacityUtilPctForFT divides the full-time assignment
   * count by this.
   */
  public int getMaxHeadcountFullTime() throws ApplicationException
  {
    int returnValue = 0;
      Iterator it = getEventSchedRoleFullTimeList().iterator();
      while (it.hasNext())
      {
        EventScheduleRole role = (EventScheduleRole)it.next();
        if (role.getMaxHeadcount() != null)
        {
          returnValue = returnValue + role.getMaxHeadcount().intValue();
        }
      }
    return returnValue;
  }

  /**
   * Capacity of the half-time roles only; getCapacityUtilPctForHT divides the half-time assignment
   * count by this.
   */
  public int getMaxHeadcountHalfTime() throws ApplicationException
  {
    int returnValue = 0;
      Iterator it = getEventSchedRoleHalfTimeList().iterator();
      while (it.hasNext())
      {
        EventScheduleRole role = (EventScheduleRole)it.next();
        if (role.getMaxHeadcount() != null)
        {
          returnValue = returnValue + role.getMaxHeadcount().intValue();
        }
      }
    return returnValue;
  }


  /**
   * Reloads when nothing is cached, or when inmates are requested and the first cached assignment
   * has none, which is taken to mean the list was fetched without inmates. A list loaded with
   * inmates is reused for later calls that don't need them. An empty cached list is never
   * reloaded, whatever the flag.
   */
  public InteractionList getAssignmentList(boolean loadInmate) throws ApplicationException
  {
    // avoid the second condition if possible (assignments change based on loadInmate true or false)
    boolean reload = false;
    if (assignmentList == null)
    {
      reload = true;
    }
    else if (assignmentList.size() > 0 && loadInmate)
    {
      if (((EventAssignment)assignmentList.get(0)).getInmate() == null)
      {
        reload = true;
      }
    }
    if (reload)
    {
          EventAssignmentSearch asgnSearch = new EventAssignmentSearch();
      asgnSearch.setRoleCatDescList(catDescFilter);
      asgnSearch.setRoleSubCatDescList(subCatDescFilter);
      asgnSearch.setIntFacilityId(facilityId);
      asgnSearch.setIntAgencyId(agencyId);
      asgnSearch.setLoadInmate(loadInmate);
      asgnSearch.setAsgnActiveBetweenStart(startDate);
      asgnSearch.setAsgnActiveBetweenEnd(endDate);

      // Replacing the field here changes the list seen by every other assignment metric, including
      // the per-category rollup.
      assignmentList = getEventSVC().getInmateBH().searchInteractions(asgnSearch);
    }
    return assignmentList;
  }

  public InteractionList getCompleteAssignmentList(boolean loadInmate) throws ApplicationException
  {
    // Narrows the cached assignments to status COMPLETE, so completions come from the same search
    // as active assignments.
    return getAssignmentList(loadInmate).getListByStatus("COMPLETE");
  }

  /**
   * Builds a new list holding every cached assignment, with no filtering, so callers can work with
   * the result without altering the cache. Each call repeats the copy.
   */
  public InteractionList getActiveAssignmentList(boolean loadInmate) throws ApplicationException
  {
    // note this could have perf issues if there are a lot of assignments
    // since every existing assignment is copied into a new list

    InteractionList returnList = new InteractionList();
    Iterator it = getAssignmentList(loadInmate).iterator();

    while (it.hasNext())
    {
      IInteraction info = (IInteraction)it.next();
      returnList.add(info);
    }
    return returnList;
  }


  /**
   * Counts the cached assignments; passing false reuses any cached list, whether or not inmates
   * were loaded.
   */
  public int getActiveAssignmentCount() throws ApplicationException
  {
    return getActiveAssignmentList(false).size();
  }

  /**
   * Groups the copied assignments by inmate id into a map whose values are InteractionLists, as
   * getActiveAssignmentsCountByInmate reads them.
   */
  public Map getActiveAssignmentsByInmate(boolean loadInmate) throws ApplicationException
  {
    return getActiveAssignmentList(loadInmate).getInteractionsByInmateId();
  }


  /**
   * Turns the inmate-grouped map into inmate id to assignment count. An inmate with three
   * assignments maps to 3. Keys are cast to String, so the grouping map must use String inmate
   * ids.
   */
  public Map getActiveAssignmentsCountByInmate() throws ApplicationException
  {
    Map asgnMap = getActiveAssignmentsByInmate(false);
    Map returnMap = new HashMap();
    Iterator it = asgnMap.keySet().iterator();

    while (it.hasNext())
    {
      String inmateId = (String)it.next();

      if (returnMap.containsKey(inmateId))
      {
        Integer count = (Integer)returnMap.get(inmateId);
        Integer newCount = new Integer(count.intValue() +
            ((InteractionList)asgnMap.get(inmateId)).size());
        returnMap.put(inmateId, newCount);
      }
      else
      {
        returnMap.put(inmateId, new Integer(((InteractionList)asgnMap.get(inmateId)).size()));
      }
    }
    return returnMap;
  }


  /**
   * For each event with a schedule id, counts the assignments on that schedule whose start-to-end
   * dates include the event start. The total is then divided by the distinct event days as in
   * getMaxHeadcountAllDailyAvg. Example: 12 matches over 5 days gives 2.
   */
  public int getActiveAssignmentDailyAvg() throws ApplicationException
  {
    // count the active assignments covering each event, averaged over the unique event start dates
    int total = 0;
    ArrayList uniqueStartDateList = new ArrayList();
    Iterator evtIT = getEventList().iterator();
    while (evtIT.hasNext())
    {
      Event anEvent = (Event)evtIT.next();
      if (anEvent.getSchedId() != null)
      {
        // Matching is by string comparison of the role's schedule id property, so the schedule id
        // is converted with toString first.
        Iterator asgnIT = getActiveAssignmentList(false).getListWherePropEquals("eventSchedRole.schedId",
            anEvent.getSchedId().toString()).iterator();
        while (asgnIT.hasNext())
        {
          EventAssignment asgn = (EventAssignment)asgnIT.next();
          // Both ends are inclusive, so an assignment that starts or ends on the event's start
          // timestamp still counts.
          if (anEvent.getStartTimestamp().isBetweenInclusive(asgn.getEventAssignStartDate(),
              asgn.getEventAssignEndDate()))
          {
            total++;
          }
        }

        // get unique start date
        StandardCalendar aDate = new StandardCalendar(anEvent.getStartTimestampClient());
        aDate = aDate.removeTimeStamp();
        if (!uniqueStartDateList.contains(aDate))
        {
          uniqueStartDateList.add(aDate);
        }
      }
    }

    int nbrEventDays = uniqueStartDateList.size();
    if (nbrEventDays == 0)
    {
      return 0;
    }

    else
    {
      return Math.round(total / nbrEventDays);
    }
  }


  public int getAssignedInmateCount(Event anEvent) throws ApplicationException
  {
    return getAssignedInmateCount(anEvent, null);
  }

  public int getAssignedInmateCount(Event anEvent, Integer roleId) throws ApplicationException
  {
    return getAssignedInmateCount(anEvent, roleId, null);
  }

  /**
   * Counts assignments on the event's schedule that cover its start timestamp. When roleId is
   * given, only that role's assignments count. When ifNotDayOff is given, assignments whose
   * days-off string contains it are skipped. Null arguments disable each filter, and an event
   * without a schedule id gives 0.
   */
  public int getAssignedInmateCount(Event anEvent, Integer roleId, String ifNotDayOff) throws ApplicationException
  {
    int returnValue = 0;
    if (anEvent.getSchedId() != null)
    {
      Iterator asgnIT = getActiveAssignmentList(false).getListWherePropEquals("eventSchedRole.schedId",
          anEvent.getSchedId().toString()).iterator();
      while (asgnIT.hasNext())
      {
        EventAssignment asgn = (EventAssignment)asgnIT.next();
        if (roleId != null)
        {
          if (!roleId.equals(asgn.getEventSchedRoleId()))
          {
            continue;
          }
        }

        // The day-off test is a substring match on the stored days-off text.
        if (ifNotDayOff != null)
        {
          if (asgn.getEventAssignDaysOff() != null)
          {
            if (asgn.getEventAssignDaysOff().contains(ifNotDayOff))
            {
              continue;
            }
          }
        }

        if (anEvent.getStartTimestamp().isBetweenInclusive(asgn.getEventAssignStartDate(),
            asgn.getEventAssignEndDate()))
        {
          returnValue++;
        }
      }
     return returnValue;
    }
    return returnValue;
  }


  /**
   * Ratio of daily average assignments to daily average capacity, as a fraction with four decimals
   * rounded away from zero. For example, 7 over 9 gives 0.7778. The result can exceed 1 when
   * assignments outnumber spots, and it is 0 when either input is 0.
   */
  public double getCapacityUtilPctForAll() throws ApplicationException
  {
    int spots = getMaxHeadcountAllDailyAvg();
    int asgn = getActiveAssignmentDailyAvg();
    if (spots != 0 && asgn != 0)
    {
      BigDecimal val = BigDecimal.valueOf(asgn).divide(BigDecimal.valueOf(spots), 4, BigDecimal.ROUND_UP);
      return val.doubleValue();
    }
    else
    {
      return 0;
    }
  }


  /**
   * Half-time utilisation: half-time active assignments over the summed half-time role capacity,
   * using the same four-decimal rounding and the same zero rule as the all-roles version.
   */
  public double getCapacityUtilPctForHT() throws ApplicationException
  {
    int spots = getMaxHeadcountHalfTime();
    int asgn = getActiveAsgnHalfTimeCount();
    if (spots != 0 && asgn != 0)
    {
      BigDecimal val = BigDecimal.valueOf(asgn).divide(BigDecimal.valueOf(spots), 4, BigDecimal.ROUND_UP);
      return val.doubleValue();
    }
    else
    {
      return 0;
    }
  }

  /**
   * Full-time utilisation, computed like the half-time one from the full-time capacity and the
   * full-time assignment count.
   */
  public double getCapacityUtilPctForFT() throws ApplicationException
  {
    int spots = getMaxHeadcountFullTime();
    int asgn = getActiveAsgnFullTimeCount();
    if (spots != 0 && asgn != 0)
    {
      BigDecimal val = BigDecimal.valueOf(asgn).divide(BigDecimal.valueOf(spots), 4, BigDecimal.ROUND_UP);
      return val.doubleValue();
    }
    else
    {
      return 0;
    }
  }


  public int getCompleteAssignmentCount() throws ApplicationException
  {
    return getCompleteAssignmentList(false).size();
  }

  /**
   * Counts completed assignments active from the calendar built from endDate's year with month and
   * day 1, through endDate, using the same filters. The count runs on the server and does not read
   * or fill the assignment cache.
   */
  public int getCompleteAssignmentCountYTD() throws ApplicationException
  {
    StandardCalendar startOfYear = new StandardCalendar(endDate.getYears(), 1, 1);
        EventAssignmentSearch asgnSearch = new EventAssignmentSearch();
    asgnSearch.setRoleCatDescList(catDescFilter);
    asgnSearch.setRoleSubCatDescList(subCatDescFilter);
    asgnSearch.setIntFacilityId(facilityId);
    asgnSearch.setIntAgencyId(agencyId);
    asgnSearch.setLoadInmate(false);
    asgnSearch.setInteractionStatus("COMPLETE");
    asgnSearch.setAsgnActiveBetweenStart(startOfYear);
    asgnSearch.setAsgnActiveBetweenEnd(endDate);

    return getEventSVC().getInmateBH().countInterations(asgnSearch);
  }

  public int getActiveAsgnFullTimeCount() throws ApplicationException
  {
    return getActiveAsgnFullTimeList(false).size();
  }

  /**
   * Selects assignments whose role's credit minutes exceed the threshold, using the same test as
   * the role split. Each assignment must carry its EventScheduleRole, or the role lookup fails.
   * Null credit minutes exclude the assignment.
   */
  public InteractionList getActiveAsgnFullTimeList(boolean loadInmate) throws ApplicationException
  {
    InteractionList returnList = new InteractionList();
    Iterator it = getActiveAssignmentList(loadInmate).iterator();
    while (it.hasNext())
    {
      EventAssignment info = (EventAssignment)it.next();
      if (info.getEventSchedRole().getCreditMinutes() != null)
      {
        if (asgnHalfTimeMinutes < info.getEventSchedRole().getCreditMinutes().intValue())
        {
          returnList.add(info);
        }
      }
    }
    return returnList;
  }

  public int getActiveAsgnHalfTimeCount() throws ApplicationException
  {
    return getActiveAsgnHalfTimeList(false).size();
  }

  /**
   * Selects assignments whose role's credit minutes are at or below the threshold, the complement
   * of the full-time list for non-null values.
   */
  public InteractionList getActiveAsgnHalfTimeList(boolean loadInmate) throws ApplicationException
  {
    InteractionList returnList = new InteractionList();
    Iterator it = getActiveAssignmentList(loadInmate).iterator();
    while (it.hasNext())
    {
      EventAssignment info = (EventAssignment)it.next();
      if (info.getEventSchedRole().getCreditMinutes() != null)
      {
        if (asgnHalfTimeMinutes >= info.getEventSchedRole().getCreditMinutes().intValue())
        {
          returnList.add(info);
        }
      }
    }
    return returnList;
  }


  /**
   * Uses the same reload rule as getAssignmentList, applied to registrations waiting during the
   * period. Only a list loaded with inmates is sorted, so a cached unsorted list is returned to
   * callers that pass false.
   */
  public InteractionList getWaitList(boolean loadInmate) throws ApplicationException
  {
    boolean reload = false;
    if (waitList == null)
    {
      reload = true;
    }
    else if (waitList.size() > 0 && loadInmate)
    {
      if (((EventRegistration)waitList.get(0)).getInmate() == null)
      {
        reload = true;
      }
    }

    if (reload)
    {
      waitList = new InteractionList();
      EventRegistrationSearch search = new EventRegistrationSearch();
      search.setIntFacilityId(facilityId);
      search.setIntAgencyId(agencyId);
      search.setWaitingBetweenStart(startDate);
      search.setWaitingBetweenEnd(endDate);
      search.setCategoryDescList(catDescFilter);
      search.setSubCategoryDescList(subCatDescFilter);
      search.setLoadInmate(loadInmate);

      waitList = getEventSVC().getInmateBH().searchInteractions(search);

      if (loadInmate)
      {
         // Sorts by interaction name, then by inmate full name. NullComparator places missing
         // names after present ones.
         Comparator theCompare = ComparatorUtils.chainedComparator(new BeanComparator("interactionName"), new BeanComparator
                     ("inmate.fullName", new NullComparator()));
         Collections.sort(waitList, theCompare);
      }
    }

    return waitList;
  }

  public int getWaitListCount() throws ApplicationException
  {
    return getWaitList(false).size();
  }

  /**
   * Loads the facility's events in the period for the category filters once; nearly every other
   * metric reads this list.
   */
  public EventList getEventList() throws ApplicationException
  {
    if (eventList == null)
    {
      eventList = getEventSVC().getEvents(facilityId, catDescFilter, subCatDescFilter,
          startDate, endDate, false);
    }
    return eventList;
  }

  public int getEventCount() throws ApplicationException
  {
    return getEventList().size();
  }

  /**
   * Counts distinct calendar days that have at least one event outside the cancelled set.
   */
  public int countNotCancelledEventDates() throws ApplicationException
  {
    return (getUniqueEventStartDates(getNotCancelledEventList()).size());
  }

  public ArrayList<StandardCalendar> getNotCancelledEventDates() throws ApplicationException
  {
    return getUniqueEventStartDates(getNotCancelledEventList());
  }


  public int countCancelledEventDates() throws ApplicationException
  {
    return (getUniqueEventStartDates(getCancelledEventList()).size());
  }

  public ArrayList<StandardCalendar> getCancelledEventDates() throws ApplicationException
  {
    return getUniqueEventStartDates(getCancelledEventList());
  }



  // takes in an event list and will return the number of unique start dates, ignoring the time of day
  private int countUniqueEventStartDates(EventList evtList) throws ApplicationException
  {
    return (getUniqueEventStartDates(evtList).size());
  }

  /**
   * Collects each event's client start date with the time removed, in first-seen order, skipping
   * days already present. Two events on one day and one on the next give a list of two dates.
   */
  private ArrayList<StandardCalendar> getUniqueEventStartDates(EventList evtList) throws ApplicationException
  {
    ArrayList<StandardCalendar> uniqueStartDateList = new ArrayList();
    Iterator it = evtList.iterator();
    while (it.hasNext())
    {
      Event anEvent = (Event)it.next();
      StandardCalendar aDate = new StandardCalendar(anEvent.getStartTimestampClient());
      aDate = aDate.removeTimeStamp();
      if (!uniqueStartDateList.contains(aDate))
      {
        uniqueStartDateList.add(aDate);
      }
    }
    return uniqueStartDateList;
  }

  /**
   * With a rule name set, runs the configured filter over the cached events and maps each returned
   * row back to its Event by id. Without one, selects events whose status description is the
   * cancelled status. Either way a new list is built on each call.
   */
  public EventList getCancelledEventList() throws ApplicationException
  {
    if (getEventCancelledRule() != null)
    {
      FilterUtil ruleUtil = new FilterUtil();
      EventList returnList = new EventList();


      Map theRule = buildRuleConfigMap(getEventCancelledRule(), this.getEventList());
      // The filter result is a map whose finalList entry is a list of row maps; each row carries
      // the event id under the eventId key as a Long.
      List filtered = (List)ruleUtil.runBackgroundFilter(theRule, true).get("finalList");

      // use the list of map objects with the eventId to find the object in the master list
      Iterator it = filtered.iterator();
      while (it.hasNext())
      {
        HashMap dataMap = (HashMap)it.next();
        Long eventId = (Long)dataMap.get("eventId");
        returnList.add(this.getEventList().findByEventId(eventId));
      }

      return returnList;

    }

    else
    {
      return getEventList().
        getEventsByStatusDesc(EventService.EVENT_STAT_CANCELLED);
    }
  }

  /**
   * With a rule name set, keeps every cached event whose id is absent from the rule's cancelled
   * list, so the two lists always split the events between them. Without one, keeps events not
   * having the cancelled status.
   */
  public EventList getNotCancelledEventList() throws ApplicationException
  {
    if (getEventCancelledRule() != null)
    {
      EventList returnList = new EventList();
      EventList cancelledEvents = getCancelledEventList();

      Iterator it = getEventList().iterator();
      while (it.hasNext())
      {
        Event anEvent = (Event)it.next();
        if (cancelledEvents.findByEventId(anEvent.getEventId()) == null)
        {
          returnList.add(anEvent);
        }
      }
      return returnList;
    }
    else
    {
      return getEventList().getEventsNotHavingStatusDesc(EventService.EVENT_STAT_CANCELLED);
    }
  }


  /**
   * Builds the configuration map that FilterUtil reads: the class names for the list, filter
   * config and export, the rule name, and the list to filter, which goes under listParams as
   * theList.
   */
  private Map buildRuleConfigMap(String ruleKey, List theList)
  {
    Map theRuleConfig = new HashMap();
    theRuleConfig.put("listClassName", "com.norvivo.core.common.util.filterbuilder.info.CoreFilteredDomainList");
    theRuleConfig.put("configClassName", "com.norvivo.ims.event.info.FilterConfigRegistration");
    theRuleConfig.put("exportExcelClassName", "com.norvivo.core.common.util.filterbuilder.FilterPrintUtil");
    theRuleConfig.put("filterRuleName", ruleKey);

    Map listParamsMap = new HashMap();
    listParamsMap.put("theList", theList);
    theRuleConfig.put("listParams", listParamsMap);
    return theRuleConfig;
  }


  public int getNotCancelledEventCount() throws ApplicationException
  {
    return getNotCancelledEventList().size();
  }

  public int getCancelledEventCount() throws ApplicationException
  {
    return getCancelledEventList().size();
  }

  /**
   * Fraction of events counted as cancelled, to four decimals rounded up. For example, 3 of 40
   * gives 0.075. Zero cancelled or zero events returns 0.
   */
  public double getCancelledEventPct() throws ApplicationException
  {
    int eventsCan = getCancelledEventCount();
    int events = getEventCount();
    if (eventsCan != 0 && events != 0)
    {
      BigDecimal val = BigDecimal.valueOf(eventsCan).divide(BigDecimal.valueOf(events), 4, BigDecimal.ROUND_UP);
      return val.doubleValue();
    }
    else
    {
      return 0;
    }
  }

  /**
   * Fetches attendance records of type NONE in the period, using the same reload rule as the
   * assignment list. When an absent rule is set, the records the rule keeps are matched back to
   * the cached list. That filtering runs on every call and does not change the cache, so later
   * calls still start from the full list.
   */
  public EventAttendInmateList getAbsentInmateList(boolean loadInmate, boolean loadEvent) throws ApplicationException
  {
    // avoid the second condition if possible (assignments change based on loadInmate true or false)
    boolean reload = false;
    if (absentInmateList == null)
    {
      reload = true;
    }
    else if (absentInmateList.size() > 0 && loadInmate)
    {
      if (((EventAttendInmate)absentInmateList.get(0)).getInmate() == null)
      {
        reload = true;
      }
    }

    if (reload)
    {
            EventAttendInmateSearch theSearch = new EventAttendInmateSearch();
      theSearch.setFacilityId(facilityId);
      theSearch.setLoadInmate(loadInmate);
      theSearch.setLoadEvent(loadEvent);
      theSearch.setEventBetweenStart(startDate);
      theSearch.setEventBetweenEnd(endDate);
      theSearch.setRoleCatDescList(catDescFilter);
      theSearch.setRoleSubCatDescList(subCatDescFilter);
      ArrayList attendTypeList = new ArrayList();
      attendTypeList.add(EventService.ATTENDTYPE_NONE);
      // Restricting the search to the no-attendance type is what makes every returned record an
      // absence.
      theSearch.setAttendanceTypeList(attendTypeList);

      absentInmateList = getEventSVC().searchEventAttendInmate(theSearch);
    }


    if (getInmateAbsentRule() != null)
    {
      EventAttendInmateList returnList = new EventAttendInmateList();
      FilterUtil ruleUtil = new FilterUtil();

      Map theRule = buildRuleConfigMap(getInmateAbsentRule(), absentInmateList);
      List filtered = (List)ruleUtil.runBackgroundFilter(theRule, true).get("finalList");

      // use the list of map objects with the eventId to find the object in the master list
      Iterator it = filtered.iterator();
      while (it.hasNext())
      {
        HashMap dataMap = (HashMap)it.next();
        Long attendId = (Long)dataMap.get("eventId");
        // Each filtered row's id is used to find the matching record in the cached absence list.
        returnList.add(absentInmateList.findByAttendId(attendId));
      }

      return returnList;
    }
    else
    {
      return absentInmateList;
    }
  }


  public int getAbsentInmateCount() throws ApplicationException
  {
    return getAbsentInmateList(false, false).size();
  }

  public int getPresentInmateCount() throws ApplicationException
  {
    return getPresentInmateCountByDate(null, null);
  }

  /**
   * Sums present inmates over the not-cancelled events, restricted to the from-to range only when
   * both dates are given. getPresentInmateCount passes two nulls, so it covers every not-cancelled
   * event.
   */
  private int getPresentInmateCountByDate(StandardCalendar eventFromDate, StandardCalendar eventToDate)
      throws ApplicationException
  {
    int returnValue = 0;

    EventList evtList = null;
    if (eventFromDate != null && eventToDate != null)
    {
      evtList = getNotCancelledEventList().getEventsFromTo(eventFromDate, eventToDate);
    }
    else
    {
      evtList = getNotCancelledEventList();
    }

    Iterator it = evtList.iterator();
    while (it.hasNext())
    {
      Event anEvent = (Event)it.next();
      returnValue = returnValue + getPresentInmateCount(anEvent);
    }
    return returnValue;
  }


  public int getPresentInmateCount(Event anEvent) throws ApplicationException
  {
    return getPresentInmateCount(anEvent, null);
  }

  /**
   * Loads the event's attendance against the active assignments on its schedule, narrowed to one
   * credit type when typeRoleId is given. It then counts records that are not attend-none. The
   * load stores the attendance list on the Event passed in, so calling this changes that event's
   * state.
   */
  public int getPresentInmateCount(Event anEvent, Integer typeRoleId) throws ApplicationException
  {
    int returnValue = 0;

    if (anEvent.getSchedId() != null)
    {
      InteractionList asgnList = getActiveAssignmentList(false).getListWherePropEquals("eventSchedRole.schedId",
          anEvent.getSchedId().toString());

      if (typeRoleId != null) //get only inmates receiving the credit type
      {
        asgnList = asgnList.getListWherePropEquals("eventSchedRole.typeRoleId", typeRoleId.toString());
      }

      // Passing the filtered assignment list decides which inmates the attendance load covers.
      getEventSVC().loadEventInmateAttendance(anEvent, false, asgnList);

      Iterator atIT = anEvent.getAttendInmateList().iterator();
      while (atIT.hasNext())
      {
        EventAttendInmate att = (EventAttendInmate)atIT.next();

        if (typeRoleId != null) //get only inmates receiving the credit type
        {
          if (!typeRoleId.equals(att.getEventTypeRoleId()))
          {
            continue;
          }
        }

        if (!getEventSVC().isAttendNone(att))
        {
          returnValue++;
        }
      }
      return returnValue;
    }
    return returnValue;
  }
  

  /**
   * Present inmates over all not-cancelled events, divided by the distinct days those events fall
   * on, in int arithmetic. For example, 130 present over 4 days gives 32. Zero days returns 0.
   */
  public int getInmateAttendDailyAvg() throws ApplicationException
  {
    int presentCount = getPresentInmateCount();
    int nbrEventDays = countUniqueEventStartDates(getNotCancelledEventList());

    if (nbrEventDays == 0)
    {
      return 0;
    }

    else
    {
      return Math.round(presentCount / nbrEventDays);
    }
  }

  /**
   * Present over present plus absent, as a four-decimal fraction rounded up. For example, 45
   * present and 5 absent give 0.9. Present comes from the not-cancelled events' attendance, and
   * absent comes from the possibly rule-filtered absence list.
   */
  public double getInmateAttendDailyPct() throws ApplicationException
  {
    int presentCount = getPresentInmateCount();
    int absent = getAbsentInmateCount();
    int total = presentCount + absent;
    
    if (presentCount != 0 && total != 0)
    {
      BigDecimal val = BigDecimal.valueOf(presentCount).divide(BigDecimal.valueOf(total), 4, BigDecimal.ROUND_UP);
      return val.doubleValue();
    }
    else
    {
      return 0;
    }
  }

  /**
   * Delegates to StandardCalendar.daysDiff on the day-widened start and end set by init.
   */
  public int getNbrDaysInReportingPeriod()
  {
    return StandardCalendar.daysDiff(startDate, endDate);
  }


  /**
   * Loads completed milestones in the period using the same reload rule as the assignment list. A
   * list set through setCompleteMilestoneList is returned instead of searching.
   */
  public InteractionList getCompleteMilestoneList(boolean loadInmate) throws ApplicationException
  {
    boolean reload = false;
    if (completeMilestoneList == null)
    {
      reload = true;
    }
    else if (completeMilestoneList.size() > 0 && loadInmate)
    {
      if (((MilestoneInteraction)completeMilestoneList.get(0)).getInmate() == null)
      {
        reload = true;
      }
    }

    if (reload)
    {
      completeMilestoneList = getEventSVC().getInmateBH().searchInteractions(buildCompleteMilestoneSearch(loadInmate));
    }

    return completeMilestoneList;
  }

  public int getCompleteMilestoneCount() throws ApplicationException
  {
    return getCompleteMilestoneList(false).size();
  }

  /**
   * Reuses the period search but moves the completion start back to the calendar built from
   * endDate's year with month and day 1; the end stays at endDate. The result is not cached.
   */
  public InteractionList getCompleteMilestoneListYTD() throws ApplicationException
  {
    StandardCalendar startOfYear = new StandardCalendar(endDate.getYears(), 1, 1);
    MilestoneIntSearch search = buildCompleteMilestoneSearch(false);
    search.setCompleteBetweenStart(startOfYear);
    return getEventSVC().getInmateBH().searchInteractions(search);
  }

  /**
   * Counts year-to-date completed milestones on the server rather than loading them, over the same
   * range as getCompleteMilestoneListYTD.
   */
  public int getCompleteMilestoneCountYTD() throws ApplicationException
  {
    StandardCalendar startOfYear = new StandardCalendar(endDate.getYears(), 1, 1);

        MilestoneIntSearch search = buildCompleteMilestoneSearch(false);
    search.setCompleteBetweenStart(startOfYear);
    
    if (catDescFilter != null && catDescFilter.size() >0)
    {
      search.setCatDescList(catDescFilter);
    }
    
    if (subCatDescFilter != null && subCatDescFilter.size() >0)
    {
      search.setSubCatDescList(subCatDescFilter);
    }
            
 
    return getEventSVC().getInmateBH().countInterations(search);
  }


  /**
   * Shared search for completed milestones: facility, agency, category filters, completion dates
   * within the period and status COMPLETE. Callers may change the start date afterwards.
   */
  private MilestoneIntSearch buildCompleteMilestoneSearch(boolean loadInmate)
  {
    MilestoneIntSearch search = new MilestoneIntSearch();
    search.setIntFacilityId(facilityId);
    search.setIntAgencyId(agencyId);
    search.setCompleteBetweenStart(startDate);
    search.setCompleteBetweenEnd(endDate);
    search.setCatDescList(catDescFilter);
    search.setSubCatDescList(subCatDescFilter);
    search.setLoadInmate(loadInmate);
    search.setInteractionStatus("COMPLETE");
    return search;
  }


  /**
   * Set this after init and before reading event metrics; it takes effect on the next call because
   * the cancelled list is rebuilt each time.
   */
  public void setEventCancelledRule(String eventCancelledRule)
  {
    this.eventCancelledRule = eventCancelledRule;
  }

  public String getEventCancelledRule()
  {
    return eventCancelledRule;
  }

  /**
   * Takes effect on the next getAbsentInmateList call, because the rule is applied to the cached
   * list on every call.
   */
  public void setInmateAbsentRule(String inmateAbsentRule)
  {
    this.inmateAbsentRule = inmateAbsentRule;
  }

  public String getInmateAbsentRule()
  {
    return inmateAbsentRule;
  }

  public StandardCalendar getStartDate()
  {
    return this.startDate;
  }

  public StandardCalendar getEndDate()
  {
    return this.endDate;
  }


  /**
   * Builds one map per category and subcategory pair found in the events' attendance. When a pair
   * is first seen, its capacity, assignment, completion and waiting totals are filled from the
   * cached lists. Each attendance record's calculated time is then rolled into that pair's map.
   * Any exception, including ApplicationException, is rethrown wrapped in a new
   * ApplicationException.
   */
  public List<Map> getCompstatByCatSubcat() throws ApplicationException
  {
    try
    {
      CompstatTransformer ct = new CompstatTransformer();


      Map catsubMap = new HashMap(); // hold category+subcategory key with value of map of ct.
      
      //for each event
      Iterator eventIT = getEventList().iterator();
      while (eventIT.hasNext())
      {
        // Attendance is loaded only when the event has none, so lists left on events by earlier
        // calls are reused as they are.
        Event event = (Event)eventIT.next();
        //for each event attend inmate
        if (event.getAttendInmateList() == null)
        {
          getEventSVC().loadEventInmateAttendance(event, false);
        }
        Iterator attendIT = event.getAttendInmateList().iterator();
        while (attendIT.hasNext())
        {
          // The role is found by the event's schedule id together with the record's type role id;
          // records whose role is not in the cached role list are skipped and add no time.
          EventAttendInmate attend = (EventAttendInmate)attendIT.next();
          //use the event's schedule id and the attend's event_type_role_id as the search key
          EventScheduleRole role = getEventSchedRoleList().findBySchedIdAndTypeRoleId(event.getSchedId(),
              attend.getEventTypeRoleId());
          if (role == null)
          {
                        EventScheduleRoleSearch roleSearch = new EventScheduleRoleSearch();
            roleSearch.setRoleTypeId(attend.getEventTypeRoleId());
            continue;
          }
          //check to see if a time map has already been created for this category+subcategory combo
          String catsubKey = role.getCategoryDesc() + "_" + role.getSubCategoryDesc();
          //get the map from the map using key
          Map totalTimeMap = (Map)catsubMap.get(catsubKey);
          // The totals below depend only on the category pair, so they are computed once, when the
          // pair's map is first created, and reused for later records.
          if (totalTimeMap == null)
          {
             //if not present, create and add to the map
             totalTimeMap = ct.getNewCompstatMap();
             totalTimeMap.put(ct.CATEGORY, role.getCategoryDisplayDesc());
             totalTimeMap.put(ct.SUBCATEGORY, role.getSubCategoryDisplayDesc());

             // calculate and store total capacity for full-time and half-time...
             int fullTimeCapacity = 0, halfTimeCapacity = 0, totalCapacity = 0;
             // A role with a max headcount always adds to total capacity, but adds to the
             // full-time or half-time capacity only when its credit minutes are set. The total can
             // therefore exceed full-time plus half-time.
             Iterator it = getEventSchedRoleList().iterator();
             while (it.hasNext())
             {
               EventScheduleRole info = (EventScheduleRole)it.next();
               if (info.getCategoryDesc().equals(role.getCategoryDesc()) &&
                   info.getSubCategoryDesc().equals(role.getSubCategoryDesc()))
               {
                 if (info.getMaxHeadcount() != null)
                 {
                   totalCapacity = totalCapacity + info.getMaxHeadcount().intValue();

                   if (info.getCreditMinutes() != null)
                   {
                     if (asgnHalfTimeMinutes < info.getCreditMinutes().intValue())
                     {
                       fullTimeCapacity = fullTimeCapacity + info.getMaxHeadcount().intValue();
                     }
                     if (asgnHalfTimeMinutes >= info.getCreditMinutes().intValue())
                     {
                       halfTimeCapacity = halfTimeCapacity + info.getMaxHeadcount().intValue();
                     }
                   }
                 }
               }
             }
             totalTimeMap.put(ct.TOTAL_CAPACITY, new Integer(totalCapacity));
             totalTimeMap.put(ct.TOTAL_FULLTIME_CAPACITY, new Integer(fullTimeCapacity));
             totalTimeMap.put(ct.TOTAL_HALFTIME_CAPACITY, new Integer(halfTimeCapacity));

             //calculate and store total assigned in the total map
             int fullTimeAssigned = 0, halfTimeAssigned = 0, totalAssigned = 0;
             // Each assignment in the pair is counted in the total, and in full-time or half-time
             // only when its role has credit minutes, like the capacity split above.
             Iterator it1 = getActiveAssignmentList(false).iterator();
             while (it1.hasNext())
             {
               EventAssignment info = (EventAssignment)it1.next();
               
               if (info.getEventSchedRole().getCategoryDesc().equals(role.getCategoryDesc()) &&
                 info.getEventSchedRole().getSubCategoryDesc().equals(role.getSubCategoryDesc()))
               {
                 totalAssigned++;
                 if (info.getEventSchedRole().getCreditMinutes() != null)
                 {
                   if (asgnHalfTimeMinutes < info.getEventSchedRole().getCreditMinutes().intValue())
                   {
                     fullTimeAssigned++;
                   }
                   if (asgnHalfTimeMinutes >= info.getEventSchedRole().getCreditMinutes().intValue())
                   {
                     halfTimeAssigned++;
                   }
                 }
               }
             }
             totalTimeMap.put(ct.TOTAL_ASSIGNED, new Integer(totalAssigned));
             totalTimeMap.put(ct.TOTAL_FULLTIME_ASSIGNED, new Integer(fullTimeAssigned));
             totalTimeMap.put(ct.TOTAL_HALFTIME_ASSIGNED, new Integer(halfTimeAssigned));

             // Stored on a 0 to 100 scale, unlike the fraction-returning methods. For example, 18
             // assigned of 24 capacity gives 0.75 and is stored as 75.0, passed through its string
             // form to a Float.
             double pctCapacityAssigned = 0;
             if (totalCapacity > 0)
             {
               BigDecimal val = BigDecimal.valueOf(totalAssigned).divide(BigDecimal.valueOf(totalCapacity), 4, BigDecimal.ROUND_UP);
               pctCapacityAssigned = val.doubleValue() * 100;
             }
             totalTimeMap.put(ct.TOTAL_CAPACITY_ASSIGNED_PCT, Float.valueOf((Double.toString(pctCapacityAssigned))));

             //calculate and store total completions
             int completeAssignments = 0;
             // Completions are matched by both category and subcategory description of the
             // assignment's role.
             Iterator it2 = getCompleteAssignmentList(false).iterator();
             while (it2.hasNext())
             {
               EventAssignment info = (EventAssignment)it2.next();
               if (info.getEventSchedRole().getCategoryDesc().equals(role.getCategoryDesc()) &&
                   info.getEventSchedRole().getSubCategoryDesc().equals(role.getSubCategoryDesc()))
               {
                 completeAssignments++;
               }
             }
             totalTimeMap.put(ct.TOTAL_ASSIGNMENT_COMPLETIONS, new Integer(completeAssignments));

             //calculate and store total waitlist
             int totalWaiting = 0;
             Iterator it3 = getWaitList(false).iterator();
             while (it3.hasNext())
             {
               EventRegistration info = (EventRegistration)it3.next();
               // A registration counts when it has the same category and no subcategory, or when
               // its subcategory equals this role's subcategory, whatever its category.
               if ((role.getCategoryDesc().equals(info.getRoleCategoryDesc()) && (info.getRoleSubCategoryDesc() == null)) ||
                   role.getSubCategoryDesc().equals(info.getRoleSubCategoryDesc()))
               {
                 totalWaiting++;
               }
             }
             totalTimeMap.put(ct.TOTAL_WAITING, new Integer(totalWaiting));

             catsubMap.put(catsubKey, totalTimeMap);
          }
          //set the event for the attend object to work correctly
          attend.setEvent(event);
          //calculate the time for the EventAttendInmate
          Map timeMap = ct.calculateTime(attend);
          // The event is attached only while calculateTime runs and is detached afterwards.
          attend.setEvent(null);
          //rollup the second Map into the first map by adding their time together
          ct.rollupTime(totalTimeMap, timeMap);
        }
        // Clearing the list means the next call to this method, which finds it null, loads
        // attendance again.
        event.setAttendInmateList(null);
      }       

      //return the maps back to the presentation
      List returnList = new ArrayList();
      // The maps come from a HashMap, so the returned order is not defined.
      returnList.addAll(catsubMap.values());
      return returnList;
    }
    catch (Exception e)
    {
      throw new ApplicationException(e);
    }

  }

  /**
   * Builds time cards for the facility and period from the cached assignment list, loading it
   * without inmates if nothing is cached.
   */
  public EventAssignTimeCardList getTimeCardList() throws ApplicationException
  {
    TimeManager timeManager = new TimeManager(this.user);
    return timeManager.getTimeCardList(this.facilityId, this.getStartDate(), this.getEndDate(), this.getAssignmentList(false));
  }


  /**
   * Replaces the milestone cache directly. A non-null list stops getCompleteMilestoneList from
   * searching unless inmates are requested and the first entry lacks one.
   */
  public void setCompleteMilestoneList(InteractionList completeMilestoneList)
  {
    this.completeMilestoneList = completeMilestoneList;
  }



  /**
   * Sets only the half-time default; init must still be called before any metric is read.
   */
  public MetricsSVC()
  {
    initDefaults();
  }

}
