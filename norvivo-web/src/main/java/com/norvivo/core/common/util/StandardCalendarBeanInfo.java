package com.norvivo.core.common.util;

import com.norvivo.core.common.services.CoreWebServiceBeanInfo;

import java.beans.PropertyDescriptor;
import java.util.Calendar;
import java.util.Date;

/**
 * Lets Axis2 read a StandardCalendar of a web-service request: its datetime element, as
 * getPullParser writes it, is the calendar's time.
 */
public class StandardCalendarBeanInfo extends CoreWebServiceBeanInfo {

	/**
	 * Returns the inherited descriptors plus one extra property, datetime, added last.
	 */
	public PropertyDescriptor[] getPropertyDescriptors() {
		PropertyDescriptor[] properties = super.getPropertyDescriptors();
		PropertyDescriptor[] withDatetime = new PropertyDescriptor[properties.length + 1];
		System.arraycopy(properties, 0, withDatetime, 0, properties.length);
		try {
			// datetime reads and writes through Calendar.getTime and setTime, so its value is a
			// Date. The calendar's other fields are not exposed through this property.
			withDatetime[properties.length] = new PropertyDescriptor("datetime", Calendar.class.getMethod("getTime"), Calendar.class.getMethod("setTime", Date.class));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		return withDatetime;
	}
}
