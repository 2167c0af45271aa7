package com.norvivo.hr.pes.config.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.util.StandardCalendar;

/**
 * Represents a Competencies module.
 *
 */
public class CompetenciesInfo extends CoreInfo {

	/**
	 * A competency record; categoryIdDescription and groupList are held alongside the stored
	 * columns for display and grouping.
	 */
	private Integer competencyId;
	private String  title;
	private String  description;
	private StandardCalendar effectiveDate;
	private StandardCalendar expirationDate;
	private String  status;
	private Integer categoryId;
	/**
	 * Text for categoryId, set separately and not derived from it here.
	 */
	private String  categoryIdDescription;
	private Integer targetRating;
	
	/**
	 * Stays null until set; getGroupList does not create an empty list.
	 */
	private CompetencyGroupList groupList;
	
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
	 * @param title  The title to set.
	 */
	public void setTitle(String title) {
		this.title = title;
	}
	/**
	 * @return Returns the title.
	 */
	public String getTitle() {
		return this.title;
	}

	
	/**
	 * @param description  The description to set.
	 */
	public void setDescription(String description) {
		this.description = description;
	}
	/**
	 * @return Returns the description.
	 */
	public String getDescription() {
		return this.description;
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
	 * @param categoryId  The category id.
	 */
	public void setCategoryId(Integer categoryId) {
		this.categoryId = categoryId;
	}
	/**
	 * @return Returns the category id.
	 */
	public Integer getCategoryId() {
		return this.categoryId;
	}
	

	/**
	 * @param categoryIdDescription  The category id description to set.
	 */
	public void setCategoryIdDescription(String categoryIdDescription) {
		this.categoryIdDescription = categoryIdDescription;
	}
	/**
	 * @return Returns the category id description.
	 */
	public String getCategoryIdDescription() {
		return this.categoryIdDescription;
	}
	

	/**
	 * @param targetRating  The targetRating to set.
	 */
	public void setTargetRating(Integer targetRating) {
		this.targetRating = targetRating;
	}
	/**
	 * @return Returns the targetRating.
	 */
	public Integer getTargetRating() {
		return this.targetRating;
	}
	
	

	/**
	 * @param groupList  The groupList to set.
	 */
	public void setGroupList(CompetencyGroupList groupList) {
		this.groupList = groupList;
	}
	/**
	 * @return Returns the list of groups.
	 */
	public CompetencyGroupList getGroupList() {
		return this.groupList;
	}
}
