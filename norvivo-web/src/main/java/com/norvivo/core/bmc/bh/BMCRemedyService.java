package com.norvivo.core.bmc.bh;

import com.norvivo.core.bmc.dao.BMCRemedyDAO;
import com.norvivo.core.bmc.info.Client;
import com.norvivo.core.bmc.info.ClientList;
import com.norvivo.core.bmc.info.ClientSearch;
import com.norvivo.core.bmc.info.HolidaySet;
import com.norvivo.core.bmc.info.Severity;
import com.norvivo.core.bmc.info.Subject;
import com.norvivo.core.bmc.info.SubjectList;
import com.norvivo.core.bmc.info.SubjectSearch;
import com.norvivo.core.bmc.info.WorkOrder;
import com.norvivo.core.common.dao.CoreDaoConfig;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.security.info.UserProfileInfo;
import com.ibatis.dao.client.DaoManager;

import java.util.Calendar;

import org.apache.commons.lang.StringUtils;

/**
 * Facade over BMCRemedyDAO that wraps every checked or runtime failure in ApplicationException.
 */
public class BMCRemedyService 
{
	private DaoManager daoManager = null;
	private BMCRemedyDAO bmcDao = null;
	
	private void init()
	{
		this.daoManager = CoreDaoConfig.getDaomanager();
	}
	
	/**
	 * Looks the DAO up once under the "bmc" key and caches it; not synchronized.
	 */
	private BMCRemedyDAO getBmcDao() throws ApplicationException
	{
		try {
		if (bmcDao == null) {
			bmcDao = (BMCRemedyDAO) daoManager.getDao(BMCRemedyDAO.class,
					"bmc");
		}
		} catch (Exception source) {
			throw new ApplicationException(source);
		}
		return bmcDao;		
	}
	
	public Client getClient(Integer clientSeq ) throws ApplicationException
	{
		try {
			return getBmcDao().getClient(clientSeq);
		} catch (Exception source) {
			throw new ApplicationException(source);
		}		
	}
	
	public ClientList searchClient(ClientSearch search) throws ApplicationException
	{
		try {
			return getBmcDao().searchClient(search);
		} catch (Exception source) {
			throw new ApplicationException(source);
		}		
	}

	public Subject getSubject(Integer subjectSeq ) throws ApplicationException
	{
		try {
			return getBmcDao().getSubject(subjectSeq);
		} catch (Exception source) {
			throw new ApplicationException(source);
		}		
	}
	
	public SubjectList searchSubject(SubjectSearch search) throws ApplicationException
	{
		try {
			return getBmcDao().searchSubject(search);
		} catch (Exception source) {
			throw new ApplicationException(source);
		}		
	}
	public Severity getSeverity(Integer severitySeq ) throws ApplicationException
	{
		try {
			return getBmcDao().getSeverity(severitySeq);
		} catch (Exception source) {
			throw new ApplicationException(source);
		}		
	}
	
	public boolean isHoliday(StandardCalendar date) throws ApplicationException {
		try {
			return getBmcDao().isHoliday(date);
		} catch (Exception source) {
			throw new ApplicationException(source);
		}
	}
	
	public HolidaySet  getHolidaySet(String name) throws ApplicationException {
		try {
			return getBmcDao().getHolidaySet(name);
		} catch (Exception source) {
			throw new ApplicationException(source);
		}
	}
	
	public HolidaySet  getHolidaySet(Integer holidaySetSeq) throws ApplicationException {
		try {
			return getBmcDao().getHolidaySet(holidaySetSeq);
		} catch (Exception source) {
			throw new ApplicationException(source);
		}
	}
	
	public WorkOrder getWorkOrder(Integer workOrderSeq) throws ApplicationException {
		try {
			return getBmcDao().getWorkOrder(workOrderSeq);
		} catch (Exception source) {
			throw new ApplicationException(source);
		}
	}
	
	public WorkOrder saveWorkOrder(WorkOrder record) throws ApplicationException {
		try {
			return getBmcDao().saveWorkOrder(record);
		} catch (Exception source) {
			throw new ApplicationException(source);
		}
	}
	
	public StandardCalendar calculateDuration(StandardCalendar beginDatetime, Integer durationInSeconds, String holidaySetName) throws ApplicationException {
		return calculateDuration(beginDatetime, durationInSeconds, getHolidaySet(holidaySetName));
	}
	
