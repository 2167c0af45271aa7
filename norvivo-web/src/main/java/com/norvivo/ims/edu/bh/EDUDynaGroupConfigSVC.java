/*
 * Configures dynamic groups for the education area: the inputs map goes straight to the parent
 * class, and the group list is always the same three names.
 */
package com.norvivo.ims.edu.bh;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.security.bh.DynamicGroupConfigSVC;
import com.norvivo.core.security.info.UserGroupList;

import java.util.Map;

public class EDUDynaGroupConfigSVC extends DynamicGroupConfigSVC {

    public EDUDynaGroupConfigSVC(Map inputs)
            throws ApplicationException
    {
        super(inputs);
    }

    public UserGroupList generateDynamicGroupList()
            throws ApplicationException
    {
        UserGroupList theUserGroupList = new UserGroupList();
        // Each name is resolved through the inherited lookup, and the list keeps this order: view
        // across all facilities, view per facility, case update per facility.
        theUserGroupList.add(getDynamicConfigGroup("IMS-INMATE-EDU_View_AllFacility"));
        theUserGroupList.add(getDynamicConfigGroup("IMS-INMATE-EDU_View_PerFacility"));
        theUserGroupList.add(getDynamicConfigGroup("IMS-INMATE-EDU-CASE_Update_PerFacility"));
        return theUserGroupList;
    }

}
