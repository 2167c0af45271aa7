/*
 * Feeds an entry-control log to JasperReports. The constructor takes the log list's iterator and a
 * ReportingACService, next() steps to the following log entry, and getFieldValue maps each field's
 * description to a value. Header fields such as the date range, selected person and organization
 * come from the service, while row fields read the current log entry. Exit details are masked when
 * the service has no user or the user holds the noExitTimes view right. Row fields need next() to
 * have returned true first, because currentLogEntry starts null.
 */
package com.norvivo.edoc.elb.ac.report;

import com.norvivo.core.image.Image;
import com.norvivo.edoc.elb.ac.bh.ReportingACService;
import com.norvivo.edoc.elb.ac.info.ACLogEntry;
import com.norvivo.edoc.elb.ac.info.ACLogEntryList;

import java.io.ByteArrayInputStream;
import java.util.Iterator;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.JRRewindableDataSource;

public class EntryControlRptDatasource implements JRRewindableDataSource
{
	
	/**
	 * Package-private, and read both directly and through getReportService.
	 */
	ReportingACService	reportService;
	
	private Iterator		logEntryIT		= null;
	private ACLogEntry		currentLogEntry	= null;
	/**
	 * Captured once at construction, so it does not follow later changes to the list.
	 */
	private int				recordCount		= 0;
	
	/**
	 * Set only in the constructor and read by the exit-time and total-time fields.
	 */
	private boolean noExitTimeAccess		= false;
	
	/**
	 * Constructor
	 *  
	 * @param theList
	 */
	public EntryControlRptDatasource(ReportingACService reportService, ACLogEntryList theList)
	{		
		this.setReportService(reportService);
		
		// theList must be non-null, because iterator() and size() are called on it straight away.
		this.logEntryIT 	= theList.iterator();
		this.recordCount	= theList.size();
		
		// exit times are hidden when there is no user or the user holds the "noExitTimes" right
		if(reportService.getUser() == null
				|| reportService.getUser().hasAccess("entryPointControl.reporting.noExitTimes", "view"))
		{
			this.noExitTimeAccess = true;
		}
	}
	
	public int getRecordCount()
	{
		return recordCount;
	}
	
	/* (non-Javadoc)
	 * @see net.sf.jasperreports.engine.JRRewindableDataSource#moveFirst()
	 */
	public void moveFirst()
	{
		System.out.println("Move First");
	}
	
	/* (non-Javadoc)
	 * @see net.sf.jasperreports.engine.JRDataSource#next()
	 */
	public boolean next()
	{
		// Returns false when there is no iterator or it is exhausted; in that case currentLogEntry
		// keeps the previous row.
		boolean hasNext = false;
		if(logEntryIT != null)
		{
			hasNext = logEntryIT.hasNext();
			if(hasNext == true)
			{
				currentLogEntry = (ACLogEntry) logEntryIT.next();
			}
		}
		return hasNext;
	}
	
