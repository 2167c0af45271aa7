/*
 * Models a jurisdiction agency as a view over one CoreOrganizationInfo, translating flat agency
 * fields into that organization's role, structure, note, address, telecom and email lists. Most
 * getters and setters find or create the matching entry, so reading a value can add an empty entry
 * to the organization. Parent and child agencies are linked through the organization's
 * AGENCY_STRUCTURE entry and loaded on demand through CRMService. The result is cached in
 * parentAgency and agencyChildList. Every accessor dereferences organization directly, and the
 * constructor creates one through initialize().
 */
package com.norvivo.ims.crm.info;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.organization.info.CoreOrganizationInfo;
import com.norvivo.core.party.info.CorePartyAddressInfo;
import com.norvivo.core.party.info.CorePartyEmailInfo;
import com.norvivo.core.party.info.CorePartyNoteInfo;
import com.norvivo.core.party.info.CorePartyRoleInfo;
import com.norvivo.core.party.info.CorePartyRoleList;
import com.norvivo.core.party.info.CorePartyStructure;
import com.norvivo.core.party.info.CorePartyTelecomInfo;
import com.norvivo.ims.crm.bh.CRMService;

public class JurisdictionAgency {

	/**
	 * Structure type that marks the parent link between agencies; it is also used as the structure
	 * filter when searching for child agencies.
	 */
	public static String AGENCY_STRUCTURE_TYPE = "AGENCY_STRUCTURE";
 
	/**
	 * Cached parent, reloaded by getParentAgency whenever its party id no longer matches
	 * getParentAgencyOrgId().
	 */
	private JurisdictionAgency parentAgency;
	
	private CoreOrganizationInfo organization;
	
	/**
	 * Loaded once by getAgencyChildList and never refreshed afterwards.
	 */
	private JurisdictionAgencyList agencyChildList;
	
	private void initialize(){
		organization = new CoreOrganizationInfo();
	}
	
	public void setOrganization(CoreOrganizationInfo o) {
		organization = o;
	}
	
	public CoreOrganizationInfo getOrganization() {
		return organization;
	}
	
	public Integer getAgencyId() {
		return getOrganization().getPartyId();
	}
	
	public void setAgencyId(Integer id) {
		getOrganization().setPartyId(id);
	}

	public String getAgencyName() {
		return getOrganization().getName();
	}
	
	public void setAgencyName(String name) {
		getOrganization().setName(name);
	}
	
	/**
	 * A role list may hold other roles, so only the three agency role types are checked, in the
	 * fixed order Fedral, State, Local. The first one found wins; for example, a list holding both
	 * State and Local roles reports State.
	 */
	public String getAgencyType() {
		CorePartyRoleInfo roleInfo=null;
		if(getOrganization().getRoleList() == null )
			return null;
		roleInfo = getOrganization().getRoleList().findByRoleTypeDesc(CorePartyRoleInfo.AGENCY_ROLE_TYPE_Fedral);
		if(roleInfo == null){
			roleInfo= getOrganization().getRoleList().findByRoleTypeDesc(CorePartyRoleInfo.AGENCY_ROLE_TYPE_State);
		}
		if(roleInfo == null){
			roleInfo= getOrganization().getRoleList().findByRoleTypeDesc(CorePartyRoleInfo.AGENCY_ROLE_TYPE_Local);
		}
		if(roleInfo != null)
			return roleInfo.getRoleTypeDesc();
		return null;
	}
	
	/**
	 * "-1" means no agency type: the current agency role is dropped and nothing is added.
	 */
	public void setAgencyType(String agencyTypeDesc) throws ApplicationException {
	
		CorePartyRoleList roleList=null;
		CorePartyRoleInfo newRoleInfo =null;
		// An empty role list is swapped for a fresh list, which is then replaced again by a
		// one-role list unless the type is "-1".
		if(getOrganization().getRoleList().size() ==0){
			getOrganization().setRoleList(new CorePartyRoleList());
			if(!"-1".equals(agencyTypeDesc)){
				newRoleInfo = new CorePartyRoleInfo();
				newRoleInfo.setPartyId(getOrganization().getPartyId());
				newRoleInfo.setRoleTypeDesc(agencyTypeDesc);
				roleList= new CorePartyRoleList();
				roleList.add(newRoleInfo);
				getOrganization().setRoleList(roleList);
			}
		}else{
			roleList = getOrganization().getRoleList();
			// Removes the existing agency role only when it differs, so changing State to Local
			// removes the State entry and then adds Local. Setting the same type keeps the
			// existing entry.
			if( (getAgencyType()!=null) && ( !getAgencyType().equals(agencyTypeDesc)) )
				roleList.remove(roleList.findByRoleTypeDesc(getAgencyType()));
			if(!"-1".equals(agencyTypeDesc)){
				// Reuses an existing role with this description, so no duplicate role entry is
				// added.
				newRoleInfo = roleList.findByRoleTypeDesc(agencyTypeDesc);
				if(newRoleInfo ==null){
					newRoleInfo = new CorePartyRoleInfo();
					newRoleInfo.setPartyId(getOrganization().getPartyId());
					newRoleInfo.setRoleTypeDesc(agencyTypeDesc);
					roleList.add(newRoleInfo);
				}
				getOrganization().setRoleList(roleList);
				}
		}
	}
	
