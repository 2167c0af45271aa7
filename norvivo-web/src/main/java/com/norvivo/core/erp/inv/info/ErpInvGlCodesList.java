package com.norvivo.core.erp.inv.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

public class ErpInvGlCodesList extends CoreList {
	/**
	 * Returns a session key for the list.
	 * 
	 * @return constant String key.
	 */
	public static String getSessionKey() {
		// The class name is the key, so one list of this type per session.
		return ErpInvGlCodesList.class.getName();
	}

	/**
	 * Override method to enforce argument type.
	 * 
	 * @param object the object to add to the list
	 * 
	 * @return result as specified by the <code>Collection.add</code> contract
	 * @throw IllegalArgumentException if <code>object</code> is not of the
	 *        correct type
	 * @see java.util.Collection#add(Object)
	 */
	@Override
	public boolean add(final Object object) {
		// Rejecting other types keeps the casts in the finders below from failing.
		if (!(object instanceof ErpInvGlCodesInfo))
			throw new IllegalArgumentException(
					"GlCodesList only deals with GlCodesInfo objects");

		return super.add(object);
	}

	/**
	 * Method to find an <code>ErpInvGlCodesInfo</code> that corresponds to the
	 * given glCode.
	 * 
	 * @param glCode the glCode to find
	 * 
	 * @return instance of <code>ErpInvGlCodesInfo</code> or null if glCode not
	 *         found
	 */
	public ErpInvGlCodesInfo findByGlCode(final String glCode) {
		Iterator it = this.iterator();
		while (it.hasNext()) {
			ErpInvGlCodesInfo i = (ErpInvGlCodesInfo) it.next();
		
			// A row with a null code throws NullPointerException here; a null argument simply
			// never matches. First match wins.
			if (i.getGlCode().equals(glCode))
				return i;
		}

		return null;
	}
	
	/**
	 * Returns the first row in list order whose category equals the argument, or null when none
	 * does.
	 */
	public ErpInvGlCodesInfo findByGlCategory(final String glCategory) {
		Iterator it = this.iterator();
		while (it.hasNext()) {
			ErpInvGlCodesInfo i = (ErpInvGlCodesInfo) it.next();
		
			// A row with a null category throws NullPointerException here.
			if (i.getGlCategory().equals(glCategory))
				return i;
		}

		return null;
	}
	
}
