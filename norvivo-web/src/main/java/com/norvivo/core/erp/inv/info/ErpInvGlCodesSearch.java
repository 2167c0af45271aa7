package com.norvivo.core.erp.inv.info;

import com.norvivo.core.common.info.CoreSearchInfo;

/**
 * Search criteria holding one GL code; unset means null.
 */
public class ErpInvGlCodesSearch extends CoreSearchInfo {

	private String glCode;
	

 	/**
	 * @param glCode The glCode to set.
	 */
	public void setGlCode(final String glCode) {
		this.glCode = glCode;
	}

	/**
	 * @return Returns the glCode.
	 */
	public String getGlCode() {
		return glCode;
	}
	
}
