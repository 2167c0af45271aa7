/*
 * Names of the security lookup tables, one constant per access-control code list; each
 * AC...LookUpList class returns one of these from getLookUpTableName.
 */
package com.norvivo.core.security.util;

public interface ISecurityLookUpTables {

	public static final String SECURITY_ACCESS_CONTROL_TARGET_TYPE = "SEC_TARGET_TYPE";
	public static final String SECURITY_ACCESS_CONTROL_ROLE_TYPE = "SEC_ROLE_TYPE";
	public static final String SECURITY_ACCESS_CONTROL_FILTER_TYPE = "SEC_FILTER_TYPE";
	public static final String SECURITY_ACCESS_CONTROL_PRIVILEGE_STATUS = "SEC_PRIVILEGE_STATUS";
	public static final String SECURITY_ACCESS_CONTROL_PRIVILEGE_TYPE = "SEC_PRIVILEGE_TYPE";

}
