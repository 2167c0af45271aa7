/*
 * Keeps InmateMasterInfo entries in a CoreList. add() rejects anything else, so each finder can
 * cast elements without checking. Each finder scans in iteration order and returns the first match
 * or null.
 */
package com.norvivo.ims.kims.inmate.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

public class InmateMasterList extends CoreList {
    
	@Override
	public boolean add(Object object) {
		// null also fails instanceof, so add(null) throws IllegalArgumentException.
		if (!(object instanceof InmateMasterInfo)) {
			throw new IllegalArgumentException("InmateMasterList only deals with InmateMasterInfo objects");
		}
		return super.add(object);
	}
	
	public InmateMasterInfo findByInmateNumber(String inmateNumber) {
		InmateMasterInfo returnValue = null;
		Iterator it = this.iterator();
		while (it.hasNext()) {
			InmateMasterInfo entry = (InmateMasterInfo) it.next();
			// Case-insensitive but otherwise exact: "a123" finds "A123", while " A123" does not,
			// since only the stored value was trimmed.
			if (entry.getInmateNumber().equalsIgnoreCase(inmateNumber)) {
				returnValue = entry;
				break;
			}
		}
		return returnValue;
	}

	public InmateMasterInfo findByFirstName(String firstName) {
		InmateMasterInfo returnValue = null;
		Iterator it = this.iterator();
		while (it.hasNext()) {
			InmateMasterInfo entry = (InmateMasterInfo) it.next();
			if (entry.getFirstName().equalsIgnoreCase(firstName)) {
				returnValue = entry;
				break;
			}
		}
		return returnValue;
	}

	public InmateMasterInfo findByLastName(String lastName) {
		InmateMasterInfo returnValue = null;
		Iterator it = this.iterator();
		while (it.hasNext()) {
			InmateMasterInfo entry = (InmateMasterInfo) it.next();
			if (entry.getLastName().equalsIgnoreCase(lastName)) {
				returnValue = entry;
				break;
			}
		}
		return returnValue;
	}

	public InmateMasterInfo findBySsn(Long ssn) {
		InmateMasterInfo returnValue = null;
		Iterator it = this.iterator();
		while (it.hasNext()) {
			InmateMasterInfo entry = (InmateMasterInfo) it.next();
			// compare by value, not by reference
			if (ssn != null ? ssn.equals(entry.getSsn()) : entry.getSsn() == null) {
				returnValue = entry;
				break;
			}
		}
		return returnValue;
	}

}
