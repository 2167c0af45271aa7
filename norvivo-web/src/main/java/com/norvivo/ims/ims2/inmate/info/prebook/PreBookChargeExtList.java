/*
 * List restricted to PreBookChargeExtInfo elements; add throws IllegalArgumentException for any
 * other type, null included, so casts on read succeed.
 */
package com.norvivo.ims.ims2.inmate.info.prebook;

import com.norvivo.core.common.info.CoreList;

public class PreBookChargeExtList extends CoreList {

	public PreBookChargeExtList() {
		/* Default implementation */
	}
	
	public PreBookChargeExtList(PreBookChargeExtList other) {
		super(other);
	}
	
	public boolean add(Object object) {
		if (!(object instanceof PreBookChargeExtInfo)) {
			throw new IllegalArgumentException("PreBookChargeExtList only deals with PreBookChargeExtInfo objects");
		}
		
		return super.add(object);
	}
}
