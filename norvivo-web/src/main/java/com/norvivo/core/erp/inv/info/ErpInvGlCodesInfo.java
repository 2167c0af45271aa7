/*
 * Holds one GL code and its category, the element type that ErpInvGlCodesList accepts and searches
 * by either field.
 */
package com.norvivo.core.erp.inv.info;

import com.norvivo.core.common.info.CoreInfo;

public class ErpInvGlCodesInfo  extends CoreInfo  {

	private String  glCode;
	private String  glCategory;
	
	public void setGlCode(final String glCode)
	{
		this.glCode = glCode;
	}
	public String getGlCode()
	{
		return glCode;
	}
	
	public void setGlCategory(final String glCategory)
	{
		this.glCategory = glCategory;
	}
	public String getGlCategory()
	{
		return glCategory;
	}
}
