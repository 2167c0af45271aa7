/*
 * Keeps only IhubLookupInfo entries and offers two in-order scans that return the first match or
 * null: one by lookup id, one by endpoint, reference type and code combined.
 */
package com.norvivo.ihub.core.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

public class IhubLookupList extends CoreList {
    /**
     * A null or differently typed argument throws IllegalArgumentException and is not added.
     */
    public boolean add(Object object) {
        if (!(object instanceof IhubLookupInfo)) {
            throw new IllegalArgumentException("IhubLookupList only deals with IhubLookupInfo objects");
        }

        return super.add(object);
    }

    public IhubLookupInfo findByLookupId (Integer lookupId) {
        Iterator it = iterator();
        IhubLookupInfo li;

        while (it.hasNext()) {
            li = (IhubLookupInfo)it.next();

            if (li.getLookupId().intValue() == lookupId.intValue()) {
                return li;
            }
        }

        return null;
    }

    public IhubLookupInfo findByLookupCode (Integer endPoint, Integer lookupTypeCode, String lookupCode) {
        Iterator it = iterator();
        IhubLookupInfo li;

        while (it.hasNext()) {
            li = (IhubLookupInfo)it.next();

            // All three parts must match; the ids compare as unboxed ints and the code ignores
            // case, so (2, 5, "abc") finds an entry holding 2, 5, "ABC". A null lookupCode
            // argument matches nothing.
            if (li.getEndpointId().intValue() == endPoint.intValue() && li.getRefTypeId().intValue() == lookupTypeCode.intValue() && li.getLookupCode().equalsIgnoreCase(lookupCode)) {
                return li;
            }
        }

        return null;
    }

    /**
     * Only builds an empty list and discards it.
     */
    public static void main (String[] args) {
        new IhubLookupList();
    }
}
