package com.norvivo.core.pas.workflow.info;

import com.norvivo.core.common.util.StandardCalendar;

/**
 * Value object holding the summary of a workflow task.
 */
public class WfTasksValueObject implements java.io.Serializable {

	//attributes

		private java.lang.Long taskId;
		/**
		 * The setters store the given value as is: null is accepted for every field, and nothing
		 * checks that ids, names and descriptions agree with each other.
		 */
		private java.lang.Integer processId;
		private java.lang.String processTitle;
		private java.lang.Long entryId;
		private java.lang.Long interactionId;
		private java.lang.String interactionRef;
		private java.lang.Integer employeeId;
		private java.lang.String evaluatee;
		private java.lang.Integer facilityId;
		private java.lang.Integer stepId;
		private java.lang.String stepName;
		private java.lang.Integer actionId;
		private java.lang.String actionName;
		private java.lang.Integer statusId;
		/**
		 * The description is held apart from statusId, so changing one setter does not update the
		 * other and a caller has to set both.
		 */
		private java.lang.String statusIdDesc;
		private java.lang.String owner;
		private java.lang.String summary;
		/**
		 * The three dates keep the StandardCalendar reference they were given, so a caller who
		 * changes that calendar later also changes this task's date.
		 */
		private StandardCalendar startDate;
		private StandardCalendar finishDate;
		private StandardCalendar dueDate;
		private java.lang.String departmentNbr;
		private java.lang.String departmentName;
		private java.lang.String jobCode;
		private java.lang.String currentJobInformation;
		/**
		 * This is a raw List with no element type, so any object can be added, and a reader has to
		 * know what it holds before casting.
		 */
		private java.util.List actionList;

	/**
	 * Set a value for: processId
	 * @param t_value
	 */
	public void setProcessId(Integer t_value) {
		this.processId = t_value;
	}

	/**
	 * Get value of: processId
	 * @return
	 */
	public Integer getProcessId() {
		return this.processId;
	}

	/**
	 * Set a value for: stepId
	 * @param t_value
	 */
	public void setStepId(Integer t_value) {
		this.stepId = t_value;
	}

	/**
	 * Get value of: stepId
	 * @return
	 */
	public Integer getStepId() {
		return this.stepId;
	}

	/**
	 * Set a value for: stepName
	 * @param t_value
	 */
	public void setStepName(String t_value) {
		this.stepName = t_value;
	}

	/**
	 * Get value of: stepName
	 * @return step name
	 */
	public String getStepName() {
		return this.stepName;
	}

	/**
	 * Set a value for: actionId
	 * @param t_value
	 */
	public void setActionId(Integer t_value) {
		this.actionId = t_value;
	}

	/**
	 * Get value of: actionId
	 * @return
	 */
	public Integer getActionId() {
		return this.actionId;
	}

	/**
	 * Set a value for: statusId
	 * @param t_value
	 */
	public void setStatusId(Integer t_value) {
		this.statusId = t_value;
	}

	/**
	 * Get value of: statusId
	 * @return statusId
	 */
	public Integer getStatusId() {
		return this.statusId;
	}

	/**
	 * Set a value for: statusIdDesc
	 * @param t_value
	 */
	public void setStatusIdDesc(String t_value) {
		this.statusIdDesc = t_value;
	}

	/**
	 * Get value of: statusIdDesc
	 * @return statusId description
	 */
	public String getStatusIdDesc() {
		return this.statusIdDesc;
	}

	/**
	 * Set a value for: owner
	 * @param t_value
	 */
	public void setOwner(String t_value) {
		this.owner = t_value;
	}

	/**
	 * Get value of: owner
	 * @return
	 */
	public String getOwner() {
		return this.owner;
	}

	/**
	 * Set a value for: processTitle
	 * @param t_value
	 */
	public void setProcessTitle(String t_value) {
		this.processTitle = t_value;
	}

	/**
	 * Get value of: processTitle
	 * @return
	 */
	public String getProcessTitle() {
		return this.processTitle;
	}

	/**
	 * Set a value for: evaluatee
	 * @param t_value
	 */
	public void setEvaluatee(String t_value) {
		this.evaluatee = t_value;
	}

	/**
	 * Get value of: evaluatee
	 * @return
	 */
	public String getEvaluatee() {
		return this.evaluatee;
	}

	/**
	 * Set a value for: startDate
	 * @param t_value
	 */
	public void setStartDate(StandardCalendar t_value) {
		this.startDate = t_value;
	}

	/**
	 * Get value of: startDate
	 * @return
	 */
	public StandardCalendar getStartDate(   ) {
		return this.startDate;
	}

	/**
	 * Set a value for: finishDate
	 * @param t_value
	 */
	public void setFinishDate(StandardCalendar t_value) {
		this.finishDate = t_value;
	}

