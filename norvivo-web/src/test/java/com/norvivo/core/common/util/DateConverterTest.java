/*
 * Checks how DateConverter reads text into a Date. It handles a month-first slash date, the same
 * date with a 12-hour time, and a compact eight-digit form with surrounding spaces. Blank text or
 * text that is not a date gives null.
 */
package com.norvivo.core.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

/** The jobs read their from/to dates from the job data with DateConverter. */
public class DateConverterTest {

    @Test
    public void readsTheStandardDateForms() throws Exception {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        DateConverter dc = new DateConverter();
        // A date written without a time is expected at midnight, so the expected value is parsed
        // with 00:00.
        assertEquals(f.parse("2024-03-14 00:00"), dc.convert(Date.class, "03/14/2024"));
        assertEquals(f.parse("2024-03-14 14:30"), dc.convert(Date.class, "03/14/2024 2:30 PM"));
        assertEquals(f.parse("2024-03-14 00:00"), dc.convert(Date.class, " 20240314 "));
        assertNull(dc.convert(Date.class, "  "));
    }

    @Test
    public void textThatIsNoDateGivesNull() {
        assertNull(new DateConverter().convert(Date.class, "next monday"));
    }
}
