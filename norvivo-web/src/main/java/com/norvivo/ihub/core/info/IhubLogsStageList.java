/*
 * Keeps only IhubLogsStageInfo entries and finds one by log id, scanning from the first entry and
 * returning the first match or null.
 */
package com.norvivo.ihub.core.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

public class IhubLogsStageList extends CoreList {
    /**
     * Any other type, null included, is refused with IllegalArgumentException before it reaches
     * CoreList.
     */
    public boolean add(Object object) {
        if (!(object instanceof IhubLogsStageInfo)) {
            throw new IllegalArgumentException("IhubLogsStageList only deals with IhubLogsStageInfo objects");
        }

        return super.add(object);
    }

    public IhubLogsStageInfo findById (Integer logId) {
        Iterator it = iterator();
        IhubLogsStageInfo li;

        while (it.hasNext()) {
            li = (IhubLogsStageInfo)it.next();

            // Unboxed ints are compared, so two Integer objects holding 1000 still match; neither
            // logId nor an entry's id may be null.
            if (li.getLogId().intValue() == logId.intValue()) {
                return li;
            }
        }

        return null;
    }
}
