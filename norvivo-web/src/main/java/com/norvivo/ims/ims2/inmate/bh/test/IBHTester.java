/*
 * Runs a hand check of InmateBusinessHandler.getRecentlyPhotographedInmates. It builds a
 * BookingSearch with fixed agency, location and created-after criteria, calls the handler once and
 * prints each returned entry on its own line of standard output.
 */
package com.norvivo.ims.ims2.inmate.bh.test;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.ims.ims2.inmate.bh.InmateBusinessHandler;
import com.norvivo.ims.ims2.inmate.info.booking.BookingSearch;

import java.util.ArrayList;
import java.util.Iterator;

public class IBHTester {

	public IBHTester() {
		super();
	}
	public static void main(String[] args) {
		try { 
			InmateBusinessHandler ibh = new InmateBusinessHandler();
			BookingSearch bs = new BookingSearch(); 
			bs.setAgencyId("629482");
			bs.setJLocat("HRNDO");
			bs.setCreatedDateAfter(StandardCalendar.getInstance("05242007"));
			// Each element is cast to String when it is printed, so the handler's list must hold
			// strings for this loop to work.
			ArrayList theList = ibh.getRecentlyPhotographedInmates(bs);
			if (theList.size() > 0)
			{
				Iterator theListIterator = theList.iterator();
				while (theListIterator.hasNext())
				{
					System.out.println((String)theListIterator.next());
				}
				
			}
			
		 
		} catch (ApplicationException ae) {
		}
	}

 
}
