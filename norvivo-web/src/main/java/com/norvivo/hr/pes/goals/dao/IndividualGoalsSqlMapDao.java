package com.norvivo.hr.pes.goals.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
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
import com.ibatis.dao.client.DaoManager;

import java.util.Iterator;
import java.util.List;

/**
*
* IndividualGoalsSqlMapDao handles the access to the persistence layer to retrieve
* and store IndividualGoals iem information.
*
*/
public class IndividualGoalsSqlMapDao extends CoreSqlMapDao implements IIndividualGoalsDao {


    /** 
     * Instantiates a new IndividualGoalSqlMapDao instance.
     *
     * @param daoManager DaoManager to use for data access transactions.
     */
    public IndividualGoalsSqlMapDao(DaoManager daoManager) {
        super(daoManager);
    }
    
    /**
     * Retrieves the specified IndividualGoalsInfo item.
     *
     * @param individualGoalId  The id for the IndividualGoalsInfo
     * @return IndividualGoalsInfo item
     */
    @Override
    public IndividualGoalsInfo getIndividualGoal(Integer individualGoalId) throws DaoException {

        // The single-goal lookup uses the same mapped statement as the list query, filtered only
        // by the goal id.
        IndividualGoalsSearch individualGoalsSearch = new IndividualGoalsSearch();
        individualGoalsSearch.setIndividualGoalId(individualGoalId);
        IndividualGoalsInfo individualGoalsInfo = (IndividualGoalsInfo)

        queryForObject("IndividualGoals.getIndividualGoals", individualGoalsSearch);
    	// A missing goal comes back as null, and methods are loaded only for a goal that was
    	// found.
    	if (individualGoalsInfo !=null){
    		individualGoalsInfo = setGoalMethods(individualGoalsInfo);
    	}
    	return individualGoalsInfo;
    }


    /**
     * Saves an IndividualGoal item.
     *
     * @param individualGoalsInfo The information of the IndividualGoal item to save
     * @return IndividualGoal item that was just saved.
     */
    @Override
    public IndividualGoalsInfo saveIndividualGoal(IndividualGoalsInfo individualGoalsInfo) throws DaoException {

    	// The id is read before the insert or update so the branch below can tell a new goal from
    	// an existing one.
    	Integer individualGoalId = individualGoalsInfo.getIndividualGoalId();
    	// The notes list is held aside here because the info object is passed to the insert or
    	// update statement and then reassigned below.
    	IndividualGoalNotesList notesList = individualGoalsInfo.getNotesList();

        // If the IndividualGoal does not exist, create it
        if (individualGoalId == null || getIndividualGoal(individualGoalId) == null) {

        	// The id returned by the insert is kept in this local, but the reload at the end reads
        	// the id from the info object instead, so it relies on the insert statement writing
        	// the generated key back onto the info.
        	individualGoalId = (Integer) insert("IndividualGoals.insertIndividualGoals", individualGoalsInfo);

        } else {

            // Otherwise update the IndividualGoal
            update("IndividualGoals.updateIndividualGoals", individualGoalsInfo);
        }
        // The notes list is put back on the info object, but the object returned is a fresh
        // reload, so the notes set here do not reach the caller.
        individualGoalsInfo.setNotesList(notesList);
        
        // The goal is read back from the database so the caller gets stored values with its
        // methods attached; the result is null if the insert did not put an id onto the info.
        return getIndividualGoal(individualGoalsInfo.getIndividualGoalId());
    }


    /**
     * Deletes the specified IndividualGoal item.
     *
     * @param individualGoalId  The id of the IndividualGoal item to delete.
     */
    @Override
    public void deleteIndividualGoal(Integer individualGoalId) throws DaoException {

        IndividualGoalsInfo individualGoalsInfo = new IndividualGoalsInfo();
        individualGoalsInfo.setIndividualGoalId(individualGoalId);
        delete("IndividualGoals.deleteIndividualGoals", individualGoalsInfo);
    }


