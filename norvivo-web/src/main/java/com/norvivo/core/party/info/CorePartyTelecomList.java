package com.norvivo.core.party.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

/**
 * A list that holds only CorePartyTelecomInfo entries, which add enforces.
 */
public class CorePartyTelecomList extends CoreList {
	/**
	 * Constructor
	 */
	public CorePartyTelecomList() {
	}

	/**
	 * Constructor
	 * @param contactTelecomList the list containing the
	 *                           default information
	 */
	public CorePartyTelecomList(CorePartyTelecomList  contactTelecomList) {
		super(contactTelecomList);
	}

	/**
	 * Rejects any other type with IllegalArgumentException, so the casts in the find methods
	 * always succeed for items added through add.
	 */
	public boolean add(Object object) {
		if (!(object instanceof CorePartyTelecomInfo)) {
			throw new IllegalArgumentException("CorePartyTelecomList only deals with "
											   + "CorePartyTelecomInfo objects");
		}

		return super.add(object);
	}

	/**
	 * Returns the first entry with that type id, or null when none matches. An entry with a null
	 * type id is skipped, and a null argument throws NullPointerException.
	 */
	public CorePartyTelecomInfo findByPartyTelecomTypeId(Integer aPartyTelecomTypeId) {
		for (Iterator iter = iterator(); iter.hasNext(); ) {
			CorePartyTelecomInfo info = (CorePartyTelecomInfo) iter.next();
			if (info.getTelecomTypeId() != null && info.getTelecomTypeId().intValue() == aPartyTelecomTypeId.intValue()) {
				return info;
			}
		}

		return null;
	}


	/**
	 * Matches against the looked-up description. An entry with no type id has a null description
	 * and is skipped.
	 */
	public CorePartyTelecomInfo findByTelecomTypeDesc(String description) {
		for (Iterator iter = this.iterator(); iter.hasNext(); ) {
			CorePartyTelecomInfo info = (CorePartyTelecomInfo) iter.next();
			if (info.getTelecomTypeDesc() != null && info.getTelecomTypeDesc().equals(description)) {
				return info;
			}
		}
		return null;
	}

	
	/**
	 * Numbers the entries from 1 and ends each one with an HTML line break, for example
	 * "1.PerHomePhone1: 555<BR>".
	 */
	public String toString( ) {
		CorePartyTelecomInfo contactTelecomInfo = null;
		StringBuffer buf = new StringBuffer();
		int i = 1;
		for (Iterator iter = iterator(); iter.hasNext(); ) {
			contactTelecomInfo = (CorePartyTelecomInfo) iter.next();
			buf.append(i++ + "." + contactTelecomInfo.toString() + "<BR>");
		}
		return buf.toString();
	}

}
