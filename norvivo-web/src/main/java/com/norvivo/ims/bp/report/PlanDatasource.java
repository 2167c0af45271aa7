/*
 * Supplies the rows of a treatment plan report to JasperReports, combining plan data, the inmate,
 * the plan's parent treatment interaction, a problem list and an objective list. next() picks the
 * row shape from the two lists: one row per objective, paired with its parent problem, when both
 * have entries; one row per problem when there are no objectives; and a single row carrying only
 * plan and inmate values when there are objectives but no problems. getFieldValue() looks up a key
 * in the inmate, treatment, plan, problem and objective groups in that order, returning an empty
 * string for anything unset or unmatched.
 */
package com.norvivo.ims.bp.report;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.ims.bp.info.ObjectiveInteraction;
import com.norvivo.ims.bp.info.PlanInteraction;
import com.norvivo.ims.bp.info.ProblemInteraction;
import com.norvivo.ims.common.info.IInteraction;
import com.norvivo.ims.common.info.InteractionList;
import com.norvivo.ims.inmate.info.InmateInfo;

import java.util.Iterator;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.JRRewindableDataSource;

public class PlanDatasource implements JRRewindableDataSource
{

	private InmateInfo theInmate;
	private IInteraction theTreatment;
	private PlanInteraction thePlan;
	/**
	 * Set to 1 by the first next() call. It forces that call to return true so plan-level values
	 * print at least once, unless the problem step below replaces the result.
	 */
	private int passes;
	private InteractionList objectveList;	
	private Iterator objIT;
	private ObjectiveInteraction objInteraction;
	private InteractionList problemList;	
	private Iterator probIT;		
	private ProblemInteraction probInteraction;
	private int recordCount;	
	
	/** Fields initialized. */
	private void initFields()
	{

		passes = 0;
		objIT = null;		
		objInteraction = null;
		probIT = null;			
		probInteraction = null;
		recordCount = 0;
		
	}
	    
	public PlanDatasource(PlanInteraction thePlan,InmateInfo inmate,InteractionList problemList,InteractionList objectveList) throws ApplicationException
	{

		initFields();
		
		// thePlan, problemList and objectveList are all dereferenced during construction, so none
		// may be null. The plan's parent interaction supplies the admit date.
		this.theTreatment = thePlan.getParentInteraction();
		this.thePlan = thePlan;
		
		this.theInmate = inmate;
		
		this.problemList = problemList;
		this.probIT = problemList.iterator();
		
		
		this.objectveList = objectveList;
		this.objIT = objectveList.iterator();		
		// Counts objectives only. When the objective list is empty the rows come from problems
		// instead, so this number can differ from the number of rows next() returns.
		this.recordCount = objectveList.size();		

	} 
	
	public int getRecordCount() 
	{
		return this.recordCount;
	}  
	
	public void moveFirst()
	{
	   
	}
	   
