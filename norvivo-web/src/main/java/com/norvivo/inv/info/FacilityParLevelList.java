package com.norvivo.inv.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

/**
 * Holds only FacilityParLevelInfo entries, which lets the finders below cast without checking.
 */
public class FacilityParLevelList extends CoreList {

    public static String getSessionKey() {
        return FacilityParLevelList.class.getName();
    }

    /**
     * Any other type is rejected here, keeping the casts in the finders from failing.
     */
    public boolean add(Object object) {
        if (!(object instanceof FacilityParLevelInfo)) {
            throw new IllegalArgumentException("FacilityParLevelList only deals with FacilityParLevelInfo " +
                    "objects");
        }
        return super.add(object);
    }



    // find a par level entry by its id
    public FacilityParLevelInfo findById(int id) {
        // Linear scan; with duplicate ids the first match in iteration order wins, and null means
        // no match.
        Iterator it = iterator();
        FacilityParLevelInfo i;
        while (it.hasNext()) {
            i = (FacilityParLevelInfo) it.next();
            if (i.getId()==id){
                return i;
            }
        }
        return null;
    }

    // returns a list holding every item whose quantity on hand is below its par quantity,
    // empty if there is none
    public FacilityParLevelList getItemsBelowPar(){
        FacilityParLevelList tempList = new FacilityParLevelList();

        Iterator it = iterator();
        FacilityParLevelInfo item;
        while (it.hasNext()) {
            item = (FacilityParLevelInfo) it.next();
            // Strictly below par: an item with 12 on hand against a par of 12 is not included.
            if (item.getQtyOnHand() < item.getParQty()){
                tempList.add(item);
            }
        }

        return tempList;
    }

}
