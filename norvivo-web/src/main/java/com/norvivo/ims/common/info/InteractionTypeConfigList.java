package com.norvivo.ims.common.info;

import com.norvivo.core.common.info.CoreList;

/**
 * This class is designed to hold a collection of InteractionTypeConfig objects.
 *
 */
public class InteractionTypeConfigList extends CoreList {

    /**
     * Overrides the default add and enforces that the object added is an
     * InteractionTypeConfig.
     * @param o InteractionTypeConfig to add
     * @return true if successful.
     */
    @Override
    public boolean add(Object o) {
        // A null or wrongly typed element is rejected, so every entry can be cast to
        // InteractionTypeConfig.
        if (!(o instanceof InteractionTypeConfig)) {
            throw new IllegalArgumentException(
                "InteractionTypeConfigList only deals with InteractionTypeConfig objects");
        }
        else {
            return super.add(o);
        }
    }

}