    /**
     * Retrieves the specified group of IndividualGoalsInfo items.
     *
     * @param individualGoalsSearch The IndividualGoalsSearch
     * @return List of IndividualGoalsInfo items.
     */
    @Override
    public IndividualGoalsList getIndividualGoals(IndividualGoalsSearch individualGoalsSearch) throws DaoException {

        IndividualGoalsList individualGoalsList = new IndividualGoalsList();
        // The rows are first collected in a typed list, so a row that is not an
        // IndividualGoalsInfo fails at add time rather than later.
        individualGoalsList.addAll(queryForList("IndividualGoals.getIndividualGoals", individualGoalsSearch));
        
        // Initialize the results list
        IndividualGoalsList resultsList = new IndividualGoalsList();
        
        IndividualGoalsInfo individualGoalsInfo;
        
        Iterator individualGoalsIterator = individualGoalsList.iterator();
        while (individualGoalsIterator.hasNext()) {

        	individualGoalsInfo = (IndividualGoalsInfo) individualGoalsIterator.next();

        	// Each goal costs one extra query for its methods, so N goals mean N+1 queries in all.
        	individualGoalsInfo = setGoalMethods(individualGoalsInfo);
                
        	resultsList.add(individualGoalsInfo);
        }
        
        return resultsList;
    }
    
    /**
     * Retrieves the list of methods for a goal and sets them on the info
     *
     * @param individualGoalsInfo The info that the methods should be set on
     * @return IndividualGoalsInfo item with methods set.
     */
    public IndividualGoalsInfo setGoalMethods(IndividualGoalsInfo individualGoalsInfo) throws DaoException {

        IndividualGoalMethodsSearch individualGoalMethodsSearch = new IndividualGoalMethodsSearch();

    	// Methods are matched by goal id only; a goal with a null id gets whatever the statement
    	// returns for a null filter.
    	individualGoalMethodsSearch.setIndividualGoalId(individualGoalsInfo.getIndividualGoalId());
    	IndividualGoalMethodsList individualGoalMethodsList = new IndividualGoalMethodsList();
    	individualGoalMethodsList.addAll(queryForList("IndividualGoals.getGoalMethods", individualGoalMethodsSearch));

    	// The info passed in is changed in place and also returned, so callers may use either
    	// reference.
    	individualGoalsInfo.setGoalMethods(individualGoalMethodsList);

    	return individualGoalsInfo;
    }
    
    
    /**
     * Retrieves the specified IndividualGoalNotesInfo item.
     *
     * @param noteId  The id for the IndividualGoalNotesInfo
     * @return IndividualGoalNotesInfo item
     */
    @Override
    public IndividualGoalNotesInfo getIndividualGoalNote(Integer noteId) throws DaoException {

    	IndividualGoalNotesSearch individualGoalNotesSearch = new IndividualGoalNotesSearch();
    	individualGoalNotesSearch.setNoteId(noteId);
    	IndividualGoalNotesList individualGoalNotesList = getIndividualGoalNoteList(individualGoalNotesSearch);
    	
        return (IndividualGoalNotesInfo) getFirstFromList(individualGoalNotesList);
    }
    
    /**
     * Utility method to return get the first item in the list
     * or null if there is no first item.
     *
     * @param list that an item should be retrieved from.
     * @return Obejct found in list or null.
     */
    private Object getFirstFromList(List list) {
        // Null and empty lists both give null, so a lookup by id with no match returns null and
        // never throws.
        if (list != null && !list.isEmpty()) {
            return list.get(0);
        }
        return null;
    }

    /**
     * Saves an IndividualGoalNote item.
     *
     * @param individualGoalNotesInfo The information of the IndividualGoalNote item
     * @return IndividualGoalNote item that was just saved.
     */
    @Override
    public IndividualGoalNotesInfo saveIndividualGoalNote(IndividualGoalNotesInfo individualGoalNotesInfo) throws DaoException {

    	Integer noteId = individualGoalNotesInfo.getNoteId();
    
        // If the IndividualGoalNote does not exist, create it
        if (noteId == null || getIndividualGoalNote(noteId) == null) {

        	noteId = (Integer) insert("IndividualGoals.insertIndividualGoalNotes", individualGoalNotesInfo);

        } else {

            // Otherwise update the IndividualGoalNote
            update("IndividualGoals.updateIndividualGoalNotes",individualGoalNotesInfo);
        }

        // The note is read back by the id the insert returned, or by the existing id on update.
        return getIndividualGoalNote(noteId);
    }

    /**
     * Deletes the specified IndividualGoalNote item.
     *
     * @param noteId  The id of the IndividualGoal note item to delete.
     */
    @Override
    public void deleteIndividualGoalNote(Integer noteId) throws DaoException {

    	IndividualGoalNotesInfo individualGoalNotesInfo = new IndividualGoalNotesInfo();
    	individualGoalNotesInfo.setNoteId(noteId);
        delete("IndividualGoals.deleteIndividualGoalNotes",individualGoalNotesInfo);
    }

