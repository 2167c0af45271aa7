package com.norvivo.ims.event.bh;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.security.bh.DynamicGroupConfigSVC;
import com.norvivo.core.security.info.UserGroupList;

import java.util.Map;

/**
* 
 * EventDynaGroupConfigSVC is a specialisation service that derives the dynamic 
 * groups that the event business unit uses.
 */
public class EventDynaGroupConfigSVC extends DynamicGroupConfigSVC {

	/**
	 * Constructor.
	 * 
	 * @param inputs the inputs passed on to the parent service.
	 * @throws ApplicationException if errors during processing
	 */
	public EventDynaGroupConfigSVC(Map inputs) 
			throws ApplicationException {
			// All input handling is left to the parent service.
			super(inputs);
	}

	/** 	 	 	 
	 * Get the list of dynamically generated groups for the event business unit.
	 * 	 	 	
	 * @return UserGroupList generated list of dynamic groups.
	 * @throws ApplicationException if errors during processing
	 */
	@Override
	public UserGroupList generateDynamicGroupList()
		throws ApplicationException {
	
		// The list holds exactly these seven groups in this order; a group missing here is never
		// generated for the event business unit.
		UserGroupList theUserGroupList = new UserGroupList();
		
		// Event Type
		theUserGroupList.add(getDynamicConfigGroup("IMS-EVENT-TYPE_Update_AllFacility"));
		
		// Scheduled Events
		theUserGroupList.add(getDynamicConfigGroup("IMS-EVENT-SCHED_Update_AllFacility"));
		
		// Events
		theUserGroupList.add(getDynamicConfigGroup("IMS-EVENT_View_AllFacility"));
		// Per-facility groups follow the all-facility ones; each name is passed unchanged to the
		// parent's lookup, so it must match the configured group name exactly.
		theUserGroupList.add(getDynamicConfigGroup("IMS-EVENT-SCHED_Update_PerFacility"));
		theUserGroupList.add(getDynamicConfigGroup("IMS-EVENT-ASSIGN_Update_PerFacility"));
		theUserGroupList.add(getDynamicConfigGroup("IMS-EVENT_View_PerFacility"));
		theUserGroupList.add(getDynamicConfigGroup("IMS-EVENT_Update_PerFacility"));

		// Return the list of user groups.
		return theUserGroupList;
	}

}