	/* (non-Javadoc)
	 * @see net.sf.jasperreports.engine.JRDataSource#getFieldValue(net.sf.jasperreports.engine.JRField)
	 */	
	public Object getFieldValue(JRField field) throws JRException
	{
	    // Fields are matched on their description, not their name. Any exception, including a null
	    // description or a null in a lookup chain, is rethrown as JRException, and a description
	    // that matches nothing yields "".
	    try
	    {
	        
	        if(field.getDescription().equals("reportFormat"))
	        {
	            return this.getReportService().getReportFormat();
	        }
	        
	        else
		    if(field.getDescription().equals("entryDateBegin"))
		    {
		        // A missing start date shows as "N/A" rather than leaving the field empty.
		        if(this.getReportService().getEntryDateBegin() != null)
		        {
		            return this.getReportService().getEntryDateBegin().getDateAsString();
		        }
		        return "N/A";
		    }
	        
	        else
		    if(field.getDescription().equals("entryDateEnd"))
		    {
		        if(this.getReportService().getEntryDateEnd() != null)
		        {
		            return this.getReportService().getEntryDateEnd().getDateAsString();
		        }
		        return "N/A";
		    }
		    
	        else
		    if(field.getDescription().equals("displayEntryListPersonImage"))
		    {
		        // The boolean from the service is returned autoboxed.
		        return this.getReportService().isDisplayEntryListPersonImage();
		    }
	        
		    else
		    if(field.getDescription().equals("reportForPersonImageURL"))
		    {
		        // Without a selected person the header fields are blank strings instead of failing
		        // on null.
		        if(this.getReportService().getSelectedPerson() == null)
		        {
		            return "";
		        }
		        return this.getReportService().getPersonPhotographURL(this.getReportService().getSelectedPerson().getSourceSystem(), this.getReportService().getSelectedPerson().getPersonNbr());
		    }
		    else
	        if(field.getDescription().equals("reportForPersonName"))
	        {
	            if(this.getReportService().getSelectedPerson() == null)
	            {
	                return "";
	            }
	            return this.getReportService().getSelectedPerson().getCorePerson().getFullName();
	        }
	        else
	        if(field.getDescription().equals("reportForPersonBadge"))
	        {
	            if(this.getReportService().getSelectedPerson() == null)
	            {
	                return "";
	            }
	            return this.getReportService().getSelectedPerson().getAssignedBadge().getBadgeNbr();
	        }
	        else
	        if(field.getDescription().equals("reportForOrganizationName"))
	        {
	            // The check is on the selected config id, but the value is read from
	            // getSelectedConfig, so that call must return a config with an organization
	            // whenever the id is set.
	            if(this.getReportService().getSelectedConfigId() == null)
	            {
	                return "";
	            }
	            return this.getReportService().getSelectedConfig().getCoreOrg().getName();
	        }
	        else
		    if(field.getDescription().equals("entryId"))
		    {
		        // This branch and every row branch below dereference currentLogEntry without a
		        // check.
		        return currentLogEntry.getEntryId().toString();
		    }
	        else
		    if(field.getDescription().equals("entryDate"))
		    {
		        return currentLogEntry.getEntryDate().getDateAsString();
		    }
	        else
	        if(field.getDescription().equals("entryOrganizationName"))
	        {
	            return currentLogEntry.getConfigOrgName();
	        }
	        else
		    if(field.getDescription().equals("entryPersonName"))
		    {
		        return currentLogEntry.getPerson().getCorePerson().getFullName();
		    }
	        else
		    if(field.getDescription().equals("entryBadgeNumber"))
		    {
		        return currentLogEntry.getPerson().getAssignedBadge().getBadgeNbr();
		    }
	        else
		    if(field.getDescription().equals("entryComment"))
		    {
		        return currentLogEntry.getEntryComment();
		    }
		    else
		    	if(field.getDescription().equals("entryWithPhone"))
		    	{
		    		return currentLogEntry.getEntryWithPhone();
		    	}
	        else
	        if(field.getDescription().equals("entryPersonImageURL"))
	        {
	            // The photo URL is sent only for html output; other formats get "" and use the
	            // image stream below.
	            if(reportService.getReportFileType().equalsIgnoreCase("html"))
	            {
	                return getReportService().getPersonPhotographURL(currentLogEntry.getPerson().getSourceSystem(), currentLogEntry.getPerson().getPersonNbr());
	            }
	            return "";
	        }
		    else
		    if(field.getDescription().equals("entryPersonImage"))
		    {
		        if(reportService.getReportFileType().equalsIgnoreCase("html"))
		        {
		            // if it is HTML Format, we only care about the URL not the image content itself
		            return null;
		        }
		        
		        // For non-html output the photo bytes are wrapped in a ByteArrayInputStream; when
		        // no photo exists the field is null.
		        Image photo = getReportService().getPersonPhotograph(currentLogEntry.getPerson().getSourceSystem(), currentLogEntry.getPerson().getPersonNbr());
		        if(photo != null)
		        {
		            return new ByteArrayInputStream(photo.getImageObject());
		        }
		        return null;
		    }
	        else
		    if(field.getDescription().equals("entryLocation"))
		    {
		        return currentLogEntry.getLocationDisplayDesc();
		    }
	        else
		    if(field.getDescription().equals("entryTimeIn"))
		    {
		    	if(currentLogEntry.getTimestampInClientDisplay() != null)
		    	{
		    		// Formats the client-display timestamp with a two-digit year and a 24-hour
		    		// clock.
		    		return currentLogEntry.getTimestampInClientDisplay().getDateTimeAsString("MM/dd/yy-HH:mm");
		    	}
		    	return "Time In - N/A"; 
		    }
	        else
		    if(field.getDescription().equals("entryTimeOut"))
		    {
		        // The checks run in this order: with no exit timestamp the field shows "Not
		        // Checked Out" even when masking is on; the mask applies only once an exit exists;
		        // then the display time or "Time Out - N/A" is shown.
		        if(currentLogEntry.getTimestampOut() != null)
		        {
		        	if(this.noExitTimeAccess == true)
		        	{
		        		return "******";
		        	}
		        	
		        	if(currentLogEntry.getTimestampOutClientDisplay() != null)
			    	{
			    		return currentLogEntry.getTimestampOutClientDisplay().getDateTimeAsString("MM/dd/yy-HH:mm");
			    	}
			    	return "Time Out - N/A"; 
		        }
		        return "Not Checked Out";
		    }
	        else
		    if(field.getDescription().equals("entryTotalTimeIn"))
		    {
		    	// Masked whenever noExitTimeAccess is set, even for entries that have no exit yet.
		    	if(this.noExitTimeAccess == true)
	        	{
	        		return "******";
	        	}
		    	return currentLogEntry.getTotalTimeInDescription();
		    }
		    
		    return "";
	    }
	    catch(Exception ex)
	    {
	        // Wraps the cause so JasperReports receives the exception type its getFieldValue
	        // contract declares.
	        throw new JRException(ex);
	    }
	}

    /**
     * @param reportService The reportService to set.
     */
    public void setReportService(ReportingACService reportService)
    {
        this.reportService = reportService;
    }
    /**
     * @return Returns the reportService.
     */
    public ReportingACService getReportService()
    {
        return reportService;
    }
}
