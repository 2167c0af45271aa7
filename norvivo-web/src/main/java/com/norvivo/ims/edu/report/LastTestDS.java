/*
 * Supplies JasperReports with one row per entry of a map from inmate ID to Interaction, such as
 * the map returned by GradeGainHelper's last-test methods. next advances over the map keys and
 * wraps the current Interaction in a TabeGLReportInfo. getFieldValue then reads that object by
 * field name, so next must run before fields are read.
 */
package com.norvivo.ims.edu.report;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.ims.common.info.Interaction;
import com.norvivo.ims.inmate.info.InmateInfo;

import java.util.Iterator;
import java.util.Map;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

public class LastTestDS implements JRDataSource {		

	private InmateInfo theInmate;
	private Map theMapInfo;
	private Iterator inmateIterator;
	private int recordCount;
	private TabeGLReportInfo theReportInfo;
	int passes;
	
	private void initFields() {
		inmateIterator = null;
		recordCount = 0;
		passes = 0;
	}

	public LastTestDS(Map theInmateMap) throws ApplicationException {
		initFields();
		theMapInfo = theInmateMap;
		inmateIterator = theMapInfo.keySet().iterator();			
		recordCount = theMapInfo.size();		
	}	
	/**
	 * Returns whether another key existed. If building the report info throws, a message is
	 * printed and true is still returned, leaving theReportInfo as it was.
	 */
	public boolean next() {
		boolean hasNext = false;
	
		if (inmateIterator != null) {
			hasNext = inmateIterator.hasNext();
			if (hasNext) 
				try{
					String inmateId = (String) inmateIterator.next();
					
					Interaction last = (Interaction) theMapInfo.get(inmateId);
					theReportInfo = new TabeGLReportInfo(last);
				}
				catch(Exception e) {
					System.out.println("problem");
				}
		}
		return hasNext;
	}	
	
	/**
	 * Missing string values come back as "", a missing daysSinceTest comes back as null, and
	 * unknown field names give "". Any exception is wrapped in JRException.
	 */
	public Object getFieldValue(JRField field) throws JRException {
		try {					
			if (field.getName().equals("inmateName")) {
				if (theReportInfo.getName() != null)
					return theReportInfo.getName();
				else
					return ("");							
			}
			else if (field.getName().equals("ccaId")) {
				if (theReportInfo.getCcaId() != null)
					return theReportInfo.getCcaId();
				else
					return "";
			}
			else if (field.getName().equals("agencyId")) {
				if (theReportInfo.getAgencyId() != null)
					return theReportInfo.getAgencyId();
				else
					return "";
			}
			else if (field.getName().equals("lastTestDate")) {								
				// The last test date comes from getSecondDate and is formatted with
				// getDateAsString.
				if (theReportInfo.getSecondDate() != null)
					return (theReportInfo.getSecondDate().getDateAsString());
				else
					return "";
			}
			else if (field.getName().equals("daysSinceTest")) {								
				if (theReportInfo.getDaysSinceTest() != null)
					return (theReportInfo.getDaysSinceTest());
				else
					return null;
			}			
			else
				return "";
		}
		catch (Exception e) {
			throw new JRException (e);
		}				
	}	
}
