/*
 * Search criteria for discipline records, adding discipline number patterns, an offense
 * description and a list of offense IDs to InteractionSearch. getInteractionClass returns the
 * fully qualified name of Discipline, so the inherited search code is pointed at that record type.
 */
package com.norvivo.ims.disc.info;

import com.norvivo.ims.common.info.InteractionSearch;

import java.util.List;

public class DisciplineSearch extends InteractionSearch 
{		
		
	private String discOffenseDesc; 
	/**
	 * Stored exactly as given; no pattern matching happens in this class.
	 */
	private String fuzzyDiscNbr;
	private String fuzzyLocalDiscNbr;
	// Discipline offense IDs included in the current filter
	private List<Integer> discOffenseIdList;
	
	@Override
	public String getInteractionClass()
	{
		return Discipline.class.getName();
	}
	
	public void setFuzzyDiscNbr(String fuzzyDiscNbr) {
		this.fuzzyDiscNbr = fuzzyDiscNbr;
	}

	public String getFuzzyDiscNbr() {
		return fuzzyDiscNbr;
	}

	public void setFuzzyLocalDiscNbr(String fuzzyLocalDiscNbr) {
		this.fuzzyLocalDiscNbr = fuzzyLocalDiscNbr;
	}

	public String getFuzzyLocalDiscNbr() {
		return fuzzyLocalDiscNbr;
	}

	public void setDiscOffenseDesc(String discOffenseDesc) {
		this.discOffenseDesc = discOffenseDesc;
	}

	public String getDiscOffenseDesc() {
		return discOffenseDesc;
	}

	/**
	 * Keeps the caller's list reference without copying, so later changes to that list show
	 * through here.
	 */
	public void setDiscOffenseIdList(List<Integer> discOffenseIdList) {
		this.discOffenseIdList = discOffenseIdList;
	}

	public List<Integer> getDiscOffenseIdList() {
		return discOffenseIdList;
	}


}