	/**
	 * Walks the weekly holiday set from beginDatetime, consuming duration only in slots marked
	 * "X", and returns the end time. Null or non-positive duration returns a copy of the start
	 * unchanged.
	 */
	public StandardCalendar calculateDuration(
			StandardCalendar beginDatetime, 
			Integer durationInSeconds, 
			HolidaySet holidaySet) throws ApplicationException
	{
		StandardCalendar newDate = StandardCalendar.getInstance(beginDatetime);

		if (durationInSeconds == null || durationInSeconds.intValue() <= 0) return newDate;

		// START TO ADD TIME TO FIND newDate
		long newDateMillis = newDate.getTimeInMillis();
		
		// Keep adding until we've equaled the durationInSeconds
		int remainingSeconds = durationInSeconds.intValue();
		// Stays false until the slot holding the start time is found, so earlier slots in the
		// first week add nothing.
		boolean startingPeriodReached = false;
		// If no slot of the set is "X", remainingSeconds never drops and this loop does not end.
		while (remainingSeconds > 0)
		{
			// Loop Through Each Day of the Week (Sun - Sat)
			for (int dayOfWeek = Calendar.SUNDAY; dayOfWeek < Calendar.SATURDAY + 1 && remainingSeconds > 0; ++dayOfWeek)
			{
				// Get the string of time period marks for this day
				String theDay = holidaySet.getForDay(dayOfWeek);
				// The string length sets slot size: 24 characters gives 3600-second slots, 96
				// gives 900-second slots.
				int timePeriodsInDay = theDay.length();
				int secondsPerDay = 60 * 60 * 24; //86400.  
				// Integer division; a length that does not divide 86400 leaves the day's slots
				// short of 24 hours.
				int secondsPerTimePeriod = secondsPerDay / timePeriodsInDay;

				// Loop through the string of marks to count seconds
				for (int i = 0; i < timePeriodsInDay; ++i)
				{
					//
					// Check for Staring date
					//
					if (!startingPeriodReached && beginDatetime.get(Calendar.DAY_OF_WEEK) == dayOfWeek)
					{
						// Start time in seconds of day, seconds ignored; 09:30 gives 34200.
						int beginDateTimeFrame = (beginDatetime.get(Calendar.HOUR_OF_DAY) * 60 * 60) + //hours
							(beginDatetime.get(Calendar.MINUTE) * 60); // mins
						//is the beginDatetime in Frame
						if (beginDateTimeFrame < (i+1)* secondsPerTimePeriod &&
								beginDateTimeFrame >= (i)* secondsPerTimePeriod)
						{
							// The upper bound is exclusive, so a start exactly on a slot boundary
							// matches the later slot.
							startingPeriodReached = true;
						}
					}
					
					if (startingPeriodReached)
					{
						String theTimePeriod = theDay.substring(i, i+1);
						// Should we add the time, or is it a holiday
						if ("X".equals(theTimePeriod))
						{
							// A whole slot is consumed at a time, so remainingSeconds can go
							// negative and the loop then ends after that slot.
							remainingSeconds -= secondsPerTimePeriod;
							// Exact exhaustion breaks before adding this slot's time, while a
							// negative remainder still adds it.
							if (remainingSeconds == 0)
								break;
						}
						
						// Add the time period to the date
						newDateMillis += secondsPerTimePeriod*1000;
						if (remainingSeconds < 0)
							break;
					}
						
				}
			}
		}

		// Now save the modified date to the newDate object.
		newDate.setTimeInMillis(newDateMillis);
		
		return newDate;
	}

	/**
	 * Returns a client only when the email search yields exactly one match; otherwise
	 * null.
	 */
	public Client findClient(UserProfileInfo user) throws ApplicationException
	{
		Client returnClient = null;
		
		ClientSearch search = new ClientSearch();
		ClientList theList = null;
		
		// Check the email id
		if (StringUtils.trimToNull(user.getEmail()) != null)
		{
			// Not wrapped in wildcards, so only a client email equal to this text matches.
			search.setEmailId(user.getEmail());
			theList = searchClient(search);
			if (theList != null && theList.size() == 1)
			{
				returnClient = (Client)theList.get(0);
				return returnClient;
			}
		}
		
		
		return returnClient;
	}
	
	public BMCRemedyService()
	{
		this.init();
	}
}
