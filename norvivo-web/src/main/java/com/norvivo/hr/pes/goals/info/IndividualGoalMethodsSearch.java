/*
 * Carries criteria for the goal-methods query, which the DAO runs for both single-method and
 * per-goal lookups. getIndividualGoalMethod fills only methodId and takes the first row, while
 * setGoalMethods fills only individualGoalId and attaches every row to the goal.
 */
package com.norvivo.hr.pes.goals.info;

import com.norvivo.core.common.info.CoreInfo;

public class IndividualGoalMethodsSearch extends CoreInfo {

    private Integer methodId;
    private Integer individualGoalId;
    private String statusDescription;  
    private Integer statusId;

	public IndividualGoalMethodsSearch() {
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

    public void setStatusDescription(String statusDescription) {
    	this.statusDescription = statusDescription;
    }
    public String getStatusDescription() {
        return this.statusDescription;
    }
    
    public void setStatusId(Integer statusId) {
        this.statusId = statusId;
    }
    public Integer getStatusId() {
        return this.statusId;
    }
}
