/*
 * Declares data access for individual goal interactions and their two kinds of child records,
 * methods and notes. Each kind has the same four operations: get by Integer id, save, delete by
 * id, and list by a criteria object. Every member declares both DaoException and
 * ApplicationException.
 */
package com.norvivo.hr.pes.interaction.dao;

import com.norvivo.core.common.dao.ICoreDao;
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
import com.ibatis.dao.client.DaoException;

public interface IIndividualGoalInteractionDao extends ICoreDao
{
    /**
     * Goal members come first. The method and note groups below follow the same pattern, each with
     * its own info, list and search types.
     */
    public IndividualGoalInteraction getIndividualGoal(Integer id)
        throws DaoException, ApplicationException;

    public IndividualGoalInteraction saveIndividualGoal(IndividualGoalInteraction info)
        throws DaoException, ApplicationException;

    public void deleteIndividualGoal(Integer id)
        throws DaoException, ApplicationException;

    public IndividualGoalInteractionList getIndividualGoals(IndividualGoalInteractionSearch search)
        throws DaoException, ApplicationException;

    /**
     * Method records are fetched and deleted by their own Integer id, independently of the goal
     * they belong to.
     */
    public IndividualGoalMethodsInteraction getIndividualGoalMethod(Integer id)
        throws DaoException, ApplicationException;

    public IndividualGoalMethodsInteraction saveIndividualGoalMethod(IndividualGoalMethodsInteraction info)
        throws DaoException, ApplicationException;

    public void deleteIndividualGoalMethod(Integer id)
        throws DaoException, ApplicationException;

    public IndividualGoalMethodsInteractionList getIndividualGoalMethods(IndividualGoalMethodsInteractionSearch search)
        throws DaoException, ApplicationException;

    public IndividualGoalNoteInteraction getIndividualGoalNote(Integer id)
        throws DaoException, ApplicationException;

    /**
     * Notes are saved through their own member, separately from the goal or method they are
     * attached to.
     */
    public IndividualGoalNoteInteraction saveIndividualGoalNote(IndividualGoalNoteInteraction info)
        throws DaoException, ApplicationException;

    public void deleteIndividualGoalNote(Integer id)
        throws DaoException, ApplicationException;

    public IndividualGoalNoteInteractionList getIndividualGoalNotes(IndividualGoalNoteInteractionSearch search)
        throws DaoException, ApplicationException;
}
