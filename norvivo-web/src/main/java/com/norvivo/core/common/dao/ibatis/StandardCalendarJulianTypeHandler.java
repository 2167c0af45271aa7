package com.norvivo.core.common.dao.ibatis;

import com.norvivo.core.common.util.StandardCalendar;
import com.ibatis.sqlmap.client.extensions.ParameterSetter;
import com.ibatis.sqlmap.client.extensions.ResultGetter;
import com.ibatis.sqlmap.client.extensions.TypeHandlerCallback;

import java.sql.SQLException;
import java.util.Calendar;

/**
 * Converts oracle JULIAN to java StandardCalendar
 */

public class StandardCalendarJulianTypeHandler implements TypeHandlerCallback {

    /**
     * Converts a julian date int into a StandardCalendar.
     * Retrieves an int value from the ResultGetter and adds 1900000 before converting to a 
     * String. It then parses out the date parts from the julian date (YYYYDDD).
     *  
     * @param getter  
     * @see com.ibatis.sqlmap.client.extensions.TypeHandlerCallback#getResult(ResultGetter)
     */
    public Object getResult(ResultGetter getter) throws SQLException {
        // A SQL NULL reads as 0 here, so wasNull() must be checked after getInt() and a stored 0
        // is also treated as no date.
        int val = getter.getInt();
        if (!getter.wasNull() && val != 0) {
	        // Stored values are offset by 1900000, so 124032 becomes "2024032": year 2024, day of
	        // year 32, which is February 1.
	        String strDate = String.valueOf(val+1900000);
	        String year = strDate.substring(0,4);
	        String day = strDate.substring(4); 
	        // Starts from a zeroed calendar so only year and day of year are set; DAY_OF_YEAR must
	        // be applied after YEAR for leap years to count.
	        StandardCalendar returnDate = new StandardCalendar(0,0,0);
	        returnDate.set(Calendar.YEAR,Integer.parseInt(year));
	        returnDate.set(Calendar.DAY_OF_YEAR,Integer.parseInt(day));
	        return returnDate;
        } else {
        	return null;
        }
    }

    /**
     * Converts a StandardCalendar into a julian date int. 
     * 
     * Converts parameter to a julian date string using the format yyyyDDD. The result is 
     * parsed to an int and subtracted by 1900000;
     * 
     * @param setter
     * @param parameter
     * @see com.ibatis.sqlmap.client.extensions.TypeHandlerCallback#setParameter(ParameterSetter, Object)
     */
    public void setParameter(ParameterSetter setter, Object parameter) throws SQLException {
        if (parameter == null) {
            // Null and invalid calendars are both written as 0, which getResult reads back as
            // null.
            setter.setInt(0);
        } else {
            StandardCalendar calendar = (StandardCalendar) parameter;
            if (calendar.isValid()) {
            	 String YYYYDDD = calendar.getDateTimeAsString("yyyyDDD");
            	 // For example, "2024032" minus 1900000 gives 124032, the inverse of the offset in
            	 // getResult.
            	 int julianDate = Integer.parseInt(YYYYDDD)-1900000;
            	 setter.setInt(julianDate);
            } else {
            	setter.setInt(0);
            }
        }
    }

    /**
     * Creates a new instance of StandardCalendar from a String
     * 
     * @see com.ibatis.sqlmap.client.extensions.TypeHandlerCallback#valueOf(java.lang.String)
     * @param s
     * @return
     */
    public Object valueOf(String s) {
        return StandardCalendar.getInstance(s);
    }
}
