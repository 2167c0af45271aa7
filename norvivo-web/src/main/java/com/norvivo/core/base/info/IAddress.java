/*
 * Declares an address record as get and set pairs for id, role, street lines, postal code with
 * extension, city, state with abbreviation, county and country, extending the shared info type.
 */
package com.norvivo.core.base.info;

import com.norvivo.core.common.info.IInfo;

import java.util.ArrayList;

public interface IAddress extends IInfo {
	static final int BLANK_ADDRESS_ID = 0;
			
	public void setAddressId(String s);
	public String getAddressId();
	
	public void setAddressRoleId(String s);
	public String getAddressRoleId();
	
	/**
	 * Street lines are passed as a raw ArrayList with no declared element type.
	 */
	public void setStreetAddress(ArrayList arrayList);
	public ArrayList getStreetAddress();
	
	public void setZipCode(String s);
	public String getZipCode();
	
	public void setZipCodeExt(String s);
	public String getZipCodeExt();
	
	public void setCity(String s);
	public String getCity();
	
	public void setState(String s);
	public String getState();
	
	public void setStateAbbreviation(String s);
	public String getStateAbbreviation();

	public void setCountyName(String s);
	public String getCountyName();
	
	public void setCountryName(String s);
	public String getCountryName();
	
}
