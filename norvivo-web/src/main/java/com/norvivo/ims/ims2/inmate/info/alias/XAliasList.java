/*
 * Holds alias records as a CoreList that accepts only XAliasInfo on add and finds one entry by
 * sysId with a linear scan, returning null when no entry matches.
 */
package com.norvivo.ims.ims2.inmate.info.alias;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

/**
 * List of Alias information
 * 
 */
public class XAliasList extends CoreList {

	
    @Override
    public boolean add(Object object) {
		if (! (object instanceof XAliasInfo) ) {
			throw new IllegalArgumentException("AliasList only deals with XAliasInfo objects");
		}
		return super.add(object);
	} 	
    
    public XAliasInfo findById(Long sysId) {
        for (Iterator it = this.iterator(); it.hasNext();) {
            XAliasInfo info = (XAliasInfo) it.next();
            // Both ids are compared as int values, so a Long key matches an alias whose Integer
            // sysId holds the same number.
            if (info.getSysId().intValue() == sysId.intValue()) {
                return info;
            }
        }
        return null;
    }
    

    public static void main (String[] args) {
        new XAliasList();
    }
}
