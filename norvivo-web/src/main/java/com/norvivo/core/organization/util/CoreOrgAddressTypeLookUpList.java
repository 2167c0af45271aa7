package com.norvivo.core.organization.util;

import com.norvivo.core.lookup.util.LookUpList;

/**
 * List of organization address types
 */
public class CoreOrgAddressTypeLookUpList extends LookUpList {
  /**
   * Defaults properties for a lookup list for organization address types
   */
  public CoreOrgAddressTypeLookUpList() {
    super();
  }

  /**
   * Returns the address type view name that this list is loaded from.
   */
  @Override
  public String getLookUpTableName() {
    return IOrganizationLookUpTables.CORE_ORGANIZATION_ADDR_TYPE;
  }
}
