/*
 * Keeps a list of BookingInfo records and adds lookups over it: by booking id, by facility value,
 * and as suggestion strings. Each lookup walks the list in iteration order and casts every element
 * to BookingInfo. The add override rejects other types so that these casts hold.
 */
package com.norvivo.ims.ims2.inmate.info.booking;

import com.norvivo.core.common.info.CoreList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class BookingList extends CoreList {

    /**
     * Throws IllegalArgumentException for anything that is not a BookingInfo, including null,
     * because null is not an instance of any type.
     */
    public boolean add(Object object) {
        if (!(object instanceof BookingInfo)) {
            throw new IllegalArgumentException("BookingList only deals with BookingInfo objects");
        }
        else {
            return super.add(object);
        }
    }

    /**
     * Linear scan that returns the first booking whose id has the same int value as the argument,
     * or null if none matches.
     */
    public BookingInfo findById(Long bookingId) {
        Iterator it = iterator();
        BookingInfo info;
        while (it.hasNext()) {
            info = (BookingInfo)it.next();
            if (info.getBookingId().intValue() == bookingId.intValue()) {
                return info;
            }
        }
        return null;
    }

    /**
     * Returns a new BookingList of the matching bookings. The match trims both sides and ignores
     * case, so " north" matches "NORTH".
     */
    public BookingList findByFacility(String facility) {
        BookingList bl = new BookingList();
        Iterator it = iterator();
        BookingInfo info;
        while(it.hasNext()) {
            info = (BookingInfo)it.next();
            // bookings without a facility are skipped
            if (info.getJLocat() != null && info.getJLocat().trim().equalsIgnoreCase(facility.trim())) {
                bl.add(info);
            }
        }
        return bl;
    }

    /**
     * Returns one getSuggestString label per booking, in list order.
     */
    public Collection getSuggestionList() {
        Collection suggestList = new ArrayList();
        Iterator it = iterator();
        BookingInfo booking;
        while (it.hasNext()) {
            booking = (BookingInfo) it.next();
            suggestList.add(booking.getSuggestString());
        }
        return suggestList;
    }

    public static void main(String[] args) {
        BookingList bl = new BookingList();

    }
}
