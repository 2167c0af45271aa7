package com.norvivo.core.organization.util;

import com.norvivo.core.lookup.util.LookUpList;

/**
 * List of organization accreditation types
 */
public class CoreOrgAccredTypeLookUpList extends LookUpList {
  /**
   * Defaults properties for a lookup list for organization accreditation types
   */
  public CoreOrgAccredTypeLookUpList() {
    super();
  }

  /**
   * The table or view name returned here is what selects the rows this list loads.
   */
  @Override
  public String getLookUpTableName() {
    return IOrganizationLookUpTables.CORE_ORGANIZATION_ACCREDITATION_TYPE;
  }
}
