/*
 * Supplies report parameters for the intake interview PDF by locating related interactions through
 * reference searches. The initial treatment plan supplies the modality text and the counselor
 * name, and the intake interview evaluation supplies the interview date. Each lookup returns its
 * first match or null.
 */
package com.norvivo.ims.bp.interaction;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.ims.bp.info.PlanInteraction;
import com.norvivo.ims.common.info.EvaluationInteraction;
import com.norvivo.ims.common.info.InteractionList;
import com.norvivo.ims.common.info.InteractionSearch;
import com.norvivo.ims.inmate.interaction.EvaluationInteractionHelper;

import java.util.HashMap;

public class IntakeInterviewIH extends EvaluationInteractionHelper
{
    /**
     * @see com.norvivo.ims.inmate.interaction.EvaluationInteractionHelper#getPDFParameters()
     */
    @Override
    protected HashMap getPDFParameters() throws ApplicationException
    {
        // Keys are added only for interactions that were found. Without an initial plan,
        // "modality" and "interviewer" are absent; without an interview, "dateInterviewed" is
        // absent.
        HashMap parameters = new HashMap();
        PlanInteraction initialPlan = getInitialTreatmentPlan();
        EvaluationInteraction intakeInterview = getIntakeInterviewInteraction();
        if (initialPlan != null)
        {
        	parameters.put("modality", initialPlan.getTreatmentModalityText());
        	// This may trigger a provider search, and it yields an empty string when the plan has
        	// no counselor.
        	parameters.put("interviewer", initialPlan.getCounselorDisplayName());
        }
        if (intakeInterview != null)
        {
			parameters.put("dateInterviewed", intakeInterview.getITS().getDateAsString());
        }
        
        return parameters;
    }
    
    /**
     * Retrieve the initial treatment plan.
     * @return
     * @throws ApplicationException
     */
    public PlanInteraction getInitialTreatmentPlan() throws ApplicationException
    {
        InteractionSearch intSearch = new InteractionSearch();
        // This search uses the interaction's reference base, whereas getIntakeInterviewInteraction
        // uses the full reference. Both append "%" to the value they search on.
        intSearch.setFuzzyIntRef(getInteraction().getInteractionReferenceBase()+"%");
        intSearch.setIntTypeDescription(BPInteractionHelper.INT_PLAN_INITIAL);
        intSearch.setInteractionClass(PlanInteraction.class.getName());
        InteractionList intList = getIntService().searchInteractions(intSearch);
        
        // When several plans match, the first in the order searchInteractions returns is used.
        if (intList.size() > 0)
        {
            return (PlanInteraction)intList.get(0);
        }
        else
        {
            return null;
        }
        
    }	
    /**
     * Retrieve the intake interview evaluation.
     * @return
     * @throws ApplicationException
     */
    public EvaluationInteraction getIntakeInterviewInteraction() throws ApplicationException
    {
        InteractionSearch intSearch = new InteractionSearch();
        // The full reference is used here, not the reference base that the plan lookup uses.
        intSearch.setFuzzyIntRef(getInteraction().getInteractionReference()+"%");
        intSearch.setIntTypeDescription(BPInteractionHelper.INT_INTAKE_INTERVIEW);
        intSearch.setInteractionClass(EvaluationInteraction.class.getName());
        InteractionList intList = getIntService().searchInteractions(intSearch);
        
        // As with the plan lookup, the first result wins and an empty result gives null, which
        // getPDFParameters treats as an omitted date.
        if (intList.size() > 0)
        {
            return (EvaluationInteraction)intList.get(0);
        }
        else
        {
            return null;
        }
        
    }
}
