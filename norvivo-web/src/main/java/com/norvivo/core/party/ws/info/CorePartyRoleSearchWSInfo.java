/*
 * Role search criteria for web services that add arrays of party ids and party role ids. Both
 * arrays are stored by reference, are not tracked as changes, and stay null until set.
 */
package com.norvivo.core.party.ws.info;

import com.norvivo.core.party.info.CorePartyRoleSearchAbstractInfo;

/**
 * CorePartyRoleSearchWSInfo is the search criteria for party roles, specialized
 * for web services
 */
@SuppressWarnings("serial")
public class CorePartyRoleSearchWSInfo extends CorePartyRoleSearchAbstractInfo {
	private Integer[] m_partyIdList;

	private Integer[] m_partyRoleIdList;

	public void setPartyIdList(Integer[] partyIdList) {
		m_partyIdList = partyIdList;
	}

	public Integer[] getPartyIdList() {
		return m_partyIdList;
	}

	public void setPartyRoleIdList(Integer[] partyRoleIdList) {
		m_partyRoleIdList = partyRoleIdList;
	}

	public Integer[] getPartyRoleIdList() {
		return m_partyRoleIdList;
	}

}
