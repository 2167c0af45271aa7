/*
 * Links a milestone type to an agency and holds that agency's own number for the milestone.
 * getAgency resolves agencyId to a JurisdictionAgency through CRMService and caches the result. It
 * reloads when agencyId no longer matches the cached agency and clears the cache when agencyId is
 * null. equals depends only on milestoneAttrId, and two null ids count as equal.
 */
package com.norvivo.ims.asgn.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.ims.crm.bh.CRMService;
import com.norvivo.ims.crm.info.JurisdictionAgency;

public class MilestoneTypeAgencyAttr extends CoreInfo {
	
	// milestone type attribute primary key
	private Integer milestoneAttrId;

	//  milestone this entity is defined for
	private Integer milestoneTypeId;

	//  The agency to which this record relates.
	private Integer agencyId;

	//  The agency's milestone number
	private String agencyMilestoneNbr;
	
	// reference to a JurisdictionAgency instance, loaded on demand
	private JurisdictionAgency agency;
	
	
	public void setMilestoneAttrId(Integer milestoneAttrId) {
		this.milestoneAttrId = milestoneAttrId;
	}

	public Integer getMilestoneAttrId() {
		return milestoneAttrId;
	}

	public void setMilestoneTypeId(Integer milestoneTypeId) {
		this.milestoneTypeId = milestoneTypeId;
	}

	public Integer getMilestoneTypeId() {
		return milestoneTypeId;
	}

	public void setAgencyId(Integer agencyId) {
		this.agencyId = agencyId;
	}

	public Integer getAgencyId() {
		return agencyId;
	}

	public void setAgencyMilestoneNbr(String agencyMilestoneNbr) {
		this.agencyMilestoneNbr = agencyMilestoneNbr;
	}

	public String getAgencyMilestoneNbr() {
		return agencyMilestoneNbr;
	}
	
	/**
	 * Retrieve the Agency Information
	 * 
	 * @return the JurisdictionAgency
	 */
	public JurisdictionAgency getAgency() throws ApplicationException {				
		
		if(getAgencyId() == null ){
			// A null id yields null and drops any cached agency, so setting an id later forces a
			// fresh lookup.
			agency = null;
		}
		else if(agency == null || !getAgencyId().equals(agency.getAgencyId())) {
			
			CRMService crmSVC =
				new CRMService();
			// If the lookup throws, the assignment does not happen and the earlier cached agency
			// stays in place. Unlike MilestoneType.getOrgInfo, the exception is not caught here.
			agency = crmSVC.getJurisdictionAgency(getAgencyId());			
		}
		
		return agency;
	}

	@Override
    public boolean equals(Object other){
		
		if (other == null){
			return false;
		}

		if (!(this.getClass().isAssignableFrom(other.getClass()))){
			return false;
		}
		
		MilestoneTypeAgencyAttr otherInfo = (MilestoneTypeAgencyAttr) other;
		
		boolean isEqual = true;
		
		isEqual &= (getMilestoneAttrId()) == null ? (otherInfo.getMilestoneAttrId() == null) :
				(getMilestoneAttrId().equals(otherInfo.getMilestoneAttrId()));

			return isEqual;
	}
}
