package com.norvivo.ims.ims2.inmate.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

/**
 * Contains InmateBalanceInfo objects.
 *
 */
public class InmateBalanceList extends CoreList {

    /**
     * @see com.norvivo.core.common.info.CoreList#add(Object)
     */
    @Override
    public boolean add(Object object) {
        //
        // This is the only add method in CoreList that is overriden in subclasses
        // because it's signaure is Object anyway so you can really pass whatever
        // you want.  We need to enforce that it's an InmateBalanceInfo object and
        // not something else that doesn't belong in the list.
        //
        if (!(object instanceof InmateBalanceInfo)) {
            // Rejecting other types here keeps the casts in the find methods below from failing
            // with ClassCastException.
            throw new IllegalArgumentException("InmateBalanceList only deals with InmateBalanceInfo objects");
        }
        return super.add(object);
    }

    /**
     * Goes through the list to find an InmateBalanceInfo object that has the same
     * sysId.
     *
     * @param sysId
     * @return the matching InmateBalanceInfo object, or null
     */
    public InmateBalanceInfo findBySysId(Integer sysId) {
        // Linear scan that returns the first match, so with duplicate sysIds the earlier entry
        // wins.
        for (Iterator it = iterator(); it.hasNext();) {
            InmateBalanceInfo info = (InmateBalanceInfo) it.next();
            // Calling equals on the element's id means an element with a null sysId throws
            // NullPointerException; a null argument simply matches nothing.
            if (info.getSysId().equals(sysId)) {
                return info;
            }
        }
        return null;
    }

    /**
     * Goes through the list to find an InmateBalanceInfo object that has the same
     * customer id.
     *
     * @param customerId
     * @return the matching InmateBalanceInfo object, or null
     */
    public InmateBalanceInfo findByCustomerId(String customerId) {
        for (Iterator it = iterator(); it.hasNext();) {
            InmateBalanceInfo info = (InmateBalanceInfo) it.next();
            // Both ids are trimmed and compared without regard to case, so " abc" matches "ABC". A
            // null customerId on either side throws NullPointerException.
            if (info.getCustomerId().trim().equalsIgnoreCase(customerId.trim())) {
                return info;
            }
        }
        return null;
    }
}
