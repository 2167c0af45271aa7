/*
 * Builds the dynamic user groups for discipline records by asking the inherited group
 * configuration for three named groups: view across all facilities, view per facility, and case
 * update per facility. The constructor hands its defaults map unchanged to the parent, which
 * resolves each group name in generateDynamicGroupList.
 */
package com.norvivo.ims.disc.bh;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.security.bh.DynamicGroupConfigSVC;
import com.norvivo.core.security.info.UserGroupList;

import java.util.Map;

public class DISCDynaGroupConfigSVC extends DynamicGroupConfigSVC {
  /**
   * Constructor
   *
   * @param inputs
   *          The defaults
   * @throws ApplicationException
   *           On error.
   */
  public DISCDynaGroupConfigSVC(Map inputs) throws ApplicationException {
    super(inputs);
  }

  /**
   * Creates all the groups for DISC.
   */
  public UserGroupList generateDynamicGroupList() throws ApplicationException {
    // The groups are added in a fixed order, and the returned list keeps that order.
    UserGroupList theUserGroupList = new UserGroupList();
    theUserGroupList.add(getDynamicConfigGroup("IMS-INMATE-DISC_View_AllFacility"));
    theUserGroupList.add(getDynamicConfigGroup("IMS-INMATE-DISC_View_PerFacility"));
    theUserGroupList.add(getDynamicConfigGroup("IMS-INMATE-DISC-CASE_Update_PerFacility"));
    return theUserGroupList;
  }
}
