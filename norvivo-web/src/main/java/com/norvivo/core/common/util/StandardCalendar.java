package com.norvivo.core.common.util;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.TimeZone;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.typemapping.SimpleTypeMapper;
import org.apache.axis2.databinding.utils.ConverterUtil;
import org.apache.axis2.databinding.utils.reader.ADBXMLStreamReaderImpl;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Gregorian calendar with date parsing, formatting and comparison helpers.
 */
public class StandardCalendar extends java.util.GregorianCalendar implements ADBBean {
    private static Log m_logger = LogFactory.getLog(StandardCalendar.class);

    /**
     * GregorianCalendar handles fields leniently, so day 0 of month 0 rolls back to the last day
     * of the month before. The result is a fixed sentinel instant, not the epoch.
     */
    public static final Date NULLDATE = new GregorianCalendar(0, 0, 0, 0, 0, 0).getTime();

    /**
     * The FORMAT_ constants are keys that getDateAsString matches with equals. They are not
     * SimpleDateFormat patterns, where "mm" means minutes.
     */
    public static final String FORMAT_MM_DD_YY_DASH_DELIMITED = "mm-dd-yy";

    public static final String FORMAT_MM_DD_YY_SLASH_DELIMITED = "mm/dd/yy";

    public static final String FORMAT_MM_DD_YYYY_DASH_DELIMITED = "mm-dd-yyyy";

    public static final String FORMAT_MM_DD_YYYY_SLASH_DELIMITED = "mm/dd/yyyy";

    public static final String FORMAT_YYYYMMDD_NO_DELIMITER = "yyyymmdd";

    public static final String FORMAT_YYMMDD_NO_DELIMITER = "yymmdd";

    public static final String FORMAT_MMDDYYYY_NO_DELIMITER = "mmddyyyy";

    public static final String FORMAT_YYYYDDD_NO_DELIMITER = "yyyyddd";

    /** Holds the original input when it could not be parsed as a date */
    private String m_BadDate;
    
    private String toStringFormat;

    /**
     * Creates a new StandardCalendar object.
     */
    public StandardCalendar() {
        super();
    }

    /**
     * Creates a new StandardCalendar object.
     */
    public StandardCalendar(int year, int month, int date) {
        super(year, month, date);
    }

    /**
     * Creates a new StandardCalendar object; the month is 1-based.
     */
    public StandardCalendar(String year, String month, String date) {
        // Converts the 1-based month text to Calendar's 0-based MONTH, so "03" becomes MONTH 2.
        // Non-numeric text throws NumberFormatException out of this constructor instead of marking
        // the date invalid.
        this(Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(date));
    }

    public StandardCalendar(StandardCalendar aDate) {
    	super();
    	
    	// A null source leaves this instance at the current time with no bad-date marker.
    	if (aDate == null)
    		return;
    	
    	this.setTimeZone(aDate.getTimeZone());
    	this.setTimeInMillis(aDate.getTimeInMillis());

    	// The invalid marker is carried over, so a copy of an unparseable date stays invalid and
    	// still prints the original input.
    	this.m_BadDate = aDate.m_BadDate;
    }
    
    public static StandardCalendar getInstance(StandardCalendar aDate) {
    	if (aDate == null)
    		return null;
    	
    	return new StandardCalendar(aDate);    		
    }
    
