/*
 * Holds one email address as a change-tracked field whose setter reports the old and new value to
 * the inherited registerChange before storing.
 */
package com.norvivo.core.contact.info;

import com.norvivo.core.common.info.CoreInfo;

/**
 * This is a CoreEmailInfo that holds email information.
 *
 */

public class CoreEmailInfo extends CoreInfo{

	private String address;

    public void setAddress (String address) {
        registerChange("address",this.address,address);
    	this.address = address;
    }
    public String getAddress () {
        return this.address;
    }

    //-----------------------------------------------------
    // PRESENTATION Methods
    //-----------------------------------------------------
    public String toString(){
    	StringBuffer buf = new StringBuffer();

    	// With no address set, toString returns an empty string rather than null.
    	if (getAddress() != null ){
    		buf.append(getAddress());
    	}

    	return buf.toString();
    }
}
