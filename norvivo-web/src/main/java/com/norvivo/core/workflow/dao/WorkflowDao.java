/*
 * Data-access contract for workflow records. Entries can be fetched by a reference string or a
 * numeric id, saved, and listed either by workflow names plus owner or by a list of entry ids. It
 * also returns step configuration for a workflow and the steps matching a workflow and step name.
 * Every method declares iBATIS DaoException for failures.
 */
package com.norvivo.core.workflow.dao;

import com.norvivo.core.common.dao.ICoreDao;
import com.norvivo.core.workflow.info.CoreWorkflowEntry;
import com.norvivo.core.workflow.info.CoreWorkflowEntryList;
import com.norvivo.core.workflow.info.CoreWorkflowStepConfigList;
import com.norvivo.core.workflow.info.CoreWorkflowStepList;
import com.ibatis.dao.client.DaoException;

import java.util.List;

public interface WorkflowDao extends ICoreDao {

	public CoreWorkflowEntry getWorkflowEntry(String workflowEntryRef) throws DaoException;
	
	/**
	 * Returns a CoreWorkflowEntry, so callers receive an entry object back from the save.
	 */
	public CoreWorkflowEntry saveWorkflowEntry(CoreWorkflowEntry record) throws DaoException;
	
	public CoreWorkflowStepConfigList searchWorkflowStepConfig (String workflowName) throws DaoException;
	
	public CoreWorkflowEntry getWorflowEntryById (Long wfEntryId) throws DaoException;
	
	public CoreWorkflowEntryList searchWorkflowEntryList (List<String> wfNameList, String ownedBy) throws DaoException;
	
	public CoreWorkflowEntryList searchWorkflowEntryList (List<Long> wfEntryIdList) throws DaoException;
	
	public CoreWorkflowStepList searchWorkflowStepList (String wfName, String wfStepName) throws DaoException;

}
