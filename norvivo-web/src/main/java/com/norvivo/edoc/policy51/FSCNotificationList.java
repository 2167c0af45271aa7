package com.norvivo.edoc.policy51;

import com.norvivo.core.common.info.CoreList;

/**
 * List of FSCNotification objects
 */
public class FSCNotificationList extends CoreList {


    /**
     * Default constructor
     */
    public FSCNotificationList() {
        super();
    }

    /**
     * Construct a new FSCNotificationList from the existing one
     */
    public FSCNotificationList(FSCNotificationList orig) {
        super(orig);
    }

    /**
     * wrapper method for add so that the type can be enforced
     *
     * @param object - FSCNotification to be added to the list
     */
    public boolean add(Object object) {
        // Rejects null and other types with IllegalArgumentException.
        if (!(object instanceof FSCNotification))
            throw new IllegalArgumentException("FSCNotificationList only deals with FSCNotification objects");

        return super.add(object);
    }
}
