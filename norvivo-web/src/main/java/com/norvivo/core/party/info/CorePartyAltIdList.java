package com.norvivo.core.party.info;

import com.norvivo.core.common.info.CoreList;
import com.norvivo.core.common.util.StandardCalendar;

import java.util.Iterator;

/**
 * A list that only accepts CorePartyAltIdInfo elements.
 */
public class CorePartyAltIdList extends CoreList {
	public CorePartyAltIdList() {
	}

	public CorePartyAltIdList(CorePartyAltIdList list) {
		super(list);
	}

	/**
	 * @see java.util.Collection#add(java.lang.Object)
	 */
	public boolean add(Object object) {
		// Any other element type, or null, is rejected with an IllegalArgumentException.
		if (!(object instanceof CorePartyAltIdInfo))
			throw new IllegalArgumentException("CorePartyAltIdList only deals with CorePartyAltIdInfo objects");

		return super.add(object);
	}

	/**
	 * Searches list looking for specific alternate party id
	 * 
	 * @return CorePartyAltIdInfo Return party object
	 */
	public CorePartyAltIdInfo findByAltId(Integer altId) {
		CorePartyAltIdInfo altPartyId = null;

		for (Iterator it = iterator(); it.hasNext();) {
			altPartyId = (CorePartyAltIdInfo) it.next();

			// An element with a null altId, or a null argument, throws NullPointerException.
			if (altPartyId.getAltId().intValue() == altId.intValue())
				return altPartyId;
		}

		return null;
	}

	/**
	 * Searches list for the first alternate id of the given type (case insensitive)
	 * 
	 * @param altIdTypeDesc the alternate id type description
	 * @return the matching alternate id, or null
	 */
	public CorePartyAltIdInfo findByAltIdTypeDesc(String altIdTypeDesc) {
		CorePartyAltIdInfo altPartyId = null;

		for (Iterator it = iterator(); it.hasNext();) {
			altPartyId = (CorePartyAltIdInfo) it.next();

			// Calling equalsIgnoreCase on the argument makes elements with no type simply fail to
			// match, but a null argument throws NullPointerException.
			if (altIdTypeDesc.equalsIgnoreCase(altPartyId.getAltIdTypeDesc()))
				return altPartyId;
		}

		return null;
	}
	
	/**
	 * Searches list for the first alternate id of the given type that is active on the given date
	 * 
	 * @param altIdTypeDesc the alternate id type description
	 * @param activeAsOf the date the alternate id must be active on
	 * @return the matching alternate id, or null
	 */
	public CorePartyAltIdInfo findByAltIdTypeDescAsOf(String altIdTypeDesc, StandardCalendar activeAsOf) {
		CorePartyAltIdInfo altPartyId = null;

		for (Iterator it = iterator(); it.hasNext();) {
			altPartyId = (CorePartyAltIdInfo) it.next();

			// The begin date must be on or before activeAsOf, and an end date is open when null;
			// the end date is compared before the null check, so isBeforeInclusive must accept
			// null.
			if (altIdTypeDesc.equalsIgnoreCase(altPartyId.getAltIdTypeDesc()) 
					&& (activeAsOf.isAfterInclusive(altPartyId.getAltIdBeginDate()))  
					&& ((activeAsOf.isBeforeInclusive(altPartyId.getAltIdEndDate())) || altPartyId.getAltIdEndDate() == null) )
				     return altPartyId;
		}

		return null;
	}
	

	/**
	 * Searches list for the first alternate id with the given type and value
	 * 
	 * @param typeDesc the alternate id type description
	 * @param value the alternate id value
	 * @return the matching alternate id, or null
	 */
	public CorePartyAltIdInfo findByTypeDescAndValue(String typeDesc, String value) {
		CorePartyAltIdInfo altPartyId = null;

		for (Iterator it = iterator(); it.hasNext();) {
			altPartyId = (CorePartyAltIdInfo) it.next();

			// The type is compared ignoring case, but the value must match exactly.
			if (typeDesc.equalsIgnoreCase(altPartyId.getAltIdTypeDesc())
					&& value.equals(altPartyId.getAltIdValue())) {
				return altPartyId;
			}
		}

		return null;
	}

	public String toString() {
		StringBuffer buf = new StringBuffer();

		CorePartyAltIdInfo altPartyId = null;
		int index = 1;

		for (Iterator it = iterator(); it.hasNext();) {
			altPartyId = (CorePartyAltIdInfo) it.next();

			// Numbers entries from 1 and ends each with <BR>, for example "1.DEA: X-NY<BR>2.CDS:
			// Y<BR>".
			buf.append((index++) + "." + altPartyId.toString() + "<BR>");
		}

		return buf.toString();
	}
}
