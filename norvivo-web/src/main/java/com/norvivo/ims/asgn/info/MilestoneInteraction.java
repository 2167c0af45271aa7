/*
 * Models a milestone as an interaction. The inherited interaction timestamp serves as the initiate
 * date, and this class adds a complete date, a type, a note and a step list. Both date setters
 * strip the time portion before storing. Both date getters set a MM/dd/yyyy string format on the
 * stored calendar, which changes that object in place. Indexed step access goes straight through
 * the step list, so setStepList must be called first.
 */
package com.norvivo.ims.asgn.info;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.ims.common.info.Interaction;

public class MilestoneInteraction extends Interaction {
	
	private Integer milestoneTypeId;
	private MilestoneIntStepList stepList;
	private MilestoneType milestoneType;
	private String milestoneNote;
	private StandardCalendar milestoneCompleteDate;
	
	public void setMilestoneTypeId(Integer milestoneTypeId) {
		this.milestoneTypeId = milestoneTypeId;
	}
	public Integer getMilestoneTypeId() {
		return milestoneTypeId;
	}
	
	public void setMilestoneNote(String milestoneNote) {
		this.milestoneNote = milestoneNote;
	}
	public String getMilestoneNote() {
		return milestoneNote;
	}
	
	/**
	 * Returns the interaction timestamp (the MS Initiate date), formatted as a date only
	 */
	@Override
	public StandardCalendar getInteractionTimestamp(){
		if (interactionTimestamp != null){
			// This changes the display format on the stored calendar object itself, so every
			// holder of that instance sees the date-only format afterwards.
			interactionTimestamp.setToStringFormat("MM/dd/yyyy");
		}
		return interactionTimestamp;
	}
	
	/**
	 * Set the Initiate date
	 * @param milestoneInitiateDate
	 */
	public void setMilestoneInitiateDate(StandardCalendar milestoneInitiateDate){
		if (milestoneInitiateDate != null){
			milestoneInitiateDate.removeTimeStamp();
		}
		// Stores through the inherited setter, so the initiate date and the interaction timestamp
		// are one value; getMilestoneInitiateDate reads it back through the formatting getter.
		setInteractionTimestamp(milestoneInitiateDate);
	}
	
	public StandardCalendar getMilestoneInitiateDate(){
		return getInteractionTimestamp();
	}
	
	public void setMilestoneCompleteDate(StandardCalendar milestoneCompleteDate) {
		if (milestoneCompleteDate != null){
			milestoneCompleteDate.removeTimeStamp();
		}
		this.milestoneCompleteDate = milestoneCompleteDate;
	}
	public StandardCalendar getMilestoneCompleteDate() {
		if (milestoneCompleteDate != null){
			milestoneCompleteDate.setToStringFormat("MM/dd/yyyy");
		}
		return milestoneCompleteDate;
	}
	
	public void setMilestoneType(MilestoneType milestoneType) {
		this.milestoneType = milestoneType;
	}
	public MilestoneType getMilestoneType() {
		return milestoneType;
	}
	
	public void setStepList(MilestoneIntStepList stepList) {
		this.stepList = stepList;
	}
	public MilestoneIntStepList getStepList() {
		return stepList;
	}
	
	public MilestoneIntStep getStepAt(int index) throws ApplicationException{
		return ( MilestoneIntStep ) getStepList().get(index);
	}
	
	public void setStepAt(int index, MilestoneIntStep value) throws ApplicationException{
		getStepList().set(index, value);
	}
	
}
