/*
 * List of PreBookChargeInfo elements with a linear lookup by charge id.
 */
package com.norvivo.ims.ims2.inmate.info.prebook;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

public class PreBookChargeList extends CoreList {
	
	public PreBookChargeList() {
		/* Default implementation */
	}
	
	public PreBookChargeList(PreBookChargeList other) {
		super(other);
	}
	
	/**
	 * This type check is what keeps the cast in findById valid; other types and null throw
	 * IllegalArgumentException.
	 */
	public boolean add(Object object) {
		if (!(object instanceof PreBookChargeInfo)) {
			throw new IllegalArgumentException("PreBookChargeList only deals with PreBookChargeInfo objects");
		}
		
		return super.add(object);
	}
	
	/**
	 * Compares int values, so a Long outside int range is narrowed first; reaching an element with
	 * a null preBookChargeId throws NullPointerException.
	 */
	public PreBookChargeInfo findById(Long id) {
		Iterator charges = iterator();
		
		while (charges.hasNext()) {
			PreBookChargeInfo charge = (PreBookChargeInfo) charges.next();
			if (charge.getPreBookChargeId().intValue() == id.intValue()) {
				return charge;
			}
		}
		
		return null;
	}
}
