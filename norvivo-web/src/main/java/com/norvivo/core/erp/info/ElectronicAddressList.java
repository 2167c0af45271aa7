/*
 * Typed CoreList of ElectronicAddress records; add and toString replace the inherited versions, as
 * @Override confirms at compile time.
 */
package com.norvivo.core.erp.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

public class ElectronicAddressList extends CoreList {

	public ElectronicAddressList() {
		super();
	}

	public ElectronicAddressList(ElectronicAddressList list) {
		super(list);
	}

	/**
	 * Rejects every non-ElectronicAddress with IllegalArgumentException, null included, since
	 * instanceof is false for null.
	 */
	@Override
	public boolean add(Object object) {
		if (object instanceof ElectronicAddress) {
			return super.add(object);
		} else {
			throw new IllegalArgumentException(
					"ElectronicAddressList only deals with ElectronicAddress objects");
		}
	}

	/**
	 * Numbers entries from 1 with an HTML line break after each, relying on the add check for the
	 * cast.
	 */
	@Override
	public String toString() {
		StringBuffer buf = new StringBuffer();
		ElectronicAddress info = null;
		int i = 1;
		Iterator it = this.iterator();
		while (it.hasNext()) {
			info = (ElectronicAddress) it.next();
			buf.append((i++) + "." + info.toString() + "<BR>");
		}
		return buf.toString();
	}
}
