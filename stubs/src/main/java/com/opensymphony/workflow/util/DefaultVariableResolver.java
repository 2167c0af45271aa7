/*
 * Stand-in for the OSWorkflow 2.8 default variable resolver, which the served osworkflow 2.7.0
 * lacks (2.8 is not served): resolves through the 2.7.0 ScriptVariableParser.
 */
package com.opensymphony.workflow.util;

import java.util.Map;

import com.opensymphony.module.propertyset.PropertySet;

public class DefaultVariableResolver implements VariableResolver {
	public Object translateVariables(String s, Map transientVars, PropertySet ps) {
		return ScriptVariableParser.translateVariables(s, transientVars, ps);
	}
}
