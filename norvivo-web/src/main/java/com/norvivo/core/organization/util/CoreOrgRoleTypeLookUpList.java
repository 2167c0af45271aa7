package com.norvivo.core.organization.util;

import com.norvivo.core.lookup.util.LookUpList;

/**
 * List of organization roles
 */
public class CoreOrgRoleTypeLookUpList extends LookUpList {
  /**
   * Defaults properties for a lookup list for organization roles
   */
  public CoreOrgRoleTypeLookUpList() {
    super();
  }

  /**
   * Returns the role type view name that this list is loaded from.
   */
  @Override
  public String getLookUpTableName() {
    return IOrganizationLookUpTables.CORE_ORGANIZATION_ROLE_TYPE;
  }
}
