package com.norvivo.hr.spm.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

/**
 * List of case role assignments that accepts CaseRolesInfo items only.
 */
public class CaseRolesList extends CoreList {

    public CaseRolesList() {
	super();
    }

    /**
     * Override the add method in CoreList, so that only CaseRolesInfo
     * items are added.
     */
    public boolean add(Object object) {
        // Rejecting other types keeps the casts in getLatestRoleInfo from failing.
        if (!(object instanceof CaseRolesInfo)) {
            throw new IllegalArgumentException("CaseRolesList only deals with CaseRolesInfo objects");
        }
        return super.add(object);
    }

    // Returns the role with the highest id, or null if the list is empty.
    public CaseRolesInfo getLatestRoleInfo ()   {
	CaseRolesInfo caseRoleI = null;
	CaseRolesInfo latestRole = null;
	Iterator iter = this.iterator();

	while (iter.hasNext())  {
	    caseRoleI = (CaseRolesInfo)(iter.next());
	    // Ties keep the earlier item; a null roleId on any item throws a NullPointerException.
	    if (latestRole == null || (caseRoleI.getRoleId().intValue() > latestRole.getRoleId().intValue())) {
		latestRole = caseRoleI;
	    }
	}
	return latestRole;
    }

}
