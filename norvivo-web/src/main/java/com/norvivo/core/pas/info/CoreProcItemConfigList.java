/*
 * Accepts only CoreProcItemConfigInfo entries and finds them with linear scans. findByItemId
 * returns the first match or null. findByProcId returns a new list, empty when nothing matches,
 * that holds the same item objects.
 */
package com.norvivo.core.pas.info;

import com.norvivo.core.common.info.CoreList;

public class CoreProcItemConfigList extends CoreList {

	public static String getSessionKey() {
		return CoreProcItemConfigList.class.getName();
	}

	public boolean add(Object object) {
		// Null is rejected here too, because instanceof is false for null, so the parent list
		// never receives it.
		if (!(object instanceof CoreProcItemConfigInfo)) {
			throw new IllegalArgumentException("CorProcItemConfigList only deals with CorProcItemConfigInfo objects");
		}
		return super.add(object);
	}

	public CoreProcItemConfigInfo findByItemId(java.lang.Integer i) {
		for (java.util.Iterator it = iterator(); it.hasNext();) {
			CoreProcItemConfigInfo item = (CoreProcItemConfigInfo) it.next();
			if (item.getItemId().equals(i))
				return item;
		}
		return null;
	}

	public CoreProcItemConfigList findByProcId(Integer i) {
	CoreProcItemConfigList list = new CoreProcItemConfigList();
	for (java.util.Iterator it = iterator(); it.hasNext();) {
		CoreProcItemConfigInfo item = (CoreProcItemConfigInfo) it.next();
			if (item.getProcId().equals(i))
				list.add(item);
	}
	return list;
	}
}
