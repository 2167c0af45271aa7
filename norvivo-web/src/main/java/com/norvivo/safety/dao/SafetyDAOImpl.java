/*
 * Implements SafetyDAO on top of CoreSqlMapDao by running named "Safety.*" SQL map statements.
 * Each search runs in two steps: an id query built from the criteria, then a detail query over the
 * matching ids, which is skipped when nothing matched. Before the id query, employer, employee or
 * event sub-searches are turned into id lists through the party, employee and event DAOs. A save
 * inserts when the id is missing and updates otherwise, then reloads the record. A meeting save
 * writes the event, then the meeting row, then each child list, deleting removed entries before
 * inserting or updating the rest; task rows are always written after their core task is saved
 * through the resource DAO.
 */
package com.norvivo.safety.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.core.erp.hr.dao.EmployeeMasterDAO;
import com.norvivo.core.event.dao.IEventDao;
import com.norvivo.core.party.dao.IPartyDao;
import com.norvivo.core.party.info.CorePartyRoleList;
import com.norvivo.core.resource.dao.IResourceDao;
import com.norvivo.core.resource.info.CoreTaskInfo;
import com.norvivo.safety.info.SafetyIssue;
import com.norvivo.safety.info.SafetyIssueList;
import com.norvivo.safety.info.SafetyIssueSearch;
import com.norvivo.safety.info.SafetyMeeting;
import com.norvivo.safety.info.SafetyMeetingInjuryIllnessRvw;
import com.norvivo.safety.info.SafetyMeetingInjuryIllnessRvwList;
import com.norvivo.safety.info.SafetyMeetingIssueRvw;
import com.norvivo.safety.info.SafetyMeetingIssueRvwList;
import com.norvivo.safety.info.SafetyMeetingList;
import com.norvivo.safety.info.SafetyMeetingNote;
import com.norvivo.safety.info.SafetyMeetingNoteList;
import com.norvivo.safety.info.SafetyMeetingParticipant;
import com.norvivo.safety.info.SafetyMeetingParticipantList;
import com.norvivo.safety.info.SafetyMeetingSearch;
import com.norvivo.safety.info.SafetyTask;
import com.norvivo.safety.info.SafetyTaskList;
import com.norvivo.safety.info.SafetyTaskSearch;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanComparator;
import org.apache.commons.collections.comparators.NullComparator;

public class SafetyDAOImpl extends CoreSqlMapDao implements SafetyDAO {
     
    public SafetyDAOImpl(DaoManager daoManager) {
        super(daoManager);
    }

    /**
     * The same statement serves the single fetch, keyed by "issueId", and the list fetch, keyed by
     * "issueIdList".
     */
    public SafetyIssue getSafetyIssue(Integer id) throws DaoException {
        Map parms = new HashMap();
        parms.put("issueId", id);
        return (SafetyIssue) queryForObject("Safety.getSafetyIssue", parms);
    }

    public SafetyIssueList searchSafetyIssue(SafetyIssueSearch search) throws DaoException {
        //Create the return list
        SafetyIssueList returnList = new SafetyIssueList();
        
        // With no matching ids the detail query is never run, so an empty search returns an empty
        // list and never hands an empty id list to the statement.
        List idList = searchSafetyIssueIds(search);
        
        //Get the data and add to the return list
        if(idList.size() > 0){
            Map parms = new HashMap();
            parms.put("issueIdList", idList);
            returnList.addAll(queryForList("Safety.getSafetyIssue", parms));
        }
        return returnList;
    }

