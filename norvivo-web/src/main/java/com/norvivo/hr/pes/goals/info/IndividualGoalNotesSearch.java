/*
 * Carries criteria for note lookups, and getIndividualGoalNoteList picks its query from methodId
 * alone. For example, new IndividualGoalNotesSearch(7, 3) sets methodId 7 and goal id 3 and runs
 * the method-notes query. new IndividualGoalNotesSearch(12) leaves methodId null and runs the
 * goal-notes query, the same path getIndividualGoalNote takes after setting noteId.
 */
package com.norvivo.hr.pes.goals.info;

import com.norvivo.core.common.info.CoreInfo;

public class IndividualGoalNotesSearch extends CoreInfo {

    private Integer noteId;
    private Integer individualGoalId;
    private Integer methodId;

    public IndividualGoalNotesSearch() {
        super();
    }

    /**
     * Constructor that sets values on a IndividualGoalNotesSearch.
     *
     */
    public IndividualGoalNotesSearch(Integer methodId, Integer individualGoalId) {
        // Argument order is methodId first, then the goal id.
        this.methodId = methodId;
        this.individualGoalId = individualGoalId;

    }

    /**
     * Constructor that sets values on a IndividualGoalNotesSearch.
     *
     */
    public IndividualGoalNotesSearch(Integer noteId) {
        this.noteId = noteId;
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

}
