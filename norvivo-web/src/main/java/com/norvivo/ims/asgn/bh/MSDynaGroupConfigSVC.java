/*
 * Builds a fixed dynamic group list for the IMS module: the input map goes to the parent
 * unchanged, and generateDynamicGroupList asks the parent for three named group configs in a set
 * order.
 */
package com.norvivo.ims.asgn.bh;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.security.bh.DynamicGroupConfigSVC;
import com.norvivo.core.security.info.UserGroupList;

import java.util.Map;

/**
 * This MSDynaGroupConfigSVC class is used to define additional criteria for IMS Module.
 *
 */
public class MSDynaGroupConfigSVC extends DynamicGroupConfigSVC {

	public MSDynaGroupConfigSVC(Map inputs) throws ApplicationException {
		super(inputs);
	}

	public UserGroupList generateDynamicGroupList() throws ApplicationException {
		// Each entry is whatever getDynamicConfigGroup returns for its name, passed to add without
		// a check.
		UserGroupList theUserGroupList = new UserGroupList();
		theUserGroupList.add(getDynamicConfigGroup("IMS-INMATE-MS_View_AllFacility"));
		theUserGroupList.add(getDynamicConfigGroup("IMS-INMATE-MS_View_PerFacility"));
		theUserGroupList.add(getDynamicConfigGroup("IMS-INMATE-MS-CASE_Update_PerFacility"));
		return theUserGroupList;
	}

}
