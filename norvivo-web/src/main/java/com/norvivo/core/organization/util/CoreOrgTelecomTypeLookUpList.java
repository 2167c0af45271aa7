package com.norvivo.core.organization.util;

import com.norvivo.core.lookup.util.LookUpList;

/**
 * List of organization telecom types
 */
public class CoreOrgTelecomTypeLookUpList extends LookUpList {
  /**
   * Defaults properties for a lookup list for telecom types
   */
  public CoreOrgTelecomTypeLookUpList() {
    super();
  }

  /**
   * Returns the telecom type view name that this list is loaded from.
   */
  @Override
  public String getLookUpTableName() {
    return IOrganizationLookUpTables.CORE_ORGANIZATION_TELECOM_TYPE;
  }
}
