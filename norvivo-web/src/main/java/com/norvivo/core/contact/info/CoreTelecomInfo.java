/*
 * Holds one telecom number as a change-tracked field whose setter reports the old and new value to
 * the inherited registerChange before storing.
 */
package com.norvivo.core.contact.info;

import com.norvivo.core.common.info.CoreInfo;

/**
 * This is a CoreTelecomInfo object that holds Telecom information.
 *
 */


public class CoreTelecomInfo extends CoreInfo{

	private String number;

	public void setNumber(String number) {
        registerChange("number", this.number, number);
		this.number = number;
	}



	public String getNumber() {
		return number;
	}
    //---------------------------------------------------
    // Presentation Purpose Methods
    //---------------------------------------------------
    public String toString(){
    	StringBuffer buf = new StringBuffer();

    	// With no number set, toString returns an empty string rather than null.
    	if (getNumber() != null ){
    		buf.append(getNumber());
    	}

    	return buf.toString();
    }

}
