/*
 * A list that accepts only AuditIgnoreFacilityInfo entries. It finds the first entry matching an
 * id or a jlocat code by scanning in order, and returns null when nothing matches.
 */
package com.norvivo.ims.ims2.inmate.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

public class AuditIgnoreFacilityList extends CoreList {
    public static String getSessionKey() {
        return AuditIgnoreFacilityList.class.getName();
    }
    
    public boolean add(Object object) {
        // Rejecting other types here is what lets both finders cast each element without checking
        // it.
        if(!(object instanceof AuditIgnoreFacilityInfo)){
            throw new IllegalArgumentException("AuditIgnoreFacilityList only deals with "
                + "AuditIgnoreFacilityInfo objects");
        }
        return super.add(object);
    }
    
    public AuditIgnoreFacilityInfo findById(int id) {
        AuditIgnoreFacilityInfo theObject = null;
        for(Iterator i = iterator(); i.hasNext();){
            AuditIgnoreFacilityInfo info = (AuditIgnoreFacilityInfo)i.next();
            if(info.getId() == id){
                theObject = info;
                break;
            }
        }
        return theObject;
    }  
    
    public AuditIgnoreFacilityInfo findByFacility(String facilityCode) {
        AuditIgnoreFacilityInfo theObject = null;
        for(Iterator i = iterator(); i.hasNext();){
            AuditIgnoreFacilityInfo info = (AuditIgnoreFacilityInfo)i.next();
            // Matches on jlocat, not on the facilityCode array, and is case-sensitive. A null
            // argument never matches, but an entry whose jlocat is null throws
            // NullPointerException.
            if(info.getJlocat().equals(facilityCode)){
                theObject = info;
                break;
            }
        }
        return theObject;
    }  
}
