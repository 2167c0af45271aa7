/*
 * Stand-in for the OSWorkflow 2.8 variable resolver interface, which the served osworkflow 2.7.0
 * lacks (2.8 is not served): only the members this project calls.
 */
package com.opensymphony.workflow.util;

import java.util.Map;

import com.opensymphony.module.propertyset.PropertySet;

/** Replaces ${name} references in a string by values from the transient variables or the property set. */
public interface VariableResolver {
	Object translateVariables(String s, Map transientVars, PropertySet ps);
}