    public StandardCalendar(Calendar cal) {
    	// The zone is set before the fields so that the fields are read as wall-clock values in
    	// the source's zone.
    	setTimeZone(cal.getTimeZone());

    	int year = cal.get(Calendar.YEAR);
    	int month = cal.get(Calendar.MONTH);
    	int day = cal.get(Calendar.DAY_OF_MONTH);
    	int hour = cal.get(Calendar.HOUR_OF_DAY);
    	int minute = cal.get(Calendar.MINUTE);
    	int second = cal.get(Calendar.SECOND); 
    	
    	// Only year through second are copied. MILLISECOND keeps whatever value the implicit
    	// super() gave it.
    	this.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), 
    			cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), cal.get(Calendar.SECOND));
    	
    }

    public static StandardCalendar getInstance(Calendar aDate) {
    	if (aDate == null)
    		return null;
    	
    	return new StandardCalendar(aDate);    		
    }

    /**
     * Creates a new StandardCalendar object from a mmddyyyy string.
     */
    public static StandardCalendar getInstance(String mmddyyyy) {
    	if (mmddyyyy == null)
    		return null;
    	
    	return new StandardCalendar(mmddyyyy);
    }

    public static StandardCalendar getInstance(String aDateAsString, String aDelimiter) {
    	if (aDateAsString == null)
    		return null;
    	
    	return new StandardCalendar(aDateAsString, aDelimiter);
    }

    public static StandardCalendar getInstance(java.sql.Date date) {
    	if (date == null)
    		return null;
    	
    	return new StandardCalendar(date);
    }
    
    public static StandardCalendar getInstance(Date date) {
    	if (date == null)
    		return null;
    	
    	return new StandardCalendar(date);    	
    }

    public static StandardCalendar getInstance(Timestamp aTimestamp) {
        if (aTimestamp == null)
            return null;
            
        return new StandardCalendar(aTimestamp);       
    }
    /**
     * Creates a new StandardCalendar object from a mmddyyyy string.
     */
    public StandardCalendar(String mmddyyyy) {
        super();
     
        try {
        	// Expects two month digits, two day digits, then the year. Everything after position 4
        	// is the year, so "0105" followed by "99" gives year 99, not 1999.
        	String mm = mmddyyyy.substring(0, 2);
            String dd = mmddyyyy.substring(2, 4);
            String yyyy = mmddyyyy.substring(4);

            set(Integer.parseInt(yyyy), Integer.parseInt(mm) - 1, Integer.parseInt(dd), 0, 0, 0);
            this.set(GregorianCalendar.MILLISECOND, 0);
        } catch (Exception e) {
        	// Any failure, including null or short input, is kept rather than thrown. isValid()
        	// then returns false and the string methods echo this input.
        	this.m_BadDate = mmddyyyy;
        }
    }

    /**
     * Creates a new StandardCalendar object from a month, day and year separated by the given delimiter.
     * Two-digit years are taken as 20yy.
     */
    public StandardCalendar(String aDateAsString, String aDelimiter) {
        super();

        try {
            String month = "";
            String day = "";
            String year = "";

            // If the delimiter is missing, indexOf returns -1 and substring throws, so the input
            // is stored as a bad date.
            int index = aDateAsString.indexOf(aDelimiter);
            month = aDateAsString.substring(0, index);

            String temp = aDateAsString.substring(index + 1, aDateAsString.length());
            int index2 = temp.indexOf(aDelimiter);
            day = temp.substring(0, index2);

            year = temp.substring(index2 + 1, temp.length());

            // Only exactly two-digit years are widened, so "98" becomes 2098. Three-digit years
            // are used as they stand.
            if (year.length() == 2) {
                year = "20" + year;
            }

            set(Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(day), 0, 0, 0);
            this.set(GregorianCalendar.MILLISECOND, 0);
        } catch (Exception e) {
        	this.m_BadDate = aDateAsString;
        }
    }

    /**
     * Parses a String representing a date by trying a variety of different parsers, using the default
     * date format symbols for the current locale.
     */
    public StandardCalendar(String dateString, String[] parsePatterns) {
        this(dateString, parsePatterns, null);
    }

    /**
     * Parses a String representing a date by trying a variety of different parsers, using the default
     * date format symbols for the current locale.
     */
    public StandardCalendar(String dateString, String[] parsePatterns, TimeZone aTimeZone) {
        super();

        try {
            if ((dateString == null) || (parsePatterns == null)) {
                throw new IllegalArgumentException("Date and Patterns must not be null");
            }

            // One parser is created for the first pattern and re-patterned for the rest, so an
            // empty pattern array skips the loop and ends in the ParseException below.
            SimpleDateFormat parser = null;
            ParsePosition pos = new ParsePosition(0);

            for (int i = 0; i < parsePatterns.length; i++) {
                if (i == 0) {
                    parser = new SimpleDateFormat(parsePatterns[0]);
                } else {
                    parser.applyPattern(parsePatterns[i]);
                }

                if (aTimeZone != null) {
                    parser.setTimeZone(aTimeZone);
                    // The zone is applied to this calendar too, so later field reads and
                    // formatting match the zone the text was parsed in.
                    this.setTimeZone(aTimeZone);
                }

                // The position must be reset for each attempt, because a failed or partial parse
                // leaves it advanced.
                pos.setIndex(0);

                Date date = parser.parse(dateString, pos);

                // A pattern is accepted only if it consumed the whole string, so a prefix match
                // such as "MM/dd/yyyy" against text that carries a time is rejected. The first
                // full match wins, so pattern order matters.
                if ((date != null) && (pos.getIndex() == dateString.length())) {
                	// The matching pattern is remembered so that toString renders the value the
                	// way it was read.
                	this.setToStringFormat(parsePatterns[i]);
                	super.setTimeInMillis(date.getTime());
                    return;
                }
            }

            // Thrown only to reach the catch below. Callers never see it; they see isValid() ==
            // false.
            throw new ParseException("Unable to parse the date: " + dateString, -1);
        } catch (Exception e) {
        	this.m_BadDate = dateString;
        }
    }

    /**
     * Creates a new StandardCalendar object.
     */
    public StandardCalendar(java.sql.Date date) {
        super();
        
        if (date == null)
        	return;
        
        super.setTimeInMillis(date.getTime());
    }

    /**
     * Creates a new StandardCalendar object; a null timestamp yields NULLDATE.
     */
    public StandardCalendar(Timestamp aTimestamp) {
        super();
        
        if (aTimestamp == null) {
            // A null timestamp gives the NULLDATE sentinel rather than the current time, unlike
            // the other null-tolerant constructors.
            super.setTime(NULLDATE);
            
            return;
        }

        super.setTimeInMillis(aTimestamp.getTime());
    }

    /**
     * Creates a new StandardCalendar object.
     */
    public StandardCalendar(Date aDate) {
        super();
        
        if (aDate == null) 
        	return;
        
        super.setTimeInMillis(aDate.getTime());
    }

    public long getTimeInMillis() {
    	return super.getTimeInMillis();
    }
    
    /**
     * Creates a new StandardCalendar object.
     */
    public StandardCalendar(TimeZone timeZone) {
        super();
        
        if (timeZone == null) 
        	return;
        
        setTimeZone(timeZone);
    }

    /**
     * Returns a copy of this date in the given time zone, or null if the conversion fails.
     */
    public StandardCalendar getDateWithTimeZone(String newTimeZone) {
        StandardCalendar newCal = null;

        try {
            // This is a text round trip through the default zone. The time part has seconds but no
            // milliseconds, so milliseconds are dropped from the result.
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.LONG);
            // The cast picks the Calendar constructor, which copies fields rather than the
            // instant.
            newCal = new StandardCalendar((Calendar) this);
            newCal.setTimeZone(TimeZone.getTimeZone(newTimeZone));
            newCal.setTime(df.parse(df.format(this.getTime())));
        } catch (ParseException e) {
            return null;
        }

        return newCal;
    }

    public void addDays(int days) {
        add(DATE, days);
    }

    public void addMonths(int months) {
        add(MONTH, months);
    }

    public void addYears(int years) {
        add(YEAR, years);
    }

    /**
     * Compares year, month and day only.
     */
    public int compareToIgnoreTimeStamp(StandardCalendar mDate) {
        // The result is a field difference, not just -1, 0 or 1; callers should test only the
        // sign. Each date's fields are read in its own zone, and a null argument throws.
        int compareValue = 0;

        if ((compareValue = this.get(YEAR) - mDate.get(YEAR)) != 0) {
            return compareValue;
        }

        if ((compareValue = this.get(MONTH) - mDate.get(MONTH)) != 0) {
            return compareValue;
        }

        return this.get(DATE) - mDate.get(DATE);
    }

    /**
     * Compares including time; a null argument counts as earlier than this date.
     */
    public int compareTo(StandardCalendar other)
    {
        if (other == null)
        {
            return 1;
        }
        return super.compareTo(other);
    }

    /**
     * Returns a java.util.Date object
     */
    public Date convertToDate() {
        return getTime();
    }

    /**
     * Compute the number of days between two dates, ignoring the time of day.
     */
    public static int daysDiff(StandardCalendar earlier, StandardCalendar later) {
        // Both dates are rebuilt at midnight in the default zone, and the millisecond difference
        // is rounded. A span that crosses a daylight-saving change therefore counts a 23-hour or
        // 25-hour day as 1.
        double MS_PER_DAY = (3600. * 24. * 1000.);
        StandardCalendar d1 = new StandardCalendar(earlier.getYears(), earlier.getMonths(), earlier.getDays());
        StandardCalendar d2 = new StandardCalendar(later.getYears(), later.getMonths(), later.getDays());

        return (int) Math.round((d2.getTimeInMillis() - d1.getTimeInMillis()) / MS_PER_DAY);
    }

    /**
     * Splits the time elapsed between the two dates into weeks, days, hours, minutes, seconds and milliseconds.
     * If 0.5 days were to elapse between the start date and the end date, then 'HOURS' in the map will be 12
     * and 'MINUTES', 'SECONDS' and 'MILLISECONDS' will all be 0:
     *
     * <p>Days = 0 Hours = 12 Minutes = 0 Seconds = 0 Milliseconds = 0
     * </p>
     *
     * @param earlier the start date
     * @param later the end date
     *
     * @return map keyed by WEEKS, DAYS, HOURS, MINUTES, SECONDS and MILLISECONDS
     */
    public static HashMap elapsedTimeUnits(StandardCalendar earlier, StandardCalendar later) {
        HashMap units = new HashMap();
        double base;
        double timeUnit; /* Length of the current unit in milliseconds */

        int weeks;
        int days;
        int hours;
        int minutes;
        int seconds;
        int milliseconds;

        // If later is before earlier, base is negative. floor then gives negative weeks, and the
        // remaining smaller units come out non-negative.
        base = later.getTimeInMillis() - earlier.getTimeInMillis(); /* This computes the difference between the two
                                                                     * dates */

        /* Calculate and get number of weeks */
        timeUnit = (7 * 24 * 60 * 60 * 1000); /* 1 week units */
        // Units are peeled from largest to smallest. For example, 9 days and 3 hours give WEEKS 1,
        // DAYS 2, HOURS 3, and 0 for the rest.
        weeks = (int) Math.floor(base / timeUnit);
        base -= weeks * timeUnit;

        /* Calculate and get days */
        timeUnit = (24 * 60 * 60 * 1000); /* 1 day units */
        days = (int) Math.floor(base / timeUnit);
        base -= days * timeUnit;

        /* Calculate and get hours */
        timeUnit = (60 * 60 * 1000); /* 1 hour units */
        hours = ((int) Math.floor(base / timeUnit));
        base -= hours * timeUnit;

        /* Calculate and get minutes */
        timeUnit = (60 * 1000); /* 1 minute equivalent */
        minutes = ((int) Math.floor(base / timeUnit));
        base -= minutes * timeUnit;

        /* Calculate and get seconds */
        timeUnit = (1000); /* 1 second equivalent */
        seconds = ((int) Math.floor(base / timeUnit));
        base -= seconds * timeUnit;

        /* Calculate and get milliseconds */
        milliseconds = (int) Math.floor(base);

        units.put("WEEKS", new Integer(weeks));
        units.put("DAYS", new Integer(days));
        units.put("HOURS", new Integer(hours));
        units.put("MINUTES", new Integer(minutes));
        units.put("SECONDS", new Integer(seconds));
        units.put("MILLISECONDS", new Integer(milliseconds));

        return units;
    }

    /**
     * Formats the elapsed time between the two dates, stopping after the given smallest unit.
     */
    public static String elapsedTimeUnitsDisplay(StandardCalendar earlier, StandardCalendar later, String smallestUnit) {
        StringBuffer returnSB = new StringBuffer();
        HashMap units;
        int weeks;
        int days;
        int hours;
        int minutes;
        int seconds;
        int milliseconds;

        units = elapsedTimeUnits(earlier, later);
        weeks = ((Integer) units.get("WEEKS")).intValue();
        days = ((Integer) units.get("DAYS")).intValue();
        hours = ((Integer) units.get("HOURS")).intValue();
        minutes = ((Integer) units.get("MINUTES")).intValue();
        seconds = ((Integer) units.get("SECONDS")).intValue();
        milliseconds = ((Integer) units.get("MILLISECONDS")).intValue();

        // Zero units are left out entirely, so a span of under 1 millisecond, or a negative span,
        // yields an empty string.
        if (weeks > 0) {
            returnSB.append(weeks);

            if (weeks > 1) {
                returnSB.append(" weeks");
            } else {
                returnSB.append(" week");
            }
        }

        // smallestUnit is matched case-sensitively. Null or an unknown value prints every unit
        // down to milliseconds. For example, 9 days 3 hours with "HOURS" gives "1 week, 2 days, 3
        // hrs".
        if ("WEEKS".equals(smallestUnit)) {
            return returnSB.toString();
        }

        if (days > 0) {
            if (returnSB.length() > 0) {
                returnSB.append(", ");
            }

            returnSB.append(days);

            if (days > 1) {
                returnSB.append(" days");
            } else {
                returnSB.append(" day");
            }
        }

        if ("DAYS".equals(smallestUnit)) {
            return returnSB.toString();
        }

        if (hours > 0) {
            if (returnSB.length() > 0) {
                returnSB.append(", ");
            }

            returnSB.append(hours);

            if (hours > 1) {
                returnSB.append(" hrs");
            } else {
                returnSB.append(" hr");
            }
        }

        if ("HOURS".equals(smallestUnit)) {
            return returnSB.toString();
        }

        if (minutes > 0) {
            if (returnSB.length() > 0) {
                returnSB.append(", ");
            }

            returnSB.append(minutes);

            if (minutes > 1) {
                returnSB.append(" mins");
            } else {
                returnSB.append(" min");
            }
        }

        if ("MINUTES".equals(smallestUnit)) {
            return returnSB.toString();
        }

        if (seconds > 0) {
            if (returnSB.length() > 0) {
                returnSB.append(", ");
            }

            returnSB.append(seconds);

            if (seconds > 1) {
                returnSB.append(" secs");
            } else {
                returnSB.append(" sec");
            }
        }

        if ("SECONDS".equals(smallestUnit)) {
            return returnSB.toString();
        }

        if (milliseconds > 0) {
            if (returnSB.length() > 0) {
                returnSB.append(", ");
            }

            returnSB.append(milliseconds);

            if (milliseconds > 1) {
                returnSB.append(" millisecs");
            } else {
                returnSB.append(" millisec");
            }
        }

        return returnSB.toString();
    }

    /**
     * Returns a date as a mm/dd/yyyy string
     */
    public String getDateAsString() {
        return getDateAsString(FORMAT_MM_DD_YYYY_SLASH_DELIMITED);
    }

    /**
     * Returns the date in one of the FORMAT_ constants; unknown formats give mm/dd/yyyy.
     * An invalid date returns the original input.
     */
    public String getDateAsString(String format) {
    	// An unparseable date returns exactly the text it was built from, whatever format is
    	// requested.
    	if (this.isValid() == false)
    		return this.m_BadDate;
    	
    	String sReturn = "";

        int day = this.get(java.util.GregorianCalendar.DATE);
        int month = this.get(java.util.GregorianCalendar.MONTH) + 1;
        int year = this.get(java.util.GregorianCalendar.YEAR);

        String sday = (new Integer(day)).toString();
        String smonth = (new Integer(month)).toString();
        String syear = (new Integer(year)).toString();

        // Day and month are zero-padded to two digits, but the year is not padded.
        if (10 > day) {
            sday = "0" + sday;
        }

        if (10 > month) {
            smonth = "0" + smonth;
        }

        if (FORMAT_MM_DD_YY_DASH_DELIMITED.equals(format)) {
            // The two-digit forms take characters 2–3 of the year, so they need a year of at least
            // four digits; a three-digit year throws StringIndexOutOfBoundsException.
            sReturn = smonth + "-" + sday + "-" + syear.substring(2, 4);
        } else if (FORMAT_MM_DD_YY_SLASH_DELIMITED.equals(format)) {
            sReturn = smonth + "/" + sday + "/" + syear.substring(2, 4);
        } else if (FORMAT_MM_DD_YYYY_DASH_DELIMITED.equals(format)) {
            sReturn = smonth + "-" + sday + "-" + year;
        } else if (FORMAT_MM_DD_YYYY_SLASH_DELIMITED.equals(format)) {
            sReturn = smonth + "/" + sday + "/" + year;
        } else if (FORMAT_YYYYMMDD_NO_DELIMITER.equals(format)) {
            sReturn = year + smonth + sday;
        } else if (FORMAT_YYMMDD_NO_DELIMITER.equals(format)) {
            sReturn = syear.substring(2, 4) + smonth + sday;
        } else if (FORMAT_MMDDYYYY_NO_DELIMITER.equals(format)) {
            sReturn = smonth + sday + syear;
        } else {
            sReturn = smonth + "/" + sday + "/" + year;
        }

        return sReturn;
    }

    /**
     * Formats this date with a SimpleDateFormat pattern in this calendar's time zone.
     */
    public String getDateTimeAsString(String format) {
        String sReturn = null;

        if (this.isValid() == true) {
	        SimpleDateFormat sdt = new SimpleDateFormat(format);
            // Formats in this calendar's own zone, so a date parsed with an explicit zone prints
            // its original wall-clock time.
            sdt.setTimeZone(this.getTimeZone());
	        sReturn = sdt.format(this.getTime());
	    } else {
	        sReturn = this.m_BadDate;
	    }
        
        return sReturn;
    }

    public String getDateTimeAsString() {
        String theFormat = "MM/dd/yyyy HH:mm";

        return getDateTimeAsString(theFormat);
    }
    
    public String getDateTimeAsStringDashFormat() {
        String sReturn = null;

        if (this.isValid() == true) {
            // No zone is set on this formatter, so it prints in the JVM default zone, which can
            // differ from getDateTimeAsString() for the same instant.
            SimpleDateFormat sdt = new SimpleDateFormat("MM-dd-yyyy HH:mm");
            sReturn = sdt.format(this.getTime());
        } else {
            sReturn = this.m_BadDate;
        }
        
        return sReturn;
    }

    public int getDays() {
        return get(java.util.GregorianCalendar.DATE);
    }

    /**
     * Returns the 0-based month.
     */
    public int getMonths() {
        return get(java.util.GregorianCalendar.MONTH);
    }
    
    /**
     * Returns the 1-based month.
     */
    public int getMonthLogical() {
        return get(java.util.GregorianCalendar.MONTH) + 1;
    }

    public java.sql.Date getSQLDate() {
        return new java.sql.Date(getTimeInMillis());
    }

    public Date getUtilDate() {
    	return new Date(getTimeInMillis());
    }    

    public int getYears() {
        return get(java.util.GregorianCalendar.YEAR);
    }
    
    /**
     * The only invalid state is a failed string parse; every other constructor produces a valid
     * date.
     */
    public boolean isValid() {
    	return m_BadDate == null;
    }

    /**
     * Compute the number of whole months between two dates. If the end date is earlier than the start date,
     * indicate by a negative number.
     */
    public static int monthsDiff(StandardCalendar earlier, StandardCalendar later) {
        int result;
        // The dates are put in order first, so the day correction below always compares the start
        // with the end, and the sign is restored at the end.
        boolean datesReversed = later.before(earlier);
        StandardCalendar d1 = (datesReversed) ? later : earlier;
        StandardCalendar d2 = (datesReversed) ? earlier : later;

        result = ((d2.getYears() - d1.getYears()) * 12) + d2.getMonths() - d1.getMonths();

        //// now, compensate for uneven distribution of days in months.
        if (d1.getDays() > d2.getDays()) {
            result--;
        }

        return datesReversed ? -result : result;
    }

    /**
     * Like monthsDiff, but less than 1 month is represented with fractions of a month.
     */
    public static double monthsDiffWithFraction(StandardCalendar earlier, StandardCalendar later) {
        int result = 0;
        double fraction = 0;
        // k is roughly 1/31, so each day counts as 1/31 of a month. For example, the 10th to the
        // 25th of the same month gives 15 * k ≈ 0.484.
        double k = 0.032258; /* A constant for the day to month conversion. Right now, one month is statically
                              * assumed to have 31 days. */

        double total = 0;
        boolean datesReversed = later.before(earlier);
        StandardCalendar d1 = (datesReversed) ? later : earlier;
        StandardCalendar d2 = (datesReversed) ? earlier : later;

        result = ((d2.getYears() - d1.getYears()) * 12) + d2.getMonths() - d1.getMonths();

        //// now, compensate for uneven distribution of days in months.
        if (d1.getDays() != d2.getDays()) {
            if (d1.getDays() > d2.getDays()) {
                result--;
                // When the end day is earlier, one whole month is borrowed back as a fraction. For
                // example, the 20th to the 5th of the next month gives 0 + (1 - 15k) ≈ 0.516.
                fraction = 1 - ((d1.getDays() - d2.getDays()) * k);
            } else {
                fraction = ((d2.getDays() - d1.getDays()) * k);
            }
        }

        total = result + fraction;

        return datesReversed ? -total : total;
    }

    public void setTimeStamp(int hourOfDay, int minutes, int seconds) {
        set(HOUR_OF_DAY, hourOfDay);
        set(MINUTE, minutes);
        set(SECOND, seconds);
    }

    /**
     * Clears the time of day and returns this instance.
     */
    public StandardCalendar removeTimeStamp() {
        set(HOUR_OF_DAY, 0);
        set(HOUR, 0);
        set(MINUTE, 0);
        set(SECOND, 0);
        set(MILLISECOND, 0);
        set(AM_PM, 0);

        return this;
    }

    public String toString() {
    	return getAsString();    	
    }
    
    /**
     * Uses the pattern the date was parsed with if any, otherwise mm/dd/yyyy when no time is set
     * and MM/dd/yyyy HH:mm when it is.
     */
    public String getAsString() {
    	if (this.isValid() == true) {
	        if (getToStringFormat() != null)
	        	return getDateTimeAsString(getToStringFormat());
	        
	        // A date with no time of day prints without a time; a date with any hour, minute or
	        // second prints with one. Milliseconds are ignored here.
	        if (((get(HOUR) <= 0) && (get(HOUR_OF_DAY) <= 0)) && (get(MINUTE) <= 0) && (get(SECOND) <= 0)) {
	            return getDateAsString(FORMAT_MM_DD_YYYY_SLASH_DELIMITED);
	        }
	
	        return getDateTimeAsString();
	    } else {
	        return this.m_BadDate;
	    }
    }

    /**
     * Compute the number of years between two dates. Take leap years into consideration.
     */
    public static int yearsDiff(StandardCalendar earlier, StandardCalendar later) {
        int result;
        result = later.getYears() - earlier.getYears();

        //// now, compensate for uneven distribution of days between years and perhaps a leap year.
        final int LEAP_YEAR = 2000;

        // Both month and day are moved into a leap year so that a 29 February input still builds a
        // valid date. This compares only the positions within the year.
        StandardCalendar d1 = new StandardCalendar(LEAP_YEAR, earlier.getMonths(), earlier.getDays());
        StandardCalendar d2 = new StandardCalendar(LEAP_YEAR, later.getMonths(), later.getDays());

        // A year is taken back if the anniversary has not yet been reached. For example, 29
        // February to 28 February three years later gives 3 - 1 = 2.
        if ((result > 0) && d2.before(d1)) {
            result--;
        } else if ((result < 0) && d1.before(d2)) {
            result++;
        }

        return result;
    }

    /**
     * Checks if is last day of month.
     *
     * @return True if this date is last date of month
     */
    public boolean isLastDayOfMonth() {
        if (this.getDays() == this.getActualMaximum(DATE)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Checks if is first day of month.
     *
     * @return True if this date is first date of month
     */
    public boolean isFirstDayOfMonth() {
        if (this.getDays() == this.getActualMinimum(DATE)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Gets the date as of first day of month.
     *
     * @return StandardCalendar Returns the date as of first day of month
     */
    public StandardCalendar getDateAsOfFirstDayOfMonth() {
        // The result is built at midnight in the default zone, so it drops this instance's time
        // and zone.
        return new StandardCalendar(this.get(YEAR), this.get(MONTH), 1);
    }

    /**
     * Gets the date as of last day of month.
     *
     * @return StandardCalendar Returns the date as of last day of month
     */
    public StandardCalendar getDateAsOfLastDayOfMonth() {
        return new StandardCalendar(this.get(YEAR), this.get(MONTH), this.getActualMaximum(DATE));
    }

    /**
     * Gets the date as first day of week.
     *
     * @return StandardCalendar Returns the date as first day of week
     */
    public StandardCalendar getDateAsFirstDayOfWeek() {
        StandardCalendar newCal = StandardCalendar.getInstance(this);

        // Walks back one day at a time, at most six steps. The time of day is kept.
        while (newCal.get(DAY_OF_WEEK) != this.getFirstDayOfWeek()) {
            newCal.add(DATE, -1);
        }

        return newCal;
    }

    /**
     * Gets the date as last day of week.
     *
     * @return StandardCalendar Returns the date as last day of week
     */
    public StandardCalendar getDateAsLastDayOfWeek() {
        StandardCalendar newCal = StandardCalendar.getInstance(this);
        int lastDayOfWeek = Calendar.SATURDAY;

        // The end of the week is only ever Saturday, or Sunday when weeks start on Monday; other
        // first-day settings still stop on Saturday.
        if (this.getFirstDayOfWeek() == Calendar.MONDAY) {
            lastDayOfWeek = Calendar.SUNDAY;
        }

        while (newCal.get(DAY_OF_WEEK) != lastDayOfWeek) {
            newCal.add(DATE, 1);
        }

        return newCal;
    }

    /**
     * Returns true if this date represents a date prior to the date passed in. NOTE: this function ignores any time -
     * only compares dates
     *
     * @param otherDate - the date to compare this date to
     */
    public boolean isBefore(StandardCalendar otherDate) {
        // Null counts as later than any date here, while isAfter treats null as never passed, so
        // these are not mirror images.
        if (otherDate == null) {
            return true;
        }

        int compareResult = this.compareToIgnoreTimeStamp(otherDate);

        if (compareResult < 0) {
            return true;
        }

        return false;
    }

    /**
     * Returns true if this date represents a date prior to or equal to the date passed in. NOTE: this function ignores
     * any time - only compares dates
     *
     * @param otherDate - the date to compare this date to
     */
    public boolean isBeforeInclusive(StandardCalendar otherDate) {
        return this.isBeforeInclusive(otherDate, false);

    }

    /**
     * includeTime selects compareTo with millisecond precision instead of a date-only comparison.
     */
    boolean isBeforeInclusive(StandardCalendar otherDate, boolean includeTime) {
        if (otherDate == null) {
            return true;
        }

        int compareResult = 0;

        if (includeTime) {
             compareResult = this.compareTo(otherDate);
         }
                    else
                    {
             compareResult = this.compareToIgnoreTimeStamp(otherDate);
         }

        if (compareResult <= 0) {
            return true;
        }

        return false;

    }

    /**
     * Returns true if this date represents a date after the date passed in. NOTE: this function ignores any time - only
     * compares dates
     *
     * @param otherDate - the date to compare this date to
     */
    public boolean isAfter(StandardCalendar otherDate) {
        if (otherDate == null) {
            return false;
        }

        int compareResult = this.compareToIgnoreTimeStamp(otherDate);

        if (compareResult > 0) {
            return true;
        }

        return false;

    }

    /**
     * Makes an inline call to myDate.isAfter(otherDate) so you don't have to worry about nulls
     *
     * @param originalDate - The date which you want to see if after the other date parameter
     * @param comparedDate - The date which you would like to compare the 1st date to
     */
    public static boolean isAfter(StandardCalendar originalDate, StandardCalendar comparedDate) {
        // A null original counts as after any date, and two nulls count as not after each other.
        if ((originalDate == null) && (comparedDate != null)) {
            return true;
        }

        if ((originalDate != null) && (comparedDate == null)) {
            return false;
        }

        if ((originalDate == null) && (comparedDate == null)) {
            return false;
        }

        return originalDate.isAfter(comparedDate);

    }

    public static boolean isAfterInclusive(StandardCalendar originalDate, StandardCalendar comparedDate) {
        return StandardCalendar.isAfterInclusive(originalDate, comparedDate, false);

    }

    public static boolean isAfterInclusive(StandardCalendar originalDate, StandardCalendar comparedDate,
                                           boolean includeTime) {

        if ((originalDate == null) && (comparedDate != null)) {
            return true;
        }

        if ((originalDate != null) && (comparedDate == null)) {
            return false;
        }

        // Unlike isAfter, two nulls count as equal here, so the inclusive test passes.
        if ((originalDate == null) && (comparedDate == null)) {
            return true;
        }

        return originalDate.isAfterInclusive(comparedDate, includeTime);

    }

    public boolean equalsIgnoreTimeStamp(StandardCalendar otherDate) {
        if (otherDate == null) {
            return false;
        }

        return (this.compareToIgnoreTimeStamp(otherDate) == 0);
    }

    public static boolean equalsIgnoreTimeStamp(StandardCalendar originalDate, StandardCalendar comparedDate) {
        if ((originalDate == null) && (comparedDate == null)) {
            return true;
        }

        if (originalDate == null) {
            return false;
        }

        // A null comparedDate falls through to the instance method, which returns false.
        return originalDate.equalsIgnoreTimeStamp(comparedDate);
    }

    /**
     * Returns true if this date represents a date after or equal to the date passed in. NOTE: this function ignores any
     * time - only compares dates
     *
     * @param otherDate - the date to compare this date to
     */
    public boolean isAfterInclusive(StandardCalendar otherDate) {
        return this.isAfterInclusive(otherDate, false);

    }

    public boolean isAfterInclusive(StandardCalendar otherDate, boolean includeTime) {
        if (otherDate == null) {
            return false;
        }

        int compareResult = 0;

        if (includeTime) {
            compareResult = this.compareTo(otherDate);
        } else {
            compareResult = this.compareToIgnoreTimeStamp(otherDate);
        }

        if (compareResult >= 0) {
            return true;
        }

        return false;

    }

    public boolean isAfterInclusiveIncludingTimeStamp(StandardCalendar otherDate) {
        return isAfterInclusive(otherDate, true);
    }

    public static boolean isAfterInclusiveIncludingTimeStamp(StandardCalendar originalDate,
                                                             StandardCalendar comparedDate) {
        return isAfterInclusive(originalDate, comparedDate, true);
    }

    /**
     * Returns true if this date represents a date sometime between the two dates passed in. NOTE: this function ignores
     * any time - only compares dates
     *
     * @param beginDate - the date to compare this date to
     * @param endDate - the date to compare this date to
     */
    public boolean isBetween(StandardCalendar beginDate, StandardCalendar endDate) {
        if (beginDate == null) {
            return false;
        }

        // A null end leaves the range open at the end. The begin bound is still exclusive.
        if (endDate == null) {
            return this.isAfter(beginDate);
        }

        return this.isAfter(beginDate) && this.isBefore(endDate);
    }

    /**
     * Determines if this current time is between the begin and end dates, inclusive of the begin and end.
     *
     * @param beginDate The date the current date is compared to
     * @param endDate The date the current date is compared to
     *
     * @return Returns true if the current date is between the begin and end date (inclusive of the end points). NOTE:
     *         this function ignores any time - only compares dates
     */
    public boolean isBetweenInclusive(StandardCalendar beginDate, StandardCalendar endDate) {
        return this.isBetweenInclusive(beginDate, endDate, false);
    }

    public boolean isBetweenInclusive(StandardCalendar beginDate, StandardCalendar endDate, boolean includeTime) {
        if (beginDate == null) {
            return false;
        }

        // A null end leaves the range open at the end, with an inclusive begin.
        if (endDate == null) {
            return this.isAfterInclusive(beginDate, includeTime);
        }

        return this.isAfterInclusive(beginDate, includeTime) && this.isBeforeInclusive(endDate, includeTime);

    }

    /**
     * Returns instance of yesterday.
     *
     * @return StandardCalendar
     */
    public static StandardCalendar getYesterday() {
        StandardCalendar yesterday = new StandardCalendar();
        yesterday.addDays(-1);

        return yesterday;
    }

    /**
     * Returns instance of tomorrow.
     *
     * @return StandardCalendar
     */
    public static StandardCalendar getTomorrow() {
        StandardCalendar tomorrow = new StandardCalendar();
        tomorrow.addDays(1);

        return tomorrow;
    }

    /**
     * Sets this instance to last day of month.
     */
    public void setToLastDayOfMonth() {
        // The 31-step cap bounds the loop. The & evaluates both sides every time, which is
        // harmless here. The time of day is kept.
        for (int i = 0; (i < 31) & !isLastDayOfMonth(); i++)
        {
            this.addDays(1);
        }
    }

    /**
     * Sets this instance to first day of month.
     */
    public void setToFirstDayOfMonth() {
        // Moving back a month, then to its last day, then forward one day lands on day 1 of the
        // original month. addMonths clamps the day first, so the 31st still works.
        this.addMonths(-1);
        setToLastDayOfMonth();
        this.addDays(1);
    }

    /*
     * Returns the number of occurrences of the given day of week in the current month.
     */
    public int getDayOfWeekOccurencesInMonth(int dayOfWeek) {
        int result = 0; // Counter to store the return value

        // Works on a clone so that this instance is not moved.
        StandardCalendar calendar = (StandardCalendar) this.clone();

        calendar.set(DATE, 1); // Re-set calendar to first day in current
        // month

        int currentMonth = calendar.get(MONTH); // Capturing current month

        /*
         * This for loop iterates through this month and finds the first requested day of the week in this month and
         * counts the number of occurrences of the requested day in rest of the days of the month.
         */
        for (int i = 1; i <= 7; i++) {
            // At most 7 steps find the first matching weekday. Each further week still in the
            // month adds one, so a 31-day month that starts on that weekday gives 5.
            if (calendar.get(DAY_OF_WEEK) == dayOfWeek) {
                result++;
                calendar.addDays(7);

                break;
            }

            calendar.addDays(1);
        }

        // If dayOfWeek is not 1–7, nothing matches and this loop counts from day 8, so the result
        // is not an occurrence count.
        while (calendar.get(MONTH) == currentMonth) {
            result++;
            calendar.addDays(7);
        }

        return result;
    }

    public boolean isTimeSet() {
        boolean timeset = false;

        if ((get(HOUR) > 0) || (get(HOUR_OF_DAY) > 0) || (get(MINUTE) > 0) || (get(SECOND) > 0)) {
            timeset = true;
        }

        return timeset;
    }

    public void printDate(StandardCalendar calendar) {
        m_logger.warn("month" + new Integer(calendar.get(MONTH)));
        m_logger.warn("day" + new Integer(calendar.get(DATE)));
        m_logger.warn("year" + new Integer(calendar.get(YEAR)));
    }

    /**
     * Returns the patterns tried when parsing dates of unknown format.
     */
    public static String[] getDateParsers() {
        // Order matters: the constructor takes the first pattern that consumes the whole string,
        // so the more specific forms come before "MM/dd/yyyy".
        String[] parsers = { "EEE MMM d H:mm:ss z yyyy", 
        					 "MM/dd/yyyy h:mm:ss a",
                             "EEEE, MMM d, yyyy", 
                             "MM/dd/yyyy h:mm a", 
                             "MM/dd/yyyy HH:mm:ss.SSS", 
                             "MM/dd/yyyy H:mm", 
                             "MM/dd/yyyy",
                             "yyyyMMdd" };

        return parsers;
    }

    /**
     * Serializes this date as "date" and "datetime" child elements.
     */
    public XMLStreamReader getPullParser(QName qName) {
        ArrayList elementList = new ArrayList();
        ArrayList attribList = new ArrayList();

        // The list alternates element names and their text values; ADBXMLStreamReaderImpl reads it
        // in pairs.
        elementList.add(new QName(qName.getNamespaceURI(), "date"));

        elementList.add(ConverterUtil.convertToString(convertToDate()));

        elementList.add(new QName(qName.getNamespaceURI(), "datetime"));

        elementList.add(ConverterUtil.convertToString(this));

        return new ADBXMLStreamReaderImpl(qName, elementList.toArray(), attribList.toArray());

    }

    public static class Factory {
        /**
         * Reads the text of the current element and moves the reader to its end element.
         */
        private static String getElementTextProperly(XMLStreamReader reader)
            throws Exception {
            // getElementText leaves the reader on the end element; the loop keeps that guarantee
            // before the caller calls next().
            String value = reader.getElementText();

            while (!reader.isEndElement()) {
                reader.next();
            }

            return value;
        }

        public static StandardCalendar parse(XMLStreamReader reader)
            throws Exception {
            StandardCalendar object = new StandardCalendar();

            try {
                // Skips whitespace and other events to reach the wrapper element, then steps into
                // its first child.
                while (!reader.isStartElement() && !reader.isEndElement()) {
                    reader.next();
                }

                reader.next();

                while (!reader.isStartElement() && !reader.isEndElement()) {
                    reader.next();
                }

                if (reader.isStartElement() && "date".equals(reader.getLocalName())) {
                    //Computing the value

                    String content = getElementTextProperly(reader);

                    Date dateValue = ConverterUtil.convertToDate(content);
                    // This value is provisional; the "datetime" element read below replaces it, so
                    // only the full timestamp survives.
                    object = StandardCalendar.getInstance(dateValue);
                } else {
                    // Both children are required, in this order, matching what getPullParser
                    // writes.
                    throw new RuntimeException("Unexpected subelement " +
                        reader.getLocalName());
                }

                reader.next();

                while (!reader.isStartElement() && !reader.isEndElement()) {
                    reader.next();
                }

                if (reader.isStartElement() && "datetime".equals(reader.getLocalName())) {
                    //Computing the value

                    String content = getElementTextProperly(reader);

                    java.util.Calendar calendarValue = (java.util.Calendar) SimpleTypeMapper.makeCalendar(content, false);
                    object = new StandardCalendar(calendarValue.getTime());
                } else {
                    throw new RuntimeException("Unexpected subelement " +
                        reader.getLocalName());
                }

                reader.next();

                while (!reader.isStartElement() && !reader.isEndElement()) {
                    reader.next();
                }

                return object;
            } catch (XMLStreamException e) {
                // Stream errors are wrapped. The RuntimeExceptions above for unexpected elements
                // pass through unwrapped.
                throw new Exception(e);
            }
        }
    }

	public void setToStringFormat(String toStringFormat) {
		this.toStringFormat = toStringFormat;
	}

	public String getToStringFormat() {
		return toStringFormat;
	}
}
