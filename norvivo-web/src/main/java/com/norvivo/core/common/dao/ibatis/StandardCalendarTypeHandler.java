package com.norvivo.core.common.dao.ibatis;

import com.norvivo.core.common.util.StandardCalendar;
import com.ibatis.sqlmap.client.extensions.ParameterSetter;
import com.ibatis.sqlmap.client.extensions.ResultGetter;
import com.ibatis.sqlmap.client.extensions.TypeHandlerCallback;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;

/**
 * Handles conversion of StandardCalendar data.
 */

public class StandardCalendarTypeHandler implements TypeHandlerCallback {

    /**
     * Gets a Timestamp from SQL and converts it StandardCalendar.
     * @param getter an input map object that presents access to a SQL text object.
     * @return StandardCalendar or null
     * @see com.ibatis.sqlmap.client.extensions.TypeHandlerCallback#getResult(ResultGetter)
     */
    public Object getResult(ResultGetter getter) throws SQLException {
    	// wasNull() is only meaningful after the read, so the value is fetched first.
    	Timestamp val = getter.getTimestamp();
    	if (getter.wasNull()) {
    		return null;
    	}
		return StandardCalendar.getInstance(val); 
    }

	/**
	 * Binds a StandardCalendar in the statement.
	 * 
	 * <br><br>For StandardCalendars with the time set, the date is bound as a timestamp; the calendar itself is passed
	 * along when its time zone differs from the default one.
	 * <br><br>For StandardCalendars without the time set, the date is bound as a SQL date.
	 * 
	 * @param setter an input map object that presents access to a SQL text object.
	 * @param parameter
	 * @see com.ibatis.sqlmap.client.extensions.TypeHandlerCallback#setParameter(ParameterSetter, Object)
	 */
	public void setParameter(ParameterSetter setter, Object parameter) throws SQLException {
		if (parameter == null) {
			setter.setNull(Types.DATE);
		} else {
			StandardCalendar calendar = (StandardCalendar) parameter;
			if (calendar.isValid()) {
				if (calendar.isTimeSet()) {
					// A new StandardCalendar carries the default zone; only when the parameter's
					// zone differs is the calendar passed, so the driver applies that zone.
					if (new StandardCalendar().getTimeZone().getID().equals(calendar.getTimeZone().getID())) {
						setter.setTimestamp(new Timestamp(calendar.getTimeInMillis()));
					} else {
						setter.setTimestamp(new Timestamp(calendar.getTimeInMillis()), calendar);
					}
				} else {
					// Without a time part only the date is bound, so no time of day is stored.
					setter.setDate(calendar.getSQLDate());
				}
			} else {
				// Invalid calendars are stored as NULL, the same as a null parameter.
				setter.setNull(Types.DATE);
			}
		}
	}

    /**
     * Creates a new instance of StandardCalendar from a String
     * 
     * @param s
     * @return StandardCalendar
     * @see com.ibatis.sqlmap.client.extensions.TypeHandlerCallback#valueOf(java.lang.String)
     */
    public Object valueOf(String s) {
        return StandardCalendar.getInstance(s);
    }
}
