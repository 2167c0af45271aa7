package com.norvivo.ims.tw.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

/**
 * The <code>PatientList</code> is a simple list that edits the
 * objects that get added to the list.  It is always a list of
 * <code>Patient</code>s.
 */
public class PatientList extends CoreList {
	
	/**
	 * Together with the add override, these constructors give a list that holds only Patient
	 * objects.
	 */
	public PatientList() {
		super();
	}
	
	public PatientList(PatientList list) {
		super(list);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.Collection#add(java.lang.Object)
	 */
	@Override
	public boolean add(Object object) {		
		// Anything that is not a Patient, including null, throws, so the cast in toString never
		// fails.
		if (!(object instanceof Patient)) {
			throw new IllegalArgumentException("PatientList only deals with Patient objects");
		}

		return super.add(object);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		StringBuffer buf = new StringBuffer();
		Iterator iter = null;
		Patient info = null;
		int i = 1;

		iter = iterator();
		while (iter.hasNext()) {
			info = (Patient) iter.next();
			// Entries are numbered from 1 and joined with HTML line breaks.
			buf.append(i++ + "." + info.toString() + "<BR>");
		}
		return buf.toString();
	}
}
