/*
 * Holds InmateSalesInfo records in a CoreList and finds one by item code, inmate number or sale
 * date string. add admits only InmateSalesInfo objects. Each finder scans in list order and
 * returns the first record whose field equals the argument, ignoring case, or null.
 */
package com.norvivo.ims.kims.inmate.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

public class InmateSalesList extends CoreList {

    /**
     * constructor
     */
    public InmateSalesList() {
    }

    /** 
     * add(InmateSalesInfo salesInfo) to list.
     */
    public boolean add(Object Object) {
        // A null argument also fails instanceof, so it gets the same exception.
        if (!(Object instanceof InmateSalesInfo)) {
            throw new IllegalArgumentException("InmateSalesList only deals with InmateSalesInfo objects");
        }
        return super.add(Object);
    }

    /** 
     * 
     * @param itemCode
     * @return salesInfo object  
     * 
     */
    public InmateSalesInfo findByItemCode(String itemCode) {
        Iterator it = iterator();
        InmateSalesInfo salesInfo = null;

        while (it.hasNext()) {
            salesInfo = (InmateSalesInfo) it.next();

            // Matching ignores case, so "ab12" finds a record stored as "AB12". A record with a
            // null itemCode throws NullPointerException here.
            if (salesInfo.getItemCode().equalsIgnoreCase(itemCode)) {
                return salesInfo;
            }
        }

        return null;
    }

    /** 
     * 
     * @param inmateNumber
     * @return salesInfo object  
     * 
     */
    public InmateSalesInfo findByInmateNumber(String inmateNumber) {
        Iterator it = iterator();
        InmateSalesInfo salesInfo = null;

        while (it.hasNext()) {
            salesInfo = (InmateSalesInfo) it.next();

            if (salesInfo.getInmateNumber().equalsIgnoreCase(inmateNumber)) {
                return salesInfo;
            }
        }

        return null;
    }

    /** 
     * 
     * @param saleDate
     * @return salesInfo object  
     * 
     */
    public InmateSalesInfo findBySaleDate(String saleDate) {
        Iterator it = iterator();
        InmateSalesInfo salesInfo = null;

        while (it.hasNext()) {
            salesInfo = (InmateSalesInfo) it.next();

            // The date is compared as text, so records match only when their dates are written the
            // same way, and a null argument matches nothing.
            if (salesInfo.getSaleDate().equalsIgnoreCase(saleDate)) {
                return salesInfo;
            }
        }

        return null;
    }
}
