/*
 * Holds one workflow step of an entry: ids, owner, caller, status, start, finish and due dates,
 * and an optional step configuration. Besides accessors it formats the dates as strings, returning
 * an empty string for a missing date. It also compares the due date with the current time to say
 * whether the step is overdue and to build a due message. isOverdue and getDueMessage use the same
 * comparison, so they agree on which instants count as overdue.
 */
package com.norvivo.core.workflow.info;

import com.norvivo.core.common.util.StandardCalendar;

import org.apache.commons.lang.StringUtils;

public class CoreWorkflowStep
{

    private Long workflowEntryId;
    private Long stepEntryId;
    private Integer stepId;
    private Integer actionId;
    private String owner;
    private StandardCalendar startDate;
    private StandardCalendar finishDate;
    private StandardCalendar dueDate;
    private String status;
    private String caller;
    
    private CoreWorkflowStepConfig stepConfig;
    
    public CoreWorkflowStep()
    {
        super();
    }
    
    public void setWorkflowEntryId(Long workflowEntryId)
    {
        this.workflowEntryId = workflowEntryId;
    }

    public Long getWorkflowEntryId()
    {
        return this.workflowEntryId;
    }   
    
    public void setStepEntryId(Long stepEntryId)
    {
        this.stepEntryId = stepEntryId;
    }

    public Long getStepEntryId()
    {
        return this.stepEntryId;
    }   

    public void setStepId(Integer stepId)
    {
        this.stepId = stepId;
    }

    public Integer getStepId()
    {
        return this.stepId;
    }  
    
    public void setActionId(Integer actionId)
    {
        this.actionId = actionId;
    }

    public Integer getActionId()
    {
        return this.actionId;
    }  

    public void setOwner(String owner)
    {
        this.owner = owner;
    }

    public String getOwner()
    {
        return this.owner;
    }     
    
    public void setStartDate(StandardCalendar startDate)
    {
        this.startDate = startDate;
    }

    public StandardCalendar getStartDate()
    {
        return this.startDate;
    }     

    public void setFinishDate(StandardCalendar finishDate)
    {
        this.finishDate = finishDate;
    }

    public StandardCalendar getFinishDate()
    {
        return this.finishDate;
    }     

    public void setDueDate(StandardCalendar dueDate)
    {
        this.dueDate = dueDate;
    }

    public StandardCalendar getDueDate()
    {
        return this.dueDate;
    }     

    public void setStatus(String status)
    {
        this.status = status;
    }

    public String getStatus()
    {
        return this.status;
    } 
 
    public void setCaller(String caller)
    {
        this.caller = caller;
    }

    public String getCaller()
    {
        return this.caller;
    }     

    public void setStepConfig(CoreWorkflowStepConfig stepConfig)
    {
        this.stepConfig = stepConfig;
    }

    public CoreWorkflowStepConfig getStepConfig()
    {
        return this.stepConfig;
    }   
    

    public String getFormattedDueDate()
    {
        if (getDueDate() != null)
        {
            // The due date shows only the day, as MM/dd/yyyy, while the start and finish dates
            // also carry hours and minutes. It is formatted through a new StandardCalendar built
            // from the stored value.
            return new StandardCalendar(getDueDate()).getDateTimeAsString("MM/dd/yyyy");
        }
        else
        {
            return "";
        }
    }

    public String getFormattedStartDate()
    {
        if (getStartDate() != null)
        {
            // HH gives 24-hour time, so two in the afternoon prints as 14:00.
            StringBuffer sb = new StringBuffer(getStartDate().getDateTimeAsString("MM/dd/yyyy HH:mm"));
            return sb.toString();
        }
        else
        {
            return "";
        }
    }
    
    public String getFormattedFinishDate()
    {
        if (getFinishDate() != null)
        {
            StringBuffer sb = new StringBuffer(getFinishDate().getDateTimeAsString("MM/dd/yyyy HH:mm"));
            return sb.toString();
        }
        else
        {
            return "";
        }
    }
    
    public boolean isOverdue()
    {
        // A step without a due date is never overdue.
        if (getDueDate() == null)
        {
            return false;
        }
            
        StandardCalendar now = new StandardCalendar();
        
        // This is the same comparison getDueMessage makes, so both treat a given moment the same
        // way.
        if (now.isAfterInclusiveIncludingTimeStamp(getDueDate()))
        {
            return true;
        }
        else
        {
            return false;
        }
    }
    
    /**
     * returns a dueMessage or null
     * if overdue -> "Overdue by: " followed by the elapsed time
     * if not overdue -> "Due in: " followed by the remaining time
     */
    public String getDueMessage()
    {
        // No due date means no message, and the result is null rather than the empty string the
        // formatted date getters return.
        if (getDueDate() == null)
        {
            return null;
        }

        StringBuffer dueMessage = new StringBuffer();

        StandardCalendar dueDate = new StandardCalendar(getDueDate());
        StandardCalendar now = new StandardCalendar();

        if (now.isAfterInclusiveIncludingTimeStamp(dueDate))
        {
            dueMessage.append("Overdue by: ");
            // Overdue time is measured from the due date to now. If the display in hours trims to
            // nothing, the display in minutes is used instead.
            String dueMsg = StandardCalendar.elapsedTimeUnitsDisplay(dueDate, now, "HOURS");
            if (StringUtils.trimToNull(dueMsg) == null)
            {
                dueMsg = StandardCalendar.elapsedTimeUnitsDisplay(dueDate, now, "MINUTES");
            }
            dueMessage.append(dueMsg);
        }
        else
        {
            dueMessage.append("Due in: ");
            // The argument order is reversed here, now first and then the due date, so the
            // interval again runs from the earlier time to the later one. The same fallback to
            // minutes applies.
            String dueMsg = StandardCalendar.elapsedTimeUnitsDisplay(now,dueDate,"HOURS");
            if (StringUtils.trimToNull(dueMsg) == null)
            {
                dueMsg = StandardCalendar.elapsedTimeUnitsDisplay(now,dueDate,"MINUTES");
            }
            dueMessage.append(dueMsg);        
        }        
        
        return dueMessage.toString();
    }
}