	/**
	 * Queries only when nothing is cached and the organization has a positive party id. Otherwise
	 * it returns the cached list, or null for an unsaved agency. The search selects organizations
	 * whose AGENCY_STRUCTURE parent is this agency.
	 */
	public JurisdictionAgencyList getAgencyChildList() throws ApplicationException {
		if (agencyChildList == null 
			&& getOrganization().getPartyId()!=null 
			&& getOrganization().getPartyId().intValue() > 0) {
				CRMService svc = new CRMService();
				JurisdictionAgencySearch search = new JurisdictionAgencySearch();
				search.getOrgSearch().getPartySearch().getPartyStructureSearch().setParentPartyId(getOrganization().getPartyId());
				// getAgencyStructure() may add an AGENCY_STRUCTURE entry to this organization as a
				// side effect; its type is always AGENCY_STRUCTURE_TYPE.
				search.getOrgSearch().getPartySearch().getPartyStructureSearch().setStructureType(getAgencyStructure().getStructureType());							
				agencyChildList = svc.searchJurisdictionAgency(search);
		}
		return agencyChildList;
	}
		
	/**
	 * Stored on this agency's own structure entry; the next getParentAgency call sees the changed
	 * id and reloads.
	 */
	public void setParentAgencyOrgId(Integer parentAgencyOrgId) {
		getAgencyStructure().setParentPartyId(parentAgencyOrgId);
	}
	
	public Integer getParentAgencyOrgId() {
		return getAgencyStructure().getParentPartyId();
	}
	
	public JurisdictionAgency getParentAgency() throws ApplicationException {
		if (getParentAgencyOrgId() == null) {
			parentAgency = null;
		} else if (parentAgency == null || !parentAgency.getOrganization().getPartyId().equals(getParentAgencyOrgId())) {
			CRMService svc = new CRMService();
			parentAgency = svc.getJurisdictionAgency(getParentAgencyOrgId());
		}
		return parentAgency;
	}
	
	
	/* ////////////////////////////////////////////////////////////////////
	////*	BEGIN FLAT MODEL
	*/ ////////////////////////////////////////////////////////////////////
	
	public String getDescription() {
		// An organization with no notes has no description, so null is returned and no note
		// is added.
		if(getOrganization().getNoteList().size() == 0 ) {
			return null;

		}
				
		
		// Only the first note is used as the description; any further notes are ignored.
		return ((CorePartyNoteInfo) getOrganization().getNoteList().get(0)).getNoteText() ;
	}
	
	/**
	 * When there are no notes, one is created at index 0 before its text is set, so the
	 * description always lives in the first note.
	 */
	public void setDescription(String descripton) {
		if(getOrganization().getNoteList().size() == 0 ) {
			getOrganization().getNoteList().add(new CorePartyNoteInfo());
			((CorePartyNoteInfo) getOrganization().getNoteList().get(0)).setNoteText("Test");
		}
	
		((CorePartyNoteInfo) getOrganization().getNoteList().get(0)).setNoteText(descripton);
	}
	
	/**
	 * It goes through getParentAgency, so it can trigger a service lookup and throw
	 * ApplicationException.
	 */
	public boolean hasParent() throws ApplicationException {
		if (getParentAgency() != null)
			return true;
		else
			return false;
	}
	
	/* ////////////////////////////////////////////////////////////////////
	////*	END FLAT MODEL
	*/ ////////////////////////////////////////////////////////////////////

	public boolean equals(Object other) {
		if(other == null) return false;
		// Accepts the same class or a subclass of this object's class; equality then rests solely
		// on the organization party id, so two unsaved agencies with null ids compare equal.
		if (!this.getClass().isAssignableFrom(other.getClass())) {
			return false;
		}
		JurisdictionAgency otherInfo = (JurisdictionAgency) other;
		boolean isEqual = true;
		isEqual &= (this.getOrganization().getPartyId() == null) ? (otherInfo.getOrganization().getPartyId() == null) : (getOrganization().getPartyId().equals(otherInfo.getOrganization().getPartyId()));
		return isEqual;
	}
	
