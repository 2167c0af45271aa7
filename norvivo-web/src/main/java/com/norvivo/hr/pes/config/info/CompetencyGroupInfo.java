package com.norvivo.hr.pes.config.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.util.StandardCalendar;

/**
 * Represents a Competency to Group Assn. module.
 *
 */
public class CompetencyGroupInfo extends CoreInfo {
	
	/**
	 * Links a competency to a group; groupTypeId is the field the list's findByGroupId filters on.
	 */
	private Integer groupId;
	private Integer groupTypeId;
	private Integer competencyId;
	private StandardCalendar effectiveDate;
	private StandardCalendar expirationDate;
	
	/**
	 * @param groupId  The groupId to set.
	 */
	public void setGroupId(Integer groupId) {
		this.groupId = groupId;
	}
	/**
	 * @return Returns the groupId.
	 */
	public Integer getGroupId() {
		return this.groupId;
	}
	
	/**
	 * @param groupTypeId  The groupTypeId to set.
	 */
	public void setGroupTypeId(Integer groupTypeId) {
		this.groupTypeId = groupTypeId;
	}
	/**
	 * @return Returns the groupTypeId.
	 */
	public Integer getGroupTypeId() {
		return this.groupTypeId;
	}

	
	/**
	 * @param competencyId  The competencyId to set.
	 */
	public void setCompetencyId(Integer competencyId) {
		this.competencyId = competencyId;
	}
	/**
	 * @return Returns the competencyId.
	 */
	public Integer getCompetencyId() {
		return this.competencyId;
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
