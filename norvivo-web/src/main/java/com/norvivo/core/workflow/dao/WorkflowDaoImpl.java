/*
 * Reads and writes workflow data through named CORE_WORKFLOW statements of the iBATIS SQL map,
 * using the query, insert and update calls inherited from CoreSqlMapDao. The four entry lookups
 * all run one shared getWorkflowEntry query and differ only in which of its five keys carry a
 * value. Saving checks for a stored entry by id, updates or inserts, then reads the entry back by
 * id. Step configurations and steps have their own queries. Each list result is copied into a
 * typed list class.
 */
package com.norvivo.core.workflow.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.core.workflow.info.CoreWorkflowEntry;
import com.norvivo.core.workflow.info.CoreWorkflowEntryList;
import com.norvivo.core.workflow.info.CoreWorkflowStepConfigList;
import com.norvivo.core.workflow.info.CoreWorkflowStepList;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

import java.util.HashMap;
import java.util.List;

/**
 * The unqualified queryForObject, queryForList, insert and update calls used below come from
 * CoreSqlMapDao.
 */
public class WorkflowDaoImpl extends CoreSqlMapDao implements WorkflowDao {

    public WorkflowDaoImpl(DaoManager daoManager) {
        super(daoManager);
    }

    /* (non-Javadoc)
     * @see com.norvivo.core.workflow.dao.WorkflowDao#getWorkflowEntry(java.lang.String)
     */
    public CoreWorkflowEntry getWorkflowEntry(String workflowEntryRef)
        throws DaoException {
      // Every lookup fills all five keys of the shared getWorkflowEntry query, with unused ones
      // set to null, so the query can tell which criterion is active.
      HashMap parms = new HashMap();

      parms.put("workflowEntryRef", workflowEntryRef);
      parms.put("workflowEntryId", null);
      parms.put("workflowEntryIdList", null);
      parms.put("workflowNameList", null);
      parms.put("stepOwnedBy", null);

      // The result is read as a single object, so a reference is expected to match at most one
      // stored entry.
      CoreWorkflowEntry returnInfo = (CoreWorkflowEntry) queryForObject(
              "CORE_WORKFLOW.getWorkflowEntry", parms);

      return returnInfo;
    }

    /* (non-Javadoc)
     * @see com.norvivo.core.workflow.dao.WorkflowDao#getWorflowEntryById(java.lang.Long)
     */
    public CoreWorkflowEntry getWorflowEntryById (Long wfEntryId)
        throws DaoException {
      // Same shared query as the reference lookup, with the id as the only active key;
      // saveWorkflowEntry calls this both before and after writing.
      HashMap parms = new HashMap();

      parms.put("workflowEntryId", wfEntryId);
      parms.put("workflowEntryRef", null);
      parms.put("workflowEntryIdList", null);
      parms.put("workflowNameList", null);
      parms.put("stepOwnedBy", null);

      CoreWorkflowEntry returnInfo = (CoreWorkflowEntry) queryForObject(
              "CORE_WORKFLOW.getWorkflowEntry", parms);

      return returnInfo;
    }

    public CoreWorkflowEntryList searchWorkflowEntryList (List<Long> wfEntryIdList) throws DaoException {

    	CoreWorkflowEntryList returnList = new CoreWorkflowEntryList();

    	HashMap parms = new HashMap();

        parms.put("workflowEntryId", null);
        parms.put("workflowEntryRef", null);
        // The id list is the only active key, so entries are selected by membership in that list.
        parms.put("workflowEntryIdList", wfEntryIdList);
        parms.put("workflowNameList", null);
        parms.put("stepOwnedBy", null);

        // Results are copied into a new list, so the returned list is never null.
        returnList.addAll(queryForList("CORE_WORKFLOW.getWorkflowEntry", parms));

        return returnList;
    }


    public CoreWorkflowEntryList searchWorkflowEntryList (List<String> wfNameList, String ownedBy) throws DaoException {

    	CoreWorkflowEntryList returnList = new CoreWorkflowEntryList();
    	
        HashMap parms = new HashMap();

        // Unlike the other lookups, two keys are active here: the name list and the step owner are
        // passed together.
        parms.put("workflowEntryId", null);
        parms.put("workflowEntryRef", null);
        parms.put("workflowEntryIdList", null);
        parms.put("workflowNameList", wfNameList);
        parms.put("stepOwnedBy", ownedBy);

        returnList.addAll( queryForList("CORE_WORKFLOW.getWorkflowEntry", parms));

        return returnList;
    }

    /* (non-Javadoc)
    * @see com.norvivo.core.workflow.dao.WorkflowDao#saveWorkflowEntry(com.norvivo.core.workflow.info.CoreWorkflowEntry)
    */
    public CoreWorkflowEntry saveWorkflowEntry(CoreWorkflowEntry record)
        throws DaoException {
        // An update is done only when a stored row with a reference already exists; otherwise the
        // record is inserted.
        CoreWorkflowEntry existing = getWorflowEntryById(record.getWorkflowEntryId());
        // For example, no stored row for the id, or a stored row whose reference is null, both
        // lead to the insert branch.
        if (existing !=null && existing.getWorkflowEntryRef() != null) {
        	update("CORE_WORKFLOW.updateWorkflowEntry", record);
        } else {
        	insert("CORE_WORKFLOW.insertWorkflowEntry", record);
        }
      // Re-reads by id so that values set by the database appear in the returned entry.
      return getWorflowEntryById(record.getWorkflowEntryId());
    }

    public CoreWorkflowStepConfigList searchWorkflowStepConfig (String workflowName) throws DaoException {
        CoreWorkflowStepConfigList returnList = new CoreWorkflowStepConfigList();

        HashMap parms = new HashMap();

        // Step configurations are selected by workflow name alone, through a query separate from
        // the entry lookups.
        parms.put("workflowName", workflowName);

        returnList.addAll(queryForList("CORE_WORKFLOW.getWorkflowStepConfig", parms));

        return returnList;
      }

    public CoreWorkflowStepList searchWorkflowStepList (String wfName, String wfStepName) throws DaoException {
        CoreWorkflowStepList returnList = new CoreWorkflowStepList();

        HashMap parms = new HashMap();

        // Both the workflow name and the step name are passed to getWorkflowStep.
        parms.put("workflowName", wfName);
        parms.put("stepName", wfStepName);

        // As with the other searches, results are added to a new list, so the caller receives a
        // list object even when nothing matches.
        returnList.addAll(queryForList("CORE_WORKFLOW.getWorkflowStep", parms));

        return returnList;
      }

}
