/*
 * Moves an incident to a new status, and first makes sure it holds a current priority change
 * request when that is the target status. The target is the "stepBeforeRequestStatus" transient
 * var, which SetPreviousStepId stores, or otherwise the "newStatus" argument. For the change
 * request status, an existing OPEN request is reused; if there is none, a new request is built
 * with both its from and to category lists filled from the incident's current categories and then
 * saved. The status update with the caller's name always follows, and any exception is logged, not
 * rethrown.
 */
package com.norvivo.edoc.policy51.workflow.function;

import com.norvivo.core.workflow.function.CoreFunction;
import com.norvivo.edoc.policy51.IncidentReport;
import com.norvivo.edoc.policy51.bh.IncidentReportSVC;
import com.norvivo.edoc.policy51.info.IncidentCategoryType;
import com.norvivo.edoc.policy51.info.IncidentCategoryTypeList;
import com.norvivo.edoc.policy51.info.IncidentRpt;
import com.norvivo.edoc.policy51.info.PriorityChangeRequestInfo;
import com.norvivo.edoc.policy51.info.PriorityChangeRequestList;
import com.opensymphony.module.propertyset.PropertySet;
import com.opensymphony.workflow.WorkflowContext;

import java.util.Iterator;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * simple function that sets the status of an incident
 */
public class SetIncidentStatus extends CoreFunction {
    private static final Log log = LogFactory.getLog(SetIncidentStatus.class);

    @Override
    public void doExecute(Map transientVars, Map args, PropertySet ps) {
        try {
            Long incidentId = (Long)transientVars.get("incidentId");
            String newStatus = null;
            
            //if we need to go back to the status that potentially started the change request.
            if (transientVars.get("stepBeforeRequestStatus") != null) {
                newStatus = (String)transientVars.get("stepBeforeRequestStatus");
            } else {
                newStatus = (String)args.get("newStatus");
            }

            if (IncidentRpt.INCIDENT_STATUS_PRIORITY_CHANGE_REQUEST.equals(newStatus)) {
                IncidentReportSVC reportSvc = new IncidentReportSVC();
                reportSvc.setWorkflowWrapper(getWorkflowWrapper(getCallerUserProfile()));
    
                IncidentReport theIncident = reportSvc.getIncidentReport(incidentId);
    
                //put the categoryTypes from Incident Report in the change request
    
                PriorityChangeRequestList theList = theIncident.getPriorityChangeRequestList();
                // The loop variable keeps whatever it last held, while theRequest starts as an
                // empty request and is replaced by every OPEN request met, so the last OPEN one in
                // the list wins.
                PriorityChangeRequestInfo request = new PriorityChangeRequestInfo();
                PriorityChangeRequestInfo theRequest = new PriorityChangeRequestInfo();
                boolean open51K = false;
                Iterator it = theList.iterator();
                while (it.hasNext()) {
                    request = (PriorityChangeRequestInfo) it.next();
    
                    if ("OPEN".equals(request.getRequestStatus())) {
                        open51K = true;
                        theRequest = request;
                    }
                }
    
                if (open51K) {
                    //Reuse the open request on theIncident
                    theIncident.setPriorityChangeRequest(theRequest);
                } else {
                    // Two separate lists are filled from the same categories, so the proposed
                    // priority list starts out identical to the current one.
                    IncidentCategoryTypeList fromList = new IncidentCategoryTypeList();
                    IncidentCategoryTypeList toList = new IncidentCategoryTypeList();
                    
                    Iterator it1 = theIncident.getCategoryTypeList().iterator();
                    while (it1.hasNext()) {
                        IncidentCategoryType origType = (IncidentCategoryType) it1.next();
                        fromList.add(origType);
                        toList.add(origType);
                    }
    
                    theRequest.setFromCategoryTypeList(fromList);
                    theRequest.setToCategoryTypeList(toList);
    
                    //add this new request to the existing list.
                    theIncident.getPriorityChangeRequestList().add(theRequest);
                    theIncident.setPriorityChangeRequest(theRequest);

                    // The incident must be turned into its data bean before the request data is
                    // saved along with it.
                    IncidentRpt ep51Rpt = reportSvc.transformToDAOBean(theIncident);
                    reportSvc.savePriorityChangeRequestData(theIncident, ep51Rpt);
                }
            }

            WorkflowContext context = (WorkflowContext)transientVars.get("context");
            String caller = context.getCaller();

            IncidentReportSVC reportSvc = new IncidentReportSVC();

            // This runs for every target status. If neither source supplied a status, null is
            // passed on as it is.
            reportSvc.updateIncidentStatus(incidentId, newStatus, caller);
        } catch (Exception e) {
            // A failure anywhere, including the change request save, skips the status update and
            // is logged here.
            log.error("Error setting incident status:", e);
        }
    }
}