	/**
	 * Finds or creates the single AGENCY_STRUCTURE entry. A new entry takes the organization's
	 * party id at that moment and is added to the structure list, so even read-only callers such
	 * as getParentAgencyOrgId can add it.
	 */
	private CorePartyStructure getAgencyStructure(){
		CorePartyStructure agencyStructure = getOrganization().getStructureList().fingByStructureType(AGENCY_STRUCTURE_TYPE);
		if(agencyStructure == null){
			agencyStructure = new CorePartyStructure();
			agencyStructure.setStructureType(AGENCY_STRUCTURE_TYPE);
			agencyStructure.setPartyId(getOrganization().getPartyId());
			getOrganization().getStructureList().add(agencyStructure);
		}	
		return agencyStructure;
	}
	
	 /**
	  * Address fields all read and write the first address. When there is none, a new address is
	  * added with this field set to " ", so reading changes the organization.
	  */
	 public String getAddressLine1()
	    {
		    if(getOrganization().getAddressList().size() == 0){
			    getOrganization().getAddressList().add(new CorePartyAddressInfo());	 
			    ((CorePartyAddressInfo) getOrganization().getAddressList().get(0)).setLine1(" ");	
		    }  
	   
	 
			return ((CorePartyAddressInfo) getOrganization().getAddressList().get(0)).getLine1();
	    }

	    public void setAddressLine1(String addrLine1)
	    {
	    	if(getOrganization().getAddressList().size() == 0){
			    getOrganization().getAddressList().add(new CorePartyAddressInfo());	 
			    ((CorePartyAddressInfo) getOrganization().getAddressList().get(0)).setLine1(" ");	
		    }  
	   
	    	((CorePartyAddressInfo) getOrganization().getAddressList().get(0)).setLine1(addrLine1);
			((CorePartyAddressInfo) getOrganization().getAddressList().get(0)).setAddressTypeId(new Integer(100));
	    }

	    public String getAddressLine2()
	    {
	    	if(getOrganization().getAddressList().size() == 0){
			    getOrganization().getAddressList().add(new CorePartyAddressInfo());	 
			    ((CorePartyAddressInfo) getOrganization().getAddressList().get(0)).setLine2(" ");	
		    }  
	   
	 
			return ((CorePartyAddressInfo) getOrganization().getAddressList().get(0)).getLine2();
	    }
	    public void setAddressLine2(String addrLine2)
	    {
	    	if(getOrganization().getAddressList().size() == 0){
			    getOrganization().getAddressList().add(new CorePartyAddressInfo());	 
			    ((CorePartyAddressInfo) getOrganization().getAddressList().get(0)).setLine2(" ");	
		    }  
	   
	    	((CorePartyAddressInfo) getOrganization().getAddressList().get(0)).setLine2(addrLine2);
	    }
	    
	    public String getCity()
	    {
	    	if(getOrganization().getAddressList().size() == 0){
			    getOrganization().getAddressList().add(new CorePartyAddressInfo());	 
			    ((CorePartyAddressInfo) getOrganization().getAddressList().get(0)).setCity(" ");	
		    }  
	   
	 
			return ((CorePartyAddressInfo) getOrganization().getAddressList().get(0)).getCity();
	    }
	    public void setCity(String city)
	    {
	    	if(getOrganization().getAddressList().size() == 0){
			    getOrganization().getAddressList().add(new CorePartyAddressInfo());	 
			    ((CorePartyAddressInfo) getOrganization().getAddressList().get(0)).setCity(" ");	
		    }  
	   
	    	((CorePartyAddressInfo) getOrganization().getAddressList().get(0)).setCity(city);
	    }
	    
	    public String getState()
	    {
	    	if(getOrganization().getAddressList().size() == 0){
			    getOrganization().getAddressList().add(new CorePartyAddressInfo());	 
			    ((CorePartyAddressInfo) getOrganization().getAddressList().get(0)).setState(" ");	
		    }  
	   
	 
			return ((CorePartyAddressInfo) getOrganization().getAddressList().get(0)).getState();
	    }
	    public void setState(String state)
	    {
	    	if(getOrganization().getAddressList().size() == 0){
			    getOrganization().getAddressList().add(new CorePartyAddressInfo());	 
			    ((CorePartyAddressInfo) getOrganization().getAddressList().get(0)).setState(" ");	
		    }  
	   
	    	((CorePartyAddressInfo) getOrganization().getAddressList().get(0)).setState(state);
	    }
	    
