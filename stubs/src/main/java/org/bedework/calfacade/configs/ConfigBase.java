/*
 * Stand-in for the Bedework 3 calendar API (outside calendar server, not served): only the
 * members this project calls.
 */
package org.bedework.calfacade.configs;

/** The configuration of one calendar client application. */
public class ConfigBase implements java.io.Serializable {
	private String appRoot;

	public String getAppRoot() {
		return appRoot;
	}

	public void setAppRoot(String appRoot) {
		this.appRoot = appRoot;
	}
}
