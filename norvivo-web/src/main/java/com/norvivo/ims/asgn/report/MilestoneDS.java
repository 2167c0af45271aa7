/*
 * Jasper data source that emits one record per step of a single milestone, each carrying inmate,
 * milestone and current-step fields. next advances the step iterator, and getFieldValue reads from
 * the step it last produced. A milestone with no steps still yields one record, with its step
 * fields blank.
 */
package com.norvivo.ims.asgn.report;

import com.norvivo.core.common.jasper.CoreDS;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.ims.asgn.info.MilestoneIntStep;
import com.norvivo.ims.asgn.info.MilestoneInteraction;
import com.norvivo.ims.inmate.info.InmateInfo;

import java.util.Iterator;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

/**
 * MilestoneDS - Data source for the Assignment Service
 * 
 */

public class MilestoneDS extends CoreDS {
	private InmateInfo theInmate;
	private MilestoneInteraction milestone;
	private Iterator milestoneStepIT;
	private MilestoneIntStep step;
	private int recordCount;
	//to avoid printing a milestone without steps more than once
	int passes;

	private void initFields() {
		milestoneStepIT = null;
		step = null;
		recordCount = 0;
		passes = 0;
	}
	
	public MilestoneDS(MilestoneInteraction milestone, InmateInfo inmate) throws ApplicationException {
		super();
		initFields();
		this.milestone = milestone;
		theInmate = inmate;
		milestoneStepIT = milestone.getStepList().iterator();
		// recordCount is the step count, so it is 0 for a milestone that still produces its one
		// stepless record.
		recordCount = milestone.getStepList().size();		
	}

	public int getRecordCount() {
		return recordCount;
	}

	public boolean next() {
		boolean hasNext = false;
		
		// For a stepless milestone the first call returns true once, and passes stops a second
		// true. step stays null, so getFieldValue returns empty strings for the step fields.
		if (milestone.getStepList().size() == 0 && passes == 0) {
			passes++;
			return true;
		}
		
		if (milestoneStepIT != null) {
			hasNext = milestoneStepIT.hasNext();
			if (hasNext) {
				try {
					step = (MilestoneIntStep) milestoneStepIT.next();
				}
				catch (Exception ex) {
					//keep the previous step
				}
			}
		}
		
		return hasNext;
	}

	public Object getFieldValue(JRField field) throws JRException {
		Object o = null;
		
		// A null field name yields an empty string instead of failing the lookup.
		if (field.getName() == null) {
			return "";
		}
		
		try {				 
			//Inmate level fields
			if (field.getName().equals("InmateName"))
				o = theInmate.getFullName();
			else if (field.getName().equals("InmateAgencyNbr"))
				o = theInmate.getAgencyInmateId();
			else if (field.getName().equals("InmateCCANbr"))
				o = theInmate.getPermanentId();
			
			//Milestone level
			else if (field.getName().equals("MSNbr"))
				o = milestone.getMilestoneType().getMilestoneNbr();
			else if (field.getName().equals("MSStatus"))
				o = milestone.getInteractionStatus();
			else if (field.getName().equals("MSTitle"))
				o = replaceHTMLMarkup(milestone.getMilestoneType().getMilestoneTitle());
			else if (field.getName().equals("MSSubTitle"))
				o = replaceHTMLMarkup(milestone.getMilestoneType().getMilestoneSubTitle());
			else if (field.getName().equals("MSNote"))
				o = replaceHTMLMarkup(milestone.getMilestoneType().getMilestoneNote());
			else if (field.getName().equals("FacilityName"))
				o = milestone.getFacility().getName();
			else if (field.getName().equals("MSInitiateDate"))
				if (milestone.getMilestoneInitiateDate() != null) 
					o = milestone.getMilestoneInitiateDate().getDateTimeAsString("MM/dd/yyyy");
				else
					o = "N/A";
			else if (field.getName().equals("MSCompleteDate"))
				if (milestone.getMilestoneCompleteDate() != null) 
					o = milestone.getMilestoneCompleteDate().getDateTimeAsString("MM/dd/yyyy");
				else
					o = "N/A";
			
			//Step level
			else if (step == null) {
				// This check comes after the inmate and milestone branches, so those fields still
				// resolve before the first step or for a stepless milestone. Only the step fields
				// go blank.
				o = "";
			}
			else if (field.getName().equals("MSStepCheck")) {
				// Returns "4" for a CONFIRMED step and a single space otherwise.
				if ("CONFIRMED".equals(step.getStepStatus())) 
					o = "4";
				else
					o = " ";
			}
			else if (field.getName().equals("MSStepDesc"))
				o = replaceHTMLMarkup(step.getMilestoneTypeStep().getMilestoneStepDesc());
			else if (field.getName().equals("MSStepNote"))
				o = replaceHTMLMarkup(step.getStepNote());
			else
				o = "";
			
			return o;
		} catch (Exception ex) {
				// Any failure, such as a null milestone type or facility, reaches Jasper as a
				// JRException.
				throw new JRException(ex);
		}
	}
}
