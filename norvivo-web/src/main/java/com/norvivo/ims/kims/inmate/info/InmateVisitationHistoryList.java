/*
 * Restricts a CoreList to InmateVisitationHistoryInfo entries and finds one by identifyNumber,
 * returning the first case-insensitive match or null.
 */
package com.norvivo.ims.kims.inmate.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

public class InmateVisitationHistoryList extends CoreList {

	public boolean add(Object object) {
		// Null fails instanceof too, so it is rejected here.
		if(!(object instanceof InmateVisitationHistoryInfo))
			throw new IllegalArgumentException("InmateVisitationHistoryList only deals with InmateVisitationHistoryInfo objects");
		return super.add(object);
	}

	public InmateVisitationHistoryInfo findByIdentifyNumber(String identifyNumber) {
		Iterator i = iterator();
		while(i.hasNext()) {
			InmateVisitationHistoryInfo info = (InmateVisitationHistoryInfo)i.next();
			// The finder's cast relies on entries having passed through add.
			if(info.getIdentifyNumber().equalsIgnoreCase(identifyNumber))
				return info;
		}
		return null;
	}
}
