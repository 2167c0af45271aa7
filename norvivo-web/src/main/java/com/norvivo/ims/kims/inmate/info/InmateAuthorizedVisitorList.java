/*
 * Holds authorized visitor records and finds the first whose identify number, first name or last
 * name equals a string ignoring case, or whose ssn equals a long value; add rejects other types
 * with IllegalArgumentException.
 */
package com.norvivo.ims.kims.inmate.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

public class InmateAuthorizedVisitorList extends CoreList {

	@Override
	public boolean add(Object obj) {
		if (!(obj instanceof InmateAuthorizedVisitorInfo)) {
			throw new IllegalArgumentException("InmateAuthorizedVisitorList only deals with InmateAuthorizedVisitorInfo objects");
		}
		return super.add(obj);
	}

	/**
	 * Compares the value with each record's identify number, ignoring case, and returns the first
	 * match or null.
	 */
	public InmateAuthorizedVisitorInfo findByInmateNumber(String value) {
		for (Iterator iterator = this.iterator(); iterator.hasNext();) {
			InmateAuthorizedVisitorInfo info = (InmateAuthorizedVisitorInfo) iterator.next();
			if (info.getIdentifyNumber().equalsIgnoreCase(value)) {
				return info;
			}
		}
		return null;
	}
	public InmateAuthorizedVisitorInfo findByFirstName(String value) {
		for (Iterator iterator = this.iterator(); iterator.hasNext();) {
			InmateAuthorizedVisitorInfo info = (InmateAuthorizedVisitorInfo) iterator.next();
			if (info.getFirstName().equalsIgnoreCase(value)) {
				return info;
			}
		}
		return null;
	}	
	public InmateAuthorizedVisitorInfo findByLastName(String value) {
		for (Iterator iterator = this.iterator(); iterator.hasNext();) {
			InmateAuthorizedVisitorInfo info = (InmateAuthorizedVisitorInfo) iterator.next();
			if (info.getLastName().equalsIgnoreCase(value)) {
				return info;
			}
		}
		return null;
	}	
	/**
	 * Compares getSsn with == against the long value and returns the first equal record, or null
	 * if there is none.
	 */
	public InmateAuthorizedVisitorInfo findBySsn(long value) {
		for (Iterator iterator = this.iterator(); iterator.hasNext();) {
			InmateAuthorizedVisitorInfo info = (InmateAuthorizedVisitorInfo) iterator.next();
			if (info.getSsn() == value) {
				return info;
			}
		}
		return null;
	}
}
