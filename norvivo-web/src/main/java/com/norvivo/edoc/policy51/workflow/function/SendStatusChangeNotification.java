/*
 * Emails the users configured for an incident type's status transition, if the configuration
 * property enables it. The type and the from and to statuses pick the recipients through
 * StatusTransitionNotifyGroups. The incident is then reloaded by number with the caller's workflow
 * wrapper. If an optional history step id is given, the mail is suppressed when the incident has
 * already passed through that step. Otherwise a plain-text summary is sent to all unique
 * addresses, and errors are logged rather than rethrown.
 */
package com.norvivo.edoc.policy51.workflow.function;

import com.norvivo.core.common.info.CoreMailInfo;
import com.norvivo.core.common.properties.ConfigProperties;
import com.norvivo.core.security.info.UserProfileList;
import com.norvivo.core.workflow.function.CoreFunction;
import com.norvivo.edoc.policy51.IncidentReport;
import com.norvivo.edoc.policy51.bh.IncidentReportSVC;
import com.norvivo.edoc.policy51.info.IncidentRpt;
import com.norvivo.edoc.policy51.workflow.StatusTransitionNotifyGroups;
import com.opensymphony.module.propertyset.PropertySet;
import com.opensymphony.workflow.spi.Step;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Sends an email notification of the incident transition
 */
public class SendStatusChangeNotification extends CoreFunction {
    private static final Log log = LogFactory.getLog(SendStatusChangeNotification.class);

    @Override
    public void doExecute(Map transientVars, Map args, PropertySet ps) {
        try {
            String sendStatusChangeNotifications = ConfigProperties.getPropAsString("policy51Incident.sendStatusChangeNotifications");

            // The property must parse as true, ignoring case; a missing property or any other
            // value turns notifications off.
            if ((sendStatusChangeNotifications == null) || !Boolean.parseBoolean(sendStatusChangeNotifications)) {
                return;
            }

            String incidentNbr = (String)transientVars.get("incidentNumber");
            String incidentType = (String)transientVars.get("incidentType");
            String viewUrl = (String)transientVars.get("viewUrl");

            // The from and to statuses come from the function's own arguments, while the incident
            // details come from the transient vars.
            String fromStatus = (String)args.get("fromStatus");
            String toStatus = (String)args.get("toStatus");

            // Lookup the people in the status transition groups to notify for this status change
            StatusTransitionNotifyGroups statusTransGroups = new StatusTransitionNotifyGroups(transientVars);
            UserProfileList theUserList = statusTransGroups.getNotificationUsers(incidentType, fromStatus, toStatus);
            ArrayList userEmailList = theUserList.getUniqueEmailList();

            // If we have some users to mail, look up the details needed for our notification email
            if ((userEmailList != null) && (userEmailList.size() > 0)) {
                IncidentReportSVC reportSvc = new IncidentReportSVC();
                reportSvc.setWorkflowWrapper(getWorkflowWrapper(getCallerUserProfile()));

                IncidentReport theIncident = reportSvc.getIncidentReport(incidentNbr);

                if (theIncident != null) {
                    boolean allowEmail = true;
                    // An optional argument holding a step id. When it is absent, mail is always
                    // allowed.
                    String ignoreIfHistoryStep = (String)args.get("ignoreIfHistoryStep");
                    
                    // Check the incidents history steps to see if email notification is to be ignored
                    if (ignoreIfHistoryStep != null) {
                        List historySteps = theIncident.getWorkflowEntry().getUnwrappedHistorySteps();
                        // A value that is not numeric throws here and ends in the catch block, so
                        // no mail is sent.
                        int ignoreIfStep = Integer.parseInt(ignoreIfHistoryStep);
                        Iterator it = historySteps.iterator();

                        while (it.hasNext()) {
                            Step step = (Step)it.next();
                            // The first history step with a matching id suppresses the mail. For
                            // example, an argument of "40" with step 40 in the history sends
                            // nothing.
                            if (step.getStepId() == ignoreIfStep) {
                                allowEmail = false;
                                break;
                            }
                        }
                    }
                    
                    if (allowEmail) {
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

                        message.append("Incident Date/Time: ");
                        message.append(theIncident.getIncidentDateTime());
                        message.append(newline);
                        message.append(newline);

                        message.append("Priority List: ");
                        message.append(theIncident.getCategoryTypeList().getDisplayDescription());
                        message.append(newline);
                        message.append(newline);

                        message.append("Description: ");

                        // NTA incidents are matched ignoring case and take their description from
                        // the notify record; every other type uses the incident description.
                        if (IncidentRpt.INCIDENT_TYPE_NTA.equalsIgnoreCase(incidentType)) {
                            message.append(theIncident.getNotify().getNotificationDescription());
                        } else {
                            message.append(theIncident.getIncidentDescription());
                        }

                        message.append(newline);
                        message.append(newline);

                        // The view link comes from the transient vars as given; a null value is
                        // written as the text "null".
                        message.append(viewUrl);

                        CoreMailInfo mailInfo = new CoreMailInfo();
                        mailInfo.setFrom("5-1Incident_Notifications@company.example");
                        mailInfo.setToList(userEmailList);
                        mailInfo.setSubject("Incident Notification: " + theIncident.getIncidentNumber());
                        mailInfo.setTextMessage(message.toString());

                        mailInfo.sendMail();
                    }
                }
            }
        } catch (Exception e) {
            // Any failure in the lookup, the parse or the send is logged here.
            log.error("Error generating incident status transition notification:", e);
        }
    }
}
