/*
 * Holds the criteria for a goal search as a bean whose fields are set and read with no checks, and
 * is the argument that searchForIndividualGoals takes.
 */
package com.norvivo.hr.pes.goals.info;

import com.norvivo.core.common.info.CoreInfo;

/** Search criteria for individual goals
 * 
 */
public class IndividualGoalsSearch
					extends CoreInfo
{
	// Table data
	private Integer 	individualGoalId;
	/**
	 * Long like the goal's interactionId, while the other ids are Integer.
	 */
	private Long 		interactionId;
	private Integer 	goalParentId;
	private Integer 	employeeId;
	private Integer 	percentComplete;
	/**
	 * Holds a status description beside statusId, and nothing in this bean keeps the two
	 * consistent.
	 */
	private String      statusDescription;
	private Integer 	statusId;

	/**
	 * Leaves every criterion null until a setter is called.
	 */
	public IndividualGoalsSearch() {
		super();
	}
	public void setIndividualGoalId(Integer individualGoalId) {
		this.individualGoalId = individualGoalId;
	}
	public Integer getIndividualGoalId() {
		return individualGoalId;
	}
	public void setGoalParentId(Integer goalParentId) {
		this.goalParentId = goalParentId;
	}
	public Integer getGoalParentId() {
		return goalParentId;
	}
	public void setEmployeeId(Integer employeeId) {
		this.employeeId = employeeId;
	}
	public Integer getEmployeeId() {
		return employeeId;
	}
	public void setPercentComplete(Integer percentComplete) {
		this.percentComplete = percentComplete;
	}
	public Integer getPercentComplete() {
		return percentComplete;
	}
	public void setInteractionId(Long interactionId) {
		this.interactionId = interactionId;
	}
	public Long getInteractionId() {
		return interactionId;
	}
	public void setStatusDescription(String statusDescription) {
		this.statusDescription = statusDescription;
	}
	public String getStatusDescription() {
		return statusDescription;
	}
	public void setStatusId(Integer statusId) {
		this.statusId = statusId;
	}
	public Integer getStatusId() {
		return statusId;
	}
}
