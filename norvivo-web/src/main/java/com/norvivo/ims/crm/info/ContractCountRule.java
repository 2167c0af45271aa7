package com.norvivo.ims.crm.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.util.StandardCalendar;

/**
 * One count rule of a contract housing rule. Each category appears twice, as an id (sexId,
 * securityLevelId and so on) and as a display string (sex, securityLevel); nothing here keeps the
 * two in step, so a caller changing one must set the other.
 */
public class ContractCountRule extends CoreInfo
{
	/**
	 * Unsaved rules carry a negative ruleId handed out by ContractCountRuleList.getNextNegativeId,
	 * and findNewlyAdded picks them out by that sign. Keep saved ids non-negative or they will be
	 * taken for new rules.
	 */
	private Integer   ruleId;
	/**
	 * Links the rule to CorrContractHousing.housingRuleId; ContractCountRuleList.findByHousingId
	 * matches on this with equals.
	 */
	private Integer   housingRuleId;
	private Integer   contractId;
	private Integer   agencyId;
	private Integer   facilityId;
	/**
	 * Held as a nullable Integer; no ordering by this value is applied in these classes.
	 */
	private Integer   countSequence;
	private String    countRuleDescription;
	private Integer   sexId;
	private Integer   securityLevelId;
	private Integer   inmateClassificationId;
	private Integer   otherCategoryId;
	private Integer   countTypeId;
	private String    autoCountRuleRef;
	private StandardCalendar effectiveDate;
	/**
	 * A null expirationDate means the rule never expires: findActiveOnly keeps such rules. A
	 * non-null date keeps the rule active through that day, with time of day ignored.
	 */
	private StandardCalendar expirationDate;
	/**
	 * Display text paired with sexId; set separately and not derived from the id.
	 */
	private String    sex;
	private String    securityLevel;
	private String    inmateClassification;
	private String    otherCategory;
	private String    countType;
		