	    public String getZip()
	    {
	    	if(getOrganization().getAddressList().size() == 0){
			    getOrganization().getAddressList().add(new CorePartyAddressInfo());	 
			    ((CorePartyAddressInfo) getOrganization().getAddressList().get(0)).setZip(" ");	
		    }  
	   
	 
			return ((CorePartyAddressInfo) getOrganization().getAddressList().get(0)).getZip();
	    }
	    public void setZip(String zip)
	    {
	    	if(getOrganization().getAddressList().size() == 0){
			    getOrganization().getAddressList().add(new CorePartyAddressInfo());	 
			    ((CorePartyAddressInfo) getOrganization().getAddressList().get(0)).setZip(" ");	
		    }  
	   
	    	((CorePartyAddressInfo) getOrganization().getAddressList().get(0)).setZip(zip);
	    }
	 
	    public String getPhoneNumber()
	    {
	    	// Looks up the entry by the same telecom type id that setPhoneNumber writes.
	    	CorePartyTelecomInfo teleInfo = getOrganization().getTelecomList().findByPartyTelecomTypeId(new Integer(100));
			return teleInfo == null ? null : teleInfo.getNumber();
	    }

	    /**
	     * Phone (type 100) and fax (type 101) each keep their own telecom entry, added on first use.
	     */
	    public void setPhoneNumber(String phoneNumber)
	    {
	    	CorePartyTelecomInfo teleInfo = getOrganization().getTelecomList().findByPartyTelecomTypeId(new Integer(100));
	    	if(teleInfo == null ){
	    		teleInfo = new CorePartyTelecomInfo();
				getOrganization().getTelecomList().add(teleInfo);
			}
	    	teleInfo.setNumber(phoneNumber);
	    	// The type id is set after creation so that a newly added entry can be found by later
	    	// lookups.
	    	teleInfo.setTelecomTypeId(new Integer(100));
	    }
	    
	    public String getFaxNumber()
	    {
	    	CorePartyTelecomInfo teleInfo = getOrganization().getTelecomList().findByPartyTelecomTypeId(new Integer(101));
			return teleInfo == null ? null : teleInfo.getNumber();
	    }

	    public void setFaxNumber(String faxNumber)
	    {
	    	CorePartyTelecomInfo teleInfo = getOrganization().getTelecomList().findByPartyTelecomTypeId(new Integer(101));
	    	if(teleInfo == null ){
	    		teleInfo = new CorePartyTelecomInfo();
				getOrganization().getTelecomList().add(teleInfo);
			}
	    	teleInfo.setNumber(faxNumber);
	    	teleInfo.setTelecomTypeId(new Integer(101));
	    }
	    
	    public String getEmail()
	    {
	    	// The lookup uses the same number that setEmail stores as the email type id.
	    	CorePartyEmailInfo emailInfo = getOrganization().getEmailList().findByEmailId(new Integer(4));
			return emailInfo == null ? null : emailInfo.getAddress();
	    }

	    /**
	     * Email (type 4) and web URL (type 3) each keep their own email entry, added on first use.
	     */
	    public void setEmail(String email)
	    {
	    	CorePartyEmailInfo emailInfo = getOrganization().getEmailList().findByEmailId(new Integer(4));
	    	if(emailInfo == null ){
	    		emailInfo = new CorePartyEmailInfo();
	    		getOrganization().getEmailList().add(emailInfo);
			}
	    	emailInfo.setAddress(email);
	    	// Set after the entry is added so that the next getEmail call finds this entry instead
	    	// of adding another.
	    	emailInfo.setEmailTypeId(new Integer(4));
	    }
	    
	    public String getWebUrl()
	    {
	    	CorePartyEmailInfo emailInfo = getOrganization().getEmailList().findByEmailId(new Integer(3));
			return emailInfo == null ? null : emailInfo.getAddress();
	    }

	    public void setWebUrl(String webUrl)
	    {
	    	// Same find-or-create pattern as setEmail, keyed on 3 instead of 4.
	    	CorePartyEmailInfo emailInfo = getOrganization().getEmailList().findByEmailId(new Integer(3));
	    	if(emailInfo == null ){
	    		emailInfo = new CorePartyEmailInfo();
	    		getOrganization().getEmailList().add(emailInfo);
			}
	    	emailInfo.setAddress(webUrl);
	    	emailInfo.setEmailTypeId(new Integer(3));
	    }
	    

		public JurisdictionAgency() {
		initialize();
	}


}
