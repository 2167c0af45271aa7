/*
 * A list that holds only ItemStructureInfo nodes: add throws IllegalArgumentException for anything
 * else, and each finder walks the list in order and returns the first node that matches, or null
 * when none does.
 */
package com.norvivo.ims.common.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

public class ItemStructureList extends CoreList {

    public ItemStructureList() {
        super();
    }

    public ItemStructureList(ItemStructureList listToClone) {
        super(listToClone);
    }

    @Override
    public boolean add(Object obj) {
        if(!(obj instanceof ItemStructureInfo))
            throw new IllegalArgumentException("ItemStructureList only deals with ItemStructureInfo objects");
        return super.add(obj);
    }

    public ItemStructureInfo findByStructId(int structid) {
        Iterator it = this.iterator();
        while(it.hasNext()) {
            ItemStructureInfo info = (ItemStructureInfo)it.next();
            // Boxing structid and calling equals on it means a node whose structure id is null
            // just fails to match instead of throwing.
            if(Integer.valueOf(structid).equals(info.getStructureId()))
                return info;
        }
        return null;
    }

    public ItemStructureInfo findByItemTypeDesc(String desc) {
        Iterator it = this.iterator();
        while(it.hasNext()) {
            ItemStructureInfo info = (ItemStructureInfo)it.next();
            // desc must not be null once the list holds a node, since equals is called on it; a
            // node with a null description simply does not match.
            if(desc.equals(info.getItemTypeDesc()))
                return info;
        }
        return null;
    }

}
