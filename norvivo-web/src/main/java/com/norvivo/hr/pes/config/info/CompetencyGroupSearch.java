package com.norvivo.hr.pes.config.info;

import com.norvivo.core.common.info.CoreInfo;

/**
 * Utility for searching for Competency to Group Assn. 
 */
public class CompetencyGroupSearch extends CoreInfo {

	/**
	 * Search criteria for competency group links; groupId and groupTypeId are separate filters,
	 * and status has no counterpart in CompetencyGroupInfo.
	 */
	private Integer groupId;
	private Integer groupTypeId;
	private Integer competencyId;
	private String  status;
	
	public CompetencyGroupSearch(){	
	}
	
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
