package com.norvivo.hr.pes.interaction.info;

import com.norvivo.core.erp.hr.interaction.info.Interaction;

import java.util.Date;

/**
 * Plain holder for one method under an individual goal; every field is a nullable wrapper or
 * reference, so an unset value reads back as null rather than zero.
 */
public class IndividualGoalMethodsInteraction extends Interaction {

		private Integer methodId;

		private Integer goalId;

		private Integer methodSequenceId;

		/**
		 * Refers to another method's methodId; nothing here checks that the parent exists or that
		 * the chain has no cycle.
		 */
		private Integer methodParentId;

		private Integer methodTypeId;
		
		/**
		 * Display text for methodTypeId, set separately, so it can disagree with the ID if only
		 * one of the two is updated.
		 */
		private String methodTypeIdDesc;
		
		private String title;

		private String description;	
		
		/**
		 * No ordering between target, actual start and complete dates is enforced; any of them may
		 * be null.
		 */
		private Date targetStartDate;

		private Date targetCompleteDate;

		private Date actualStartDate;

		private Date actualCompleteDate;
		
		/**
		 * Stored as given; no 0 to 100 range check is made here.
		 */
		private Integer percentComplete;
		
		/**
		 * Stays null until set; callers must check before iterating the notes.
		 */
		private IndividualGoalNoteInteractionList notesList;
		

		
		/**
		 * Sets the methodId property for the Methods object.
		 * 
		 * @param methodId The ID of the method.
		 */
		public void setMethodId(Integer methodId) {
		    this.methodId = methodId;
		}

		/**
		 * Retrieves the methodId property for the Methods object.
		 * 
		 * @return The ID associated with the method.
		 */
		public Integer getMethodId() {
		    return methodId;
		}

		
		/**
		 * Sets the goalId property for the Methods object.
		 * 
		 * @param individualGoalId The ID of the individualGoal associated with the method.
		 */
		public void setGoalId(Integer individualGoalId) {
		    this.goalId = individualGoalId;
		}

		/**
		 * Retrieves the goalId property for the Methods object.
		 * 
		 * @return The ID of the individualGoal associated with the method.
		 */
		public Integer getGoalId() {
		    return goalId;
		}

		
		/**
		 * Sets the methodSequenceId property for the Methods object.
		 * 
		 * @param methodSequenceId The sequence number of the method.
		 */
		public void setMethodSequenceId(Integer methodSequenceId) {
		    this.methodSequenceId = methodSequenceId;
		}

		/**
		 * Retrieves the methodSequenceId property for the Methods object.
		 * 
		 * @return The sequence number of the method.
		 */
		public Integer getMethodSequenceId() {
		    return methodSequenceId;
		}

		
		/**
		 * Sets the methodParentId property for the Methods object.
		 * 
		 * @param methodParentId The ID of the parent method.
		 */
		public void setMethodParentId(Integer methodParentId) {
		    this.methodParentId = methodParentId;
		}

		/**
		 * Retrieves the methodParentId property for the Methods object.
		 * 
		 * @return The ID of the parent method.
		 */
		public Integer getMethodParentId() {
		    return methodParentId;
		}

		
		/**
		 * Sets the methodTypeId property for the Methods object.
		 * 
		 * @param methodTypeId The type ID of the method.
		 */
		public void setMethodTypeId(Integer methodTypeId) {
		    this.methodTypeId = methodTypeId;
		}

		/**
		 * Retrieves the methodTypeId property for the Methods object.
		 * 
		 * @return The type ID of the method.
		 */
		public Integer getMethodTypeId() {
		    return methodTypeId;
		}

		
		/**
		 * Sets the title property for the Methods object.
		 * 
		 * @param title The method title.
		 */
		public void setTitle(String title) {
		    this.title = title;
		}

		/**
		 * Gets the title property for the Methods object.
		 * 
		 * @return The method title.
		 */
		public String getTitle() {
		    return title;
		}


		/**
		 * Sets the description property for the Methods object.
		 * 
		 * @param description The method description.
		 */
		public void setDescription(String description) {
		    this.description = description;
		}

		/**
		 * Gets the description property for the Methods object.
		 * 
		 * @return The method description.
		 */
		public String getDescription() {
		    return description;
		}

		/**
		 * Sets the targetStartDate property for the Methods object.
		 * 
		 * @param targetStartDate the target start date.
		 */
		public void setTargetStartDate(Date targetStartDate) {
		    // The Date reference is kept as passed, so later changes to that Date object by the
		    // caller show through this getter.
		    this.targetStartDate = targetStartDate;
		}

		/**
		 * Gets the targetStartDate property for the Methods object.
		 * 
		 * @return the target start date.
		 */
		public Date getTargetStartDate() {
		    return targetStartDate;
		}

		/**
		 * Sets the targetCompleteDate property for the Methods object.
		 * 
		 * @param targetCompleteDate the target complete date.
		 */
		public void setTargetCompleteDate(Date targetCompleteDate) {
		    this.targetCompleteDate = targetCompleteDate;
		}

		/**
		 * Gets the targetCompleteDate property for the Methods object.
		 * 
		 * @return the target complete date.
		 */
		public Date getTargetCompleteDate() {
		    return targetCompleteDate;
		}

		/**
		 * Sets the actualStartDate property for the Methods object.
		 * 
		 * @param actualStartDate the actual start date.
		 */
		public void setActualStartDate(Date actualStartDate) {
		    this.actualStartDate = actualStartDate;
		}

		/**
		 * Gets the actualStartDate property for the Methods object.
		 * 
		 * @return the actual start date.
		 */
		public Date getActualStartDate() {
		    return actualStartDate;
		}

		/**
		 * Sets the actualCompleteDate property for the Methods object.
		 * 
		 * @param actualCompleteDate the actual end date.
		 */
		public void setActualCompleteDate(Date actualCompleteDate) {
		    this.actualCompleteDate = actualCompleteDate;
		}

		/**
		 * Gets the actualCompleteDate property for the Methods object.
		 * 
		 * @return the actual end date.
		 */
		public Date getActualCompleteDate() {
		    return actualCompleteDate;
		}

		/**
		 * Sets the percentComplete property for the Methods object.
		 * 
		 * @param percentComplete The percent of the method that has been completed.
		 */
		public void setPercentComplete(Integer percentComplete) {
		    this.percentComplete = percentComplete;
		}

		/**
		 * Retrieves the percentComplete property for the Methods object.
		 * 
		 * @return The percent of the method that has been completed.
		 */
		public Integer getPercentComplete() {
		    return percentComplete;
		}
		

		/** 
		 * @return The method notes. 
		 */
		public IndividualGoalNoteInteractionList getNotesList() {
			return notesList;
		}

		/**
		 * @param notesList the notesList to set
		 */
		public void setNotesList(IndividualGoalNoteInteractionList notesList) {
			this.notesList = notesList;
		}

		/**
		 * @param methodTypeIdDesc the methodTypeIdDesc to set
		 */
		public void setMethodTypeIdDesc(String methodTypeIdDesc) {
			this.methodTypeIdDesc = methodTypeIdDesc;
		}

		/**
		 * @return the methodTypeIdDesc
		 */
		public String getMethodTypeIdDesc() {
			return methodTypeIdDesc;
		}
		
		
}
