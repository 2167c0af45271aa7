package com.norvivo.hr.pes.config.bh;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.security.bh.DynamicGroupConfigSVC;
import com.norvivo.core.security.info.UserGroupList;

import java.util.Map;

/**
 * Description: For supporting the dynamic user group configuration for
 * PES Admin.  Configuration occurs along facility lines, so a security
 * configuration role, Update per facility, as well as Update all facility,
 * for org and successive evaluation roles, and Admin per facility, and
 * Admin all facility.
 * 
 * <p><strong>Title:</strong> PESAdminDynaGroupConfigSVC.java </p>
 */
public class PESAdminDynaGroupConfigSVC extends DynamicGroupConfigSVC
{
	/**
	 * Creates a new instance of <code>PESAdminDynaGroupConfigSVC</code>.
	 */
	public PESAdminDynaGroupConfigSVC(Map input_in) throws ApplicationException
	{
		// The input map is handed to the superclass unchanged.
		super(input_in);
	}


	/**
	 * Generates the User Group list based on the dynamic role configuration.
	 *  
	 * @return UserGroupList
	 */
	public UserGroupList generateDynamicGroupList() throws ApplicationException
	{
		// Six groups in fixed order: update roles for org and evaluation, then admin, each as an
		// all-facility and a per-facility pair.
		UserGroupList theUserGroupList = new UserGroupList();
		
		// These literal names must match the dynamic configuration group names known to
		// getDynamicConfigGroup; renaming one here breaks that lookup.
		theUserGroupList.add(this.getDynamicConfigGroup("PES-ORG-ROLES_Update_AllFacility"));
		theUserGroupList.add(this.getDynamicConfigGroup("PES-ORG-ROLES_Update_PerFacility"));
		theUserGroupList.add(this.getDynamicConfigGroup("PES-EVAL-ROLES_Update_AllFacility"));
		theUserGroupList.add(this.getDynamicConfigGroup("PES-EVAL-ROLES_Update_PerFacility"));
		theUserGroupList.add(this.getDynamicConfigGroup("PES-ADMIN_AllFacility"));
		theUserGroupList.add(this.getDynamicConfigGroup("PES-ADMIN_PerFacility"));
		
		return theUserGroupList;
	}

}
