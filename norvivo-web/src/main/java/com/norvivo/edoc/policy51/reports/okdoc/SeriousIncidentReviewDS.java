/*
 * Feeds a Jasper report with exactly one row built from a single IncidentReport. next() answers
 * true on its first call only, and getFieldValue maps each requested field name onto the report's
 * facility, its involved-person list, its description or attribute values looked up by code. Text
 * fields are assembled here: incident types are joined with commas and inmates are listed one per
 * line. The branches return null when their data is missing; an unrecognised field name, or a null
 * report, yields an empty string. Any exception while reading a field is rethrown as a JRException
 * so report filling stops.
 */
package com.norvivo.edoc.policy51.reports.okdoc;

import com.norvivo.core.attr.info.CoreAttribute;
import com.norvivo.edoc.policy51.IncidentReport;
import com.norvivo.edoc.policy51.InvolvedPerson;
import com.norvivo.edoc.policy51.InvolvedPersonList;

import java.util.Iterator;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

import org.apache.commons.lang.StringUtils;

/**
 * 
 * Implements the datasource required for the 5-1 Serious Incident Review Form.
 * 
 */
public class SeriousIncidentReviewDS implements JRDataSource { 

    // -----------------------------------------------------------------------
    // Fields
    // -----------------------------------------------------------------------
    private IncidentReport theReport;
    /**
     * Counts calls to next() that produced a row. It only ever goes from 0 to 1, which limits this
     * data source to a single row.
     */
    private int passes;
	

	// -----------------------------------------------------------------------
    // Methods -- Object Lifecycle
    // -----------------------------------------------------------------------
    private void initFields() {
        passes = 0;
    }
    /**
     * The report may be null; getFieldValue then returns an empty string for every field.
     */
    public SeriousIncidentReviewDS(IncidentReport report) {
        this.initFields();
        this.theReport = report;
    }

    // -----------------------------------------------------------------------
    // Methods -- Jasper Datasource (JRDataSource) Contract
    // -----------------------------------------------------------------------

    /**
     * Advances the data source cursor to the next row of data.
     */
    public boolean next() {

    	boolean hasNext = false;
    	
    	// Only the first call returns true, so Jasper fills one detail row. Every later call
    	// returns false because passes stays at 1 and is never reset.
    	if (passes == 0) {
    		passes += 1;
    		hasNext = true;
    	}
    	return hasNext;
    }

