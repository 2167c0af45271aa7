/*
 * Loads bookings into a FilteredDomainList: it copies each initial parameter onto a BookingSearch
 * as a bean property, runs the search through InmateBusinessHandler and adds any results to the
 * list.
 */
package com.norvivo.ims.ims2.inmate.info.booking;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.filterbuilder.FilteredDomainList;
import com.norvivo.ims.ims2.inmate.bh.InmateBusinessHandler;

import java.util.Map;
import java.util.Set;

import org.apache.commons.beanutils.PropertyUtils;

public class BookingFilteredList extends FilteredDomainList {

	@Override
	protected void execute(Map initialParams) throws ApplicationException {
		 
		try {
			InmateBusinessHandler ibh = new InmateBusinessHandler();
			BookingSearch bs = new BookingSearch();
			// Limits the search to 2000 results unless a maxResults key in the parameters
			// overrides it in the loop.
			bs.setMaxResults(2000);
			// With null or empty parameters no search runs and nothing is added.
			if (initialParams != null && initialParams.size() > 0) {
				Set params = initialParams.keySet();
				for (Object o : params) {
					String param = (String) o;
					try {
						Object value = initialParams.get(param);
					    PropertyUtils.setProperty(bs, param, value);
					}catch (Exception e) {
						// A key that cannot be set on BookingSearch only prints a message, so the
						// search still runs with the other keys.
						System.out.println(e.getMessage());
					} 
				}//eo loop
				BookingList bList = ibh.searchBooking(bs);
				if (bList != null && bList.size() > 0) {
					// If the search throws ApplicationException, it is passed on to the caller and
					// nothing is added.
					addAll(bList);
				}
				
			}
		} catch (ApplicationException ae) {
			throw ae;
		}// eo trycatch

	}

}
