/*
 * Names the lookup table that holds safety issue status values.
 */
package com.norvivo.safety.util;

public interface SafetyLookUpTables {

	public static final String SAFETY_ISSUE_STATUS = "SafetyIssueStatus";

}
