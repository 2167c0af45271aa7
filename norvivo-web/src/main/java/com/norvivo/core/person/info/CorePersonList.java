/*
 * A CoreList that accepts only CorePersonInfo elements and can look one up by party id.
 */
package com.norvivo.core.person.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

public class CorePersonList extends CoreList {

	public CorePersonList() {
		super();
	}
	
	public CorePersonList(CorePersonList list) {
		super(list);
	}
	
	public boolean add(Object object) {
		// Rejects any other type, including null, with IllegalArgumentException.
		if(!(object instanceof CorePersonInfo)) {
			throw new IllegalArgumentException("CorePersonList only deals with CorePersonInfo objects");
		} else {
			return super.add(object);
		}	
	}
	
	public CorePersonInfo findByPartyId(Integer partyId) {
		for(Iterator it = this.iterator(); it.hasNext(); ) {
			CorePersonInfo info = (CorePersonInfo)it.next();
			// Linear scan that returns the first match or null. Both ids must be non-null, since
			// each is unboxed.
			if (info.getPartyId().intValue() == partyId.intValue()) {
				return info;
			}
		}
		return null;
	}

}
