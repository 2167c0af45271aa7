/*
 * Feeds a list of problem interactions to JasperReports as one row per problem. next() advances an
 * iterator and caches the current problem and its first audit entry, and moveFirst() restarts from
 * the start of the list. getFieldValue() returns only the problem text and the goal text, keyed by
 * field description.
 */
package com.norvivo.ims.bp.report;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.ims.bp.info.ProblemInteraction;
import com.norvivo.ims.common.info.InteractionAudit;
import com.norvivo.ims.common.info.InteractionList;

import java.util.Iterator;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.JRRewindableDataSource;

public class ProblemDatasource implements JRRewindableDataSource
{

	private InteractionList problemList;
	private Iterator theIT;
	private ProblemInteraction anInteraction;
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
	    
	public ProblemDatasource(InteractionList problemList) throws ApplicationException
	{

		initFields();
		
		this.problemList = problemList;
		theIT = problemList.iterator();
		// The size is read once at construction, so the reported count stays the same if the list
		// changes afterwards.
		this.recordCount = problemList.size();		

	} 
	
	public int getRecordCount() 
	{
		return this.recordCount;
	}  
	
	public void moveFirst()
	{
	   try
	   {	   	      
		   this.theIT = problemList.iterator();		   		   
	   }
	   catch(Exception e)
	   {}
	}
	   
	public boolean next()
	{

	    boolean hasNext = false;
	   
	    if(theIT != null)
	    {
	    	hasNext = this.theIT.hasNext();	    	
   	    	// Exceptions from the cast or from reading the first audit entry are dropped, so the
   	    	// row is still reported, possibly with the previous problem's values.
   	    	if(hasNext)
   	    	{   	    		
		   		try
		   		{
			   		this.anInteraction = (ProblemInteraction)theIT.next();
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
			
			// A field without a description throws here and is rethrown as JRException. These
			// texts are returned as they are, so a null text stays null rather than becoming an
			// empty string.
			if(field.getDescription().equals("problemText"))
			{
				return this.anInteraction.getProblemText();
			}		
			else if(field.getDescription().equals("goalText"))
			{
				return this.anInteraction.getGoalText();
			}							

			return "";
						
		}		
		catch(Exception e)
		{	
			throw new JRException (e);
		}	

	}							  
			
}
