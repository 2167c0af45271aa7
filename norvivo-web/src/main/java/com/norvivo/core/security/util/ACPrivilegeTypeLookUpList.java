/*
 * Lookup list for the access-control privilege type table; everything else comes from LookUpList.
 */
package com.norvivo.core.security.util;

import com.norvivo.core.lookup.util.LookUpList;

public class ACPrivilegeTypeLookUpList extends LookUpList {


	@Override
	public String getLookUpTableName() {
		return ISecurityLookUpTables.SECURITY_ACCESS_CONTROL_PRIVILEGE_TYPE;
	}

}
