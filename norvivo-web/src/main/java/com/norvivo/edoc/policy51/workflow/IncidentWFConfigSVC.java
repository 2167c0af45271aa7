/*
 * Holds one user's workflow configuration state for 5-1 incident reports: the workflow wrapper
 * that supplies the user profile, a cached list of configurations the user may update, and the
 * currently selected configuration. Selecting a new configuration id looks up that configuration's
 * organization. It then rebuilds the step-owner, status-notification and view group objects,
 * seeding each one with the facility id, facility name, division and current user.
 * setWorkflowWrapper must be called first, since the config list and the selection read the user
 * profile through it. Configurations come from an IncidentRptDAO obtained lazily from the shared
 * DaoManager.
 */
package com.norvivo.edoc.policy51.workflow;

import com.norvivo.core.common.dao.CoreDaoConfig;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.organization.info.CoreOrganizationList;
import com.norvivo.core.party.info.CorePartyAltIdInfo;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.core.workflow.WorkflowConfigSVCI;
import com.norvivo.core.workflow.WorkflowWrapper;
import com.norvivo.edoc.policy51.dao.IncidentRptDAO;
import com.norvivo.edoc.policy51.info.IncidentRptConfig;
import com.norvivo.edoc.policy51.info.IncidentRptConfigList;
import com.norvivo.edoc.policy51.info.IncidentRptConfigSearch;
import com.ibatis.dao.client.DaoManager;

import java.util.HashMap;
import java.util.Map;

public class IncidentWFConfigSVC extends WorkflowConfigSVCI{



	/**
	 * Replaced by setSelectedConfigId for each newly selected configuration; null until a
	 * configuration is first selected.
	 */
	public StepOwnerDynamicGroups	   	   stepOwnerGroups;
	public StatusTransitionNotifyGroups    statusTransitionNotifyGroups;
	public ViewIncidentGroups			   viewIncidentGroups;

	
	private WorkflowWrapper workflowWrapper;
  
	/**
	 * A null value means the list is reloaded on the next getUpdateConfigList call.
	 * setWorkflowWrapper sets it to null when the user profile changes.
	 */
	private IncidentRptConfigList updateConfigList;
	private Integer selectedConfigId;
	/**
	 * May still hold a configuration for an older id, so getSelectedConfig compares its
	 * configuration id with selectedConfigId before reusing it.
	 */
	private IncidentRptConfig selectedConfig;
	
	private DaoManager daoManager;
	private IncidentRptDAO incidentRptDao;						
   
	/*
	 *  Constructor
	 */
	public IncidentWFConfigSVC() {
		super();
		initDaoManager();
	}	
	
    public void setWorkflowWrapper(WorkflowWrapper workflowWrapper) throws ApplicationException {

		try {
			// flush the existing config request if the userProfile has changed
			if (this.workflowWrapper == null || !this.workflowWrapper.getUserProfile().equals(workflowWrapper.getUserProfile())) {
				this.workflowWrapper = workflowWrapper;
	          	this.updateConfigList = null;
	          	this.selectedConfigId = null;
			}
		} catch (Exception e) {
		     throw new ApplicationException(e);
		}
    }

    public WorkflowWrapper getWorkflowWrapper() {
 		return workflowWrapper;
    }	
    
    private void initDaoManager() { 
 		daoManager = CoreDaoConfig.getDaomanager();
    }
    
	private IncidentRptDAO getIncidentRptDao()  throws ApplicationException{
	  
 		try {
 			if (incidentRptDao == null) {
 				// The DAO is looked up once from the "edoc" DAO context and then reused; failures
 				// surface as ApplicationException.
 				incidentRptDao = (IncidentRptDAO)daoManager.getDao(IncidentRptDAO.class, "edoc");  
 			}
		  
 		} catch (Exception e) { 
 			throw new ApplicationException(e);
 		}
 		return incidentRptDao;
	}	
		
	/*
	 * Returns the list of incident report configurations the User has Update authority to configure.
	 */
	public IncidentRptConfigList getUpdateConfigList() throws ApplicationException {
		
		CoreOrganizationList coreOrgList;
		IncidentRptConfigSearch configSearch;
		IncidentRptConfig aconfig; 
		
		if (this.updateConfigList == null) {
	       UserProfileInfo user = getWorkflowWrapper().getUserProfile();
	       this.updateConfigList = new IncidentRptConfigList();
	       
	       // Only organizations where the user has "update" permission on "51Incident.config" are
	       // searched, so the list holds just those organizations' configurations.
	       coreOrgList =  user.getSecureOrganizationList("51Incident.config", "update"); 
	       configSearch = new IncidentRptConfigSearch();
	       configSearch.setOrganizationIdList(coreOrgList.getOrganizationIdList());
		   this.updateConfigList = getIncidentRptDao().searchIncidentReportConfig(configSearch);
		   
		   // Select the first configuration in the list
		   if (this.updateConfigList.size() > 0) {
			   aconfig = (IncidentRptConfig)updateConfigList.get(0);
			   // Selecting the first entry rebuilds the group objects for it. The nested
			   // getSelectedConfig call finds the configuration in updateConfigList, which is
			   // already assigned, so no second search runs.
			   setSelectedConfigId(aconfig.getConfigurationId());
			   this.selectedConfig = aconfig; 
		   }
		} 

		
		return this.updateConfigList;
	}	
	
