/*
 * Declares the service operations for individual goals and for the methods and notes attached to
 * them. Each of the three record kinds gets get, save, search and delete, and one more call
 * gathers a goal with all its notes and methods. Every operation reports failure as
 * ApplicationException.
 */
package com.norvivo.hr.pes.goals.bh;

import com.norvivo.core.common.services.IBusinessHandler;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.hr.pes.goals.info.IndividualGoalMethodsInfo;
import com.norvivo.hr.pes.goals.info.IndividualGoalMethodsList;
import com.norvivo.hr.pes.goals.info.IndividualGoalMethodsSearch;
import com.norvivo.hr.pes.goals.info.IndividualGoalNotesInfo;
import com.norvivo.hr.pes.goals.info.IndividualGoalNotesList;
import com.norvivo.hr.pes.goals.info.IndividualGoalNotesSearch;
import com.norvivo.hr.pes.goals.info.IndividualGoalsInfo;
import com.norvivo.hr.pes.goals.info.IndividualGoalsList;
import com.norvivo.hr.pes.goals.info.IndividualGoalsSearch;
import com.norvivo.hr.pes.vo.IndividualGoalMethodsNotesVO;

public interface IIndividualGoalBusinessHandler extends IBusinessHandler  
{    
    /**
     * The parameter here and on the other goal operations is the goal's id. The implementation
     * fills in display descriptions on the returned record.
     */
    public IndividualGoalsInfo getIndividualGoal(Integer IndividualGoalId) throws ApplicationException;
    public IndividualGoalsInfo saveIndividualGoal(IndividualGoalsInfo IndividualGoal) throws ApplicationException;
    public IndividualGoalsList searchForIndividualGoals(IndividualGoalsSearch IndividualGoalSearch) throws ApplicationException;   
    public void deleteIndividualGoal(Integer IndividualGoalId) throws ApplicationException;
    
    public IndividualGoalMethodsInfo getIndividualGoalMethod(Integer methodId) throws ApplicationException;
    public IndividualGoalMethodsInfo saveIndividualGoalMethod(IndividualGoalMethodsInfo IndividualGoalMethod) throws ApplicationException;
    public IndividualGoalMethodsList searchForIndividualGoalMethods(IndividualGoalMethodsSearch IndividualGoalMethodSearch) throws ApplicationException; 
    /**
     * Unlike deleteIndividualGoal, the method and note deletes return a record: the implementation
     * reads the same id again after deleting and returns that result.
     */
    public IndividualGoalMethodsInfo deleteIndividualGoalMethod(Integer methodId) throws ApplicationException;
    
    public IndividualGoalNotesInfo getIndividualGoalNote(Integer noteId) throws ApplicationException;
    public IndividualGoalNotesInfo saveIndividualGoalNote(IndividualGoalNotesInfo IndividualGoalNote) throws ApplicationException;
    public IndividualGoalNotesList searchForIndividualGoalNotes(IndividualGoalNotesSearch IndividualGoalNoteSearch) throws ApplicationException; 
    public IndividualGoalNotesInfo deleteIndividualGoalNote(Integer noteId) throws ApplicationException;
    
    /**
     * Returns the goal together with the notes found for its id and, for each of its methods, the
     * notes found for that method's id.
     */
    public IndividualGoalMethodsNotesVO getIndividualGoalMethodsNotes(Integer individualGoalId) throws ApplicationException;
}
