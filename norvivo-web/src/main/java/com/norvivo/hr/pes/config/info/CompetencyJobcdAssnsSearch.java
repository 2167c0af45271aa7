package com.norvivo.hr.pes.config.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.util.StandardCalendar;

/**
 * Utility for searching for Competency to Job Assn. 
 */
public class CompetencyJobcdAssnsSearch 
extends CoreInfo {

	/**
	 * Search criteria for competency to job code links, with two dates to bound results by
	 * effective and expiration date.
	 */
	private Integer associationId;
	private String jobcode;
	private Integer competencyId;
	private Integer competencyLevelId;
	private String  status;
	/**
	 * The effectiveAsOfDate and expiredBeforeDate fields have no counterpart in
	 * CompetencyJobcdAssnsInfo; they exist only to bound a search.
	 */
	private StandardCalendar effectiveAsOfDate;
	private StandardCalendar expiredBeforeDate;
	
	public CompetencyJobcdAssnsSearch(){	
	}
	


	/**
	 * @param associationId  The associationId to set.
	 */
	public void setAssociationId(Integer associationId) {
		this.associationId = associationId;
	}
	/**
	 * @return Returns the associationId.
	 */
	public Integer getAssociationId() {
		return this.associationId;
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
	 * @param competencyLevelId  The competencyLevelId to set.
	 */
	public void setCompetencyLevelId(Integer competencyLevelId) {
		this.competencyLevelId = competencyLevelId;
	}
	/**
	 * @return Returns the competencyLevelId.
	 */
	public Integer getCompetencyLevelId() {
		return this.competencyLevelId;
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
	
	
	
	/**
	 * @param jobcode  The jobcode to set.
	 */
	public void setJobcode(String jobcode) {
		this.jobcode = jobcode;
	}
	/**
	 * @return Returns the jobcode.
	 */
	public String getJobcode() {
		return this.jobcode;
	}
	

	/**
	 * @param effectiveAsOfDate  The effectiveAsOfDate to set.
	 */
	public void setEffectiveAsOfDate(StandardCalendar effectiveAsOfDate) {
		this.effectiveAsOfDate = effectiveAsOfDate;
	}
	/**
	 * @return Returns the effectiveAsOfDate.
	 */
	public StandardCalendar getEffectiveAsOfDate() {
		return this.effectiveAsOfDate;
	}

	
	/**
	 * @param expiredBeforeDate  The expiredBeforeDate to set.
	 */
	public void setExpiredBeforeDate(StandardCalendar expiredBeforeDate) {
		this.expiredBeforeDate = expiredBeforeDate;
	}
	/**
	 * @return Returns the expiredBeforeDate.
	 */
	public StandardCalendar getExpiredBeforeDate() {
		return this.expiredBeforeDate;
	}
	
}
