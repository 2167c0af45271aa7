/*
 * A list that accepts only CorContextGroupJobCodesInfo entries and answers three queries by linear
 * scan in iteration order. The queries are: the first entry with a given job code, all entries in
 * a group, and the entries not expired as of a date.
 */
package com.norvivo.hr.pes.succession.info;

import com.norvivo.core.common.info.CoreList;
import com.norvivo.core.common.util.StandardCalendar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CorContextGroupJobCodesList extends CoreList {

    public CorContextGroupJobCodesList() {
        super();
    }
    
    @Override
    public boolean add(Object object) {
        if (!(object instanceof CorContextGroupJobCodesInfo)) {
            throw new IllegalArgumentException("CorContextGroupJobCodesList only deals with CorContextGroupJobCodesInfo objects");
        }
        return super.add(object);
    }

    public CorContextGroupJobCodesInfo findByJobCode(Integer jobCode) {

        Iterator cgIt = this.iterator();
        while (cgIt.hasNext()) {
            CorContextGroupJobCodesInfo cgInfo = (CorContextGroupJobCodesInfo) cgIt.next();
            // Returns only the first match, or null when none; jobCode must be non-null once the
            // list has entries, since equals is called on it.
            if (jobCode.equals(cgInfo.getJobCode())) {
                return cgInfo;
            }
        } 
        return null;
    }

    public List<CorContextGroupJobCodesInfo> findByGroupId(Integer groupId) {

    	// Unlike the other finders, this returns a plain List, which is empty when nothing matches
    	// and holds the same entry objects.
    	List<CorContextGroupJobCodesInfo> list = new ArrayList<CorContextGroupJobCodesInfo>();
    	CorContextGroupJobCodesInfo info;
    	Iterator<CorContextGroupJobCodesInfo> iter = this.iterator();
        while(iter.hasNext()) {
            info = iter.next();
            if (groupId.equals(info.getGroupId())) {
            	list.add(info);
            }
        } return list;
    }
    
    /*
     * Criteria expiration date null or after date passed in
     */
    public CorContextGroupJobCodesList findActiveAsOf(StandardCalendar asOfDate) {

        CorContextGroupJobCodesList workingList = new CorContextGroupJobCodesList();

        Iterator it = this.iterator();
        while (it.hasNext()) {
            CorContextGroupJobCodesInfo info = (CorContextGroupJobCodesInfo) it.next();      
            // Only the expiry date is tested, so an entry not yet effective is still kept; the
            // result is a new list that shares the entry objects.
            if ((info.getExpiresDate() == null) || (info.getExpiresDate().isAfter(asOfDate))) {
                workingList.add(info);
            }
        }
        return workingList;
    }
}
