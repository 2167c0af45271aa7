/*
 * Stand-in for the Bedework 3 calendar API (outside calendar server, not served): only the
 * members this project calls.
 */
package org.bedework.calfacade;

/** System parameters. */
public class BwSystem implements Cloneable, java.io.Serializable {
	private int httpConnections;
	private int httpConnectionsPerHost;
	private int httpConnectionsPerUser;
	private String tzid;
	private String indexRoot;
	private String defaultUserViewName;
	private String publicCalendarRoot;

	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	public int getHttpConnections() {
		return httpConnections;
	}

	public void setHttpConnections(int httpConnections) {
		this.httpConnections = httpConnections;
	}

	public int getHttpConnectionsPerHost() {
		return httpConnectionsPerHost;
	}

	public void setHttpConnectionsPerHost(int httpConnectionsPerHost) {
		this.httpConnectionsPerHost = httpConnectionsPerHost;
	}

	public int getHttpConnectionsPerUser() {
		return httpConnectionsPerUser;
	}

	public void setHttpConnectionsPerUser(int httpConnectionsPerUser) {
		this.httpConnectionsPerUser = httpConnectionsPerUser;
	}

	public String getTzid() {
		return tzid;
	}

	public void setTzid(String tzid) {
		this.tzid = tzid;
	}

	public String getIndexRoot() {
		return indexRoot;
	}

	public void setIndexRoot(String indexRoot) {
		this.indexRoot = indexRoot;
	}

	public String getDefaultUserViewName() {
		return defaultUserViewName;
	}

	public void setDefaultUserViewName(String defaultUserViewName) {
		this.defaultUserViewName = defaultUserViewName;
	}

	public String getPublicCalendarRoot() {
		return publicCalendarRoot;
	}

	public void setPublicCalendarRoot(String publicCalendarRoot) {
		this.publicCalendarRoot = publicCalendarRoot;
	}
}
