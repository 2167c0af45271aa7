package com.norvivo.hr.spm.interaction.dao;

import com.norvivo.core.common.dao.ICoreDao;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.hr.spm.interaction.info.NominationInteraction;
import com.norvivo.hr.spm.interaction.info.NominationInteractionList;
import com.norvivo.hr.spm.interaction.info.NominationInteractionSearch;
import com.norvivo.hr.spm.interaction.info.NominationNoteInteraction;
import com.norvivo.hr.spm.interaction.info.NominationNoteInteractionList;
import com.norvivo.hr.spm.interaction.info.NominationNoteInteractionSearch;
import com.ibatis.dao.client.DaoException;

import java.util.HashMap;

/**
 * <p>
 * Interface for NominationInteractionSqlMapDao
 * </p>
 */
public interface INominationInteractionDao extends ICoreDao
{
	/**
	 * Gets NominationInteraction Object based on Nomination Id
	 * 
	 * @param nominationId
	 * @return NominationInteraction
	 * @throws DaoException
	 * @throws ApplicationException
	 */
	public NominationInteraction getNominationInteraction(Integer nominationId) throws DaoException, ApplicationException;

	/**
	 * Gets NominationInteraction Object based on Interaction Id
	 * 
	 * @param interactionId
	 * @return NominationInteraction
	 * @throws DaoException
	 * @throws ApplicationException
	 */
	public NominationInteraction getNominationInteraction(Long interactionId) throws DaoException, ApplicationException;

	/**
	 * Insert or Update NominationInteraction data as specified by NominationInteraction object parameter.
	 * 
	 * @param info
	 * @return NominationInteraction
	 * @throws DaoException
	 * @throws ApplicationException
	 */
	public NominationInteraction saveNominationInteraction(NominationInteraction info) throws DaoException, ApplicationException;

	/**
	 * Delete Nomination using NominationId.
	 * 
	 * @param Integer
	 *            nominationId
	 * @throws DaoException
	 * @throws ApplicationException
	 */
	public void deleteNominationInteraction(Integer nominationId) throws DaoException, ApplicationException;

	/**
	 * Delete Nomination using InteractionId.
	 * 
	 * @param Long
	 *            interactionId
	 * @throws DaoException
	 * @throws ApplicationException
	 */
	public void deleteNominationInteraction(Long interactionId) throws DaoException, ApplicationException;

	/**
	 * Gets list of the NominationInteraction object from database based on
	 * NominationInteractionSearch criteria.
	 * 
	 * @param NominationInteractionSearch
	 * @return List of NominationInteraction objects
	 * @throws DaoException
	 * @throws ApplicationException
	 * 
	 */
	public NominationInteractionList searchNominationInteractions(NominationInteractionSearch search) throws DaoException,
			ApplicationException;

	/**
	 * Returns a HashMap with the nomination status as Key and its respective count as value
	 * 
	 * @param NominationInteractionSearch
	 * @return HashMap of Count of nominations per Status
	 * @throws DaoException
	 * @throws ApplicationException
	 */
	public HashMap getNominationStatusCountMap(NominationInteractionSearch search) throws DaoException, ApplicationException;

	/**
	 * Retrieves NominationNoteInteraction Info
	 * 
	 * @param noteId
	 * @return NominationNoteInteraction
	 */
	public NominationNoteInteraction getNominationNoteInteraction(Integer noteId) throws DaoException, ApplicationException;

	/**
	 * Insert or Update NominationNoteInteraction data in to database
	 * 
	 * @param nominationNoteInteraction
	 * @return NominationNoteInteraction
	 * @throws DaoException
	 */
	public NominationNoteInteraction saveNominationNoteInteraction(NominationNoteInteraction nominationNoteInteraction) throws DaoException,
			ApplicationException;

	/**
	 * Deletes the NominationNoteInteraction data for the given noteId
	 * 
	 * @param noteId
	 * @throws DaoException
	 */
	public void deleteNominationNoteInteraction(Integer noteId) throws DaoException, ApplicationException;

	/**
	 * Retrieves All the NominationNoteInteractionInfo for the given conditions
	 * 
	 * @param search
	 * @return NominationNoteInteractionList
	 */
	public NominationNoteInteractionList getNominationNoteInteractions(NominationNoteInteractionSearch search) throws DaoException,
			ApplicationException;

}
