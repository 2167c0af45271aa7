/*
 * Keeps only ItemBranchMaster entries, rejecting others on add, and finds the first entry with a
 * given item id or returns null.
 */
package com.norvivo.inv.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

public class ItemBranchList extends CoreList {
    public static String getSessionKey() {
        return ItemBranchList.class.getName();
    }

    public boolean add(Object object) {
        if (!(object instanceof ItemBranchMaster)) {
            throw new IllegalArgumentException("ItemBranchList only deals with ItemBranchMaster " +
                    "objects");
        }
        return super.add(object);
    }

    public ItemBranchMaster findByItemId(long itemId) {
        Iterator it = iterator();
        ItemBranchMaster i;
        while (it.hasNext()) {
            i = (ItemBranchMaster) it.next();
            // getItemId returns a Long that is unboxed for this comparison, so every entry scanned
            // must have a non-null item id.
            if (i.getItemId() == itemId) {
                return i;
            }
        }
        return null;
    }

}
