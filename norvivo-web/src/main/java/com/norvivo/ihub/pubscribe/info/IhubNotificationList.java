/*
 * Restricts a CoreList to IhubNotificationInfo entries, adding lookup by notification id and a
 * numbered listing.
 */
package com.norvivo.ihub.pubscribe.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

public class IhubNotificationList extends CoreList {

    public IhubNotificationList() {
    }

    public IhubNotificationList(IhubNotificationList list) {
        super(list);
    }

    public boolean add(Object object) {
        // Every other type is rejected with IllegalArgumentException, which lets findById and
        // toString cast each element without checks.
        if (!(object instanceof IhubNotificationInfo)) {
            throw new IllegalArgumentException("IhubNotificationList only deals with IhubNotificationInfo objects");
        }
        return super.add(object);
    }

    public IhubNotificationInfo findById(Integer id) {
        Iterator it = iterator();
        while (it.hasNext()) {
            IhubNotificationInfo info = (IhubNotificationInfo) it.next();
            // Linear scan that returns the first match or null. Both id and each element's
            // notification id must be non-null, since both are unboxed.
            if (info.getNotificationId().intValue() == id.intValue()) {
                return info;
            }
        }
        return null;
    }

    public String toString() {
        StringBuffer buf = new StringBuffer();

        IhubNotificationInfo info = null;
        int i = 1;
        Iterator it = iterator();
        while (it.hasNext()) {
            info = (IhubNotificationInfo) it.next();
            // Numbering starts at 1 and each entry ends in <BR>, so two entries give
            // "1.a<BR>2.b<BR>" and an empty list gives "".
            buf.append((i++) + "." + info.toString() + "<BR>");
        }
        return buf.toString();
    }

}
