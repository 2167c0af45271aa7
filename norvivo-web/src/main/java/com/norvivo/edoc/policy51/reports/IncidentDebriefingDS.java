/*
 * Single-record Jasper data source for the debriefing page of an incident report. It takes the
 * report and its debriefing at construction, next reports one row, and getFieldValue maps field
 * names to report header values (facility, incident number and date) and to debriefing values.
 * Dates are rendered through their string formatters, and completion flags become text through
 * String.valueOf.
 */
package com.norvivo.edoc.policy51.reports;

import com.norvivo.core.common.jasper.CoreDS;
import com.norvivo.edoc.policy51.IncidentDebriefing;
import com.norvivo.edoc.policy51.IncidentReport;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

public class IncidentDebriefingDS extends CoreDS {
    private IncidentDebriefing theDebriefing;
    private IncidentReport theReport;
    private int passes;
    
    private void initFields() {
        passes = 0;
    }
    
    /**
     * The report must be non-null because its debriefing is read here. A report without a
     * debriefing is accepted, but then every field resolves to an empty string.
     */
    public IncidentDebriefingDS(IncidentReport report) {
        super();
        initFields();
        theReport = report;
        theDebriefing = report.getDebriefing();
    }

    /**
     * Returns true on the first call only and false on every later one, so the template fills
     * exactly one row.
     */
    public boolean next() {
        boolean hasNext = false;
        if (passes == 0) {
            passes++;
            hasNext = true;
        }
        return hasNext;
    }

    public Object getFieldValue(JRField field) throws JRException {
        try {
            // Every field, the header ones included, is resolved only when a debriefing exists;
            // without one the method falls through to the empty string at the end.
            if (theDebriefing != null) {
                if (theReport != null) {
                    // If the report has no facility, a request for facility skips this block,
                    // matches none of the branches below, and gets an empty string rather than
                    // null.
                    if (theReport.getFacility() != null) {
                        if (field.getName().equals("facility")) {
                            if (theReport.getFacility().getName() != null) {
                                return theReport.getFacility().getName();        
                            } else {
                                return null;        
                            } 
                        }
                    }
                    
                    if (field.getName().equals("incidentNbr")) {
                        if (theReport.getIncidentNumber() != null) {
                            return theReport.getIncidentNumber();        
                        } else {
                            return null;        
                        } 
                    } else if (field.getName().equals("incidentDate")) {
                        if (theReport.getIncidentDate() != null) {
                            return theReport.getIncidentDate().getDateAsString();        
                        } else {
                            return null;        
                        } 
                    }
                    
                }
                
                if (field.getName().equals("vpOperationNotified")) {
                    if (theDebriefing.getVpOpsNotified() != null) {
                        return theDebriefing.getVpOpsNotified();        
                    } else {
                        return null;        
                    }
                } else if (field.getName().equals("vpOperationDateTimeNotified")) {     
                    if (theDebriefing.getVpOpsNotifiedDateTime() != null) {
                        return theDebriefing.getVpOpsNotifiedDateTime().getDateTimeAsString();        
                    } else {
                        return null;        
                    }
                } else if (field.getName().equals("callConductedDateTime")) {     
                    if (theDebriefing.getCallConductedDateTime() != null) {
                        return theDebriefing.getCallConductedDateTime().getDateTimeAsString();        
                    } else {
                        return null;        
                    }
                } else if (field.getName().equals("involvedActions")) {     
                    // Each completion flag becomes text through String.valueOf, for example
                    // "false" for an uncompleted step.
                    return String.valueOf(theDebriefing.isInvolvedActionsCompleted());
                } else if (field.getName().equals("impact")) {     
                    return String.valueOf(theDebriefing.isImpactCompleted());
                } else if (field.getName().equals("correctiveAction")) {     
                    return String.valueOf(theDebriefing.isCorrectiveActionCompleted());
                } else if (field.getName().equals("improvementPlan")) {     
                    return String.valueOf(theDebriefing.isImprovementPlanCompleted());
                } else if (field.getName().equals("signature")) {  
                    // The signature field is always null here, so the template gets no value for
                    // it from this source.
                    return null;
                }  
            }            
            // Reached for field names that no branch matches, including facility when the report
            // has none.
            return "";
        } catch (Exception e) {
            throw new JRException(e);
        }
    }
    
}
