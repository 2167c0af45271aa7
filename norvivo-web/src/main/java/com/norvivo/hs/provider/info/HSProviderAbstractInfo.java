/*
 * Base for provider records: holds the provider id, the name and an integer entity type id. It
 * translates that id to and from text through the HS_PROV_ENTITY_TYPE lookup table. The id is the
 * only stored form of the type: setting a description resolves it to an id, and each description
 * getter resolves the stored id back on every call. The two constants are the descriptions that
 * subclasses compare against to tell individual from organizational providers.
 */
package com.norvivo.hs.provider.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.lookup.util.LookUpTables;

public abstract class HSProviderAbstractInfo extends CoreInfo {
	
	// ------------------------------------------------------------------------
	//
	// PUBLIC CONSTANTS
	//
	// ------------------------------------------------------------------------
	
	public static String PROVIDER_ENTITY_TYPE_INDIVIDUAL = "INDV";
	/**
	 * HSProviderInfo.getNoteList compares getEntityTypeDesc() against these values, so they have
	 * to match the descriptions held in the lookup table.
	 */
	public static String PROVIDER_ENTITY_TYPE_ORGANIZATIONAL = "ORG";

	// ------------------------------------------------------------------------
	//
	// PRIVATE MEMBERS
	//
	// ------------------------------------------------------------------------

	private Integer m_providerId;

	private String m_name;

	/**
	 * Sole stored form of the entity type; both description getters and setEntityTypeDesc work
	 * through this id.
	 */
	private Integer m_entityTypeId;

	// ------------------------------------------------------------------------
	//
	// PUBLIC METHODS
	//
	// ------------------------------------------------------------------------
	
	// ------------------------------------------------------------------------
	/**
	 * Method setProviderId.
	 * @param providerId Integer
	 * 
	 */
	public void setProviderId(Integer providerId) {
		m_providerId = providerId;
	}

	// ------------------------------------------------------------------------
	/**
	 * Method getProviderId.
	 * @return Integer
	 * 
	 */
	public Integer getProviderId() {
		return m_providerId;
	}
	
	// ------------------------------------------------------------------------
	/**
	 * Method setEntityTypeId.
	 * @param entityTypeId Integer
	 * 
	 */
	public void setEntityTypeId(Integer entityTypeId) {
		m_entityTypeId = entityTypeId;
	}

	// ------------------------------------------------------------------------
	/**
	 * Method getEntityTypeId.
	 * @return Integer
	 * 
	 */
	public Integer getEntityTypeId() {
		return m_entityTypeId;
	}
	
	// ------------------------------------------------------------------------
	/**
	 * Method getEntityTypeDesc.
	 * @return String
	 * 
	 */
	public String getEntityTypeDesc() {
		String desc = null;

		// Null and zero are both treated as no type, so null is returned without querying the
		// table.
		if (getEntityTypeId() != null && getEntityTypeId().intValue() != 0) {
			desc =
				LookUpTables.getLookUpDescriptionUnfiltered(
					"HS_PROV_ENTITY_TYPE",
					getEntityTypeId());
		}

		return desc;
	}
	
	// ------------------------------------------------------------------------
	/**
	 * Method setEntityTypeDesc.
	 * @param desc String
	 * 
	 */
	public void setEntityTypeDesc(String desc) {

		// Null or blank input leaves the current id unchanged; otherwise the trimmed text is
		// looked up, so " ORG " resolves the same as "ORG".
		if (desc != null && desc.trim().length() > 0) {
			setEntityTypeId(
				LookUpTables.getIntegerLookUpIdUnfiltered(
					"HS_PROV_ENTITY_TYPE",
					desc.trim()));
		}
	}

	// ------------------------------------------------------------------------
	/**
	 * Method getEntityTypeDisplayDesc.
	 * @return String
	 * 
	 */
	public String getEntityTypeDisplayDesc() {
		String desc = null;

		// Same null-or-zero guard as getEntityTypeDesc, but reads the table's display description
		// instead of its description.
		if (getEntityTypeId() != null && getEntityTypeId().intValue() != 0) {
			desc =
				LookUpTables.getLookUpDisplayDescriptionUnfiltered(
					"HS_PROV_ENTITY_TYPE",
					getEntityTypeId());
		}

		return desc;
	}
	
	// ------------------------------------------------------------------------
	/**
	 * Method setName.
	 * @param name String
	 * 
	 */
	public void setName(String name) {
		m_name = name;
	}

	// ------------------------------------------------------------------------
	/**
	 * Method getName.
	 * @return String
	 * 
	 */
	public String getName() {
		return m_name;
	}
	
	// ------------------------------------------------------------------------
	/* (non-Javadoc)
	 * @see com.norvivo.core.common.info.CoreInfo#toString()
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer();
		// StringBuffer.append(null) writes the text "null", so a provider without a name prints as
		// "null".
		buf.append(getName());
		return buf.toString();
	}
}
