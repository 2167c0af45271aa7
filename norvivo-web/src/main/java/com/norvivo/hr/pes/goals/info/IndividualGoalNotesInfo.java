/*
 * Holds one note, tied to a goal and optionally to one of its methods, through getters and setters
 * only. The DAO inserts it when noteId is null or finds no stored note, then reloads it by the key
 * the insert returns.
 */
package com.norvivo.hr.pes.goals.info;

import com.norvivo.core.common.info.CoreInfo;

/**
 * IndividualGoalNotesInfo contains information about the IndividualGoalNotes entity.
 * It is used to transfer the IndividualGoalNotes between the application's layers.
 */
public class IndividualGoalNotesInfo extends CoreInfo {

    /**
     * IndividualGoalNotesList lookups call equals on noteId, individualGoalId or methodId of each
     * item, so a null in the field searched throws NullPointerException.
     */
    private Integer noteId;
    private Integer individualGoalId;
    private Integer methodId;
    private Integer noteOrder;
    private String note;

    /** 
     * Creates a new instance of IndividualGoalNotesInfo.
     */
    public IndividualGoalNotesInfo() {
        super();
    }

    public void setNoteId(Integer noteId) {
    	this.noteId = noteId;
    }
    public Integer getNoteId() {
        return this.noteId;
    }
    
    public void setIndividualGoalId(Integer individualGoalId) {
    	this.individualGoalId = individualGoalId;
    }
    public Integer getIndividualGoalId() {
        return this.individualGoalId;
    }

    public void setMethodId(Integer methodId) {
    	this.methodId = methodId;
    }
    public Integer getMethodId() {
        return this.methodId;
    }

    public void setNoteOrder(Integer noteOrder) {
    	this.noteOrder = noteOrder;
    }
    public Integer getNoteOrder() {
        return this.noteOrder;
    }

    public void setNote(String note) {
        this.note = note;
    }
    public String getNote() {
        return this.note;
    }

}
