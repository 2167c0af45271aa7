package com.norvivo.inv.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

/**
 * Typed wrapper over CoreList whose add admits only VendorItemInfo, so the casts in the finders
 * below hold for anything added here.
 */
public class VendorItemList extends CoreList {
 
    /**
     * The class name serves as the session key, so one list of this type per session.
     */
    public static String getSessionKey() { return VendorItemList.class.getName(); }
 
    public VendorItemList() { super(); }
 
    public boolean add(Object p_o) {
        if(p_o instanceof VendorItemInfo)
            return super.add(p_o);
        else
            throw new IllegalArgumentException("VendorItemList only deals with VendorItemInfo objects");
    }
    
    public VendorItemInfo findByItemId(String p_strId) {
        for (Iterator i = iterator();i.hasNext();) {
            VendorItemInfo o = (VendorItemInfo)i.next();
            // The id string is parsed once per element; a non-numeric id throws
            // NumberFormatException, and with an empty list it is never parsed and null is
            // returned.
            if (o.getVendorItemId() == Integer.parseInt(p_strId)) 
                return o;
        }
        return null;
    }

    public VendorItemInfo findByItemCode(String p_strItemCode) {
        for (Iterator i = iterator();i.hasNext();) {
            VendorItemInfo o = (VendorItemInfo)i.next();
            // A null item code stored on an element throws NullPointerException here; a null
            // argument just never matches.
            if (o.getVendorItemCode().equals(p_strItemCode)) 
                return o;
        }
        return null;
    }

/*
 * Take a VendorItemList and convert it into a VendorItemList of items whose vendor
 * id matches the vendor id passed (ignoring case).
 * 
 * Example:
 * Take a VendorItemList that contains 5 vendors and find the VendorItemList for the
 * vendor with vendorId = 'ACME'
 * @return VendorItemList
 */
    public VendorItemList findByVendor(String p_strVendorId){
    // Always returns a new list, empty rather than null when no vendor matches; elements are
    // shared, not copied.
    VendorItemList l_oNewList = new VendorItemList();
        for (Iterator l_on = iterator(); l_on.hasNext();) {
            VendorItemInfo l_oVendorItem = (VendorItemInfo)l_on.next();
            if (l_oVendorItem.getVendorId().equalsIgnoreCase(p_strVendorId)){
                l_oNewList.add(l_oVendorItem);
            }            
        }
        
        return l_oNewList;
    }    
 
}
