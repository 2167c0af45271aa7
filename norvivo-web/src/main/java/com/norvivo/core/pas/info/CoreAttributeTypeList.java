/*
 * Typed list that accepts only CoreAttributeTypeInfo entries. Its linear scans return the first
 * entry with a given type id, or a new list of every entry whose code text matches.
 */
package com.norvivo.core.pas.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

public class CoreAttributeTypeList extends CoreList {
	
	public static String getSessionKey() {
		return CoreAttributeTypeList.class.getName();
	}
	
	public boolean add(Object o) {
		if (!(o instanceof CoreAttributeTypeInfo)) {
			throw new IllegalArgumentException("CorAttributeTypeList only deals with CorAttributeTypeInfo objects");
		}
		return super.add(o);
	}

	public CoreAttributeTypeInfo findByAtTypeId(Integer atTypeId) {
	
		CoreAttributeTypeInfo info;
		
		Iterator iter = this.iterator();
		while (iter.hasNext()) {
			info = (CoreAttributeTypeInfo)iter.next();
			// First match wins, and null comes back when none matches. An entry with a null
			// atTypeId throws here.
			if (info.getAtTypeId().equals(atTypeId)) {
				return info;
			}
		}
		return null;
	}

	/**
	 * The code is passed as Integer and compared with the String atCode by its decimal text;
	 * a null code matches nothing.
	 */
	public CoreAttributeTypeList findByAtCode(Integer atCode) {
		CoreAttributeTypeList returnList = new CoreAttributeTypeList();
		CoreAttributeTypeInfo info;
		
		Iterator iter = this.iterator();
		while (iter.hasNext()) {
			info = (CoreAttributeTypeInfo)iter.next();
			// The null test runs first so that atCode.toString() is never called on null. For
			// example, code 12 matches "12" but not "012", and an entry with a null code throws.
			if (atCode != null && info.getAtCode().equals(atCode.toString())) {
				returnList.add(info);
			}
		}
		return returnList;
	}
	
}
