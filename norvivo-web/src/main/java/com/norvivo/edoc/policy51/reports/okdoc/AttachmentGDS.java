/*
 * Supplies a JasperReports fill with a single record built from one IncidentReport. next() returns
 * true only on its first call, and getFieldValue maps each field name to a value. Most fields come
 * from the report's attribute list by a fixed attribute code; the camera operator and incident
 * location come from the report's own getters. A known field with no value gives null, a name no
 * branch matches gives an empty string, and any exception while reading is rethrown as a
 * JRException.
 */
package com.norvivo.edoc.policy51.reports.okdoc;

import com.norvivo.core.attr.info.CoreAttribute;
import com.norvivo.edoc.policy51.IncidentReport;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

public class AttachmentGDS implements JRDataSource {
	private IncidentReport theReport;
	/**
	 * Counts calls to next(); starting at 0 lets the first call produce the one record.
	 */
	int passes;
	
	private void initialize() {
		this.passes = 0;
	}
	
	public AttachmentGDS(IncidentReport incidentReport) {
		initialize();
		theReport = incidentReport;
	}
	
	/**
	 * Returns true once and false on every later call, so the report gets exactly one row; passes
	 * is never reset, so a fresh instance is needed for another fill.
	 */
	public boolean next() {
		boolean hasNext = false;
		if(passes==0) {
			passes++;
			hasNext = true;
		}
		return hasNext;
	}
	
	public Object getFieldValue(JRField jrField) throws JRException {
		try{
			// Each attribute branch needs a non-empty list and a non-null value of that field's
			// type: text for name, title, location and the person the evidence went to, and large
			// text for circumstances and action taken.
			if(jrField.getName().equals("name")) {
				if (theReport.getAttributeList() != null && theReport.getAttributeList().size() > 0) {
					CoreAttribute att = theReport.getAttributeList().findAttributeByCode("POLICY51.OKDOC.G.NAME");
					if (att!=null && att.getTextValue() != null) {
						return att.getTextValue();
					}
				}
				return null;
			} else if (jrField.getName().equals("title")) {
				if (theReport.getAttributeList() != null && theReport.getAttributeList().size() > 0) {
					CoreAttribute att = theReport.getAttributeList().findAttributeByCode("POLICY51.OKDOC.G.TITLE");
					if (att!=null && att.getTextValue() != null) {
						return att.getTextValue();
					}
				}
				return null;
			} else if (jrField.getName().equals("todayDateTime")) {
				if (theReport.getAttributeList() != null && theReport.getAttributeList().size() > 0) {
					CoreAttribute att = theReport.getAttributeList().findAttributeByCode("POLICY51.OKDOC.G.DATE");
					if (att!=null && att.getDateValue() != null) {
						// This date is rendered with both date and time, not date only.
						return att.getDateValue().getDateTimeAsString();
					}
				}
				return null;
			} else if (jrField.getName().equals("myLocation")) {
				if (theReport.getAttributeList() != null && theReport.getAttributeList().size() > 0) {
					CoreAttribute att = theReport.getAttributeList().findAttributeByCode("POLICY51.OKDOC.G.MY_LOCATION");
					if (att!=null && att.getTextValue() != null) {
						return att.getTextValue();
					}
				}
				return null;
			} else if (jrField.getName().equals("circumstances")) {
				if (theReport.getAttributeList() != null && theReport.getAttributeList().size() > 0) {
					CoreAttribute att = theReport.getAttributeList().findAttributeByCode("POLICY51.OKDOC.G.CIRCUMSTANCES");
					if (att!=null && att.getLargeTextValue() != null) {
						return att.getLargeTextValue();
					}
				}
				return null;
			} else if (jrField.getName().equals("actionTaken")) {
				if (theReport.getAttributeList() != null && theReport.getAttributeList().size() > 0) {
					CoreAttribute att = theReport.getAttributeList().findAttributeByCode("POLICY51.OKDOC.G.ACTION_TAKEN");
					if (att!=null && att.getLargeTextValue() != null) {
						return att.getLargeTextValue();
					}
				}
				return null;
			} else if (jrField.getName().equals("evidencePerson")) {
				if (theReport.getAttributeList() != null && theReport.getAttributeList().size() > 0) {
					CoreAttribute att = theReport.getAttributeList().findAttributeByCode("POLICY51.OKDOC.G.TURNED_OVER_TO");
					if (att!=null && att.getTextValue() != null) {
						return att.getTextValue();
					}
				}
				return null;
			} else if (theReport != null) {
				if (jrField.getName().equals("cameraOperator")) {
					if (theReport.getVideoOperator() != null) {
						return theReport.getVideoOperator();
					}
					return null;
				} else if (jrField.getName().equals("incidentLocation")) {
					if (theReport.getIncidentLocation() != null) {
						return theReport.getIncidentLocation().getDisplayDescription();
					}
					return null;
				}
			}
			// Unknown field names print as an empty string, while known fields that lack a value
			// return null.
			return "";			
		}  catch (Exception e) {
			throw new JRException(e);
		} 
	}
}
