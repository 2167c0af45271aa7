package com.norvivo.hs.provider.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

/**
 * HSProvIndvEducationList.
 */
public class HSProvIndvEducationList extends CoreList {

	/**
	 * Constructs an empty <code>HSProvIndvEducationList</code>.
	 */
	public HSProvIndvEducationList() {
		super();
	}

	/**
	 * Constructs a new <code>HSProvIndvEducationList</code> from an existing
	 * list.
	 *
	 * @param list An existing list.
	 */
	public HSProvIndvEducationList(HSProvIndvEducationList list) {
		super(list);
	}

	/**
	 * Appends the specified object to the end of this list.
	 *
	 * @param object The object to be appended to this list.
	 * @return <code>true</code>.
	 * @throws IllegalArgumentException if the object is not an
	 * 		HSProvIndvEducationInfo instance.
	 */
	public boolean add(Object object) {
		// Only HSProvIndvEducationInfo instances are accepted, so iteration casts elsewhere cannot
		// fail on a foreign element.
		if (!(object instanceof HSProvIndvEducationInfo)) {
			throw new IllegalArgumentException("HSProvIndvEducationList only deals "
				+ "with HSProvIndvEducationInfo objects");
		}
		return super.add(object);
	}

	/**
	 * Get the <code>HSProvIndvEducationInfo</code> for the specified <code>educationId</code>.
	 *
	 * @param educationId The educationId of the HSProvIndvEducationInfo to
	 *		retrieve
	 * 
	 * @return An instance of the <code>HSProvIndvEducationInfo</code> object, or
	 * 		<code>null</code> if the object is not found.
	 */
	public HSProvIndvEducationInfo findByEducationId(Integer educationId) {
		Iterator iter = iterator();
		while (iter.hasNext()) {
			HSProvIndvEducationInfo educationInfo = (HSProvIndvEducationInfo) iter.next();
			// A null educationId on an entry or in the argument throws NullPointerException while
			// unboxing.
			if (educationInfo.getEducationId().intValue() == educationId.intValue()) {
				return educationInfo;
			}
		}
		return null;
	}

}
