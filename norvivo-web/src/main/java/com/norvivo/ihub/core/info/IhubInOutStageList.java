/*
 * Keeps only IhubInOutStageInfo records and finds one by stage id.
 */
package com.norvivo.ihub.core.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

public class IhubInOutStageList extends CoreList {
	public IhubInOutStageList() {
	}

	/**
	 * Adds a IhubInOutStageInfo.
	 */
	public boolean add(Object object) {
		if (!(object instanceof IhubInOutStageInfo))
			throw new IllegalArgumentException("IhubInOutStageList only deals with IhubInOutStageInfo objects");
		return super.add(object);
	}

public IhubInOutStageInfo findById(Integer id) {
	Iterator it = iterator();
	while (it.hasNext()) {
		IhubInOutStageInfo un = (IhubInOutStageInfo)it.next();
		// Compares the unboxed values as numbers; the first match in iteration order wins, the
		// result is null if none matches, and neither id may be null.
		if (un.getStageId().intValue() == id.intValue()) return un;
	}
	return null;
}
}
