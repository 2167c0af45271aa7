/*
 * Stand-in for the OSWorkflow 2.8 descriptor factory, which the served osworkflow 2.7.0 lacks
 * (2.8 is not served): only the members this project calls.
 */
package com.opensymphony.workflow.loader;

/** The one factory of the application, as the 2.8 API hands it out. */
public class DescriptorFactory {
	private static DescriptorFactory factory = new DescriptorFactory();

	public static DescriptorFactory getFactory() {
		return factory;
	}
}
