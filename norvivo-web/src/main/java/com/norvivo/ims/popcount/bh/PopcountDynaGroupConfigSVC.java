/*
 * Dynamic group configuration for population counts that hands the caller's inputs to
 * DynamicGroupConfigSVC and supplies six named config groups, resolved by the base class, covering
 * per-facility and all-facility access.
 */
package com.norvivo.ims.popcount.bh;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.security.bh.DynamicGroupConfigSVC;
import com.norvivo.core.security.info.UserGroupList;

import java.util.Map;

public class PopcountDynaGroupConfigSVC extends DynamicGroupConfigSVC {

	/**
	 * Passes the inputs used for creating the dynamic config groups to the base class.
	 * @param inputs
	 * @throws ApplicationException
	 */
	public PopcountDynaGroupConfigSVC(Map inputs) throws ApplicationException {
		super (inputs);
	}
	
	/**
	 * The list is built in a fixed order: per-facility entry, report and notification groups
	 * first, then all-facility entry, verify and report. Each entry is whatever
	 * getDynamicConfigGroup returns for its name.
	 */
	@Override
	public UserGroupList generateDynamicGroupList( ) throws ApplicationException {
		UserGroupList theUserGroupList = new UserGroupList( );
		theUserGroupList.add( 		getDynamicConfigGroup( "IMS-POPCOUNT-ENTRY_Update_PerFacility") );
		theUserGroupList.add( 		getDynamicConfigGroup( "IMS-POPCOUNT-REPORT_View_PerFacility") );
		theUserGroupList.add( 		getDynamicConfigGroup( "IMS-POPCOUNT-NOTIFICATION_View_PerFacility") );
		theUserGroupList.add( 		getDynamicConfigGroup( "IMS-POPCOUNT-ENTRY_Update_AllFacility"));
		theUserGroupList.add( 		getDynamicConfigGroup( "IMS-POPCOUNT-VERIFY_Update_AllFacility"));
		theUserGroupList.add( 		getDynamicConfigGroup( "IMS-POPCOUNT-REPORT_View_AllFacility") );
				
		return theUserGroupList;
	}	//end generateDynamicGroupList
}
