package com.norvivo.core.pas.info;

/**
 * Plain criteria holder; unlike the other search classes here it extends no base class.
 */
public class CoreContextOrgInteractionSearch {
	
	/**
	 * Evaluator and delegator role types are held together with one facility; all three may be
	 * null.
	 */
	private Integer evaluatorRoleTypeId;
	private Integer facilityId; 
	private Integer delegatorRoleTypeId;
	
	/**
	 * @param evaluatorRoleTypeId the evaluatorRoleTypeId to set
	 */
	public void setEvaluatorRoleTypeId(Integer evaluatorRoleTypeId) {
		this.evaluatorRoleTypeId = evaluatorRoleTypeId;
	}
	/**
	 * @return the evaluatorRoleTypeId
	 */
	public Integer getEvaluatorRoleTypeId() {
		return evaluatorRoleTypeId;
	}
	/**
	 * @param facilityId the facilityId to set
	 */
	public void setFacilityId(Integer facilityId) {
		this.facilityId = facilityId;
	}
	/**
	 * @return the facilityId
	 */
	public Integer getFacilityId() {
		return facilityId;
	}
	/**
	 * @param delegatorRoleTypeId the delegatorRoleTypeId to set
	 */
	public void setDelegatorRoleTypeId(Integer delegatorRoleTypeId) {
		this.delegatorRoleTypeId = delegatorRoleTypeId;
	}
	/**
	 * @return the delegatorRoleTypeId
	 */
	public Integer getDelegatorRoleTypeId() {
		return delegatorRoleTypeId;
	}

}
