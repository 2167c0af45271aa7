/*
 * Holds one postal address as change-tracked fields: each setter hands the field name, the old
 * value and the new value to the inherited registerChange before storing the new value, and each
 * getter returns the stored value. getStateList builds a list of state and territory codes that
 * callers can offer as choices.
 */
package com.norvivo.core.contact.info;

import com.norvivo.core.common.info.CoreInfo;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * This is a CoreAddressInfo object that holds physical address information.
 *
 */

public class CoreAddressInfo extends CoreInfo{



private Integer  m_addressId;
private String line1;
private String line2;
private String line3;
private String city;
private String county;
private String state;
private String zip;

    public void setAddressId(Integer addressId) {
        // The change is reported under the key "addressId", not the field name m_addressId. The
        // old value is read before the next line assigns, so the call sees both values; swapping
        // the two lines would pass the new value twice.
        registerChange("addressId", this.m_addressId, addressId);
        this.m_addressId = addressId;
    }


    public Integer getAddressId() {
        return m_addressId;
    }


    public void setLine1(String line1) {
        registerChange("line1", this.line1, line1);
        this.line1 = line1;
    }


    public String getLine1() {
        return line1;
    }


    public void setLine2(String line2) {
        registerChange("line2", this.line2, line2);
        this.line2 = line2;
    }


    public String getLine2() {
        return line2;
    }


    public void setLine3(String line3) {
        registerChange("line3", this.line3, line3);
        this.line3 = line3;
    }


    public String getLine3() {
        return line3;
    }

    public void setCity(String city) {
        registerChange("city", this.city, city);
        this.city = city;
    }


    public String getCity() {
        return city;
    }


    public void setCounty(String county) {
        registerChange("county", this.county, county);
        this.county = county;
    }


    public String getCounty() {
        return county;
    }

    public void setState(String state) {
        registerChange("state", this.state, state);
        this.state = state;
    }


    public String getState() {
        return state;
    }

    public void setZip(String zip){
        registerChange("zip",this.zip,zip);
        this.zip = zip;
    }

    public String getZip(){
        return zip;
    }

    //---------------------------------------------------
    // PresentationPurpose Methods
    //---------------------------------------------------
    public String toString(){
    	StringBuffer buf = new StringBuffer();

        return buf.toString();
    }
    
    public ArrayList getStateList()
    {
    	// A new list is built on every call, so a caller can change it without affecting any other
    	// caller.
    	ArrayList stateList = new ArrayList();
    	// StringUtils.split merges adjacent separators and drops empty tokens, but the leading
    	// space is a real token, so the first entry is a single space ahead of the codes.
    	String[] states = StringUtils.split(" |AL|AK|AS|AZ|AR|CA|CO|CT|DE|DC|FM|FL|GA|GU|HI|ID|IL|IN|IA|KS|KY|LA|ME|MH|MD|MA|MI|MN|MS|MO|MT|NE|NV|NH|NJ|NM|NY|NC|ND|MP|OH|OK|OR|PW|PA|PR|RI|SC|SD|TN|TX|UT|VT|VI|VA|WA|WV|WI|WY","|");

    	for (int i = 0; i < states.length; i++) 
    	{
			stateList.add(states[i]);
		}


    	return stateList;
    }

}
