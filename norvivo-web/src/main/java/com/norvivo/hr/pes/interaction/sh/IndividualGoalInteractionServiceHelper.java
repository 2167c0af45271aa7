package com.norvivo.hr.pes.interaction.sh;

import com.norvivo.core.common.info.IInfo;
import com.norvivo.core.common.info.Status;
import com.norvivo.core.common.services.IServiceHelper;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.hr.pes.interaction.bh.IndividualGoalInteractionBusinessHandler;
import com.norvivo.hr.pes.interaction.info.IndividualGoalInteraction;
import com.norvivo.hr.pes.interaction.info.IndividualGoalInteractionList;
import com.norvivo.hr.pes.interaction.info.IndividualGoalInteractionSearch;
import com.norvivo.hr.pes.interaction.info.IndividualGoalMethodsInteraction;
import com.norvivo.hr.pes.interaction.info.IndividualGoalMethodsInteractionList;
import com.norvivo.hr.pes.interaction.info.IndividualGoalMethodsInteractionSearch;
import com.norvivo.hr.pes.interaction.info.IndividualGoalNoteInteraction;
import com.norvivo.hr.pes.interaction.info.IndividualGoalNoteInteractionList;
import com.norvivo.hr.pes.interaction.info.IndividualGoalNoteInteractionSearch;
import com.norvivo.hr.pes.interaction.vo.IndividualGoalMethodsNotesVO;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Every operation delegates straight to one business handler; this class adds no logic of its own.
 */
public class IndividualGoalInteractionServiceHelper implements IServiceHelper,IIndividualGoalInteractionServiceHelper
{
  /**
   * The logger for this class
   */
    private static Log m_logger = LogFactory.getLog(IndividualGoalInteractionServiceHelper.class); 
  /**
   * The Individual Goal Interaction Business Handler
   */
  private IndividualGoalInteractionBusinessHandler IndividualGoalBH;

  /** Get the Individual Goal Business Handler. Lazy loads the reference */
  private IndividualGoalInteractionBusinessHandler getIndividualGoalBH() throws ApplicationException {
    // The handler is created on first use and then reused. The check is unsynchronized, so
    // concurrent first calls may each build a handler, and only the last assignment is kept.
    if(IndividualGoalBH == null)
    {
      IndividualGoalBH = new IndividualGoalInteractionBusinessHandler();
    }
    return IndividualGoalBH;
  }

  /** 
    * No validation logic needed. 
    */ 
  public Status validateInfo(IInfo aInfo) {
    // Returns null rather than a Status, so callers must treat null as "no validation problems".
    return null;
  }

  /**
     * Gets the Individual Goal interaction information for the specified Individual Goal id.
     * @param aIndividualGoalId
     * @return the IndividualGoalInteraction
     * @throws ApplicationException
     */
  public IndividualGoalInteraction getIndividualGoal(Integer aIndividualGoalId)  throws ApplicationException
  {
    return getIndividualGoalBH().getIndividualGoal(aIndividualGoalId);
  }
  
  /**
     * Create or update an individual goal interaction from caller
     * @param aIndividualGoalInteractionInfo
     * @return the IndividualGoalInteraction
     * @throws ApplicationException
     */
  public IndividualGoalInteraction saveIndividualGoal(IndividualGoalInteraction aIndividualGoalInteractionInfo)  throws ApplicationException
  {
    return getIndividualGoalBH().saveIndividualGoal(aIndividualGoalInteractionInfo);
  }

   /**
     * Deletes an Individual Goal interaction through the Individual Goal Business Handler.
     * @param aIndividualGoalId
     * @throws ApplicationException
     */
  public void deleteIndividualGoal(Integer aIndividualGoalId) throws ApplicationException
  {
     getIndividualGoalBH().deleteIndividualGoal(aIndividualGoalId);
  }


   /**
     * Search for Individual Goal records based on the criteria specified within the search argument
     * @param aSearch
     * @return the list of goals found as an Individual Goal Interaction List
     * @throws ApplicationException
     */
  public IndividualGoalInteractionList searchForIndividualGoals(IndividualGoalInteractionSearch aSearch)  throws ApplicationException
  {
    return getIndividualGoalBH().searchForIndividualGoals(aSearch);
  }
    
  public IndividualGoalMethodsInteraction getIndividualGoalMethod(Integer aMethodId)  throws ApplicationException 
  {
    return getIndividualGoalBH().getIndividualGoalMethod(aMethodId);
  }    
  
  public IndividualGoalMethodsInteraction saveIndividualGoalMethod(IndividualGoalMethodsInteraction aMethodInfo)  throws ApplicationException
  {
    return getIndividualGoalBH().saveIndividualGoalMethod(aMethodInfo);
  }
  
  public IndividualGoalMethodsInteraction deleteIndividualGoalMethod(Integer aMethodId)  throws ApplicationException
  {
    // Returns whatever the handler gives back for the deleted method; this class does not change
    // it.
    return getIndividualGoalBH().deleteIndividualGoalMethod(aMethodId);
  }    
  
  public IndividualGoalMethodsInteractionList searchForIndividualGoalMethods(IndividualGoalMethodsInteractionSearch aSearch)  throws ApplicationException
  {
    return getIndividualGoalBH().searchForIndividualGoalMethods(aSearch);
  }    

  public IndividualGoalNoteInteraction getIndividualGoalNote(Integer aNoteId)  throws ApplicationException 
  {
    return getIndividualGoalBH().getIndividualGoalNote(aNoteId);
  }    
  
  public IndividualGoalNoteInteraction saveIndividualGoalNote(IndividualGoalNoteInteraction aNoteInfo)  throws ApplicationException
  {
    return getIndividualGoalBH().saveIndividualGoalNote(aNoteInfo);
  }
  
  public IndividualGoalNoteInteraction deleteIndividualGoalNote(Integer aNoteId)  throws ApplicationException
  {
    return getIndividualGoalBH().deleteIndividualGoalNote(aNoteId);
  }    
  
  public IndividualGoalNoteInteractionList searchForIndividualGoalNotes(IndividualGoalNoteInteractionSearch aSearch)  throws ApplicationException
  {
    return getIndividualGoalBH().searchForIndividualGoalNotes(aSearch);
  }
     
  public IndividualGoalMethodsNotesVO getIndividualGoalMethodsNotes(Integer aIndividualGoalId) throws ApplicationException
  {
      // One handler call builds the whole goal, methods and notes graph; see
      // IndividualGoalMethodsNotesVO.
      return getIndividualGoalBH().getIndividualGoalMethodsNotes(aIndividualGoalId);
  }    
}
