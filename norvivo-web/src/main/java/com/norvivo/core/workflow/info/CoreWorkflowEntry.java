/*
 * Holds the display properties of one workflow entry: identifiers, name, state code, URI, title,
 * summary text, previous comment and its current steps as a CoreWorkflowStepList. Besides plain
 * accessors it derives two views. getWorkflowEntrySummaryHtml turns the multi-line summary into an
 * escaped two-column HTML table. getEntryStateDescription maps the integer state to a fixed word.
 * Both derived getters read only the stored fields, so the matching setters must be called first.
 */
package com.norvivo.core.workflow.info;

import com.norvivo.core.common.info.CoreInfo;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;

/**
 * A base workflow entry properties document that may be used as the properties document
 * for workflow instances.  It may be extended to provide more application specific properties
 */
public class CoreWorkflowEntry extends CoreInfo
{

    private String workflowEntryRef;
    private Long workflowEntryId;
    private String workflowEntryName;
    /**
     * Integer state code; the public getEntryStateDescription unboxes it, so it must be set before
     * that getter is used.
     */
    private Integer workflowEntryState;
    private String workflowEntryURI;
    private String workflowEntryTitle;
    private String workflowEntrySummary;
    private String previousComment;
    
    private CoreWorkflowStepList currentSteps;
    
    public CoreWorkflowEntry()
    {
        super();
    }
    
    public void setWorkflowEntryRef(String workflowEntryRef)
    {
        this.workflowEntryRef = workflowEntryRef;
    }

    public String getWorkflowEntryRef()
    {
        return this.workflowEntryRef;
    }
    
    public void setWorkflowEntryId(Long workflowEntryId)
    {
        this.workflowEntryId = workflowEntryId;
    }

    public Long getWorkflowEntryId()
    {
        return this.workflowEntryId;
    }   
    
    public void setWorkflowEntryName(String workflowEntryName)
    {
        this.workflowEntryName = workflowEntryName;
    }

    public String getWorkflowEntryName()
    {
        return this.workflowEntryName;
    }  

    public void setWorkflowEntryState(Integer workflowEntryState)
    {
        this.workflowEntryState = workflowEntryState;
    }

    public Integer getWorkflowEntryState()
    {
        return this.workflowEntryState;
    } 
    
    public void setWorkflowEntryURI(String workflowEntryURI)
    {
        this.workflowEntryURI = workflowEntryURI;
    }

    public String getWorkflowEntryURI()
    {
        return this.workflowEntryURI;
    } 

    public void setWorkflowEntryTitle(String workflowEntryTitle)
    {
        this.workflowEntryTitle = workflowEntryTitle;
    }

    public String getWorkflowEntryTitle()
    {
        return this.workflowEntryTitle;
    }     

    public void setWorkflowEntrySummary(String workflowEntrySummary)
    {
        this.workflowEntrySummary = workflowEntrySummary;
    }

    public String getWorkflowEntrySummary()
    {
        return this.workflowEntrySummary;
    }     

    /**
     * Renders the summary lines ("label:value") as an HTML table
     */
    public String getWorkflowEntrySummaryHtml()
    {
        // A null summary returns null rather than an empty table.
        if (getWorkflowEntrySummary() == null)
        {
            return getWorkflowEntrySummary();
        }
        else
        {
            String formatted = new String(getWorkflowEntrySummary());
            
            StringBuffer theTable = new StringBuffer("<table style=\"font-size: 10px;\">");
            // StringUtils.split treats each of \r and \n as a separator and merges adjacent ones,
            // so CRLF pairs and blank lines yield no empty rows; "Name:Bob\r\n\r\nAge:5" gives two
            // rows.
            String rows[] = StringUtils.split(formatted,"\r\n");
            for (int i=0;i<rows.length;i++)
            {
            	theTable.append("<tr>"); 
            	theTable.append("<td align=\"right\"><b>");
            	// The label is the text before the first colon and the value is everything after
            	// it, so "Time:10:30" gives label "Time" and value "10:30". A row without a colon
            	// puts the whole row in the label and leaves the value empty, and the colon is
            	// still printed. Both parts are HTML-escaped before they are appended.
            	theTable.append(StringEscapeUtils.escapeHtml(StringUtils.substringBefore(rows[i],":")));
            	theTable.append(":");
            	theTable.append("</b></td>");
            	theTable.append("<td>");
            	theTable.append(StringEscapeUtils.escapeHtml(StringUtils.substringAfter(rows[i],":")));
                theTable.append("</td>");
                theTable.append("</tr>"); 
            }
            
            theTable.append("</table>");
            return theTable.toString();
        }
    }
 
    public void setCurrentSteps(CoreWorkflowStepList currentSteps)
    {
        this.currentSteps=currentSteps;
    }

    public CoreWorkflowStepList getCurrentSteps()
    {
        return this.currentSteps;
    }     
    
    public String getEntryStateDescription()
    {
        // The state must be set before this is called, because a null Integer cannot be unboxed by
        // intValue.
        return getEntryStateDescription(getWorkflowEntryState().intValue());
    }
    
    /**
     * Return a mapping of the fields of the entry state property of <code>WorkflowEntry</code>
     * @param currentState the entry state, e.g. WorkflowEntry.CREATED
     * @see com.opensymphony.workflow.spi.WorkflowEntry#CREATED
     */
    private String getEntryStateDescription(int currentState)
	{
		String desc = null;
		// Codes 0 to 4 map to CREATED through COMPLETED and -1 maps to UNKNOWN; any other value,
		// such as 7, leaves desc null and null is returned.
		switch (currentState)
		{
			case 0 : desc = "CREATED";
				break;
			case 1 : desc = "ACTIVATED";
				break;
			case 2 : desc = "SUSPENDED";
				break;
			case 3 : desc = "TERMINATED";
				break;
			case 4 : desc = "COMPLETED";
				break;
			case -1 : desc = "UNKNOWN";
				break;
		}
		
		return desc;
	}

	public void setPreviousComment(String previousComment)
	{
		this.previousComment = previousComment;
	}

	public String getPreviousComment()
	{
		return this.previousComment;
	}
}
