package com.norvivo.ims.ims2.inmate.info.charges;

import com.norvivo.core.common.info.CoreSearchInfo;

/**
 * Search criteria for charges; chargeId and sysId stay null until set, so a caller can tell an
 * unset filter from a zero value.
 */
public class ChargeSearch extends CoreSearchInfo {

	private Integer chargeId;
	private Integer sysId;

	public void setChargeId(Integer chargeId) {
		this.chargeId = chargeId;
	}

	/**
	 * @return Returns the chargeId.
	 * 
	 */
	public Integer getChargeId() {
		return chargeId;
	}

	/**
	 * @param sysId The sysId to set.
	 */
	public void setSysId(Integer sysId) {
		this.sysId = sysId;
	}

	/**
	 * @return Returns the sysId.
	 */
	public Integer getSysId() {
		return sysId;
	}
}
