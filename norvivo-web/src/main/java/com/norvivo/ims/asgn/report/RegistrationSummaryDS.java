/*
 * Feeds a Jasper report one row per event registration of a single inmate. The report engine calls
 * next() to step through the list and getFieldValue() for each field of the current row. Inmate
 * fields repeat the same values on every row, while registration fields come from the entry that
 * next() last read.
 */
package com.norvivo.ims.asgn.report;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.ims.common.info.InteractionAudit;
import com.norvivo.ims.common.info.InteractionList;
import com.norvivo.ims.event.info.EventRegistration;
import com.norvivo.ims.inmate.info.InmateInfo;

import java.util.Iterator;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

/**
 * Datasource for jasper report of Registration Summary Report
 * 
 *
 */
public class RegistrationSummaryDS implements JRDataSource
{
	private InmateInfo theInmate;
	private InteractionList registrationList;
    private Iterator registrationIT;
    /**
     * Current row, set by next() and read by getFieldValue; it stays null until the first
     * successful next().
     */
    private EventRegistration registration;
    private InteractionAudit anAudit;

    /**
     * Size taken once at construction, so it does not reflect later changes to the list.
     */
    private int recordCount;
	
    private void initFields()
    {
    	this.registrationIT = null;
        this.registration = null;
        this.anAudit = null;
        this.recordCount = 0;
    }

    /**
     * registrationList must not be null, since its iterator and size are read here.
     */
    public RegistrationSummaryDS(InteractionList registrationList, InmateInfo inmate)
    throws ApplicationException
    {
        this.initFields();
        this.registrationList = registrationList;
        this.theInmate = inmate;
        this.registrationIT = registrationList.iterator();
        this.recordCount = registrationList.size();
    }

    public int getRecordCount()
    {
        return recordCount;
    }
    
    public boolean next()
    {
        boolean hasNext = false;
        if (this.registrationIT != null)
        {
        	// The result mirrors the iterator, so the report gets exactly one row per list entry.
        	hasNext = this.registrationIT.hasNext();
            if (hasNext)
            {
                // Get next record
                try
                {
                	// Any exception while reading an entry or its first audit record is caught and
                	// ignored. Iteration goes on, and next() still returns true for that entry.
                	this.registration = (EventRegistration) registrationIT.next();
                    // Get audit info
                    this.anAudit = (InteractionAudit)this.registration.getInteractionAuditList().get(0);
                }
                catch(Exception e)
                {
                    // Error on this record...continue iterating through dataset
                }
            }
        }
        return hasNext;
    }
    
    /**
     * Fields are matched by exact name, and an unknown name yields an empty string rather than an
     * error.
     */
    public Object getFieldValue(JRField field)
    throws JRException
    {
        // Any failure below is rethrown as JRException, for example reading a registration field
        // before next() has set one.
        try 
        {
        	// Inmate data
        	if (field.getName().equals("InmateName"))
            {
                 return this.theInmate.getFullName();
            }
            else if (field.getName().equals("InmateAgencyNbr"))
            {
                 return this.theInmate.getAgencyInmateId();
            }
            else if (field.getName().equals("InmateCCANbr"))
            {
                 return this.theInmate.getPermanentId();
            }

            
            // Event and registration data
            else if (field.getName().equals("RegName"))
            {
                 return this.registration.getInteractionName();
            }
            else if (field.getName().equals("RegCategory"))
            {
                 return this.registration.getRoleCategoryDisplayDesc();
            }
            else if (field.getName().equals("RegSubCategory"))
            {
                 return this.registration.getRoleSubCategoryDisplayDesc();
            }
            else if (field.getName().equals("RegStatus"))
            {
                 return this.registration.getInteractionStatus();
            }
            else if (field.getName().equals("RegStartDate"))
            {
            	// Dates are passed as their toString text, and a missing date becomes "", so these
            	// two fields never return null.
            	if (this.registration.getStartDate() != null)
                {
            		return this.registration.getStartDate().toString();
                }
            	else
            	{
            		return "";
            	}
            }
            else if (field.getName().equals("RegEndDate"))
            {
                 if (this.registration.getEndDate() != null)
                 {
               		return this.registration.getEndDate().toString();
                 }
               	else
               	{
               		return "";
               	}
            }

            return "";

        } 
        catch (Exception e) 
        {
            // an Exception exception was received or thrown from this method 
            throw new JRException(e);
        } 
    }
}