    /**
     * Every criterion is put in the map even when it is null, except description, which is added
     * only when present.
     */
    public List searchSafetyIssueIds(SafetyIssueSearch search) throws DaoException {
        //Create the parameter map to store all search criteria
        Map parms = new HashMap();
        
        //Set employer roles
        List employerRoleIdList = null;
        List employeeErpNbrList = null;
        // Employer criteria are first resolved through the party DAO into party role ids; when no
        // employer criteria are set, the list stays null.
        if(search.getEmployerRoleSearch().isSearchCriteria()){
            //Search for parties that match criteria
            IPartyDao partyDao = (IPartyDao) daoManager.getDao(
                    IPartyDao.class, getContextId());
            CorePartyRoleList empRoleList = partyDao.searchForPartyRole(
                    search.getEmployerRoleSearch());
            employerRoleIdList = empRoleList.getPartyRoleIdList();    
        }
        // Employee criteria are resolved into address numbers through EmployeeMasterDAO in the
        // "erp" context rather than this DAO's own context.
        if(search.getEmployeeSearch().isSearchCriteria()){
            //Search for employees that match criteria
            EmployeeMasterDAO employeeDao = (EmployeeMasterDAO) daoManager.getDao(
                    EmployeeMasterDAO.class, "erp");
            employeeErpNbrList = employeeDao.searchEmployeeMasterAddressNbrs(
                    search.getEmployeeSearch());    
        }
        
        parms.put("employerRoleIdList", employerRoleIdList);
        parms.put("employeeErpNbrList", employeeErpNbrList);
        parms.put("issueStatusId", search.getIssueStatusId());
        if(search.getDescription() != null){
        	// Wrapped in % for a substring match, e.g. "spill" becomes "%spill%".
        	parms.put("description", "%" + search.getDescription() + "%");
        }
        parms.put("createdDateAfter", search.getCreatedDateAfter());
        parms.put("createdDateBefore", search.getCreatedDateBefore());
        
        //Get the matching issue ids
        return queryForList("Safety.searchSafetyIssueIds", parms);
    }

    /**
     * The record is reloaded by id after writing, so the caller gets the stored row rather than
     * the object it passed in; this works only because the insert path sets the id first.
     */
    public SafetyIssue saveSafetyIssue(SafetyIssue info) throws DaoException {
        if(info.getIssueId() == null){
            //Insert new issue
            insertSafetyIssue(info);
        }else{
            //Update issue
            updateSafetyIssue(info);
        }
        return getSafetyIssue(info.getIssueId());
    }
    
    private void insertSafetyIssue(SafetyIssue info) throws DaoException {
        //Get the next issue id
        Integer id = (Integer) queryForObject("Safety.getSafetyIssueSeq", null);
        info.setIssueId(id);
        //Insert the issue
        insert("Safety.insertSafetyIssue", info);
    }

    private void updateSafetyIssue(SafetyIssue info) throws DaoException {
        update("Safety.updateSafetyIssue", info);
    }

	/**
	 * Loads the meeting row, then fills each child list from the same parms map keyed by
	 * meetingId; the task statement is reused here with that key instead of taskIdList. Finally it
	 * adds the open tasks of the same employer that belong to other meetings.
	 */
	public SafetyMeeting getSafetyMeeting(Integer id) throws DaoException {
        Map parms = new HashMap();
        parms.put("meetingId", id);
        SafetyMeeting info =  (SafetyMeeting) queryForObject("Safety.getSafetyMeeting", parms);
        
        //Load the meeting participants
        info.getParticipantList().addAll(
                queryForList("Safety.getSafetyMeetingParticipant", parms));
        
        //Load the meeting injury illness reviews
        info.getInjuryIllnessRvwList().addAll(
                queryForList("Safety.getSafetyMeetingInjuryIllnessRvw", parms));

        //Load meeting issue reviews
        info.getSafetyIssueReviewList().addAll(
                queryForList("Safety.getSafetyMeetingIssueRvw", parms));

        //Load the meeting task list
        info.getSafetyTaskList().addAll(
                queryForList("Safety.getSafetyTask", parms));
        
        //Load the meeting notes list
        info.getNoteList().addAll(
                queryForList("Safety.getSafetyMeetingNote", parms));
        
        
        //Load open tasks of the same employer from other meetings
        SafetyTaskSearch previousTaskSearch = new SafetyTaskSearch();
        // Excludes this meeting's own tasks, which are already in the task list loaded above.
        previousTaskSearch.setNotMeetingId(id);
        // The employer filter is the consumer party role of the meeting's event, so the meeting
        // and its event must already be loaded.
        previousTaskSearch.getEmployerRoleSearch().setPartyRoleId(
        		info.getEvent().getConsumerPartyRoleId());
        //Add task status
        List taskStatusList = new ArrayList();
        // Only tasks in these five statuses count as still open and are carried into the previous
        // task list.
        taskStatusList.add(CoreTaskInfo.TASK_STATUS_APPROVED);
        taskStatusList.add(CoreTaskInfo.TASK_STATUS_SCHEDULING_REQUIRED);
        taskStatusList.add(CoreTaskInfo.TASK_STATUS_SCHEDULED);
        taskStatusList.add(CoreTaskInfo.TASK_STATUS_COMPLETION_REQUIRED);
        taskStatusList.add(CoreTaskInfo.TASK_STATUS_APPROVAL_REQUIRED);
        previousTaskSearch.getTaskSearch().setResourceStatusDescList(taskStatusList);
        //Build the search parameter map
        List previousSafetyTaskIds = searchSafetyTaskIds(previousTaskSearch);
        if(previousSafetyTaskIds.size() > 0){
            // A fresh map is used so the detail query receives only taskIdList and not the
            // meetingId key used for the child lists.
            parms = new HashMap();
            parms.put("taskIdList", previousSafetyTaskIds);
            info.getPreviousSafetyTaskList().addAll(queryForList("Safety.getSafetyTask", parms));
        }
        
        return info;
	}

