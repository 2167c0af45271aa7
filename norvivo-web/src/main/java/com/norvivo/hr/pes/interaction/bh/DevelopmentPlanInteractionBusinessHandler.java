/*
 * Business handler for development plan interactions and the notes attached to them; it logs every
 * DAO failure and rethrows it as ApplicationException. The constructors fetch the shared
 * DaoManager and look up a development plan DAO, which serves both plans and notes, plus the
 * common Interaction DAO. Plan saves and note saves both write the parent Interaction row first
 * and then the plan or note row. List operations loop over the single-item methods. addNote links
 * a note to a plan by setting the note's parentInteractionId to the plan's interactionId before
 * saving the note.
 */
package com.norvivo.hr.pes.interaction.bh;

import com.norvivo.core.common.dao.CoreDaoConfig;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.erp.hr.interaction.bh.InteractionBusinessHandler;
import com.norvivo.core.erp.hr.interaction.dao.IInteractionDao;
import com.norvivo.core.erp.hr.interaction.info.Interaction;
import com.norvivo.hr.pes.interaction.dao.IDevelopmentPlanInteractionDao;
import com.norvivo.hr.pes.interaction.info.DevelopmentPlanInteraction;
import com.norvivo.hr.pes.interaction.info.DevelopmentPlanInteractionList;
import com.norvivo.hr.pes.interaction.info.DevelopmentPlanInteractionSearch;
import com.norvivo.hr.pes.interaction.info.DevelopmentPlanNoteInteraction;
import com.norvivo.hr.pes.interaction.info.DevelopmentPlanNoteInteractionList;
import com.norvivo.hr.pes.interaction.info.DevelopmentPlanNoteInteractionSearch;
import com.ibatis.dao.client.DaoManager;

