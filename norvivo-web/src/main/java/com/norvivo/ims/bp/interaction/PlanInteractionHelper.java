package com.norvivo.ims.bp.interaction;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.vfs.CoreVFSUtil;
import com.norvivo.ims.bp.info.IDiagnosis;
import com.norvivo.ims.bp.info.ObjectiveInteraction;
import com.norvivo.ims.bp.info.PlanInteraction;
import com.norvivo.ims.bp.info.ProblemInteraction;
import com.norvivo.ims.bp.report.PlanDatasource;
import com.norvivo.ims.common.info.EvaluationInteraction;
import com.norvivo.ims.common.info.InteractionList;
import com.norvivo.ims.common.info.InteractionSearch;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;

import org.apache.commons.beanutils.BeanComparator;
import org.apache.commons.vfs.FileObject;

/**
 * PlanInteractionHelper centralizes the functions of the plan, its problems
 * and their objectives.
 */
public class PlanInteractionHelper extends BPInteractionHelper
{
    private PlanInteraction thePlan;
    private ProblemInteraction theProblem;
    
    
	/**
	 * Clears both cached objects before saving so the next read reloads the plan, problems and
	 * objectives.
	 */
	@Override
	public void save() throws ApplicationException
	{
	    //the Plan, Problem, and Objective may very well have been modified.
	    //So just reset the cache and call save to be sure we're really
	    //saving against the right version of the object and all of its children
	    
	    thePlan = null;
	    theProblem = null;
	    
	    super.save();
	}
	
    
    /**
     * Only new objectives get a sequence; an objective that already has one keeps it.
     */
    @Override
    protected void setPropertiesOnNew() throws ApplicationException
    {
        //set the objective sequence number
        if (getInteraction() instanceof ObjectiveInteraction)
        {
           ObjectiveInteraction theObj = (ObjectiveInteraction)getInteraction();
           
           //if we have the sequence already, no need to go get it
           if (theObj.getObjectiveSeq() == null)
           {
               //just add 1 to the number of objectives for the
               //specific problem...
               InteractionSearch objSearch = new InteractionSearch();
               objSearch.setInteractionClass(ObjectiveInteraction.class.getName());
               objSearch.setParentInteractionId(theObj.getParentInteractionId());
               InteractionList objList = this.getIntService().searchInteractions(objSearch);
               
               // Sequence is count of existing objectives under the same problem plus one, so
               // three existing gives 4; deleted objectives can cause repeated numbers.
               theObj.setObjectiveSeq(new Integer(objList.size()+1));
           }
        }        
    }
    
