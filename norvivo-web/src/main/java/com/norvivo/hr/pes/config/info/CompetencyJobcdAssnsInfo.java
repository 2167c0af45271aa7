package com.norvivo.hr.pes.config.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.util.StandardCalendar;

/**
 * Represents a Competency to Job Assn. module.
 *
 */
public class CompetencyJobcdAssnsInfo 
extends CoreInfo {

	/**
	 * A competency linked to a job code at a competency level; the title and description fields
	 * below are held for display and are not among the key fields.
	 */
	private Integer associationId;
	private String jobcode;
	private Integer competencyId;
	private Integer competencyLevelId;
	private StandardCalendar effectiveDate;
	private StandardCalendar expirationDate;
	
	private String competencyTitle;
	private String competencyDescription;
	private String competencyLevelTitle;
	private String competencyLevelDescription;	
	
	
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

	
	/**
	 * @param competencyTitle  The competencyTitle to set.
	 */
	public void setCompetencyTitle(String competencyTitle) {
		this.competencyTitle = competencyTitle;
	}
	/**
	 * @return Returns the competencyTitle.
	 */
	public String getCompetencyTitle() {
		return this.competencyTitle;
	}

	
	/**
	 * @param competencyDescription  The competencyDescription to set.
	 */
	public void setCompetencyDescription(String competencyDescription) {
		this.competencyDescription = competencyDescription;
	}
	/**
	 * @return Returns the competencyDescription.
	 */
	public String getCompetencyDescription() {
		return this.competencyDescription;
	}


	/**
	 * @param competencyLevelTitle  The competencyLevelTitle to set.
	 */
	public void setCompetencyLevelTitle(String competencyLevelTitle) {
		this.competencyLevelTitle = competencyLevelTitle;
	}
	/**
	 * @return Returns the competencyLevelTitle.
	 */
	public String getCompetencyLevelTitle() {
		return this.competencyLevelTitle;
	}


	/**
	 * @param competencyLevelDescription  The competencyLevelDescription to set.
	 */
	public void setCompetencyLevelDescription(String competencyLevelDescription) {
		this.competencyLevelDescription = competencyLevelDescription;
	}
	/**
	 * @return Returns the competencyLevelDescription.
	 */
	public String getCompetencyLevelDescription() {
		return this.competencyLevelDescription;
	}	
}
