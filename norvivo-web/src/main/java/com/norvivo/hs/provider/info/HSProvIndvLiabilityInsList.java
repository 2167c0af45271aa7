package com.norvivo.hs.provider.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

/**
 * HSProvIndvLiabilityInsList.
 */
public class HSProvIndvLiabilityInsList extends CoreList {

	/**
	 * Constructs an empty <code>HSProvIndvLiabilityInsList</code>.
	 */
	public HSProvIndvLiabilityInsList() {
		super();
	}

	/**
	 * Constructs a new <code>HSProvIndvLiabilityInsList</code> from an existing
	 * list.
	 *
	 * @param list An existing list.
	 */
	public HSProvIndvLiabilityInsList(HSProvIndvLiabilityInsList list) {
		super(list);
	}

	/**
	 * Appends the specified object to the end of this list.
	 *
	 * @param object The object to be appended to this list.
	 * @return <code>true</code>.
	 * @throws IllegalArgumentException if the object is not an
	 * 		HSProvIndvLiabilityInsInfo instance.
	 */
	public boolean add(Object object) {
		if (!(object instanceof HSProvIndvLiabilityInsInfo)) {
			throw new IllegalArgumentException("HSProvIndvLiabilityInsList only deals "
				+ "with HSProvIndvLiabilityInsInfo objects");
		}
		return super.add(object);
	}

	/**
	 * Get the <code>HSProvIndvLiabilityInsInfo</code> for the specified <code>libInsId</code>.
	 *
	 * @param libInsId The libInsId of the HSProvIndvLiabilityInsInfo to
	 *		retrieve
	 * 
	 * @return An instance of the <code>HSProvIndvLiabilityInsInfo</code> object, or
	 * 		<code>null</code> if the object is not found.
	 */
	public HSProvIndvLiabilityInsInfo findByLiabilityInsId(Integer libInsId) {
		Iterator iter = iterator();
		while (iter.hasNext()) {
			HSProvIndvLiabilityInsInfo liabilityInsInfo = (HSProvIndvLiabilityInsInfo) iter.next();
			// A null libInsId on an entry or in the argument throws NullPointerException while
			// unboxing.
			if (liabilityInsInfo.getLibInsId().intValue() == libInsId.intValue()) {
				return liabilityInsInfo;
			}
		}
		return null;
	}

    public String toString(){
        StringBuffer buf = new StringBuffer();
        HSProvIndvLiabilityInsInfo info = null;
        int count = 1;

        Iterator it = this.iterator();
        while (it.hasNext()) {
            info = (HSProvIndvLiabilityInsInfo) it.next();
            // Each entry gets a 1-based number and ends with an HTML "<BR>", e.g. "1.text: d1 - No
            // end<BR>".
            buf.append(count++ + "." + info.toString() + "<BR>");
        }
        return buf.toString();
    }
}
