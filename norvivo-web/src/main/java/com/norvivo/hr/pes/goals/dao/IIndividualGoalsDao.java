package com.norvivo.hr.pes.goals.dao;

import com.norvivo.core.common.dao.ICoreDao;
import com.norvivo.hr.pes.goals.info.IndividualGoalMethodsInfo;
import com.norvivo.hr.pes.goals.info.IndividualGoalMethodsList;
import com.norvivo.hr.pes.goals.info.IndividualGoalMethodsSearch;
import com.norvivo.hr.pes.goals.info.IndividualGoalNotesInfo;
import com.norvivo.hr.pes.goals.info.IndividualGoalNotesList;
import com.norvivo.hr.pes.goals.info.IndividualGoalNotesSearch;
import com.norvivo.hr.pes.goals.info.IndividualGoalsInfo;
import com.norvivo.hr.pes.goals.info.IndividualGoalsList;
import com.norvivo.hr.pes.goals.info.IndividualGoalsSearch;
import com.ibatis.dao.client.DaoException;

/**
 *
 * IndividualGoalsDao defines behavior for data access related to individualgoals.
 *
 */
public interface IIndividualGoalsDao extends ICoreDao {

    /**
     * Retrieves the specified IndividualGoal item.
     *
     * @param individualGoalId  The identifier for the IndividualGoal
     * @return IndividualGoal item
     */
	public IndividualGoalsInfo getIndividualGoal(Integer individualGoalId) throws DaoException;

    /**
     * Saves an IndividualGoal item.
     *
     * @param info The infromation of the IndividualGoal item to be saved.
     * @return IndividualGoal item that was just saved.
     */
	public IndividualGoalsInfo saveIndividualGoal(IndividualGoalsInfo info) throws DaoException;

    /**
     * Deletes the specified IndividualGoal item.
     *
     * @param individualGoalId  The identifier for the IndividualGoal item.
     */
	public void deleteIndividualGoal(Integer individualGoalId) throws DaoException;

	
    /**
     * Retrieves the all the IndividualGoal items for the search object.
     *
     * @param individualGoalsSearch  The search object
     * @return List of IndividualGoalsInfo items.
     */
	public IndividualGoalsList getIndividualGoals(IndividualGoalsSearch individualGoalsSearch) throws DaoException;
    

	/**
     * Retrieves the specified IndividualGoalMethod item.
     *
     * @param methodId  The identifier for the IndividualGoalMethod
     * @return IndividualGoalMethod item
     */
	public IndividualGoalMethodsInfo getIndividualGoalMethod(Integer methodId) throws DaoException;

    /**
     * Saves an IndividualGoalMethod item.
     *
     * @param info The infromation of the IndividualGoalMethod item to be saved.
     * @return IndividualGoalMethod item that was just saved.
     */
	public IndividualGoalMethodsInfo saveIndividualGoalMethod(IndividualGoalMethodsInfo info) throws DaoException;
	
	
    /**
     * Deletes the specified IndividualGoalMethod item.
     *
     * @param methodId  The identifier for the IndividualGoalMethod item.
     */
	public void deleteIndividualGoalMethod(Integer methodId) throws DaoException;

	
    /**
     * Retrieves the specified group of IndividualGoalMethod items.
     *
     * @param individualGoalMethodsSearch The IndividualGoalMethod object that contains the items to return
     * @return List of IndividualGoalMethodsInfo items.
     */
	public IndividualGoalMethodsList getIndividualGoalMethods(IndividualGoalMethodsSearch individualGoalMethodsSearch) throws DaoException;
	

    /**
     * Retrieves the specified IndividualGoalNote
     *
     * @param noteId  The identifier for the IndividualGoalNote.
     * @return IndividualGoalNotes item
     */
	public IndividualGoalNotesInfo getIndividualGoalNote(Integer noteId) throws DaoException;

    /**
     * Saves an IndividualGoalNote item.
     *
     * @param info The infromation of the IndividualGoalNote item to be saved.
     * @return IndividualGoalNote item that was just saved.
     */
	public IndividualGoalNotesInfo saveIndividualGoalNote(IndividualGoalNotesInfo info) throws DaoException;
	

    /**
     * Deletes the specified IndividualGoalNote item.
     *
     * @param noteId  The identifier for the IndividualGoalNote item.
     */
	public void deleteIndividualGoalNote(Integer noteId) throws DaoException;

    /**
     * Retrieves the specified group of IndividualGoalNote items.
     *
     * @param individualGoalNoteSearch The IndividualGoalNotes oject that contain the items to return
     * @return List of IndividualGoalNotes items.
     */
	public IndividualGoalNotesList getIndividualGoalNoteList(IndividualGoalNotesSearch individualGoalNoteSearch) throws DaoException;
	
}
