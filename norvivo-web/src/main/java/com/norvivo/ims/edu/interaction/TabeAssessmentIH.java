/*
 * Adds TABE-specific checks to the assessment save step. After the parent's preSave, an existing
 * assessment is checked scale by scale so that any scale with a Grade Equivalency also has a Scale
 * Score. The inmate's TABE assessment list is then set to null.
 */
package com.norvivo.ims.edu.interaction;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.ims.common.info.EvaluationInteraction;

import org.apache.commons.lang.StringUtils;

public class TabeAssessmentIH extends AssessmentIH{

    /**
     * For an existing assessment, requires a Scale Score for every scale that has a Grade Equivalency entered
     * @throws com.norvivo.core.common.services.exception.ApplicationException
     */
    protected void preSave()
        throws ApplicationException
    {
        // The parent's checks run first, so their failures surface before any scale check here.
        super.preSave();
        
        EvaluationInteraction theInt = (EvaluationInteraction) interaction;  
        
        String scaleScoreMessage = "Error: The Scale Score is required if a Grade Equivalency is entered for ";
        
        // A new assessment, one whose interaction id is null, skips all seven checks.
        if (theInt.getInteractionId() != null) {
            
            // trimToNull treats null, empty and whitespace-only values as absent. A grade of " "
            // needs no score, while a grade of "5.2" with a score of "" throws the message ending
            // in "Reading". The scales are checked in order from 1 to 7, and checking stops at the
            // first failure.
            if(StringUtils.trimToNull(theInt.getScale1Grade()) != null){
                if(StringUtils.trimToNull(theInt.getScale1Score()) == null)
                    throw new ApplicationException(scaleScoreMessage + "Reading");
            }
            
            if(StringUtils.trimToNull(theInt.getScale2Grade()) != null){
                if(StringUtils.trimToNull(theInt.getScale2Score()) == null)
                    throw new ApplicationException(scaleScoreMessage + "Math Computation");
            }
            
            if(StringUtils.trimToNull(theInt.getScale3Grade()) != null){
                if(StringUtils.trimToNull(theInt.getScale3Score()) == null)
                    throw new ApplicationException(scaleScoreMessage + "Applied Mathematics");
            }
            
            if(StringUtils.trimToNull(theInt.getScale4Grade()) != null){
                if(StringUtils.trimToNull(theInt.getScale4Score()) == null)
                    throw new ApplicationException(scaleScoreMessage + "Math Battery");
            }
            
            if(StringUtils.trimToNull(theInt.getScale5Grade()) != null){
                if(StringUtils.trimToNull(theInt.getScale5Score()) == null)
                    throw new ApplicationException(scaleScoreMessage + "Language");
            }
            
            if(StringUtils.trimToNull(theInt.getScale6Grade()) != null){
                if(StringUtils.trimToNull(theInt.getScale6Score()) == null)
                    throw new ApplicationException(scaleScoreMessage + "Total Battery");
            }
            
            if(StringUtils.trimToNull(theInt.getScale7Grade()) != null){
                if(StringUtils.trimToNull(theInt.getScale7Score()) == null)
                    throw new ApplicationException(scaleScoreMessage);
            }
        }
        // Reached only when no check threw, so a failed save leaves the inmate's list untouched.
        getInmate().setTabeAssessmentList(null);
    }
}
