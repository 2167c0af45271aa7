/*
 * Stand-in for the Bedework 3 calendar API (outside calendar server, not served): only the
 * members this project calls.
 */
package org.bedework.calcorei;

/** What a calendar interface stores itself. */
public class CalintfInfo implements java.io.Serializable {
	private boolean handlesLocations;
	private boolean handlesContacts;
	private boolean handlesCategories;

	public CalintfInfo(boolean handlesLocations, boolean handlesContacts, boolean handlesCategories) {
		this.handlesLocations = handlesLocations;
		this.handlesContacts = handlesContacts;
		this.handlesCategories = handlesCategories;
	}

	public boolean getHandlesLocations() {
		return handlesLocations;
	}

	public boolean getHandlesContacts() {
		return handlesContacts;
	}

	public boolean getHandlesCategories() {
		return handlesCategories;
	}
}
