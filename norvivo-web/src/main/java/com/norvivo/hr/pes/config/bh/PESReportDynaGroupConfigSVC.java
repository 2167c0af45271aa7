package com.norvivo.hr.pes.config.bh;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.security.bh.DynamicGroupConfigSVC;
import com.norvivo.core.security.info.UserGroupList;

import java.util.Map;

/**
 * Description: For supporting the dynamic user group configuration for
 * PES Reports.  Configuration occurs along facility lines, so a security
 * configuration role, per facility, as well as all facility, same role.
 * 
 * <p><strong>Title:</strong> PESReportDynaGroupConfigSVC.java </p>
 */
public class PESReportDynaGroupConfigSVC extends DynamicGroupConfigSVC
{
	/**
	 * Creates a new instance of <code>PESReportDynaGroupConfigSVC</code>.
	 */
	public PESReportDynaGroupConfigSVC(Map input_in) throws ApplicationException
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
		// Two groups only, the same reports role scoped to all facilities and per facility.
		UserGroupList theUserGroupList = new UserGroupList();
		
		// These names must match the dynamic configuration entries exactly.
		theUserGroupList.add(this.getDynamicConfigGroup("PES-REPORTS_AllFacility"));
		theUserGroupList.add(this.getDynamicConfigGroup("PES-REPORTS_PerFacility"));
		
		return theUserGroupList;
	}

}
