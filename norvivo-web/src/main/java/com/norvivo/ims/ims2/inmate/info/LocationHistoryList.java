package com.norvivo.ims.ims2.inmate.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Collections;
import java.util.Iterator;

import org.apache.commons.beanutils.BeanComparator;

/**
 * Contains LocationHistoryInfo objects.
 */
public class LocationHistoryList extends CoreList {

    /**
     * @see com.norvivo.core.common.info.CoreList#add(Object)
     */
    @Override
    public boolean add(Object object) {
        //
        // This is the only add method in CoreList that is overriden in subclasses
        // because it's signaure is Object anyway so you can really pass whatever
        // you want.  We need to enforce that it's a LocationHistoryInfo object and
        // not something else that doesn't belong in the list.
        //
        if (!(object instanceof LocationHistoryInfo)) {
            throw new IllegalArgumentException("LocationHistoryList only deals with LocationHistoryInfo objects");
        }
        return super.add(object);
    }

    /**
     * Goes through the list to find a LocationHistoryInfo object that matches the
     * id passed.
     *
     * @param bookingId
     * @return the matching LocationHistoryInfo object, or null
     */
    public LocationHistoryInfo findByBookingId(Integer bookingId) {
        for (Iterator it = iterator(); it.hasNext();) {
            LocationHistoryInfo info = (LocationHistoryInfo) it.next();
            // A null bookingId on an element throws NullPointerException; the first match wins.
            if (info.getBookingId().equals(bookingId)) {
                return info;
            }
        }

        return null;
    }

    /**
     * Returns a list of LocationHistoryInfo objects that are not in transit.
     *
     * @return LocationHistoryList
     */
    public LocationHistoryList getReceived() {
        // The returned list is a new list that holds the same element objects, so edits to an
        // element show up in both lists.
        LocationHistoryList returnList = new LocationHistoryList();
        LocationHistoryInfo info = null;

        for (Iterator it = iterator(); it.hasNext();) {
            info = (LocationHistoryInfo) it.next();
            // isInTransit recomputes the flag from the received date each time, so this split
            // follows that date, not any value set earlier.
            if (!info.isInTransit()) {
                returnList.add(info);
            }
        }
        // Sorting by bookingId through BeanComparator uses the getter; a null bookingId on an
        // element makes the comparison fail.
        Collections.sort(returnList, new BeanComparator("bookingId"));
        return returnList;
    }

    /**
     * Returns a list of LocationHistoryInfo objects that are in transit.
     *
     * @return LocationHistoryList
     */
    public LocationHistoryList getIntransit() {
        LocationHistoryList returnList = new LocationHistoryList();
        LocationHistoryInfo info = null;

        for (Iterator it = iterator(); it.hasNext();) {
            info = (LocationHistoryInfo) it.next();
            if (info.isInTransit()) {
                returnList.add(info);
            }
        }
        // Same bookingId ordering as getReceived, so both lists come back in a matching order.
        Collections.sort(returnList, new BeanComparator("bookingId"));
        return returnList;
    }
}
