/*
 * Carries the cost center that identifies a business unit; the setter trims non-null input and
 * keeps null.
 */
package com.norvivo.core.erp.info;

import java.io.Serializable;

public class BusinessUnitMasterKey implements Serializable {
	
	private String costCenter; // F0006 - MCU
	
	public String getCostCenter() {
		return costCenter;
	}
	public void setCostCenter(String costCenter) {
		if (costCenter != null) {
			costCenter = costCenter.trim();
		}	
		this.costCenter = costCenter;
	}

}
