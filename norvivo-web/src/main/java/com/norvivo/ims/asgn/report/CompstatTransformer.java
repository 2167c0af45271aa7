package com.norvivo.ims.asgn.report;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.ims.event.bh.EventService;
import com.norvivo.ims.event.info.EventAttendInmate;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * This class is used to transform attend records into numeric buckets for Compstat reporting.
 */
public class CompstatTransformer 
{
	/** constants for the map values to be returned for each attend **/
	public String CATEGORY;
	public String SUBCATEGORY;
	public String TIME_X;
	public String TIME_RX;
	public String TIME_HX;
	public String TIME_A;
	public String TIME_E;
	public String TIME_H;
	public String TIME_SF;
	public String TIME_SS;
	public String TIME_ALL_X;
	public String TIME_ALL_S;
	/** constants for the map keys for other worker lineup stuff **/
	public String TOTAL_FULLTIME_CAPACITY;
	public String TOTAL_FULLTIME_ASSIGNED;
	public String TOTAL_HALFTIME_CAPACITY;
	public String TOTAL_HALFTIME_ASSIGNED;
	public String TOTAL_CAPACITY;
	public String TOTAL_ASSIGNED;
	public String TOTAL_WAITING;
	public String TOTAL_CAPACITY_ASSIGNED_PCT;
	public String TOTAL_ASSIGNMENT_COMPLETIONS;
	
	/** members **/
	private EventService eventSVC;
	
	/**
	 * Private method used to initialize constants
	 */
	private void initConstants()
	{
		// base map constants
		CATEGORY = "Category";
		SUBCATEGORY = "SubCategory";
		TIME_X = "X - Pay Inmate";
		TIME_RX = "RX - RDO Worked";
		TIME_HX = "HX - Holiday Worked";
		TIME_A = "A - Absent";
		TIME_E = "E - Excused Time Off ";
		TIME_H = "H - Holiday";
		TIME_SF = "SF - Security Time Facility";
		TIME_SS = "SS - Security Time Staff";
		TIME_ALL_X = "ALL_X - All Inmate Time";
		TIME_ALL_S = "ALL_S - All Security Time";
		// lineup constants
		TOTAL_FULLTIME_CAPACITY = "Total Full-Time Capacity";
		TOTAL_FULLTIME_ASSIGNED = "Total Full-Time Assigned";
		TOTAL_HALFTIME_CAPACITY = "Total Half-Time Capacity";
		TOTAL_HALFTIME_ASSIGNED = "Total Half-Time Assigned";
		TOTAL_CAPACITY = "Total Capacity";
		TOTAL_ASSIGNED = "Total Assigned";
		TOTAL_WAITING = "Total Waiting";
		TOTAL_CAPACITY_ASSIGNED_PCT = "% of Total Capacity Assigned";
		TOTAL_ASSIGNMENT_COMPLETIONS = "Assignment Completions";
	}
	public CompstatTransformer()
	{
		initConstants();
	}

	/**
	 * This method will lazy intialize the Event Service
	 */
	public EventService getEventSVC()
	{
		// Created on the first call and reused for every later call on this instance.
		if (eventSVC == null)
			eventSVC = new EventService(null);

		return eventSVC;
	}

	/**
	 * This method will return a new map with init values
	 */
	public Map getNewCompstatMap()
	{
		// Each time bucket starts at 0 so rollupTime can add to any key without a null check.
		// CATEGORY and SUBCATEGORY are not included.
		Map returnMap = new HashMap();
		returnMap.put(TIME_ALL_S, new Float(0));
		returnMap.put(TIME_ALL_X, new Float(0));
		returnMap.put(TIME_X, new Float(0));
		returnMap.put(TIME_RX, new Float(0));
		returnMap.put(TIME_HX, new Float(0));
		returnMap.put(TIME_A, new Float(0));
		returnMap.put(TIME_E, new Float(0));
		returnMap.put(TIME_H, new Float(0));
		returnMap.put(TIME_SF, new Float(0));
		returnMap.put(TIME_SS, new Float(0));
		return returnMap;
	}
	
