package com.norvivo.core.mapper.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Resolves the placeholders in file names, mail subjects and texts:
 * <ul>
 * <li>${date:pattern} becomes the current time in the SimpleDateFormat pattern, for example
 * "a.txt.${date:yyyyMMddHHmmss}" gives "a.txt.20080131235959";</li>
 * <li>${name} becomes the value of the system property name, for example "${java.io.tmpdir}/out".</li>
 * </ul>
 */
public class MapHelper {
    public static final String DATE_PREFIX = "date:";

    /**
     * @throws Exception when a placeholder is not closed, names an unknown property or has an
     *         invalid date pattern
     */
    public static String replaceProperties(String value) throws Exception {
        // null gives null. Text with no "${" is returned unchanged.
        if (value == null) {
            return null;
        }
        StringBuffer result = new StringBuffer();
        int pos = 0;
        int start;
        // Placeholders are resolved left to right. Replacement text is appended and never scanned
        // again, so a value containing "${" stays as it is.
        while ((start = value.indexOf("${", pos)) >= 0) {
            // The first "}" after "${" closes the placeholder, so a name cannot contain "}".
            int end = value.indexOf('}', start + 2);
            if (end < 0) {
                throw new Exception("Unclosed property in: " + value);
            }
            result.append(value.substring(pos, start));
            String name = value.substring(start + 2, end);
            String replacement;
            if (name.startsWith(DATE_PREFIX)) {
                // An invalid pattern makes SimpleDateFormat throw IllegalArgumentException. The
                // current time is formatted in the default time zone.
                replacement = new SimpleDateFormat(name.substring(DATE_PREFIX.length())).format(new Date());
            } else {
                replacement = System.getProperty(name);
                if (replacement == null) {
                    throw new Exception("Property " + name + " is not set, in: " + value);
                }
            }
            result.append(replacement);
            pos = end + 1;
        }
        result.append(value.substring(pos));
        return result.toString();
    }
}
