/*
 * Holds one method of an individual goal as plain fields with getters and setters that check
 * nothing. The DAO decides between insert and update from methodId. IndividualGoalMethodsList
 * finds and filters these items by methodId, statusId and statusIdDesc. A goal gets its methods as
 * a list filled from the goal-methods query run with that goal's id.
 */
package com.norvivo.hr.pes.goals.info;

import com.norvivo.core.common.info.CoreInfo;

import java.util.Date;

/**
 * IndividualGoalMethodsInfo contains information about the IndividualGoalMethods entity.
 * It is used to transfer the IndividualGoalMethods between the application's layers.
 */
public class IndividualGoalMethodsInfo extends CoreInfo {

    /**
     * Null marks an item not yet stored: saveIndividualGoalMethod inserts when this is null or no
     * row is found for it, and updates otherwise. IndividualGoalMethodsList.findByMethodId calls
     * equals on it, so every item in a searched list must have it set.
     */
    private Integer methodId;
    /**
     * Id of the owning goal; the DAO fetches a goal's methods with an IndividualGoalMethodsSearch
     * holding that goal's id.
     */
    private Integer individualGoalId;
    private Integer methodSequenceId;
    private Integer methodParentId;
    private Integer methodTypeId;
    private String methodTypeIdDesc;
    private String title;
    private String description;
    /**
     * The four date setters keep the passed Date reference, not a copy, so later changes to that
     * Date object show through this item.
     */
    private Date targetStartDate;
    private Date targetCompleteDate;
    private Date actualStartDate;
    private Date actualCompleteDate;
    private Integer percentComplete;
    /**
     * saveIndividualGoalMethod reads this list before its insert or update and sets the same list
     * back afterward, then returns this same object without reloading it.
     */
    private IndividualGoalNotesList notesList;
    /**
     * findByStatusId and findByStatus call equals on statusId and statusIdDesc of each item, so an
     * item with the compared field null makes that filter throw NullPointerException.
     */
    private Integer statusId;
    private String statusIdDesc;
    private String statusIdDisplayDesc;

    /** 
     * Creates a new instance of IndividualGoalMethodsInfo.
     */
    public IndividualGoalMethodsInfo() {
        super();
    }

    public void setMethodId(Integer methodId) {
    	this.methodId = methodId;
    }
    public Integer getMethodId() {
        return this.methodId;
    }
    
    public void setIndividualGoalId(Integer individualGoalId) {
    	this.individualGoalId = individualGoalId;
    }
    public Integer getIndividualGoalId() {
        return this.individualGoalId;
    }

    public void setMethodSequenceId(Integer methodSequenceId) {
    	this.methodSequenceId = methodSequenceId;
    }
    public Integer getMethodSequenceId() {
        return this.methodSequenceId;
    } 

    public void setMethodParentId(Integer methodParentId) {
    	this.methodParentId = methodParentId;
    }
    public Integer getMethodParentId() {
        return this.methodParentId;
    } 

    public void setMethodTypeId(Integer methodTypeId) {
    	this.methodTypeId = methodTypeId;
    }
    public Integer getMethodTypeId() {
        return this.methodTypeId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    public String getTitle() {
        return this.title;
    }

    public void setDescription(String description) {
        this.description = description;
    }
    public String getDescription() {
        return this.description;
    }

    public void setTargetStartDate(Date targetStartDate) {
        this.targetStartDate = targetStartDate;
    }
    public Date getTargetStartDate() {
        return this.targetStartDate;
    }    
    
    public void setTargetCompleteDate(Date targetCompleteDate) {
        this.targetCompleteDate = targetCompleteDate;
    }
    public Date getTargetCompleteDate() {
        return this.targetCompleteDate;
    }
    
    public void setActualStartDate(Date actualStartDate) {
        this.actualStartDate = actualStartDate;
    }
    public Date getActualStartDate() {
        return this.actualStartDate;
    }    

    public void setActualCompleteDate(Date actualCompleteDate) {
        this.actualCompleteDate = actualCompleteDate;
    }
    public Date getActualCompleteDate() {
        return this.actualCompleteDate;
    }    
    
    public void setPercentComplete(Integer percentComplete) {
    	this.percentComplete = percentComplete;
    }
    public Integer getPercentComplete() {
        return this.percentComplete;
    } 

    public void setNotesList(IndividualGoalNotesList notesList) {
    	this.notesList = notesList;
    }
    public IndividualGoalNotesList getNotesList() {
        return this.notesList;
    }

	public void setMethodTypeIdDesc(String methodTypeIdDesc) {
        this.methodTypeIdDesc = methodTypeIdDesc;
    }
    public String getMethodTypeIdDesc() {
        return this.methodTypeIdDesc;
    }
    
    public void setStatusId(Integer statusId) {
        this.statusId = statusId;
    }
    public Integer getStatusId() {
        return this.statusId;
    }
    
	public void setStatusIdDesc(String statusIdDesc) {
        this.statusIdDesc = statusIdDesc;
    }
    public String getStatusIdDesc() {
        return this.statusIdDesc;
    }    
	
	public void setStatusIdDisplayDesc(String statusIdDisplayDesc) {
        this.statusIdDisplayDesc = statusIdDisplayDesc;
    }
    public String getStatusIdDisplayDesc() {
        return this.statusIdDisplayDesc;
    }
    

}
