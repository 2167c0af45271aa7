package com.norvivo.ims.crm.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Collection;

/**
 * Amendment list that accepts only CorrectionsContractAmmendments objects.
 */
public class CorrectionsContractAmmendmentsList extends CoreList {
    public CorrectionsContractAmmendmentsList() {
        super();
    }
    /**
     * Constructor taking a collection
     * @param collection Collection
     */
    public CorrectionsContractAmmendmentsList(Collection collection) {
        super(collection);
    }
    /**
     * Over ride the parent to ensure that only
     * CorrectionsContractAmmendments objects go in this list.
     *
     * @param object Object
     * @throws IllegalArgumentException Exception
     * @return Boolean
     */
    public boolean add(Object object) {
        // Non-matching or null objects throw IllegalArgumentException.
        if (!(object instanceof CorrectionsContractAmmendments)) {
            throw new IllegalArgumentException(
                "CorrectionsContractAmmendmentsList only deals with CorrectionsContractAmmendments objects");
        }
        return super.add(object);
    }

}
