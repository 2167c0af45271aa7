/*
 * A bean holding a provider privilege's Integer id and its name and description strings, each set
 * and returned unchanged.
 */
package com.norvivo.hs.provider.info;

import com.norvivo.core.common.info.CoreInfo;

/**
 * A privilege a health-services provider can be granted: its id, name and description.
 */
public class HSProviderPrivilegeInfo extends CoreInfo {

	private Integer m_privilegeId;

	private String m_name;

	private String m_description;

	/**
	 * Only runs the CoreInfo constructor, leaving all three fields null.
	 */
	public HSProviderPrivilegeInfo() {
		super();
	}

	public void setPrivilegeId(Integer privilegeId) {
		m_privilegeId = privilegeId;
	}

	public Integer getPrivilegeId() {
		return m_privilegeId;
	}

	public void setName(String name) {
		m_name = name;
	}

	public String getName() {
		return m_name;
	}

	public void setDescription(String description) {
		m_description = description;
	}

	public String getDescription() {
		return m_description;
	}
}
