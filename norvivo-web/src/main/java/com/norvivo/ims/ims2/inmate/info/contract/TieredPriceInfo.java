/*
 * Holds one pricing tier of a contract, linked to that contract by contractId. A tier is a range
 * of inmate counts, given by an over amount and an up-to amount, and the amount added or
 * subtracted for that range. getTierPriceSummary renders these three values on one line for
 * TieredPriceList.
 */
package com.norvivo.ims.ims2.inmate.info.contract;

import com.norvivo.core.common.info.CoreInfo;

public class TieredPriceInfo extends CoreInfo {

	private Integer tierId;
	private Integer contractId;  
	private Integer inmatesOverAmount;  
	private Integer inmatesUpToAmount;  
	private Double addSubAmount;
	
	public void setTierId(Integer tierId) {
		this.tierId= tierId;	
	}
	public Integer getTierId() {
		return this.tierId;	
	}
	
	public void setContractId(Integer contractId) {
		this.contractId = contractId;
	}
	public Integer getContractId() {
		return contractId;
	}
	
	public void setInmatesOverAmount(Integer inmatesOverAmount) {
		this.inmatesOverAmount = inmatesOverAmount;
	}
	public Integer getInmatesOverAmount() {
		return inmatesOverAmount;
	}
	
	public void setInmatesUpToAmount(Integer inmatesUpToAmount) {
		this.inmatesUpToAmount= inmatesUpToAmount;
	}
	public Integer getInmatesUpToAmount() {
		return inmatesUpToAmount;
	}
	
	public void setAddSubAmount(Double addSubAmount) {
		this.addSubAmount = addSubAmount;
	}
	public Double getAddSubAmount() {
		return addSubAmount;
	}
	
	
	/**
	 * Builds one line such as "Over: 50, Up to: 100,  Add Sub Amount: $2.5". No separator is
	 * appended, so TieredPriceList adds the numbering and the line breaks around it.
	 */
	public String getTierPriceSummary() {

		String line = System.getProperty("line.separator");
	    	
		StringBuffer sb = new StringBuffer();
		sb.append("Over: ");
		sb.append(this.getInmatesOverAmount());
		sb.append(", Up to: ");
		sb.append(this.getInmatesUpToAmount());
		sb.append(",  Add Sub Amount: $");
		sb.append(this.getAddSubAmount());
		
		return sb.toString();
			
	}
	
}
