package com.norvivo.ims.ims2.system.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

/**
 * List holding only JlocatInfo objects.
 *
 */
public class JlocatList extends CoreList 
{
	/**
	 * Rejects anything but JlocatInfo, so the cast in findByJlocat cannot fail on items added
	 * through this method.
	 */
	public boolean add(Object obj) {
		if (obj instanceof JlocatInfo) {
			return super.add(obj);
		} else {
			throw new IllegalArgumentException("Jlocatist only deals with JlocatInfo objects");
		}
	}

	/***
	 * Search the list to find an item matching the key provided.
	 * @param jlocat
	 * @return JlocatInfo
	 */
	public JlocatInfo findByJlocat(String jlocat) {
		Iterator iter = this.iterator();
		while (iter.hasNext()) {
			JlocatInfo item = (JlocatInfo) iter.next();
			// Only the argument is trimmed, not the stored value; a null jlocat argument or a null
			// getJlocat on an item throws NullPointerException.
			if(item.getJlocat().equalsIgnoreCase(jlocat.trim())) return item;
		}
		// The first match wins when several items share a code; null means no match.
		return null;
	}

	public static void main(String[] args) {
		new JlocatList();
	}
}
