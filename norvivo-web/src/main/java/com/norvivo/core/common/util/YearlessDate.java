package com.norvivo.core.common.util;

import java.io.Serializable;
import java.util.Hashtable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Handles a YearlessDate object and performs common date operations
 *  necessary to manipulate user date information
 *
 */
public class YearlessDate implements Serializable 
{
	//Logger for the YearlessDate class.
	private static Log m_logger = LogFactory.getLog(YearlessDate.class);
	
	//For the calculation of Julian Days
	private Hashtable m_MonthsToNumDaysEach;   //Will hold Integer(1)=31, Integer(2)=29, etc..
	//The original date String parameter  value
	private String m_OriginalDateString;
	/**
	 * Month and day stay 0 and the day total stays 0 whenever parsing or validation fails;
	 * isValid() is the only signal of failure.
	 */
	private int m_MonthAsInt;
	private int m_DayAsInt; 
	private Integer m_MonthAsInteger;
	private Integer m_DayAsInteger;
	/**
	 * Stays null for a good date; isValid() reads any non-null value as a bad date.
	 */
	private String m_BadDateString;
	//the total number of days to this date
	private int m_MainDateTotalAsInt;
	/*
	 * Creates a YearlessDate object given a "Dateyearlessstring", String  parameter, and
	 * the parameter giving the delimeter used in the string.
	 *	(i.e. if using "1-5" or "6,29" as the String, "-" or "," would be the  delimeter value)	
	 */
	public YearlessDate(String aDateString,
						String aDelimiter) 
	{
		//Instantiate the Yearlessdate
		$init$();
		// $init$() must run first because initialize() fills the table it creates.
		m_logger.debug("YearlessDate::constructor:BEGIN");
		//set up the table of month, # of days to that month
		initialize();
		
		m_OriginalDateString=aDateString;
		m_logger.debug("YearlessDate::constructor: date is "+ aDateString);
		
		try
		{
			String month="";
			String day="";
			
			// With no delimiter, indexOf gives -1 and substring throws, so the catch marks the
			// date bad.
			int index = aDateString.indexOf(aDelimiter);
			month = aDateString.substring(0,index);
			day = aDateString.substring(index+1, aDateString.length());
			
			// A non-numeric or empty part throws NumberFormatException and is caught as a bad
			// date.
			m_MonthAsInteger = new Integer(month);
			m_MonthAsInt = m_MonthAsInteger.intValue();
			
			Integer dayAsInteger = new Integer(day);
			m_DayAsInt = dayAsInteger.intValue();
			//validate
			
			if(m_MonthAsInt<=0 || m_MonthAsInt>12)
			{
				m_BadDateString=aDateString;
				return;
			}
			// February allows 29 here because the table always assumes a leap year.
			if(m_DayAsInt<1 || m_DayAsInt > ((Integer)m_MonthsToNumDaysEach.get(m_MonthAsInteger)).intValue() )
			{
				m_BadDateString=aDateString;
				return;
			}
			//Now figure out the julian day AND set it
			int mainPart=0;
			int finalAdditionPart=0;
			//get to the START OF the month
			for(int i=1;i<m_MonthAsInt;i++)
			{
				Integer getDaysKey = new Integer(i);
				Integer daysFromSpecifiedMonth = (Integer) m_MonthsToNumDaysEach.get(getDaysKey);
				mainPart += daysFromSpecifiedMonth.intValue();
			}
			//Handle the leap year possibility
			if(m_MonthAsInt==2 && m_DayAsInt==28)
			{
				// Feb 28 is moved to Feb 29, so "2-28" and "2-29" both total 60 days.
				m_DayAsInt=29;
				m_DayAsInteger = new Integer(29);
			}
			
			// Worked example: "3-1" gives 31 + 29 + 1 = 61.
			mainPart+=m_DayAsInt;
			//Assign the variable value
			m_MainDateTotalAsInt = mainPart; 
			m_logger.debug("YearlessDate::constructor:m_MainDateTotalAsInt,complete = "+ m_MainDateTotalAsInt);
			
		}
		catch(Exception e)
		{
			// Any failure, including a null date string or delimiter, only marks the date bad and
			// never throws.
			m_BadDateString=aDateString;
		}
		
		m_logger.debug("YearlessDate::constructor:END");
	}
	
	/*
	 * Creates the numDaysEach hashtable and sets the field defaults.
	 * Since a human does not know which year to enter this date for,
	 * it is assumed to be a Leap Year always, so February has 29 days.
	 */
	private void $init$()
	{
		m_MonthsToNumDaysEach= new Hashtable();
		m_OriginalDateString="";
		m_MainDateTotalAsInt=0;
		m_MonthAsInt=0;
		m_MonthAsInteger= new Integer(0);
		m_DayAsInt=0;
		m_DayAsInteger= new Integer(0);
	}
	private void initialize()
	{
		m_MonthsToNumDaysEach.put(new Integer(1),new Integer(31));
		m_MonthsToNumDaysEach.put(new Integer(2),new Integer(29));
		m_MonthsToNumDaysEach.put(new Integer(3),new Integer(31));
		m_MonthsToNumDaysEach.put(new Integer(4),new Integer(30));
		m_MonthsToNumDaysEach.put(new Integer(5),new Integer(31));
		m_MonthsToNumDaysEach.put(new Integer(6),new Integer(30));
		m_MonthsToNumDaysEach.put(new Integer(7),new Integer(31));
		m_MonthsToNumDaysEach.put(new Integer(8),new Integer(31));
		m_MonthsToNumDaysEach.put(new Integer(9),new Integer(30));
		m_MonthsToNumDaysEach.put(new Integer(10),new Integer(31));
		m_MonthsToNumDaysEach.put(new Integer(11),new Integer(30));
		m_MonthsToNumDaysEach.put(new Integer(12),new Integer(31));
	}
	
	/*
	 * Gets the number of days from an argument YearlessDate object TO this YearlessDate object
	 */
	public int daysBetweenPriorDate(YearlessDate aDateBeforeThisOne)
	{
		// A date that comes later in the year than this one is treated as falling in the previous
		// year.
		int daysBetween=-1;
		int dateBeforeAsInt = aDateBeforeThisOne.getDateAsJulianNumber();
		
		if(dateBeforeAsInt > m_MainDateTotalAsInt)
		{
			// Counts across the year end on a 366-day year, e.g. prior 360 (12-25) and this 5
			// (1-5) give 6 + 5 = 11.
			int countFromPriorDateToEndOfYr=366-dateBeforeAsInt;
			daysBetween=countFromPriorDateToEndOfYr+m_MainDateTotalAsInt;	
		}
		else
		{
			// Same date gives 0, never 366.
			daysBetween=m_MainDateTotalAsInt-dateBeforeAsInt;
		}
		return daysBetween;
	}
	
	/*
	 * Gets an integer representation of the date.  Merely the total number of days to this date,
	 * since the start of the year.
	 * (eg.  1-5 returns 5, 2-1 returns 32)
	 */
	public int getDateAsJulianNumber()
	{
		return m_MainDateTotalAsInt;
	}
	
	/*
	 * Get the original date String passed in
	 */
	public String getDateAsString()
	{
		return m_OriginalDateString;
	}
	/*
	 * Indicates whether valid
	 */
	public boolean isValid()
	{
		return (m_BadDateString==null);
	}
	
}
