/*
 * Feeds a list of objective interactions to JasperReports as one row per objective. next()
 * advances an iterator over the list and caches the current objective together with its first
 * audit entry. moveFirst() restarts the iterator so the engine can read the rows again.
 * getFieldValue() returns the current objective's values keyed by the field description, giving
 * empty strings for unset dates and numbers.
 */
package com.norvivo.ims.bp.report;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.ims.bp.info.ObjectiveInteraction;
import com.norvivo.ims.common.info.InteractionAudit;
import com.norvivo.ims.common.info.InteractionList;

import java.util.Iterator;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.JRRewindableDataSource;

public class ObjectiveDatasource implements JRRewindableDataSource
{
	private InteractionList objectveList;
	private Iterator theIT;
	private ObjectiveInteraction anInteraction;
	private InteractionAudit anAudit;
	private int recordCount;	
	
	/** Fields initialized. */
	private void initFields()
	{

		theIT = null;
		anInteraction = null;
		anAudit = null;
		recordCount = 0;
		
	}
	    	
	public ObjectiveDatasource(InteractionList objectveList) throws ApplicationException
	{

		initFields();
		
		this.objectveList = objectveList;
		theIT = objectveList.iterator();
		// The size is read once here, so the reported count stays the same if the list changes
		// afterwards.
		this.recordCount = objectveList.size();		

	} 
	
	public int getRecordCount() 
	{
		return this.recordCount;
	}  
	
	public void moveFirst()
	{
	   try
	   {	   	      
		   this.theIT = objectveList.iterator();		   		   
	   }
	   catch(Exception e)
	   {}
	}
	   
	/**
	 * When the iterator has an element this returns true even if the cast or the audit lookup
	 * throws, because the catch drops the exception. In that case the cached fields may still hold
	 * the previous row's values, or null on the first row.
	 */
	public boolean next()
	{

	    boolean hasNext = false;
	   
	    if(theIT != null)
	    {
	    	hasNext = this.theIT.hasNext();	    	
   	    	if(hasNext)
   	    	{   	    		
		   		try
		   		{
			   		this.anInteraction = (ObjectiveInteraction)theIT.next();
					this.anAudit = (InteractionAudit)this.anInteraction.getInteractionAuditList().get(0);
					
		   		}
		   		catch(Exception e)
		   		{}	    	
   	    	}	    	
	    }
	    
	    return hasNext;

    }
	    	    
	/**
	 * Get the JRField value for the current row.
	 */
	public Object getFieldValue(JRField field) throws JRException
	{
		
		try
		{				
						
			// Fields are matched on their description, so a report field without one throws here,
			// and the exception is rethrown as JRException.
			if(field.getDescription().equals("objectiveSeq"))
			{
				if ((this.anInteraction.getObjectiveSeq() != null))
				{
					return this.anInteraction.getObjectiveSeq().toString();
				}
				else
				{		
					return "";
				}
			}		
			else if(field.getDescription().equals("ojectiveDate"))
			{
				if ((this.anInteraction.getObjectiveDate() != null))
				{
					return this.anInteraction.getObjectiveDate().getDateAsString();
				}
				else
				{		
					return "";
				}					
			}
			else if(field.getDescription().equals("counselorName"))
			{
				return this.anInteraction.getCounselorDisplayName();
			}
			else if(field.getDescription().equals("objectiveText"))
			{
				return this.anInteraction.getObjectiveText();
			}
			else if(field.getDescription().equals("targetDate"))
			{
				if ((this.anInteraction.getTargetDate() != null))
				{
					return this.anInteraction.getTargetDate().getDateAsString();
				}
				else
				{		
					return "";
				}					
			}
			else if(field.getDescription().equals("achievedDate"))
			{
				if ((this.anInteraction.getAchievedDate() != null))
				{
					return this.anInteraction.getAchievedDate().getDateAsString();
				}
				else
				{		
					return "";
				}					
			}
			else if(field.getDescription().equals("methodText"))
			{
				return this.anInteraction.getMethodText();
			}
			else if(field.getDescription().equals("frequency"))
			{
				if ((this.anInteraction.getMethodFrequency() != null))
				{
					return this.anInteraction.getMethodFrequency();
				}
				else
				{		
					return "";
				}					
			}	
			else
			{
				// Unrecognized descriptions give an empty string.
				return "";
			}															

						
		}		
		catch(Exception e)
		{	
			throw new JRException (e);
		}	

	}							  
			
}
