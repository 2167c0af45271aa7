/*
 * Holds bail records as a CoreList that accepts only BailInfo and looks one up by bailId with a
 * linear scan, returning null when none match.
 */
package com.norvivo.ims.ims2.inmate.info.bail;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

public class BailList extends CoreList {

	@Override
	public boolean add(Object object) {
		if (! (object instanceof BailInfo) ) {
			throw new IllegalArgumentException("BailList only deals with BailInfo objects");
		}

		return super.add(object);
	} 	
	public BailInfo findById(Long sysId) {
        for (Iterator it = this.iterator(); it.hasNext();) {
            BailInfo info = (BailInfo) it.next();
            // The Long key is compared as an int against each bailId.
            if (info.getBailId().intValue() == sysId.intValue()) {
                return info;
            }
        }
        return null;
    }
	public static void main (String[] args) {
        new  BailList();
    }

}
