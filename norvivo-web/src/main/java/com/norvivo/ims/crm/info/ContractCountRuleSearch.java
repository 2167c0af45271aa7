package com.norvivo.ims.crm.info;

import com.norvivo.core.common.info.CoreSearchInfo;

/**
 * Search criteria for count rules. Unlike ContractCountRule, countType and securityLevel are
 * Integer ids here, while sex stays a string.
 */
public class ContractCountRuleSearch extends CoreSearchInfo
{
	private Integer   ruleId;
	/**
	 * Integer here, but ContractCountRule.countType is the display string; the id there is
	 * countTypeId.
	 */
	private Integer   countType;
	private Integer   contractId;
	private Integer   agencyId;
	private Integer   facilityId;
	private String    sex;
	/**
	 * An id, compared with ContractCountRule.securityLevelId rather than the display text.
	 */
	private Integer   securityLevel;
	private Integer   inmateClassificationId;
	/**
	 * Named inmateCategoryId here, while the matching field on ContractCountRule is
	 * otherCategoryId.
	 */
	private Integer   inmateCategoryId;
	/**
	 * Restricts the search to count rules of a single contract housing rule.
	 */
	private Integer   housingRuleId;
	
	
	/**
	 * @param countType the countType to set
	 */
	public void setCountType(Integer countType) 
	{
		this.countType = countType;
	}
	/**
	 * @return the countType
	 */
	public Integer getCountType() 
	{
		return countType;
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
	public Integer getFacilityId() 
	{
		return facilityId;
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
	public void setSecurityLevel(Integer securityLevel) 
	{
		this.securityLevel = securityLevel;
	}
	/**
	 * @return the securityLevel
	 */
	public Integer getSecurityLevel() 
	{
		return securityLevel;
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
	 * @param inmateCategoryId the inmateCategoryId to set
	 */
	public void setInmateCategoryId(Integer inmateCategoryId) 
	{
		this.inmateCategoryId = inmateCategoryId;
	}
	/**
	 * @return the inmateCategoryId
	 */
	public Integer getInmateCategoryId() 
	{
		return inmateCategoryId;
	}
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
	

}
