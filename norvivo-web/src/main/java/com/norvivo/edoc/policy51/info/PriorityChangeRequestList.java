/*
 * Collection of PriorityChangeRequestInfo objects that rejects other types on add. It finds the
 * first entry by request status or by change request id.
 */
package com.norvivo.edoc.policy51.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

public class PriorityChangeRequestList extends CoreList {

    public PriorityChangeRequestList() {
        super();
    }

    @Override
    public boolean add(Object object){
        // instanceof is false for null, so null is rejected here too with
        // IllegalArgumentException.
        if(!(object instanceof PriorityChangeRequestInfo)){
            throw new IllegalArgumentException("PriorityChangeRequestList only deals with PriorityChangeRequest objects");
        }
        PriorityChangeRequestInfo info = (PriorityChangeRequestInfo) object;
        
        return super.add(object);
    }

    public PriorityChangeRequestInfo findByRequestStatus(String status){
        Iterator it = this.iterator();
        while(it.hasNext()){
            PriorityChangeRequestInfo info = (PriorityChangeRequestInfo)it.next();
            // Returns the first match in iteration order, or null when none matches. status must
            // be non-null if the list has entries.
            if(status.equals(info.getRequestStatus())){
                return info;
            }
        }
        return null;
    }

    public PriorityChangeRequestInfo findByRequestId(Long id){
        Iterator it = this.iterator();
        while(it.hasNext()){
            PriorityChangeRequestInfo info = (PriorityChangeRequestInfo)it.next();
            // Long.equals compares by value, so separately boxed ids still match. Returns null
            // when no entry has the id, and id must be non-null if the list has entries.
            if(id.equals(info.getChangeRequestId())){
                return info;
            }
        }
        return null;
    }
}