	/**
	 * This method will roll up the time for the attend to the main map for
	 * each role
	 * @param timeMap - the time map to add the attend time
	 * @param allTimeMap - the rollup including ALL_S and ALL_X buckets
	 */
	public void rollupTime(Map allTimeMap, Map timeMap)
	{
		// iterate the time map for the attend
		Iterator timeIt = timeMap.keySet().iterator();
    	while (timeIt.hasNext())
    	{
    		String timeType = (String) timeIt.next();
    		// These two keys hold description values rather than Float hours, so they must be
    		// skipped before the cast below.
    		if (timeType.equals(CATEGORY) || timeType.equals(SUBCATEGORY))
    			continue;
    		// get the current time for the type
    		Float time = (Float) timeMap.get(timeType);
    		// add the time to the role rollup map
    		Float newTime = null;
			// allTimeMap must already hold a Float under every time key found in timeMap, or the
			// unboxing here throws a NullPointerException; a map from getNewCompstatMap has all of
			// them.
			newTime = new Float(((Float)allTimeMap.get(timeType)).floatValue() + time.floatValue());
    		allTimeMap.put(timeType, newTime);
    		// add to the sec rollup if H, SF, or SS
    		if (TIME_H.equals(timeType) || TIME_SF.equals(timeType) || TIME_SS.equals(timeType))
    		{
    			newTime = new Float(((Float)allTimeMap.get(TIME_ALL_S)).floatValue() + time.floatValue());
    			allTimeMap.put(TIME_ALL_S, newTime);
    		}
    		// add to the x rollup if X, RX, or HX
    		if (TIME_X.equals(timeType) || TIME_RX.equals(timeType) || TIME_HX.equals(timeType))
    		{
    			newTime = new Float(((Float)allTimeMap.get(TIME_ALL_X)).floatValue() + time.floatValue());
    			allTimeMap.put(TIME_ALL_X, newTime);
    		}
    	}
	}
	
