/*
 * Emails the members of two step-owner groups about a priority change request, but only when the
 * configuration property enables it. The two group lists are merged and reduced to unique
 * addresses, and nothing else is loaded if that leaves no recipients. The incident is then
 * reloaded by id, together with the request, which is matched by the "priorityChangeId" that
 * SetChangeRequestStatus puts in the transient vars, or else by OPEN status. The body lists the
 * old and new priority lists, the response and the comments. Errors are logged, not rethrown.
 */
package com.norvivo.edoc.policy51.workflow.function;

import com.norvivo.core.common.info.CoreMailInfo;
import com.norvivo.core.common.properties.ConfigProperties;
import com.norvivo.core.security.info.UserGroupInfo;
import com.norvivo.core.security.info.UserProfileList;
import com.norvivo.core.workflow.function.CoreFunction;
import com.norvivo.edoc.policy51.IncidentReport;
import com.norvivo.edoc.policy51.bh.IncidentReportSVC;
import com.norvivo.edoc.policy51.info.PriorityChangeRequestInfo;
import com.norvivo.edoc.policy51.info.PriorityChangeRequestList;
import com.norvivo.edoc.policy51.info.PriorityChangeRequestSearch;
import com.norvivo.edoc.policy51.workflow.StepOwnerDynamicGroups;
import com.opensymphony.module.propertyset.PropertySet;

import java.util.ArrayList;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Sends an email notification of a priority change request
 */
public class SendPriorityChangeNotification extends CoreFunction {
    private static final Log log = LogFactory.getLog(SendPriorityChangeNotification.class);

    @Override
    public void doExecute(Map transientVars, Map args, PropertySet ps) {
        try {
            Long priorityChangeId = (Long)transientVars.get("priorityChangeId");
            String sendPriorityChangeNotifications = ConfigProperties.getPropAsString("policy51Incident.sendPriorityChangeNotifications");

            // Notifications are off unless the property is present and parses as true, which
            // ignores case: "TRUE" enables them, while "yes" or a missing property disables them.
            if ((sendPriorityChangeNotifications == null) || !Boolean.parseBoolean(sendPriorityChangeNotifications)) {
                return;
            }

            Long incidentId = (Long)transientVars.get("incidentId");

            String newRequestStatus = (String)args.get("newRequestStatus");

            // Lookup the people in the step owner groups 50 and 70 to notify for this priority change
            StepOwnerDynamicGroups stepOwnerGroups = new StepOwnerDynamicGroups(transientVars);

            // Each group id is the prefix with a fixed suffix attached directly, so a prefix "P"
            // gives "P50". Both groups must resolve, or getAssignedUsers fails and control goes to
            // the catch block.
            UserGroupInfo adoUserGroup = stepOwnerGroups.getDynamicGroup(stepOwnerGroups.getGroupIdPrefix() + "50");
            UserGroupInfo divisionCertifyUserGroup = stepOwnerGroups.getDynamicGroup(stepOwnerGroups.getGroupIdPrefix() + "70");
            
            UserProfileList adoList = adoUserGroup.getAssignedUsers();
            UserProfileList divisionCertifyList = divisionCertifyUserGroup.getAssignedUsers();
            
            // The list starts as a copy of the first group and gains the second.
            // getUniqueEmailList then collapses duplicates, so a user in both groups gets one
            // mail.
            UserProfileList theUserList = new UserProfileList(adoList);
            theUserList.addAll(divisionCertifyList);
            ArrayList userEmailList = theUserList.getUniqueEmailList();

            // If we have some users to mail, look up the details needed for our notification email
            if ((userEmailList != null) && (userEmailList.size() > 0)) {
                IncidentReportSVC reportSvc = new IncidentReportSVC();
                // The caller's workflow wrapper is set here because it is needed later to supply
                // the web context root for the view link.
                reportSvc.setWorkflowWrapper(getWorkflowWrapper(getCallerUserProfile()));

                IncidentReport theIncident = reportSvc.getIncidentReport(incidentId);

                // Load the request
                PriorityChangeRequestSearch theSearch = new PriorityChangeRequestSearch();
                theSearch.setIncidentRptId(incidentId);
                PriorityChangeRequestList requestList = reportSvc.searchPriorityChangeRequest(theSearch);
                // The request is found by the id that SetChangeRequestStatus placed in the
                // transient vars; on submit that function does not run, so the OPEN request is used.
                PriorityChangeRequestInfo request = (priorityChangeId != null) ? requestList.findByRequestId(priorityChangeId) : requestList.findByRequestStatus("OPEN");

                // Both the incident and a matching request must exist; if either lookup returns
                // null, nothing is sent.
                if ((theIncident != null) && (request != null)) {
                    StringBuffer message = new StringBuffer();
                    String newline = System.getProperty("line.separator");

                    message.append("Facility: ");
                    message.append(theIncident.getFacility());
                    message.append(newline);
                    message.append(newline);
                    message.append("Incident No. ");
                    message.append(theIncident.getIncidentNumber());
                    message.append(newline);
                    message.append(newline);

                    message.append("Request Date/Time: ");
                    message.append(request.getRequestDate());
                    message.append(newline);
                    message.append(newline);

                    message.append("Old Priority List: ");
                    message.append(request.getFromCategoryTypeList().getDisplayDescription());
                    message.append(newline);
                    message.append(newline);

                    message.append("New Priority List: ");
                    message.append(request.getToCategoryTypeList().getDisplayDescription());
                    message.append(newline);
                    message.append(newline);
                    
                    message.append("Response: ");
                    // A null response or comment still prints its label, but with nothing after
                    // it.
                    if (request.getResponse() != null) {
                        message.append(request.getResponse());
                    }
                    message.append(newline);
                    message.append(newline);
                    
                    message.append("Comments: ");
                    if (request.getComments() != null) {
                        message.append(request.getComments());
                    }
                    message.append(newline);
                    message.append(newline);

                    // The fixed path is joined to the context root with no separator inserted, so
                    // the root must already end with one for the link to resolve.
                    String viewUrl = reportSvc.getWorkflowWrapper().getWebContextRoot() + "edoc/incidentRpt51.do?reqCode=get&mode=view&incidentNbr=" + theIncident.getIncidentNumber();
                    message.append(viewUrl);

                    CoreMailInfo mailInfo = new CoreMailInfo();
                    mailInfo.setFrom("5-1Incident_Notifications@company.example");
                    // Every unique address goes into a single To list, so one message reaches all
                    // recipients together.
                    mailInfo.setToList(userEmailList);
                    mailInfo.setSubject("Incident Priority Change Notification: " + theIncident.getIncidentNumber());
                    mailInfo.setTextMessage(message.toString());
                    mailInfo.sendMail();
                }
            }
        } catch (Exception e) {
            // Any failure, including a missing group or category list, is logged here, and the
            // workflow continues.
            log.error("Error generating incident status transition notification:", e);
        }
    }
}
