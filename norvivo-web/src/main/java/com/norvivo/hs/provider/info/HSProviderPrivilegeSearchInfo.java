/*
 * Holds privilege search criteria: an id, a name, a description and a list of taxonomy codes.
 * isSearchCriteria reports whether at least one of them is usable, so an empty form can be told
 * apart from a real search. getSessionKey supplies the class name as this object's key.
 */
package com.norvivo.hs.provider.info;

import com.norvivo.core.common.info.CoreSearchInfo;

import java.util.ArrayList;

public class HSProviderPrivilegeSearchInfo extends CoreSearchInfo {

	// ------------------------------------------------------------------------
	//
	// PRIVATE MEMBERS
	//
	// ------------------------------------------------------------------------

	/**
	 *
	 * Field m_privilegeId
	 */
	private Integer m_privilegeId;

	/**
	 *
	 * Field m_name
	 */
	private String m_name;

	/**
	 *
	 * Field m_description
	 */
	private String m_description;

	/**
	 *
	 * Field m_taxonomyCodeList
	 */
	private ArrayList m_taxonomyCodeList;

	// ------------------------------------------------------------------------
	//
	// PUBLIC METHODS
	//
	// ------------------------------------------------------------------------
	
	// ------------------------------------------------------------------------
	/**.
	 * @return String
	 */
	public static String getSessionKey() {

		return HSProviderPrivilegeSearchInfo.class.getName();
	}
	
	// ------------------------------------------------------------------------
	/**.
	 * @param privilegeId Integer
	 */
	public void setPrivilegeId(Integer privilegeId) {
		m_privilegeId = privilegeId;
	}

	// ------------------------------------------------------------------------
	/**.
	 * @return Integer
	 */
	public Integer getPrivilegeId() {
		return m_privilegeId;
	}
	
	// ------------------------------------------------------------------------
	/**.
	 * @param name String
	 */
	public void setName(String name) {
		m_name = name;
	}

	// ------------------------------------------------------------------------
	/**.
	 * @return String
	 */
	public String getName() {
		return m_name;
	}
	
	// ------------------------------------------------------------------------
	/**.
	 * @param description String
	 */
	public void setDescription(String description) {
		m_description = description;
	}

	// ------------------------------------------------------------------------
	/**.
	 * @return String
	 */
	public String getDescription() {
		return m_description;
	}
	
	// ------------------------------------------------------------------------
	/**.
	 * @param taxonomyCodeList ArrayList
	 */
	public void setTaxonomyCodeList(ArrayList taxonomyCodeList) {
		m_taxonomyCodeList = taxonomyCodeList;
	}

	// ------------------------------------------------------------------------
	/**.
	 * @return ArrayList
	 */
	public ArrayList getTaxonomyCodeList() {
		return m_taxonomyCodeList;
	}
	
	// ------------------------------------------------------------------------
	/**.
	 * @return Boolean
	 */
	public Boolean isSearchCriteria() {
		boolean isSearchCriteria = false;

		// Any id counts, even zero; name and description count only with a non-blank character,
		// and the code list only when non-empty. Example: blank name "  ", null description, null
		// id and an empty list give false, while setting id 0 makes it true.
		isSearchCriteria =
			(this.getPrivilegeId() != null)

				|| (this.getName() != null
					&& this.getName().trim().length() > 0)
				
				|| (this.getDescription() != null
					&& this.getDescription().trim().length() > 0)
					
				|| (this.getTaxonomyCodeList() != null
					&& this.getTaxonomyCodeList().size() > 0);

		// Returned as a Boolean object rather than a primitive, the same return type
		// HSProvOrganizationalSearchInfo.isSearchCriteria uses.
		return new Boolean(isSearchCriteria);
	}
}
