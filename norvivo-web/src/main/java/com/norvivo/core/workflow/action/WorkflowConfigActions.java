/*
 * Struts dispatch action that declares only a constructor and adds no handlers.
 */
package com.norvivo.core.workflow.action;

import com.norvivo.core.common.struts.CoreDispatchAction;

public class WorkflowConfigActions extends CoreDispatchAction {

	public WorkflowConfigActions() {
		super();
	}

}
