/*
 * Feeds a JasperReports discipline summary for one inmate, one report row per Discipline in an
 * InteractionList. next advances a single iterator and caches the current record and the first
 * entry of its audit list. getFieldValue maps report field names to the inmate header values or to
 * properties of that cached record, so it only has a current record after next has returned true.
 * A null or unmatched field name yields an empty string.
 */
package com.norvivo.ims.disc.report;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.ims.common.info.InteractionAudit;
import com.norvivo.ims.common.info.InteractionList;
import com.norvivo.ims.disc.info.Discipline;
import com.norvivo.ims.inmate.info.InmateInfo;

import java.util.Iterator;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

import org.apache.commons.lang.StringUtils;

public class DisciplineSummaryDS implements JRDataSource {

	private InmateInfo theInmate;
	private InteractionList theList;
	private Iterator theListIT;
	private Discipline theInfo;
	private InteractionAudit anAudit;

	/**
	 * Taken from the list size at construction and not updated as rows are read.
	 */
	private int recordCount;

	private void initialize() {
		theListIT = null;
		theInfo = null;
		anAudit = null;
		recordCount = 0;
	}

	/**
	 * The iterator is created once here, so each instance can walk the list only once; aList must
	 * not be null.
	 */
	public DisciplineSummaryDS(InteractionList aList, InmateInfo inmate)
			throws ApplicationException {
		initialize();
		theList = aList;
		theInmate = inmate;
		theListIT = aList.iterator();
		recordCount = aList.size();
	}

	public int getRecordCount() {
		return recordCount;
	}

	/**
	 * If the cast or the audit lookup throws, the exception is printed to standard output and true
	 * is still returned; when only the audit lookup fails, theInfo already holds the new record.
	 */
	public boolean next() {
		boolean hasNext = false;
		if (theListIT != null) {
			hasNext = theListIT.hasNext();
			if (hasNext) {
				try {
					theInfo = (Discipline) theListIT.next();
					anAudit = (InteractionAudit) theInfo
							.getInteractionAuditList().get(0);
				} catch (Exception e) {
					System.out.println(e);
				}
			}
		}
		return hasNext;
	}

	/**
	 * Names are matched exactly and case-sensitively through an if/else chain; any runtime
	 * exception, such as a null inmate or facility, is wrapped in a JRException.
	 */
	public Object getFieldValue(JRField field) throws JRException {

		// null field, simply return ""
		if (field.getName() == null) {
			return "";
		}

		// Inmate Demographic Headers
		try {
			if (field.getName().equals("InmateName"))
				return theInmate.getFullName();
			else if (field.getName().equals("InmateAgencyNbr"))
				return theInmate.getAgencyInmateId();
			else if (field.getName().equals("InmateCCANbr"))
				return theInmate.getPermanentId();
			
			// Discipline Identification
			else if (field.getName().equals("DiscNbr"))
				return theInfo.getDisciplineNbr();
			else if (field.getName().equals("Facility"))
				return theInfo.getFacility().getName();
			else if (field.getName().equals("Status"))
				return theInfo.getInteractionStatus();
			else if (field.getName().equals("LocalNbr"))
				return theInfo.getDisciplineLocalNbr();
			
			// Discipline Event Detail
			else if (field.getName().equals("OffenseDate"))
				return (theInfo.getOffenseDateTime()!=null)?theInfo.getOffenseDateTime().toString():"";
			else if (field.getName().equals("Location"))
				return theInfo.getOffenseLocQualifiedDesc();
			else if (field.getName().equals("Offense"))
				return theInfo.getOffenseCatDispDesc();
			else if (field.getName().equals("Severity"))
				return theInfo.getOffenseSeverity();
			
			// Discipline Hearing Information
			else if (field.getName().equals("InmateNotifiedDate"))
				return (theInfo.getInmateReceivedDate()!=null)?theInfo.getInmateReceivedDate().toString():"";
			else if (field.getName().equals("HearingDate"))
				return (theInfo.getHearingDatetime()!=null)?theInfo.getHearingDatetime().toString():"";
			
			else if (field.getName().equals("HearingDisposition"))
				return theInfo.getHearingDispositionDispDesc();
			else if (field.getName().equals("SanctionDelivery"))
				return theInfo.getSanctionDeliveryDispDesc();
			else if (field.getName().equals("Sanction")) {
				// Returns "" when there is no sanction text, so the report cell is empty rather
				// than null.
				if (theInfo.getSanctionText()!=null) {
					// Only the JVM's own line.separator is replaced, so text using other line
					// endings keeps them.
					String theValue = StringUtils.replace(theInfo.getSanctionText(), System.getProperty("line.separator"), " ");
				    // Keeps the cell to at most 93 characters: a 100-character text becomes its
				    // first 90 characters plus "...", which is 93 characters.
				    if (theValue.length()<=93)
				      return theValue;
				    else 
					  return StringUtils.left(theValue,90)+"...";
				}
				else
					return "";
			}
			
			// Discipline Appeal Information
			else if (field.getName().equals("AppealReceivedDate"))
				return (theInfo.getAppealReceivedDate()!=null)?theInfo.getAppealReceivedDate().toString():"";
			else if (field.getName().equals("AppealDisposition"))
				return theInfo.getAppealDispositionDispDesc();
			
		} catch (Exception e) {
			throw new JRException(e);
		}
		// Reached for any name not in the chain, giving the same empty result as a null name.
		return "";
	}

}
