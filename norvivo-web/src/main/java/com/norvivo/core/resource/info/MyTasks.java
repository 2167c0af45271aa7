package com.norvivo.core.resource.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.erp.hr.info.EmployeeMaster;

import java.util.ArrayList;

/**
 *  A wrapper of assigned tasks to an employee
 */
public class MyTasks extends CoreInfo {

    private CoreTaskList myTaskList;

    private EmployeeMaster employee;

    public MyTasks() {
       super();
    }

    public static String getSessionKey(){
        return MyTasks.class.getName();
    }

    public void setEmployee(EmployeeMaster employee) {
        this.employee = employee;
    }

    public EmployeeMaster getEmployee() {
        return this.employee;
    }

    /**
     * @param taskist The myTaskList to set.
     */
    public void setMyTaskList(CoreTaskList taskist) {
        this.myTaskList = taskist;
    }

    /**
     * @return Returns the myTaskList.
     */
    public CoreTaskList getMyTaskList() {
        return this.myTaskList;
    }

    /**
     * @param taskist Tasks with the status 'Approval Required' to merge into my task list.
     */
    public void setApprovalRequiredTaskList(CoreTaskList taskist) {
        // Merges into the existing list rather than replacing it, so getMyTaskList() must already
        // be set or this throws NullPointerException; the same holds for every setter that merges
        // below.
        getMyTaskList().mergeTaskList(taskist);
    }

    /**
     * @return Returns the approvalRequiredTaskList a sublist of all my tasks taking the status 'Approval Required'.
     */
    public CoreTaskList getApprovalRequiredTaskList() {
        String[] status = {CoreTaskInfo.TASK_STATUS_APPROVAL_REQUIRED};
        // Builds a new list on each call, so adding to the returned list does not change
        // myTaskList.
        return getMyTaskList().getSublistByStatus(status);
    }

    /**
     * @return Returns a list of status for the approval required status option .
     */
    public ArrayList getApprovalRequiredStatusOptions() {
        // A throwaway task is used only to ask which statuses follow this one.
        CoreTaskInfo task = new CoreTaskInfo();
        
    	// getStatusOptions() checks the status id first, so whether this yields the approval
    	// choices or the new-task choices depends on setStatusDesc also setting the id; the same
    	// holds for the other option methods here.
    	task.setStatusDesc(CoreTaskInfo.TASK_STATUS_APPROVAL_REQUIRED);
    	
        return task.getStatusOptions();
    }
    

    /**
     * @param taskist Tasks with the status 'Approved' to merge into my task list.
     */
    public void setApprovedTaskList(CoreTaskList taskist) {
        getMyTaskList().mergeTaskList(taskist);
    }

    /**
     * @return Returns the approvedTaskList a sublist of all my tasks taking the status 'Approved'.
     */
    public CoreTaskList getApprovedTaskList() {
        String[] status = {CoreTaskInfo.TASK_STATUS_APPROVED};
        return getMyTaskList().getSublistByStatus(status);
    }

    /**
     * @return Returns a list of status for approved status option .
     */
    public ArrayList getApprovedStatusOptions() {
        CoreTaskInfo task = new CoreTaskInfo();
        
    	task.setStatusDesc(CoreTaskInfo.TASK_STATUS_APPROVED);
    	
        return task.getStatusOptions();
    }

    /**
     * @param taskist Tasks with the status 'Denied' to merge into my task list.
     */
    public void setDeniedTaskList(CoreTaskList taskist) {
        getMyTaskList().mergeTaskList(taskist);
    }

    /**
     * @return Returns the deniedTaskList a sublist of all my tasks taking the status 'Denied'.
     */
    public CoreTaskList getDeniedTaskList() {
        String[] status = {CoreTaskInfo.TASK_STATUS_DENIED};
        return getMyTaskList().getSublistByStatus(status);
    }

    /**
     * @return Returns a list of status for denied status option .
     */
    public ArrayList getDeniedStatusOptions() {
        CoreTaskInfo task = new CoreTaskInfo();
        
    	task.setStatusDesc(CoreTaskInfo.TASK_STATUS_DENIED);
    	
        return task.getStatusOptions();
    }
    
    /**
     * @param taskist Tasks with the status 'SchedulingRequired' to merge into my task list.
     */
    public void setSchedulingRequiredTaskList(CoreTaskList taskist) {
        getMyTaskList().mergeTaskList(taskist);
    }