    /**
     * Returns the value of the specified field in the current row.
     */
    public Object getFieldValue(JRField field) throws JRException {
        try {
            if (theReport != null) {
                // When the facility is null this branch is skipped and a "facility" request falls
                // through the chain. It returns null if the attribute list is null or empty, and
                // otherwise the empty string at the end.
                if ( (theReport.getFacility() != null)  && field.getName().equals("facility")) {
                	if (theReport.getFacility().getName() != null){
                		return theReport.getFacility().getName();
                	} else {
                		return null;
                	}
                } else if ( field.getName().equals("incidentType") ) {
                	
                	//Retrieve the serious incident type attribute value
                	CoreAttribute att = (theReport.getAttributeList() == null) ? null : theReport.getAttributeList().findAttributeByCode("POLICY51.OKDOC.H.INCIDENT_TYPE");
                	if ( att != null){
	                	// Each selected incident type is appended followed by a comma and a space.
	                	// An empty array leaves the buffer empty, so the result is the empty
	                	// string.
	                	String[] incidentType = att.getAttrValueStringArray();
	                	if ( incidentType != null){
		                	StringBuffer theIncidents = new StringBuffer();
		                	for (int incidentCount = 0; incidentCount < incidentType.length; incidentCount++) {
		                		theIncidents.append(incidentType[incidentCount]);
		                		theIncidents.append(", ");
		                	}
		                	// strip the trailing ", "
		                	if (theIncidents.length() >= 2) {
		                		// The two deletes remove the trailing comma and space; for
		                		// example, ["Assault", "Other"] builds "Assault, Other, " and
		                		// becomes "Assault, Other".
		                		theIncidents.deleteCharAt(theIncidents.length()-1);
		                		theIncidents.deleteCharAt(theIncidents.length()-1);
		                	}
		                	String type = theIncidents.toString();
		                	// This is a substring test on the joined text, so any type containing
		                	// "Other" adds the free-text detail, giving for example "Assault,
		                	// Other - fight in yard". The attribute list is non-null here because
		                	// att was found in it.
		                	if(type.contains("Other")){
		                		CoreAttribute other = theReport.getAttributeList().findAttributeByCode("POLICY51.OKDOC.H.OTHER");
		                		if (other != null){
		                			if ( other.getTextValue() != null){
		                				theIncidents.append(" - " + other.getTextValue());
		                			}
		                		}
		                	}
		                	return theIncidents.toString();	                	
	                	} else {
	                		return null;
	                	}
                	} else {
                		return null;
                	}
                } else if ( field.getName().equals("involvedInmatesList") ) {
                	 // Each level (the involved-person list, its inmate group and that group's
                	 // participants) must exist and be non-empty; otherwise the field is null
                	 // rather than an empty string.
                	 if ((theReport.getInvolvedPersonList() == null) || (theReport.getInvolvedPersonList().size() < 1)) {
                		 return null;
                	 } else if ((theReport.getInvolvedPersonList().getInmatesInvolved() == null) || (theReport.getInvolvedPersonList().getInmatesInvolved().size() < 1)) {
                		 return null;
                	 } else if ((theReport.getInvolvedPersonList().getInmatesInvolved().getParticipantsInvolved() == null) || (theReport.getInvolvedPersonList().getInmatesInvolved().getParticipantsInvolved().size() < 1)) {
                		 return null;
                	 } else {
                		InvolvedPersonList theList = theReport.getInvolvedPersonList().getInmatesInvolved().getParticipantsInvolved();

                		StringBuffer inmates = new StringBuffer();
                		Iterator it = theList.iterator();
    	                while (it.hasNext()) {
    	                	InvolvedPerson person = (InvolvedPerson)it.next();
    	                	if (person != null) {
			                	// Each inmate line is the trimmed name and number, plus " - " and
			                	// the trimmed admission document type when one exists. Null
			                	// entries in the list are skipped.
			                	inmates.append(StringUtils.trimToNull(person.getFullNameAndNumber()));
			                	if (person.getAdmDocTypeDesc() != null){
			                		inmates.append(" - " + StringUtils.trimToNull(person.getAdmDocTypeDesc()));
			                	}
			                	// A newline is added only while the iterator has more entries, so
			                	// two inmates give "A - x\nB" with no trailing newline.
			                	if (it.hasNext()) {
			                		inmates.append("\n");//for newline
			                	}
    	                	}
    	                }
    	                return inmates.toString();
                		
                	}
                } else if ( field.getName().equals("incidentDescription") ) {
                	if (theReport.getIncidentDescription() != null){
                		return theReport.getIncidentDescription();
                	} else {
                		return null;
                	}
                } else if ( field.getName().equals("incidentComments") ) {
                	//Retrieve the preliminary comments attribute value
                	CoreAttribute att = (theReport.getAttributeList() == null) ? null : theReport.getAttributeList().findAttributeByCode("POLICY51.OKDOC.PRELIM.COMMENTS");
                	// This lookup comes before the attribute-list guard below, so, like
                	// incidentType, it checks the list for null itself.
                	if (att != null){
                		return att.getLargeTextValue();
                	}
                	return null;
                } else if ((theReport.getAttributeList() == null) || (theReport.getAttributeList().size() < 1)) {
	           		return null;
                } else if ((field.getName().equals("date"))) {
                	CoreAttribute att = theReport.getAttributeList().findAttributeByCode("POLICY51.OKDOC.PRELIM.III.SIR_DATE"); 
               		if (att != null){
               			if(att.getDateValue() != null){
               				// The date is returned as the string from getDateAsString, not as a
               				// date object.
               				return att.getDateValue().getDateAsString();
               			}
               		}
               		return null;
	           	} else if (field.getName().equals("from")) {
	           		CoreAttribute att = theReport.getAttributeList().findAttributeByCode("POLICY51.OKDOC.PRELIM.SIR_FROM");
	           		if (att != null){
	           			return att.getTextValue();
	           		} 
		           	return null;	
	          	} else if (field.getName().equals("III_A") ) {
	          		// Each III_ field maps to the attribute code ending in the same letter and
	          		// returns its large-text value.
	          		CoreAttribute att = theReport.getAttributeList().findAttributeByCode("POLICY51.OKDOC.PRELIM.III.A");
	           		if (att != null){
	           			return att.getLargeTextValue();
	           		} 
		           	return null;	
	          	} else if (field.getName().equals("III_B") ) {
	          		CoreAttribute att = theReport.getAttributeList().findAttributeByCode("POLICY51.OKDOC.PRELIM.III.B");
	           		if (att != null){
	           			return att.getLargeTextValue();
	           		} 
		           	return null;	
	          	} else if (field.getName().equals("III_C") ) {
	          		CoreAttribute att = theReport.getAttributeList().findAttributeByCode("POLICY51.OKDOC.PRELIM.III.C");
	           		if (att != null){
	           			return att.getLargeTextValue();
	           		} 
		           	return null;	
	          	} else if (field.getName().equals("III_D") ) {
	          		CoreAttribute att = theReport.getAttributeList().findAttributeByCode("POLICY51.OKDOC.PRELIM.III.D");
	           		if (att != null){
	           			return att.getLargeTextValue();
	           		} 
		           	return null;	
	          	} else if (field.getName().equals("III_E") ) {
	          		CoreAttribute att = theReport.getAttributeList().findAttributeByCode("POLICY51.OKDOC.PRELIM.III.E");
	           		if (att != null){
	           			return att.getLargeTextValue();
	           		} 
		           	return null;	
	          	} else if (field.getName().equals("III_F") ) {
	          		CoreAttribute att = theReport.getAttributeList().findAttributeByCode("POLICY51.OKDOC.PRELIM.III.F");
	           		if (att != null){
	           			return att.getLargeTextValue();
	           		} 
		           	return null;		
               	}
            }
        		// Reached for a null report, or for any field name not matched above; those get an
        		// empty string.
        		return "";
        	
        } catch (Exception e) {
            // Wraps any runtime failure, such as an unexpected null value,
            // so that report filling stops with a JRException.
            throw new JRException(e); // fail within Jasper reporting
        }

    }

}
