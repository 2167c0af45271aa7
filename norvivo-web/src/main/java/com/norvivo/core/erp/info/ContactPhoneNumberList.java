/*
 * Holds ContactPhoneNumber records on top of CoreList; add throws IllegalArgumentException for any
 * other type or null, so iteration can cast every element it adds.
 */
package com.norvivo.core.erp.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

public class ContactPhoneNumberList extends CoreList {

	public ContactPhoneNumberList() {
		super();
	}
	
	public ContactPhoneNumberList(ContactPhoneNumberList list) {
		super(list);
	}
	
	public boolean add(Object object) {
		if (object instanceof ContactPhoneNumber) {
			return super.add(object);
		} else {
			throw new IllegalArgumentException("ContactPhoneNumberList only deals with ContactPhoneNumber objects");
		}
	}	
	
	/**
	 * Lists entries numbered from 1, each followed by an HTML line break; an empty list gives an
	 * empty string.
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer();
		ContactPhoneNumber info = null;
		int i = 1;
		Iterator it = this.iterator();
		while(it.hasNext()) {
			info = (ContactPhoneNumber)it.next();
			buf.append((i++) + "." + info.toString() + "<BR>");
		}
		return buf.toString();
	}
}
