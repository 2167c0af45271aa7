/*
 * Describes a milestone type: its number, title and subtitle, effective and expiration dates,
 * category and subcategory ids and descriptions, owning organization, agency-specific attributes
 * and step definitions. getDisplayDescription joins the number, title and subtitle with pipe
 * separators and strips anything shaped like an HTML tag. equals and hashCode depend on the
 * milestone type id alone. getOrgInfo fetches the organization through OrganizationServiceHelper
 * when the cached info is missing or belongs to a different id than orgId.
 */
package com.norvivo.ims.asgn.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.organization.info.CoreOrganizationInfo;
import com.norvivo.core.organization.sh.OrganizationServiceHelper;

import org.apache.commons.lang.StringUtils;

public class MilestoneType extends CoreInfo {
		
	private Integer milestoneTypeId;
	private String milestoneNbr;
	private String milestoneTitle;
	private String milestoneSubTitle;
	private StandardCalendar effectiveDate;
	private StandardCalendar expirationDate;
	private String milestoneNote;
	private Integer categoryId;
	private Integer subCategoryId;
	
	/**
	 * Cache for getOrgInfo. When orgId is non-null and differs from the cached party id, the next
	 * getOrgInfo call replaces whatever was set here.
	 */
	private CoreOrganizationInfo orgInfo;
	private Integer orgId;
	private String organizationName;
	private Integer overrideId;
	
	private String categoryDesc;
	private String categoryDisplayDesc;
	private String subCategoryDesc;
	private String subCategoryDisplayDesc;
	private MilestoneTypeAgencyAttrList agencyAttrList;
	private MilestoneTypeStepList stepList;
	
	public void setMilestoneTypeId(Integer milestoneTypeId) {
		this.milestoneTypeId = milestoneTypeId;
	}
	
	public Integer getMilestoneTypeId() {
		return milestoneTypeId;
	}

	public void setMilestoneNbr(String milestoneNbr) {
		this.milestoneNbr = milestoneNbr;
	}

	public String getMilestoneNbr() {
		return milestoneNbr;
	}

	public void setMilestoneTitle(String milestoneTitle) {
		this.milestoneTitle = milestoneTitle;
	}
	
	public String getMilestoneTitle() {
		return milestoneTitle;
	}
	
	public void setMilestoneSubTitle(String milestoneSubTitle) {
		this.milestoneSubTitle = milestoneSubTitle;
	}
	
	public String getMilestoneSubTitle() {
		return milestoneSubTitle;
	}
	
	public void setEffectiveDate(StandardCalendar effectiveDate) {
		this.effectiveDate = effectiveDate;
	}
	
	public StandardCalendar getEffectiveDate() {
		return effectiveDate;
	}
	
	public void setExpirationDate(StandardCalendar expirationDate) {
		this.expirationDate = expirationDate;
	}
	
	public StandardCalendar getExpirationDate() {
		return expirationDate;
	}
	
	public void setMilestoneNote(String milestoneNote) {
		this.milestoneNote = milestoneNote;
	}
	
	public String getMilestoneNote() {
		return milestoneNote;
	}
	
	public void setAgencyAttrList( MilestoneTypeAgencyAttrList agencyAttrList ){
		this.agencyAttrList = agencyAttrList;
	}
	
	public MilestoneTypeAgencyAttrList getAgencyAttrList(){
		return agencyAttrList;
	}

	/**
	 * Determine a display description combining the milestone number,
	 * title and subtitle, separated by " | ".
	 * 
	 * @return String display description
	 */
	public String getDisplayDescription() {

		StringBuffer retSB = new StringBuffer();

		// if There is a Milestone Nbr
		if ( StringUtils.trimToNull(getMilestoneNbr()) != null ) {

			// milestone number
			retSB.append(getMilestoneNbr());
			// The separator follows only a number with non-blank text; a null or blank number is
			// skipped, so the result starts with the title.
			retSB.append(" | ");
		}// end milestone number != null

		// milestone title
		retSB.append(getMilestoneTitle());

		// if There is a Sub Title
		if ( StringUtils.trimToNull(getMilestoneSubTitle()) != null ) {

            // milestone subtitle
            retSB.append(" | ");
            // Example: number A1, title Permit, subtitle Final gives A1 | Permit | Final; with a
            // blank subtitle the result is A1 | Permit. A null title is appended as the text null
            // by StringBuffer.
            retSB.append(getMilestoneSubTitle());
        }// end milestone subtitle != null

		// The reluctant pattern removes each shortest run from a < to the next >, so Gate
		// <b>One</b> becomes Gate One, and a < with no later > is kept. The strip runs after
		// joining, so a tag that opens in the title and closes in the subtitle removes the
		// separator between them.
		return retSB.toString().replaceAll("\\<.*?\\>", ""); // Eliminates HTML
																// tags
	}
	
	
	public void setStepList(MilestoneTypeStepList stepList) {
		this.stepList = stepList;
	}

