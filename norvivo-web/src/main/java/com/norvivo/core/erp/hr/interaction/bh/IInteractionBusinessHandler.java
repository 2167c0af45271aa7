/*
 * Declares the service operations for interactions and their type configurations. Interactions can
 * be fetched by id, searched, saved and deleted, with save and delete in both single and list
 * forms. Type configs can be looked up, searched, listed, saved and deleted. A status update both
 * sets the status and saves. Every method declares SystemException and ApplicationException;
 * InteractionBusinessHandler declares only ApplicationException, which an implementing method is
 * allowed to narrow to.
 */
package com.norvivo.core.erp.hr.interaction.bh;

import com.norvivo.core.common.services.IBusinessHandler;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.services.exception.SystemException;
import com.norvivo.core.erp.hr.interaction.info.IInteraction;
import com.norvivo.core.erp.hr.interaction.info.IInteractionList;
import com.norvivo.core.erp.hr.interaction.info.Interaction;
import com.norvivo.core.erp.hr.interaction.info.InteractionList;
import com.norvivo.core.erp.hr.interaction.info.InteractionSearch;
import com.norvivo.core.erp.hr.interaction.info.InteractionTypeConfig;
import com.norvivo.core.erp.hr.interaction.info.InteractionTypeConfigList;
import com.norvivo.core.erp.hr.interaction.info.InteractionTypeConfigSearch;

public interface IInteractionBusinessHandler extends IBusinessHandler {

	/**
	 * Reads return the IInteraction and IInteractionList interfaces, while saves take the concrete
	 * Interaction and InteractionList classes.
	 */
	IInteraction get(Long interactionId) throws SystemException, ApplicationException;
	
	IInteractionList search(InteractionSearch search) throws SystemException,
			ApplicationException;

	IInteraction save(Interaction info) throws SystemException, ApplicationException;

	IInteractionList save(InteractionList infos) throws SystemException,
			ApplicationException;

	/**
	 * delete returns an IInteraction instead of void; InteractionBusinessHandler fills it by
	 * re-reading the same id after deleting.
	 */
	IInteraction delete(Long interactionId) throws SystemException, ApplicationException;

	IInteractionList delete(InteractionList infos) throws SystemException,
			ApplicationException;

	InteractionTypeConfig getInteractionTypeConfig(
			Integer interactionTypeConfigId) throws SystemException,
			ApplicationException;

	InteractionTypeConfigList searchInteractionTypeConfig(InteractionTypeConfigSearch search)
			throws SystemException, ApplicationException;

	InteractionTypeConfigList getInteractionTypeConfigList()
			throws SystemException, ApplicationException;

	InteractionTypeConfig saveInteractionTypeConfig(InteractionTypeConfig typeConfig)
			throws SystemException, ApplicationException;

	InteractionTypeConfig deleteInteractionTypeConfig(Integer interactionTypeConfigId)
			throws SystemException, ApplicationException;

	/**
	 * Takes the concrete Interaction and a new status, and returns the saved result.
	 */
	IInteraction saveInteractionStatus(Interaction interaction, String status)
			throws SystemException, ApplicationException;

}
