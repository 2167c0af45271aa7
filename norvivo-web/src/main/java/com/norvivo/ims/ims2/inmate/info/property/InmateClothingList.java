package com.norvivo.ims.ims2.inmate.info.property;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

/**
 * List that accepts only InmateClothing entries.
 */
public class InmateClothingList extends CoreList {
	/**
	 * Constructor for InmateClothingList.
	 */
	public InmateClothingList() {
		super();
	}

	/**
	 * Creates a copy of the passed in list.  Note the contained members are copied
	 * by reference not value.
	 * 
	 * @param pList InmateClothingList to copy
	 */
	public InmateClothingList(InmateClothingList pList) {
		super(pList);
	}

	public Class getComponentType() {
		// Returns the element class, InmateClothing, so any code that uses this value as
		// the element type sees InmateClothing.
		return InmateClothing.class;
	}

	/**
	 * Method to add
	 * @param pInfo InmateClothing to add
	 * @return boolean
	 * 
	 * @throws IllegalArgumentException if instance not InmateClothing
	 */
	public boolean add(Object pInfo) {
		if (! (pInfo instanceof InmateClothing)) {
			throw new IllegalArgumentException("InmateClothingList only deals with InmateClothing objects");
		} 
		return super.add(pInfo);
	}

	/**
	 * This method will retrieve the InmateClothing with the given Id and return a reference
	 * for that object.  If not found then a null will be returned.
	 *
	 * @param pClothingId the clothing id to find the clothing for
	 * @return InmateClothing object
	 */
	public InmateClothing findById(final Long pClothingId) {
		for (Iterator it = iterator(); it.hasNext();) {
			InmateClothing clothing = (InmateClothing) it.next();

			// Both ids are compared as int, so a long argument above the int range is truncated
			// first; a null clothingId on an entry or a null argument throws NullPointerException.
			if (clothing.getClothingId().intValue() == pClothingId.intValue()) {
				// matched Clothing Id
				return clothing;
			}
		}
		// Also returned for an empty list.
		return null;
	}		

}
