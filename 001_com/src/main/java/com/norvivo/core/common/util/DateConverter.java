package com.norvivo.core.common.util;

import java.util.Calendar;
import java.util.Date;

import org.apache.commons.beanutils.ConversionException;
import org.apache.commons.beanutils.Converter;
import org.apache.commons.lang.StringUtils;

/**
 * BeanUtils converter for java.util.Date: a string is read with the date parsers of
 * StandardCalendar (e.g. "MM/dd/yyyy", "MM/dd/yyyy h:mm a", "yyyyMMdd"), a Calendar gives
 * its time, a Date is kept.
 */
public class DateConverter implements Converter {

    @Override
    public Object convert(Class type, Object value) {
        if (value instanceof String) value = StringUtils.trimToNull((String) value);
        // empty values are treated as nulls
        if (value == null) return null;
        if (value instanceof Date) return value;
        if (value instanceof Calendar) return ((Calendar) value).getTime();
        StandardCalendar cal = new StandardCalendar(value.toString(), StandardCalendar.getDateParsers());
        if (!cal.isValid()) {
            throw new ConversionException("Not a date: " + value);
        }
        return cal.getTime();
    }
}
