package com.norvivo.edoc.erm.info;

import com.norvivo.core.common.info.CoreSearchInfo;

/**
 * Search information object for finding Categories.
 * 
 */
public class CategorySearch
extends CoreSearchInfo {

	
	private Integer categoryId;
  
	private Integer parentCategoryId;
	
	/**
	 * Stored for use by the search service; no filtering happens in this class.
	 */
	private String loginNameFilter;
  
  /**
   * Indicates if only top level categories should be searched.
   */
	private Boolean rootCategoriesOnly;
  
  /**
   * Holds a category id to leave out of the results; this class only stores it.
   */
  private Integer notCategoryId;

  /**
	 * @param parentCategoryId the parentCategoryId to set
	 */
	public void setParentCategoryId(Integer parentCategoryId) {
		this.parentCategoryId = parentCategoryId;
	}

	/**
	 * @return the parentCategoryId
	 */
	public Integer getParentCategoryId() {
		return parentCategoryId;
	}

	
	public void setLoginNameFilter(String loginNameFilter) {
		this.loginNameFilter = loginNameFilter;
	}

	/**
	 * @return the loginNameFilter
	 */
	public String getLoginNameFilter() {
		return loginNameFilter;
	}


	/**
	 * @param rootCategoriesOnly the rootCategoriesOnly to set
	 */
	public void setRootCategoriesOnly(Boolean rootCategoriesOnly) {
		this.rootCategoriesOnly = rootCategoriesOnly;
	}

	/**
	 * Returns <code>true</code> if only top level categories should be searched,
	 * returns <code>false</code> otherwise.
	 * 
	 * @return
	 */
	public Boolean getRootCategoriesOnly() {
		return rootCategoriesOnly;
	}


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
   * @param notCategoryId the notCategoryId to set
   */
  public void setNotCategoryId(Integer notCategoryId) {
    this.notCategoryId = notCategoryId;
  }

  /**
   * @return the notCategoryId
   */
  public Integer getNotCategoryId() {
    return notCategoryId;
  }

}
