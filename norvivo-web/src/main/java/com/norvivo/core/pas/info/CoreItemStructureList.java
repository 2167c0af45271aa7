/*
 * Holds only CoreItemStructureInfo entries and finds them with linear scans, by structure id for
 * the first match or by structure type id for a new list of all matches.
 */
package com.norvivo.core.pas.info;

import com.norvivo.core.common.info.CoreList;

public class CoreItemStructureList extends CoreList {

	/**
	 * Returns the fully qualified class name, "com.norvivo.core.pas.info.CoreItemStructureList".
	 */
	public static String getSessionKey() {
		return CoreItemStructureList.class.getName();
	}

	public boolean add(Object object) {
		if (!(object instanceof CoreItemStructureInfo)) {
			throw new IllegalArgumentException("CorItemStructureList only deals with CorItemStructureInfo objects");
		}
		return super.add(object);
	}

	public CoreItemStructureInfo findBystructureId(java.lang.Integer i) {
		for (java.util.Iterator it = this.iterator(); it.hasNext();) {
			CoreItemStructureInfo item = (CoreItemStructureInfo) it.next();
			// Calls equals on the stored id. An entry with a null structureId therefore throws
			// NullPointerException, while a null argument never matches and the method returns
			// null.
			if (item.getStructureId().equals(i))
				return item;
		}
		return null;
	}

	public CoreItemStructureList findByStructureTypeId(Integer i) {
		CoreItemStructureList list = new CoreItemStructureList();
		for (java.util.Iterator it = iterator(); it.hasNext();) {
		CoreItemStructureInfo item = (CoreItemStructureInfo) it.next();
			if (item.getStructureTypeId().equals(i))
				list.add(item);
		}
		return list;
	}
}