    /**
     * Retrieves the specified group of IndividualGoalNoteInfo items.
     *
     * @param individualGoalNotesSearch The InvidivualGoalNoteSearch that determines which notes to return
     * @return List of IndividualGoalNoteInfo items.
     */
    @Override
    public IndividualGoalNotesList getIndividualGoalNoteList(IndividualGoalNotesSearch individualGoalNotesSearch) throws DaoException {
    	
    	IndividualGoalNotesList individualGoalNotesList = new IndividualGoalNotesList();
    	// A search with a method id goes to the method-notes statement; without one, goal-level
    	// notes are read, and any goal id on the search is then the only filter.
    	if (individualGoalNotesSearch.getMethodId() == null){
    		individualGoalNotesList.addAll(queryForList("IndividualGoals.getGoalNotes", individualGoalNotesSearch));
    	} else {
    		individualGoalNotesList.addAll(queryForList("IndividualGoals.getGoalMethodNotes", individualGoalNotesSearch));
    	}
        return individualGoalNotesList;
    }
    
    /**
     * Retrieves the specified IndividualGoalMethodsInfo item.
     *
     * @param methodId  The id for the IndividualGoalMethodsInfo
     * @return IndividualGoalMethodsInfo item
     */
    @Override
    public IndividualGoalMethodsInfo getIndividualGoalMethod(Integer methodId) throws DaoException {
    	IndividualGoalMethodsSearch individualGoalMethodsSearch = new IndividualGoalMethodsSearch();
    	individualGoalMethodsSearch.setMethodId(methodId);
    	IndividualGoalMethodsList individualGoalMethodsList = getIndividualGoalMethods(individualGoalMethodsSearch);
        return (IndividualGoalMethodsInfo) getFirstFromList(individualGoalMethodsList);
    }
    
    /**
     * Retrieves the specified group of IndividualGoalMethodsInfo items.
     *
     * @param individualGoalMethodsSearch The search obejct that contains the criteria to return items on
     * @return List of IndividualGoalMethodsInfo items.
     */
    @Override
    public IndividualGoalMethodsList getIndividualGoalMethods(IndividualGoalMethodsSearch individualGoalMethodsSearch) throws DaoException {

    	IndividualGoalMethodsList individualGoalMethodsList = new IndividualGoalMethodsList();
    	individualGoalMethodsList.addAll(queryForList("IndividualGoals.getGoalMethods", individualGoalMethodsSearch));

        return individualGoalMethodsList;
    }

    
    /**
     * Saves an IndividualGoalMethod item.
     *
     * @param individualGoalMethodsInfo The information of the IndividualGoalMethod item
     * @return IndividualGoalMethod item that was just saved.
     */
    @Override
    public IndividualGoalMethodsInfo saveIndividualGoalMethod(IndividualGoalMethodsInfo individualGoalMethodsInfo) throws DaoException {

    	Integer methodId = individualGoalMethodsInfo.getMethodId();
    	// The notes list is held aside across the save and set back on the object returned.
    	IndividualGoalNotesList notesList = individualGoalMethodsInfo.getNotesList();
        // If the IndividualGoalMethod does not exist, create it
        if (methodId == null || getIndividualGoalMethod(methodId) == null) {

        	methodId = (Integer) insert("IndividualGoals.insertIndividualGoalMethods", individualGoalMethodsInfo);

        } else {

            // Otherwise update the IndividualGoalMethod
            update("IndividualGoals.updateIndividualGoalMethods",individualGoalMethodsInfo);
        }
        individualGoalMethodsInfo.setNotesList(notesList);
        // Unlike the goal and note saves, the object passed in is returned as is, not reloaded, so
        // any id made by the insert only appears on it if the insert statement writes it back.
        return individualGoalMethodsInfo;
    }

    /**
     * Deletes the specified IndividualGoalMethod item.
     *
     * @param methodId  The id of the IndividualGoal method item to delete.
     */
    @Override
    public void deleteIndividualGoalMethod(Integer methodId) throws DaoException {
    	IndividualGoalMethodsInfo individualGoalMethodsInfo = new IndividualGoalMethodsInfo();
    	individualGoalMethodsInfo.setMethodId(methodId);
        delete("IndividualGoals.deleteIndividualGoalMethods",individualGoalMethodsInfo);
    }


}
