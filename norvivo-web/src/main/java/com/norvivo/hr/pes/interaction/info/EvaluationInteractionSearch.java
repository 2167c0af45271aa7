/*
 * Holds criteria for searching evaluation interactions, adding ids, a phase and a review date to
 * the InteractionSearch base. Each criterion is a nullable field with a plain setter and getter,
 * so an unset criterion reads back as null. The one exception is the process phase, whose getter
 * reshapes the stored value into a wildcard pattern on each read.
 */
package com.norvivo.hr.pes.interaction.info;

import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.erp.hr.interaction.info.InteractionSearch;

public class EvaluationInteractionSearch  extends InteractionSearch {
    private Long interactionId;
    private Integer processId;
    private Integer evaluationId;
    /**
     * Stored exactly as given, without wildcards; only getProcessPhase adds them, so repeated
     * reads never double the percent signs.
     */
    private String processPhase;
    private StandardCalendar reviewDate;
    private Integer processEntryId;
    private Integer statusReasonId;
    private Integer evaluatorId;
    private Integer approverId;
    private Integer releaseApproverId;
    private Integer ratingId;

    public void setInteractionId(Long interactionId) {
        this.interactionId = interactionId;
    }
    
    public Long getInteractionId() {
        return interactionId;
    }
        
    public void setProcessId(java.lang.Integer processId) {
        this.processId = processId;
    }
    public java.lang.Integer getProcessId() {
        return processId;
    }

    public void setEvaluationId(java.lang.Integer evaluationId) {
        this.evaluationId = evaluationId;
    }
    public java.lang.Integer getEvaluationId() {
        return evaluationId;
    }

    public void setReviewDate(StandardCalendar reviewDate) {
        this.reviewDate = reviewDate;
    }
    public StandardCalendar getReviewDate() {
        return reviewDate;
    }

    
    public void setProcessPhase(java.lang.String processPhaseId) {
        this.processPhase = processPhaseId;
    }
    /**
     * Trims the stored value and wraps it in percent signs, the wildcard form of a SQL LIKE
     * pattern: " ON HOLD " reads back as "%ON HOLD%". A null phase returns null unchanged.
     */
    public java.lang.String getProcessPhase() {
    	if(null != processPhase) {
			return "%" + processPhase.trim() + "%";
    	} else {
    		return processPhase;
    	}
    }

    public void setProcessEntryId(java.lang.Integer processEntryId) {
        this.processEntryId = processEntryId;
    }
    public java.lang.Integer getProcessEntryId() {
        return processEntryId;
    }
    
    
    public void setStatusReasonId(java.lang.Integer statusReasonId) {
        this.statusReasonId = statusReasonId;
    }
    public java.lang.Integer getStatusReasonId() {
        return statusReasonId;
    }

    
    
    public void setEvaluatorId(java.lang.Integer evaluatorId) {
        this.evaluatorId = evaluatorId;
    }
    public java.lang.Integer getEvaluatorId() {
        return evaluatorId;
    }

    
    public void setApproverId(java.lang.Integer approverId) {
        this.approverId = approverId;
    }
    public java.lang.Integer getApproverId() {
        return approverId;
    }

    
    public void setReleaseApproverId(java.lang.Integer releaseApproverId) {
        this.releaseApproverId = releaseApproverId;
    }
    public java.lang.Integer getReleaseApproverId() {
        return releaseApproverId;
    }

    
    public void setRatingId(java.lang.Integer ratingId) {
        this.ratingId = ratingId;
    }
    public java.lang.Integer getRatingId() {
        return ratingId;
    }


}
