package com.norvivo.hs.provider.info;

import com.norvivo.core.common.info.CoreList;
import com.norvivo.core.resource.info.CoreResourceInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.beanutils.BeanComparator;
import org.apache.commons.collections.comparators.NullComparator;

/**
 * HSProvIndvPeerReviewList.java
 * Generic List class to hold HSProvIndvPeerReviewInfo objects. This
 * class extends CoreList and no standard CRUD operations have been provided here.
 * This does not prevent adding other functionality.
 */
public class HSProvIndvPeerReviewList extends CoreList {

	/** 
	 * Creates a new HSProvIndvPeerReviewList instance. 
	 */
	public HSProvIndvPeerReviewList() {
		super();
	}
	
	/**
	 * Creates a new HSProvIndvPeerReviewList object from an existing HSProvIndvPeerReviewList
	 *
	 * @param list HSProvIndvPeerReviewList - A HSProvIndvPeerReviewList whose members will be added to the new HSProvIndvPeerReviewList
	 * 
	 */
	public HSProvIndvPeerReviewList (HSProvIndvPeerReviewList list) {
		super(list);
	}
	
	/**
	 * Get the class HSProvIndvPeerReviewInfo. This method returns the class HSProvIndvPeerReviewInfo to the calling method.
	 * @return Class - Returns HSProvIndvPeerReviewInfo.class
	 */
	public Class getComponentType() {
		return HSProvIndvPeerReviewInfo.class;
	}

	/**
	 * Adds an object to the list. This method overrides the add method to ensure that the 
	 * object being passed in is a HSProvIndvPeerReviewInfo.
	 *
	 * @param object	Object The HSProvIndvPeerReviewInfo object to be added to this collection
	 * @return boolean The true/false indication of whether the object was added to the collection.
	 */
   public boolean add(Object object) {
 	  	if (!(object instanceof HSProvIndvPeerReviewInfo)) {
 	  		throw new IllegalArgumentException("HSProvIndvPeerReviewList only deals "
 				+ "with HSProvIndvPeerReviewInfo objects");
 	  	}
 		return super.add(object);
	}

	/**
	 * Retrieves the HSProvIndvPeerReviewInfo object in the list with the given primary key.
	 * @param peerReviewId -  HSProvIndvPeerReviewInfo primary key to compare with the objects in the list
	 * @return HSProvIndvPeerReviewInfo - HSProvIndvPeerReview object with passed in primary key, or null if none matches.
	 */
	public HSProvIndvPeerReviewInfo findByPeerReviewId(Integer peerReviewId) {
		Iterator itr = iterator();
		HSProvIndvPeerReviewInfo info;
		while (itr.hasNext()) {
			info = (HSProvIndvPeerReviewInfo) itr.next();
			// Entries with a null id are skipped; unboxing means a null argument throws
			// NullPointerException.
			if (info.getPeerReviewId() != null && info.getPeerReviewId().intValue()==peerReviewId.intValue()) {
				return info;
			}
		}
		return null;
	}
	
	/**
	 * Sorts a copy of this list by event begin date, latest first, and returns its first entry.
	 * Entries without a begin date are sorted after dated ones.
	 * @return HSProvIndvPeerReviewInfo - the first entry after sorting, or null if the list is empty
	 */
	public HSProvIndvPeerReviewInfo getMostRecentReview() {
		if (size() > 0) {
			// A copy is sorted, so callers keep their order. NullComparator(false) puts null begin
			// dates first before the reverse, which moves them to the end.
			List sorted = new ArrayList(this);
			Collections.sort(sorted, new BeanComparator("event.beginDate", new NullComparator(false)));
			Collections.reverse(sorted);
			// After the reverse, index 0 holds the latest date, or an undated entry if none is dated.
			return (HSProvIndvPeerReviewInfo) sorted.get(0);
		} else {
			return null;
		}
	}
	
	/**
	 * Gets the next negative id in the list
	 * @return Integer - NextNegativeId
	 */
	public Integer getNextNegativeId() {
		// Provisional ids start at -1 and count downward, so new unsaved entries never clash with
		// positive stored ids.
		int negativeId = -1;
		Iterator itr = iterator();
		while (itr.hasNext()) {
			HSProvIndvPeerReviewInfo info = (HSProvIndvPeerReviewInfo) itr.next();
			if (info.getPeerReviewId() != null) {
				// Each id at or below the candidate pushes it below that id. Ids -1 and -2 give
				// -3 in either order.
				if (info.getPeerReviewId().intValue() <= negativeId) {
					negativeId = info.getPeerReviewId().intValue() - 1;
				}
			}
		}
		return new Integer(negativeId);
	}
	
	/**
	 * Returns a formatted String indicating all "Scheduled" HSProvPeerReviews
	 * @return String - Formatted String
	 */
	public String getScheduledOnlyString()
	{
		StringBuffer buf = new StringBuffer();
		HSProvIndvPeerReviewInfo info = null;
		int i = 1;
		Iterator itr = iterator();
		while (itr.hasNext()) {
			info = (HSProvIndvPeerReviewInfo) itr.next();
			// Matching is on the status description text, not the id, so it relies on the lookup
			// description equalling the constant exactly.
			if (CoreResourceInfo.SERVICE_STATUS_SCHEDULED.equals(info.getPeerReviewStatusDesc())) {
				// Numbering counts only scheduled entries and starts at 1; entries are separated
				// by three spaces, leaving a trailing separator.
				buf.append(i + "." + info.getDisplayDescNoStatus());
				buf.append("   ");
				i++;
			}
		}
		return buf.toString();
	}
	
}
