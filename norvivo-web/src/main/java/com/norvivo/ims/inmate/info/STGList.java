/*
 * Adds a lookup by booking id to the inherited threat-group list.
 */
package com.norvivo.ims.inmate.info;

import java.util.Iterator;

/**
 * 
 * <p>
 * Description: List of STGs
 * </p>
 */

public class STGList extends com.norvivo.ims.ims2.inmate.info.STGList
{

	public STGList()
	{
	}

	public STGInfo findByBookingId(Integer bookingId)
	{
		for (Iterator it = this.iterator(); it.hasNext();)
		{
			STGInfo stg = (STGInfo) it.next();
			// Compares int values, so separate Integer objects with equal values match. The first
			// match is returned.
			if (stg.getBookingId().intValue() == bookingId.intValue())
			{
				return stg;
			}
		}
		return null;
	}

}
