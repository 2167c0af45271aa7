package com.norvivo.inv.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

/**
 * List that accepts only ParLevelInfo elements, enforced in add.
 */
public class ParLevelList
    extends CoreList {

    /**
     * Constructor
     */
    public ParLevelList() {

    }

    /**
     * Method returns this class name so that it can be used as a session key.
     *
     * @return className, this class name
     */
    public static String getSessionKey() {

        // The fully qualified class name serves as the session key.
        return ParLevelList.class.getName();
    }

    /**
     * Overridden add method.
     *
     * @param element ParLevelInfo
     * @return boolean true if the ParLevelInfo was added to the list without any problems. Added into list
     */
    public boolean add(Object element) {

        // Verify parameter
        if (!(element instanceof ParLevelInfo)) {
            // Rejects null and any other type, so every element can be cast to ParLevelInfo.
            throw new IllegalArgumentException(
                "ParLevelList only deals with ParLevelInfo objects");
        }

        return super.add(element);
    }

    /**
     * Locate a ParLevelInfo within the list by itemId.
     *
     * @param itemId itemId
     * @return ParLevelInfo
     */
    public ParLevelInfo findByItemId(long itemId ) {

        ParLevelInfo parInfo;
        for (Iterator i = iterator(); i.hasNext(); ) {
            parInfo = (ParLevelInfo) i.next();
            // Skips null entries and entries whose item id is null. The long argument is autoboxed
            // to Long, so equals compares the values.
            if ( ( parInfo != null ) && ( parInfo.getItemId() != null ) &&
                ( parInfo.getItemId().equals( itemId ))) {
                return parInfo;
            }
        }
        // Returns null when nothing matches, including when the list is empty.
        return null;
    }
}
