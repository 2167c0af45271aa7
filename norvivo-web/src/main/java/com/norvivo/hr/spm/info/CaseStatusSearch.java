/*
 * Carries criteria for finding case status history entries by case, history entry, status or
 * reason. All four are Integer fields that stay null until set, and the class adds no checks to
 * its CoreSearchInfo base.
 */
package com.norvivo.hr.spm.info;

import com.norvivo.core.common.info.CoreSearchInfo;

public class CaseStatusSearch extends CoreSearchInfo {

    private Integer caseId;
    private Integer historyId;
    private Integer statusId;
    private Integer statusReasonId;

    public CaseStatusSearch() {
	super();
    }

    public void setCaseId(Integer caseId) {
        this.caseId = caseId;
    }

    public Integer getCaseId() {
        return caseId;
    }

    public void setHistoryId(Integer historyId) {
        this.historyId = historyId;
    }

    public Integer getHistoryId() {
        return historyId;
    }

    public void setStatusId(Integer statusId) {
        this.statusId = statusId;
    }

    public Integer getStatusId() {
        return statusId;
    }

    public void setStatusReasonId(Integer statusReasonId) {
        this.statusReasonId = statusReasonId;
    }

    public Integer getStatusReasonId() {
        return statusReasonId;
    }
}
