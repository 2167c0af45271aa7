package com.norvivo.edoc.policy51;

import com.norvivo.core.common.info.CoreList;

/**
 * List of ContractAgencyNotification objects
 */
public class ContractAgencyNotificationList extends CoreList {
    /**
     * Default constructor
     */
    public ContractAgencyNotificationList() {
        super();
    }

    /**
     * Construct a new ContractAgencyNotificationList from the existing one
     */
    public ContractAgencyNotificationList(ContractAgencyNotificationList orig) {
        super(orig);
    }

    /**
     * wrapper method for add so that the type can be enforced
     *
     * @param object - ContractAgencyNotification to be added to the list
     */
    public boolean add(Object object) {
        // Rejects any other type, null included, with IllegalArgumentException, so every element
        // can be cast to ContractAgencyNotification.
        if (!(object instanceof ContractAgencyNotification))
            throw new IllegalArgumentException("ContractAgencyNotificationList only deals with ContractAgencyNotification objects");

        return super.add(object);
    }
}
