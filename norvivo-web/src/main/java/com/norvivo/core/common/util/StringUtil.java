package com.norvivo.core.common.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Hashtable;
import java.util.StringTokenizer;

import org.apache.commons.lang.StringUtils;

/**
 * Static string helpers of the web tier.
 */
public class StringUtil {

    /**
     * Parses a query string such as "reqCode=login&prefix=/core" into a table of
     * parameter name to (decoded) value. A name without "=" gets the empty value; when a
     * name occurs more than once the first value is kept. A null string gives an empty
     * table.
     */
    public static Hashtable parseQueryString(String queryString) {
        Hashtable parms = new Hashtable();
        if (queryString == null) {
            return parms;
        }
        StringTokenizer tokens = new StringTokenizer(queryString, "&");
        while (tokens.hasMoreTokens()) {
            String pair = tokens.nextToken();
            int eq = pair.indexOf('=');
            String name = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            // StringTokenizer never returns empty tokens, so "a=1&&b=2" gives just a and b. A pair
            // such as "=x" has an empty name and is dropped.
            if (name.length() > 0 && !parms.containsKey(name)) {
                parms.put(name, value);
            }
        }
        return parms;
    }

    /**
     * Decodes as UTF-8, turning "+" into a space and %XX into characters. On malformed input, such
     * as "100%", the text is returned undecoded.
     */
    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        } catch (IllegalArgumentException e) {
            // not URL encoded ("%" used as a plain character)
            return s;
        }
    }

    /**
     * Replaces every occurrence of search in text with replacement.
     */
    public static String replace(String text, String search, String replacement) {
        return StringUtils.replace(text, search, replacement);
    }

    /**
     * Removes the given character from the end of the text, e.g. ("323200", '0') gives
     * "3232".
     */
    public static String removeTrailing(String text, char c) {
        if (text == null) {
            return null;
        }
        int end = text.length();
        // A text made only of c gives the empty string, not null.
        while (end > 0 && text.charAt(end - 1) == c) {
            end--;
        }
        return text.substring(0, end);
    }

    /**
     * Removes the given character from the start of the text, e.g. ("000123", '0') gives
     * "123".
     */
    public static String removeLeading(String text, char c) {
        if (text == null) {
            return null;
        }
        int start = 0;
        // A text made only of c gives the empty string, not null.
        while (start < text.length() && text.charAt(start) == c) {
            start++;
        }
        return text.substring(start);
    }

    /**
     * True when the text is not empty and holds only the digits 0-9.
     */
    public static boolean isDigitsOnly(String text) {
        if (text == null || text.length() == 0) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            // Only ASCII digits pass. Other Unicode digits, which Character.isDigit would accept,
            // are rejected.
            if (text.charAt(i) < '0' || text.charAt(i) > '9') {
                return false;
            }
        }
        return true;
    }
}
