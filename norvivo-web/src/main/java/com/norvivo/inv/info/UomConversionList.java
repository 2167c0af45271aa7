package com.norvivo.inv.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

/**
 * List that accepts only UomConversionInfo elements, enforced in add.
 */
public class UomConversionList extends CoreList {

    /**
     * Constructor
     */
    public UomConversionList() {
    }

    /**
     * Method returns this class name so that it can be used as a session key.
     *
     * @return String className, this class name
     */
    public static String getSessionKey() {

        // The fully qualified class name serves as the session key.
        return UomConversionList.class.getName();
    }

    /**
     * Overridden add method.
     *
     * @param element UomConversionInfo
     * @return boolean true if the UomConversionInfo was added to the list without any problems. Added into list
     */
    public boolean add(Object element) {
        if (!(element instanceof UomConversionInfo)) {
            // Rejects null and any other type, so the casts in the find methods are always valid.
            throw new IllegalArgumentException(
                "UomConversionList only deals with UomConversionInfo objects");
        }

        return super.add(element);
    }

    /**
     * Locate a UomConversionInfo within the list by fromUom id.
     * 
     * @param uomId The uomId being searched for.
     * @return The UomConversionInfo found, null if not found
     */
    public UomConversionInfo findByFromUomId(int uomId) {
        UomConversionInfo uomInfo;
        UomConversionList uomconversionList = new UomConversionList();

        // Returns the first conversion with this fromUom. The short is widened to int for the
        // comparison.
        for (Iterator i = iterator(); i.hasNext();) {
            uomInfo = (UomConversionInfo) i.next();

            if (uomInfo.getFromUom() == uomId) {
                return uomInfo;
            }
        }

        // Returns null when nothing matches, including when the list is empty.
        return null;
    }

    /**
         * Locate a UomConversionInfo within the list by toUom id.
         * 
         * @param uomId The uomId being searched for.
         * @return The UomConversionInfo found, null if not found
         */
        public UomConversionInfo findByToUomId(int uomId) {
            UomConversionInfo uomInfo;
            UomConversionList uomconversionList = new UomConversionList();

            // Returns the first conversion with this toUom, in iteration order.
            for (Iterator i = iterator(); i.hasNext();) {
                uomInfo = (UomConversionInfo) i.next();

                if (uomInfo.getToUom() == uomId) {
                    return uomInfo;
                }
            }

            return null;
        }

}
