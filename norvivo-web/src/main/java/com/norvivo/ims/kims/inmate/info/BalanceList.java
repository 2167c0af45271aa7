/*
 * Holds BalanceInfo records and finds the first whose institute abbreviation equals a string,
 * ignoring case; add throws IllegalArgumentException for anything else, including null.
 */
package com.norvivo.ims.kims.inmate.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

public class BalanceList extends CoreList {

	@Override
	public boolean add(Object obj) {
		if (!(obj instanceof BalanceInfo)) {
			throw new IllegalArgumentException("InmateBalanceList only deals with BalanceInfo objects");
		}
		return super.add(obj);
	}

	/**
	 * Returns null when nothing matches.
	 */
	public BalanceInfo findByInstituteAbbvr(String value) {
		for (Iterator iterator = this.iterator(); iterator.hasNext();) {
			BalanceInfo info = (BalanceInfo) iterator.next();
			if (info.getInstituteAbbvr().equalsIgnoreCase(value)) {
				return info;
			}
		}
		return null;
	}
}
