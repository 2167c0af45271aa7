/*
 * Represents one phone entry for an address number, extending the key with a type code, area code
 * and number, all trimmed on set. The type description is looked up lazily. The first call to
 * getPhoneNumberTypeDesc creates an ErpTechServiceHelper if needed and asks it for the description
 * of the type code under 01/PH. It then caches the answer for later calls.
 */
package com.norvivo.core.erp.info;

import com.norvivo.core.erp.tech.sh.ErpTechServiceHelper;

public class ContactPhoneNumber extends ContactPhoneNumberKey {
	
	private String phoneNumberTypeUDC; // basic: F0115.param1; secondary: 01/PH.value
	
	private String phoneAreaCode;
	
	private String phoneNumber; //basic: F0115.alph (formatted); secondary: F0115.phone
	
	private ErpTechServiceHelper erpTechSH;
	
	private String phoneNumberTypeDesc;
	
	/**
	 * Created on first use and reused afterwards, so a record that never asks for a description
	 * never builds a helper.
	 */
	private ErpTechServiceHelper getErpTechSH() {
        if (erpTechSH == null) {
        	erpTechSH = new ErpTechServiceHelper();
        }
        return erpTechSH;
	}
	
	public String getPhoneNumberTypeUDC() {
		return phoneNumberTypeUDC;
	}
	
	/**
	 * The cached text is not cleared when setPhoneNumberTypeUDC runs, so set the type code before
	 * the first read. A null answer is not cached and triggers a new lookup on each call.
	 */
	public String getPhoneNumberTypeDesc() {
		if (this.phoneNumberTypeDesc == null) {
			this.phoneNumberTypeDesc = getErpTechSH().getUDCDescription("01", "PH", this.getPhoneNumberTypeUDC());
		}
		return this.phoneNumberTypeDesc;
	}
	
	public void setPhoneNumberTypeUDC(String phoneNumberTypeUDC) {
		if (phoneNumberTypeUDC!= null) {
			phoneNumberTypeUDC = phoneNumberTypeUDC.trim();
		}	
		this.phoneNumberTypeUDC = phoneNumberTypeUDC;
	}

	public String getPhoneAreaCode() {
		return phoneAreaCode;
	}
	
	public void setPhoneAreaCode(String phoneAreaCode) {
		if (phoneAreaCode!= null) {
			phoneAreaCode = phoneAreaCode.trim();
		}	
		this.phoneAreaCode = phoneAreaCode;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}
	
	public void setPhoneNumber(String phoneNumber) {
		if (phoneNumber != null) {
			phoneNumber = phoneNumber.trim();
		}	
		this.phoneNumber = phoneNumber;
	}
}
