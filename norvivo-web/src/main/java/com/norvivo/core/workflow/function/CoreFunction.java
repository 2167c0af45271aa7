package com.norvivo.core.workflow.function;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.core.security.sh.SecurityServiceHelper;
import com.norvivo.core.workflow.WorkflowWrapper;
import com.opensymphony.module.propertyset.PropertySet;
import com.opensymphony.workflow.FunctionProvider;
import com.opensymphony.workflow.WorkflowContext;

import java.util.Map;

/**
 * @see com.opensymphony.workflow.FunctionProvider
 */
public abstract class CoreFunction implements FunctionProvider 
{
    String caller;
    String selectedOwner;
    String selectedComment;
    UserProfileInfo callerUserProfile;        
    WorkflowContext context;

    public CoreFunction()
	{
		super();
	}
	
    /**
     * Called to execute the function
     * see the sub-classes of this class for implementation
     */

    public void execute(Map transientVars, Map args, PropertySet ps)
    {
        // The context must be present in the transient vars, or the next line throws a
        // NullPointerException.
        this.context = (WorkflowContext)transientVars.get("context");
        // A null caller is kept as is; getCallerUserProfile then returns null instead of looking
        // up a profile.
        this.caller = context.getCaller(); // yes, get it even if the caller is null
        
        this.selectedOwner = (String) transientVars.get("selectedOwner");
        // selectedOwner wins over mostRecentOwner; both can be null, and then getSelectedOwner
        // returns null.
        if (this.selectedOwner == null) { // no owner selected, fall back to the most recent owner
            this.selectedOwner = (String) transientVars.get("mostRecentOwner");
        }
        this.selectedComment = (String) transientVars.get("selectedComment");
                
        // Subclasses run only after caller, owner and comment are filled in, so they can rely on
        // the getters.
        doExecute(transientVars, args, ps);
    }

    /**
     * Called to execute the actual function
     * see the sub-classes of this class for implementation
     */
    public abstract void doExecute(Map transientVars, Map args, PropertySet ps);

    /**
     * returns the user that is doing the action
     */

    public String getCaller()
	{
        return this.caller;
	}
	
    /**
     * returns the profile info object where the user id is the caller
     */
	
    public UserProfileInfo getCallerUserProfile() throws ApplicationException
	{
        // The profile is looked up once and cached for this function instance; a null caller never
        // triggers a lookup.
        if (callerUserProfile == null && caller != null)
		{
            this.callerUserProfile = getUserProfile(caller);
		}
		
		return this.callerUserProfile;    
	}

    /**
     * returns the profile info object with the passed in id
     */

    public UserProfileInfo getUserProfile(String userId) throws ApplicationException
	{
	    // A new helper is made on every call, so repeated calls repeat the lookup.
	    SecurityServiceHelper securitySH = new SecurityServiceHelper();
        return securitySH.getUserProfile(userId, null);    
    }

    /**
     * uses the passed in user profile info object to instantiate the workflow
     * wrapper.  Really is just to simplify the call from the functions
     */
		
	public WorkflowWrapper getWorkflowWrapper(UserProfileInfo user)
        throws ApplicationException
    {
        // The second argument is always the empty string here.
        return new WorkflowWrapper(user,"");    
    }

    public WorkflowContext getContext()
    {
        return this.context;
    }

	public String getSelectedOwner()
	{
		return selectedOwner;
	}

	public String getSelectedComment()
	{
		return selectedComment;
	}
}