    public SafetyMeetingList searchSafetyMeeting(SafetyMeetingSearch search) throws DaoException{
        //Create the return list
        SafetyMeetingList returnList = new SafetyMeetingList();
        
        List idList = searchSafetyMeetingIds(search);
        
        //Get the data and add to the return list
        if(idList.size() > 0){
            Map parms = new HashMap();
            parms.put("meetingIdList", idList);
            returnList.addAll(queryForList("Safety.getSafetyMeeting", parms));
        }
        
        // Produces meetings grouped by consumer name, newest first within each group.
        // NullComparator(true) treats a null end date as greater, so after the reverse those
        // meetings come first. Collections.sort is stable, so the second sort keeps the date order
        // inside each consumer; for example A/Jan, A/Mar, B/Feb becomes A/Mar, B/Feb, A/Jan after
        // the reverse, and then A/Mar, A/Jan, B/Feb.
        if(returnList != null && returnList.size() > 0){
	        //Sort by date by default
			Collections.sort(returnList, 
					new BeanComparator("event.endDate", new NullComparator(true)));
			//Reverse so most recent is at top of list
			Collections.reverse(returnList);
			//Sort by consumer for grouping
			Collections.sort(returnList, 
					new BeanComparator("event.consumerPartyName"));
        }
        
        return returnList;
    }
    
    /**
     * Event criteria are resolved to event ids through the event DAO, and those ids are passed
     * under the "meetingIdList" key, together with the meeting date range.
     */
    private List searchSafetyMeetingIds(SafetyMeetingSearch search) throws DaoException {
        //Create return object
        List eventIdList = new ArrayList();
        List idList = new ArrayList();
        
        //Get list of event ids that match parameters
        if(search.getEventSearch().isSearchCriteria()){
            IEventDao eventDao = (IEventDao) daoManager.getDao(
                    IEventDao.class, getContextId());
            eventIdList.addAll(eventDao.searchForEventIds(
                    search.getEventSearch()));    
            // When event criteria are given but match no event, -1 is added so that
            // "meetingIdList" is still put in the map. Without it the key would be left out,
            // exactly as when no event criteria were given at all.
            if(eventIdList.size() == 0){
            	eventIdList.add(new Integer(-1));
            }
        }
        
        //Create the parameter map to store all search criteria
        Map parms = new HashMap();
        if(eventIdList.size() > 0){
        	parms.put("meetingIdList", eventIdList);
        }
        parms.put("meetingDateTimeAfter", search.getMeetingDateTimeAfter());
        parms.put("meetingDateTimeBefore", search.getMeetingDateTimeBefore());
        
        //Get the matching meeting ids
        idList.addAll(queryForList("Safety.searchSafetyMeetingIds", parms));
        return idList;
    }
    