    /**
     * @return Returns the schedulingRequiredTaskList a sublist of all my tasks taking the status 'SchedulingRequired'.
     */
    public CoreTaskList getSchedulingRequiredTaskList() {
        String[] status = {CoreTaskInfo.TASK_STATUS_SCHEDULING_REQUIRED};
        return getMyTaskList().getSublistByStatus(status);
    }

    /**
     * @return Returns a list of status for Scheduling Required status option.
     */
    public ArrayList getSchedulingRequiredStatusOptions() {
        CoreTaskInfo task = new CoreTaskInfo();
        
    	task.setStatusDesc(CoreTaskInfo.TASK_STATUS_SCHEDULING_REQUIRED);
    	
        return task.getStatusOptions();
    }

    /**
     * @param taskist Tasks with the status 'Scheduled' to merge into my task list.
     */
    public void setScheduledTaskList(CoreTaskList taskist) {
        getMyTaskList().mergeTaskList(taskist);
    }

    /**
     * @return Returns the scheduledTaskList a sublist of all my tasks taking the status 'Scheduled'.
     */
    public CoreTaskList getScheduledTaskList() {
        String[] status = {CoreTaskInfo.TASK_STATUS_SCHEDULED};
        return getMyTaskList().getSublistByStatus(status);
    }

    /**
     * @return Returns a list of status for scheduled status option .
     */
    public ArrayList getScheduledStatusOptions() {
        CoreTaskInfo task = new CoreTaskInfo();
        
    	task.setStatusDesc(CoreTaskInfo.TASK_STATUS_SCHEDULED);
    	
        return task.getStatusOptions();
    }

    /**
     * @param taskist Tasks with the status 'CompletionRequired' to merge into my task list.
     */
    public void setCompletionRequiredTaskList(CoreTaskList taskist) {
        getMyTaskList().mergeTaskList(taskist);
    }

    /**
     * @return Returns the CompletionRequiredTaskList a sublist of all my tasks taking the status 'CompletionRequired'.
     */
    public CoreTaskList getCompletionRequiredTaskList() {
        String[] status = {CoreTaskInfo.TASK_STATUS_COMPLETION_REQUIRED};
        return getMyTaskList().getSublistByStatus(status);
    }

    /**
     * @return Returns a list of status for completion Required status option.
     */
    public ArrayList getCompletionRequiredStatusOptions() {
        CoreTaskInfo task = new CoreTaskInfo();
        
    	task.setStatusDesc(CoreTaskInfo.TASK_STATUS_COMPLETION_REQUIRED);
    	
        return task.getStatusOptions();
    }
    /**
     * @param taskist Tasks with the status 'Completed' to merge into my task list.
     */
    public void setCompletedTaskList(CoreTaskList taskist) {
        getMyTaskList().mergeTaskList(taskist);
    }

    /**
     * @return Returns the completedTaskList a sublist of all my tasks taking the status 'Completed'.
     */
    public CoreTaskList getCompletedTaskList() {
        String[] status = {CoreTaskInfo.TASK_STATUS_COMPLETED};
        return getMyTaskList().getSublistByStatus(status);
    }

    /**
     * @return Returns a list of status for completed Status option.
     */
    public ArrayList getCompletedStatusOptions() {
        CoreTaskInfo task = new CoreTaskInfo();
        
    	task.setStatusDesc(CoreTaskInfo.TASK_STATUS_COMPLETED);
    	
        return task.getStatusOptions();
    }

    /**
     * @param taskist Tasks with the status 'Cancelled' to merge into my task list.
     */
    public void setCancelledTaskList(CoreTaskList taskist) {
        getMyTaskList().mergeTaskList(taskist);
    }

    /**
     * @return Returns the cancelledTaskList a sublist of all my tasks taking the status 'Cancelled'.
     */
    public CoreTaskList getCancelledTaskList() {
        String[] status = {CoreTaskInfo.TASK_STATUS_CANCELLED};
        return getMyTaskList().getSublistByStatus(status);
    }

    /**
     * @return Returns a list of status for cancelled Status option.
     */
    public ArrayList getCancelledStatusOptions() {
        CoreTaskInfo task = new CoreTaskInfo();
        
    	task.setStatusDesc(CoreTaskInfo.TASK_STATUS_CANCELLED);
    	
        return task.getStatusOptions();
    }

}
