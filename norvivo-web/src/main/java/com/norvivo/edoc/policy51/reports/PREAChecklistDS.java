/*
 * Single-record Jasper data source for a PREA checklist page. It holds an incident report and its
 * checklist, next reports one row, and getFieldValue maps each field name to a value. The report
 * supplies only the facility name. The checklist supplies the alleged victim and perpetrator as
 * name-and-number text, fifteen items turned into text by String.valueOf, and fifteen date-times
 * formatted by getDateTimeAsString. Matched fields whose object is missing give null, and
 * unmatched field names give an empty string.
 */
package com.norvivo.edoc.policy51.reports;

import com.norvivo.edoc.policy51.IncidentReport;
import com.norvivo.edoc.policy51.PREAChecklist;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

public class PREAChecklistDS implements JRDataSource {
    /**
     * Read only for the facility name.
     */
    private IncidentReport theReport;
    /**
     * May be null; in that case every field, facility included, resolves to an empty string.
     */
    private PREAChecklist theChecklist;
    /**
     * Counts calls to next so that only the first one succeeds.
     */
    private int passes;
    
    private void initFields() {
        passes = 0;
    }
    
    public PREAChecklistDS(IncidentReport report) {
        super();
        initFields();
        theReport = report;
        // The report must be non-null because the checklist is read from it here; the checklist
        // itself is not checked until getFieldValue.
        theChecklist = report.getPreaChecklist();
    }

    /**
     * Returns true once and false for every later call, so the template fills exactly one row, and
     * a second pass over the same instance gets no rows.
     */
    public boolean next() {
        boolean hasNext = false;
        if (passes == 0) {
            passes++;
            hasNext = true;
        }
        return hasNext;
    }

