/*
 * Feeds a JasperReports fill with one row per grievance in the given InteractionList, and puts the
 * same inmate's name and identifiers on every row. The constructor captures an iterator and the
 * list size. next() advances that iterator and caches the current Grievance together with the
 * first entry of its interaction audit list. getFieldValue() then maps each report field name onto
 * the cached grievance or the inmate. Grievance fields can only be read after next() has returned
 * true, because theInfo is null until then.
 */
package com.norvivo.ims.grev.report;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.ims.common.info.InteractionAudit;
import com.norvivo.ims.common.info.InteractionList;
import com.norvivo.ims.grev.info.Grievance;
import com.norvivo.ims.inmate.info.InmateInfo;

import java.util.Iterator;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

/**
 * The datasource for the Grievance Summary report
 */
public class GrievanceSummaryDS implements JRDataSource  {
	
    private InmateInfo                theInmate;

	private InteractionList			  theList;
	private Iterator                  theListIT;
    private Grievance                 theInfo;
	private InteractionAudit          anAudit;
    /**
     * Set once from the list size in the constructor; it does not count down as next() consumes
     * rows.
     */
    private int                   	  recordCount;

    private void initFields() {
		this.theListIT      = null;
		this.theInfo        = null;
		this.anAudit        = null;
		this.recordCount    = 0;
    }

	/**
	 * Constructor fills the datastructure
	 */
	public GrievanceSummaryDS(InteractionList theList, InmateInfo inmate) throws ApplicationException {

        // Runs before the assignments below, so theInfo and anAudit start null and no current row
        // exists until the first next().
        initFields();
		this.theList = theList;
        this.theInmate = inmate;
		// A null list fails here with a NullPointerException, before recordCount is set.
		this.theListIT = theList.iterator();
		this.recordCount = theList.size();
	}
    
    /**
     * Method to return record count
     *
     * @return number of records
     */
    public int getRecordCount(){
    	return this.recordCount;
    }

	/**
	 * @see net.sf.jasperreports.engine.JRDataSource#next()
	 */
   @Override
   public boolean next(){

    	boolean ret = false;

    	if (theListIT != null) {

			// The fill stops when the iterator is exhausted; for an empty list the first call
			// returns false and the report gets no detail rows.
			ret = theListIT.hasNext();
			if (ret) {
				// Any failure while reading the element, such as a non-Grievance entry or an empty
				// audit list, is only printed; ret is already true, so the row is still reported.
				try {
					this.theInfo = (Grievance) theListIT.next();
					this.anAudit = (InteractionAudit) this.theInfo.getInteractionAuditList().get(0);
				}
				catch (Exception ex) {
					System.out.println(ex);
				}
			}
		}
		return ret;
    }

    /**
     * @see net.sf.jasperreports.engine.JRDataSource#getFieldValue(JRField)
	 */
    @Override
    public Object getFieldValue(JRField field) throws JRException {

		// A field with no name yields an empty string instead of an error.
		if (field.getName() == null)
			return "";

		// Exceptions from the lookups below are wrapped in a JRException. An example is a
		// NullPointerException when this is called before next() has set theInfo, or when a
		// grievance has no facility.
		try {
			// The inmate fields come from the constructor's InmateInfo, so they repeat unchanged
			// on every row. Any field name not matched below returns an empty string.
			if (field.getName().equals("InmateName"))
				return theInmate.getFullName();
            else if (field.getName().equals("InmateAgencyNbr"))
            	return theInmate.getAgencyInmateId();
            else if (field.getName().equals("InmateCCANbr"))
            	return theInmate.getPermanentId();
			else if (field.getName().equals("GrevNbr"))
				return theInfo.getGrievanceNbr();
            else if (field.getName().equals("GrevDate")) {
			   // Each date field is handed to the report as its toString() text, with an empty
			   // string when the date is null, so the template must declare these fields as
			   // String.
			   if (this.theInfo.getGrievanceDate() != null)
				   return this.theInfo.getGrievanceDate().toString();
			   else
			       return "";
            }
            else if (field.getName().equals("Status"))
			   return this.theInfo.getInteractionStatus();
		   else if (field.getName().equals("Facility"))
			   return this.theInfo.getFacility().getName();
			else if (field.getName().equals("Location"))
			   return this.theInfo.getInmateHouseLocQualifiedDesc();
		   else if (field.getName().equals("Category"))
			   return this.theInfo.getCategoryDispDesc();
		   else if (field.getName().equals("InfResLocalNbr"))
			   return this.theInfo.getInfResLocalNbr();
		   else if (field.getName().equals("InfResReceivedDate")) {
			   if (this.theInfo.getInfResReceivedDate() != null)
			       return this.theInfo.getInfResReceivedDate().toString();
			   else
				   return "";
		   }
		   else if (field.getName().equals("InfResOutcomeDesc"))
			   return this.theInfo.getInfResOutcomeDispDesc();
		   else if (field.getName().equals("GrevLocalNbr"))
			   return this.theInfo.getLocalNbr();
		    else if (field.getName().equals("GrevReceivedDate")) {
			   if (this.theInfo.getReceivedDate() != null)
				   return this.theInfo.getReceivedDate().toString();
			   else
				   return "";
		   }
		   else if (field.getName().equals("GrevDispositionDate")) {
			   if (this.theInfo.getDispositionDate() != null)
			      return this.theInfo.getDispositionDate().toString();
			   else
				   return "";
		   }
		   else if (field.getName().equals("GrevDisposition"))
			   return this.theInfo.getDispositionDispDesc();
		   else if (field.getName().equals("AppealReceivedDate")) {
			   if (this.theInfo.getAppealReceivedDate() != null)
			      return this.theInfo.getAppealReceivedDate().toString();
			   else
				   return "";
		   }
		   else if (field.getName().equals("AppealDispositionDate")) {
			   if (this.theInfo.getAppealDispositionDate() != null)
			      return this.theInfo.getAppealDispositionDate().toString();
			   else
				   return "";
		   }
		   else if (field.getName().equals("AppealDisposition"))
			   return this.theInfo.getAppealDispositionDispDesc();
           else
			     return "";

		} catch (Exception ex) {
			throw (new JRException(ex));
		}
    }
}
