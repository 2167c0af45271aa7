package com.norvivo.core.common.dao.ibatis;

import com.norvivo.core.common.util.StandardCalendar;
import com.ibatis.sqlmap.client.extensions.ParameterSetter;
import com.ibatis.sqlmap.client.extensions.ResultGetter;

import java.sql.SQLException;
import java.sql.Types;
import java.util.TimeZone;

import org.apache.commons.lang.StringUtils;

/**
 * @see com.ibatis.sqlmap.client.extensions.TypeHandlerCallback
 */
public class StandardCalendarTimestampTZTypeHandler extends StandardCalendarTypeHandler {

	/**
	 * If the returned value is a String, that String is parsed and a StandardCalendar is constructed otherwise the value
	 * is processed by StandardCalendarTypeHandler. The String is split on spaces into date, time and an optional time
	 * zone; the last three characters of the time part are dropped.
	 * 
	 */
	public Object getResult(ResultGetter getter) throws java.sql.SQLException {

		// Some drivers hand back timestamp-with-zone columns as text, so the raw object is fetched
		// to tell a String from a Timestamp.
		Object timeStampObject = getter.getObject();

		if (timeStampObject instanceof java.lang.String) {
			String timeStampString = (String) timeStampObject;
			// wasNull() is only valid after a get call, so it is checked after getObject().
			if (getter.wasNull()) {
				return null;
			}
			String[] timeStampElements = StringUtils.split(timeStampString, " ");
			TimeZone calTimeZone = null;
			// With no third element the zone stays null and is passed that way to the constructor.
			if (timeStampElements.length == 3) {
				// A bare offset such as "-05:00" or "+05:30" is prefixed with "GMT" so TimeZone can
				// resolve it; other zone names are used as given.
				if (timeStampElements[2].startsWith("-") || timeStampElements[2].startsWith("+")) {
					calTimeZone = TimeZone.getTimeZone("GMT" + timeStampElements[2]);
				} else {
					calTimeZone = TimeZone.getTimeZone(timeStampElements[2]);
				}
			}
			// Drops the last three characters of the time, e.g. "10:15:30.123456" becomes
			// "10:15:30.123", leaving milliseconds for the parsers.
			String calendarTimeStamp = timeStampElements[0] + " "
					+ StringUtils.left(timeStampElements[1], timeStampElements[1].length() - 3);
			StandardCalendar returnCal = new StandardCalendar(calendarTimeStamp, StandardCalendar.getDateParsers(),
					calTimeZone);
			// Values read as text print only to the minute.
			returnCal.setToStringFormat("MM/dd/yyyy HH:mm");
			return returnCal;
		} else {
			return super.getResult(getter);
		}
	}

	/**
	 * StandardCalendar with a time zone is set as a string as in 'MM/dd/yyyy HH:mm:ss.SSS000 z'. The milliseconds of the
	 * calendar are formatted to three decimal places and 000 are appended to the string.
	 * 
	 * @param setter
	 * @param parameter
	 * @see com.ibatis.sqlmap.client.extensions.TypeHandlerCallback#setParameter(ParameterSetter, Object)
	 */
	public void setParameter(ParameterSetter setter, Object parameter) throws SQLException {
		if (parameter == null) {
			setter.setNull(Types.DATE);
		} else {
			StandardCalendar calendar = (StandardCalendar) parameter;
			if (calendar.isValid()) {
				// Appending "000" pads milliseconds to six fractional digits, mirroring the three
				// digits dropped in getResult.
				String theTimeStamp = calendar.getDateTimeAsString("MM/dd/yyyy HH:mm:ss.SSS") + "000";
				// The zone ID goes at the end so the database can restore the zone.
				String theTimeStampTZ = theTimeStamp + " " + calendar.getTimeZone().getID();
				setter.setString(theTimeStampTZ);
			} else {
				setter.setNull(Types.DATE);
			}
		}
	}

	/**
	 * {@inheritDoc}
	 * @see com.ibatis.sqlmap.client.extensions.TypeHandlerCallback#valueOf(java.lang.String)
	 */
	public Object valueOf(String s) {
		return StandardCalendar.getInstance(s);
	}
}
