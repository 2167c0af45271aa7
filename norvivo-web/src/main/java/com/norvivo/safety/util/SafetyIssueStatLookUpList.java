package com.norvivo.safety.util;

import com.norvivo.core.lookup.util.LookUpList;

/**
 * Ties the generic lookup list to the safety issue status table by name.
 */
public class SafetyIssueStatLookUpList extends LookUpList {

	/**
	 * Returns the Safety issue status table name.
	 *
	 */
	public String getLookUpTableName() {
		return SafetyLookUpTables.SAFETY_ISSUE_STATUS;
	}
}
