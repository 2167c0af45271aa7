/*
 * Empty abstract class with no members of its own.
 */
package com.norvivo.core.workflow;

public abstract class WorkflowConfigSVCI {

}
