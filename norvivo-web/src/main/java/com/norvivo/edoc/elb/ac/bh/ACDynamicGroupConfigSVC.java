/*
 * Builds the access control module's dynamic user group list from two configured groups, each
 * fetched by name through the inherited getDynamicConfigGroup; the constructor only hands its
 * inputs to the parent.
 */
package com.norvivo.edoc.elb.ac.bh;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.security.bh.DynamicGroupConfigSVC;
import com.norvivo.core.security.info.UserGroupList;

import java.util.Map;

public class ACDynamicGroupConfigSVC extends DynamicGroupConfigSVC {

	// *********************
	// CONSTRUCTOR
	// *********************
	
	public ACDynamicGroupConfigSVC(Map inputs) throws ApplicationException {
		
		super(inputs);
	}

	// *********************
	// PUBLIC METHODS
	// *********************

	public UserGroupList generateDynamicGroupList() throws ApplicationException {
		
		// The two groups are added in this order, so the returned list has them in this order too.
		UserGroupList theUserGroupList = new UserGroupList();
		theUserGroupList.add(getDynamicConfigGroup("ENTRYPOINT_CNTRL_FACILITY_RPT"));
		theUserGroupList.add(getDynamicConfigGroup("ENTRYPOINT_CNTRL_FAC_RPT_NOEXITTIME"));

		return theUserGroupList;
	}
}
