package com.norvivo.ims.grev.info;

import com.norvivo.ims.common.info.InteractionSearch;

import java.util.List;

/**
 * Search criteria for grievances: category, disposition and category ID lists, plus partial-match
 * values for the grievance and local numbers.
 */
public class GrievanceSearch extends InteractionSearch
{
    private List<String> grevCatDescList; 
    private String grevCatDesc;
    /**
     * Disposition descriptions to match, kept apart from the category lists.
     */
    private List<String> grevDispositionDescList; // the grievance disp desc list
    private List<Integer> grevCatIdList;
    /**
     * The fuzzy values are partial match values for the grievance number, the local grievance
     * number and the local informal resolution number.
     */
    private String fuzzyGrevNbr;
    private String fuzzyLocalGrevNbr;
    private String fuzzyLocalInfResNbr;
    
    /**
     * @return the FQ dtoClass name.
     */
	@Override
	public String getInteractionClass()
    {
		// Gives the search its fully qualified DTO class name, so results are Grievance objects.
		return Grievance.class.getName();
    }

	/**
	 * @param grevCatDescList The grevCatDescList to set.
	 */
	public void setGrevCatDescList(List<String> grevCatDescList) {
		// The list is stored as given, so later changes made by the caller show up in these
		// criteria.
		this.grevCatDescList = grevCatDescList;
	}
	/**
	 * @return Returns the grevCatDescList.
	 */
	public List<String> getGrevCatDescList() {
		return grevCatDescList;
	}
	/**
	 * @param grevDispositionDescList The grevDispositionDescList to set.
	 */
	public void setGrevDispositionDescList(List<String> grevDispositionDescList) {
		this.grevDispositionDescList = grevDispositionDescList;
	}
	/**
	 * @return Returns the grevDispositionDescList.
	 */
	public List<String> getGrevDispositionDescList() {
		return grevDispositionDescList;
	}
	
	/**
	 * @param fuzzyGrevNbr The fuzzyGrevNbr to set.
	 */
	public void setFuzzyGrevNbr(String fuzzyGrevNbr) {
		this.fuzzyGrevNbr = fuzzyGrevNbr;
	}
	/**
	 * @return Returns the fuzzyGrevNbr.
	 */
	public String getFuzzyGrevNbr() {
		return fuzzyGrevNbr;
	}
	/**
	 * @param fuzzyLocalGrevNbr The fuzzyLocalGrevNbr to set.
	 */
	public void setFuzzyLocalGrevNbr(String fuzzyLocalGrevNbr) {
		this.fuzzyLocalGrevNbr = fuzzyLocalGrevNbr;
	}
	/**
	 * @return Returns the fuzzyLocalGrevNbr.
	 */
	public String getFuzzyLocalGrevNbr() {
		return fuzzyLocalGrevNbr;
	}
	/**
	 * @param fuzzyLocalInfResNbr The fuzzyLocalInfResNbr to set.
	 */
	public void setFuzzyLocalInfResNbr(String fuzzyLocalInfResNbr) {
		this.fuzzyLocalInfResNbr = fuzzyLocalInfResNbr;
	}
	/**
	 * @return Returns the fuzzyLocalInfResNbr.
	 */
	public String getFuzzyLocalInfResNbr() {
		return fuzzyLocalInfResNbr;
	}
	/**
	 * @param grevCatDesc The grevCatDesc to set.
	 */
	public void setGrevCatDesc(String grevCatDesc) {
		this.grevCatDesc = grevCatDesc;
	}
	/**
	 * @return Returns the grevCatDesc.
	 */
	public String getGrevCatDesc() {
		return grevCatDesc;
	}
	/**
	 * @param grevCatIdList The grevCatIdList to set.
	 */
	public void setGrevCatIdList(List<Integer> grevCatIdList) {
		// Category IDs are a separate criterion from category descriptions. Both can be set on the
		// same search.
		this.grevCatIdList = grevCatIdList;
	}
	/**
	 * @return Returns the grevCatIdList.
	 */
	public List<Integer> getGrevCatIdList() {
		return grevCatIdList;
	}
}
