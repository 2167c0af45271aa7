/*
 * Keeps only IssueAreaInfo entries and offers two scans: one returns the first entry with a given
 * area id, the other collects every entry of a location.
 */
package com.norvivo.inv.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

public class IssueAreaList extends CoreList {

    public static String getSessionKey() {
        return IssueAreaList.class.getName();
    }

    public boolean add(Object object) {
        if (!(object instanceof IssueAreaInfo)) {
            throw new IllegalArgumentException("IssueAreaList only deals with IssueAreaInfo " +
                    "objects");
        }
        return super.add(object);
    }


    /**
     * Returns null when no entry has the id.
     */
    public IssueAreaInfo findAreaId(int issueAreaId) {
        Iterator it = iterator();
        IssueAreaInfo i;
        while (it.hasNext()) {
            i = (IssueAreaInfo) it.next();
            if (i.getIaId()==issueAreaId){
                return i;
            }
        }
        return null;
    }

    /**
     * Builds a new IssueAreaList holding the same entry objects, not copies, in iteration order;
     * it is empty, not null, when the location has none.
     */
    public IssueAreaList findByIssueLocationId(int locationId){
        IssueAreaList tempList = new IssueAreaList();
        IssueAreaInfo i;
        Iterator it = iterator();
        while(it.hasNext()){
            i=(IssueAreaInfo)it.next();
            if(i.getLocationId()==locationId){
                tempList.add(i);
            }
        }
        return tempList;
    }


}
