/*
 * A Commons BeanUtils Converter that builds the requested type reflectively through one of its
 * constructors. The constructor is chosen by the shape of the input value.
 */
package com.norvivo.core.common.util;

import org.apache.commons.beanutils.Converter;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class StandardCalendarConverter implements Converter{

    private static Log m_logger = LogFactory.getLog(StandardCalendarConverter.class);

    @Override
    public Object convert(Class type, Object value) {
        // Strings are trimmed, and a blank string becomes null, so empty form input converts to
        // null.
        if (value instanceof String) value = StringUtils.trimToNull((String)value);

        if (type == null) return null;
        if (value == null || value.toString().equals("")) return null; //empty values are treated as nulls
        Class[] params; Object[] args;
        // A digits-only string goes to a (String) constructor. Any other string goes to (String,
        // String[]) with StandardCalendar's date parsers.
        if (value instanceof String) {
            if (StringUtil.isDigitsOnly(value.toString())) {
                params = new Class[]{String.class};
                args = new Object[]{value.toString()};
            } else {
                params = new Class[]{String.class, String[].class};
                args = new Object[]{value.toString(), StandardCalendar.getDateParsers()};
            }
        } else {
            // The constructor must take the value's exact runtime class; a supertype parameter is
            // not found.
            params = new Class[]{value.getClass()};
            args = new Object[]{value};
        }
        try {
            // Any failure, including a missing constructor, is logged and converted to null
            // instead of being thrown.
            return type.getConstructor(params).newInstance(args);
        } catch (Exception e) {
            m_logger.error("Failed to create a new " + type + " instance", e);
            return null;
        }
    }
}
