package com.norvivo.core.workflow.function;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.security.bh.DynamicGroupSVCI;
import com.norvivo.core.security.info.UserGroupInfo;
import com.opensymphony.module.propertyset.PropertySet;
import com.opensymphony.user.EntityNotFoundException;
import com.opensymphony.user.Group;
import com.opensymphony.user.User;
import com.opensymphony.user.UserManager;
import com.opensymphony.workflow.loader.ActionDescriptor;
import com.opensymphony.workflow.loader.WorkflowDescriptor;
import com.opensymphony.workflow.spi.Step;
import com.opensymphony.workflow.spi.WorkflowEntry;
import com.opensymphony.workflow.spi.WorkflowStore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * @see com.opensymphony.workflow.FunctionProvider
 * Keeps an OS group per workflow entry holding the uppercased login names of the
 * users assigned to the dynamic groups of the entry's current steps
 */
public class SetEntryStepOwnersGroup extends CoreFunction
{
	
	public SetEntryStepOwnersGroup() 
	{
		super();
	}
	
    
    /**
	 * @see com.norvivo.core.workflow.function.CoreFunction#doExecute(java.util.Map, java.util.Map, com.opensymphony.module.propertyset.PropertySet)
	 */
	public void doExecute(Map transientVars, Map args, PropertySet ps)
	{
		try
		{
			// get the dynamic group 
			String dynaGroupClassName = (String) args.get("dynaGroupClassName");
	        
	        WorkflowEntry entry = (WorkflowEntry) transientVars.get("entry");
	        WorkflowStore store = (WorkflowStore) transientVars.get("store");
	        
	        // first, create a group in the OS persistor named for this entry
	        UserManager um = UserManager.getInstance();
	        // One group per entry, e.g. entry 42 gives "WF_42_StepOwners"; every branch below
	        // removes or rebuilds this same name.
	        String osGroupId = "WF_"+entry.getId()+"_StepOwners";
	        Group osGroup = null;
	        
	        // see if we finished - if so remove the group and quit
            Integer actionId = (Integer)transientVars.get("actionId");
            // Without an action id the finish check is skipped and the group is rebuilt from the
            // current steps.
            if (actionId != null)
            {
                WorkflowDescriptor descriptor = getWorkflowWrapper(getCallerUserProfile()).getWorkflow().getWorkflowDescriptor(entry.getWorkflowName());
                ActionDescriptor actionDesc = descriptor.getAction(actionId.intValue());
                // On a finishing action the group is removed and nothing is rebuilt, so finished
                // entries leave no group behind.
                if (actionDesc.isFinish())
                {
                    try
                    {
                        try
                        {
                            osGroup = um.getGroup(osGroupId);
                            osGroup.remove();
                        } catch (EntityNotFoundException nfe)
                        {
                            ;// do nothing....just means group doesn't exist
                        }
                    } catch (Throwable e)
                    {
                        // Removal errors are swallowed so that finishing the action is never
                        // blocked by group cleanup.
                        ;// any failure while removing the group is ignored on finish
                    }
                    return;
                }
            }
            
            List currentSteps = store.findCurrentSteps(entry.getId());
            if (currentSteps != null && currentSteps.size() > 0)
            {    
    
                // instantiate the dynamic group impl class 
                Class dynaGroupClass = Class.forName(dynaGroupClassName);
                Class[] dynaGroupParams = new Class[] {Map.class};
                Object[] dynaGroupArgs = new Object[] {transientVars};  
                // The named class needs a public constructor taking one Map; it gets the transient
                // vars.
                DynamicGroupSVCI dynaGroup = (DynamicGroupSVCI) dynaGroupClass.getConstructor(dynaGroupParams).newInstance(dynaGroupArgs);
        
                ArrayList loginNameList = new ArrayList();
                Iterator iterator = currentSteps.iterator();
                while (iterator.hasNext())
                {
                    Step step = (Step) iterator.next();
                    
                    // retrieve the group defined for this step
                    UserGroupInfo theGroup = dynaGroup.getDynamicGroup(dynaGroup.getGroupIdPrefix() + step.getStepId());
                    
                    if (theGroup != null && theGroup.getAssignedUsers() != null)
                    {
                        // Names are unique within one group only; a user on two steps is added
                        // twice, so addUser sees duplicates.
                        loginNameList.addAll(theGroup.getAssignedUsers().getUniqueLoginNameList());
                    }
                }
                
                if (loginNameList.size() > 0)
                {
                    try
                    {
                        // The group is removed and recreated rather than edited, so users of
                        // earlier steps do not stay members.
                        osGroup = um.getGroup(osGroupId);
                        osGroup.remove();
                        osGroup = um.createGroup(osGroupId);
                        
                    } catch (EntityNotFoundException nfe)
                    {
                        // group didn't exist in the os persistence store, create it fresh
                        try
                        {
                            osGroup = um.createGroup(osGroupId);
                        } catch (Exception e)
                        {
                            throw new ApplicationException(e);
                        }
                    }
                    
                    Iterator it = loginNameList.iterator();
                    while (it.hasNext())
                    {
                        String loginName = (String)it.next();
                        // Names are uppercased before lookup and creation, so mixed-case logins
                        // map to one user.
                        loginName = loginName.toUpperCase();
                        User osUser;
                        try
                        {
                            osUser = um.getUser(loginName);
                        } catch (EntityNotFoundException nfe)
                        {
                            try
                            {
                                // Users not yet known to the user manager are created so they can
                                // join the group.
                                osUser = um.createUser(loginName);
                            } catch (Exception e)
                            {
                                throw new ApplicationException(e);
                            }
                        }
                        osGroup.addUser(osUser);
                    }
                }        
                else // empty
                {
                    // If no step has assigned users, the group is removed, as when there are no
                    // steps at all.
                    try
                    {
                        osGroup = um.getGroup(osGroupId);
                        osGroup.remove();
                    } catch (EntityNotFoundException nfe)
                    {
                        ;// group didn't exist in the os persistence store
                    }
                }
            } // if current steps not empty
            else // no current steps left
            {
                // remove the group if it exists
                try 
                {
                    osGroup = um.getGroup(osGroupId);
                    osGroup.remove();
                } catch (EntityNotFoundException nfe)
                {
                    ;// group didn't exist in the os persistence store
                }
            }
		} catch (Exception e)
		{
		    // Every failure in this function is logged and swallowed; the workflow transition goes
		    // on without the group being updated.
		    Log log = LogFactory.getLog(SetEntryStepOwnersGroup.class);
		    log.error("Error updating OS Groups:", e);
		}
	}
}
