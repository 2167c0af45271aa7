/*
 * Lookup entry that pairs an ID with a description, an optional display description, and active
 * and display flags stored as strings, on top of the audit fields of CoreInfo. The display
 * description falls back to the plain description when it is unset. The constructors fill the ID
 * and both descriptions either from a single string or from a LookupDescriptions object.
 */
package com.norvivo.core.common.info;

import com.norvivo.core.lookup.info.LookupDescriptions;

public class CoreLookUpInfo extends CoreInfo {
	private String m_ID;
	private String m_description;
	private String m_displayDescription;
	private String m_activeFlag;
	private String m_displayFlag;
	public CoreLookUpInfo() {
		super();
	}
	/**
	 * @return java.lang.String
	 */
	public String getDescription() {
	
		return m_description;
	}
	/**
	 * @return java.lang.String
	 */
	public String getID() {
	
		return m_ID;
	}
	/**
	 * @param newDescription java.lang.String
	 */
	public void setDescription(String newDescription) {
	
		m_description = newDescription;
	}
	/**
	 * @param newID java.lang.String
	 */
	public void setID(String newID) {
	
		m_ID = newID;
	}
	public CoreLookUpInfo(String id,String desc) {
		super();
		setID(id);
		setDescription(desc);
		// Uses the same text for the display description, so both getters return desc from the
		// start.
		setDisplayDescription(desc);
	}
	public String toString() {
		// For ID "7" and description "Open" this gives "7::Open"; null fields print as "null".
		return m_ID + "::" + m_description;
	}
	/**
	 * @param aId java.lang.String
	 * @param aLookupDescriptions com.norvivo.core.lookup.info.LookupDescriptions
	 */
	public CoreLookUpInfo(String aId, LookupDescriptions aLookupDescriptions) {
		super();
		
		setID(aId);
		setDescription(aLookupDescriptions.getDescription());
		// Copied as given; if it is null, getDisplayDescription still falls back to the plain
		// description.
		setDisplayDescription(aLookupDescriptions.getDisplayDescription());
	}
	/**
	 * @return java.lang.String
	 */
	public String getDisplayDescription() {
		// Null means "not set", and the plain description is returned instead.
		return (m_displayDescription == null) ? m_description : m_displayDescription;
	}
	/**
	 * @param newDisplayDescription java.lang.String
	 */
	public void setDisplayDescription(String newDisplayDescription) {
		m_displayDescription = newDisplayDescription;
	}


	public void setActiveFlag(String activeFlag) {
		m_activeFlag = activeFlag;
	}
	public String getActiveFlag() {
		return m_activeFlag;
	}
	public void setDisplayFlag(String displayFlag) {
		m_displayFlag = displayFlag;
	}
	public String getDisplayFlag() {
		return m_displayFlag;
	}
}
