package com.norvivo.edoc.policy51.workflow.function;

import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.workflow.function.CoreFunction;
import com.norvivo.edoc.policy51.IncidentReport;
import com.norvivo.edoc.policy51.bh.IncidentReportSVC;
import com.norvivo.edoc.policy51.info.IncidentCategoryType;
import com.norvivo.edoc.policy51.info.PriorityChangeRequestInfo;
import com.norvivo.edoc.policy51.info.PriorityChangeRequestList;
import com.norvivo.edoc.policy51.info.PriorityChangeRequestSearch;
import com.opensymphony.module.propertyset.PropertySet;
import com.opensymphony.workflow.WorkflowContext;

import java.util.Iterator;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * function that sets the status of a change request
 */
public class SetChangeRequestStatus extends CoreFunction {
    private static final Log log = LogFactory.getLog(SetChangeRequestStatus.class);

    /**
     * Answers the open priority change request, applies approved categories to the incident, and
     * records the request id for the notification function that runs next.
     */
    @Override
    public void doExecute(Map transientVars, Map args, PropertySet ps) {
        try {
            Long incidentId = (Long)transientVars.get("incidentId");
            String incidentNbr = (String)transientVars.get("incidentNumber");
            String newRequestStatus = (String)args.get("newRequestStatus");
            String newResponse = (String)args.get("newResponse");

            WorkflowContext context = (WorkflowContext)transientVars.get("context");
            String caller = context.getCaller();

            IncidentReportSVC reportSvc = new IncidentReportSVC();
            reportSvc.setWorkflowWrapper(getWorkflowWrapper(getCallerUserProfile()));

            IncidentReport theIncident = reportSvc.getIncidentReport(incidentNbr);

            // Load the request
            PriorityChangeRequestSearch theSearch = new PriorityChangeRequestSearch();
            theSearch.setIncidentRptId(incidentId);
            PriorityChangeRequestList requestList = reportSvc.searchPriorityChangeRequest(theSearch);
            // Exactly one OPEN request is expected; if there is none, the null request throws and
            // is caught, and nothing is saved.
            PriorityChangeRequestInfo request = requestList.findByRequestStatus("OPEN");
            request.setResponse(newResponse);
            request.setRequestStatus(newRequestStatus);
            
            //if this request is being submitted, we need to set the id in this map, it is used to send the email
            transientVars.put("priorityChangeId", request.getChangeRequestId());
            
            StandardCalendar theCal = new StandardCalendar();
            // The response date keeps only the day, with the time of day cleared.
            theCal.removeTimeStamp();
            request.setResponseDate(theCal);

            // The approval check reads the response just set from the args, not the request
            // status.
            if ("APPROVED".equals(request.getResponse())) {
                if (request.getToCategoryTypeIds() != null) {
                    // Replace the incident's categories with the ones from the change request
                    int sizeOfList = theIncident.getCategoryTypeList().size();
                    // Every element is removed from index 0, once per original entry, which
                    // empties the list in place because removing shifts the rest down.
                    for (int i = 0; i < sizeOfList; i ++) {
                        theIncident.getCategoryTypeList().removeByIndex(0);
                    }

                    Iterator itt = request.getToCategoryTypeList().iterator();
                    while (itt.hasNext()) {
                        IncidentCategoryType theInfo = (IncidentCategoryType) itt.next();
    
                        // only keep entries that have a category type
                        if (theInfo.getCategoryTypeId() != null) {
                            theIncident.getCategoryTypeList().add(theInfo);
                        }
                    }
                }
            }

            // Put the change request in the system
            reportSvc.savePriorityChangeRequest(request);
            // The request is saved before the incident, and both are saved even when nothing was
            // approved. The incident saves its open request again, so it is given the answered one.
            theIncident.setPriorityChangeRequest(request);
            reportSvc.saveIncidentReport(theIncident);
        } catch (Exception e) {
            log.error("Error setting incident status:", e);
        }
    }
}
