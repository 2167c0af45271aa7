/*
 * Implements FunctionProvider directly. For the incident's OPEN priority change request, it puts
 * the step to return to into the transient vars as "stepBeforeRequest", and that step's mapped
 * status as "stepBeforeRequestStatus". SetIncidentStatus reads the second value to choose its
 * target.
 */
package com.norvivo.edoc.policy51.workflow.function;

import com.norvivo.edoc.policy51.bh.IncidentReportSVC;
import com.norvivo.edoc.policy51.info.IncidentRpt;
import com.norvivo.edoc.policy51.info.PriorityChangeRequestInfo;
import com.norvivo.edoc.policy51.info.PriorityChangeRequestList;
import com.norvivo.edoc.policy51.info.PriorityChangeRequestSearch;
import com.opensymphony.module.propertyset.PropertySet;
import com.opensymphony.workflow.FunctionProvider;
import com.opensymphony.workflow.WorkflowContext;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * function that stores the step and status to return to after an open priority change request
 */
public class SetPreviousStepId implements FunctionProvider {
    private static final Log log = LogFactory.getLog(SetPreviousStepId.class);

    public void execute(Map transientVars, Map args, PropertySet ps) {
        try {
            Long incidentId = (Long)transientVars.get("incidentId");

            WorkflowContext context = (WorkflowContext)transientVars.get("context");
            String caller = context.getCaller();

            IncidentReportSVC reportSvc = new IncidentReportSVC();

            PriorityChangeRequestSearch theSearch = new PriorityChangeRequestSearch();
            theSearch.setIncidentRptId(incidentId);

            PriorityChangeRequestList requestList = reportSvc.searchPriorityChangeRequest(theSearch);
            // With no OPEN request, the result is null and the next line throws, so neither var is
            // set and SetIncidentStatus falls back to its newStatus argument.
            PriorityChangeRequestInfo request = requestList.findByRequestStatus("OPEN");

            //store both the step id and its status so later functions can use either
            transientVars.put("stepBeforeRequest", request.getReturnToStep().toString());

            IncidentRpt theRpt = new IncidentRpt();
            // The map is keyed by the step id as a string. A step with no entry stores null, which
            // SetIncidentStatus treats as if the var were absent.
            HashMap theMap = theRpt.mapStatusToActionId();
            transientVars.put("stepBeforeRequestStatus", theMap.get(request.getReturnToStep().toString()));
        } catch (Exception e) {
            log.error("Error setting incident status:", e);
        }
    }
}
