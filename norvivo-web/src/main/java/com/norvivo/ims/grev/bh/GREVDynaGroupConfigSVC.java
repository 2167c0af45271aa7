package com.norvivo.ims.grev.bh;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.security.bh.DynamicGroupConfigSVC;
import com.norvivo.core.security.info.UserGroupList;

import java.util.Map;

/**
 * Supplies the dynamic user groups for the grievance module on top of the shared dynamic group
 * configuration.
 */
public class GREVDynaGroupConfigSVC extends DynamicGroupConfigSVC
{
	/**
	 * Constructor for Class
	 * @param inputs
	 * @throws ApplicationException
	 */
	public GREVDynaGroupConfigSVC(Map inputs) throws ApplicationException
	{
		super(inputs);
	}
	
    /**
     * Builds the dynamic groups used by the grievance module.
     * @return the grievance view and update groups
     * @throws ApplicationException
     */
    @Override
    public UserGroupList generateDynamicGroupList()
	throws ApplicationException
    {
    	// Three groups are returned in this fixed order: view across all facilities, view per
    	// facility, and case update per facility.
    	UserGroupList theUserGroupList = new UserGroupList();
    	theUserGroupList.add( getDynamicConfigGroup("IMS-INMATE-GREV_View_AllFacility"));
    	theUserGroupList.add( getDynamicConfigGroup("IMS-INMATE-GREV_View_PerFacility"));
    	theUserGroupList.add( getDynamicConfigGroup("IMS-INMATE-GREV-CASE_Update_PerFacility"));
    	return theUserGroupList;
    }

}
