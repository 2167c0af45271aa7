package com.norvivo.core.lookup.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

/**
 * List that accepts only LookUpType rows; other types are rejected when added.
 */
public class LookUpTypeList extends CoreList {

	/**
	 * This is the default constructor.
	 */
	public LookUpTypeList() {
	}

	/**
	 * This constructor takes in a lookup type list.
	 * 
	 * @param	LookUpTypeList	the LookUpTypeList to copy.
	 */
	public LookUpTypeList(LookUpTypeList list) {
		super(list);
	}

	/**
	 * Override super.add(Object) so we can add LookUpType rows ONLY.
	 * 
	 * @return  boolean   the result of adding to the list.
	 */
	public boolean add(Object object) {
		// The cast in toString depends on this check.
		if (!(object instanceof LookUpType)) {
			throw new IllegalArgumentException("LookUpList only deals with LookUpType objects");
		}
		return super.add(object);
	}

	/**
	 * Simple toString implementation.
	 * 
	 * @return	String that represents the conversion of this object.
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer();

		LookUpType info = null;
		int i = 1;
		for (Iterator it = this.iterator(); it.hasNext();) {
			info = (LookUpType) it.next();
			// Numbering starts at 1, and entries are joined with HTML breaks.
			buf.append(i++ + "." + info.toString() + "<BR>");
		}

		return buf.toString();
	}

	/**
	 * Static method to return the key used to store this object in a session context.
	 *
	 * @return	<CODE>String</CODE>	that represents this objects key to store on a session context.
	 */
	public static String getSessionKey() {
		return LookUpTypeList.class.getName();
	}
}
