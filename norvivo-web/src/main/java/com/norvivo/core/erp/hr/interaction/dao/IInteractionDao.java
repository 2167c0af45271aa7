package com.norvivo.core.erp.hr.interaction.dao;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.erp.hr.interaction.info.IInteraction;
import com.norvivo.core.erp.hr.interaction.info.IInteractionList;
import com.norvivo.core.erp.hr.interaction.info.Interaction;
import com.norvivo.core.erp.hr.interaction.info.InteractionAudit;
import com.norvivo.core.erp.hr.interaction.info.InteractionAuditList;
import com.norvivo.core.erp.hr.interaction.info.InteractionSearch;
import com.norvivo.core.erp.hr.interaction.info.InteractionTypeConfig;
import com.norvivo.core.erp.hr.interaction.info.InteractionTypeConfigList;
import com.norvivo.core.erp.hr.interaction.info.InteractionTypeConfigSearch;
import com.ibatis.dao.client.DaoException;

/**
 * The DAO interface for interaction information.
 */
public interface IInteractionDao
	{
	/**
	 * Retrieve a list of Interactions.
	 * 
	 * @param theInput
	 *            InteractionSearch values
	 * @return an InteractionList containing any matching Interactions.
	 * @throws DaoException
	 * @throws ApplicationException
	 */
	public IInteractionList search(
						final InteractionSearch theInput)
						throws DaoException, ApplicationException;

	/**
	 * Retrieve a count of the Interactions for a search.
	 * 
	 * @param theInput
	 *            InteractionSearch values
	 * @return an Integer count of matching Interactions.
	 * @throws DaoException
	 */
	public Integer count(
						final InteractionSearch theInput)
						throws DaoException;

	/**
	 * Retrieve a single Interaction.
	 * 
	 * @param theInteractionId
	 *            id value identifying the interaction
	 * @return an Interaction matching the given key
	 * @throws DaoException
	 * @throws ApplicationException
	 */
	public IInteraction get(
						final Long theInteractionId)
						throws DaoException, ApplicationException;				
	/**
	 * Retrieve a single Interaction.
	 * 
	 * @param theInteractionReference
	 *            reference value identifying the interaction
	 * @param theInteractionReferenceName
	 *            class name of the interaction implementation
	 * @return an Interaction matching the given key
	 * @throws DaoException
	 * @throws ApplicationException
	 */
	public IInteraction get(
						final String theInteractionReference, String theInteractionReferenceName)
						throws DaoException, ApplicationException;				
						
	/**
	 * Retrieve a single Interaction by id as the given implementation class; the name must be a
	 * fully qualified class name with a public no-argument constructor, and it also selects the
	 * statement the lookup runs.
	 */
	public IInteraction get(
						final Long theInteractionId, String theInteractionReferenceName)
						throws DaoException, ApplicationException;		
						
	/**
	 * Create or Update an Interaction.
	 * 
	 * @param theInteraction
	 *            the Interaction to update
	 * @return the Interaction after creating or updating
	 * @throws DaoException
	 * @throws ApplicationException
	 */
	public IInteraction save(
						final Interaction theInteraction)
						throws DaoException, ApplicationException;
	
	/**
	 * Writes only the status of the given interaction through its own statement, so the full
	 * update used by save is not run.
	 */
	public void updateInteractionStatus(Interaction theInteraction) throws DaoException;

	/**
	 * Delete an Interaction.
	 * 
	 * @param theInteractionId
	 *            the InteractionId to delete
	 * @throws DaoException
	 */
	public void delete(
						final Long theInteractionId)
						throws DaoException;

	/**
	 * Retrieve a single Interaction Type Configuration.
	 * 
	 * @param theInteractionTypeId
	 *            Integer value identifying the type
	 * @return a InteractionTypeConfig matching the given key
	 * @throws DaoException
	 */
	public InteractionTypeConfig getInteractionTypeConfig(
						final Integer theInteractionTypeId)
						throws DaoException;

	/**
	 * Search for a list of Interaction Types matching the specified values.
	 * 
	 * @param theInput
	 *            InteractionTypeConfigSearch object that contains info to allow selective retrieval of valid
	 *            Interaction Types
	 * @return a list of Interaction Types matching search details or an empty list if no matches found
	 * @throws DaoException
	 */
	public InteractionTypeConfigList searchInteractionTypeConfig(
						final InteractionTypeConfigSearch theInput)
						throws DaoException;

	/**
	 * Retrieve the list of all Interaction Type Configurations.
	 * 
	 * @return a list of Interaction Type Configurations
	 * @throws DaoException
	 */
	public InteractionTypeConfigList getInteractionTypeConfigList()
		throws DaoException;

	/**
	 * Create or Update an Interaction Type Configuration.
	 * 
	 * @param theInteractionTypeConfig
	 *            an InteractionTypeConfig
	 * @return the InteractionTypeConfig after updating
	 * @throws DaoException
	 */
	public InteractionTypeConfig saveInteractionTypeConfig(
						final InteractionTypeConfig theInteractionTypeConfig)
						throws DaoException;

	/**
	 * Delete an Interaction Type Configuration.
	 * 
	 * @param theInteractionTypeId
	 *            the id of the InteractionTypeConfig to delete
	 * @return the deleted InteractionTypeConfig
	 * @throws DaoException
	 */
	public InteractionTypeConfig deleteInteractionTypeConfig(
						final Integer theInteractionTypeId)
						throws DaoException;
	
	/**
	 * Retrieve the list of audit records for a given interaction.
	 * 
	 * @param theInteractionId
	 *            the Id for the interaction
	 * @return the list of audit records for the interaction
	 * @throws DaoException
	 */
	public InteractionAuditList getInteractionAuditList(Long theInteractionId) throws DaoException;

	/**
	 * Insert a single Interaction Audit record.
	 * 
	 * @param theRecord
	 *            the audit record to insert
	 * @throws DaoException
	 */
	public void insertInteractionAudit(final InteractionAudit theRecord) throws DaoException;
	}
