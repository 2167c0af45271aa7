/*
 * Sorts LookUp objects by display description without regard to case; any non-LookUp argument
 * makes the pair compare as equal.
 */
package com.norvivo.core.lookup.info;

import java.util.Comparator;

public class LookUpComparator implements Comparator
{
	//	Compare two LookUp objects by display description, ignoring case
	public int compare(Object o1, Object o2)
	{
		if (!(o1 instanceof LookUp))
			return 0;
		if (!(o2 instanceof LookUp))
			return 0;
		
		LookUp lu1 = (LookUp)o1;
		LookUp lu2 = (LookUp)o2;

		String desc1 = lu1.getDisplayDescription();
		String desc2 = lu2.getDisplayDescription();
		// A null display description on either side throws here.
		return desc1.compareToIgnoreCase(desc2);
	}
}
