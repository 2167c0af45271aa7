/*
 * Implements IInteractionServiceHelper by passing each call to one InteractionBusinessHandler,
 * which it creates on first use and keeps for the life of the instance. The single-key finders
 * turn their argument into a search object with only that criterion set, run the handler's search,
 * and then pick the matching entry out of the returned list. Deletion first goes through the same
 * finder path, so the caller gets the record as it was. Two audit methods outside the interface
 * pass straight through to the same handler.
 */
package com.norvivo.core.erp.hr.interaction.sh;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.erp.hr.interaction.bh.InteractionBusinessHandler;
import com.norvivo.core.erp.hr.interaction.info.InteractionAuditList;
import com.norvivo.core.erp.hr.interaction.info.InteractionTypeConfig;
import com.norvivo.core.erp.hr.interaction.info.InteractionTypeConfigList;
import com.norvivo.core.erp.hr.interaction.info.InteractionTypeConfigSearch;
import com.norvivo.core.security.info.UserProfileInfo;
import com.ibatis.dao.client.DaoException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class InteractionServiceHelper implements IInteractionServiceHelper {

	private static Log m_logger = LogFactory.getLog(InteractionServiceHelper.class);
	
	/**
	 * Null until the getter first runs; every method here reaches the handler through the getter,
	 * never through this field directly.
	 */
	InteractionBusinessHandler ibh ;
	
	private InteractionBusinessHandler getInteractionBusinessHandler() throws ApplicationException {
		if (ibh == null){
			ibh = new InteractionBusinessHandler();
		}
		return ibh;
	}
	public InteractionTypeConfig saveInteractionTypeConfig(InteractionTypeConfig info)
			throws ApplicationException {
		return this.getInteractionBusinessHandler().saveInteractionTypeConfig(info);
	}
	
	public InteractionTypeConfigList getAllInteractionTypeConfigs()
			throws DaoException, ApplicationException {
		return this.getInteractionBusinessHandler().getInteractionTypeConfigList();
	}

	public InteractionTypeConfig findConfigByProcessItemTypeId(
			Integer processItemTypeId) throws DaoException,
			ApplicationException {
		// Only the process item type id is set on the search; the list's finder then selects, from
		// whatever the handler returns, the entry for that same id, so the caller gets one config,
		// not the list.
		InteractionTypeConfigSearch search = new InteractionTypeConfigSearch();
		search.setProcessItemTypeId(processItemTypeId);
		InteractionTypeConfigList list = this.getInteractionBusinessHandler().searchInteractionTypeConfig(search);
		return list.findConfigByProcessItemTypeId(processItemTypeId);
	}

	public InteractionTypeConfig findConfigByInteractionTypeId(
			Integer interactionTypeId) throws DaoException,
			ApplicationException {
		InteractionTypeConfigSearch search = new InteractionTypeConfigSearch();
		search.setInteractionTypeId(interactionTypeId);
		InteractionTypeConfigList list = this.getInteractionBusinessHandler().searchInteractionTypeConfig(search);
		return list.findConfigByInteractionTypeId(interactionTypeId);
	}

	public InteractionTypeConfig findConfigByInteractionTypeDescription(
			String interactionTypeDesc) throws DaoException,
			ApplicationException {
		// Same pattern as the id finders, keyed on the interaction type description instead.
		InteractionTypeConfigSearch search = new InteractionTypeConfigSearch();
		search.setInteractionTypeDesc(interactionTypeDesc);
		InteractionTypeConfigList list = this.getInteractionBusinessHandler().searchInteractionTypeConfig(search);
		return list.findConfigByInteractionTypeDescription(interactionTypeDesc);
	}

	public InteractionTypeConfig findConfigByProcessItemTypeDescription(
			String processItemTypeDesc) throws DaoException,
			ApplicationException {
		InteractionTypeConfigSearch search = new InteractionTypeConfigSearch();
		search.setProcessItemTypeDesc(processItemTypeDesc);
		InteractionTypeConfigList list = this.getInteractionBusinessHandler().searchInteractionTypeConfig(search);
		return list.findConfigByProcessItemTypeDescription(processItemTypeDesc);
	}

	public InteractionTypeConfigList searchInteractionTypeConfig(InteractionTypeConfigSearch search)
			throws DaoException, ApplicationException {
		return this.getInteractionBusinessHandler().searchInteractionTypeConfig(search);
	}

	/**
	 * Looks the id up first, then deletes. The returned value is whatever the lookup found
	 * before the delete ran.
	 */
	public InteractionTypeConfig deleteInteractionTypeConfig(
			Integer interactionTypeId) throws DaoException,
			ApplicationException {
		// The lookup must run before the delete, or the returned value would show the
		// state after the delete.
		InteractionTypeConfig config = this.findConfigByInteractionTypeId(interactionTypeId);
		this.getInteractionBusinessHandler().deleteInteractionTypeConfig(interactionTypeId);
		return config;
	}
	
	/**
	 * Not declared in IInteractionServiceHelper, so callers must hold this concrete class to reach
	 * the audit methods.
	 */
	public InteractionAuditList getInteractionAuditList(Long interactionId) throws ApplicationException{
		return this.getInteractionBusinessHandler().getInteractionAuditList(interactionId);
	}
	
	public void addInteractionAudit(String activityType,UserProfileInfo user,Long interactionId) throws ApplicationException{
		this.getInteractionBusinessHandler().addInteractionAudit(activityType, user, interactionId);
	}

}
