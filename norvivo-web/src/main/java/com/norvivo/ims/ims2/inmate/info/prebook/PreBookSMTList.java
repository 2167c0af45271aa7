package com.norvivo.ims.ims2.inmate.info.prebook;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

/**
 * List that accepts only PreBookSMTInfo entries, so the casts in findById cannot fail on a foreign
 * element type.
 */
public class PreBookSMTList extends CoreList {

	/**
	 * Constructor for PreBookSMTList.
	 */
	public PreBookSMTList() {
		super();
	}

	
	/**  
	  * Creates a copy of the passed in list.  Note the contained members are copied
	  * by reference not value.
	  * 
	  * @param pList PreBookSMTList to copy
	  */
	public PreBookSMTList(PreBookSMTList pList) {
		super(pList);
	}


	/**
	 * Method to add
	 * @param pInfo PreBookSMTInfo to add
	 * @return boolean
	 * 
	 * @throws IllegalArgumentException if instance not PreBookSMTInfo
	 */
	public boolean add(Object pInfo) {
		if (! (pInfo instanceof PreBookSMTInfo)) {
			throw new IllegalArgumentException("PreBookSMTList only deals with PreBookSMTInfo objects");
		} 
		return super.add(pInfo);
	}


		/**
		 * This method will retrieve the PreBook with the given pre book Id and return a reference
		 * for that entry.  If no entry is found then a null will be returned.
		 *
		 * @param pPreBookId the pre book id to find the entry for
		 * @return PreBookSMTInfo
		 */

	public PreBookSMTInfo findById(final Long pPreBookId) {
		for (Iterator it = this.iterator(); it.hasNext();) {
			PreBookSMTInfo preBookInfo = (PreBookSMTInfo) it.next();

			// Both ids are narrowed to int before comparing, so ids differing only above 32 bits
			// match; a null on either side throws NullPointerException. The first match wins if
			// ids repeat.
			if (preBookInfo.getPreBookId().intValue() == pPreBookId.intValue()) {
				// matched pre book
				return preBookInfo;
			}
		}
		// Also reached on an empty list.
		return null;
	}		
}
