/*
 * A list that accepts only CaseStatusInfo entries and can return the entry with the highest
 * historyId.
 */
package com.norvivo.hr.spm.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

public class CaseStatusList extends CoreList {

    public CaseStatusList() {
	super();
    }

    /**
     * Override the add method in CoreList, so that only CaseStatusInfo
     * items are added.
     */
    public boolean add(Object object) {
        // Rejecting other types keeps the cast in getLatestInfo from failing.
        if (!(object instanceof CaseStatusInfo)) {
            throw new IllegalArgumentException("CaseStatusList only deals with CaseStatusInfo objects");
        }
        return super.add(object);
    }

		public CaseStatusInfo getLatestInfo() {
			CaseStatusInfo caseStatI = null;
			CaseStatusInfo latestInfo = null;

			Iterator iter = this.iterator();

			while (iter.hasNext())  {
				caseStatI = (CaseStatusInfo)(iter.next());
				// Strict > keeps the first of equal ids; for ids 3, 7 and 5 the entry with 7 is
				// returned, and an empty list returns null.
				if (latestInfo == null || (caseStatI.getHistoryId().intValue() > latestInfo.getHistoryId().intValue())) {
					latestInfo = caseStatI;
				}
			}
			return latestInfo;
		}

}
