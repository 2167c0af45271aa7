/*
 * Stand-in for the OSWorkflow 2.8 owner condition, which the served osworkflow 2.7.0 lacks (2.8 is
 * not served): the 2.7.0 AllowOwnerOnlyCondition does the same check (the caller owns a current
 * step, or the step named by the "stepId" argument).
 */
package com.opensymphony.workflow.util;

public class IsUserOwnerCondition extends AllowOwnerOnlyCondition {
}
