/*
 * Declares the lookup, search, save and delete operations on interaction type configurations, each
 * able to fail with ApplicationException. The four find methods each take a single key, an
 * interaction type or a process item type given by id or by description, and return one config,
 * while search and getAll return a list.
 */
package com.norvivo.core.erp.hr.interaction.sh;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.erp.hr.interaction.info.InteractionTypeConfig;
import com.norvivo.core.erp.hr.interaction.info.InteractionTypeConfigList;
import com.norvivo.core.erp.hr.interaction.info.InteractionTypeConfigSearch;

public interface IInteractionServiceHelper {
	public InteractionTypeConfig findConfigByInteractionTypeId(Integer interactionTypeId) throws ApplicationException;
	public InteractionTypeConfig findConfigByProcessItemTypeId(Integer processItemTypeId) throws ApplicationException;
	public InteractionTypeConfig findConfigByInteractionTypeDescription(String interactionTypeDesc) throws ApplicationException;
	public InteractionTypeConfig findConfigByProcessItemTypeDescription(String processItemTypeDesc) throws ApplicationException;

	public InteractionTypeConfigList searchInteractionTypeConfig(InteractionTypeConfigSearch search) throws ApplicationException;

	public InteractionTypeConfigList getAllInteractionTypeConfigs() throws ApplicationException;
	public InteractionTypeConfig saveInteractionTypeConfig(InteractionTypeConfig info) throws ApplicationException;
	/**
	 * Returns a config rather than void; InteractionServiceHelper hands back the one it looked up
	 * before deleting.
	 */
	public InteractionTypeConfig deleteInteractionTypeConfig(Integer interactionTypeId) throws ApplicationException;
	
}
