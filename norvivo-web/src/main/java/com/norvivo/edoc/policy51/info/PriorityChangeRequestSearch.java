/*
 * Search criteria for priority change requests, narrowed by a single change request id and by the
 * incident report the requests belong to. Both stay null until set.
 */
package com.norvivo.edoc.policy51.info;

import com.norvivo.core.common.info.CoreSearchInfo;

public class PriorityChangeRequestSearch extends CoreSearchInfo{

    private Long changeRequestId;
    private Long incidentRptId;

    public void setIncidentRptId(Long incidentRptId){
        this.incidentRptId = incidentRptId;
    }

    public Long getIncidentRptId() {
        return incidentRptId;
    }
    
    public void setChangeRequestId(Long changeRequestId) {
        this.changeRequestId = changeRequestId;
    }
    public Long getChangeRequestId() {
        return changeRequestId;
    }
}
