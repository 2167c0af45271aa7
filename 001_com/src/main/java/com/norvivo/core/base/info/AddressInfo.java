package com.norvivo.core.base.info;

import com.norvivo.core.common.info.CoreInfo;

import java.util.ArrayList;

/**
 * A postal address: street lines, city, state, zip code, county and country.
 */
public class AddressInfo extends CoreInfo implements IAddress {
	private String addressId;
	private String addressRoleId;
	private ArrayList streetAddress;
	private String zipCode;
	private String zipCodeExt;
	private String city;
	private String state;
	private String stateAbbreviation;
	private String countyName;
	private String countryName;

	public void setAddressId(String addressId) {
		this.addressId = addressId;
	}

	public String getAddressId() {
		return addressId;
	}

	public void setAddressRoleId(String addressRoleId) {
		this.addressRoleId = addressRoleId;
	}

	public String getAddressRoleId() {
		return addressRoleId;
	}

	public void setStreetAddress(ArrayList streetAddress) {
		this.streetAddress = streetAddress;
	}

	public ArrayList getStreetAddress() {
		return streetAddress;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	public String getZipCode() {
		return zipCode;
	}

	public void setZipCodeExt(String zipCodeExt) {
		this.zipCodeExt = zipCodeExt;
	}

	public String getZipCodeExt() {
		return zipCodeExt;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCity() {
		return city;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getState() {
		return state;
	}

	public void setStateAbbreviation(String stateAbbreviation) {
		this.stateAbbreviation = stateAbbreviation;
	}

	public String getStateAbbreviation() {
		return stateAbbreviation;
	}

	public void setCountyName(String countyName) {
		this.countyName = countyName;
	}

	public String getCountyName() {
		return countyName;
	}

	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}

	public String getCountryName() {
		return countryName;
	}
}
