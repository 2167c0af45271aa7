package com.norvivo.edoc.policy51;

import com.norvivo.core.common.info.CoreList;

/**
 * List of FacilityNotification objects
 */
public class FacilityNotificationList extends CoreList {


    /**
     * Default constructor
     */
    public FacilityNotificationList() {
        super();
    }

    /**
     * Construct a new FacilityNotificationList from the existing one
     */
    public FacilityNotificationList(FacilityNotificationList orig) {
        super(orig);
    }

    /**
     * wrapper method for add so that the type can be enforced
     *
     * @param object - FacilityNotification to be added to the list
     */
    public boolean add(Object object) {
        // Rejects null and other types, so elements can always be cast to FacilityNotification.
        if (!(object instanceof FacilityNotification))
            throw new IllegalArgumentException("FacilityNotificationList only deals with FacilityNotification objects");

        return super.add(object);
    }
}
