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
 * HSProvIndvCredReviewList.
 */
public class HSProvIndvCredReviewList extends CoreList {

	/**
	 * Constructs an empty <code>HSProvIndvCredReviewList</code>.
	 */
	public HSProvIndvCredReviewList() {
		super();
	}

	/**
	 * Constructs a new <code>HSProvIndvCredReviewList</code> from an existing
	 * list.
	 *
	 * @param list An existing list.
	 */
	public HSProvIndvCredReviewList(HSProvIndvCredReviewList list) {
		super(list);
	}

	/**
	 * Get the component type of the <code>HSProvIndvCredReviewList</code>.
	 *
	 * @return The component type.
	 */
	public Class getComponentType() {
		return HSProvIndvCredReviewInfo.class;
	}

	/**
	 * Appends the specified object to the end of this list.
	 *
	 * @param object The object to be appended to this list.
	 * @return <code>true</code>.
	 * @throws IllegalArgumentException if the object is not an
	 * 		HSProvIndvCredReviewInfo instance.
	 */
	public boolean add(Object object) {
		if (!(object instanceof HSProvIndvCredReviewInfo)) {
			throw new IllegalArgumentException("HSProvIndvCredReviewList only deals "
				+ "with HSProvIndvCredReviewInfo objects");
		}
		return super.add(object);
	}

	/**
	 * Get the <code>HSProvIndvCredReviewInfo</code> for the specified <code>credReviewId</code>.
	 *
	 * @param credReviewId The credReviewId of the HSProvIndvCredReviewInfo to
	 *		retrieve
	 * 
	 * @return An instance of the <code>HSProvIndvCredReviewInfo</code> object, or
	 * 		<code>null</code> if the object is not found.
	 */
	public HSProvIndvCredReviewInfo findByCredReviewId(Integer credReviewId) {
		Iterator iter = iterator();
		while (iter.hasNext()) {
			HSProvIndvCredReviewInfo credReviewInfo = (HSProvIndvCredReviewInfo)iter.next();
			// Entries with a null id are skipped; a null argument throws NullPointerException.
			if (credReviewInfo.getCredReviewId() != null && credReviewInfo.getCredReviewId().intValue() == credReviewId.intValue()) {
				return credReviewInfo;
			}
		}
		return null;
	}


	/**
	 * Get the <code>HSProvIndvCredReviewInfo</code> for an eventtype
	 * 
	 * @param desc The event type description.
	 * 
	 * @return An instance of the <code>HSProvIndvCredReviewInfo</code> object, or
	 * 		<code>null</code> if the object is not found.
	 */
	public HSProvIndvCredReviewInfo findByEventTypeDesc(String desc) {
		Iterator iter = iterator();
		while (iter.hasNext()) {
			HSProvIndvCredReviewInfo credReviewInfo =(HSProvIndvCredReviewInfo)iter.next();
			// A null desc throws NullPointerException. An entry with a null event type never
			// matches, and the first match wins.
			if (desc.equals( credReviewInfo.getEvent().getEventTypeDesc())){
				return credReviewInfo;
			}
		}
		return null;
	}


	/**
	 * Returns the most recently begindated Review
	 *
	 * @return An instance of the <code>HSProvIndvCredReviewInfo</code> object, or
	 * 		<code>null</code> if the list is empty.
	 */
	public HSProvIndvCredReviewInfo getMostRecentReview() {
		
		if (this.size()>0) {

            // This sorts and reverses a copy, so callers keep their order. The
            // NullComparator(false) puts null begin dates first ascending, so after the reverse they
            // come last and dated reviews are returned ahead of them.
            List sorted = new ArrayList(this);
            Collections.sort(sorted, new BeanComparator("event.beginDate",
                    new NullComparator(false)));            
            Collections.reverse(sorted);
			return (HSProvIndvCredReviewInfo) sorted.get(0);
		}

		return null;
	}

	/**
	 * This method will generate and return the next negative Id.
	 */
	public Integer getNextNegativeId() {
		// Moves below each id that is at or below the current candidate. With ids -1 and -2 in
		// either order the result is -3. Null ids are skipped.
		int nextNegativeId = -1;

		Iterator iter = this.iterator();
		while (iter.hasNext()) {
			HSProvIndvCredReviewInfo credReviewInfo = (HSProvIndvCredReviewInfo)iter.next();
			if (credReviewInfo.getCredReviewId()!=null &&
			    credReviewInfo.getCredReviewId().intValue() <= nextNegativeId) {
				nextNegativeId = credReviewInfo.getCredReviewId().intValue() - 1;
			}
		}

		return new Integer(nextNegativeId);
	}
    
    /**
     * returns a numbered description string of only the scheduled reviews
     *
     */
    public String getScheduledOnlyString(){
        // Numbering counts only scheduled entries, e.g. "1.x   2.y   " with three trailing spaces
        // after each, and it matches on the status description, not the id.
        StringBuffer buf = new StringBuffer();
        HSProvIndvCredReviewInfo info = null;
        int count = 1;

        Iterator it = this.iterator();
        while (it.hasNext()) {
            info = (HSProvIndvCredReviewInfo) it.next();
            if (CoreResourceInfo.SERVICE_STATUS_SCHEDULED.equals(info.getStatusDesc())) {
                buf.append(count++ + "." + info.getDisplayDescNoStatus() + "   ");
            }
        }
        
        return buf.toString();
    }
}