import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DevelopmentPlanInteractionBusinessHandler
		extends InteractionBusinessHandler
		implements IDevelopmentPlanInteractionBusinessHandler {
	private static Log m_logger = LogFactory
			.getLog(DevelopmentPlanInteractionBusinessHandler.class);
	private DaoManager daoManager;
	/**
	 * Serves both plan records and note records; note searches, gets and saves all go through it.
	 */
	private IDevelopmentPlanInteractionDao developmentPlanInteractionDao;
	private IInteractionDao InteractionSqlMapDao;
	
	/**
	 * Must run before the DAO lookups in both constructors, which read daoManager straight after
	 * it.
	 */
	private void initDaoManager(){
		// Use the DaoManager to get the Dao implementation classes
		daoManager = CoreDaoConfig.getDaomanager();
	}

	public DevelopmentPlanInteractionBusinessHandler() throws ApplicationException{
		initDaoManager();
		// A lookup failure is logged and rethrown, so no handler is returned after a failed
		// lookup.
		try {
			this.developmentPlanInteractionDao = (IDevelopmentPlanInteractionDao) daoManager.getDao(IDevelopmentPlanInteractionDao.class);
			this.InteractionSqlMapDao = (IInteractionDao) daoManager.getDao(IInteractionDao.class);
		} catch (Exception e) {
			m_logger.error("Error initializing DevelopmentPlanInteractionDAO. ", e);
			throw new ApplicationException(e);
		}
	}

	/**
	 * The plan DAO and InteractionSqlMapDao are both looked up here, using the given context.
	 */
	public DevelopmentPlanInteractionBusinessHandler(String context) throws ApplicationException{
		initDaoManager();
		try {
			this.developmentPlanInteractionDao = (IDevelopmentPlanInteractionDao) daoManager.getDao(IDevelopmentPlanInteractionDao.class,context);
			this.InteractionSqlMapDao = (IInteractionDao) daoManager.getDao(IInteractionDao.class,context);
		} catch (Exception e) {
			m_logger.error("Error initializing DevelopmentPlanInteractionDAO. ", e);
			throw new ApplicationException(e);
		}
	}

	public DevelopmentPlanInteraction get(Long interactionId) throws ApplicationException {
		DevelopmentPlanInteraction info = null;
		try {
			// Returns the DAO's result unchanged, including whatever it gives for an unknown id.
			info = developmentPlanInteractionDao.get(interactionId);
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
		return info;
	}
/**
 * @param search -  Search criteria used to search for DevelopmentPlanInteractions.
 * @return DevelopmentPlanInteractionList
 */
	public DevelopmentPlanInteractionList search(
		DevelopmentPlanInteractionSearch search)
		throws ApplicationException {

		try {
			return developmentPlanInteractionDao.search(search);
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}

/**
 * @param info  The DevelopmentPlanInteraction instance to persist
 * @return The amended DevelopmentPlanInteraction instance
 */
	public DevelopmentPlanInteraction save(DevelopmentPlanInteraction info)
		throws ApplicationException{
		DevelopmentPlanInteraction returnInfo = info;
		try {
			// The parent Interaction row is written through the interaction DAO before the plan
			// DAO save, and only the plan DAO's result is returned.
			Interaction rInfo = (Interaction)InteractionSqlMapDao.save(info);
			return developmentPlanInteractionDao.save(info);

		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}

	/**
	 * @param infos A DevelopmentPlanInteractionList of DevelopmentPlanInteractions to be persisted
	 * @return A DevelopmentPlanInteractionList instance of DevelopmentPlanInteractions
	 * containing the ones that were successfully persisted.
	 */
	public DevelopmentPlanInteractionList save(DevelopmentPlanInteractionList infos)
		throws ApplicationException {

		try {
			// Keeps only results that are non-null and have an interactionId, so three inputs with
			// one coming back without an id give a list of two. The first failing item ends the
			// loop; its already-wrapped exception is logged and wrapped again, and earlier saves
			// stay in place.
			DevelopmentPlanInteractionList savedList = new DevelopmentPlanInteractionList();
			DevelopmentPlanInteraction info;
			for (Iterator j = infos.iterator(); j.hasNext();) {
				info = (DevelopmentPlanInteraction) j.next();
				info = save(info);
				if (info != null && info.getInteractionId() != null) savedList.add(info);
			}
			return savedList;
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}

	public DevelopmentPlanInteraction delete(Long interactionId) throws ApplicationException {

		try {
			// Loads the plan so that the DAO delete gets a full object, then looks it up again and
			// returns that second lookup.
			developmentPlanInteractionDao.delete(get(interactionId));
			return get(interactionId);
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}

	/**
	 *
	 * @param infos <DevelopmentPlanInteraction>
	 * @return DevelopmentPlanInteractionList of deleted DevelopmentPlanInteractions
	 */
	public DevelopmentPlanInteractionList deleteDevelopmentPlanInteractions(DevelopmentPlanInteractionList infos) throws ApplicationException {

		try{
			// Unlike save(list), each input adds exactly one entry, holding delete's return value
			// unfiltered.
			DevelopmentPlanInteractionList deletedList = new DevelopmentPlanInteractionList();
			for(Iterator i = infos.iterator();i.hasNext();){
				DevelopmentPlanInteraction info = (DevelopmentPlanInteraction)i.next();
				deletedList.add(delete(info.getInteractionId()));
			}
			return deletedList;
		}
		catch(Exception e){
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}
	
	/**
	 * @param search - Search criteria used to search for DevelopmentPlanNoteInteractions
	 * @return DevelopmentPlanNoteInteractionList
	 */
	public DevelopmentPlanNoteInteractionList searchNotes(DevelopmentPlanNoteInteractionSearch search)
									throws ApplicationException {
		try {
			// Note searches go through the plan DAO's getNotes, not through a separate note DAO.
			return developmentPlanInteractionDao.getNotes(search);
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}
	/**
	 * @param interactionId
	 * @return DevelopmentPlanNoteInteraction
	 */
	public DevelopmentPlanNoteInteraction getNote(Long interactionId)
		throws ApplicationException {
		// Looks up a note by its interaction id, while the overload below looks one up by note id.
		// Java chooses between them by argument type: getNote(5) binds to the Integer version and
		// getNote(5L) binds to this one.
		DevelopmentPlanNoteInteraction info = null;
		try {
			info = developmentPlanInteractionDao.getNote(interactionId);
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
		return info;
	}

	/**
	 * @param noteId
	 * @return DevelopmentPlanNoteInteraction
	 */
	public DevelopmentPlanNoteInteraction getNote(Integer noteId)
		throws ApplicationException {
		DevelopmentPlanNoteInteraction info = null;
		try {
			info = developmentPlanInteractionDao.getNote(noteId);
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
		return info;
	}

	/**
	 * @param info
	 * @return DevelopmentPlanNoteInteraction
	 */
	public DevelopmentPlanNoteInteraction saveNote(DevelopmentPlanNoteInteraction info)
		throws ApplicationException {
		try {
			// Uses the same order as plan saves: the parent Interaction row first, then the note
			// row, whose DAO result is returned.
			Interaction interaction = (Interaction)info;
			Interaction rInfo = (Interaction)InteractionSqlMapDao.save(interaction);
			return developmentPlanInteractionDao.saveNote(info);
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}

	/**
	 * @param list
	 * @return DevelopmentPlanNoteInteractionList
	 */
	public DevelopmentPlanNoteInteractionList saveNotes(DevelopmentPlanNoteInteractionList list)
		throws ApplicationException{
		// Returns the very list object passed in rather than a new list of DAO results; an empty
		// list comes back unchanged. A failing note ends the loop, and notes before it stay saved.
		DevelopmentPlanNoteInteractionList returnList = null;
		try {
			for (Iterator j = list.iterator(); j.hasNext();) {
				DevelopmentPlanNoteInteraction info = (DevelopmentPlanNoteInteraction) j.next();
				this.saveNote(info);
			}
			return list; 
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}	}

	public void deleteNote(Long interactionId) throws ApplicationException {
	}

	public void deleteNote(Integer noteId) throws ApplicationException  {
	}

	public void deleteNotes(DevelopmentPlanNoteInteractionList infos) throws ApplicationException {
	}

	/**
	 * @param plan
	 * @param planNote
	 */
	public void addNote(DevelopmentPlanInteraction plan, DevelopmentPlanNoteInteraction planNote)
		throws ApplicationException {
		//Add the note to the plan...
		Long planInteracionId = plan.getInteractionId();
		// The plan must already carry its interactionId, because a plan with no id passes null as
		// the note's parent. The plan itself is not saved here.
		planNote.setParentInteractionId(planInteracionId);
		this.saveNote(planNote);
	}

}
