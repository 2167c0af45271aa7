package com.norvivo.hr.pes.config.info;

import com.norvivo.core.common.info.CoreInfo;

/**
 * Utility for searching for Competency Behavior. 
 */
public class CompetencyBehaviorSearch extends CoreInfo {

	/**
	 * Search criteria for competency behaviors, keyed by the same id names as
	 * CompetencyBehaviorInfo, including competenciesId. Unset fields stay null. The status field
	 * has no counterpart in the info class, so it only filters the search and is never copied back
	 * onto a result.
	 */
	private Integer competencyBehaviorId;
	private Integer competenciesId;
	private Integer competencyCatgId;
	private Integer competencyRateId;
	private String  status;
	
	public CompetencyBehaviorSearch(){	
	}
	/**
	 * @param competencyBehaviorId The competencyBehaviorId to set.
	 */
	public void setCompetencyBehaviorId(Integer competencyBehaviorId) {
		this.competencyBehaviorId = competencyBehaviorId;
	}
	/**
	 * @return Returns the competencyBehaviorId.
	 */
	public Integer getCompetencyBehaviorId() {
		return this.competencyBehaviorId;
	}

	/**
	 * @param competenciesId The competenciesId to set.
	 */
	public void setCompetenciesId(Integer competenciesId) {
		this.competenciesId = competenciesId;
	}
	/**
	 * @return Returns the competenciesId.
	 */
	public Integer getCompetenciesId() {
		return this.competenciesId;
	}
	
	/**
	 * @param competencyCatgId The competencyCatgId to set.
	 */
	public void setCompetencyCatgId(Integer competencyCatgId) {
		this.competencyCatgId = competencyCatgId;
	}
	/**
	 * @return Returns the competencyCatgId.
	 */
	public Integer getCompetencyCatgId() {
		return this.competencyCatgId;
	}
	
	/**
	 * @param competencyRateId  The competencyRateId to set.
	 */
	public void setCompetencyRateId(Integer competencyRateId) {
		this.competencyRateId = competencyRateId;
	}
	/**
	 * @return Returns the competencyRateId.
	 */
	public Integer getCompetencyRateId() {
		return this.competencyRateId;
	}
	
	/**
	 * @param status  The status to set.
	 */
	public void setStatus(String status) {
		this.status = status;
	}
	/**
	 * @return Returns the status.
	 */
	public String getStatus() {
		return this.status;
	}
}
