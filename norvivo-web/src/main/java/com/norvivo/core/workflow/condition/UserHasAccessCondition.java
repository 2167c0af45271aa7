/*
 * Workflow condition that reads a policy argument written as target[...] privilege[...]
 * filter[...] and splits it into these three parts. It loads the caller's profile and passes when
 * that profile grants access to the target with that privilege and filter.
 */
package com.norvivo.core.workflow.condition;

import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.core.security.sh.SecurityServiceHelper;
import com.opensymphony.module.propertyset.PropertySet;
import com.opensymphony.workflow.Condition;
import com.opensymphony.workflow.WorkflowContext;

import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class UserHasAccessCondition implements Condition {

    public boolean passesCondition(Map transientVars, Map args, PropertySet ps) {
    	try {
			WorkflowContext context = (WorkflowContext) transientVars.get("context");
			String policy = (String) args.get("policy");
			String acTarget = extractTargetFromPolicy(policy);
			String acPrivilege = extractPrivilegeFromPolicy(policy);
			String acFilter = extractFilterFromPolicy(policy);
			SecurityServiceHelper securitySH = new SecurityServiceHelper();
			UserProfileInfo user = securitySH.getUserProfile(context.getCaller(), null); 
			return user.hasAccess(acTarget, acPrivilege, acFilter);
    	} catch (Exception e) {
    		return false;
    	}
    }
    
    /**
     * substringBetween returns the text between the first "target[" and the next "]", so
     * "target[ORDER] privilege[EDIT]" gives "ORDER". A part cannot itself contain "]". A missing
     * tag or a null policy gives null, which is passed on to hasAccess.
     */
    private String extractTargetFromPolicy(String policy) {
    	return StringUtils.substringBetween(policy,"target[", "]");
    }
    
    private String extractPrivilegeFromPolicy(String policy) {
    	return StringUtils.substringBetween(policy,"privilege[", "]");
    }
    
    private String extractFilterFromPolicy(String policy) {
    	return StringUtils.substringBetween(policy,"filter[", "]");
    }
}
