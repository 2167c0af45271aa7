package com.norvivo.ims.crm.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Collection;

/**
 * List restricted to CorrectionsContract entries.
 */
public class CorrectionsContractList extends CoreList {
    public CorrectionsContractList() {
        super();
    }
    /**
     * Constructor taking a collection
     * @param collection Collection
     */
    public CorrectionsContractList(Collection collection) {
        super(collection);
    }
    /**
     * Over ride the parent to ensure that only
     * CorrectionsContract objects go in this list.
     *
     * @param object Object
     * @throws IllegalArgumentException Exception
     * @return Boolean
     */
    public boolean add(Object object) {
        // Non-matching or null objects throw IllegalArgumentException before reaching the parent
        // list.
        if (!(object instanceof CorrectionsContract)) {
            throw new IllegalArgumentException(
                "CorrectionsContractList only deals with CorrectionsContract objects");
        }
        return super.add(object);
    }

}
