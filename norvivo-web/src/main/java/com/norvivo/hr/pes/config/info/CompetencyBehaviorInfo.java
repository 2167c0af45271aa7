package com.norvivo.hr.pes.config.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.util.StandardCalendar;

/**
 * Represents a Competency Behavior module.
 *
 */
public class CompetencyBehaviorInfo extends CoreInfo {
	/**
	 * A behavior row linked to a competency, a category and a rating by id; all ids may be null
	 * until set.
	 */
	private Integer competencyBehaviorId;
	/**
	 * Named competenciesId, unlike competencyId in the other competency classes.
	 */
	private Integer competenciesId;
	private Integer competencyCatgId;
	private Integer competencyRateId;
	private String behavior;
	private StandardCalendar effectiveDate;
	private StandardCalendar expirationDate;
	
	/**
	 * @param competencyBehaviorId The competencyBehaviorId.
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
	 * @param competenciesId The competencyId.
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
	 * @param competencyCatgId The competencyCatgId.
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
	 * @param behavior The behavior to set.
	 */
	public void setBehavior(String behavior) {
		this.behavior = behavior;
	}
	/**
	 * @return Returns the behavior.
	 */
	public String getBehavior() {
		return this.behavior;
	}
	/**
	 * @param effectiveDate  The effectiveDate to set.
	 */
	public void setEffectiveDate(StandardCalendar effectiveDate) {
		this.effectiveDate = effectiveDate;
	}
	/**
	 * @return Returns the effectiveDate.
	 */
	public StandardCalendar getEffectiveDate() {
		return this.effectiveDate;
	}

	/**
	 * @param expirationDate  The expirationDate to set.
	 */
	public void setExpirationDate(StandardCalendar expirationDate) {
		this.expirationDate = expirationDate;
	}
	/**
	 * @return Returns the expirationDate.
	 */
	public StandardCalendar getExpirationDate() {
		return this.expirationDate;
	}
}