	/*
	 * Sets the current selected configuration, used to retrieve records to edit
	 */
	public void setSelectedConfigId(Integer selectedConfigId) throws ApplicationException {	
		
		 Map inputs;
   	     CorePartyAltIdInfo facilityAltId;
   	     String facilityId;
   	     String division;

		
		// The argument must not be null, because equals is called on it. Re-selecting the current
		// id skips the rebuild.
		if(!selectedConfigId.equals(this.selectedConfigId)) {

			// selected config, groups and roles no longer valid, flush   
			this.selectedConfig = null;
			// The new id is stored before getSelectedConfig is called so that the lookup resolves
			// the new configuration. If the FDM facility alt id is missing, the exception leaves
			// this id set while the group objects stay unchanged.
			this.selectedConfigId = selectedConfigId;
		   
	        // Add fdmFacilityId and facility name, for use in dynamic group filters	
		 	facilityAltId = getSelectedConfig().getOrganization().getAltIdList().findByAltIdTypeDesc(CorePartyAltIdInfo.ORGANIZATION_FDM_FACILITY_ID);
			if (facilityAltId == null) {
				throw new ApplicationException("Required altid (" + CorePartyAltIdInfo.ORGANIZATION_FDM_FACILITY_ID + ")" + "is not defined for org: " + this.getSelectedConfig().getOrganization().getName());
			} else {
				facilityId = facilityAltId.getAltIdValue();
				division = this.getSelectedConfig().getOrganization().getDivision();
				// initialize 5.1 group defs with the current selected facilityId, facility name and division
				inputs = new HashMap();
				inputs.put("facilityId", facilityId);
				inputs.put("facilityName", this.getSelectedConfig().getOrganization().getName());
				inputs.put("division", division);
				
				this.setStepOwnerGroups(new StepOwnerDynamicGroups(inputs));
				this.getStepOwnerGroups().setCurrentUser(getWorkflowWrapper().getUserProfile());			
				
				this.setStatusTransitionNotifyGroups(new StatusTransitionNotifyGroups(inputs));
				this.getStatusTransitionNotifyGroups().setCurrentUser(getWorkflowWrapper().getUserProfile());				
				
				this.setViewIncidentGroups(new ViewIncidentGroups(inputs));
				this.getViewIncidentGroups().setCurrentUser(getWorkflowWrapper().getUserProfile());
				
			}	   
		   
		} 
		
		this.selectedConfigId = selectedConfigId;
	}
    
	public Integer getSelectedConfigId() {
		return this.selectedConfigId;
    }

	/*
	 * Returns the current selected configuration. 
	 * If configuration requested is not for a current update configuration, an read only configuration
	 * will be returned
	 */
	public IncidentRptConfig getSelectedConfig() throws ApplicationException {

		
		if (getSelectedConfigId() == null) {
			return null;
		}
		 
		
		// The cached configuration is reused only while its id matches. Otherwise it is looked up
		// in the update list, and if the user cannot update it, it is read directly through the
		// DAO.
		if (this.selectedConfig == null || !this.selectedConfig.getConfigurationId().equals(getSelectedConfigId())) {
			if (getUpdateConfigList() != null) {
				selectedConfig = getUpdateConfigList().findByConfigurationId(getSelectedConfigId());
			}
			if (selectedConfig == null) {
				//User does not have authority of config, so read it.
				selectedConfig = getConfig(getSelectedConfigId());
			} 
		}	
				
		return this.selectedConfig;
	}
	
   
    public IncidentRptConfig getConfig(Integer configId) throws ApplicationException {
    	// Reads one configuration by id without the permission filter that getUpdateConfigList
    	// applies.
    	return getIncidentRptDao().getIncidentReportConfig(configId);
	}	
	
	

	public void setStepOwnerGroups(
			StepOwnerDynamicGroups stepOwnerGroups) {
		this.stepOwnerGroups = stepOwnerGroups;
	}

	public StepOwnerDynamicGroups getStepOwnerGroups() {
		return stepOwnerGroups;
	}

	public void setStatusTransitionNotifyGroups(
			StatusTransitionNotifyGroups statusTransitionNotifyGroups) {
		this.statusTransitionNotifyGroups = statusTransitionNotifyGroups;
	}

	public StatusTransitionNotifyGroups getStatusTransitionNotifyGroups() {
		return statusTransitionNotifyGroups;
	}	
	
	public void setViewIncidentGroups(ViewIncidentGroups viewIncidentGroups) {
		this.viewIncidentGroups = viewIncidentGroups;
	}

	public ViewIncidentGroups getViewIncidentGroups() {
		return viewIncidentGroups;
	}	
}
