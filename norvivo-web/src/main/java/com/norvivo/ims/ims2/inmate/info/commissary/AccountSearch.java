/*
 * Carries one search criterion, a sysId, on a CoreInfo base, with no other state.
 */
package com.norvivo.ims.ims2.inmate.info.commissary;

import com.norvivo.core.common.info.CoreInfo;

public class AccountSearch extends CoreInfo {

	private Integer sysId;
	
	public void setSysId(Integer sysId) {
		this.sysId = sysId;
	}
	
	/**
	 * @return Returns the sysId.
	 * 
	 */
	public Integer getSysId() {
		return sysId;
	}
}