	/**
	 * This method will calculate the various times and roles for the passed attend and return
	 * a map holding the values.
	 * @param attend - the attend for which to calculate time and role
	 * @return map - the compstat map for the attend with Float values for time and roles set
	 * @throws ApplicationException
	 */
	public Map calculateTime(EventAttendInmate attend) throws ApplicationException
	{
		// Missing minutes count as zero, so an attend with no credit still yields 0.0 hours
		// instead of failing.
		Integer actualCreditMinutes = attend.getCreditMinutes();
		if (actualCreditMinutes == null)
			actualCreditMinutes = new Integer(0);
		Integer roleCreditMinutes = attend.getRoleCreditMinutes();
		if (roleCreditMinutes == null)
			roleCreditMinutes = new Integer(0);
		// calculate the credit hours
		Float actualCreditHours = new Float(BigDecimal.valueOf(actualCreditMinutes.intValue())
				.divide(BigDecimal.valueOf(60), 2, BigDecimal.ROUND_UP).floatValue());
		Float roleCreditHours = new Float(BigDecimal.valueOf(roleCreditMinutes.intValue())
				.divide(BigDecimal.valueOf(60), 2, BigDecimal.ROUND_UP).floatValue());
		// map to hold returned values
		Map returnMap = new HashMap();
		//and specify the category and subcategory to add on
		returnMap.put(CATEGORY, attend.getRoleCatDispDesc());
		returnMap.put(SUBCATEGORY, attend.getRoleSubCatDispDesc());
		// capture the time and set in the map
		if (getEventSVC().isEventCancelled(attend.getEvent())
				&& !getEventSVC().isEventCancelledHoliday(attend.getEvent())
				&& getEventSVC().isInmateAssigned(attend) 
				&& getEventSVC().isAttendFull(attend))
		{
			// The checks below are independent ifs, not else-ifs; when more than one matches, a
			// later put replaces an earlier value for the same key.
			returnMap.put(TIME_RX, actualCreditHours);
		}
		if (getEventSVC().isEventCancelled(attend.getEvent())
				&& getEventSVC().isEventCancelledHoliday(attend.getEvent())
				&& getEventSVC().isInmateAssigned(attend) 
				&& getEventSVC().isAttendFull(attend))
		{
			returnMap.put(TIME_HX, actualCreditHours);
		}
		if (getEventSVC().isEventCancelled(attend.getEvent())
				&& getEventSVC().isEventCancelledHoliday(attend.getEvent())
				&& getEventSVC().isInmateAssigned(attend) 
				&& getEventSVC().isAttendNone(attend)
				&& getEventSVC().isAbsenceEventCancel(attend))
		{
			returnMap.put(TIME_H, roleCreditHours);
		}
		if (getEventSVC().isEventCancelled(attend.getEvent())
				&& getEventSVC().isEventCancelledHoliday(attend.getEvent())
				&& getEventSVC().isInmateAssigned(attend) 
				&& getEventSVC().isAttendPart(attend) 
				&& !getEventSVC().isAbsenceUnexcused(attend))
		{
			// On a partial attend the role time is split: worked hours go to the worked bucket and
			// the rest to the cancel or absence bucket, e.g. role 480 minutes (8.00) and actual
			// 300 minutes (5.00) give 5.00 and 3.00. The remainder is negative if actual exceeds
			// role credit.
			returnMap.put(TIME_HX, actualCreditHours);
			returnMap.put(TIME_H, new Float(roleCreditHours.floatValue() - actualCreditHours.floatValue()));
		}
		if (getEventSVC().isEventCancelled(attend.getEvent())
				&& getEventSVC().isEventCancelledFacility(attend.getEvent())
				&& getEventSVC().isInmateAssigned(attend) 
				&& getEventSVC().isAttendNone(attend)
				&& getEventSVC().isAbsenceEventCancel(attend))
		{
			returnMap.put(TIME_SF, roleCreditHours);
		}
		if (getEventSVC().isEventCancelled(attend.getEvent())
				&& getEventSVC().isEventCancelledFacility(attend.getEvent())
				&& getEventSVC().isInmateAssigned(attend) 
				&& getEventSVC().isAttendPart(attend) 
				&& !getEventSVC().isAbsenceUnexcused(attend))
		{
			returnMap.put(TIME_X, actualCreditHours);
			returnMap.put(TIME_SF, new Float(roleCreditHours.floatValue() - actualCreditHours.floatValue()));
		}
		if (getEventSVC().isEventCancelled(attend.getEvent())
				&& getEventSVC().isEventCancelledStaff(attend.getEvent())
				&& getEventSVC().isInmateAssigned(attend) 
				&& getEventSVC().isAttendNone(attend)
				&& getEventSVC().isAbsenceEventCancel(attend))
		{
			returnMap.put(TIME_SS, roleCreditHours);
		}
		if (getEventSVC().isEventCancelled(attend.getEvent())
				&& getEventSVC().isEventCancelledStaff(attend.getEvent())
				&& getEventSVC().isInmateAssigned(attend) 
				&& getEventSVC().isAttendPart(attend) 
				&& !getEventSVC().isAbsenceUnexcused(attend))
		{
			returnMap.put(TIME_X, actualCreditHours);
			returnMap.put(TIME_SS, new Float(roleCreditHours.floatValue() - actualCreditHours.floatValue()));
		}
		if (getEventSVC().isEventComplete(attend.getEvent())
				&& getEventSVC().isInmateAssigned(attend) 
				&& getEventSVC().isAttendFull(attend))
		{
			returnMap.put(TIME_X, actualCreditHours);
		}
		// An attend that was not assigned but was fully attended on a completed event is counted
		// as RX.
		if (getEventSVC().isEventComplete(attend.getEvent())
				&& !getEventSVC().isInmateAssigned(attend) 
				&& getEventSVC().isAttendFull(attend))
		{
			returnMap.put(TIME_RX, actualCreditHours);
		}
		if (getEventSVC().isEventComplete(attend.getEvent())
				&& getEventSVC().isInmateAssigned(attend) 
				&& getEventSVC().isAttendNone(attend)
				&& getEventSVC().isAbsenceUnexcused(attend))
		{
			returnMap.put(TIME_A, roleCreditHours);
		}
		if (getEventSVC().isEventComplete(attend.getEvent())
				&& getEventSVC().isInmateAssigned(attend) 
				&& getEventSVC().isAttendNone(attend)
				&& !getEventSVC().isAbsenceUnexcused(attend))
		{
			returnMap.put(TIME_E, roleCreditHours);
		}
		if (getEventSVC().isEventComplete(attend.getEvent())
				&& getEventSVC().isInmateAssigned(attend) 
				&& getEventSVC().isAttendPart(attend)
				&& getEventSVC().isAbsenceUnexcused(attend))
		{
			returnMap.put(TIME_X, actualCreditHours);
			returnMap.put(TIME_A, new Float(roleCreditHours.floatValue() - actualCreditHours.floatValue()));
		}
		if (getEventSVC().isEventComplete(attend.getEvent())
				&& getEventSVC().isInmateAssigned(attend) 
				&& getEventSVC().isAttendPart(attend) 
				&& !getEventSVC().isAbsenceUnexcused(attend))
		{
			returnMap.put(TIME_X, actualCreditHours);
			returnMap.put(TIME_E, new Float(roleCreditHours.floatValue() - actualCreditHours.floatValue()));
		}
		return returnMap;
	}

}
