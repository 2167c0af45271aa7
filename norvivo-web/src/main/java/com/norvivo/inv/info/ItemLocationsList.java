/*
 * Keeps only ItemLocationInfo entries, rejecting anything else on add, and offers a lookup that
 * wraps a matching entry by item id in a new list.
 */
package com.norvivo.inv.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

public class ItemLocationsList extends CoreList {
    public static String getSessionKey() {
        return ItemLocationsList.class.getName();
    }

    public boolean add(Object object) {
        if (!(object instanceof ItemLocationInfo)) {
            throw new IllegalArgumentException("ItemLocationsList only deals with ItemLocationInfo " +
                    "objects");
        }
        return super.add(object);
    }

    public ItemLocationsList findByItemId(int itemId) {
        ItemLocationsList aList = new ItemLocationsList();
        Iterator it = iterator();
        ItemLocationInfo i;
        while (it.hasNext()) {
            i = (ItemLocationInfo) it.next();
            // The int argument widens to long to compare with each entry's item id; the scan stops
            // at the first match, and null comes back when nothing matches.
            if (i.getItemId()== itemId) {
                aList.add(i);
                return aList;
            }
        }
        return null;
    }


}
