/*
 * Declares the operations on individual goals, goal methods and their notes, all keyed by Integer
 * ids, each with get, save, search and delete. getIndividualGoalMethodsNotes returns one value
 * object that bundles a goal with its notes, its methods and each method's notes, so the whole
 * tree loads in one call. Deleting a goal returns nothing, while deleting a method or a note
 * returns an interaction object. All operations throw ApplicationException.
 */
package com.norvivo.hr.pes.interaction.bh;

import com.norvivo.core.common.services.IBusinessHandler;
import com.norvivo.core.common.services.exception.ApplicationException;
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

public interface IIndividualGoalInteractionBusinessHandler extends IBusinessHandler
{
    public abstract IndividualGoalInteraction getIndividualGoal(Integer individualGoalId)
	    throws ApplicationException;


    public abstract IndividualGoalInteraction saveIndividualGoal(IndividualGoalInteraction indGoalInfo)
	    throws ApplicationException;

    public abstract IndividualGoalInteractionList searchForIndividualGoals(IndividualGoalInteractionSearch searchInfo)
	    throws ApplicationException;

    public abstract void deleteIndividualGoal(Integer individualGoalId)
	    throws ApplicationException;

    public abstract IndividualGoalMethodsInteraction getIndividualGoalMethod(Integer methodsId)
    throws ApplicationException;


    public abstract IndividualGoalMethodsInteraction saveIndividualGoalMethod(IndividualGoalMethodsInteraction indMethodsInfo)
    throws ApplicationException;

    public abstract IndividualGoalMethodsInteractionList searchForIndividualGoalMethods(IndividualGoalMethodsInteractionSearch searchInfo)
    throws ApplicationException;

    /**
     * In IndividualGoalInteractionBusinessHandler the returned object is a read of the same id
     * made after the delete, not a copy of the deleted record.
     */
    public abstract IndividualGoalMethodsInteraction deleteIndividualGoalMethod(Integer methodsId)
    throws ApplicationException;

    public abstract IndividualGoalNoteInteraction getIndividualGoalNote(Integer intrGoalNoteId)
    throws ApplicationException;


    public abstract IndividualGoalNoteInteraction saveIndividualGoalNote(IndividualGoalNoteInteraction indGoalNoteInfo)
    throws ApplicationException;

    public abstract IndividualGoalNoteInteractionList searchForIndividualGoalNotes(IndividualGoalNoteInteractionSearch searchInfo)
    throws ApplicationException;

    /**
     * Like deleteIndividualGoalMethod, this returns an object after the delete;
     * IndividualGoalInteractionBusinessHandler gets it by reading the note id back.
     */
    public abstract IndividualGoalNoteInteraction deleteIndividualGoalNote(Integer intrGoalNoteId)
    throws ApplicationException;

    /**
     * Takes the goal's id; the goal's own id from the fetched record then drives the note and
     * method queries.
     */
    public abstract IndividualGoalMethodsNotesVO getIndividualGoalMethodsNotes(Integer individualGoalId)
    throws ApplicationException;

}