	/**
	 * @param ruleId the ruleId to set
	 */
	public void setRuleId(Integer ruleId) 
	{
		this.ruleId = ruleId;
	}
	/**
	 * @return the ruleId
	 */
	public Integer getRuleId() 
	{
		return ruleId;
	}
	/**
	 * @param housingRuleId the housingRuleId to set
	 */
	public void setHousingRuleId(Integer housingRuleId) 
	{
		this.housingRuleId = housingRuleId;
	}
	/**
	 * @return the housingRuleId
	 */
	public Integer getHousingRuleId() 
	{
		return housingRuleId;
	}
	/**
	 * @param contractId the contractId to set
	 */
	public void setContractId(Integer contractId) 
	{
		this.contractId = contractId;
	}
	/**
	 * @return the contractId
	 */
	public Integer getContractId() 
	{
		return contractId;
	}
	/**
	 * @param agencyId the agencyId to set
	 */
	public void setAgencyId(Integer agencyId) 
	{
		this.agencyId = agencyId;
	}
	/**
	 * @return the agencyId
	 */
	public Integer getAgencyId() 
	{
		return agencyId;
	}
	/**
	 * @param facilityId the facilityId to set
	 */
	public void setFacilityId(Integer facilityId) 
	{
		this.facilityId = facilityId;
	}
	/**
	 * @return the facilityId
	 */
	public Integer getFacilityId() {
		return facilityId;
	}
	/**
	 * @param countSequence the countSequence to set
	 */
	public void setCountSequence(Integer countSequence) 
	{
		this.countSequence = countSequence;
	}
	/**
	 * @return the countSequence
	 */
	public Integer getCountSequence() 
	{
		return countSequence;
	}
	/**
	 * @param countRuleDescription the countRuleDescription to set
	 */
	public void setCountRuleDescription(String countRuleDescription) 
	{
		this.countRuleDescription = countRuleDescription;
	}
	/**
	 * @return the countRuleDescription
	 */
	public String getCountRuleDescription() 
	{
		return countRuleDescription;
	}
	/**
	 * @param sexId the sexId to set
	 */
	public void setSexId(Integer sexId) 
	{
		this.sexId = sexId;
	}
	/**
	 * @return the sexId
	 */
	public Integer getSexId() 
	{
		return sexId;
	}
	/**
	 * @param securityLevelId the securityLevelId to set
	 */
	public void setSecurityLevelId(Integer securityLevelId) 
	{
		this.securityLevelId = securityLevelId;
	}
	/**
	 * @return the securityLevelId
	 */
	public Integer getSecurityLevelId() 
	{
		return securityLevelId;
	}
	/**
	 * @param inmateClassificationId the inmateClassificationId to set
	 */
	public void setInmateClassificationId(Integer inmateClassificationId) 
	{
		this.inmateClassificationId = inmateClassificationId;
	}
	/**
	 * @return the inmateClassificationId
	 */
	public Integer getInmateClassificationId() 
	{
		return inmateClassificationId;
	}
	/**
	 * @param otherCategoryId the otherCategoryId to set
	 */
	public void setOtherCategoryId(Integer otherCategoryId) 
	{
		this.otherCategoryId = otherCategoryId;
	}
	/**
	 * @return the otherCategoryId
	 */
	public Integer getOtherCategoryId() 
	{
		return otherCategoryId;
	}
	/**
	 * @param countTypeId the countTypeId to set
	 */
	public void setCountTypeId(Integer countTypeId) 
	{
		this.countTypeId = countTypeId;
	}
	/**
	 * @return the countTypeId
	 */
	public Integer getCountTypeId() 
	{
		return countTypeId;
	}
	/**
	 * @param autoCountRuleRef the autoCountRuleRef to set
	 */
	public void setAutoCountRuleRef(String autoCountRuleRef) 
	{
		this.autoCountRuleRef = autoCountRuleRef;
	}
	/**
	 * @return the autoCountRuleRef
	 */
	public String getAutoCountRuleRef() 
	{
		return autoCountRuleRef;
	}
	/**
	 * @param effectiveDate the effectiveDate to set
	 */
	public void setEffectiveDate(StandardCalendar effectiveDate) 
	{
		this.effectiveDate = effectiveDate;
	}
	/**
	 * @return the effectiveDate
	 */
	public StandardCalendar getEffectiveDate() 
	{
		return effectiveDate;
	}
	/**
	 * @param expirationDate the expirationDate to set
	 */
	public void setExpirationDate(StandardCalendar expirationDate) 
	{
		this.expirationDate = expirationDate;
	}
	/**
	 * @return the expirationDate
	 */
	public StandardCalendar getExpirationDate() 
	{
		return expirationDate;
	}
	/**
	 * @param sex the sex to set
	 */
	public void setSex(String sex) 
	{
		this.sex = sex;
	}
	/**
	 * @return the sex
	 */
	public String getSex() 
	{
		return sex;
	}
	/**
	 * @param securityLevel the securityLevel to set
	 */
	public void setSecurityLevel(String securityLevel) 
	{
		this.securityLevel = securityLevel;
	}
	/**
	 * @return the securityLevel
	 */
	public String getSecurityLevel() 
	{
		return securityLevel;
	}
	/**
	 * @param inmateClassification the inmateClassification to set
	 */
	public void setInmateClassification(String inmateClassification) 
	{
		this.inmateClassification = inmateClassification;
	}
	/**
	 * @return the inmateClassification
	 */
	public String getInmateClassification() 
	{
		return inmateClassification;
	}
	/**
	 * @param otherCategory the otherCategory to set
	 */
	public void setOtherCategory(String otherCategory) 
	{
		this.otherCategory = otherCategory;
	}
	/**
	 * @return the otherCategory
	 */
	public String getOtherCategory() 
	{
		return otherCategory;
	}
	/**
	 * @param countType the countType to set
	 */
	public void setCountType(String countType) 
	{
		this.countType = countType;
	}
	/**
	 * @return the countType
	 */
	public String getCountType() 
	{
		return countType;
	}
}
