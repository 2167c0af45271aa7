/*
 * Search criteria for business units: an address number, a cost center and a division code.
 * setCostCenter trims non-null input and stores it in this class's own field, which is the one
 * getCostCenter returns. The division setter stores its argument untrimmed.
 */
package com.norvivo.core.erp.info;

public class BusinessUnitMasterSearch extends BusinessUnitMasterKey {
	
	private Long addressNumber; // F0006 - AN8
	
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
	
	public Long getAddressNumber() {
		return addressNumber;
	}
	
	public void setAddressNumber(Long addressNumber) {
		this.addressNumber = addressNumber;
	}
	private String divisionUDC; // F0006 - BM01DIV -- 00/DV
	
	public void setDivisionUDC(String divisionUDC) {
		this.divisionUDC = divisionUDC;
	}
	
	public String getDivisionUDC() {
		return this.divisionUDC;
	}
	

}
