/*
 * Builds a jurisdiction agency search on top of an organization search, setting the party role
 * filter to the plain agency role or the parent agency role.
 */
package com.norvivo.ims.crm.info;

import com.norvivo.core.common.info.CoreSearchInfo;
import com.norvivo.core.organization.info.CoreOrganizationSearchInfo;
import com.norvivo.core.party.info.CorePartyRoleInfo;

public class JurisdictionAgencySearch extends CoreSearchInfo {

	private CoreOrganizationSearchInfo orgSearch;
	
	private void initialize(){
		orgSearch = new CoreOrganizationSearchInfo();
	}
	
	/**
	 * initialize() must run before setParentJurisdictionAgency, which writes into orgSearch. New
	 * searches default to the plain agency role.
	 */
	public JurisdictionAgencySearch(){
		super();
		initialize();
		setParentJurisdictionAgency(false);
	}
	
	public CoreOrganizationSearchInfo getOrgSearch() {
		return orgSearch;
	}
	
	public String getName(){
		return getOrgSearch().getName();
	}
	
	public void setName(String name){
		getOrgSearch().setName(name);
	}
	
	/**
	 * Both branches overwrite the same role description filter, so the last call decides which
	 * role is searched.
	 */
	public void setParentJurisdictionAgency(boolean parent){
		if(parent)
			getOrgSearch().getPartySearch().getPartyRoleSearch().setPartyRoleTypeDesc(CorePartyRoleInfo.ORG_ROLE_TYPE_JurisdictionAgencyParent);
		else
			getOrgSearch().getPartySearch().getPartyRoleSearch().setPartyRoleTypeDesc(CorePartyRoleInfo.ORG_ROLE_TYPE_JurisdictionAgency);
	}
	
	/**
	 * True only when the role filter equals the parent role constant; any other value, including
	 * null, gives false.
	 */
	public boolean isParentJurisdictionAgency(){
		if(CorePartyRoleInfo.ORG_ROLE_TYPE_JurisdictionAgencyParent.equals(
			getOrgSearch().getPartySearch().getPartyRoleSearch().getPartyRoleTypeDesc()))
				return true;
		return false;
	}
}
