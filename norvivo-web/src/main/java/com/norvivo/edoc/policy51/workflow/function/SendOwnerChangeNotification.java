/*
 * Emails the incident's newly selected owner when ownership passes to someone other than the
 * acting user. The owner comes from the transient vars, with "selectedOwner" tried first and
 * "mostRecentOwner" used when it is absent. The owner's profile supplies the address, and the
 * incident is reloaded by number to fill in the body. CoreMailInfo then sends the text. Any
 * exception is logged and not rethrown, so the workflow call returns normally even when no mail
 * went out.
 */
package com.norvivo.edoc.policy51.workflow.function;

import com.norvivo.core.common.info.CoreMailInfo;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.core.workflow.function.CoreFunction;
import com.norvivo.edoc.policy51.IncidentReport;
import com.norvivo.edoc.policy51.bh.IncidentReportSVC;
import com.opensymphony.module.propertyset.PropertySet;
import com.opensymphony.workflow.WorkflowContext;

import java.util.ArrayList;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Sends an email notification of ownership change
 */
public class SendOwnerChangeNotification extends CoreFunction {
    private static final Log log = LogFactory.getLog(SendStatusChangeNotification.class);

    @Override
    public void doExecute(Map transientVars, Map args, PropertySet ps) {
        try {
            WorkflowContext context = (WorkflowContext)transientVars.get("context");
            // The acting user's name, compared with the owner below so that users who take
            // ownership themselves get no mail.
            String caller = context.getCaller();

            String selectedOwner = (String)transientVars.get("selectedOwner");

            // A missing selected owner falls back to the most recent owner; if both are null, no
            // mail is sent.
            if (selectedOwner == null) {
                selectedOwner = (String)transientVars.get("mostRecentOwner");
            }

            String selectedComment = (String)transientVars.get("selectedComment");

            // The comparison ignores case, so a caller "abc" and an owner "ABC" count as the same
            // person and no mail is sent.
            if ((selectedOwner != null) && !selectedOwner.equalsIgnoreCase(caller)) {
                String incidentNbr = (String)transientVars.get("incidentNumber");
                String incidentType = (String)transientVars.get("incidentType");
                String editUrl = (String)transientVars.get("editUrl");

                // A user that cannot be found, or whose email is null, empty or only whitespace,
                // ends the method without sending, because trimToNull turns all of these into
                // null.
                UserProfileInfo userProfile = getUserProfile(selectedOwner);

                if ((userProfile != null) && (StringUtils.trimToNull(userProfile.getEmail()) != null)) {
                    ArrayList userEmailList = new ArrayList();
                    userEmailList.add(userProfile.getEmail());

                    IncidentReportSVC reportSvc = new IncidentReportSVC();

                    // The incident is looked up by its number; if none is found, nothing is sent
                    // and nothing is logged.
                    IncidentReport theIncident = reportSvc.getIncidentReport(incidentNbr);

                    if (theIncident != null) {
                        StringBuffer message = new StringBuffer();
                        // The server's line separator is used, so line endings in the body follow
                        // the host platform; each field is followed by two of them to leave a
                        // blank line.
                        String newline = System.getProperty("line.separator");

                        // First line of intro paragraph
                        message.append("The following 5-1 incident requires action from you: ");
                        message.append(newline);
                        message.append(newline);

                        // Second line of intro paragraph
                        message.append("Facility: ");
                        message.append(theIncident.getFacility());
                        message.append(newline);
                        message.append(newline);
                        message.append("Incident No. ");
                        message.append(theIncident.getIncidentNumber());
                        message.append(newline);
                        message.append(newline);
                        message.append("Status: ");
                        message.append(theIncident.getIncidentStatus());
                        message.append(newline);
                        message.append(newline);
                        message.append("Priority List: ");
                        // The category list must be present, otherwise the exception ends in the
                        // catch block below.
                        message.append(theIncident.getCategoryTypeList().getDisplayDescription());
                        message.append(newline);
                        message.append(newline);

                        // A null or blank comment leaves the Comments line out entirely.
                        if (StringUtils.trimToNull(selectedComment) != null) {
                            message.append("Comments: ");
                            message.append(selectedComment);
                            message.append(newline);
                            message.append(newline);
                        }

                        // The edit link is appended unchanged as the last line; a null value is
                        // written as the text "null" by StringBuffer.
                        message.append(editUrl);

                        CoreMailInfo mailInfo = new CoreMailInfo();
                        mailInfo.setFrom("5-1Incident_Notifications@company.example");
                        mailInfo.setToList(userEmailList);
                        mailInfo.setSubject("5-1 Incident # " + theIncident.getIncidentNumber() + " has been assigned to you.");
                        mailInfo.setTextMessage(message.toString());

                        mailInfo.sendMail();
                    }
                }
            }
        } catch (Exception e) {
            // Failures in the lookup, the body or the send all end here.
            log.error("Error generating incident status transition notification:", e);
        }
    }
}
