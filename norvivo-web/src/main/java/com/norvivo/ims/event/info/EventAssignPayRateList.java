package com.norvivo.ims.event.info;

import com.norvivo.core.common.info.CoreList;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;

import java.util.Collections;
import java.util.Iterator;

import org.apache.commons.beanutils.BeanComparator;
import org.apache.commons.collections.comparators.NullComparator;
import org.apache.commons.collections.comparators.ReverseComparator;

/**
 * 
 * Event Assign Pay Rate List.
 */
public class EventAssignPayRateList extends CoreList {
	public EventAssignPayRateList() {
		super();
	}
	
	public EventAssignPayRateList(EventAssignPayRateList list) {
		super(list);
	}

	/**
	 * Add an object to the list.
	 * 
	 * @param object The object to be added to the list.
	 * @return <code>true</code> (as per the general contract of the 
	 *         Collection.add method).
	 */
	@Override
	public boolean add(Object object) {
		if (! (object instanceof EventAssignPayRate)) {
			throw new IllegalArgumentException("EventAssignPayRateList only deals with EventAssignPayRate objects");
		}
		return super.add(object);
	}
	
	/**
	 * Find the Event Assign Pay Rate as of the given date
	 * 
	 * @param asOfDate
	 * @return The pay rate as of the given date, or 0 if none matches
	 */
	public Double findPayRate(StandardCalendar asOfDate) {
		// Returns 0 rather than null when no range covers the date.
		Double rate = new Double(0);
		
		EventAssignPayRate info;
		Iterator it = this.iterator();
		while (it.hasNext()) {
			info = (EventAssignPayRate) it.next();
			// Both range ends count; the first match in list order wins, so where one record's
			// expiration equals the next one's effective date, that date takes the earlier record.
			if (asOfDate.isBetweenInclusive(
				info.getEffectiveDate(), info.getExpirationDate())) {
				rate = info.getPayRate();
				break;
			}
		}
		
		return rate;
	}
	
	/**
	 * Find the Event Assign Pay Rate as of the given date
	 * 
	 * @param asOfDate
	 * @return The Event Assign Pay Rate as of the given date, or null if none matches
	 */
	public EventAssignPayRate findPayRateAsOf(StandardCalendar asOfDate) {
		// Same matching rule as findPayRate, but returns the record, or null when none covers the
		// date.
		EventAssignPayRate info;
		Iterator it = this.iterator();
		while (it.hasNext()) {
			info = (EventAssignPayRate) it.next();
			if (asOfDate.isBetweenInclusive(
				info.getEffectiveDate(), info.getExpirationDate())) {
				return info;
			}
		}
		
		return null;
	}
	
	/**
	 * Sort the list by effective date ascending
	 */
	@SuppressWarnings("unchecked")
	public void sortByEffectiveDateAsc() {
		// create new comparator for reflected set value
		Collections.sort(this, new BeanComparator("effectiveDate",
			new NullComparator()));
	}

	/**
	 * Sort the list by effective date descending
	 */	
	@SuppressWarnings("unchecked")
	public void sortByEffectiveDateDesc() {
		// create new comparator for reflected set value
		Collections.sort(this, new ReverseComparator(
			new BeanComparator("effectiveDate", new NullComparator())));
	}
	
	/**
	 * Sets the expiration date for the collection of EventAssignPayRate records.
	 * Validates the Effective Date and Pay Rate of the records.
	 * 
	 * @param assignmentStartDate
	 * @throws ApplicationException 
	 */
	public void setExpirationDates(StandardCalendar assignmentStartDate)
			throws ApplicationException {
		
		EventAssignPayRate info = null;
		EventAssignPayRate prevInfo = null;
		
		// Records without a date get theirs before the sort, so they are chained in date order.
		Iterator it = this.iterator();
		while (it.hasNext()) {
			info = (EventAssignPayRate) it.next();
			if (info.getEffectiveDate() == null) {
				// A lone record without a date starts at the assignment start; among several, it
				// gets today's date with the time removed.
				if (this.size() == 1) {
					info.setEffectiveDate(assignmentStartDate);
				} else {
					info.setEffectiveDate(
						(new StandardCalendar()).removeTimeStamp());
				}
			}
		}
		
		// sort set by effective date ascending
		sortByEffectiveDateAsc();
		
		it = this.iterator();
		while (it.hasNext()) {
			info = (EventAssignPayRate) it.next();
			
			// check for invalid date
			if (info.getEffectiveDate() != null) {
				if (! info.getEffectiveDate().isValid())
					throw new ApplicationException("Invalid date was entered.");
			}
			
			// Pay Rate is required.
			if (info.getPayRate() == null) {
				// Any record without a pay rate fails the whole list.
				throw new ApplicationException("Pay Rate is required.");
			}
			
			if (prevInfo != null) {
				// Each earlier record expires on the next record's effective date, so ranges share
				// their boundary day.
				prevInfo.setExpirationDate(info.getEffectiveDate());
				
			}
			
			if (it.hasNext()) {
				prevInfo = info;
			} else {
				// The latest record has no expiration.
				info.setExpirationDate(null);
			}
		}
		
		// sort set by effective date ascending
		sortByEffectiveDateAsc();
		
		// check for duplicate effective dates
		StandardCalendar prevDate = null;
		it = this.iterator();
		while (it.hasNext()) {
			info = (EventAssignPayRate) it.next();
			if (info.getEffectiveDate() != null) {
				// After sorting, equal dates are adjacent, so checking each against the previous
				// one finds all duplicates, ignoring time of day.
				if (prevDate != null &&
						prevDate.equalsIgnoreTimeStamp(info.getEffectiveDate())) {
					throw new ApplicationException("There are 2 or more records " +
						"with this Effective Date: " + info.getEffectiveDate().
						getDateAsString() + ".  Please delete the record or " +
						"change the Effective Date");
				}
				
				prevDate = new StandardCalendar(info.getEffectiveDate());
			}
		}
	}

}
