/*
 * Holds criteria for searching individual goals, adding five nullable Integer fields to the
 * InteractionSearch base. Each field has a plain setter and getter that store and return the value
 * as given; unlike EvaluationInteractionSearch.getProcessPhase, none of them reshapes its value.
 */
package com.norvivo.hr.pes.interaction.info;

import com.norvivo.core.erp.hr.interaction.info.InteractionSearch;

public class IndividualGoalInteractionSearch  extends InteractionSearch {
    private Integer goalId;
    private Integer goalParentId;
    private Integer percentComplete;
    private java.lang.Integer categoryId;
    private java.lang.Integer reasonId;

    
    public void setGoalId(Integer goalId) {
        this.goalId = goalId;
    }
    
    public Integer getGoalId() {
        return goalId;
    }

    public void setGoalParentId(Integer goalParentId) {
        this.goalParentId = goalParentId;
    }
    
    public Integer getGoalParentId() {
        return goalParentId;
    }

    /**
     * Stored without any range check, so any Integer or null is kept as given.
     */
    public void setPercentComplete(java.lang.Integer percentComplete) {
        this.percentComplete = percentComplete;    
    }
    
    public java.lang.Integer getPercentComplete() {
        return percentComplete;    
    }

    public void setCategoryId(java.lang.Integer categoryId) {
        this.categoryId = categoryId;    
    }
    
    public java.lang.Integer getCategoryId() {
        return categoryId;    
    }

    public void setReasonId(java.lang.Integer reasonId) {
        this.reasonId = reasonId;    
    }
    
    public java.lang.Integer getReasonId() {
        return reasonId;    
    }


}
