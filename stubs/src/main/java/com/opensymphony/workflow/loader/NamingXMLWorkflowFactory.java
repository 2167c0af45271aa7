/*
 * Part of the replacement for the osworkflow 2.8 workflow name (2.8 is not served): the served
 * 2.7.0 XML factory, which also gives each descriptor it hands out the name it was asked for, as
 * the 2.8 factory does. Name it as the factory in osworkflow.xml.
 */
package com.opensymphony.workflow.loader;

import com.opensymphony.workflow.FactoryException;

public class NamingXMLWorkflowFactory extends XMLWorkflowFactory {
	public WorkflowDescriptor getWorkflow(String name) throws FactoryException {
		WorkflowDescriptor descriptor = super.getWorkflow(name);
		descriptor.setName(name);
		return descriptor;
	}
}
