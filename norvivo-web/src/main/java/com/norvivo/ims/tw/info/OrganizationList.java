package com.norvivo.ims.tw.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

/**
 * The <code>OrganizationList</code> is a simple list that edits the
 * objects that get added to the list.  It is always a list of
 * <code>Organization</code>s.
 */
public class OrganizationList extends CoreList {
	
	public OrganizationList() {
		super();
	}
	
	public OrganizationList(OrganizationList list) {
		super(list);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.Collection#add(java.lang.Object)
	 */
	@Override
	public boolean add(Object object) {		
		// Only Organization instances may be added; anything else, including null, throws
		// IllegalArgumentException, so the casts in toString and findByOrganizationId always hold.
		if (!(object instanceof Organization)) {
			throw new IllegalArgumentException("OrganizationList only deals with Organization objects");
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
		Organization info = null;
		int i = 1;

		iter = iterator();
		while (iter.hasNext()) {
			info = (Organization) iter.next();
			// Entries are numbered from 1 and separated by an HTML line break, so the result is
			// meant for a page and not for plain-text logs.
			buf.append(i++ + "." + info.toString() + "<BR>");
		}
		return buf.toString();
	}


	/**
	 * This is a linear scan that returns the first match, or null when nothing matches;
	 * getDistinctOrganizations relies on that null to skip duplicates.
	 */
	public Organization findByOrganizationId(int organizationId) {
		Organization info = null;
		Iterator iter = null;

		iter = iterator();
		while (iter.hasNext()) {
			info = (Organization) iter.next();
			if (info.getOrganizationId()==organizationId) {
				return info;
			}
		}

		return null;
	}
}
