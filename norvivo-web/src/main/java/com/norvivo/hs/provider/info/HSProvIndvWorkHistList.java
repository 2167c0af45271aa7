package com.norvivo.hs.provider.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

/**
 * HSProvIndvWorkHistList.java
 * Generic List class to hold HSProvIndvWorkHistInfo objects. This
 * class extends CoreList and no standard CRUD operations have been provided here.
 * This does not prevent adding other functionality.
 */
public class HSProvIndvWorkHistList extends CoreList {

	/** 
	 * Creates a new HSProvIndvWorkHistList instance. 
	 */
	public HSProvIndvWorkHistList() {
		super();
	}
	
	/**
	 * Creates a new HSProvIndvWorkHistList object from an existing HSProvIndvWorkHistList
	 *
	 * @param list HSProvIndvWorkHistList - A HSProvIndvWorkHistList whose members will be added to the new HSProvIndvWorkHistList
	 * 
	 */
	public HSProvIndvWorkHistList (HSProvIndvWorkHistList list) {
		super(list);
	}

	/**
	 * Adds an object to the list. This method overrides the add method to ensure that the 
	 * object being passed in is a HSProvIndvWorkHistInfo.
	 *
	 * @param object	Object The HSProvIndvWorkHistInfo object to be added to this collection
	 * @return boolean The true/false indication of whether the object was added to the collection.
	 */
   public boolean add(Object object) {
 	  	if (!(object instanceof HSProvIndvWorkHistInfo)) {
 	  		throw new IllegalArgumentException("HSProvIndvWorkHistList only deals "
 				+ "with HSProvIndvWorkHistInfo objects");
 	  	}
 		return super.add(object);
	}

	/**
	 * Retrieves the HSProvIndvWorkHistInfo object in the list with the given primary key.
	 * @param workHistId -  HSProvIndvWorkHistInfo primary key to compare with the objects in the list
	 * @return HSProvIndvWorkHistInfo - HSProvIndvWorkHist object with passed in primary key, or null if none matches.
	 */
	public HSProvIndvWorkHistInfo findByWorkHistId(Integer workHistId) {
		Iterator itr = iterator();
		HSProvIndvWorkHistInfo info;
		while (itr.hasNext()) {
			info = (HSProvIndvWorkHistInfo) itr.next();
			// A null work history id on an entry, or a null argument, throws NullPointerException;
			// the first match wins.
			if (info.getWorkHistId().intValue()==workHistId.intValue()) {
				return info;
			}
		}
		return null;
	}

}
