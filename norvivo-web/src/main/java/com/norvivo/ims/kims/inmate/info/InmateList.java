/*
 * Holds Inmate objects, reports Inmate as its component type, can be built from another
 * InmateList, and finds the first Inmate whose number equals a string.
 */
package com.norvivo.ims.kims.inmate.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

public class InmateList extends CoreList {

    public InmateList() {
        super();
    }

    public InmateList(InmateList list) {
        super(list);
    }

    @Override
    public Class getComponentType() {
        return Inmate.class;
    }

    @Override
    public boolean add(Object obj) {
        if (!(obj instanceof Inmate)) {
            throw new IllegalArgumentException("InmateList only deals with Inmate objects");
        }
        return super.add(obj);
    }
    
    /**
     * Unlike the other finders in this package, this match is case-sensitive because it uses
     * equals; it returns null if none matches.
     */
    public Inmate findByInamteNumber(String value) {
    	for (Iterator iterator = this.iterator(); iterator.hasNext();) {
    		Inmate info = (Inmate) iterator.next();
    		if (info.getInmateNumber().equals(value)) {
    			return info;
    		}
    	}
    	return null;
    }	
}
