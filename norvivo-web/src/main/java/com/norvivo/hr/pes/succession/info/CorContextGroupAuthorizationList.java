/*
 * A list that accepts only CorContextGroupAuthorizationInfo objects: add throws
 * IllegalArgumentException for anything else, null included, and otherwise defers to CoreList.
 */
package com.norvivo.hr.pes.succession.info;

import com.norvivo.core.common.info.CoreList;

public class CorContextGroupAuthorizationList extends CoreList {

    public CorContextGroupAuthorizationList() {
        super();
    }
    
    @Override
    public boolean add(Object object) {
        if (!(object instanceof CorContextGroupAuthorizationInfo)) {
            throw new IllegalArgumentException("CorContextGroupAuthorizationList only deals with CorContextGroupAuthorizationInfo objects");
        }
        return super.add(object);
    }

}
