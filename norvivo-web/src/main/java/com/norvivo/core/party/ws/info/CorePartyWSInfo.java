/*
 * Party data for web services, holding roles, addresses, emails, telephones and the employments on
 * both sides as arrays. Of the six setters, only setRoleList and setEmailList call registerChange.
 * The other four store the new array without reporting a change. The constructor registers a
 * CoreConverter for each array type that CoreConvertUtils does not know yet.
 */
package com.norvivo.core.party.ws.info;

import com.norvivo.core.common.util.CoreConvertUtils;
import com.norvivo.core.common.util.CoreConverter;
import com.norvivo.core.party.info.CorePartyAbstractInfo;
import com.norvivo.core.party.info.CorePartyAddressInfo;
import com.norvivo.core.party.info.CorePartyEmailInfo;
import com.norvivo.core.party.info.CorePartyEmploymentInfo;
import com.norvivo.core.party.info.CorePartyRoleInfo;
import com.norvivo.core.party.info.CorePartyTelecomInfo;

/**
 * Party information, specialized for web services
 */
@SuppressWarnings("serial")
public class CorePartyWSInfo extends CorePartyAbstractInfo {
	private CorePartyRoleInfo[] m_roleList;
	private CorePartyAddressInfo[] m_addressList;
	private CorePartyEmailInfo[] m_emailList;
	private CorePartyTelecomInfo[] m_telecomList;
	private CorePartyEmploymentInfo[] m_employeeList;
	private CorePartyEmploymentInfo[] m_employerList;

	public CorePartyWSInfo() {
		register();
	}

	public void setRoleList(CorePartyRoleInfo[] roleList) {
		// The old array is passed before it is replaced, in the same order the telecom setters
		// use.
		registerChange("roleList", m_roleList, roleList);
		m_roleList = roleList;
	}

	public CorePartyRoleInfo[] getRoleList() {
		return m_roleList;
	}

	public void setEmailList(CorePartyEmailInfo[] emailList) {
		registerChange("emailList", m_emailList, emailList);
		m_emailList = emailList;
	}

	public CorePartyEmailInfo[] getEmailList() {
		return m_emailList;
	}

	public void setAddressList(CorePartyAddressInfo[] addressList) {
		// No registerChange here, so a new address array is not recorded as a change.
		m_addressList = addressList;
	}

	public CorePartyAddressInfo[] getAddressList() {
		return m_addressList;
	}

	public void setTelecomList(CorePartyTelecomInfo[] telecomList) {
		m_telecomList = telecomList;
	}

	public CorePartyTelecomInfo[] getTelecomList() {
		return m_telecomList;
	}

	public void setEmployeeList(CorePartyEmploymentInfo[] employeeList) {
		m_employeeList = employeeList;
	}

	public CorePartyEmploymentInfo[] getEmployeeList() {
		return m_employeeList;
	}

	public void setEmployerList(CorePartyEmploymentInfo[] employerList) {
		m_employerList = employerList;
	}

	public CorePartyEmploymentInfo[] getEmployerList() {
		return m_employerList;
	}

	public void register() {
		if (CoreConvertUtils.lookup(CorePartyRoleInfo[].class) == null) {
			CoreConvertUtils.register(new CoreConverter(), CorePartyRoleInfo[].class);
		}

		if (CoreConvertUtils.lookup(CorePartyEmailInfo[].class) == null) {
			CoreConvertUtils.register(new CoreConverter(), CorePartyEmailInfo[].class);
		}

		if (CoreConvertUtils.lookup(CorePartyAddressInfo[].class) == null) {
			CoreConvertUtils.register(new CoreConverter(), CorePartyAddressInfo[].class);
		}

		if (CoreConvertUtils.lookup(CorePartyTelecomInfo[].class) == null) {
			CoreConvertUtils.register(new CoreConverter(), CorePartyTelecomInfo[].class);
		}

		// Employee and employer lists share the CorePartyEmploymentInfo[] type, so this single
		// registration covers both.
		if (CoreConvertUtils.lookup(CorePartyEmploymentInfo[].class) == null) {
			CoreConvertUtils.register(new CoreConverter(), CorePartyEmploymentInfo[].class);
		}
	}
}