	/**
	 * Get value of: finishDate
	 * @return
	 */
	public StandardCalendar getFinishDate(   ) {
		return this.finishDate;
	}

	/**
	 * Set a value for: dueDate
	 * @param t_value
	 */
	public void setDueDate(StandardCalendar t_value) {
		this.dueDate = t_value;
	}

	/**
	 * Get value of: dueDate
	 * @return
	 */
	public StandardCalendar getDueDate(   ) {
		return this.dueDate;
	}

	/**
	 * Set a value for: employeeId
	 * @param t_value
	 */
	public void setEmployeeId(Integer t_value) {
		this.employeeId = t_value;
	}

	/**
	 * Get value of: employeeId
	 * @return
	 */
	public Integer getEmployeeId() {
		return this.employeeId;
	}

	/**
	 * Set a value for: departmentNbr
	 * @param t_value
	 */
	public void setDepartmentNbr(String t_value) {
		this.departmentNbr = t_value;
	}

	/**
	 * Get value of: departmentNbr
	 * @return
	 */
	public String getDepartmentNbr() {
		return this.departmentNbr;
	}

	/**
	 * Set a value for: departmentName
	 * @param t_value
	 */
	public void setDepartmentName(String t_value) {
		this.departmentName = t_value;
	}

	/**
	 * Get value of: departmentName
	 * @return
	 */
	public String getDepartmentName() {
		return this.departmentName;
	}

	/**
	 * Set a value for: jobCode
	 * @param t_value
	 */
	public void setJobCode(String t_value) {
		this.jobCode = t_value;
	}

	/**
	 * Get value of: jobCode
	 * @return
	 */
	public String getJobCode() {
		return this.jobCode;
	}

	/**
	 * Set a value for: currentJobInformation
	 * @param t_value
	 */
	public void setCurrentJobInformation(String t_value) {
		this.currentJobInformation = t_value;
	}

	/**
	 * Get value of: currentJobInformation
	 * @return
	 */
	public String getCurrentJobInformation() {
		return this.currentJobInformation;
	}

	/**
	 * Set a value for: interactionId
	 * @param t_value
	 */
	public void setInteractionId(Long t_value) {
		this.interactionId = t_value;
	}

	/**
	 * Get value of: interactionId
	 * @return
	 */
	public Long getInteractionId() {
		return this.interactionId;
	}

	/**
	 * Set a value for: facilityId
	 * @param t_value
	 */
	public void setFacilityId(Integer t_value) {
		this.facilityId = t_value;
	}

	/**
	 * Get value of: facilityId
	 * @return
	 */
	public Integer getFacilityId() {
		return this.facilityId;
	}

	/**
	 * Set a value for: actionName
	 * @param t_value
	 */
	public void setActionName(String t_value) {
		this.actionName = t_value;
	}

	/**
	 * Get value of: actionName
	 * @return
	 */
	public String getActionName() {
		return this.actionName;
	}

	/**
	 * Set a value for: actionList
	 * @param t_value
	 */
	public void setActionList(java.util.List t_value) {
		// The list is stored by reference, so adding to or removing from it later also changes
		// what getActionList returns.
		this.actionList = t_value;
	}

	/**
	 * Get value of: actionList
	 * @return
	 */
	public java.util.List getActionList() {
		// This returns the stored list itself, so changes made through the returned list affect
		// this object too.
		return this.actionList;
	}

	/**
	 * Set a value for: interactionRef
	 * @param t_value
	 */
	public void setInteractionRef(String t_value) {
		this.interactionRef = t_value;
	}

	/**
	 * Get value of: interactionRef
	 * @return
	 */
	public String getInteractionRef() {
		return this.interactionRef;
	}

	/**
	 * Set a value for: summary
	 * @param t_value
	 */
	public void setSummary(String t_value) {
		this.summary = t_value;
	}

	/**
	 * Get value of: summary
	 * @return
	 */
	public String getSummary() {
		return this.summary;
	}

	/**
	 * Set a value for: taskId
	 * @param t_value
	 */
	public void setTaskId(Long t_value) {
		// taskId, entryId and interactionId are Long while the other ids are Integer, so code that
		// copies ids between the two must convert them.
		this.taskId = t_value;
	}

	/**
	 * Get value of: taskId
	 * @return
	 */
	public Long getTaskId() {
		return this.taskId;
	}

	/**
	 * Set a value for: entryId
	 * @param t_value
	 */
	public void setEntryId(Long t_value) {
		this.entryId = t_value;
	}

	/**
	 * Get value of: entryId
	 * @return
	 */
	public Long getEntryId() {
		return this.entryId;
	}

}