    /**
     * Each branch compares the whole field name with equals, so checklistItem1 never matches
     * checklistItem10. The groups are separate if chains, but each matched branch returns, so one
     * call produces at most one value.
     */
    public Object getFieldValue(JRField field) throws JRException {
        try {
            if (theChecklist != null) {
                if (theReport != null) {
                    // With no facility on the report, a facility request skips this block, matches
                    // nothing below and gets an empty string rather than null.
                    if (theReport.getFacility() != null) {
                        if (field.getName().equals("facility")) {
                            if (theReport.getFacility().getName() != null) {
                                // The facility comes from the report, not the checklist, and a
                                // facility without a name gives null.
                                return theReport.getFacility().getName();        
                            } else {
                                return null;        
                            } 
                        }
                    }
                }
                // alleged victim
                if (field.getName().equals("allegedVictim")) {
                    // A missing victim and a victim whose name-and-number text is null both give
                    // null.
                    if (theChecklist.getVictim() != null) {
                        if (theChecklist.getVictim().getFullNameAndNumber() != null) {
                            return theChecklist.getVictim().getFullNameAndNumber();        
                        } else {
                            return null;        
                        } 
                    }  else {
                        return null;    
                    }    
                }
                // alleged perpetrator
                if (field.getName().equals("allegedPerpetrator")) {
                    // Handled the same way as the victim: null when the perpetrator or its text is
                    // absent.
                    if (theChecklist.getPerpetrator() != null) {
                        if (theChecklist.getPerpetrator().getFullNameAndNumber() != null) {
                            return theChecklist.getPerpetrator().getFullNameAndNumber();        
                        } else {
                            return null;        
                        } 
                    }  else {
                        return null;    
                    }    
                }
                
                // checklist items
                if (field.getName().equals("checklistItem1")) {
                    // Each item is turned into text by String.valueOf, so for example an unchecked
                    // item 3 gives the text false.
                    return String.valueOf(theChecklist.isChecklistItem1());        
                } else if (field.getName().equals("checklistItem2")) {
                    return String.valueOf(theChecklist.isChecklistItem2());        
                } else if (field.getName().equals("checklistItem3")) {
                    return String.valueOf(theChecklist.isChecklistItem3());        
                } else if (field.getName().equals("checklistItem4")) {
                    return String.valueOf(theChecklist.isChecklistItem4());        
                } else if (field.getName().equals("checklistItem5")) {
                    return String.valueOf(theChecklist.isChecklistItem5());        
                } else if (field.getName().equals("checklistItem6")) {
                    return String.valueOf(theChecklist.isChecklistItem6());        
                } else if (field.getName().equals("checklistItem7")) {
                    return String.valueOf(theChecklist.isChecklistItem7());        
                } else if (field.getName().equals("checklistItem8")) {
                    return String.valueOf(theChecklist.isChecklistItem8());        
                } else if (field.getName().equals("checklistItem9")) {
                    return String.valueOf(theChecklist.isChecklistItem9());        
                } else if (field.getName().equals("checklistItem10")) {
                    return String.valueOf(theChecklist.isChecklistItem10());        
                } else if (field.getName().equals("checklistItem11")) {
                    return String.valueOf(theChecklist.isChecklistItem11());        
                } else if (field.getName().equals("checklistItem12")) {
                    return String.valueOf(theChecklist.isChecklistItem12());        
                } else if (field.getName().equals("checklistItem13")) {
                    return String.valueOf(theChecklist.isChecklistItem13());        
                } else if (field.getName().equals("checklistItem14")) {
                    return String.valueOf(theChecklist.isChecklistItem14());        
                } else if (field.getName().equals("checklistItem15")) {
                    // Items stop at 15, so a field named checklistItem16 falls through to the
                    // date-time chain, matches nothing there and ends as an empty string.
                    return String.valueOf(theChecklist.isChecklistItem15());        
                } 
                
                // date times
                if (field.getName().equals("dateTime1")) {
                    // Date-time fields follow one pattern: a set value is formatted by
                    // getDateTimeAsString and an unset one gives null, which differs from the
                    // empty string returned for an unknown field.
                    if (theChecklist.getDateTime1() != null) {
                        return theChecklist.getDateTime1().getDateTimeAsString();        
                    } else {
                        return null;        
                    }
                } else if (field.getName().equals("dateTime2")) {     
                    if (theChecklist.getDateTime2() != null) {
                        return theChecklist.getDateTime2().getDateTimeAsString();        
                    } else {
                        return null;        
                    }
                } else if (field.getName().equals("dateTime3")) {     
                    if (theChecklist.getDateTime3() != null) {
                        return theChecklist.getDateTime3().getDateTimeAsString();        
                    } else {
                        return null;        
                    }
                } else if (field.getName().equals("dateTime4")) {     
                    if (theChecklist.getDateTime4() != null) {
                        return theChecklist.getDateTime4().getDateTimeAsString();        
                    } else {
                        return null;        
                    }
                } else if (field.getName().equals("dateTime5")) {     
                    if (theChecklist.getDateTime5() != null) {
                        return theChecklist.getDateTime5().getDateTimeAsString();        
                    } else {
                        return null;        
                    }
                } else if (field.getName().equals("dateTime6")) {     
                    if (theChecklist.getDateTime6() != null) {
                        return theChecklist.getDateTime6().getDateTimeAsString();        
                    } else {
                        return null;        
                    }
                } else if (field.getName().equals("dateTime7")) {     
                    if (theChecklist.getDateTime7() != null) {
                        return theChecklist.getDateTime7().getDateTimeAsString();        
                    } else {
                        return null;        
                    }
                } else if (field.getName().equals("dateTime8")) {     
                    if (theChecklist.getDateTime8() != null) {
                        return theChecklist.getDateTime8().getDateTimeAsString();        
                    } else {
                        return null;        
                    }
                } else if (field.getName().equals("dateTime9")) {     
                    if (theChecklist.getDateTime9() != null) {
                        return theChecklist.getDateTime9().getDateTimeAsString();        
                    } else {
                        return null;        
                    }
                } else if (field.getName().equals("dateTime10")) {     
                    if (theChecklist.getDateTime10() != null) {
                        return theChecklist.getDateTime10().getDateTimeAsString();        
                    } else {
                        return null;        
                    }
                } else if (field.getName().equals("dateTime11")) {     
                    if (theChecklist.getDateTime11() != null) {
                        return theChecklist.getDateTime11().getDateTimeAsString();        
                    } else {
                        return null;        
                    }
                } else if (field.getName().equals("dateTime12")) {     
                    if (theChecklist.getDateTime12() != null) {
                        return theChecklist.getDateTime12().getDateTimeAsString();        
                    } else {
                        return null;        
                    }
                } else if (field.getName().equals("dateTime13")) {     
                    if (theChecklist.getDateTime13() != null) {
                        return theChecklist.getDateTime13().getDateTimeAsString();        
                    } else {
                        return null;        
                    }
                } else if (field.getName().equals("dateTime14")) {     
                    if (theChecklist.getDateTime14() != null) {
                        return theChecklist.getDateTime14().getDateTimeAsString();        
                    } else {
                        return null;        
                    }
                } else if (field.getName().equals("dateTime15")) {     
                    if (theChecklist.getDateTime15() != null) {
                        // Like the items, numbering stops at 15; dateTime16 matches no branch.
                        return theChecklist.getDateTime15().getDateTimeAsString();        
                    } else {
                        return null;        
                    }
                } 
            }            
            
            // Reached when the checklist is null or when the field name matched no branch.
            return "";
        } catch (Exception e) {
            // Any runtime failure in a getter or formatter is rethrown wrapped in JRException, the
            // checked type the interface declares.
            throw new JRException(e);
        }
    }
}
