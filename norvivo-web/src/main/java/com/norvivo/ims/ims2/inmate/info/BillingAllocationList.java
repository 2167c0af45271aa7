/*
 * A list that accepts only BillingAllocationInfo entries. It returns the first entry whose
 * facility code or agency id matches regardless of case, or null if none does.
 */
package com.norvivo.ims.ims2.inmate.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

/**
 * @see BillingAllocationInfo.java
 */
public class BillingAllocationList extends CoreList {
    
    public boolean add(Object object) {
        // This type guard is what makes the unchecked casts in both finders hold.
        if(!(object instanceof BillingAllocationInfo)){
            throw new IllegalArgumentException("BillingAllocationList only deals with "
                + "BillingAllocationInfo objects");
        }
        return super.add(object);
    }
    
    public BillingAllocationInfo findByFacilityCode(String facilityCode) {
        BillingAllocationInfo theObject = null;
        for(Iterator i = iterator(); i.hasNext();){
            BillingAllocationInfo info = (BillingAllocationInfo)i.next();
            // For example, "abc" finds an entry holding "ABC". A null argument never matches, but
            // an entry with a null facility code throws NullPointerException.
            if(info.getFacilityCode().equalsIgnoreCase(facilityCode)){
                theObject = info;
                break;
            }
        }
        return theObject;
    } 
    
    public BillingAllocationInfo findByAgencyId(String agencyId) {
        BillingAllocationInfo theObject = null;
        for(Iterator i = iterator(); i.hasNext();){
            BillingAllocationInfo info = (BillingAllocationInfo)i.next();
            // Uses the same case-insensitive rule as the facility lookup, and the same null
            // behaviour, applied to the agency id.
            if(info.getAgencyId().equalsIgnoreCase(agencyId)){
                theObject = info;
                break;
            }
        }
        return theObject;
    } 

}