	public MilestoneTypeStepList getStepList() {
		return stepList;
	}

	

	@Override
    public boolean equals(Object other){
		
		if (other == null){
			return false;
		}

		// Passes only when other's class is this class or a subclass of it; a base-class argument
		// compared from a subclass instance returns false here.
		if (!(this.getClass().isAssignableFrom(other.getClass()))){
			return false;
		}
		
		MilestoneType otherInfo = (MilestoneType) other;
		
		boolean isEqual = true;
		
		// Identity is the milestone type id alone; two unsaved types with null ids compare equal.
		// hashCode is overridden below to match.
		isEqual &= (getMilestoneTypeId()) == null ? (otherInfo.getMilestoneTypeId() == null) :
				(getMilestoneTypeId().equals(otherInfo.getMilestoneTypeId()));

			return isEqual;
	}

	@Override
	public int hashCode(){
		// A null id hashes to 0, so every type without an id shares one hash, consistent with
		// those types comparing equal.
		return (getMilestoneTypeId() == null) ? 0 : getMilestoneTypeId().hashCode();
	}

	public void setCategoryId(Integer categoryId) {
		this.categoryId = categoryId;
	}

	public Integer getCategoryId() {
		return categoryId;
	}

	public void setSubCategoryId(Integer subCategoryId) {
		this.subCategoryId = subCategoryId;
	}

	public Integer getSubCategoryId() {
		return subCategoryId;
	}

	public void setCategoryDesc(String categoryDesc) {
		this.categoryDesc = categoryDesc;
	}

	public String getCategoryDesc() {
		return categoryDesc;
	}

	public void setCategoryDisplayDesc(String categoryDisplayDesc) {
		this.categoryDisplayDesc = categoryDisplayDesc;
	}

	public String getCategoryDisplayDesc() {
		return categoryDisplayDesc;
	}

	public void setSubCategoryDesc(String subCategoryDesc) {
		this.subCategoryDesc = subCategoryDesc;
	}

	public String getSubCategoryDesc() {
		return subCategoryDesc;
	}

	public void setSubCategoryDisplayDesc(String subCategoryDisplayDesc) {
		this.subCategoryDisplayDesc = subCategoryDisplayDesc;
	}

	public String getSubCategoryDisplayDesc() {
		return subCategoryDisplayDesc;
	}

	/**
	 * 
	 * Set the Organization Information
	 * 
	 * @param orgInfo - set of information describing the organization
	 */
	public void setOrgInfo(CoreOrganizationInfo orgInfo) {
		this.orgInfo = orgInfo;
	}

	/**
	 * 
	 * Retrieve the Organization Information, loading it when it does not match the org id
	 * 
	 * @return CoreOrganizationInfo - set of information describing the organization
	 */
	public CoreOrganizationInfo getOrgInfo() {				
		
		// A reload happens only when orgId is non-null and either nothing is cached or the cached
		// party id differs from orgId. If orgId is null, the cached orgInfo is returned unchanged.
		if((orgInfo == null || !orgInfo.getPartyId().equals(getOrgId())) && 
			getOrgId() != null ) {
			
			try{
			
				// Get the organization from the organization servicehelper.
	            OrganizationServiceHelper orgSH = new OrganizationServiceHelper();
	            // A new helper is created on each reload, and the fetched info replaces the cache
	            // only if the call returns without throwing.
	            orgInfo = orgSH.getOrganization(getOrgId());
			
			}
			catch(Exception e){
				// lookup failures leave the current orgInfo in place
			}
			
		}		

		return orgInfo;
	}

	public void setOrgId(Integer orgId) {
		this.orgId = orgId;
	}

	public Integer getOrgId() {
		return orgId;
	}

	public void setOverrideId(Integer overrideId) {
		this.overrideId = overrideId;
	}

	public Integer getOverrideId() {
		return overrideId;
	}

	public void setOrganizationName(String organizationName) {
		this.organizationName = organizationName;
	}

	public String getOrganizationName() {
		return organizationName;
	}

}
