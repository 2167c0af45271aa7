/*
 * A list of CompositeJobInformation records with lookups by cgId or groupId and a filter for
 * records that have a group. Both finders scan in iteration order and return the first match or
 * null.
 */
package com.norvivo.hr.pes.succession.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

public class CompositeJobInformationList extends CoreList {

    public CompositeJobInformationList() {
        super();
    }
    
    @Override
    public boolean add(Object object) {
        // Any other type, null included, is rejected with IllegalArgumentException, which keeps
        // the casts in the finders below from failing.
        if (!(object instanceof CompositeJobInformation)) {
            throw new IllegalArgumentException("CompositeJobInformationList only deals with CompositeJobInformation objects");
        }
        return super.add(object);
    }

    public CompositeJobInformation findByCgId(Integer cgId) {

        Iterator cgIt = this.iterator();
        while (cgIt.hasNext()) {
            CompositeJobInformation cgInfo = (CompositeJobInformation) cgIt.next();
            // cgId must not be null once the list has entries, since equals is called on it; a
            // record with a null cgId never matches.
            if (cgId.equals(cgInfo.getCgId())) {
                return cgInfo;
            }
        } 
        return null;
    }


    public CompositeJobInformation findByGroupId(Integer groupId) {

        Iterator cgIt = this.iterator();
        while (cgIt.hasNext()) {
            CompositeJobInformation cgInfo = (CompositeJobInformation) cgIt.next();
            if (groupId.equals(cgInfo.getGroupId())) {
                return cgInfo;
            }
        } 
        return null;
    }
    
    public CompositeJobInformationList findAllInSP() {
    	CompositeJobInformationList list = new CompositeJobInformationList();
    	 Iterator cgIt = this.iterator();
         while (cgIt.hasNext()) {
             CompositeJobInformation cgInfo = (CompositeJobInformation) cgIt.next();
             // The result is a new list that holds the same record objects, so edits to them show
             // in both lists.
             if (cgInfo.getGroupId() != null) {
                 list.add(cgInfo);
             }            
         } 
         return list;
    }

}
