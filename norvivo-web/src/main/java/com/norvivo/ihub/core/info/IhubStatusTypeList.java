/*
 * Keeps only IhubStatusTypeInfo entries and scans them in order, returning the first match by
 * status type id or by description, or null.
 */
package com.norvivo.ihub.core.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

public class IhubStatusTypeList extends CoreList {
    /**
     * Non-IhubStatusTypeInfo arguments, null included, throw IllegalArgumentException.
     */
    public boolean add(Object object) {
        if (!(object instanceof IhubStatusTypeInfo)) {
            throw new IllegalArgumentException("IhubStatusTypeList only deals with IhubStatusTypeInfo objects");
        }

        return super.add(object);
    }

    public IhubStatusTypeInfo findById (Integer statusTypeId) {
        Iterator it = iterator();
        IhubStatusTypeInfo li;

        while (it.hasNext()) {
            li = (IhubStatusTypeInfo)it.next();

            // Unboxed int comparison, so separate Integer objects holding 12 still match;
            // statusTypeId and each entry's id must be non-null.
            if (li.getIhStatusTypeId().intValue() == statusTypeId.intValue()) {
                return li;
            }
        }

        return null;
    }

    public IhubStatusTypeInfo findByStatusDescription (String statusDescription) {
        Iterator it = iterator();
        IhubStatusTypeInfo li;

        while (it.hasNext()) {
            li = (IhubStatusTypeInfo)it.next();

            // Case is ignored, so "Open" finds "OPEN"; a null statusDescription never matches, but
            // each entry's description must be non-null.
            if (li.getIhStatusDescription().equalsIgnoreCase(statusDescription)) {
                return li;
            }
        }

        return null;
    }
}
