/*
 * Builds a pay rate list that holds one undated rate between two dated ones, lets
 * setExpirationDates chain them, and looks up the rate for a day. The helper days are counted from
 * today's midnight.
 */
package com.norvivo.ims.event.info;

import static org.junit.Assert.assertEquals;

import com.norvivo.core.common.util.StandardCalendar;

import java.util.Calendar;

import org.junit.Test;

/** The expiration dates chained over an assignment's pay rates. */
public class EventAssignPayRateListTest {

    @Test
    public void undatedRateRunsFromTodayUntilALaterDatedRate() throws Exception {
        EventAssignPayRateList list = new EventAssignPayRateList();
        // The rates are dated a year back, undated, and a year ahead, in that list order.
        list.add(rate(1.0, -1));
        list.add(rate(2.0, null));
        list.add(rate(3.0, 1));
        list.setExpirationDates(null);
        // Thirty days ahead falls after today and before the rate dated a year ahead, so the
        // undated rate of 2.0 is expected.
        assertEquals(Double.valueOf(2.0), list.findPayRate(day(30, Calendar.DATE)));
    }

    private static EventAssignPayRate rate(double payRate, Integer years) {
        EventAssignPayRate info = new EventAssignPayRate();
        info.setPayRate(payRate);
        info.setEffectiveDate(years == null ? null : day(years, Calendar.YEAR));
        return info;
    }

    /**
     * Returns today with the time removed, moved by amount in the Calendar field; day(-1,
     * Calendar.YEAR) is midnight a year ago.
     */
    private static StandardCalendar day(int amount, int field) {
        StandardCalendar day = new StandardCalendar().removeTimeStamp();
        day.add(field, amount);
        return day;
    }
}
