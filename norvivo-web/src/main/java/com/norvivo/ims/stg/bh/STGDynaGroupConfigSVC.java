package com.norvivo.ims.stg.bh;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.security.bh.DynamicGroupConfigSVC;
import com.norvivo.core.security.info.UserGroupList;

import java.util.Map;

/**
 * Supplies the fixed set of dynamic groups used for STG security; each name is looked up through
 * the inherited configuration lookup.
 */
public class STGDynaGroupConfigSVC extends DynamicGroupConfigSVC {
	
	public STGDynaGroupConfigSVC(Map inputs) throws ApplicationException {
		super(inputs);
	}

	@Override
	/**
	 * This method will build the dynamic group list for STG Security.
	 * @return A UserGroupList initialized and filled with dynamic groups.
	 * @throws ApplicationException
	 */
	public UserGroupList generateDynamicGroupList() throws ApplicationException {
		// Groups are added in this fixed order; adding or renaming a group means editing this
		// list, nothing is discovered at runtime.
		UserGroupList theUserGroupList = new UserGroupList();
		theUserGroupList.add(getDynamicConfigGroup("IMS-INMATE-STG_View_AllFacility"));
		theUserGroupList.add(getDynamicConfigGroup("IMS-INMATE-STG_View_PerFacility"));
		theUserGroupList.add(getDynamicConfigGroup("IMS-INMATE-STG-IMAGE_PerFacility"));
		theUserGroupList.add(getDynamicConfigGroup("IMS-INMATE-STG-EVAL_Administer_PerFacility"));
		theUserGroupList.add(getDynamicConfigGroup("IMS-INMATE-STG-EVAL_Confirm_PerFacility"));
		return theUserGroupList;
	}


}
