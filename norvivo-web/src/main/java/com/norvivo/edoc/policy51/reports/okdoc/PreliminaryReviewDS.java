/*
 * Supplies one JasperReports record for the preliminary review from an IncidentReport: next()
 * returns true only on its first call, and getFieldValue maps each field name to a value. The
 * facility comes straight from the report. All other fields are reached only when the attribute
 * list exists, even those that read report getters instead of attributes. Most numbered section
 * fields (I_B, II_A and so on) map one-to-one to an attribute code. The incident-type and
 * inmate-list fields repeat the assembly logic of the H attachment. Missing values give null,
 * unmatched or unreachable names give an empty string, and exceptions become JRException.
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

public class PreliminaryReviewDS implements JRDataSource {

	private IncidentReport theReport;
	/**
	 * Number of next() calls so far; 0 means the single record has not been handed out yet.
	 */
	private int passes;

	private void initialize() {
		this.passes = 0;
	}

	public PreliminaryReviewDS(IncidentReport incidentReport) {
		initialize();
		theReport = incidentReport;
	}

	/**
	 * True on the first call only, so the report has one row; the counter is never reset.
	 */
	public boolean next() {
		boolean hasNext = false;
		if (passes == 0) {
			passes++;
			hasNext = true;
		}
		return hasNext;
	}

	public Object getFieldValue(JRField jrField) throws JRException {
		try {
			if (theReport != null) {
				// Without a facility this branch is skipped; "facility" then falls into the
				// attribute-list branch, matches nothing there, and returns an empty string.
				if (theReport.getFacility() != null	&& jrField.getName().equals("facility")) {
					if (theReport.getFacility().getName() != null) {
						return theReport.getFacility().getName();
					}
					return null;
				} else if (theReport.getAttributeList() != null) {
					if (jrField.getName().equals("date")) {
						CoreAttribute att = theReport.getAttributeList().findAttributeByCode("POLICY51.OKDOC.PRELIM.PRE_DATE");
						if (att!=null && att.getDateValue() != null) {
							return att.getDateValue().getDateAsString();
						}
						return null;
					}

					else if (jrField.getName().equals("from")) {
						// The attribute's text is returned as is, so an attribute that exists
						// without text gives null, the same as a missing attribute.
						CoreAttribute att = theReport.getAttributeList().findAttributeByCode("POLICY51.OKDOC.PRELIM.PRE_FROM");
						if (att != null) {
							return att.getTextValue();
						}
						return null;
					}

					else if (jrField.getName().equals("incidentComments")) {
						CoreAttribute att = theReport.getAttributeList().findAttributeByCode("POLICY51.OKDOC.PRELIM.COMMENTS");
						if (att != null) {
							return att.getLargeTextValue();
						}
						return null;
					}

					else if (jrField.getName().equals("incidentDescription")) {
						if (theReport.getIncidentDescription() != null) {
							return theReport.getIncidentDescription();
						}
						return null;
					}

					else if (jrField.getName().equals("incidentType")) {
						// Uses the same incident-type and other-description codes as the H
						// attachment, so both documents show the same type text.
						CoreAttribute att = theReport.getAttributeList().findAttributeByCode("POLICY51.OKDOC.H.INCIDENT_TYPE");
						if (att != null) {
							String[] incidentType = att.getAttrValueStringArray();
							if (incidentType != null) {
								StringBuffer theIncidents = new StringBuffer();
								int size = incidentType.length;
								for (int i = 0; i < size; i++) {
									theIncidents.append(incidentType[i]);
									theIncidents.append(", ");
								}
								// With an empty array the buffer is empty, so nothing is stripped.
								if (theIncidents.length() > 1) {
									theIncidents.deleteCharAt(theIncidents.length() - 1);// Removing the extra space.
									theIncidents.deleteCharAt(theIncidents.length() - 1);// Removing the extra comma.
								}

								String type = theIncidents.toString();

								// This is a substring match, so a joined text such as "Fight,
								// Other" gains " - " plus the other-description text when that
								// text exists.
								if (type.contains("Other")) {
									CoreAttribute other = theReport.getAttributeList().findAttributeByCode("POLICY51.OKDOC.H.OTHER");
									if (other != null && other.getTextValue() != null) {
										theIncidents.append(" - " + other.getTextValue());
									}
								}
								return theIncidents.toString();
							}
						}
						return null;
					}

					else if (jrField.getName().equals("involvedInmatesList")) {
						// The list is built only when the involved-person list, its inmates and
						// their participants are all present and non-empty; otherwise null is
						// returned.
						if (!((theReport.getInvolvedPersonList() == null || theReport.getInvolvedPersonList().size() < 1)
								|| (theReport.getInvolvedPersonList().getInmatesInvolved() == null || theReport.getInvolvedPersonList().getInmatesInvolved().size() < 1)
								|| (theReport.getInvolvedPersonList().getInmatesInvolved()
										.getParticipantsInvolved() == null || theReport
										.getInvolvedPersonList()
										.getInmatesInvolved()
										.getParticipantsInvolved().size() < 1))) {

							InvolvedPersonList theList = theReport
									.getInvolvedPersonList().getInmatesInvolved()
									.getParticipantsInvolved();

							StringBuffer inmates = new StringBuffer();

							// loop through list of inmates, and add contents to a
							// String
							for (final Iterator it = theList.iterator(); it
									.hasNext();) {
								final InvolvedPerson person = (InvolvedPerson) it
										.next();
								if (person != null) {
									// Each non-null person adds a trimmed name and number, then "
									// - " and a trimmed document type description when there is
									// one.
									inmates.append(StringUtils
											.trimToNull(person
													.getFullNameAndNumber()));
									if (person.getAdmDocTypeDesc() != null) {
										inmates.append(" - "
												+ StringUtils
														.trimToNull(person
																.getAdmDocTypeDesc()));
									}
									// Newlines separate entries only, so the last person's line
									// has no break after it.
									if (it.hasNext()) {
										inmates.append("\n");
									}
								}
							}

							return inmates.toString();
						}
						return null;
					}

					else if (jrField.getName().equals("I_A")) {
						// I_A and I_C both print the incident location's display description.
						if (theReport.getIncidentLocation() != null) {
							return theReport.getIncidentLocation().getDisplayDescription();
						}
						return null;
					}

					else if (jrField.getName().equals("I_B")) {
						// Each numbered section field from here on reads the attribute whose code
						// carries the same section letters; most return large text, but I_F
						// returns plain text.
						CoreAttribute att = theReport.getAttributeList().findAttributeByCode("POLICY51.OKDOC.PRELIM.I.B");
						if (att != null) {
							return att.getLargeTextValue();
						}
						return null;
					}

					else if (jrField.getName().equals("I_C")) {
						if (theReport.getIncidentLocation() != null) {
							return theReport.getIncidentLocation().getDisplayDescription();
						}
						return null;
					}

					else if (jrField.getName().equals("I_D")) {
						if (theReport.getIncidentDateTime() != null) {
							// The combined date-time string is followed by " hours", unlike the H
							// attachment, which builds the time from zero-padded hour and minute.
							return theReport.getIncidentDateTime().getDateTimeAsString() + " hours";
						}
						return null;
					}

					else if (jrField.getName().equals("I_E")) {
						CoreAttribute att = theReport.getAttributeList().findAttributeByCode("POLICY51.OKDOC.PRELIM.I.E");
						if (att != null) {
							return att.getLargeTextValue();
						}
						return null;
					}

					else if (jrField.getName().equals("I_F")) {
						CoreAttribute att = theReport.getAttributeList().findAttributeByCode("POLICY51.OKDOC.PRELIM.I.F");
						if (att != null) {
							// Only this section returns the attribute's plain text value rather
							// than its large text.
							return att.getTextValue();
						}
						return null;
					}

					else if (jrField.getName().equals("II_A")) {
						CoreAttribute att = theReport.getAttributeList().findAttributeByCode("POLICY51.OKDOC.PRELIM.II.A");
						if (att != null) {
							return att.getLargeTextValue();
						}
						return null;
					}

					else if (jrField.getName().equals("II_B")) {
						CoreAttribute att = theReport.getAttributeList().findAttributeByCode("POLICY51.OKDOC.PRELIM.II.B");
						if (att != null) {
							return att.getLargeTextValue();
						}
						return null;
					}

					else if (jrField.getName().equals("II_C")) {
						CoreAttribute att = theReport.getAttributeList().findAttributeByCode("POLICY51.OKDOC.PRELIM.II.C");
						if (att != null) {
							return att.getLargeTextValue();
						}
						return null;
					}

					else if (jrField.getName().equals("II_D")) {
						CoreAttribute att = theReport.getAttributeList().findAttributeByCode("POLICY51.OKDOC.PRELIM.II.D");
						if (att != null) {
							return att.getLargeTextValue();
						}
						return null;
					}

					else if (jrField.getName().equals("II_E")) {
						CoreAttribute att = theReport.getAttributeList().findAttributeByCode("POLICY51.OKDOC.PRELIM.II.E");
						if (att != null) {
							return att.getLargeTextValue();
						}
						return null;
					}

					else if (jrField.getName().equals("II_F_1")) {
						CoreAttribute att = theReport.getAttributeList().findAttributeByCode("POLICY51.OKDOC.PRELIM.II.F.1");
						if (att != null) {
							return att.getLargeTextValue();
						}
						return null;
					}

					else if (jrField.getName().equals("II_F_2")) {
						CoreAttribute att = theReport.getAttributeList().findAttributeByCode("POLICY51.OKDOC.PRELIM.II.F.2");
						if (att != null) {
							return att.getLargeTextValue();
						}
						return null;
					}

					else if (jrField.getName().equals("II_F_3")) {
						CoreAttribute att = theReport.getAttributeList().findAttributeByCode("POLICY51.OKDOC.PRELIM.II.F.3");
						if (att != null) {
							return att.getLargeTextValue();
						}
						return null;
					}

					else if (jrField.getName().equals("III_A")) {
						CoreAttribute att = theReport.getAttributeList().findAttributeByCode("POLICY51.OKDOC.PRELIM.III.A");
						if (att != null) {
							return att.getLargeTextValue();
						}
						return null;
					}

					else if (jrField.getName().equals("III_B")) {
						CoreAttribute att = theReport.getAttributeList().findAttributeByCode("POLICY51.OKDOC.PRELIM.III.B");
						if (att != null) {
							return att.getLargeTextValue();
						}
						return null;
					}

					else if (jrField.getName().equals("III_C")) {
						CoreAttribute att = theReport.getAttributeList().findAttributeByCode("POLICY51.OKDOC.PRELIM.III.C");
						if (att != null) {
							return att.getLargeTextValue();
						}
						return null;
					}

					else if (jrField.getName().equals("III_D")) {
						CoreAttribute att = theReport.getAttributeList().findAttributeByCode("POLICY51.OKDOC.PRELIM.III.D");
						if (att != null) {
							return att.getLargeTextValue();
						}
						return null;
					}

					else if (jrField.getName().equals("III_E")) {
						CoreAttribute att = theReport.getAttributeList().findAttributeByCode("POLICY51.OKDOC.PRELIM.III.E");
						if (att != null) {
							return att.getLargeTextValue();
						}
						return null;
					}

					else if (jrField.getName().equals("III_F")) {
						CoreAttribute att = theReport.getAttributeList().findAttributeByCode("POLICY51.OKDOC.PRELIM.III.F");
						if (att != null) {
							return att.getLargeTextValue();
						}
						return null;
					}
				}
			}
			// Reached when the report is null, when the attribute list is null for any field other
			// than a present facility, or when no branch matches the name; all of these print an
			// empty string.
			return "";
		} catch (Exception e) {
			// Wraps any runtime failure so the fill receives a JRException.
			throw new JRException(e);
		}
	}
}
