package com.norvivo.core.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Hashtable;

import org.junit.Test;

public class StringUtilTest {

    /** The login URL check of CoreDefaultRequestProcessor reads reqCode this way. */
    @Test
    public void parseQueryStringDecodesValues() {
        // A repeated key keeps its first value, a key without '=' maps to the empty string, and
        // values are URL-decoded (%2F becomes '/').
        Hashtable parms = StringUtil.parseQueryString("reqCode=login&page=%2FautoLogin.do&flag&reqCode=other");
        assertEquals("login", parms.get("reqCode"));
        assertEquals("/autoLogin.do", parms.get("page"));
        assertEquals("", parms.get("flag"));
        // A null query gives an empty table.
        assertTrue(StringUtil.parseQueryString(null).isEmpty());
    }

    /** The badge rule of the access control import: "3232" followed by zeros. */
    @Test
    public void removesTrailingAndLeadingCharacters() {
        assertEquals("3232", StringUtil.removeTrailing("323200", '0'));
        assertEquals("4501", StringUtil.removeLeading("0004501", '0'));
        // Removing every character leaves the empty string.
        assertEquals("", StringUtil.removeLeading("000", '0'));
    }
}
