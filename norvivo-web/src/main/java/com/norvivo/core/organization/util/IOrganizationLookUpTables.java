package com.norvivo.core.organization.util;

/**
 * Lookup table definitions
 */
public interface IOrganizationLookUpTables {
  /** org accreditation type table */
  public static final String CORE_ORGANIZATION_ACCREDITATION_TYPE = "COR_ORG_ACCRED_TYPE";
  
  /** org telecom type view */
  public static final String CORE_ORGANIZATION_TELECOM_TYPE = "COR_ORG_TELECOM_TYPE_VIEW";

  /** org address type view */
  public static final String CORE_ORGANIZATION_ADDR_TYPE = "COR_ORG_ADDR_TYPE_VIEW";

  /** org email type view */
  public static final String CORE_ORGANIZATION_EMAIL_TYPE = "COR_ORG_EMAIL_TYPE_VIEW";

  /** org role type view */
  public static final String CORE_ORGANIZATION_ROLE_TYPE = "COR_ORG_ROLE_TYPE_VIEW";
}
