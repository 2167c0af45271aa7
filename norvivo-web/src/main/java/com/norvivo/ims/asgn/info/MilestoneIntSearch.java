/*
 * Carries search criteria for milestone interactions on top of the inherited interaction search
 * fields: category and subcategory descriptions, each as a single value and as a list, plus a
 * completion-date window. The two overrides report that only one interaction class applies and
 * name that class as the fully qualified name of MilestoneInteraction.
 */
package com.norvivo.ims.asgn.info;

import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.ims.common.info.InteractionSearch;

import java.util.List;

public class MilestoneIntSearch extends InteractionSearch {
	private String catDesc;
	private List<String> catDescList;
	private String subCatDesc;
	private List<String> subCatDescList;
	
	/**
	 * The two window bounds are set independently and either may be null; nothing here checks that
	 * start comes before end.
	 */
	private StandardCalendar completeBetweenStart;
	private StandardCalendar completeBetweenEnd;

	/**
	 * @see com.norvivo.ims.common.info.InteractionSearch#isInteractionClassOnly()
	 */
	@Override
	public boolean isInteractionClassOnly(){
		return true;
	}
	
	/**
	 * @see com.norvivo.ims.common.info.InteractionSearch#getInteractionClass()
	 */
	@Override
	public String getInteractionClass(){
		// getName gives the fully qualified class name, so moving or renaming MilestoneInteraction
		// changes this value.
		return MilestoneInteraction.class.getName();
	}
	
	public void setCatDesc(String catDesc) {
		this.catDesc = catDesc;
	}

	public String getCatDesc() {
		return catDesc;
	}

	public void setCatDescList(List<String> catDescList) {
		this.catDescList = catDescList;
	}

	public List<String> getCatDescList() {
		return catDescList;
	}

	public void setSubCatDesc(String subCatDesc) {
		this.subCatDesc = subCatDesc;
	}

	public String getSubCatDesc() {
		return subCatDesc;
	}

	public void setSubCatDescList(List<String> subCatDescList) {
		this.subCatDescList = subCatDescList;
	}

	public List<String> getSubCatDescList() {
		return subCatDescList;
	}

	public void setCompleteBetweenStart(StandardCalendar completeBetweenStart) {
		this.completeBetweenStart = completeBetweenStart;
	}

	public StandardCalendar getCompleteBetweenStart() {
		return completeBetweenStart;
	}

	public void setCompleteBetweenEnd(StandardCalendar completeBetweenEnd) {
		this.completeBetweenEnd = completeBetweenEnd;
	}

	public StandardCalendar getCompleteBetweenEnd() {
		return completeBetweenEnd;
	}

	
}
