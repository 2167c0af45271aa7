/*
 * Restricts a CoreList to IhubSubscriptionInfo entries, adding lookup by subscription id and a
 * numbered listing.
 */
package com.norvivo.ihub.pubscribe.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

public class IhubSubscriptionList extends CoreList {

	public IhubSubscriptionList() {
	}

	public IhubSubscriptionList(IhubSubscriptionList list) {
		super(list);
	}

	public boolean add(Object object) {
		// Rejecting other types keeps the unchecked casts in findById and toString valid.
		if (!(object instanceof IhubSubscriptionInfo)) {
			throw new IllegalArgumentException("IhubSubscriptionList only deals with IhubSubscriptionInfo objects");
		}
		return super.add(object);
	}

	public IhubSubscriptionInfo findById(Integer id) {
		Iterator it = iterator();
		while (it.hasNext()) {
			IhubSubscriptionInfo info = (IhubSubscriptionInfo) it.next();
			// Returns the first match or null; id and each element's subscription id must be
			// non-null, since both are unboxed.
			if (info.getSubscriptionId().intValue() == id.intValue()) {
				return info;
			}
		}
		return null;
	}

	public String toString() {
		StringBuffer buf = new StringBuffer();

		IhubSubscriptionInfo info = null;
		int i = 1;
		Iterator it = iterator();
		while (it.hasNext()) {
			info = (IhubSubscriptionInfo) it.next();
			// Numbered from 1, and each entry ends in <BR>; an empty list gives "".
			buf.append((i++) + "." + info.toString() + "<BR>");
		}
		return buf.toString();
	}

}
