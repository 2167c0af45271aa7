/*
 * Relationship search criteria for web services, holding from-role and to-role searches and an
 * array of relationship ids. The constructor creates both role searches before anything else, so
 * callers such as the employment search can set role ids on them straight away. It then registers
 * a CoreConverter for CorePartyRoleSearchWSInfo when none is registered yet.
 */
package com.norvivo.core.party.ws.info;

import com.norvivo.core.common.util.CoreConvertUtils;
import com.norvivo.core.common.util.CoreConverter;
import com.norvivo.core.party.info.CorePartyRelationshipSearchAbstractInfo;

/**
 * Party relationship search criteria, specialized for web services
 */
@SuppressWarnings("serial")
public class CorePartyRelationshipSearchWSInfo extends CorePartyRelationshipSearchAbstractInfo {
	private Integer[] m_partyRelationshipIdList;

	private CorePartyRoleSearchWSInfo m_fromRoleSearch;

	private CorePartyRoleSearchWSInfo m_toRoleSearch;

	private void initFields() {
		// Both role searches are created new for each instance, so the from and to criteria never
		// share an object unless a setter assigns the same one to both.
		m_fromRoleSearch = new CorePartyRoleSearchWSInfo();
		m_toRoleSearch = new CorePartyRoleSearchWSInfo();
	}

	public CorePartyRelationshipSearchWSInfo() {
		initFields();
		register();
	}

	public void setFromRoleSearch(CorePartyRoleSearchWSInfo fromRoleSearchInfo) {
		m_fromRoleSearch = fromRoleSearchInfo;
	}

	public CorePartyRoleSearchWSInfo getFromRoleSearch() {
		return m_fromRoleSearch;
	}

	public void setToRoleSearch(CorePartyRoleSearchWSInfo toRoleSearchInfo) {
		m_toRoleSearch = toRoleSearchInfo;
	}

	public CorePartyRoleSearchWSInfo getToRoleSearch() {
		return m_toRoleSearch;
	}

	public void setPartyRelationshipIdList(Integer[] partyRelationshipIdList) {
		m_partyRelationshipIdList = partyRelationshipIdList;
	}

	public Integer[] getPartyRelationshipIdList() {
		return m_partyRelationshipIdList;
	}

	public void register() {
		// A single registration covers both the from and to fields, because they share the type.
		if (CoreConvertUtils.lookup(CorePartyRoleSearchWSInfo.class) == null) {
			CoreConvertUtils.register(new CoreConverter(), CorePartyRoleSearchWSInfo.class);
		}
	}
}
