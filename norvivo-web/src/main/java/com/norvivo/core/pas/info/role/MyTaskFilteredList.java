/*
 * Lists the current workflow tasks owned by the user named by "loginName". It loads that user's
 * profile, opens a WorkflowWrapper for the "HrModule" application, fetches the user's owned
 * entries for the two PES workflow names and turns every current step of every entry into a
 * WfTasksValueObject. The tasks are collected in a local list and added to this list in one addAll
 * call after the loops. Any failure is printed and rethrown as an ApplicationException with the
 * original message.
 */
package com.norvivo.core.pas.info.role;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.filterbuilder.FilteredDomainList;
import com.norvivo.core.pas.workflow.info.WfTasksValueObject;
import com.norvivo.core.security.bh.SecurityBusinessHandler;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.core.workflow.WorkflowWrapper;
import com.norvivo.core.workflow.info.CoreWorkflowEntry;
import com.norvivo.core.workflow.info.CoreWorkflowEntryList;
import com.norvivo.core.workflow.info.CoreWorkflowStep;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MyTaskFilteredList extends FilteredDomainList{
	
	protected void execute(Map intialDomainCriteria) throws ApplicationException
	{
		try {
			String loginName = (String)intialDomainCriteria.get("loginName");
			
			List list = new ArrayList();
			
			WfTasksValueObject tasksVO = null;
			
			// Build the workflow name list for which to retrieve tasks
			List<String> wfNameList = new ArrayList<String>();
			wfNameList.add("PES_Evaluation");
			wfNameList.add("PES_Contribution");
			
			// Get the User Profile
			SecurityBusinessHandler secBH = new SecurityBusinessHandler();
			UserProfileInfo user = secBH.getUserProfile(loginName, null);
			// Get a ref to the workflow wrapper
			String applicationName = "HrModule";
			WorkflowWrapper wfWrap = new WorkflowWrapper(	user, applicationName);

			CoreWorkflowEntryList entryList = wfWrap.getUserOwnedCoreEntries(wfNameList);
			Iterator entryIt = entryList.iterator();
			while (entryIt.hasNext()) {
				CoreWorkflowEntry entry = (CoreWorkflowEntry) entryIt.next();
				
				// One task is produced per current step, so an entry with two current steps gives
				// two tasks and an entry with none gives none.
				Iterator stepIT = entry.getCurrentSteps().iterator();
				while (stepIT.hasNext())
				{
					CoreWorkflowStep step = (CoreWorkflowStep) stepIT.next();
					
					tasksVO = new WfTasksValueObject();
					
					// taskId takes the step entry id and entryId the workflow entry id, while
					// processId is left null.
					tasksVO.setTaskId(step.getStepEntryId());
					tasksVO.setEntryId(entry.getWorkflowEntryId());
					tasksVO.setStepId(step.getStepId());
					tasksVO.setStepName(step.getStepConfig().getWorkflowStepName());
					tasksVO.setProcessId(null);
					tasksVO.setProcessTitle(entry.getWorkflowEntryTitle());
					tasksVO.setOwner(step.getOwner());
					tasksVO.setStatusIdDesc(step.getStatus());
					// The dates are copied as returned, including null.
					tasksVO.setStartDate(step.getStartDate()!=null?step.getStartDate():null);
					tasksVO.setFinishDate(step.getFinishDate()!=null?step.getFinishDate():null);
					tasksVO.setDueDate(step.getDueDate()!=null?step.getDueDate():null);
					
					// Each task gets its own list of two action maps, each with an "id" and a
					// "label", in a fixed order.
					List actionList = new ArrayList();
					Map forward = new HashMap();
				    forward.put("id", 22);
				    forward.put("label","Foward");
				    actionList.add(forward);
				    Map backward = new HashMap();
				    backward.put("id", 22);
				    backward.put("label","Backward");
				    actionList.add(backward);
					tasksVO.setActionList(actionList);
					
					list.add(tasksVO);
				}
				
			}

			addAll(list);
		}
		
		catch(Exception e) {
			e.printStackTrace();
			throw new ApplicationException(e.getMessage());
		}
	}
	
}