	/**
	 * Saves the meeting and every child list, then returns a freshly loaded copy. The child saves
	 * read info.getMeetingId() only after the insert or update has run.
	 */
	public SafetyMeeting saveSafetyMeeting(SafetyMeeting info) throws DaoException {
        //Enforce the event all task text prefix
        StringBuffer allTaskText = new StringBuffer();
        // The prefix is set before the event is saved in the insert or update step below, so the
        // stored event task list carries this text.
        allTaskText.append("Meeting: " + info.getFacilityAndPeriodRangeDesc());
        info.getEvent().getEventTaskList().setAllTaskText(allTaskText.toString());            
        
        //Save the safety meeting
        if(info.getMeetingId() == null){
            //Insert new meeting
            insertSafetyMeeting(info);
        }else{
            //Update meeting
            updateSafetyMeeting(info);
        }
        
        //Save the meeting participants
        saveSafetyMeetingParticipant(info.getMeetingId(), info.getParticipantList());
        
        //Save the injury or illness reviews
        saveSafetyMeetingInjuryIllnessRvw(info.getMeetingId(), info.getInjuryIllnessRvwList());
        
        //Save the meeting Issue reviews
        saveSafetyMeetingIssueRvw(info.getMeetingId(), info.getSafetyIssueReviewList());
        
        //Save the meeting tasks
        saveSafetyTaskFromMeeting(info.getMeetingId(), info.getEvent().getConsumerPartyRoleId(), 
        		info.getSafetyTaskList());
        
        //Save the meeting notes
        saveSafetyMeetingNote(info.getMeetingId(), info.getNoteList());
        
        //Save previous tasks separately, without meeting or employer
        saveSafetyTaskFromMeeting(null, null, info.getPreviousSafetyTaskList());
        
        // Reloading also rebuilds the previous task list from current data, so a task that was
        // just closed elsewhere drops out of it.
        return getSafetyMeeting(info.getMeetingId());
	}
	
	/**
	 * Deletes the removed tasks first, then writes each remaining task. A task counts as stored
	 * only when its id is positive, so a null, zero or negative id is treated as new. Meeting and
	 * employer ids are stamped only on new tasks, which leaves existing tasks attached where they
	 * are.
	 */
	private void saveSafetyTaskFromMeeting(Integer meetingId, Integer employerRoleId, 
			SafetyTaskList list) {
		//Return if list is null
		if(list == null){
			return;
		}
		
		SafetyTask info = null;
		//Delete each removed task
        List deletList = list.getRemovedObjects();
        if (deletList != null && deletList.size() > 0){
            for (Iterator it = deletList.iterator(); it.hasNext();){
                info = (SafetyTask) it.next();
                
                //Delete task
                if(info.getTaskId() != null && info.getTaskId().intValue() > 0){
                    deleteSafetyTask(info);
                }
            }
        }
            
        //Save each task
        if (list != null && list.size() > 0){
            for (Iterator it = list.iterator(); it.hasNext();){
                info = (SafetyTask) it.next();
                
                if(info.getTaskId() != null && info.getTaskId().intValue() > 0){
                    //Update task
                    updateSafetyTask(info);
                }else{
                    //Set meeting id first
                    info.setMeetingId(meetingId);
                    info.setEmployerRoleId(employerRoleId);
                    //Insert task
                    insertSafetyTask(info);
                }
            }
        }
	}
	
    /**
     * The event is saved first through the event DAO, after it is given this DAO's context id. The
     * returned event replaces the one on info, so the meeting insert sees the stored event.
     */
    private void insertSafetyMeeting(SafetyMeeting info) throws DaoException {
        //Save the event
        IEventDao eventDao = (IEventDao) daoManager.getDao(
                IEventDao.class, getContextId());
        eventDao.setContextId(getContextId());
        info.setEvent(eventDao.saveEvent(info.getEvent()));
        //Insert the safetyMeeting
        insert("Safety.insertSafetyMeeting", info);
    }

    /**
     * Follows the same event-first order as the insert, so changes to the event are written before
     * the meeting row.
     */
    private void updateSafetyMeeting(SafetyMeeting info) throws DaoException {
        //Save the event
        IEventDao eventDao = (IEventDao) daoManager.getDao(
                IEventDao.class, getContextId());
        eventDao.setContextId(getContextId());
        info.setEvent(eventDao.saveEvent(info.getEvent()));
        //Update the safetyMeeting
        update("Safety.updateSafetyMeeting", info);
    }
    
	public SafetyTask getSafetyTask(Integer id) throws DaoException {
        Map parms = new HashMap();
        parms.put("taskId", id);
        SafetyTask info =  (SafetyTask) queryForObject("Safety.getSafetyTask", parms);
        
        return info;
	}

