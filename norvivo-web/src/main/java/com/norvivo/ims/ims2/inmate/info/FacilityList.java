/*
 * A list that accepts only FacilityInfo entries. It finds the first facility by numeric id or by
 * name and returns null when none matches.
 */
package com.norvivo.ims.ims2.inmate.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

public class FacilityList extends CoreList {
    
    public boolean add(Object object) {
        if(!(object instanceof FacilityInfo)){
            throw new IllegalArgumentException("FacilityList only deals with "
                + "FacilityInfo objects");
        }
        return super.add(object);
    }
    
    /**
     * A null sysId matches nothing, so the whole list is scanned and null is returned. For 42,
     * only a facilityId of exactly "42" matches, not "042".
     */
    public FacilityInfo findBySysId(Integer sysId) {
        FacilityInfo theObject = null;
        for(Iterator i = iterator(); i.hasNext();){
            FacilityInfo info = (FacilityInfo)i.next();
            // facilityId is held as text, so compare against the id's string form
            if(sysId != null && info.getFacilityId().equals(sysId.toString())){
                theObject = info;
                break;
            }
        }
        return theObject;
    } 
    
    public FacilityInfo findByFacilityName(String facilityName) {
        FacilityInfo theObject = null;
        for(Iterator i = iterator(); i.hasNext();){
            FacilityInfo info = (FacilityInfo)i.next();
            // The stored description is trimmed and upper-cased, but the argument is only
            // upper-cased. So " Main " matches "main", yet "main " does not. With any entries
            // present, a null name throws NullPointerException.
            if(info.getDescription().trim().toUpperCase().equals(facilityName.toUpperCase())){
                theObject = info;
                break;
            }
        }
        return theObject;
    } 
}
