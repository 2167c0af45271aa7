/*
 * Lookup list for the access-control target type table; everything else comes from LookUpList.
 */
package com.norvivo.core.security.util;

import com.norvivo.core.lookup.util.LookUpList;

public class ACTargetTypeLookUpList extends LookUpList {


	@Override
	public String getLookUpTableName() {
		return ISecurityLookUpTables.SECURITY_ACCESS_CONTROL_TARGET_TYPE;
	}

}
