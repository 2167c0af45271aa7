/*
 * Builds the list of dynamic user groups for the AT area on top of DynamicGroupConfigSVC. The
 * constructor only hands its inputs to the parent. generateDynamicGroupList looks up each
 * hard-coded group name through the inherited getDynamicConfigGroup and returns the groups in a
 * fixed order.
 */
package com.norvivo.ims.bp.bh;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.security.bh.DynamicGroupConfigSVC;
import com.norvivo.core.security.info.UserGroupList;

import java.util.Map;

/**
 * Extends the super dynamic groups with the AT groups.
 */
public class ATDynaGroupConfigSVC extends DynamicGroupConfigSVC {
	
	public ATDynaGroupConfigSVC(Map inputs) throws ApplicationException{
		super(inputs);
		
	}
     
    /**
     * Adds eight groups: two view groups (all facilities, per facility), then six per-facility
     * case-stage groups. Each add takes whatever getDynamicConfigGroup returns for that name, so a
     * new AT group needs one more line here.
     */
    public UserGroupList generateDynamicGroupList() throws ApplicationException {
        UserGroupList theUserGroupList = new UserGroupList();
        theUserGroupList.add(getDynamicConfigGroup("IMS-INMATE-AT_View_AllFacility"));
        theUserGroupList.add(getDynamicConfigGroup("IMS-INMATE-AT_View_PerFacility"));
        theUserGroupList.add(getDynamicConfigGroup("IMS-INMATE-AT-CASE_Request_PerFacility")); 
        theUserGroupList.add(getDynamicConfigGroup("IMS-INMATE-AT-CASE_Screening_PerFacility")); 
        theUserGroupList.add(getDynamicConfigGroup("IMS-INMATE-AT-CASE_Intake_PerFacility")); 
        theUserGroupList.add(getDynamicConfigGroup("IMS-INMATE-AT-CASE_Treatment_PerFacility")); 
        theUserGroupList.add(getDynamicConfigGroup("IMS-INMATE-AT-CASE_Discharge_PerFacility")); 
        theUserGroupList.add(getDynamicConfigGroup("IMS-INMATE-AT-CASE_Review_PerFacility")); 
        
        return theUserGroupList; 
    }
}
