/*
 * A list that accepts only ACBadge objects and finds a badge by its number. Because add rejects
 * any other type, the cast in findByBadgeNbr holds for items added through add.
 */
package com.norvivo.edoc.elb.ac.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

/**
 * ACBadge List 
 * 
 */
public class ACBadgeList extends CoreList {

    public ACBadgeList() {
        super();
    }

    public ACBadgeList(ACBadgeList list) {
        super(list);
    }

    @Override
    public boolean add(Object object) {
        if (!(object instanceof ACBadge)) {
            throw new IllegalArgumentException(
                    "BadgeList only deals with Badge objects");
        }
        return super.add(object);
    }

    public ACBadge findByBadgeNbr(String badgeNbr) {
        Iterator it = iterator();
        ACBadge badge = null;
        while (it.hasNext()) {
        	badge = (ACBadge) it.next();
            // Compares ignoring case and returns the first match in list order, or null when none
            // matches.
            if (badge.getBadgeNbr().equalsIgnoreCase(badgeNbr)) {
                return badge;
            }
        }
        return null;
    }

}
