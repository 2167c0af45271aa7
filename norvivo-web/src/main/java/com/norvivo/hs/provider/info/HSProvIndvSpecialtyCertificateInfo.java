package com.norvivo.hs.provider.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.party.info.CorePartyRelationshipInfo;
import com.norvivo.core.party.sh.PartyServiceHelper;

/**
 * HSProvIndvSpecialtyCertificateInfo.java
 * Entity Layer information bean for travelling data to and from data store layer.
 */
public class HSProvIndvSpecialtyCertificateInfo extends CoreInfo 
{

	private Integer m_specialtyCertificateId;
	private Integer m_providerId;
	/**
	 * This id, not the nested relationship, is what counts as current; getPartyRelationship
	 * reloads the relationship whenever the two disagree.
	 */
	private Integer partyRelationshipId;
	private CorePartyRelationshipInfo m_partyRelationship;
	private Integer certificateTypeId;
	private Integer m_taxonomyId;
	private String m_certificateNbr;
	private Integer m_statusId;
	private Integer m_credReviewId;
	private String m_state;

	/**
	 * Initializes the object fields.
	 */
	private void initFields() 
	{
		// A fresh relationship has no id, so once partyRelationshipId is set the first
		// getPartyRelationship call triggers a reload.
		m_partyRelationship = new CorePartyRelationshipInfo();
	}

	/** 
	 * Creates a new HSProvIndvSpecialtyCertificateInfo instance.  
	 */
	public HSProvIndvSpecialtyCertificateInfo() 
	{
		super();
		initFields();
	}

	public void setSpecialtyCertificateId(Integer specialtyCertificateId) 
	{
		m_specialtyCertificateId = specialtyCertificateId;
	}

	public Integer getSpecialtyCertificateId() 
	{
		return m_specialtyCertificateId;
	}

	public void setProviderId(Integer providerId) 
	{
		m_providerId = providerId;
	}

	public Integer getProviderId() 
	{
		return m_providerId;
	}
	
	public void setTaxonomyId(Integer taxonomyId) 
	{
		m_taxonomyId = taxonomyId;
	}

	public Integer getTaxonomyId() 
	{
		return m_taxonomyId;
	}

	public void setPartyRelationship(CorePartyRelationshipInfo partyRelationship) 
	{
		// The id field follows the relationship set here, so the next get keeps it instead of reloading.
		m_partyRelationship = partyRelationship;
		if (partyRelationship != null) {
			partyRelationshipId = partyRelationship.getPartyRelationshipId();
		}
	}
		
	public CorePartyRelationshipInfo getPartyRelationship() 
	{
		// check if the held party relationship object's party relationship Id and
		// this info's party relationship Id are same; reload it otherwise.
		if (getPartyRelationshipId() != null && !getPartyRelationshipId().equals(m_partyRelationship.getPartyRelationshipId())) {
		    try {
		        PartyServiceHelper partySH = new PartyServiceHelper();
		        // This calls the party service from a getter, so any accessor of dates or role may
		        // do a data store read.
		        m_partyRelationship = partySH.getPartyRelationship(getPartyRelationshipId());
		    } catch (Exception cpre) {
		        // On any failure the id and the held object are kept and the failure is passed on.
		        throw new IllegalStateException("Unable to load party relationship " + getPartyRelationshipId(), cpre);
		    }
		}
		return m_partyRelationship;
	}

	public void setCertificateNbr(String certificateNbr) 
	{
		m_certificateNbr = certificateNbr;
	}

	public String getCertificateNbr() 
	{
		return m_certificateNbr;
	}

	public void setState(String state) 
	{
		m_state = state;
	}

	public String getState() 
	{
		return m_state;
	}
	
	public void setStatusId(Integer statusId) 
	{
		m_statusId = statusId;
	}

	public Integer getStatusId() 
	{
		return m_statusId;
	}
	
	public void setCredReviewId(Integer credReviewId) 
	{
		m_credReviewId = credReviewId;
	}

	public Integer getCredReviewId() 
	{
		return m_credReviewId;
	}

	/**
	 * Send back a boolean indicating whether the object passed in is 
	 * the same as the current entity.
	 * @param other The object to compare the current object with.
	 * @return True or false depending on whether the object passed in is the same as the current
	 * entity.
	 */
	public boolean equals(Object other) 
	{
		if (null == other) {
			return false;
		}
		if (!(this.getClass().isAssignableFrom(other.getClass()))) {
			return false;
		}
		HSProvIndvSpecialtyCertificateInfo castOther = (HSProvIndvSpecialtyCertificateInfo) other;
		boolean isEqual = true;
		isEqual &= 
			(getSpecialtyCertificateId() == null) ? (castOther.getSpecialtyCertificateId() == null) : (getSpecialtyCertificateId().equals(castOther.getSpecialtyCertificateId()));
		return isEqual;
	}

	/**
	 * Send back a String representation of this object.
	 * @return String representation of this object.
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append(getSpecialtyCertificateId());
		return buf.toString();
	}

	public void setToPartyRoleId(Integer partyRoleId) {
		// Role and dates go through getPartyRelationship, so they may trigger a reload first and
		// be written onto the reloaded object.
		this.getPartyRelationship().getToRole().setPartyRoleId(partyRoleId);
	}
	
	public Integer getToPartyRoleId() {
		return this.getPartyRelationship().getToRole().getPartyRoleId();
	}
	
	public void setEffectiveDate(StandardCalendar beginDate) {
		this.getPartyRelationship().setBeginDate(beginDate);
	}
	
	public StandardCalendar getEffectiveDate() {
		return this.getPartyRelationship().getBeginDate();
	}
	
	public void setExpirationDate(StandardCalendar endDate) {
		this.getPartyRelationship().setEndDate(endDate);
	}
	
	public StandardCalendar getExpirationDate() {
		return this.getPartyRelationship().getEndDate();
	}

	/**
	 * @param partyRelationshipId the partyRelationshipId to set
	 */
	public void setPartyRelationshipId(Integer partyRelationshipId) {
		this.partyRelationshipId = partyRelationshipId;
	}

	/**
	 * @return the partyRelationshipId
	 */
	public Integer getPartyRelationshipId() {
		return partyRelationshipId;
	}

	/**
	 * @param certificateTypeId the certificateTypeId to set
	 */
	public void setCertificateTypeId(Integer certificateTypeId) {
		this.certificateTypeId = certificateTypeId;
	}

	/**
	 * @return the certificateTypeId
	 */
	public Integer getCertificateTypeId() {
		return certificateTypeId;
	}

}
