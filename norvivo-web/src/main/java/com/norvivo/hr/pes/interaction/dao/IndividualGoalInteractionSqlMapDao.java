package com.norvivo.hr.pes.interaction.dao;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.erp.hr.interaction.dao.InteractionSqlMapDao;
import com.norvivo.hr.interaction.info.NoteInteraction;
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
import com.ibatis.dao.client.DaoManager;

import java.util.List;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * Data access for individual goals, their methods and their notes, built on the shared interaction
 * SQL map DAO. Every goal it returns has its goal methods loaded by a second query.
 */
public class IndividualGoalInteractionSqlMapDao extends InteractionSqlMapDao
		implements IIndividualGoalInteractionDao{

	/**
	 * Constructor.
	 * @param daoManager
	 */
	public IndividualGoalInteractionSqlMapDao(DaoManager daoManager) {
		super(daoManager);
	}
	
	/**
	 * Queries the individual goal by goalId passed
	 * @param goalId
	 * @return individual goal information, or null when not found
	 * @throws DaoException
	 */
	@Override
	public IndividualGoalInteraction getIndividualGoal(Integer goalId) throws DaoException {

		IndividualGoalInteractionSearch search = new IndividualGoalInteractionSearch();
		
		search.setGoalId(goalId);
		// The same mapped statement serves the list search in getIndividualGoals, so only the goal
		// id is set here to narrow it to one row.
		IndividualGoalInteraction info = (IndividualGoalInteraction) queryForObject(
			"ERPInteraction.getIndividualGoalInteraction", search);
		// A missing goal returns null without querying methods, since setIndividualGoalMethods
		// needs a goal to set them on.
		if (info != null) {
			info = setIndividualGoalMethods(info);
		}
		return info;
	}
	
	/**
	 * Saves the interaction base data, then inserts or updates the individual goal interaction
	 * and returns it as queried afterwards.
	 * @param info
	 * @return individual goal information
	 * @throws DaoException
	 * @throws ApplicationException
	 */
	@Override
	public IndividualGoalInteraction saveIndividualGoal(IndividualGoalInteraction info)
			throws DaoException, ApplicationException {
		// The base interaction data is saved first, before the goal row is inserted or updated.
		super.save(info);

		// The notes list is captured before the write so it can be put back on the passed object
		// afterwards.
		Integer goalId = info.getGoalId();
		IndividualGoalNoteInteractionList notesList = info.getNotesList();

		// A goal counts as new when it has no id or its id no longer matches a stored goal. In
		// either case a fresh row is inserted and the returned key is used from then on.
		if (goalId != null && getIndividualGoal(goalId) != null) {
			update("ERPInteraction.updateIndividualGoalInteraction", info);
		} else {
			goalId = (Integer) insert("ERPInteraction.insertIndividualGoalInteration", info);
		}
		info.setNotesList(notesList);
		// The result is re-read from storage, so the caller gets the stored values and goal
		// methods rather than the object it passed in. This is null if the read finds nothing.
		info = getIndividualGoal(goalId);
		return info;
	}

	/**
	 * Deletes the individual goal passed
	 * @param goalId
	 * @throws DaoException
	 */
	@Override
	public void deleteIndividualGoal(Integer goalId) throws DaoException {

		// Only the goal id is set, so the delete statement can rely on nothing else in this
		// object.
		IndividualGoalInteraction info = new IndividualGoalInteraction();
		info.setGoalId(goalId);

		delete("ERPInteraction.deleteIndividualGoalInteraction", info);

	}
	
	/**
	 * List of individual goal that satisfies the search criteria.
	 * If no matching relations is found, returns empty list.
	 * @param search
	 * @return empty list or list of individual goal information
	 * @throws DaoException
	 */
	@Override
	public IndividualGoalInteractionList getIndividualGoals(IndividualGoalInteractionSearch search)
			throws DaoException {
		IndividualGoalInteractionList list = new IndividualGoalInteractionList();

		list.addAll(queryForList("ERPInteraction.getIndividualGoalInteraction", search));
		IndividualGoalInteractionList updatedList = new IndividualGoalInteractionList();
		// Each goal costs one extra methods query, so a search returning N goals runs N + 1
		// queries.
		for(Object rawGoal : list){
			IndividualGoalInteraction goal = (IndividualGoalInteraction)rawGoal;
			goal = setIndividualGoalMethods(goal);
			updatedList.add(goal);
		}
		return updatedList;
	}
	
	/**
	 * Queries the methods of the individual goal and sets them on it
	 * @param info
	 * @return the individual goal with its goal methods set
	 * @throws DaoException
	 */
	public IndividualGoalInteraction setIndividualGoalMethods(IndividualGoalInteraction info) throws DaoException{
		// This runs a search keyed by the goal id only. Note that the statement used here differs
		// from the one in getIndividualGoalMethods.
		IndividualGoalMethodsInteractionSearch mSearch = new IndividualGoalMethodsInteractionSearch();
		mSearch.setGoalId(info.getGoalId());
		IndividualGoalMethodsInteractionList methodList = new IndividualGoalMethodsInteractionList();
		methodList.addAll(queryForList("ERPInteraction.getIndividualGoalMethodInteraction", mSearch));
		// The goal's methods are always replaced with a new list, which is empty when the goal has
		// none.
		info.setGoalMethods(methodList);
		return info;
	}
	
	/**
	 * Queries the Note interaction table for note id passed
	 * if there is a match returns the note interaction informations.
	 * @param noteId
	 * @return IndividualGoalNoteInteraction, or null when not found
	 * @throws DaoException
	 */
	@Override
	public IndividualGoalNoteInteraction getIndividualGoalNote(Integer noteId) throws DaoException{
		IndividualGoalNoteInteraction individualGoalNoteInteraction = null;
		IndividualGoalNoteInteractionSearch search = new IndividualGoalNoteInteractionSearch();
		search.setNoteId(noteId);

		// The row is read as a plain note interaction and then copied into the individual goal
		// note type.
		NoteInteraction ni = (NoteInteraction) queryForObject(
							"ERPInteraction.getNoteInteraction", search);

		if (ni != null) {
			// The note id is passed to the constructor, and then copyProperties copies over every
			// readable property with a matching writable one.
			individualGoalNoteInteraction = new IndividualGoalNoteInteraction(ni.getNoteId());
			try {
				PropertyUtils.copyProperties(individualGoalNoteInteraction, ni);
			} catch (Exception e) {
				// Reflection failures during the copy are wrapped so that callers only see
				// DaoException.
				throw new DaoException(e);
			}
		}

		return individualGoalNoteInteraction;
	}

	/**
	 * Returns the first element, or null when the list is null or empty. Any further elements are
	 * ignored.
	 */
	private Object getFirstFromList(List list) {
		Object foundObj = null;
		if ((list != null) && (!list.isEmpty()))
			foundObj = list.get(0);

		return foundObj;
	}
	/**
	 * Saves the interaction base data, then inserts or updates the individual goal interaction note
	 * (looking up the note type id for a new note)
	 * then queries and returns the Individual goal Interaction note
	 * @param info
	 * @return IndividualGoalNoteInteraction
	 * @throws DaoException
	 * @throws ApplicationException
	 */
	@Override
	public IndividualGoalNoteInteraction saveIndividualGoalNote(IndividualGoalNoteInteraction info)
													throws DaoException, ApplicationException{
		// The base interaction data is saved before the note row is written.
		super.save(info);
		Integer noteid = info.getNoteId();
		if (noteid != null && getIndividualGoalNote(noteid) != null) {
			update("ERPInteraction.updateNoteInteraction", info);
		} else {
			
			// For a new note, the note type id is looked up from its description before inserting.
			// Existing notes keep their type id unchanged.
			Integer noteTypeId = (Integer)queryForObject("ERPInteraction.getERPNoteTypeInteractionSeq", info.getNoteTypeIdDescription());
			info.setNoteTypeId(noteTypeId);
			
			noteid = (Integer)insert("ERPInteraction.insertNoteInteraction",info);
		}
		
		// The note is re-read by id so the caller receives the stored state.
		info = getIndividualGoalNote(noteid);
				
		return info;
	}

	/**
	 * Deletes the individual goal note passed
	 * @param noteId
	 * @throws DaoException
	 */
	@Override
	public void deleteIndividualGoalNote(Integer noteId) throws DaoException{
		IndividualGoalNoteInteraction info = new IndividualGoalNoteInteraction();
		info.setNoteId(noteId);

		delete("ERPInteraction.deleteNoteInteraction", info);
	}
	/**
	 * List of individual goal notes that satisfies the search criteria.
	 * If no matching relations is found, returns empty list.
	 * @param search
	 * @return empty list or list of individual goal note information
	 * @throws DaoException
	 */
	@Override
	public IndividualGoalNoteInteractionList getIndividualGoalNotes(IndividualGoalNoteInteractionSearch search)
					throws DaoException{
		IndividualGoalNoteInteractionList list = new IndividualGoalNoteInteractionList();

		// Each row is read as a plain note interaction and copied into the individual goal note type.
		for (Object rawNote : queryForList("ERPInteraction.getNoteInteraction", search)) {
			NoteInteraction ni = (NoteInteraction) rawNote;
			IndividualGoalNoteInteraction note = new IndividualGoalNoteInteraction(ni.getNoteId());
			try {
				PropertyUtils.copyProperties(note, ni);
			} catch (Exception e) {
				throw new DaoException(e);
			}
			list.add(note);
		}

		return list;
	}
	
	/**
	 * Queries the Methods taken by individual interaction table for method id passed
	 * if there is a match returns the individual goal methods interaction informations.
	 * @param methodId
	 * @return IndividualGoalMethodsInteraction, or null when not found
	 * @throws DaoException
	 */
	@Override
	public IndividualGoalMethodsInteraction getIndividualGoalMethod(Integer methodId) throws DaoException{
		IndividualGoalMethodsInteractionSearch search = new IndividualGoalMethodsInteractionSearch();
		search.setMethodId(methodId);
		
		// A method id search through the list query. Only the first match is returned, or null
		// when nothing matches.
		return (IndividualGoalMethodsInteraction)getFirstFromList(getIndividualGoalMethods(search));
	}

	/**
	 * Inserts or updates the individual goal methods interaction
	 * and returns it as queried afterwards.
	 * @param info
	 * @return IndividualGoalMethodsInteraction
	 * @throws DaoException
	 */
	@Override
	public IndividualGoalMethodsInteraction saveIndividualGoalMethod(IndividualGoalMethodsInteraction info) throws DaoException{
		// Unlike goals and notes, methods have no base interaction save step.
		Integer methodId = info.getMethodId();
		// The notes list is captured before the write and put back on the passed object
		// afterwards.
		IndividualGoalNoteInteractionList notesList = info.getNotesList();
		
		// A missing or unknown id causes an insert, and the key returned by the insert becomes the
		// id used for the re-read.
		if (methodId != null && getIndividualGoalMethod(methodId) != null) {
			update("ERPInteraction.updateIndividualGoalMethodInteraction", info);
		} else {
			methodId = (Integer) insert("ERPInteraction.insertIndividualGoalMethodInteraction", info);
		}
		
		info.setNotesList(notesList);
		// The method is returned as re-read from storage, not as passed in.
		info = getIndividualGoalMethod(methodId);
		return info;
	}

	/**
	 * Deletes the individual goal methods passed
	 * @param methodId
	 * @throws DaoException
	 */
	@Override
	public void deleteIndividualGoalMethod(Integer methodId) throws DaoException{
		IndividualGoalMethodsInteraction info = new IndividualGoalMethodsInteraction();
		info.setMethodId(methodId);
		delete("ERPInteraction.deleteIndividualGoalMethodInteraction", info);
	}
	/**
	 * List of individual goal methods that satisfies the search criteria.
	 * If no matching relations is found, returns empty list.
	 * @param search
	 * @return empty list or list of individual goal method information
	 * @throws DaoException
	 */
	@Override
	public IndividualGoalMethodsInteractionList getIndividualGoalMethods(IndividualGoalMethodsInteractionSearch search) throws DaoException{
		IndividualGoalMethodsInteractionList list = new IndividualGoalMethodsInteractionList();

		list.addAll(queryForList("ERPInteraction.getGoalMethodInteraction", search));

		return list;
	}
}
