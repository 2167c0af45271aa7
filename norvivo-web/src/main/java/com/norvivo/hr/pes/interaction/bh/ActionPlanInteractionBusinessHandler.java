/*
 * Wraps action plan interaction records in business-handler calls and turns every DAO failure into
 * a logged ApplicationException. A constructor fetches the shared iBATIS DaoManager and looks up
 * two DAOs: one for the common Interaction row and one for the action-plan row. A save writes the
 * Interaction part first and then the action-plan part. The list saves and list deletes loop over
 * the single-item methods. No state is kept beyond the DAO references set at construction, so one
 * instance can serve any number of calls.
 */
package com.norvivo.hr.pes.interaction.bh;

import com.norvivo.core.common.dao.CoreDaoConfig;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.erp.hr.interaction.bh.InteractionBusinessHandler;
import com.norvivo.core.erp.hr.interaction.dao.IInteractionDao;
import com.norvivo.core.erp.hr.interaction.info.Interaction;
import com.norvivo.hr.pes.interaction.dao.IActionPlanInteractionDao;
import com.norvivo.hr.pes.interaction.info.ActionPlanInteractionInfo;
import com.norvivo.hr.pes.interaction.info.ActionPlanInteractionList;
import com.norvivo.hr.pes.interaction.info.ActionPlanInteractionSearch;
import com.ibatis.dao.client.DaoManager;

import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ActionPlanInteractionBusinessHandler
		extends InteractionBusinessHandler
		implements IActionPlanInteractionBusinessHandler {
	/**
	 * Static and shared by all instances; every catch block logs through it before rethrowing.
	 */
	private static Log m_logger = LogFactory
			.getLog(ActionPlanInteractionBusinessHandler.class);
	private DaoManager daoManager;
	private IActionPlanInteractionDao ActionPlanInteractionDao;
	private IInteractionDao InteractionSqlMapDao;
	
	/**
	 * Must run before either DAO lookup, because both constructors read daoManager straight after
	 * calling it.
	 */
	private void initDaoManager(){
		// Use the DaoManager to get the Dao implementation classes
		daoManager = CoreDaoConfig.getDaomanager();
	}

	public ActionPlanInteractionBusinessHandler() throws ApplicationException{
		initDaoManager();
		// Any lookup failure is logged and rethrown as ApplicationException, so a failed lookup
		// never yields a constructed handler.
		try {
			this.ActionPlanInteractionDao = (IActionPlanInteractionDao) daoManager.getDao(IActionPlanInteractionDao.class);
			this.InteractionSqlMapDao = (IInteractionDao) daoManager.getDao(IInteractionDao.class);
		} catch (Exception e) {
			m_logger.error("Error initializing ActionPlanInteractionDAO. ", e);
			throw new ApplicationException(e);
		}
	}

	/**
	 * The action plan DAO and InteractionSqlMapDao are both looked up here, using the given context.
	 */
	public ActionPlanInteractionBusinessHandler(String context) throws ApplicationException{
		initDaoManager();
		try {
			this.ActionPlanInteractionDao = (IActionPlanInteractionDao) daoManager.getDao(IActionPlanInteractionDao.class,context);
			this.InteractionSqlMapDao = (IInteractionDao) daoManager.getDao(IInteractionDao.class,context);
		} catch (Exception e) {
			m_logger.error("Error initializing ActionPlanInteractionDAO. ", e);
			throw new ApplicationException(e);
		}
	}

	/**
	 * Passes the id straight to the DAO and returns its result unchanged, including whatever it
	 * gives for an unknown id.
	 */
	public ActionPlanInteractionInfo get(Long interactionId) throws ApplicationException {
		ActionPlanInteractionInfo info = null;
		try {
			info = ActionPlanInteractionDao.get(interactionId);
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
		return info;
	}
/**
 * @param search -  Search criteria used to search for ActionPlanInteractions.
 * @return ActionPlanInteractionList
 */
	public ActionPlanInteractionList search(
		ActionPlanInteractionSearch search)
		throws ApplicationException {

		try {
			return ActionPlanInteractionDao.search(search);
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}

/**
 * @param info  The ActionPlanInteractionInfo instance to persist
 * @return The amended ActionPlanInteractionInfo instance
 */
	public ActionPlanInteractionInfo save(ActionPlanInteractionInfo info)
		throws ApplicationException{
		try {
			// The parent Interaction row is written through the interaction DAO before the
			// action-plan DAO save, and the method returns only the action-plan DAO's result.
			Interaction interaction = (Interaction)info;
			Interaction rInfo = (Interaction)InteractionSqlMapDao.save(interaction);
			
			return ActionPlanInteractionDao.save(info);

		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}

	/**
	 * @param infos A ActionPlanInteractionList of ActionPlanInteractionInfos to be persisted
	 * @return A ActionPlanInteractionList instance of ActionPlanInteractionInfos
	 * containing the ones that were successfully persisted.
	 */
	public ActionPlanInteractionList save(ActionPlanInteractionList infos)
		throws ApplicationException {

		try {
			// Only results that are non-null and carry an interactionId are kept. Saving three
			// items where the second comes back without an id gives a list of two. The first
			// failing item ends the loop; the ApplicationException already thrown by save(info) is
			// logged again and wrapped once more here, and items saved before it are not undone by
			// this method.
			ActionPlanInteractionList savedList = new ActionPlanInteractionList();
			ActionPlanInteractionInfo info;
			for (Iterator j = infos.iterator(); j.hasNext();) {
				info = (ActionPlanInteractionInfo) j.next();
				info = save(info);
				if (info != null && info.getInteractionId() != null) savedList.add(info);
			}
			return savedList;
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}

	public ActionPlanInteractionInfo delete(Long interactionId) throws ApplicationException {

		try {
			// Loads the record so that the DAO delete receives a full object rather than an id. It
			// then looks the record up again and returns that second lookup.
			ActionPlanInteractionDao.delete(get(interactionId));
			return get(interactionId);
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}

	/**
	 *
	 * @param infos <ActionPlanInteractionInfo>
	 * @return ActionPlanInteractionList of deleted ActionPlanInteractionInfos
	 */
	public ActionPlanInteractionList deleteActionPlanInteractions(ActionPlanInteractionList infos) throws ApplicationException {

		try{
			// Unlike save(list), each input item adds exactly one entry, holding whatever delete
			// returned, with no filtering.
			ActionPlanInteractionList deletedList = new ActionPlanInteractionList();
			for(Iterator i = infos.iterator();i.hasNext();){
				ActionPlanInteractionInfo info = (ActionPlanInteractionInfo)i.next();
				deletedList.add(delete(info.getInteractionId()));
			}
			return deletedList;
		}
		catch(Exception e){
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}
}
