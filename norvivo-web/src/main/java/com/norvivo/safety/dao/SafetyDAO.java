/*
 * Declares the data-access contract for safety issues, meetings and tasks. Each of the three kinds
 * has a fetch by id, a search that returns a typed list, and a save that returns the record as
 * stored. Issues also offer a search that returns only matching ids. Every method can throw
 * DaoException.
 */
package com.norvivo.safety.dao;

import com.norvivo.safety.info.SafetyIssue;
import com.norvivo.safety.info.SafetyIssueList;
import com.norvivo.safety.info.SafetyIssueSearch;
import com.norvivo.safety.info.SafetyMeeting;
import com.norvivo.safety.info.SafetyMeetingList;
import com.norvivo.safety.info.SafetyMeetingSearch;
import com.norvivo.safety.info.SafetyTask;
import com.norvivo.safety.info.SafetyTaskList;
import com.norvivo.safety.info.SafetyTaskSearch;
import com.ibatis.dao.client.DaoException;

import java.util.List;

public interface SafetyDAO {
	/**
	 * Context name "safety" for this group of DAOs.
	 */
	public static final String CONTEXT_ID_SAFETY = "safety";
	
    public SafetyIssue getSafetyIssue(Integer issueId) throws DaoException;
    
    public SafetyIssueList searchSafetyIssue(final SafetyIssueSearch search) 
            throws DaoException;
    
    public SafetyIssue saveSafetyIssue(final SafetyIssue info) 
            throws DaoException;
    
    /**
     * Returns the raw list of matching issue ids, without loading the issues themselves.
     */
    public List searchSafetyIssueIds(final SafetyIssueSearch search) 
            throws DaoException;
    
    public SafetyMeeting getSafetyMeeting(Integer meetingId) throws DaoException;
    
    public SafetyMeetingList searchSafetyMeeting(final SafetyMeetingSearch search) 
            throws DaoException;

    public SafetyMeeting saveSafetyMeeting(final SafetyMeeting info) 
            throws DaoException;

	public SafetyTask getSafetyTask(Integer taskId) throws DaoException;
    
    public SafetyTaskList searchSafetyTask(final SafetyTaskSearch search) 
            throws DaoException;

    public SafetyTask saveSafetyTask(final SafetyTask info) 
            throws DaoException;

}
