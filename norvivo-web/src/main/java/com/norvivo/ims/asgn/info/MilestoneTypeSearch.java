/*
 * Collects criteria for finding milestone types: one type id or a list of them, an as-of effective
 * date, organization and override ids, an organization id list, and category and subcategory ids.
 * The constructor starts both lists empty rather than null. The list setters replace them with
 * whatever the caller passes.
 */
package com.norvivo.ims.asgn.info;

import com.norvivo.core.common.info.CoreSearchInfo;
import com.norvivo.core.common.util.StandardCalendar;

import java.util.ArrayList;
import java.util.List;

public class MilestoneTypeSearch extends CoreSearchInfo {
	
	private Integer milestoneTypeId;
	private StandardCalendar effectiveAsOfDate;
	
	private Integer orgId;
	private Integer overrideId;
	private Integer categoryId;
	private Integer subCategoryId;
	/**
	 * This is a raw List, so the element type is not enforced here.
	 */
	private List     orgIdList;
	
	private List<Integer> milestoneTypeIdList;

	/**
	 * Sets the field defaults
	 */
	private void initFieldDefaults(){
		orgIdList = new ArrayList();
		milestoneTypeIdList = new ArrayList<Integer>();
	}
	
	public void setMilestoneTypeId(Integer milestoneTypeId) {
		this.milestoneTypeId = milestoneTypeId;
	}
	public Integer getMilestoneTypeId() {
		return milestoneTypeId;
	}
	
	
	/**
	 * Overrides both inherited accessors; this pair reads and writes only the field declared in
	 * this class.
	 */
	@Override
	public void setEffectiveAsOfDate(StandardCalendar effectiveAsOfDate) {
		this.effectiveAsOfDate = effectiveAsOfDate;
	}
	@Override
	public StandardCalendar getEffectiveAsOfDate() {
		return effectiveAsOfDate;
	}
	public void setOrgId(Integer orgId) {
		this.orgId = orgId;
	}
	public Integer getOrgId() {
		return orgId;
	}
	public void setOverrideId(Integer overrideId) {
		this.overrideId = overrideId;
	}
	public Integer getOverrideId() {
		return overrideId;
	}

	public void setOrgIdList(List orgIdList) {
		this.orgIdList = orgIdList;
	}

	public List getOrgIdList() {
		return orgIdList;
	}

	public void setCategoryId(Integer categoryId) {
		this.categoryId = categoryId;
	}

	public Integer getCategoryId() {
		return categoryId;
	}

	public void setSubCategoryId(Integer subCategoryId) {
		this.subCategoryId = subCategoryId;
	}

	public Integer getSubCategoryId() {
		return subCategoryId;
	}

	/**
	 * Accepts and returns a raw List, even though the field is declared as List<Integer>.
	 */
	public void setMilestoneTypeIdList(List milestoneTypeIdList) {
		this.milestoneTypeIdList = milestoneTypeIdList;
	}

	public List getMilestoneTypeIdList() {
		return milestoneTypeIdList;
	}

	/**
	 * Constructor
	 */
	public MilestoneTypeSearch(){
		initFieldDefaults();
	}
}
