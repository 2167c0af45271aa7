package com.norvivo.inv.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

/**
 * List that accepts only ReasonCodesInfo elements, enforced in add.
 */
public class ReasonCodesList extends CoreList {

    /**
     * Constructor
     */
    public ReasonCodesList() {
    }

    /**
     * Method returns this class name so that it can be used as a session key.
     *
     * @return String className, this class name
     */
    public static String getSessionKey() {
        // The fully qualified class name serves as the session key.
        return ReasonCodesList.class.getName();
    }

    /**
     * Overridden add method.
     *
     * @param element ReasonCodesInfo
     * @return boolean true if the ReasonCodesInfo was added to the list without any problems. Added into list
     */
    public boolean add(Object element) {
        // Verify parameter
        if (!(element instanceof ReasonCodesInfo)) {
            // Rejects null and any other type, so the cast in findByReasonCode is always valid.
            throw new IllegalArgumentException(
                "ReasonCodesList only deals with ReasonCodesInfo objects");
        }

        return super.add(element);
    }

    /**
     * Locate a ReasonCodesInfo within the list by reason code
     *
     * @param reasonCode The reason code being searched for.
     * @return The ReasonCodesInfo found, null if not found
     */
    public ReasonCodesInfo findByReasonCode(int reasonCode) {
        ReasonCodesInfo reasoninfo;

        // Linear scan that returns the first entry with this code. Duplicates after it are not
        // reachable through this method.
        for (Iterator i = iterator(); i.hasNext();) {
            reasoninfo = (ReasonCodesInfo) i.next();

            if (reasoninfo.getReasonCode() == reasonCode) {
                return reasoninfo;
            }
        }

        // Returns null when nothing matches, including when the list is empty.
        return null;
    }
}
