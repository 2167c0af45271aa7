/*
 * Party search criteria for web services that combine a party id array with nested role,
 * employment and agreement searches. The constructor builds all three nested searches and then
 * makes sure a CoreConverter is registered for each nested type. Building the employment search
 * builds a relationship search and its two role searches, so one instance creates that whole tree.
 */
package com.norvivo.core.party.ws.info;

import com.norvivo.core.agreement.ws.info.CoreAgreementSearchWSInfo;
import com.norvivo.core.common.util.CoreConvertUtils;
import com.norvivo.core.common.util.CoreConverter;
import com.norvivo.core.party.info.CorePartySearchAbstractInfo;

/**
 * Party search criteria, specialized for web services
 */
@SuppressWarnings("serial")
public class CorePartySearchWSInfo extends CorePartySearchAbstractInfo {
	private Integer[] m_partyIdList;

	private CorePartyRoleSearchWSInfo m_partyRoleSearch;

	private CorePartyEmploymentSearchWSInfo m_partyEmploymentSearch;

	private CoreAgreementSearchWSInfo m_partyAgreementSearch;

	private void initFields() {
		m_partyRoleSearch = new CorePartyRoleSearchWSInfo();
		// The constructor of this object registers converters of its own before register below
		// runs.
		m_partyEmploymentSearch = new CorePartyEmploymentSearchWSInfo();
		m_partyAgreementSearch = new CoreAgreementSearchWSInfo();
	}

	public CorePartySearchWSInfo() {
		initFields();
		register();
	}

	public void setPartyRoleSearch(CorePartyRoleSearchWSInfo partyRoleSearchInfo) {
		m_partyRoleSearch = partyRoleSearchInfo;
	}

	public CorePartyRoleSearchWSInfo getPartyRoleSearch() {
		return m_partyRoleSearch;
	}

	public void setPartyEmploymentSearch(CorePartyEmploymentSearchWSInfo partyEmploymentReq) {
		m_partyEmploymentSearch = partyEmploymentReq;
	}

	public CorePartyEmploymentSearchWSInfo getPartyEmploymentSearch() {
		return m_partyEmploymentSearch;
	}

	public void setPartyAgreementSearch(CoreAgreementSearchWSInfo partyAgreementReq) {
		m_partyAgreementSearch = partyAgreementReq;
	}

	public CoreAgreementSearchWSInfo getPartyAgreementSearch() {
		return m_partyAgreementSearch;
	}

	public void setPartyIdList(Integer[] partyIdList) {
		m_partyIdList = partyIdList;
	}

	public Integer[] getPartyIdList() {
		return m_partyIdList;
	}

	public void register() {
		// The relationship search constructor registers the same type; the lookup guard makes a
		// second attempt do nothing.
		if (CoreConvertUtils.lookup(CorePartyRoleSearchWSInfo.class) == null) {
			CoreConvertUtils.register(new CoreConverter(), CorePartyRoleSearchWSInfo.class);
		}
		if (CoreConvertUtils.lookup(CorePartyEmploymentSearchWSInfo.class) == null) {
			CoreConvertUtils.register(new CoreConverter(), CorePartyEmploymentSearchWSInfo.class);
		}
		// The agreement search type is registered here even though it comes from another package.
		if (CoreConvertUtils.lookup(CoreAgreementSearchWSInfo.class) == null) {
			CoreConvertUtils.register(new CoreConverter(), CoreAgreementSearchWSInfo.class);
		}
	}
}
