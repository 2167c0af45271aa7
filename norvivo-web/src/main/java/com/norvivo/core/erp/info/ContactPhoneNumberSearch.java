/*
 * Search criteria holding only the address number whose phone entries are wanted; null means
 * unset.
 */
package com.norvivo.core.erp.info;

import com.norvivo.core.common.info.CoreSearchInfo;

public class ContactPhoneNumberSearch extends CoreSearchInfo {
	
	private Long addressNumber; // F0115/F0116 - AN8

	public Long getAddressNumber() {
		return addressNumber;
	}
	
	public void setAddressNumber(Long addressNumber) {
		this.addressNumber = addressNumber;
	}
}
