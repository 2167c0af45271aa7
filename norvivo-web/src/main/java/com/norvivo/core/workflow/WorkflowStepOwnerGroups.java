/*
 * Builds a dynamic user group for each configured step of one workflow. The constructor takes
 * "workflowName" from the inputs and loads that workflow's step configuration rows through the
 * "core" WorkflowDao, failing when the name is missing or no rows come back.
 * generateDynamicGroupList then turns each row's owner group into a group whose id is the prefix
 * followed by the step id, the form WorkflowEntryWrapper.getSelectedStepOwners looks up.
 */
package com.norvivo.core.workflow;

import com.norvivo.core.common.dao.CoreDaoConfig;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.security.bh.DynamicGroupConfigSVC;
import com.norvivo.core.security.info.UserGroupInfo;
import com.norvivo.core.security.info.UserGroupList;
import com.norvivo.core.workflow.dao.WorkflowDao;
import com.norvivo.core.workflow.info.CoreWorkflowStepConfig;
import com.norvivo.core.workflow.info.CoreWorkflowStepConfigList;
import com.ibatis.dao.client.DaoManager;

import java.util.Iterator;
import java.util.Map;

/**
 * This DynamicGroupConfigSVCI covers the Workflow Step Roles.
 * Inputs
 * <ul>workflowName</ul>
 * 
 */
public class WorkflowStepOwnerGroups extends DynamicGroupConfigSVC {
	private CoreWorkflowStepConfigList stepConfigList;
	private String workflowName;

	public WorkflowStepOwnerGroups(Map inputs) throws ApplicationException {
		super(inputs);
		this.workflowName = (String) this.getInputs().get("workflowName");
		if (this.workflowName == null) {
			throw new ApplicationException(
					"WorkflowName is a required input.");
		}
		// Caches if not populated or the wrong Workflowname
		if (this.stepConfigList == null
				|| !((CoreWorkflowStepConfig) this.stepConfigList.get(0))
						.getWorkflowName().equals(this.workflowName)) {

			// DAO failures are wrapped in ApplicationException by searchWorkflowStepConfig.
			this.stepConfigList = this
					.searchWorkflowStepConfig(this.workflowName);
		}
		// A null or empty result is rejected, so a constructed instance starts with at least one
		// configuration row.
		if (this.stepConfigList == null || this.stepConfigList.size() < 1) {
			throw new ApplicationException(
					"Workflow Steps not configured for: " + this.workflowName);
		}
	}

	private WorkflowDao getWorkflowDao() {
		// The DAO is fetched from the shared DaoManager on each call, under the "core" context.
		DaoManager daoManager = CoreDaoConfig.getDaomanager();
		return (WorkflowDao) daoManager
				.getDao(WorkflowDao.class, "core");
	}

	private CoreWorkflowStepConfigList searchWorkflowStepConfig(
			String workflowName) throws ApplicationException {
		try {
			return this.getWorkflowDao().searchWorkflowStepConfig(workflowName);
		} catch (Exception e) {
			throw new ApplicationException(e);
		}
	}

	@Override
	public UserGroupList generateDynamicGroupList()
			throws ApplicationException {
		// Rows with no owner group id, and group ids that resolve to no group, are skipped. Each
		// group found is renamed to the prefix plus its workflow step id, so step 4 gives prefix
		// plus "4". A null config list gives an empty group list.
		UserGroupList theUserGroupList = new UserGroupList();
		if (this.getStepConfigList() != null) {
			for (Iterator it = this.getStepConfigList().iterator(); it
					.hasNext();) {
				CoreWorkflowStepConfig aStepConfig = (CoreWorkflowStepConfig) it
						.next();
				// Skip null dynaGroupIds
				if (aStepConfig.getStepOwnersDynaGroupId() == null) {
					continue;
				}
				UserGroupInfo theGroup = this
						.getDynamicConfigGroup(aStepConfig
								.getStepOwnersDynaGroupId());
				if (theGroup != null) {
					theGroup.setGroupId(this.getGroupIdPrefix()
							+ aStepConfig.getWorkflowStepId());
					theUserGroupList.add(theGroup);
				}
			}
		} else {
			return theUserGroupList;
		}
		return theUserGroupList;
	}

	/**
	 * @param stepConfigList
	 *            The stepConfigList to set.
	 * @uml.property name="stepConfigList"
	 */
	public void setStepConfigList(
			CoreWorkflowStepConfigList stepConfigList) {
		this.stepConfigList = stepConfigList;
	}

	/**
	 * @return Returns the stepConfigList.
	 * @uml.property name="stepConfigList"
	 */
	public CoreWorkflowStepConfigList getStepConfigList() {
		return this.stepConfigList;
	}

	/**
	 * @return Returns the workflowName.
	 * @uml.property name="workflowName"
	 */
	public String getWorkflowName() {
		return this.workflowName;
	}

}
