/*
 * A list that accepts only CorContextGroupInfo entries, with a filter that returns those not
 * expired as of a given date.
 */
package com.norvivo.hr.pes.succession.info;

import com.norvivo.core.common.info.CoreList;
import com.norvivo.core.common.util.StandardCalendar;

import java.util.Iterator;

public class CorContextGroupList extends CoreList {

    public CorContextGroupList() {
        super();
    }
    
    @Override
    public boolean add(Object object) {
        // Anything else, null included, is rejected with IllegalArgumentException, so the cast in
        // findActiveAsOf cannot fail.
        if (!(object instanceof CorContextGroupInfo)) {
            throw new IllegalArgumentException("CorContextGroupList only deals with CorContextGroupInfo objects");
        }
        return super.add(object);
    }
    
    /*
     * Criteria expiration date null or after date passed in
     */
    public CorContextGroupList findActiveAsOf(StandardCalendar asOfDate) {

        CorContextGroupList workingList = new CorContextGroupList();

        Iterator it = this.iterator();
        while (it.hasNext()) {
            CorContextGroupInfo info = (CorContextGroupInfo) it.next();      
            // Only expiresDate is tested, so a group whose effective date is still ahead is kept;
            // the new list shares the same CorContextGroupInfo objects.
            if ((info.getExpiresDate() == null) || (info.getExpiresDate().isAfter(asOfDate))) {
                workingList.add(info);
            }
        }
        return workingList;
    }
}
