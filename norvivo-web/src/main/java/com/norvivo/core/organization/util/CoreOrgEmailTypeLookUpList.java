package com.norvivo.core.organization.util;

import com.norvivo.core.lookup.util.LookUpList;

/**
 * List of organization email types
 */
public class CoreOrgEmailTypeLookUpList extends LookUpList {
  /**
   * Defaults properties for a lookup list for organization email types
   */
  public CoreOrgEmailTypeLookUpList() {
    super();
  }

  /**
   * Returns the email type view name that this list is loaded from.
   */
  @Override
  public String getLookUpTableName() {
    return IOrganizationLookUpTables.CORE_ORGANIZATION_EMAIL_TYPE;
  }
}
