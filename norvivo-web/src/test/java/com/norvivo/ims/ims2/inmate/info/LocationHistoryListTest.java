/*
 * Adds one transfer with a received date and one without to a LocationHistoryList. It checks that
 * the received and in-transit views split them by that date and return the very objects added.
 */
package com.norvivo.ims.ims2.inmate.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.norvivo.core.common.util.StandardCalendar;

import org.junit.Test;

/** The received and in-transit parts of an inmate's transfers. */
public class LocationHistoryListTest {

    @Test
    public void receivedTransferIsReceivedAndTheOtherInTransit() {
        LocationHistoryList list = new LocationHistoryList();
        LocationHistoryInfo received = transfer(1, new StandardCalendar());
        // With no received date, this transfer must appear only among those in transit.
        LocationHistoryInfo sent = transfer(2, null);
        list.add(received);
        list.add(sent);
        assertEquals(1, list.getReceived().size());
        // assertSame checks that the list hands back the added object itself.
        assertSame(received, list.getReceived().get(0));
        assertSame(sent, list.getIntransit().get(0));
    }

    private static LocationHistoryInfo transfer(int bookingId, StandardCalendar received) {
        LocationHistoryInfo info = new LocationHistoryInfo();
        info.setBookingId(bookingId);
        info.setReceived(received);
        return info;
    }
}
