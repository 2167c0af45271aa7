/*
 * Restricts a CoreList to IhubTopicInfo entries, adding lookup by topic id and a numbered listing.
 */
package com.norvivo.ihub.pubscribe.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

public class IhubTopicList extends CoreList {

	public IhubTopicList() {
	}

	public IhubTopicList(IhubTopicList list) {
		super(list);
	}

	public boolean add(Object object) {
		// Rejecting other types keeps the casts in findById and toString valid.
		if (!(object instanceof IhubTopicInfo)) {
			throw new IllegalArgumentException("IhubTopicList only deals with IhubTopicInfo objects");
		}
		return super.add(object);
	}

	public IhubTopicInfo findById(Integer id) {
		Iterator it = iterator();
		while (it.hasNext()) {
			IhubTopicInfo info = (IhubTopicInfo) it.next();
			// Returns the first match or null; id and each element's topic id must be non-null.
			if (info.getTopicId().intValue() == id.intValue()) {
				return info;
			}
		}
		return null;
	}

	public String toString() {
		StringBuffer buf = new StringBuffer();

		IhubTopicInfo info = null;
		int i = 1;
		Iterator it = iterator();
		while (it.hasNext()) {
			info = (IhubTopicInfo) it.next();
			// Numbered from 1, with <BR> after each entry; an empty list gives "".
			buf.append((i++) + "." + info.toString() + "<BR>");
		}
		return buf.toString();
	}

}
