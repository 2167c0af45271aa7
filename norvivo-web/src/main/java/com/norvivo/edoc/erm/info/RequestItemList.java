package com.norvivo.edoc.erm.info;

import com.norvivo.core.common.info.CoreList;
import com.norvivo.core.common.services.exception.ApplicationException;

import java.util.Collection;
import java.util.Iterator;

/**
 * List of request items
 */
public class RequestItemList extends CoreList {

	/**
	 * @param collection
	 */
	public RequestItemList(Collection collection) {
		super(collection);
	}
	
	public RequestItemList() {
		super();
	}
	
	/**
	 * Add method to just accept RequestItem objects.
	 */
	@Override
	public boolean add(Object object) {
		// Only RequestItem objects may be added. Anything else, null included, raises
		// IllegalArgumentException.
		if ( ! (object instanceof RequestItem)) {
			throw new IllegalArgumentException ("RequestItemList only deals with RequestItem objects");
		}
		
		return super.add(object);
	}

	/**
	 * Returns the next negative ID for a request item id.
	 * @return the next negative id
	 */
	public Long getNextNegativeId() {
		// The result is one below the smallest id that is at or below -1. For ids {5, -1, -3} it
		// gives -4. An empty list, or one with no such ids, gives -1.
		long negativeId = -1;
		RequestItem info;

		for (Iterator it = iterator(); it.hasNext(); ) {
			info = (RequestItem) it.next();
			if (info.getRequestItemId() != null) {
				if (info.getRequestItemId() <= negativeId) {
					negativeId = info.getRequestItemId() - 1;
				}
			}
		}

		return new Long(negativeId);
	}

	/**
	 * Returns the total standard cost of the items in the list.
	 * @return the total standard cost
	 */
	public Double getTotalStandardCost() throws ApplicationException {
		double totalCost = 0.0;
		RequestItem requestItem;

		for (Iterator it = iterator(); it.hasNext(); ) {
			requestItem = (RequestItem) it.next();
			// Each item may be loaded through the data service. Items without a standard cost add
			// nothing, and an empty list totals 0.0.
			if (requestItem.getItem().getStandardCost() != null) {
				totalCost += requestItem.getItem().getStandardCost().doubleValue();
			}
		}

		return new Double(totalCost);
	}
	
	/**
	 * Return the Request Item with the passed in Request Item ID, or null if not
	 * found.
	 * @param reqItemId
	 * @return the matching request item or null
	 */
	public RequestItem findByRequestItemId(Long reqItemId) {
		RequestItem info;
		for (Iterator it = iterator(); it.hasNext(); ) {
			info = (RequestItem) it.next();
			// The first match is returned, and a null argument never matches.
			if (info.getRequestItemId() != null && info.getRequestItemId().equals(reqItemId)) {
				return info;
			}
		}
		return null;
	}
}
