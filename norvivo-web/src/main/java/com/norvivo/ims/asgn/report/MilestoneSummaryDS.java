/*
 * Jasper data source that emits one record per milestone in the given list, with the inmate's
 * identifiers repeated on each record. next advances the list iterator and also takes the
 * milestone's first audit entry. getFieldValue reads from the milestone that next last produced.
 */
package com.norvivo.ims.asgn.report;

import com.norvivo.core.common.jasper.CoreDS;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.ims.asgn.info.MilestoneInteraction;
import com.norvivo.ims.common.info.InteractionAudit;
import com.norvivo.ims.common.info.InteractionList;
import com.norvivo.ims.inmate.info.InmateInfo;

import java.util.Iterator;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

/**
 * MilestoneSummaryDS - Data source for the Assignment Service
 * 
 */

public class MilestoneSummaryDS extends CoreDS {
	private InmateInfo theInmate;
	private InteractionList milestoneList;
	private Iterator milestoneIT;
	private MilestoneInteraction milestone;
	private InteractionAudit anAudit;
	private int recordCount;
	
	private void initFields() {
		milestoneIT = null;
		milestone = null;
		anAudit = null;
		recordCount = 0;
	}
	
	public MilestoneSummaryDS(InteractionList milestoneList, InmateInfo inmate) throws ApplicationException {
		super();
		initFields();
		this.milestoneList = milestoneList;
		theInmate = inmate;
		milestoneIT = milestoneList.iterator();
		// recordCount equals the number of times next returns true.
		recordCount = milestoneList.size();		
	}

	public int getRecordCount() {
		return recordCount;
	}

	public boolean next() {
		boolean hasNext = false;
		if (milestoneIT != null) {
			hasNext = milestoneIT.hasNext();
			if (hasNext) {
				try {
					milestone = (MilestoneInteraction) milestoneIT.next();
					// The milestone is assigned before get(0), so when the audit list is empty
					// that milestone's record still prints.
					anAudit = (InteractionAudit)milestone.getInteractionAuditList().get(0);
				}
				catch (Exception ex) {
					//a milestone without audits keeps the previous audit
				}
			}
		}
		return hasNext;
	}

	public Object getFieldValue(JRField field) throws JRException {
		Object o = null;
		// Unlike the per-step source there is no null-name check. A null name, or a call before
		// the first next, throws inside this try and is rethrown as a JRException.
		try {				 
			//Additional Fields for "Summary"
			if (field.getName().equals("InmateName"))
				o = theInmate.getFullName();
			else if (field.getName().equals("InmateAgencyNbr"))
				o = theInmate.getAgencyInmateId();
			else if (field.getName().equals("InmateCCANbr"))
				o = theInmate.getPermanentId();
			
			//Fields connected to actual objects in list
			else if (field.getName().equals("MSNbr"))
				o = milestone.getMilestoneType().getMilestoneNbr();
			else if (field.getName().equals("MSTitle"))
				o = milestone.getMilestoneType().getMilestoneTitle();
			else if (field.getName().equals("MSSubTitle"))
				o = milestone.getMilestoneType().getMilestoneSubTitle();
			else if (field.getName().equals("MSStatus"))
				o = milestone.getInteractionStatus();
			else if (field.getName().equals("MSInitiateDate"))
				if (milestone.getMilestoneInitiateDate() != null) {
					// Dates use the calendar's own toString rather than the MM/dd/yyyy format of
					// the per-step source, and a missing date prints as an empty string.
					o = milestone.getMilestoneInitiateDate().toString();
				} else {
					o = "";
				}
			else if (field.getName().equals("MSCompleteDate"))
				if (milestone.getMilestoneCompleteDate() != null) {
					o = milestone.getMilestoneCompleteDate().toString();
				} else {
					o = "";
				}
			else 
				o = "";
			
			return o;
		} catch (Exception ex) {
				throw new JRException(ex);
		}
	}
}
