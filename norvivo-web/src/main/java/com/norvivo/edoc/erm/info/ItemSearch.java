package com.norvivo.edoc.erm.info;

import com.norvivo.core.common.info.CoreSearchInfo;

/**
 * Search information object for finding ITems.
 * 
 */
public class ItemSearch
extends CoreSearchInfo {


	private Integer categoryId;
	private Integer itemId;
	private String itemRef;
  

  /**
	 * @param categoryId the categoryId to set
	 */
	public void setCategoryId(Integer categoryId) {
		this.categoryId = categoryId;
	}

	/**
	 * @return the categoryId
	 */
	public Integer getCategoryId() {
		return categoryId;
	}

    /**
     * Returns true if a category is set as search criteria.
     */
    public Boolean isSearchCriteria() {
      // Only categoryId counts as a criterion; itemId and itemRef are ignored by this check.
      boolean isSearchCriteria = false;
      
      isSearchCriteria = getCategoryId() != null;
      
      return new Boolean(isSearchCriteria);
    }

	/**
	 * @param itemId the itemId to set
	 */
	public void setItemId(Integer itemId) {
		this.itemId = itemId;
	}

	/**
	 * @return the itemId
	 */
	public Integer getItemId() {
		return itemId;
	}

  /**
	 * @param itemRef the itemRef to set
	 */
	public void setItemRef(String itemRef) {
		this.itemRef = itemRef;
	}

	/**
	 * @return the itemRef
	 */
	public String getItemRef() {
		return itemRef;
	}
}
