/*
 * A list that holds only JurisdictionAgency objects. It can be filled by wrapping organizations,
 * and agencies can be found by party id without another service call.
 */
package com.norvivo.ims.crm.info;

import com.norvivo.core.common.info.CoreList;
import com.norvivo.core.organization.info.CoreOrganizationInfo;
import com.norvivo.core.organization.info.CoreOrganizationList;

import java.util.Collection;
import java.util.Iterator;

public class JurisdictionAgencyList extends CoreList {
	
	public JurisdictionAgencyList(){
		super();
	}
	
	public JurisdictionAgencyList(Collection c){
		super(c);	
	}
	
	/**
	 * Each organization is wrapped by reference in a new agency, so later agency edits change the
	 * organization objects from orgList.
	 */
	public void addAllOrgs(CoreOrganizationList orgList){
		Iterator it = orgList.iterator();
		CoreOrganizationInfo orgInfo;
		while(it.hasNext()){
			orgInfo = (CoreOrganizationInfo) it.next();
			JurisdictionAgency agency = new JurisdictionAgency();
			agency.setOrganization(orgInfo);
			this.add(agency);
		}
	}
	/**
	 * Other element types are rejected with IllegalArgumentException, which keeps the casts in
	 * findByPartyId valid.
	 */
	public boolean add(Object o){
		if(!(o instanceof JurisdictionAgency))
			throw new IllegalArgumentException("JurisdictionAgencyList only deals with JurisdictionAgency objects");
		return super.add(o);
	}
	
	/*
	 * In-memory lookup of an agency by its organization party id.
	 */
	public JurisdictionAgency findByPartyId(Integer partyId){
		Iterator it = this.iterator();
		JurisdictionAgency agencyReturn;
		while(it.hasNext()){
			agencyReturn = (JurisdictionAgency) it.next();
			// Returns the first match in iteration order. partyId must not be null, because equals
			// is called on it.
			if(partyId.equals(agencyReturn.getOrganization().getPartyId())){
				return agencyReturn;
			}
				
		}
		return null;
		
	}
}
