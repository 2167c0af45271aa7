package com.norvivo.hs.provider.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.util.CoreConvertUtils;
import com.norvivo.core.common.util.CoreConverter;
import com.norvivo.core.organization.info.CoreOrganizationInfo;
import com.norvivo.core.party.info.CorePartyRoleInfo;

/**
 * HSProvOrganizationalInfo.java
 * Entity Layer information bean for travelling data to and from data store layer.
 */
public class HSProvOrganizationalInfo extends CoreInfo {

	// Object fields:
	private CorePartyRoleInfo m_partyRole;
	private CoreOrganizationInfo m_organization;
	
	private Integer m_providerId;

	/**
	 * Initializes the object fields.
	 */
	private void initFields() {
		m_partyRole = new CorePartyRoleInfo();
		m_organization = new CoreOrganizationInfo();
	}

	/** 
	 * Creates a new HSProvOrganizationalInfo instance.  
	 */
	public HSProvOrganizationalInfo() {
		super();
		initFields();
		// Each construction calls register, but a converter is added only the first time.
		register();			
	}
	
	public void setProviderId(Integer providerId) {
		m_providerId = providerId;
	}

	public Integer getProviderId() {
		return m_providerId;
	}

	public void setPartyRole(CorePartyRoleInfo partyRole) {
		m_partyRole = partyRole;
	}

	public CorePartyRoleInfo getPartyRole() {
		return m_partyRole;
	}

	public void setOrganization(CoreOrganizationInfo organization) {
		m_organization = organization;
	}

	public CoreOrganizationInfo getOrganization() {
		return m_organization;
	}

	/**
	 * Registers a CoreConverter for CoreOrganizationInfo if none is registered yet.
	 */
	public void register() {
		// An existing converter for CoreOrganizationInfo is left in place, not overwritten.
		if (CoreConvertUtils.lookup(CoreOrganizationInfo.class) == null) {
			CoreConvertUtils.register(new CoreConverter(), CoreOrganizationInfo.class);				
		}
	}
	
}
