/*
 * Keeps a CoreList limited to Client entries by checking each add before the parent list stores
 * it.
 */
package com.norvivo.core.bmc.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Collection;

public class ClientList extends CoreList{
    public ClientList() {
        super();
    }
    public ClientList(Collection collection) {
        super(collection);
    }

    public boolean add(Object object) {
        // Null also fails instanceof, so adding null throws as well.
        if (!(object instanceof Client)) {
            throw new IllegalArgumentException("ClientList only deals with Client objects");
        }
        return super.add(object);
    }
}
