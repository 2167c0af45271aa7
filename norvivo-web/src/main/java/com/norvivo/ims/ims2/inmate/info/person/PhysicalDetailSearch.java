package com.norvivo.ims.ims2.inmate.info.person;

import com.norvivo.core.common.info.CoreSearchInfo;

/**
 * Person Physical Detail search criteria object
 */
public class PhysicalDetailSearch extends CoreSearchInfo {
	/**
	 * Boxed, so this criterion can stay null when no id is given.
	 */
	private Integer sysId;

	/**
	 * @param sysId
	 *            sysId to set
	 */
	public void setSysId(Integer sysId) {
		this.sysId = sysId;
	}

	/**
	 * @return Returns sysId
	 */
	public Integer getSysId() {
		return sysId;
	}

}
