package com.norvivo.core.common.util;

import java.util.Calendar;
import java.util.Date;

import org.apache.commons.beanutils.Converter;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * BeanUtils converter for java.util.Date: a string is read with the date parsers of
 * StandardCalendar (e.g. "MM/dd/yyyy", "MM/dd/yyyy h:mm a", "yyyyMMdd"), a Calendar gives
 * its time, a Date is kept. Text that is no date converts to null, as in
 * StandardCalendarConverter.
 */
public class DateConverter implements Converter {

    private static Log m_logger = LogFactory.getLog(DateConverter.class);

    @Override
    public Object convert(Class type, Object value) {
        // A blank string counts as no value.
        if (value instanceof String) value = StringUtils.trimToNull((String) value);
        // empty values are treated as nulls
        if (value == null) return null;
        if (value instanceof Date) return value;
        if (value instanceof Calendar) return ((Calendar) value).getTime();
        StandardCalendar cal = new StandardCalendar(value.toString(), StandardCalendar.getDateParsers());
        // The type argument is ignored. Text that does not parse is logged and gives null instead
        // of throwing, so a bad field clears the property rather than stopping the copy.
        if (!cal.isValid()) {
            m_logger.error("Not a date: " + value);
            return null;
        }
        return cal.getTime();
    }
}
