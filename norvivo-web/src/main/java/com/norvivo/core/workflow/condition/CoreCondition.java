/*
 * Base class for workflow conditions. passesCondition records the workflow context and caller from
 * the transient variables, then hands off to the subclass's doPassesCondition. During that call
 * the getters expose the caller, the context and a profile that is loaded lazily. This state lives
 * in instance fields, so each evaluation overwrites the caller and context of the one before.
 */
package com.norvivo.core.workflow.condition;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.core.security.sh.SecurityServiceHelper;
import com.norvivo.core.workflow.WorkflowWrapper;
import com.opensymphony.module.propertyset.PropertySet;
import com.opensymphony.workflow.Condition;
import com.opensymphony.workflow.WorkflowContext;

import java.util.Map;

public abstract class CoreCondition implements Condition {

	private String caller;
	private UserProfileInfo callerUserProfile;
	private WorkflowContext context;

	public boolean passesCondition(Map transientVars, Map args, PropertySet ps) {
		// Expects a WorkflowContext under "context". If that entry is missing, the getCaller call
		// throws NullPointerException.
		context = (WorkflowContext) transientVars.get("context");
		caller = context.getCaller();
		return doPassesCondition(transientVars, args, ps);
	}
	
	abstract public boolean doPassesCondition(Map transientVars, Map args, PropertySet ps);
	
	public String getCaller() {
		return this.caller;
	}
	
	public UserProfileInfo getCallerUserProfile() throws ApplicationException {
		// The profile is loaded on the first request and cached in the field. The method returns
		// null while no caller has been recorded.
		if (callerUserProfile == null && caller != null) {
			callerUserProfile = getUserProfile(caller);
		}
		return callerUserProfile;
	}
	
	public UserProfileInfo getUserProfile(String userId) throws ApplicationException {
		SecurityServiceHelper securitySH;
		UserProfileInfo userProfile;
		securitySH = new SecurityServiceHelper();
		userProfile = securitySH.getUserProfile(userId, null);
		return userProfile;
	}

	public WorkflowWrapper getWorkflowWrapper(UserProfileInfo user) throws ApplicationException {
		WorkflowWrapper workflow;
		workflow = new WorkflowWrapper(user, "");
		return workflow;
	}
	
	public WorkflowContext getContext() {
		return context;
	}

}