    /**
     * Two-step search: task ids first, then one detail query over all of them.
     */
    public SafetyTaskList searchSafetyTask(SafetyTaskSearch search) throws DaoException{
        //Create the return list
        SafetyTaskList returnList = new SafetyTaskList();
        
        List idList = searchSafetyTaskIds(search);
        
        //Get the data and add to the return list
        if(idList.size() > 0){
            Map parms = new HashMap();
            parms.put("taskIdList", idList);
            returnList.addAll(queryForList("Safety.getSafetyTask", parms));
        }
        return returnList;
    }
    
    /**
     * The whole core task search object is passed under "taskSearch", for example the status list
     * built in getSafetyMeeting. includingText is always put in the map, either %-wrapped or
     * explicitly null.
     */
    private List searchSafetyTaskIds(SafetyTaskSearch search) throws DaoException {
        List taskIdList = null;
        
        //Create the parameter map to store all search criteria
        Map parms = new HashMap();
        
        //Set employer roles
        List employerRoleIdList = null;
        if(search.getEmployerRoleSearch().isSearchCriteria()){
            //Search for parties that match criteria
            IPartyDao partyDao = (IPartyDao) daoManager.getDao(
                    IPartyDao.class, getContextId());
            // Same employer resolution as the issue search; the list stays null when no employer
            // criteria are set.
            CorePartyRoleList empRoleList = partyDao.searchForPartyRole(
                    search.getEmployerRoleSearch());
            employerRoleIdList = empRoleList.getPartyRoleIdList();    
        }
        parms.put("employerRoleIdList", employerRoleIdList);
        //Set core task search
        parms.put("taskSearch", search.getTaskSearch());
        if(search.getTaskSearch().getIncludingText() != null){
        	parms.put("includingText", "%" + search.getTaskSearch().getIncludingText() + "%");
        }else{
        	parms.put("includingText", null);
        }

        parms.put("facilityPhysicalAreaId", search.getFacilityPhysicalAreaId());
        parms.put("notMeetingId", search.getNotMeetingId());
        
        //Get the matching task ids
        return queryForList("Safety.searchSafetyTaskIds", parms);
    }
    
    /**
     * Unlike the meeting-driven path, only a null id means insert here; a zero id goes to update.
     */
    public SafetyTask saveSafetyTask(SafetyTask info) throws DaoException {
        if(info.getTaskId() == null){
            //Insert new safety task
            insertSafetyTask(info);
        }else{
            //Update safety task
            updateSafetyTask(info);
        }
        return getSafetyTask(info.getTaskId());
    }
    
    /**
     * The core task is saved first through the resource DAO, and the returned task is set back on
     * info before the safety task row is inserted.
     */
    private void insertSafetyTask(SafetyTask info) throws DaoException {
        //Save the task info
        IResourceDao resourceDao = (IResourceDao) daoManager.getDao(
                IResourceDao.class, getContextId());
        resourceDao.setContextId(getContextId());
        info.setTask(resourceDao.saveTask(info.getTask()));
        
        //Insert the safety task info
        insert("Safety.insertSafetyTask", info);
    }

    private void updateSafetyTask(SafetyTask info) throws DaoException {
        //Update the task info
        IResourceDao resourceDao = (IResourceDao) daoManager.getDao(
                IResourceDao.class, getContextId());
        resourceDao.setContextId(getContextId());
        info.setTask(resourceDao.saveTask(info.getTask()));
        //Update the safety task info
        update("Safety.updateSafetyTask", info);
    }
    
    /**
     * Only the core task resource is deleted through the resource DAO; no "Safety.*" statement
     * runs here.
     */
    private void deleteSafetyTask(SafetyTask info) throws DaoException {
        //Delete the task info
        IResourceDao resourceDao = (IResourceDao) daoManager.getDao(
                IResourceDao.class, getContextId());
        resourceDao.setContextId(getContextId());
        resourceDao.deleteResource(info.getTask());
    }
    
