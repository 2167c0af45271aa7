/*
 * Carries an interaction id and an activity sequence as search criteria, the same two keys
 * ErpEmpInteractAuditList looks up; both start null and stay so until set.
 */
package com.norvivo.core.pas.info;

import com.norvivo.core.common.info.CoreInfo;

public class ErpEmpInteractAuditSearch extends CoreInfo {
    private Integer interactId;
    private Integer activitySeq;

    public ErpEmpInteractAuditSearch() {
        super();
    }

    public void setInteractId(Integer interactId) {
        this.interactId = interactId;
    }

    public Integer getInteractId() {
        return interactId;
    }

    public void setActivitySeq(Integer activitySeq) {
        this.activitySeq = activitySeq;
    }

    public Integer getActivitySeq() {
        return activitySeq;
    }
}
