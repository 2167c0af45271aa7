/*
 * Employment search criteria for web services that keep only the position type descriptions in a
 * field of their own. Employee role id, employer role id and as-of date are stored in a nested
 * relationship search: the employee is its from-role and the employer its to-role. The constructor
 * builds that nested search first, so the delegating accessors work at once. It then registers a
 * CoreConverter for CorePartyRelationshipSearchWSInfo when CoreConvertUtils has none.
 */
package com.norvivo.core.party.ws.info;

import com.norvivo.core.common.util.CoreConvertUtils;
import com.norvivo.core.common.util.CoreConverter;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.party.info.CorePartyEmploymentSearchAbstractInfo;

/**
 * Party employment search criteria, specialized for web services
 */
@SuppressWarnings("serial")
public class CorePartyEmploymentSearchWSInfo extends CorePartyEmploymentSearchAbstractInfo {
	/**
	 * The array reference is stored as given.
	 */
	private String[] m_positionTypeDescList;

	private CorePartyRelationshipSearchWSInfo m_partyRelationshipSearch;

	private void initFields() {
		// Every delegating getter and setter below dereferences this object, so passing null to
		// setPartyRelationshipSearch makes them throw NullPointerException.
		m_partyRelationshipSearch = new CorePartyRelationshipSearchWSInfo();
	}

	public CorePartyEmploymentSearchWSInfo() {
		initFields();
		register();
	}

	public void setPartyRelationshipSearch(CorePartyRelationshipSearchWSInfo partyRelationshipSearchInfo) {
		m_partyRelationshipSearch = partyRelationshipSearchInfo;
	}

	public CorePartyRelationshipSearchWSInfo getPartyRelationshipSearch() {
		return m_partyRelationshipSearch;
	}

	public void setPositionTypeDescList(String[] positionTypeDescList) {
		m_positionTypeDescList = positionTypeDescList;
	}

	public String[] getPositionTypeDescList() {
		return m_positionTypeDescList;
	}

	/**
	 * The employee is the "from" role of the relationship search.
	 */
	public void setEmployeePartyRoleId(Integer employeePartyRoleId) {
		// This depends on the nested search's from-role search being set; a new
		// CorePartyRelationshipSearchWSInfo creates one.
		getPartyRelationshipSearch().getFromRoleSearch().setPartyRoleId(employeePartyRoleId);
	}

	public Integer getEmployeePartyRoleId() {
		return getPartyRelationshipSearch().getFromRoleSearch().getPartyRoleId();
	}

	/**
	 * The employer is the "to" role of the relationship search.
	 */
	public void setEmployerPartyRoleId(Integer employerPartyRoleId) {
		getPartyRelationshipSearch().getToRoleSearch().setPartyRoleId(employerPartyRoleId);
	}

	public Integer getEmployerPartyRoleId() {
		return getPartyRelationshipSearch().getToRoleSearch().getPartyRoleId();
	}

	public void setAsOfDate(StandardCalendar asOfDate) {
		getPartyRelationshipSearch().setAsOfDate(asOfDate);
	}

	public StandardCalendar getAsOfDate() {
		return getPartyRelationshipSearch().getAsOfDate();
	}

	public void register() {
		// Checking with lookup first means that building many instances registers the converter
		// only once.
		if (CoreConvertUtils.lookup(CorePartyRelationshipSearchWSInfo.class) == null) {
			CoreConvertUtils.register(new CoreConverter(), CorePartyRelationshipSearchWSInfo.class);
		}
	}
}
