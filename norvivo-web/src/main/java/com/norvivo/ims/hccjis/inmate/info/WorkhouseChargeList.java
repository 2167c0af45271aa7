package com.norvivo.ims.hccjis.inmate.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

/**
 * This class is used to hold a collection of WorkhouseChargeInfo objects.
 */
public class WorkhouseChargeList extends CoreList {

    /**
     * constructor.
     */
    public WorkhouseChargeList() {
    }
    
    /**
     * copy constructor.
     * @param source
     */
    public WorkhouseChargeList(WorkhouseChargeList source) {
        super(source);
    }
    
    /**
     * add an object. Has to be a WorkhouseChargeInfo object.
     * @param object
     * @return true if the object was added successfully
     */
    @Override
    public boolean add(Object object) {
        boolean rc = false;
        
        // null fails instanceof, so adding null also throws IllegalArgumentException.
        if (!(object instanceof WorkhouseChargeInfo)) {
            throw new IllegalArgumentException("WorkhouseChargeList " 
                + "only deals with WorkhouseChargeInfo objects");
        }
        
        rc = super.add(object);
        
        return rc;
    }
    
    /**
     * returns the WorkhouseChargeInfo object identified by the chargeId that 
     * is passed in.
     * 
     * @param chargeId
     * @return charge
     */
    public WorkhouseChargeInfo findById(Long chargeId) {
        WorkhouseChargeInfo charge = null;
        // Linear scan that returns the first match, or null when none matches or the list is
        // empty.
        for (Iterator i = this.iterator(); i.hasNext();) {
            charge = (WorkhouseChargeInfo) i.next();
            // Both ids are cut to int before comparing, so ids that differ only above 32 bits
            // match, and a null id on either side throws NullPointerException.
            if (charge.getChargeId().intValue() == chargeId.intValue()) {
                break;
            }
            // Cleared so a miss on the last element does not return that element.
            charge = null;
        }
        return charge;
    }
}
