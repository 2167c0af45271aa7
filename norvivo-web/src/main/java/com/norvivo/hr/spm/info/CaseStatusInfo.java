/*
 * Holds one entry of a case's status history: the status and its reason as ids with description
 * texts, the dates the entry covers, and a comment. Entries are told apart by historyId, which
 * CaseStatusList uses to pick the latest one. The class is a plain bean with no checks of its own.
 */
package com.norvivo.hr.spm.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.util.StandardCalendar;

public class CaseStatusInfo extends CoreInfo {

    // Case status lookup keys
		public static final String CASE_STATUS_ACTIVE_KEY = "SPMCaseActive";
		public static final String CASE_STATUS_INACTIVE_KEY = "SPMCaseInactive";
		public static final String CASE_STATUS_PENDING_KEY = "SPMCasePending";
    public static final String CASE_STATUS_SUSPENDED_KEY = "SPMCaseSuspended";

    /**
     * These two keys carry a different prefix from the four case status keys above; none of the
     * six is read inside this class.
     */
    public static final String CASE_STATUS_RECOMMENDED_KEY = "LSPCRecommended";
    public static final String CASE_STATUS_NOT_RECOMMENDED_KEY = "LSPCNotRecommended";

    private Integer caseId;
    /**
     * CaseStatusList.getLatestInfo ranks entries by this id and unboxes it, so it must be non-null
     * on every entry of a list that method is called on; a higher id counts as more recent.
     */
    private Integer historyId;
    private Integer statusId;
    /**
     * Description fields are set separately from their ids; setting statusId leaves them
     * unchanged.
     */
    private String  statusIdDescription;
    private String  statusIdDisplayDescription;
    /**
     * The reason's text fields are named reasonIdDescription and reasonIdDisplayDescription,
     * without the status prefix this id carries.
     */
    private Integer statusReasonId;
    private String  reasonIdDescription;
    private String  reasonIdDisplayDescription;
    /**
     * The two dates are stored as given; nothing checks their order.
     */
    private StandardCalendar effectiveDate;
    private StandardCalendar expiresDate;
    private String statusComment;

    public CaseStatusInfo() {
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

    public void setStatusId (Integer statusId) {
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

    public void setReasonIdDescription(String reasonIdDescription) {
        this.reasonIdDescription = reasonIdDescription;
    }

    public String getReasonIdDescription() {
        return reasonIdDescription;
    }

    public void setStatusIdDescription(String statusIdDescription) {
        this.statusIdDescription = statusIdDescription;
    }

    public String getStatusIdDescription() {
        return statusIdDescription;
    }

    public void setReasonIdDisplayDescription(String reasonIdDisplayDescription) {
        this.reasonIdDisplayDescription = reasonIdDisplayDescription;
    }

    public String getReasonIdDisplayDescription() {
        return reasonIdDisplayDescription;
    }

    public void setStatusIdDisplayDescription(String statusIdDisplayDescription) {
        this.statusIdDisplayDescription = statusIdDisplayDescription;
    }

    public String getStatusIdDisplayDescription() {
        return statusIdDisplayDescription;
    }

    public void setEffectiveDate (StandardCalendar effectiveDate) {
        this.effectiveDate = effectiveDate;
    }

    public StandardCalendar getEffectiveDate() {
        return effectiveDate;
    }

    public void setExpiresDate (StandardCalendar expiresDate) {
        this.expiresDate = expiresDate;
    }

    public StandardCalendar getExpiresDate() {
        return expiresDate;
    }

    public void setStatusComment(String statusComment) {
        this.statusComment = statusComment;
    }

    public String getStatusComment() {
        return statusComment;
    }
}