    /**
     * Participants are never rewritten. Only entries without a positive meeting id are treated as
     * new: they are stamped with the meeting id and inserted. A removed participant is deleted
     * only when it has both a positive meeting id and a positive employee number.
     */
    private void saveSafetyMeetingParticipant(Integer meetingId, 
    		SafetyMeetingParticipantList list){
        //Return if list is null
        if(list == null){
            return;
        }
        
        SafetyMeetingParticipant info = null;
        //Delete each removed participant
        List deletList = list.getRemovedObjects();
        if (deletList != null && deletList.size() > 0){
            for (Iterator it = deletList.iterator(); it.hasNext();){
                info = (SafetyMeetingParticipant) it.next();
                
                //Delete participant
                if(info.getMeetingId() != null && info.getMeetingId().intValue() > 0 &&
                        info.getEmployeeErpNbr() != null && info.getEmployeeErpNbr() > 0){
                    deleteSafetyMeetingParticipant(info);
                }
            }
        }
            
        //Insert each new participant
        if (list != null && list.size() > 0){
            for (Iterator it = list.iterator(); it.hasNext();){
                info = (SafetyMeetingParticipant) it.next();
                
                //Set meeting id if it isn't present
                if(info.getMeetingId() == null || info.getMeetingId().intValue() <= 0){
                    info.setMeetingId(meetingId);
                    insertSafetyMeetingParticipant(info);
                }
            }
        }
    }

    private void insertSafetyMeetingParticipant(SafetyMeetingParticipant info) 
    		throws DaoException {
        //Insert the meeting participant
        update("Safety.insertSafetyMeetingParticipant", info);
    }

    private void updateSafetyMeetingParticipant(SafetyMeetingParticipant info) 
    		throws DaoException {
        //Update the meeting participant
        update("Safety.updateSafetyMeetingParticipant", info);
    }
    
    private void deleteSafetyMeetingParticipant(SafetyMeetingParticipant info) 
    		throws DaoException {
        //Delete the meeting participant
        update("Safety.deleteSafetyMeetingParticipant", info);
    }
    
    
    /**
     * A positive meeting id marks a review as already stored: such reviews are updated, and all
     * others are stamped with the meeting id and inserted. Removed reviews are deleted only when
     * they carry both a positive meeting id and a positive case file number.
     */
    private void saveSafetyMeetingInjuryIllnessRvw(Integer meetingId, 
    		SafetyMeetingInjuryIllnessRvwList list){
        //Return if list is null
        if(list == null){
            return;
        }
        
        SafetyMeetingInjuryIllnessRvw info = null;
        //Delete each removed review
        List deletList = list.getRemovedObjects();
        if (deletList != null && deletList.size() > 0){
            for (Iterator it = deletList.iterator(); it.hasNext();){
                info = (SafetyMeetingInjuryIllnessRvw) it.next();
                
                //Delete review
                if(info.getMeetingId() != null && info.getMeetingId().intValue() > 0 &&
                        info.getCaseFileNumber() != null && info.getCaseFileNumber() > 0){
                    deleteSafetyMeetingInjuryIllnessRvw(info);
                }
            }
        }
            
        //Save each review
        if (list != null && list.size() > 0){
            for (Iterator it = list.iterator(); it.hasNext();){
                info = (SafetyMeetingInjuryIllnessRvw) it.next();
                
                //Update or insert review
                if(info.getMeetingId() != null && info.getMeetingId().intValue() > 0){
                    //update review
                    updateSafetyMeetingInjuryIllnessRvw(info);
                } else {
                    //Set meeting id
                    info.setMeetingId(meetingId);
                    insertSafetyMeetingInjuryIllnessRvw(info);
                }
            }
        }
    }

    private void insertSafetyMeetingInjuryIllnessRvw(SafetyMeetingInjuryIllnessRvw info) 
    		throws DaoException {
        //Insert the injury illness review
        update("Safety.insertSafetyMeetingInjuryIllnessRvw", info);
    }

    private void updateSafetyMeetingInjuryIllnessRvw(SafetyMeetingInjuryIllnessRvw info) 
    		throws DaoException {
        //Update the injury illness review
        update("Safety.updateSafetyMeetingInjuryIllnessRvw", info);
    }
    
    private void deleteSafetyMeetingInjuryIllnessRvw(SafetyMeetingInjuryIllnessRvw info) 
    		throws DaoException {
        //Delete the injury illness review
        update("Safety.deleteSafetyMeetingInjuryIllnessRvw", info);
    }
    
