/*
 * Holds the state of one step inside a milestone interaction: the owning milestone id, the step
 * id, a status and a note, plus the MilestoneTypeStep definition it corresponds to. The
 * constructor sets the status to UNCONFIRMED, so a new step has that status until a caller sets
 * another one.
 */
package com.norvivo.ims.asgn.info;

import com.norvivo.core.common.info.CoreInfo;

public class MilestoneIntStep extends CoreInfo{
	
	private Long milestoneId;
	/**
	 * Integer here while milestoneId is Long; the type matches MilestoneTypeStep's
	 * milestoneStepId.
	 */
	private Integer milestoneStepId;
	private String stepStatus;
	private String stepNote;
	
	// step detail (MilestoneTypeStep) that relates to the step
	private MilestoneTypeStep milestoneTypeStep;
	
	/**
	 * Sets the field defaults
	 */
	private void initFieldDefaults(){
		// defaults here
		stepStatus = "UNCONFIRMED";
	}
	
	public void setMilestoneId(Long milestoneId) {
		this.milestoneId = milestoneId;
	}
	public Long getMilestoneId() {
		return milestoneId;
	}
	public void setMilestoneStepId(Integer milestoneStepId) {
		this.milestoneStepId = milestoneStepId;
	}
	public Integer getMilestoneStepId() {
		return milestoneStepId;
	}
	public void setStepStatus(String stepStatus) {
		this.stepStatus = stepStatus;
	}
	public String getStepStatus() {
		return stepStatus;
	}
	public void setStepNote(String stepNote) {
		this.stepNote = stepNote;
	}
	public String getStepNote() {
		return stepNote;
	}

	public void setMilestoneTypeStep(MilestoneTypeStep milestoneTypeStep) {
		this.milestoneTypeStep = milestoneTypeStep;
	}

	public MilestoneTypeStep getMilestoneTypeStep() {
		return milestoneTypeStep;
	}

	/**
	 * Constructor
	 */
	public MilestoneIntStep(){
		initFieldDefaults();
	}
	
}
