/*
 * Workflow condition that builds the dynamic group class named by the dynaGroupClassName argument
 * through its Map constructor, passing the transient variables. It passes when the caller belongs
 * to the group whose id is that group's prefix followed by the stepId argument.
 */
package com.norvivo.core.workflow.condition;

import com.norvivo.core.security.bh.DynamicGroupSVCI;
import com.opensymphony.module.propertyset.PropertySet;

import java.util.Map;

public class CallerInStepOwnerGroupCondition extends CoreCondition {

    public CallerInStepOwnerGroupCondition() {
    }

	public boolean doPassesCondition(Map transientVars, Map args, PropertySet ps) {
		String dynaGroupClassName;
		String stepId;
		DynamicGroupSVCI dynaGroup;
		Class dynaGroupClass;
		Class[] dynaGroupParams;
		Object[] dynaGroupArgs;
		
		try {
			dynaGroupClassName = (String) args.get("dynaGroupClassName");
			stepId = (String) args.get("stepId");
			dynaGroupClass 	= Class.forName(dynaGroupClassName);
			dynaGroupParams = new Class[] {Map.class};
			dynaGroupArgs 	= new Object[] {transientVars};
			dynaGroup 		= (DynamicGroupSVCI)dynaGroupClass.getConstructor(dynaGroupParams).newInstance(dynaGroupArgs);			
			return dynaGroup.isUserInGroup(getCaller(), dynaGroup.getGroupIdPrefix() + stepId);
		} catch (Exception e) {
			return false;
		}
	}

}
