/*
 * Pairs a workflow action id with its OSWorkflow ActionDescriptor for display. The name, the
 * summary and toString all come from the descriptor's name.
 */
package com.norvivo.core.workflow;

import com.opensymphony.workflow.loader.ActionDescriptor;

public class ActionWrapper {


	private int actionId;
	private ActionDescriptor actionDescriptor;
	
	
	public ActionWrapper(int actionId, ActionDescriptor actionDescriptor) {
		super();
		this.actionId = actionId;
		this.actionDescriptor = actionDescriptor;
	}
	
	public void setActionId(int actionId) {
		this.actionId = actionId;
	}
	public int getActionId() {
		return actionId;
	}
	
	
	
	public void setActionDescriptor(ActionDescriptor actionDescriptor) {
		this.actionDescriptor = actionDescriptor;
	}
	public ActionDescriptor getActionDescriptor() {
		return actionDescriptor;
	}
		
	
	/**
	 * A null descriptor makes this, and therefore getActionSummary and toString, throw
	 * NullPointerException.
	 */
	public String getName() {
		return getActionDescriptor().getName();
	}
	
	public String getActionSummary() {
		StringBuffer sb = new StringBuffer();
		sb.append(getName());
		return sb.toString();
		
	}
	
	public String toString() {
		return getActionSummary();
	}

}
