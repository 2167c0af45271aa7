/*
 * Search object carrying a single address number criterion on top of what CoreSearchInfo provides.
 */
package com.norvivo.core.erp.info;

import com.norvivo.core.common.info.CoreSearchInfo;

public class AddressByDateSearch extends CoreSearchInfo
{
	private Long addressNumber;
	/**
	 * no args constructor
	 */
	public AddressByDateSearch()
	{
	}
	

	public Long getAddressNumber()
	{
		return addressNumber;
	}


	public void setAddressNumber(Long addressNumber)
	{
		this.addressNumber = addressNumber;
	}
}
