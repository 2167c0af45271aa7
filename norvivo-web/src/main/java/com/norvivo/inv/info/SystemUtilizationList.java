package com.norvivo.inv.info;

import com.norvivo.core.common.info.CoreList;

/**
 * List that accepts only SystemUtilizationInfo elements. It adds no lookup methods.
 */
public class SystemUtilizationList extends CoreList {

    /**
     * Constructor
     */
    public SystemUtilizationList() {

    }

    /**
     * Method returns this class name so that it can be used as a session key.
     *
     * @return className, this class name
     */
    public static String getSessionKey() {

        // The fully qualified class name serves as the session key.
        return SystemUtilizationList.class.getName();
    }

    /**
     * Overridden add method.
     *
     * @param element SystemUtilizationInfo
     * @return boolean true if the SystemUtilizationInfo was added to the list without any problems. Added into list
     */
    public boolean add(Object element) {

        // Verify parameter
        if (!(element instanceof SystemUtilizationInfo)) {
            // Rejects null and any other type before the element is stored.
            throw new IllegalArgumentException(
                "SystemUtilizationList only deals with SystemUtilizationInfo objects");
        }

        return super.add(element);
    }
}