    @Override
    public void saveAsPDF() throws ApplicationException
    {
        try
        {
            // The PDF path is the inmate VFS root plus the plan's reference plus ".pdf", so it is
            // the same for the plan, its problems and its objectives.
            StringBuffer fileBase = new StringBuffer(
            		getIntService().prependInmateVFSRootUri(this.getThePlan().getInteractionReference()));
            
            fileBase.append(".pdf");
            //Resolve the PDF file location in the secure VFS store.
            FileObject thePDFFile = CoreVFSUtil.resolveFile(fileBase.toString(), "vsf.auth.ccasecure");
            
            //Create the file in the specific VFS repository
            if (!thePDFFile.exists())
            {
                thePDFFile.createFile();
            }
            
            // The child lists come from getThePlan, so problems are sorted by name and objectives
            // by sequence within each problem.
            InteractionList probList = this.getThePlan().getChildInteractions();
            InteractionList objList = new InteractionList();
            
            Iterator probIt = probList.iterator();
            while(probIt.hasNext())
            {
               ProblemInteraction aProblem = (ProblemInteraction)probIt.next();
               
               // Objectives of all problems are flattened into one list in problem order for the
               // data source.
               objList.addAll(aProblem.getChildInteractions());
            }
            
            HashMap parameters = new HashMap();
            
            parameters.put("treatmentPlanName", getThePlan().getInteractionName());
            // The report receives MASTER or NOT_MASTER as the plan type.
            if (isMasterPlan())
            {
            	parameters.put("PlanType", "MASTER");
            }
            else
            {
            	parameters.put("PlanType", "NOT_MASTER");
            }
            JasperReport jasperReport = (JasperReport)JRLoader.loadObject(getPDFTransformURI());
            PlanDatasource planDS = new PlanDatasource(this.getThePlan(), this.getInmate(), probList, objList);
            
            //Create a JasperPrint object using the compiled layout
            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport,
                    parameters,
                    planDS);
         
            writePDF(jasperPrint, thePDFFile);
            
            //for the initial plan, also regenerate the intake interview PDF if it exists
            if (isInitialPlan())
            {
	            EvaluationInteraction intakeInterview = getIntakeInterviewInteraction();
	            if (intakeInterview != null)
	            {
	                // The helper is obtained for the interview's own type and loaded by id before
	                // saving.
	                IntakeInterviewIH intakeInterviewIH = (IntakeInterviewIH)IntakeInterviewIH.getInstance(
					intakeInterview.getIntTypeDescription(), getCurrentUser(), getInmate());
	                intakeInterviewIH.load(intakeInterview.getInteractionId());
	                intakeInterviewIH.saveAsPDF();
	            }
            }
        } catch (Exception e)
        {
            throw new ApplicationException(e);
        }
    }

    private void initialize()
    {
        this.thePlan = null;
        this.theProblem = null;
    }

    /**
     * Returns the plan with its problems and their objectives loaded.
     */
    public PlanInteraction getThePlan() throws ApplicationException
    {
        // The loaded plan is cached until save or a new helper; children are loaded only once per
        // cache.
        if (this.thePlan == null)
        {
            //this method needs to work for a problem, an objective
            //or directly for the plan itself.
            if (this.getInteraction() instanceof PlanInteraction)
            {
                this.thePlan = (PlanInteraction)getInteraction();                                    
            } else if (this.getInteraction() instanceof ProblemInteraction)
            {
                // A problem's parent is the plan; an objective's plan is two levels up, through
                // its problem.
                this.thePlan = (PlanInteraction)getIntService().getInteraction(
                        this.getInteraction().getParentInteractionId(),
                        PlanInteraction.class.getName());
            } else if (this.getInteraction() instanceof ObjectiveInteraction)
            {
                //get the plan through the objective's problem
                this.thePlan = (PlanInteraction)getIntService().getInteraction(
                        this.getInteraction().getParentInteraction().getParentInteractionId(),
                        PlanInteraction.class.getName());
            } else
            {
                // Any other interaction type is rejected, since there is no plan to reach.
                throw new ApplicationException("Invalid plan structure.");
            }

            // Get the list of problems sorted by name
            InteractionSearch probSearch = new InteractionSearch();
            probSearch.setInteractionClass(ProblemInteraction.class.getName());
            probSearch.setParentInteractionId(this.thePlan.getInteractionId());
            InteractionList probList = getIntService().
                    searchInteractions(probSearch);
            // Problems are sorted by name so the report and callers see a stable order.
            Collections.sort(probList, new BeanComparator("interactionName"));
            
            InteractionSearch objSearch = new InteractionSearch();
            objSearch.setInteractionClass(ObjectiveInteraction.class.getName());
            
            Iterator probIt = probList.iterator();
            while(probIt.hasNext())
            {
                //for each one, get the objectives and add them in
                InteractionList objList = new InteractionList();
                ProblemInteraction aProblem = (ProblemInteraction)probIt.next();
                // One search object is reused, with only the parent id changed for each problem.
                objSearch.setParentInteractionId(aProblem.getInteractionId());
                objList.addAll(getIntService().searchInteractions(objSearch));
                
                // Objectives within a problem are ordered by the sequence set in
                // setPropertiesOnNew.
                Collections.sort(objList, new BeanComparator("objectiveSeq"));
                aProblem.setChildInteractions(objList);
            }
            
            this.thePlan.setChildInteractions(probList);
        }
        
        return this.thePlan;
    }

    /**
     * @see com.norvivo.ims.bp.interaction.BPInteractionHelper#getTheDiagnosis()
     */
    @Override
    public IDiagnosis getTheDiagnosis() throws ApplicationException
    {
        return this.getThePlan();
    }
    

    /**
     * Returns the problem of the current interaction.
     */
    public ProblemInteraction getTheProblem() throws ApplicationException
    {
        // Cached like the plan; a plan interaction itself has no problem and throws.
        if (this.theProblem == null)
        {
            //this method needs to work for either an objective
            //or directly for the problem itself.
            if (this.getInteraction() instanceof ProblemInteraction)
            {
                this.theProblem = (ProblemInteraction)getInteraction();                                    
            } else if (this.getInteraction() instanceof ObjectiveInteraction)
            {
                //get the problem
                this.theProblem = (ProblemInteraction)getIntService().getInteraction(
                        this.getInteraction().getParentInteractionId(),
                        ProblemInteraction.class.getName());
            } else
            {
                throw new ApplicationException("Invalid problem structure.");
            }
        }
        
        return this.theProblem;
    }
    /**
     * returns true if the plan being maintained is a Master Treatment Plan
     * @return
     */
    public boolean isMasterPlan() throws ApplicationException
    {
    	// True only when the plan's type description equals the master plan type.
    	if (INT_PLAN_MASTER.equals(getThePlan().getIntTypeDescription()))
    	{
    		return true;
    	}
    	else
    	{
    		return false;
    	}
    }

    /**
     * returns true if the plan being maintained is the Initial Treatment Plan
     * @return
     */
    public boolean isInitialPlan() throws ApplicationException
    {
    	// True only when the plan's type description equals the initial plan type.
    	if (PlanInteractionHelper.INT_PLAN_INITIAL.equals(getThePlan().getIntTypeDescription()))
    	{
    		return true;
    	}
    	else
    	{
    		return false;
    	}
    }

    /**
     * Constructor for PlanInteractionHelper.
     */
    public PlanInteractionHelper()
    {
        initialize();
    }
}
