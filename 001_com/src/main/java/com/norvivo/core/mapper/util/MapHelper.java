package com.norvivo.core.mapper.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Resolves the ${...} placeholders of file names, mail texts and patterns.
 */
public class MapHelper {

    /**
     * Replaces each ${name} with the system property of that name; when there is no such
     * property the name is a date pattern and is replaced by the current time in it, e.g.
     * "a.txt.${yyyyMMddHHmmss}" gives "a.txt.20240314153045".
     *
     * @throws Exception when a placeholder is neither a system property nor a date pattern,
     * or is not closed.
     */
    public static String replaceProperties(String value) throws Exception {
        if (value == null) {
            return null;
        }
        Date now = new Date();
        StringBuffer result = new StringBuffer();
        int from = 0;
        int start;
        while ((start = value.indexOf("${", from)) >= 0) {
            int end = value.indexOf('}', start + 2);
            if (end < 0) {
                throw new Exception("Unclosed ${ in: " + value);
            }
            String name = value.substring(start + 2, end);
            String replacement = System.getProperty(name);
            if (replacement == null) {
                try {
                    replacement = new SimpleDateFormat(name).format(now);
                } catch (IllegalArgumentException e) {
                    throw new Exception("Unknown property ${" + name + "} in: " + value);
                }
            }
            result.append(value.substring(from, start)).append(replacement);
            from = end + 1;
        }
        result.append(value.substring(from));
        return result.toString();
    }
}
