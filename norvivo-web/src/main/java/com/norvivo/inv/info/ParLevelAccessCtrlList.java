package com.norvivo.inv.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Arrays;
import java.util.Iterator;

/**
 * List that accepts only ParLevelAccessCtrlInfo elements, enforced in add.
 */
public class ParLevelAccessCtrlList
    extends CoreList {

    /**
     * Constructor
     */
    public ParLevelAccessCtrlList() {

    }

    /**
     * Method returns this class name so that it can be used as a session key.
     *
     * @return className, this class name
     */
    public static String getSessionKey() {

        // The fully qualified class name serves as the session key.
        return ParLevelAccessCtrlList.class.getName();
    }

    /**
     * Overridden add method.
     *
     * @param element ParLevelAccessCtrlInfo
     * @return boolean true if the ParLevelAccessCtrlInfo was added to the list without any problems. Added into list
     */
    public boolean add(Object element) {

        // Verify parameter
        if (!(element instanceof ParLevelAccessCtrlInfo)) {
            // Rejects null and any other type before they reach the list, so the casts in the find
            // methods cannot fail.
            throw new IllegalArgumentException(
                "ParLevelAccessCtrlList only deals with ParLevelAccessCtrlInfo objects");
        }

        return super.add(element);
    }

    /**
     * Locate a ParLevelAccessCtrlInfo within the list by Id.
     *
     * @param Id Id
     * @return ParLevelAccessCtrlInfo
     */
    public ParLevelAccessCtrlInfo findById(int Id) {

        ParLevelAccessCtrlInfo parInfo;
        // Linear scan that returns the first match in iteration order. Later duplicates of an Id
        // are never returned.
        for (Iterator i = iterator(); i.hasNext(); ) {
            parInfo = (ParLevelAccessCtrlInfo) i.next();
            if (parInfo.getId() == Id) {
                return parInfo;
            }
        }
        // Returns null when no element matches, including when the list is empty.
        return null;
    }

    /**
     * Locate a ParLevelAccessCtrlInfo within the list by facility.
     *
     * @param facilityCode facilityCode
     * @return ParLevelAccessCtrlInfo
     */
    public ParLevelAccessCtrlInfo findByFacility(String facilityCode) {

        ParLevelAccessCtrlInfo parInfo;
        for (Iterator i = iterator(); i.hasNext(); ) {
            parInfo = (ParLevelAccessCtrlInfo) i.next();
            // getFacilityCode returns a String[], so each of its codes is compared with the
            // String.
            String[] codes = parInfo.getFacilityCode();
            if (codes != null && Arrays.asList(codes).contains(facilityCode)) {
                return parInfo;
            }
        }
        return null;
    }
}
