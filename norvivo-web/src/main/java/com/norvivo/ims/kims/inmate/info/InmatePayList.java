/*
 * Holds InmatePayInfo records in a CoreList and finds one by category, group or inmate number. add
 * admits only InmatePayInfo objects. Each finder walks the list in order and returns the first
 * record whose field matches the argument, ignoring case, or null when none matches.
 */
package com.norvivo.ims.kims.inmate.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

public class InmatePayList extends CoreList {

    /**
     * constructor
     */
    public InmatePayList() {
    }

    /** 
    * add(InmatePayInfo payInfo) to list.
    */
    public boolean add(Object Object) {
        // A null argument also fails instanceof, so null is rejected with the same exception.
        if (!(Object instanceof InmatePayInfo)) {
            throw new IllegalArgumentException("InmatePayList only deals with InmatePayInfo objects");
        }
        return super.add(Object);
    }

    /** 
     * 
     * @param category
     * @return InmatePayInfo  
     * 
     */
    public InmatePayInfo findByCategory(String category) {
        Iterator it = iterator();
        InmatePayInfo payInfo = null;

        while (it.hasNext()) {
            // The cast relies on add having admitted only InmatePayInfo elements.
            payInfo = (InmatePayInfo) it.next();

            // A record with a null category throws NullPointerException here, while a null search
            // value matches nothing, so the method returns null.
            if (payInfo.getCategory().equalsIgnoreCase(category)) {
                return payInfo;
            }
        }

        return null;
    }

    /** 
     * 
     * @param group
     * @return InmatePayInfo  
     * 
     */
    public InmatePayInfo findByGroup(String group) {
        Iterator it = iterator();
        InmatePayInfo payInfo = null;

        while (it.hasNext()) {
            payInfo = (InmatePayInfo) it.next();

            if (payInfo.getGroup().equalsIgnoreCase(group)) {
                return payInfo;
            }
        }

        return null;
    }

    /** 
     * 
     * @param inmateNumber
     * @return InmatePayInfo  
     * 
     */
    public InmatePayInfo findByInmateNumber(String inmateNumber) {
        Iterator it = iterator();
        InmatePayInfo payInfo = null;

        while (it.hasNext()) {
            payInfo = (InmatePayInfo) it.next();

            if (payInfo.getInmateNumber().equalsIgnoreCase(inmateNumber)) {
                return payInfo;
            }
        }

        return null;
    }
}
