package com.norvivo.hs.provider.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

/**
 * HSProvIndvSpecialtyCertificateList.java
 * Generic List class to hold HSProvIndvSpecialtyCertificateInfo objects. This
 * class extends CoreList and no standard CRUD operations have been provided here.
 * This does not prevent adding other functionality.
 */
public class HSProvIndvSpecialtyCertificateList extends CoreList {

	/** 
	 * Creates a new HSProvIndvSpecialtyCertificateList instance. 
	 */
	public HSProvIndvSpecialtyCertificateList() {
		super();
	}
	
	/**
	 * Creates a new HSProvIndvSpecialtyCertificateList object from an existing HSProvIndvSpecialtyCertificateList
	 *
	 * @param list HSProvIndvSpecialtyCertificateList - A HSProvIndvSpecialtyCertificateList whose members will be added to the new HSProvIndvSpecialtyCertificateList
	 * 
	 */
	public HSProvIndvSpecialtyCertificateList (HSProvIndvSpecialtyCertificateList list) {
		super(list);
	}

	/**
	 * Adds an object to the list. This method overrides the add method to ensure that the 
	 * object being passed in is a HSProvIndvSpecialtyCertificateInfo.
	 *
	 * @param object	Object The HSProvIndvSpecialtyCertificateInfo object to be added to this collection
	 * @return boolean The true/false indication of whether the object was added to the collection.
	 */
   public boolean add(Object object) {
 	  	if (!(object instanceof HSProvIndvSpecialtyCertificateInfo)) {
 	  		throw new IllegalArgumentException("HSProvIndvSpecialtyCertificateList only deals "
 				+ "with HSProvIndvSpecialtyCertificateInfo objects");
 	  	}
 		return super.add(object);
	}

	/**
	 * Retrieves the HSProvIndvSpecialtyCertificateInfo object in the list with the given primary key.
	 * @param specialtyCertificateId -  HSProvIndvSpecialtyCertificateInfo primary key to compare with the objects in the list
	 * @return HSProvIndvSpecialtyCertificateInfo - HSProvIndvSpecialtyCertificate object with passed in primary key, or null if none matches.
	 */
	public HSProvIndvSpecialtyCertificateInfo findBySpecialtyCertificateId(Integer specialtyCertificateId) {
		Iterator itr = iterator();
		HSProvIndvSpecialtyCertificateInfo info;
		while (itr.hasNext()) {
			info = (HSProvIndvSpecialtyCertificateInfo) itr.next();
			// Entries with a null id, or a null argument, throw NullPointerException on unboxing.
			if (info.getSpecialtyCertificateId().intValue()==specialtyCertificateId.intValue()) {
				return info;
			}
		}
		return null;
	}

}
