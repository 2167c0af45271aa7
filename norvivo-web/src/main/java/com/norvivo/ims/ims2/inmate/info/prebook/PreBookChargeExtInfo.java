package com.norvivo.ims.ims2.inmate.info.prebook;

import com.norvivo.core.common.info.CoreInfo;

/**
 * Extra charge data hung off a PreBookChargeInfo through setPreBookChargeExtInfo. bondAmount is a
 * Double, so amounts are binary floating point, not exact decimals.
 */
public class PreBookChargeExtInfo extends CoreInfo {

	private Integer preBookCID;
	private Double bondAmount;
	private Integer chargeCount;
	private String chargeCode;

	/**
	 * @return Returns the preBookCID.
	 */
	public Integer getPreBookCID() {
		return preBookCID;
	}

	/**
	 * @param preBookCID The preBookCID to set.
	 */
	public void setPreBookCID(Integer preBookCID) {
		this.preBookCID = preBookCID;
	}

	/**
	 * @return Returns the bondAmount.
	 */
	public Double getBondAmount() {
		return bondAmount;
	}

	/**
	 * @param bondAmount The bondAmount to set.
	 */
	public void setBondAmount(Double bondAmount) {
		this.bondAmount = bondAmount;
	}

	/**
	 * @return Returns the chargeCount.
	 */
	public Integer getChargeCount() {
		return chargeCount;
	}

	/**
	 * @param chargeCount The chargeCount to set.
	 */
	public void setChargeCount(Integer chargeCount) {
		this.chargeCount = chargeCount;
	}

	/**
	 * @return Returns the chargeCode.
	 */
	public String getChargeCode() {
		return chargeCode;
	}

	/**
	 * @param chargeCode The chargeCode to set.
	 */
	public void setChargeCode(String chargeCode) {
		this.chargeCode = chargeCode;
	}
}
