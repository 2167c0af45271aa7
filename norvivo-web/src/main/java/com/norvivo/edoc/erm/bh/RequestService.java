package com.norvivo.edoc.erm.bh;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.workflow.WorkflowEntryWrapper;
import com.norvivo.core.workflow.WorkflowWrapper;
import com.norvivo.edoc.erm.info.RequestItem;
import com.norvivo.edoc.erm.workflow.StepOwnerDynamicGroups;

import java.util.HashMap;

public class RequestService
{
  /**
   * Starts workflow version 1 of the item's named workflow, stores the new entry id on the request
   * item, then loads the entry with step owner groups. The same argument map is used for both
   * steps, so actions see the values that started the workflow.
   */
  protected void initializeWorkflowEntry(WorkflowWrapper wfWrapper, RequestItem reqItem) throws ApplicationException
  {
    try
    {
      //create the workflow and get back the workflow entry id
      HashMap args = getRequestItemWorkflowArgs(wfWrapper, reqItem);

      // The id from initialize is boxed to Long because the request item stores a Long entry id.
      reqItem.setWorkflowEntryId(new Long(wfWrapper.getWorkflow().initialize(reqItem.getItem().getWorkflowName(), 1,
              args)));

      //load the workflow entry:
      reqItem.setWorkflowEntry(getWorkflowEntry(wfWrapper, reqItem.getWorkflowEntryId(), args, true));
    } catch (Exception e)
    {
      throw new ApplicationException(e);
    }
  }

  /**
   * generated specific arguments we can use with this RequestItem and its Item.WorkflowName
   */
  public HashMap getRequestItemWorkflowArgs(WorkflowWrapper wfWrapper, RequestItem reqItem) throws ApplicationException
  {
    // The request item must already have its Request loaded; every Request-based value below reads
    // through it.
    HashMap args = new HashMap();
    args.put("requestItemId", reqItem.getRequestItemId());
    args.put("itemId", reqItem.getItemId());
    args.put("businessUnit", reqItem.getRequest().getBusinessUnit());
    args.put("division", reqItem.getRequest().getDivision());
    args.put("facilityId", reqItem.getRequest().getFacilityId());
    args.put("facilityName", reqItem.getRequest().getFacilityName());
    args.put("departmentId", reqItem.getRequest().getDepartmentId());
    args.put("departmentName", reqItem.getRequest().getDepartmentName());

    // With a null wrapper the map holds only the id and organisation values, and no editUrl or
    // viewUrl.
    if (wfWrapper != null)
    {
      //only add the URLs if we can get the context root!
      args.put("editUrl", wfWrapper.getWebContextRoot() + "edoc/ere.do?reqCode=get&mode=edit&requestItemId=" + reqItem.getRequestItemId());
      args.put("viewUrl", wfWrapper.getWebContextRoot() + "edoc/ere.do?reqCode=get&mode=view&requestItemId=" + reqItem.getRequestItemId());
    }
    return args;
  }

  /**
   * Creates a workflow entry wrapper for a workflow entry id
   * @param loadStepOwnerGroups - if true, it loads dynamic groups from the inputs, else it does NOT.
   * @return the entry, or null if there is no entry id or wrapper
   * @throws ApplicationException
   */
  public WorkflowEntryWrapper getWorkflowEntry(WorkflowWrapper wfWrapper, Long workflowEntryId, HashMap inputs, boolean loadStepOwnerGroups) throws ApplicationException
  {
    WorkflowEntryWrapper wfEntry = null;

    if (workflowEntryId != null && wfWrapper != null)
    {
      // Inputs are set on the entry before any action runs, so actions can read the request item
      // values.
      wfEntry = wfWrapper.getEntry(workflowEntryId);

      //setup these all action inputs so they are available to the action execution
      wfEntry.setAllActionInputs(inputs);

      // Passing false skips the dynamic owner groups, and the entry keeps whatever step owner
      // service it already has.
      if (loadStepOwnerGroups)
      {
        //Setup those dynamic step owner roles using our service
        //make a dynamicGroups from the inputs and the current user
        StepOwnerDynamicGroups stepOwnerGroups = new StepOwnerDynamicGroups(inputs);

        stepOwnerGroups.setCurrentUser(wfWrapper.getUserProfile());
        wfEntry.setStepOwnerGroupSVC(stepOwnerGroups);
      }
    }

    // Returns null when either the entry id or the wrapper is missing.
    return wfEntry;
  }
}
