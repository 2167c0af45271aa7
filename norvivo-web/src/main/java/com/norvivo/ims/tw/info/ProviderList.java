package com.norvivo.ims.tw.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

/**
 * The <code>ProviderList</code> is a simple list that edits the
 * objects that get added to the list.  It is always a list of
 * <code>Provider</code>s.
 */
public class ProviderList extends CoreList {
	
	/**
	 * Together with the add override, these constructors give a list that holds only Provider
	 * objects.
	 */
	public ProviderList() {
		super();
	}
	
	public ProviderList(ProviderList list) {
		super(list);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.Collection#add(java.lang.Object)
	 */
	@Override
	public boolean add(Object object) {		
		// Non-Provider objects, including null, are rejected, so the casts below always succeed.
		if (!(object instanceof Provider)) {
			throw new IllegalArgumentException("ProviderList only deals with Provider objects");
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
		Provider info = null;
		int i = 1;

		iter = iterator();
		while (iter.hasNext()) {
			info = (Provider) iter.next();
			buf.append(i++ + "." + info.toString() + "<BR>");
		}
		return buf.toString();
	}

	/**
	 * Get the Provider that matches personId. Returns null if not found.
	 * @param personId the person id to look for
	 * @return the matching Provider, or null
	 */
	public Provider findByPersonId(int personId) {
		Provider info = null;
		Iterator iter = null;

		iter = iterator();
		while (iter.hasNext()) {
			// The scan stops at the first Provider with a matching personId; if ids repeat, later
			// entries are never returned.
			info = (Provider) iter.next();
			if (info.getPersonId()==personId) {
				return info;
			}
		}

		return null;
	}
}
