/*
 * Supplies one JasperReports record for the H attachment from an IncidentReport: next() returns
 * true only on its first call, and getFieldValue resolves each field by name. Values come from the
 * report's getters and from attributes found by code. Some are assembled text: a zero-padded
 * incident time, a comma-joined list of incident types with an optional "Other" description, and a
 * line-per-person list of involved inmates. A missing value gives null, an unmatched name gives an
 * empty string, and exceptions are rethrown as JRException.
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

public class AttachmentHDS implements JRDataSource {
	private IncidentReport theReport;
	private int passes;
	
	private void initialize() {
		this.passes = 0;
	}
	
	public AttachmentHDS(IncidentReport incidentReport) {
		initialize();
		theReport = incidentReport;
	}
	
	/**
	 * Yields a single row: true on the first call, false afterwards, with no reset.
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
			
			// With no report, every field, known or not, reaches the empty-string return at the
			// end.
			if (theReport != null) {	
				if(jrField.getName().equals("date")) {
					if (theReport.getAttributeList() != null && theReport.getAttributeList().size() > 0) {
						if (theReport.getAttributeList().findAttributeByCode("POLICY51.OKDOC.H.REPORT_DATE") != null) {
							CoreAttribute att = theReport.getAttributeList().findAttributeByCode("POLICY51.OKDOC.H.REPORT_DATE");
							if (att!=null && att.getDateValue() != null) {
								return att.getDateValue().getDateAsString();
							}
						}
					}
					return null;
				} else if (theReport.getFacility() != null && jrField.getName().equals("facility")) {
					if (theReport.getFacility().getName() != null) {
						return theReport.getFacility().getName();
					}
					return null;
				}
				
				else if (jrField.getName().equals("incidentDate")) {
					if (theReport.getIncidentDate() != null) {
						return theReport.getIncidentDate().getDateAsString();
					}
					return null;
				}
				
				else if (jrField.getName().equals("incidentTime")) {
					if (theReport.getIncidentDateTime() != null) {
						// Hour and minute are each zero-padded to two digits, so hour 7 and minute
						// 5 give "07:05 hours". The presence check uses the incident date-time,
						// but the digits come from the separate hour and minute getters.
						String incidentTime = StringUtils.leftPad(Integer.toString(theReport.getIncidentTimeHour()), 2, "0") + ":"  
											+ StringUtils.leftPad(Integer.toString(theReport.getIncidentTimeMinute()), 2, "0") + " hours";
						return incidentTime;
					}
					return null;
				}
				
				else if (jrField.getName().equals("incidentType")) {
					CoreAttribute att = theReport.getAttributeList() == null ? null : theReport.getAttributeList().findAttributeByCode("POLICY51.OKDOC.H.INCIDENT_TYPE");
					if (att != null) {
						String[] incidentType = att.getAttrValueStringArray();
						if (incidentType != null) {
							// The types are joined with ", "; for ["Fight", "Other"] the loop
							// builds "Fight, Other, ", and the two deletions below cut it to
							// "Fight, Other".
							StringBuffer theIncidents = new StringBuffer();
							int size = incidentType.length;
							for (int i=0; i<size; i++) {
								theIncidents.append(incidentType[i]);
								theIncidents.append(", ");
							}
							// An empty array leaves nothing to trim, so the trim is skipped.
							if (size > 0) {
								theIncidents.deleteCharAt(theIncidents.length() - 1);//Removing the extra space.
								theIncidents.deleteCharAt(theIncidents.length() - 1);//Removing the extra comma.
							}
							
							String type = theIncidents.toString();
							
							// This is a substring match on the joined text, so any type containing
							// "Other" adds " - " and the other-description text, as in "Fight,
							// Other - " followed by that text.
							if (type.contains("Other")) {
								CoreAttribute other = theReport.getAttributeList().findAttributeByCode("POLICY51.OKDOC.H.OTHER");
								if(other != null && other.getTextValue() != null) {
									theIncidents.append(" - " + other.getTextValue());
								}
							}
							return theIncidents.toString();
						}
					}
					return null;
				}
				
				else if (jrField.getName().equals("otherDescription")) {
					CoreAttribute att = theReport.getAttributeList() == null ? null : theReport.getAttributeList().findAttributeByCode("POLICY51.OKDOC.H.OTHER");
					if (att!=null && att.getTextValue() != null) {
						return att.getTextValue();
					}
					return null;
				}
				
				else if (jrField.getName().equals("location")) {
					if (theReport.getIncidentLocation() != null) {
						return theReport.getIncidentLocation().getDisplayDescription();
					}
					return null;
				}
				
				else if (jrField.getName().equals("incidentDescription")) {
					if (theReport.getIncidentDescription() != null) {
						return theReport.getIncidentDescription();
					}
					return null;
				}
				
				else if (jrField.getName().equals("involvedInmatesList")) {
					// The inmate list is built only when the involved-person list, its inmates and
					// their participants are all present and non-empty; otherwise the field is
					// null.
					if (!((theReport.getInvolvedPersonList()==null || theReport.getInvolvedPersonList().size() < 1) || 
							(theReport.getInvolvedPersonList().getInmatesInvolved()==null || theReport.getInvolvedPersonList().getInmatesInvolved().size() < 1) ||
							(theReport.getInvolvedPersonList().getInmatesInvolved().getParticipantsInvolved()==null || theReport.getInvolvedPersonList().getInmatesInvolved().getParticipantsInvolved().size() < 1))) {
						
						InvolvedPersonList theList = theReport.getInvolvedPersonList().getInmatesInvolved().getParticipantsInvolved();

						StringBuffer inmates = new StringBuffer();
						
						// loop through list of inmates, and add contents to a String
						for(final Iterator it = theList.iterator(); it.hasNext();) {							
							final InvolvedPerson person = (InvolvedPerson)it.next();
							if(person != null) {		
								// Each non-null person adds their trimmed name and number, then "
								// - " and the trimmed document type description when one exists.
								inmates.append(StringUtils.trimToNull(person.getFullNameAndNumber()));
								if (person.getAdmDocTypeDesc() != null) {
									inmates.append(" - " + StringUtils.trimToNull(person.getAdmDocTypeDesc()));
								}
								// The newline goes only before another entry, so two non-null
								// people give two lines with no trailing break.
								if(it.hasNext()) {
									inmates.append("\n");
								}
							}
						}
						
						return inmates.toString();
					}
					return null;
				}	
			}
			return "";

		} catch (Exception e) {
			// Any runtime failure while reading the report is wrapped, so the fill sees only
			// JRException.
			throw new JRException(e);
		} 
	}
}
