package com.norvivo.inv.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

/**
 * List that accepts only UomMasterInfo elements, enforced in add.
 */
public class UomMasterList extends CoreList {

    /**
     * Constructor
     */
    public UomMasterList() {
    }

    /**
     * Method returns this class name so that it can be used as a session key.
     *
     * @return String className, this class name
     */
    public static String getSessionKey() {
        // The fully qualified class name serves as the session key.
        return UomMasterList.class.getName();
    }

    /**
     * Overridden add method.
     *
     * @param element UomMasterInfo
     * @return boolean true if the UomMasterInfo was added to the list without any problems. Added into list
     */
    public boolean add(Object element) {
        // Verify parameter
        if (!(element instanceof UomMasterInfo)) {
            // Rejects null and any other type, so the casts in the find methods are always valid.
            throw new IllegalArgumentException(
                "UomMasterList only deals with UomMasterInfo objects");
        }

        return super.add(element);
    }

    /**
     * Locate a UomMasterInfo within the list by uomId.
     *
     * @param UomId The uomId being searched for.
     * @return The UomMasterInfo found, null if not found
     */
    public UomMasterInfo findByUomId(int UomId) {
        UomMasterInfo uominfo;

        for (Iterator i = iterator(); i.hasNext();) {
            uominfo = (UomMasterInfo) i.next();

            // getUomId returns a short, which is widened to int. An int argument outside the short
            // range never matches.
            if (uominfo.getUomId() == UomId) {
                return uominfo;
            }
        }

        return null;
    }

    /**
     * Locate a UomMasterInfo within the list by uomshort string, ignoring case.
     *
     * @param shortDesc The short description being searched for.
     * @return The UomMasterInfo found, null if not found
     */
    public UomMasterInfo findByShortDesc(String shortDesc) {
        UomMasterInfo uominfo;

        for (Iterator i = iterator(); i.hasNext();) {
            uominfo = (UomMasterInfo) i.next();

            // Case-insensitive match, so "ea" and "EA" find the same entry. A null short
            // description on an element throws NullPointerException.
            if (uominfo.getUomShortDesc().equalsIgnoreCase(shortDesc)) {
                return uominfo;
            }
        }

        // Returns null when nothing matches, including when the list is empty.
        return null;
    }
}
