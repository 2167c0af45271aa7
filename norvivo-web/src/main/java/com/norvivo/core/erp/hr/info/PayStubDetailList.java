/*
 * Restricts a CoreList to PayStubDetail objects. add rejects any other type with
 * IllegalArgumentException, and toString renders the entries as a numbered HTML fragment.
 */
package com.norvivo.core.erp.hr.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

public class PayStubDetailList extends CoreList {

	public PayStubDetailList() {
		super();
	}

	public PayStubDetailList(PayStubDetailList list) {
		super(list);
	}

	@Override
	public boolean add(Object object) {
		// A null argument fails instanceof as well, so it is rejected.
		if (!(object instanceof PayStubDetail)) {
			throw new IllegalArgumentException(
					"PayStubInfoHistoryList only deals with PayStubInfoHistory objects");
		}
		return super.add(object);
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		StringBuffer buf = new StringBuffer();
		PayStubDetail info = null;

		int i = 1;
		for (Iterator it = iterator(); it.hasNext();) {
			info = (PayStubDetail) it.next();
			// Numbering starts at 1 and each entry ends with an HTML line break, so two entries
			// give "1.<text><BR>2.<text><BR>"; an empty list yields "".
			buf.append(i++ + "." + info.toString() + "<BR>");
		}

		return buf.toString();
	}
}
