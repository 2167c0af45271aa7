/*
 * Holds InmateRelocationInfo records in a CoreList and finds one by move-out year, month or day,
 * each field searched on its own. add admits only InmateRelocationInfo objects. Each finder scans
 * in list order and returns the first match, or null when nothing matches, including on an empty
 * list.
 */
package com.norvivo.ims.kims.inmate.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

public class InmateRelocationList extends CoreList {

    /**
     * constructor
     */
    public InmateRelocationList() {
    }

    /** 
     * add(InmateRelocationInfo relocationInfo) to list.
     */
    public boolean add(Object Object) {
        // A null argument also fails instanceof, so null is rejected with the same exception.
        if (!(Object instanceof InmateRelocationInfo)) {
            throw new IllegalArgumentException("InmateRelocationList only deals with InmateRelocationInfo objects");
        }
        return super.add(Object);
    }

    /** 
     * 
     * @param year
     * @return relocationInfo object  
     * 
     */
    public InmateRelocationInfo findByMoveOutYear(int year) {
        Iterator it = iterator();
        InmateRelocationInfo relocationInfo = null;

        while (it.hasNext()) {
            relocationInfo = (InmateRelocationInfo) it.next();

            // The int argument widens to double and must equal the stored value exactly: 2010
            // matches 2010.0 but not 2010.5.
            if (relocationInfo.getMoveOutYear() == year) {
                return relocationInfo;
            }
        }

        return null;
    }

    /** 
     * 
     * @param month
     * @return relocationInfo object  
     * 
     */
    public InmateRelocationInfo findByMoveOutMonth(int month) {
        Iterator it = iterator();
        InmateRelocationInfo relocationInfo = null;

        while (it.hasNext()) {
            relocationInfo = (InmateRelocationInfo) it.next();

            // Only the month is compared, so when records moved out in month 3 of two different
            // years, month 3 returns whichever comes first.
            if (relocationInfo.getMoveOutMonth() == month) {
                return relocationInfo;
            }
        }

        return null;
    }

    /** 
     * 
     * @param day
     * @return relocationInfo object  
     * 
     */
    public InmateRelocationInfo findByMoveOutDay(int day) {
        Iterator it = iterator();
        InmateRelocationInfo relocationInfo = null;

        while (it.hasNext()) {
            relocationInfo = (InmateRelocationInfo) it.next();

            if (relocationInfo.getMoveOutDay() == day) {
                return relocationInfo;
            }
        }

        return null;
    }
}