    /**
     * Follows the same insert-or-update rule as the injury reviews, keyed on meeting id and issue
     * id. After each review is written, its linked issue is saved as well. Only the update
     * statement runs for that issue, so each reviewed issue is expected to be stored already.
     */
    private void saveSafetyMeetingIssueRvw(Integer meetingId, 
    		SafetyMeetingIssueRvwList list){
        //Return if list is null
        if(list == null){
            return;
        }
        
        SafetyMeetingIssueRvw info = null;
        //Delete each removed review
        List deletList = list.getRemovedObjects();
        if (deletList != null && deletList.size() > 0){
            for (Iterator it = deletList.iterator(); it.hasNext();){
                info = (SafetyMeetingIssueRvw) it.next();
                
                //Delete review
                if(info.getMeetingId() != null && info.getMeetingId().intValue() > 0 &&
                        info.getIssueId() != null && info.getIssueId().intValue() > 0){
                    deleteSafetyMeetingIssueRvw(info);
                }
            }
        }
            
        //Save each review
        if (list != null && list.size() > 0){
            for (Iterator it = list.iterator(); it.hasNext();){
                info = (SafetyMeetingIssueRvw) it.next();
                
                //Update or insert review
                if(info.getMeetingId() != null && info.getMeetingId().intValue() > 0){
                    //update review
                    updateSafetyMeetingIssueRvw(info);
                } else {
                    //Set meeting id
                    info.setMeetingId(meetingId);
                    insertSafetyMeetingIssueRvw(info);
                }
                //Save the issue
                updateSafetyIssue(info.getIssue());
            }
        }
    }

    private void insertSafetyMeetingIssueRvw(SafetyMeetingIssueRvw info) 
    		throws DaoException {
        //Insert the issue review
        update("Safety.insertSafetyMeetingIssueRvw", info);
    }

    private void updateSafetyMeetingIssueRvw(SafetyMeetingIssueRvw info) 
    		throws DaoException {
        //Update the issue review
        update("Safety.updateSafetyMeetingIssueRvw", info);
    }
    
    private void deleteSafetyMeetingIssueRvw(SafetyMeetingIssueRvw info) 
    		throws DaoException {
        //Delete the issue review
        update("Safety.deleteSafetyMeetingIssueRvw", info);
    }
    
    
    /**
     * Notes carry their own id, so a positive note id means update; new notes are given the
     * meeting id and a sequence id before they are inserted. Removed notes are deleted only when
     * they have a positive note id.
     */
    private void saveSafetyMeetingNote(Integer meetingId, 
    		SafetyMeetingNoteList list){
        //Return if list is null
        if(list == null){
            return;
        }
        
        SafetyMeetingNote info = null;
        //Delete each removed note
        List deletList = list.getRemovedObjects();
        if (deletList != null && deletList.size() > 0){
            for (Iterator it = deletList.iterator(); it.hasNext();){
                info = (SafetyMeetingNote) it.next();
                
                //Delete note
                if(info.getNoteId() != null && info.getNoteId().intValue() > 0){
                    deleteSafetyMeetingNote(info);
                }
            }
        }
            
        //Save each note
        if (list != null && list.size() > 0){
            for (Iterator it = list.iterator(); it.hasNext();){
                info = (SafetyMeetingNote) it.next();
                
                //Update or insert note
                if(info.getNoteId() != null && info.getNoteId().intValue() > 0){
                    //update note
                    updateSafetyMeetingNote(info);
                } else {
                    //Set meeting id
                    info.setMeetingId(meetingId);
                    insertSafetyMeetingNote(info);
                }
            }
      
        }
    }

    private void insertSafetyMeetingNote(SafetyMeetingNote info) 
    		throws DaoException {
        //Get the next note id
        Integer id = (Integer) queryForObject("Safety.getSafetyMeetingNoteSeq", null);
        info.setNoteId(id);
        //Insert note
        update("Safety.insertSafetyMeetingNote", info);
    }

    private void updateSafetyMeetingNote(SafetyMeetingNote info) 
    		throws DaoException {
        //Update the note
        update("Safety.updateSafetyMeetingNote", info);
    }
    
    private void deleteSafetyMeetingNote(SafetyMeetingNote info) 
    		throws DaoException {
        //Delete the note
        update("Safety.deleteSafetyMeetingNote", info);
    }
    
    
}
