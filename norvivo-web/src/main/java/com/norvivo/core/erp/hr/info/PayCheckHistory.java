package com.norvivo.core.erp.hr.info;

import java.io.Serializable;

/**
 * Pay check history row, selected by its check control number.
 */
public class PayCheckHistory implements Serializable {

	/**
	 * Boxed, so it stays null until set.
	 */
	private Long checkControlNumber;

	public Long getCheckControlNumber() {
		return checkControlNumber;
	}

	public void setCheckControlNumber(Long checkControlNumber) {
		this.checkControlNumber = checkControlNumber;
	}
}
