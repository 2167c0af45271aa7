/*
 * Declares the operations on individual goals and on the methods and notes attached to them, with
 * get, save, search and delete for each kind. The IndividualGoalInteractionServiceHelper shown
 * implements it by forwarding each call to a lazily created business handler and declares only
 * ApplicationException. Callers that hold this interface type must still handle SystemException as
 * well. getIndividualGoalMethodsNotes gathers a goal with its notes and its methods in one
 * IndividualGoalMethodsNotesVO, with each method paired with its own notes.
 */
package com.norvivo.hr.pes.interaction.sh;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.services.exception.SystemException;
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

public interface IIndividualGoalInteractionServiceHelper
{
    public IndividualGoalInteraction getIndividualGoal(Integer individualGoalId) throws SystemException, ApplicationException;

    public IndividualGoalInteraction saveIndividualGoal(IndividualGoalInteraction individualGoalInteractionInfo) throws SystemException, ApplicationException;

    public IndividualGoalInteractionList searchForIndividualGoals(IndividualGoalInteractionSearch individualGoalInteractionSearch) throws SystemException,ApplicationException;

    /**
     * Unlike the method and note deletes, this returns nothing, so a caller that needs the removed
     * goal must fetch it before deleting.
     */
    public void deleteIndividualGoal(Integer individualGoalId) throws SystemException, ApplicationException;
    
    public IndividualGoalMethodsInteraction getIndividualGoalMethod(Integer methodId) throws SystemException, ApplicationException;
    
    public IndividualGoalMethodsInteraction saveIndividualGoalMethod(IndividualGoalMethodsInteraction methodInteractionInfo) throws SystemException, ApplicationException;
   
    public IndividualGoalMethodsInteractionList searchForIndividualGoalMethods(IndividualGoalMethodsInteractionSearch methodInteractionSearch) throws SystemException,ApplicationException;
   
    /**
     * Returns an IndividualGoalMethodsInteraction rather than void. The implementation shown
     * passes back whatever the business handler returns.
     */
    public IndividualGoalMethodsInteraction deleteIndividualGoalMethod(Integer methodId) throws SystemException, ApplicationException;
    
    public IndividualGoalNoteInteraction getIndividualGoalNote(Integer noteId) throws SystemException, ApplicationException;
    
    public IndividualGoalNoteInteraction saveIndividualGoalNote(IndividualGoalNoteInteraction noteInteractionInfo) throws SystemException, ApplicationException;
   
    public IndividualGoalNoteInteractionList searchForIndividualGoalNotes(IndividualGoalNoteInteractionSearch noteSearch) throws SystemException,ApplicationException;
   
    public IndividualGoalNoteInteraction deleteIndividualGoalNote(Integer noteId) throws SystemException, ApplicationException;
    
    /**
     * Takes the goal id, not a goal object. In a newly built result VO, the methods list starts as
     * an empty list rather than null.
     */
    public IndividualGoalMethodsNotesVO getIndividualGoalMethodsNotes(Integer individualGoalId) throws SystemException, ApplicationException;
}
