/*
 * Keeps only IhubRefTypeInfo entries and returns the first whose id or case-insensitive code
 * matches, or null after a full scan.
 */
package com.norvivo.ihub.core.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

public class IhubRefTypeList extends CoreList {
    /**
     * A null or differently typed argument is refused with IllegalArgumentException.
     */
    public boolean add(Object object) {
        if (!(object instanceof IhubRefTypeInfo)) {
            throw new IllegalArgumentException("IhubRefTypeList only deals with IhubRefTypeInfo objects");
        }

        return super.add(object);
    }

    /**
     * Compares refTypeId with each entry's ihubRefId as ints, so 7 returns the first entry holding
     * 7; refTypeId must not be null.
     */
    public IhubRefTypeInfo findByLookupId (Integer refTypeId) {
        Iterator it = iterator();
        IhubRefTypeInfo rti;

        while (it.hasNext()) {
            rti = (IhubRefTypeInfo)it.next();

            if (rti.getIhubRefId().intValue() == refTypeId.intValue()) {
                return rti;
            }
        }

        return null;
    }

    public IhubRefTypeInfo findByRefCode (String refCode) {
        Iterator it = iterator();
        IhubRefTypeInfo rti;

        while (it.hasNext()) {
            rti = (IhubRefTypeInfo)it.next();

            // A null refCode matches nothing, while each entry's code must be non-null because the
            // call is made on it.
            if (rti.getIhubRefCode().equalsIgnoreCase(refCode)) {
                return rti;
            }
        }

        return null;
    }
}
