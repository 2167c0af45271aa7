/*
 * Inverts IsUserOwnerCondition: it passes only when that check, given the same arguments, finds
 * the caller is not the owner. StoreException from the check propagates.
 */
package com.norvivo.core.workflow.condition;

import com.opensymphony.module.propertyset.PropertySet;
import com.opensymphony.workflow.StoreException;
import com.opensymphony.workflow.util.IsUserOwnerCondition;

import java.util.Map;

public class UserNotStepOwnerCondition extends IsUserOwnerCondition {
	
	public boolean passesCondition(Map transientVars, Map args, PropertySet ps) throws StoreException {
    	boolean isOwner = super.passesCondition(transientVars, args, ps);

    	if (isOwner==true) {
			return false;
		}
		return true;
    }
}