	/**
	 * Three steps run in a fixed order, and each can overwrite hasNext: the objective step, then
	 * the first-call override, then the problem step. With 3 objectives and 2 problems there are 3
	 * rows; with 0 objectives and 2 problems, 2 rows; with 2 objectives and 0 problems, 1 row with
	 * no problem or objective. With both lists empty there are 0 rows, because the problem step
	 * replaces the forced true with probIT.hasNext().
	 */
	public boolean next()
	{

	    boolean hasNext = false;
	   	   
	    if(this.objIT != null)
	    {
	    	if(this.problemList.size() > 0)
	    	{
	    		hasNext = this.objIT.hasNext();
	    		if(hasNext)
	    		{
	    			try
	    			{
	    				this.objInteraction = (ObjectiveInteraction)objIT.next();
	    				// Pairs each objective with the problem whose interaction id equals the
	    				// objective's parent id. A failed cast or lookup is dropped, which may
	    				// leave the previous row's objective or problem in place.
	    				this.probInteraction = (ProblemInteraction)this.problemList.findByInteractionId(this.objInteraction.getParentInteractionId());		    				
	    			}
	    			catch(Exception e)
	    			{}
	    		}
	    	}
	    }	
	    
	    if (this.passes == 0)
	    {
	        hasNext = true;
	        if (hasNext)
			{
				this.passes++;					
	    	}				
	    }
	       
	    if(this.probIT != null)
	    {	  	
	    	// Runs only when there are no objectives. Each row is then one problem, and
	    	// objInteraction stays null, so objective fields print empty.
	    	if(this.objectveList.size() == 0)  			
	    	{	    		
	   	    	hasNext = this.probIT.hasNext();	    	
	   	    	if(hasNext)
	   	    	{
			   		try
			   		{
				   		this.probInteraction = (ProblemInteraction)probIT.next();
			   		}
			   		catch(Exception e)
			   		{}	    	
	   	    	}	    	    		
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
			// The key is the field description, falling back to the field name. When both are
			// missing, the field is empty.
			String theField = field.getDescription();
			if(null == theField){ theField = field.getName(); }
			if (theField == null)
				return "";
						
			// Groups are tried in order, and a group answers only when its source object is set. A
			// key whose group object is null falls through to the final empty string.
			if(theInmate != null)
			{	
				if(theField.equals("inmateName"))
				{
					if ( (this.theInmate.getFullName() != null) )
					{
						return this.theInmate.getFullName();
					}
					else
					{		
						return "";
					}
				}		
				else if(theField.equals("inmateAgencyNbr"))
				{
					if ( (this.theInmate.getAgencyInmateId() != null) )
					{
						return this.theInmate.getAgencyInmateId();
					}
					else
					{		
						return "";
					}					
				}
				else if(theField.equals("inmateCCANbr"))
				{
					if ( (this.theInmate.getPermanentId() != null) )
					{
						return this.theInmate.getPermanentId();
					}
					else
					{
						return "";
					}					
				}			
			}		
			
			// admitDate comes from the plan's parent interaction, not from the plan itself.
			if(theField.equals("admitDate"))
			{
				if ((this.theTreatment.getInteractionTimestamp() != null))
				{
					return this.theTreatment.getInteractionTimestamp().getDateAsString();
				}
				else
				{		
					return "";
				}					
			}
			
			if(this.thePlan != null)
			{
				if(theField.equals("primeCounselorName"))
				{
					if (this.thePlan.getCounselorDisplayName() != null)
					{
						return this.thePlan.getCounselorDisplayName();
					}
					else
					{		
						return "";
					}					
				}
				else if(theField.equals("planStartDate"))
				{
					if ((this.thePlan.getPlanStartDate() != null))
					{
						return this.thePlan.getPlanStartDate().getDateAsString();
					}
					else
					{		
						return "";
					}					
				}
				else if(theField.equals("modality"))
				{
					if (this.thePlan.getTreatmentModalityText() != null)
					{
						return this.thePlan.getTreatmentModalityText();
					}
					else
					{		
						return "";
					}					
				}												
				else if(theField.equals("planAxisI"))
				{
					if (this.thePlan.getDsmIVAxisIText() != null)
					{
						return this.thePlan.getDsmIVAxisIText();
					}
					else
					{		
						return "";
					}					
				}						
				else if(theField.equals("planAxisII"))
				{
					if (this.thePlan.getDsmIVAxisIIText() != null)
					{
						return this.thePlan.getDsmIVAxisIIText();
					}
					else
					{		
						return "";
					}					
				}				
				else if(theField.equals("planAxisIII"))
				{
					if (this.thePlan.getDsmIVAxisIIIText() != null)
					{
						return this.thePlan.getDsmIVAxisIIIText();
					}
					else
					{		
						return "";
					}					
				}
				else if(theField.equals("planAxisIV"))
				{
					if (this.thePlan.getDsmIVAxisIVText() != null)
					{
						return this.thePlan.getDsmIVAxisIVText();
					}
					else
					{		
						return "";
					}					
				}						
				else if(theField.equals("planAxisV"))
				{
					if (this.thePlan.getDsmIVAxisVText() != null)
					{
						return this.thePlan.getDsmIVAxisVText();
					}
					else
					{		
						return "";
					}					
				}
				else if(theField.equals("planClientStrengths"))
				{
					if (this.thePlan.getClientStrengths() != null)
					{
						return this.thePlan.getClientStrengths();
					}
					else
					{		
						return "";
					}					
				}
				else if(theField.equals("planTreamentObstacles"))
				{
					if (this.thePlan.getTreamentObstacles() != null)
					{
						return this.thePlan.getTreamentObstacles();
					}
					else
					{		
						return "";
					}					
				}						
			}
			
			// Problem values come from the problem paired with the current objective, or from the
			// current problem when the report has no objectives.
			if(this.probInteraction !=  null) 
			{	
				if(theField.equals("diagnosisText"))
				{
					if (this.probInteraction.getDsmIVDiagnosisText() != null)
					{
						return this.probInteraction.getDsmIVDiagnosisText();
					}
					else
					{		
						return "";
					}					
				}
				else if(theField.equals("problemName"))
				{
					if (this.probInteraction.getInteractionName() != null)
					{
						return this.probInteraction.getInteractionName();
					}
					else
					{		
						return "";
					}					
				}
				else if(theField.equals("problemText"))
				{
					if (this.probInteraction.getProblemText() != null)
					{
						return this.probInteraction.getProblemText();
					}
					else
					{		
						return "";
					}					
				}		
				else if(theField.equals("goalText"))
				{
					if (this.probInteraction.getGoalText() != null)
					{
						return this.probInteraction.getGoalText();
					}
					else
					{		
						return "";
					}					
				}						
			}
			
			if(this.objInteraction != null)
			{			
				if(theField.equals("objectiveName"))
				{
					if (this.objInteraction.getInteractionName() != null)
					{
						return this.objInteraction.getInteractionName();
					}
					else
					{		
						return "";
					}					
				}
				else if(theField.equals("objectiveSeq"))
				{
					if ((this.objInteraction.getObjectiveSeq() != null))
					{
						return this.objInteraction.getObjectiveSeq().toString();
					}
					else
					{		
						return "";
					}
				}		
				else if(theField.equals("objectiveDate"))
				{
					if ((this.objInteraction.getObjectiveDate() != null))
					{
						return this.objInteraction.getObjectiveDate().getDateAsString();
					}
					else
					{		
						return "";
					}					
				}
				else if(theField.equals("counselorName"))
				{
					if (this.objInteraction.getCounselorDisplayName() != null)
					{
						return this.objInteraction.getCounselorDisplayName();
					}
					else
					{		
						return "";
					}					
				}
				else if(theField.equals("objectiveText"))
				{
					if (this.objInteraction.getObjectiveText() != null)
					{
						return this.objInteraction.getObjectiveText();
					}
					else
					{		
						return "";
					}					
				}
				else if(theField.equals("targetDate"))
				{
					if ((this.objInteraction.getTargetDate() != null))
					{
						return this.objInteraction.getTargetDate().getDateAsString();
					}
					else
					{		
						return "";
					}					
				}
				else if(theField.equals("achievedDate"))
				{
					if ((this.objInteraction.getAchievedDate() != null))
					{
						return this.objInteraction.getAchievedDate().getDateAsString();
					}
					else
					{		
						return "";
					}					
				}
				else if(theField.equals("methodText"))
				{
					if (this.objInteraction.getMethodText() != null)
					{
						return this.objInteraction.getMethodText();
					}
					else
					{		
						return "";
					}					
				}
				else if(theField.equals("frequency"))
				{
					if ((this.objInteraction.getMethodFrequency() != null))
					{
						return this.objInteraction.getMethodFrequency();
					}
					else
					{		
						return "";
					}					
				}
				else if(theField.equals("objectivePhase"))
				{
					if ((this.objInteraction.getObjectivePhase() != null))
					{
						return this.objInteraction.getObjectivePhase();
					}
					else
					{		
						return "";
					}					
				}				
			}
			
			// Keys that match no group, or whose group's source object is null, end here.
			return "";
						
		}		
		catch(Exception e)
		{	
			throw new JRException (e);
		}	

	}							  
		 
}
