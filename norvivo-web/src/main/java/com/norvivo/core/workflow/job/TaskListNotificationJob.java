/*
 * Scheduled job that reads a workflow name and step name from the merged job data map, then loads
 * the entry descriptor class that config names for that workflow and records its title. It then
 * fetches the matching steps, groups them by owner and passes each owner's profile and steps to
 * sendOwnedStepsNotification. Fields set in doExecute are shared state read by processSteps and
 * the getters, so processSteps relies on doExecute having run first. Any exception sends an error
 * mail to the configured admin list and then fails the job.
 */
package com.norvivo.core.workflow.job;

import com.norvivo.core.common.dao.CoreDaoConfig;
import com.norvivo.core.common.info.CoreMailInfo;
import com.norvivo.core.common.properties.ConfigProperties;
import com.norvivo.core.common.quartz.job.CoreJob;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.core.security.sh.SecurityServiceHelper;
import com.norvivo.core.workflow.IWorkflowEntryDescriptor;
import com.norvivo.core.workflow.dao.WorkflowDao;
import com.norvivo.core.workflow.info.CoreWorkflowStepList;
import com.ibatis.dao.client.DaoManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import org.apache.commons.lang.StringUtils;
import org.quartz.JobDataMap;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

public class TaskListNotificationJob extends CoreJob {

	private String JOB_PARMS_WF_NAME = "Task List Notify: Workflow Name";
	private String JOB_PARMS_STEP_NAME = "Task List Notify: Step Name";
	String newline = System.getProperty("line.separator");
	private String wfTitle;
	private String wfName;
	private String wfStepName;
	private String webContextRoot;

	/**
	 * Registers the two parameter names as data map keys for CoreJob.
	 */
	public TaskListNotificationJob() {
		getDataMapKeys().add(JOB_PARMS_WF_NAME);
		getDataMapKeys().add(JOB_PARMS_STEP_NAME);
	}

	public void doExecute(JobExecutionContext context) throws JobExecutionException {

		ArrayList<String> adminEmailList = new ArrayList<String>();

		try {

			// Filled before any other step so that the error mail in the catch block still has
			// recipients when a later step fails.
			adminEmailList.addAll(Arrays.asList(StringUtils.split(ConfigProperties.getPropAsString(
					"CCANet.Admin.EmailList"), ",")));

			webContextRoot = ConfigProperties.getPropAsString("CCANet.WebContext.Root");
			JobDataMap data = mergeJobDataMaps(context);

			// trimToNull turns blank or whitespace-only values into null, so a value of "  "
			// counts as missing.
			wfName = StringUtils.trimToNull(data.getString(JOB_PARMS_WF_NAME));
			wfStepName = StringUtils.trimToNull(data.getString(JOB_PARMS_STEP_NAME));

			// A missing parameter ends the job quietly, with no mail and no exception.
			if (wfName == null || wfStepName == null) {
				return;
			}

			// The descriptor class name comes from a config key built from the workflow name; the
			// class needs a public no-argument constructor for newInstance.
			String theURIClassName = ConfigProperties.getPropAsString("WF_ENTRY_DESC_CLASS." + wfName);
			IWorkflowEntryDescriptor wfDescClass = (IWorkflowEntryDescriptor) Class.forName(theURIClassName)
					.newInstance();
			wfTitle = wfDescClass.buildEntryTitle();
			processSteps();
		} catch (Exception e) {

			CoreMailInfo mailInfo = new CoreMailInfo();
			mailInfo.setFrom("tasklist.notify@mail.example");
			mailInfo.setToList(adminEmailList);
			mailInfo.setSubject("CCANet Task List Notificaiton - Error");

			// The mail body is the support message followed by the exception's message; if sending
			// fails, the mail exception is thrown instead of the original one.
			StringBuffer message = new StringBuffer(getSupportEmailMessage());
			message.append(e.getMessage());

			mailInfo.setTextMessage(message.toString());

			try {
				mailInfo.sendMail();
			} catch (Exception mailE) {
				throw new JobExecutionException(mailE);
			}
			throw new JobExecutionException(e);
		}

	}

	public void processSteps() throws Exception {
		SecurityServiceHelper secSH = new SecurityServiceHelper();

		//Start by getting as list for all open Steps with the step and workflow
		DaoManager daoManager = CoreDaoConfig.getDaomanager();
		WorkflowDao workflowDao = (WorkflowDao) daoManager.getDao(WorkflowDao.class, "core");
		CoreWorkflowStepList stepList = workflowDao.searchWorkflowStepList(getWfName(), getWfStepName());

		// For each distinct owner, the list is narrowed to that owner's steps, and the profile is
		// looked up by the owner name with a null second argument.
		ArrayList<String> ownerList = stepList.getUniqueOwnerList();
		Iterator it = ownerList.iterator();
		while (it.hasNext()) {
			String owner = (String) it.next();
			CoreWorkflowStepList ownedList = stepList.getListForOwner(owner);
			UserProfileInfo user = secSH.getUserProfile(owner, null);
			sendOwnedStepsNotification(user, ownedList);
		}
	}

	public void sendOwnedStepsNotification(UserProfileInfo toUser, CoreWorkflowStepList ownedList) throws Exception {

	}// end sendOwnedStepsNotification

	public String getWfTitle() {
		return wfTitle;
	}

	public String getWebContextRoot() {
		return webContextRoot;
	}

	/**
	 * Plain concatenation, so the configured root must end with a slash: a root of "/app/" gives
	 * "/app/core/ownedTasks.do?reqCode=init".
	 */
	public String getTaskListURL() {
		return getWebContextRoot() + "core/ownedTasks.do?reqCode=init";
	}

	public String getWfName() {
		return wfName;
	}

	public String getWfStepName() {
		return wfStepName;
	}

}
