package com.norvivo.hr.spm.info;

import com.norvivo.core.common.info.CoreInfo;

/**
 * Search criteria. A null field means that criterion is not set.
 */
public class PromotableConsiderationSearch extends CoreInfo 
{ 	 
	/**
	 * Promotion id to filter by. Null leaves it out of the search.
	 */
	private Integer promoId;
	
	
	/**
	 * Case id to filter by. Null leaves it out of the search.
	 */
	private Integer caseId;
 	
	
 	public PromotableConsiderationSearch()
	{
	}
 	
	
	/**
	* Sets the promoId in the PromotableConsideration object
	*
	*
	* @param promoId  the Integer to be set
	*
	*/
	public void setPromoId (Integer promoId) 
	{
		this.promoId = promoId;
	}

	/**
	* Returns the promoId in the PromotableConsideration variable
	*
	*
	* @return the promoId in a Integer.
	*
	*/
	public Integer getPromoId() 
	{
		return promoId;
	}

	
	/**
	* Sets the caseId in the PromotableConsideration object
	*
	*
	* @param caseId  the Integer to be set
	*
	*/
	public void setCaseId (Integer caseId) 
	{
		this.caseId = caseId;
	}

	/**
	* Returns the caseId in the PromotableConsideration variable
	*
	*
	* @return the caseId in a Integer.
	*
	*/
	public Integer getCaseId() 
	{
		return caseId;
	}

	
	
}
