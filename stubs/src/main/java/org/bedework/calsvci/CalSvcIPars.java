/*
 * Stand-in for the Bedework 3 calendar API (outside calendar server, not served): only the
 * members this project calls.
 */
package org.bedework.calsvci;

/** The parameters a calendar service is initialised with. */
public class CalSvcIPars implements java.io.Serializable {
	private String authUser;
	private String user;
	private String calSuite;
	private String appName;
	private boolean publicAdmin;
	private boolean adminCanEditAllPublicCategories;
	private boolean adminCanEditAllPublicLocations;
	private boolean adminCanEditAllPublicSponsors;
	private boolean sessionless;
	private String envPrefix;
	private boolean debug;

	public CalSvcIPars(String authUser, String user, String calSuite, String appName, boolean publicAdmin,
			boolean adminCanEditAllPublicCategories, boolean adminCanEditAllPublicLocations,
			boolean adminCanEditAllPublicSponsors, boolean sessionless, String envPrefix, boolean debug) {
		this.authUser = authUser;
		this.user = user;
		this.calSuite = calSuite;
		this.appName = appName;
		this.publicAdmin = publicAdmin;
		this.adminCanEditAllPublicCategories = adminCanEditAllPublicCategories;
		this.adminCanEditAllPublicLocations = adminCanEditAllPublicLocations;
		this.adminCanEditAllPublicSponsors = adminCanEditAllPublicSponsors;
		this.sessionless = sessionless;
		this.envPrefix = envPrefix;
		this.debug = debug;
	}

	public String getAuthUser() {
		return authUser;
	}

	public String getUser() {
		return user;
	}

	public String getCalSuite() {
		return calSuite;
	}

	public String getAppName() {
		return appName;
	}

	public boolean getPublicAdmin() {
		return publicAdmin;
	}

	public boolean getAdminCanEditAllPublicCategories() {
		return adminCanEditAllPublicCategories;
	}

	public boolean getAdminCanEditAllPublicLocations() {
		return adminCanEditAllPublicLocations;
	}

	public boolean getAdminCanEditAllPublicSponsors() {
		return adminCanEditAllPublicSponsors;
	}

	public boolean getSessionless() {
		return sessionless;
	}

	public String getEnvPrefix() {
		return envPrefix;
	}

	public boolean getDebug() {
		return debug;
	}
}
