package com.norvivo.core.erp.inv.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

public class ErpItemList extends CoreList {
	/**
	 * Returns a session key for the list.
	 * 
	 * @return constant String key.
	 */
	public static String getSessionKey() {
		// The class name is the key, so one list of this type per session.
		return ErpItemList.class.getName();
	}

	/**
	 * Override method to enforce argument type.
	 * 
	 * @param object
	 *            the object to add to the list
	 * 
	 * @return result as specified by the <code>Collection.add</code> contract
	 * @throw IllegalArgumentException
	 *            if <code>object</code> is not of the correct type
	 * @see java.util.Collection#add(Object)
	 */
	@Override
	public boolean add(final Object object) {
		// Rejecting other types keeps the casts in the finders below from failing.
		if (!(object instanceof ErpItemMasterInfo))
			throw new IllegalArgumentException(
					"ErpItemList only deals with ErpItemMasterInfo objects");

		return super.add(object);
	}

	/**
	 * Method to find an <code>ErpItemMasterInfo</code> that corresponds to the
	 * given short item code.
	 * 
	 * @param shortItemcode
	 *            the short item code to find
	 * 
	 * @return instance of <code>ErpItemMasterInfo</code> or null if the short
	 *         item code is not found
	 */
	public ErpItemMasterInfo findByShortItem(final Integer shortItemcode) {
		Iterator it = this.iterator();
		// Boxes the argument again; a null argument throws NullPointerException here.
		Integer i1 = new Integer(shortItemcode);
		while (it.hasNext()) {
			ErpItemMasterInfo i = (ErpItemMasterInfo) it.next();

			// Integer equality is by value; a row with a null short item throws
			// NullPointerException.
			if (i.getIdentifierShortItem().equals(i1))
				return i;
		}

		return null;
	}

	public ErpItemMasterInfo findByItemCode(final String itemCode) {
		Iterator it = this.iterator();
		while (it.hasNext()) {
			ErpItemMasterInfo i = (ErpItemMasterInfo) it.next();
			// Case is ignored, so "ab1" matches "AB1"; a row with a null item code throws.
			if (i.getIdentifier2ndItem().equalsIgnoreCase(itemCode)) {
				return i;
			}
		}
		return null;
	}

	/**
	 * Despite returning a list, it holds at most the first case-insensitive match; null, not an
	 * empty list, when none matches.
	 */
	public ErpItemList findByItemDesc(final String itemdesc) {
		ErpItemList il = new ErpItemList();
		Iterator it = this.iterator();
		while (it.hasNext()) {
			ErpItemMasterInfo i = (ErpItemMasterInfo) it.next();
			// A row with a null first description line throws NullPointerException.
			if (i.getDescriptionLine1().equalsIgnoreCase(itemdesc)) {
				il.add(i);

				return il;
			}
		}
		return null;
	}
}
