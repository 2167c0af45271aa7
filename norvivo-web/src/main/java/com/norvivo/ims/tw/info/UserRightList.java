package com.norvivo.ims.tw.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

/**
 * The <code>UserRightList</code> is a simple list that edits the
 * objects that get added to the list.  It is always a list of
 * <code>UserRight</code>s.
 */
public class UserRightList extends CoreList {
	
	public UserRightList() {
		super();
	}
	
	public UserRightList(UserRightList list) {
		super(list);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.Collection#add(java.lang.Object)
	 */
	@Override		
	public boolean add(Object object) {		
		// Non-UserRight objects, including null, are rejected; the message text names Right
		// objects.
		if (!(object instanceof UserRight)) {
			throw new IllegalArgumentException("RightList only deals with Right objects");
		}

		return super.add(object);
	}

	/**
	 * Return the userRight from this list, null if userRight is not found.
	 * 
	 * @return matching userRight, null if no match is found.
	 */
	public UserRight findUserRight(String productId, String applicationId, String rightId) {
		UserRight info = null;
		Iterator iter = null;

		iter = iterator();
		while (iter.hasNext()) {
			info = (UserRight) iter.next();
			// The arguments are the receivers of equalsIgnoreCase, so a null argument throws,
			// while a null field on an entry simply fails to match.
			if (productId.equalsIgnoreCase(info.getProductId()) && 
				applicationId.equalsIgnoreCase(info.getApplicationId()) && 
				rightId.equalsIgnoreCase(info.getRightId())) {
				return info;
			}
		}
		return null;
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
		UserRight info = null;
		int i = 1;

		iter = iterator();
		while (iter.hasNext()) {
			info = (UserRight) iter.next();
			buf.append(i++ + "." + info.toString() + "<BR>");
		}
		return buf.toString();
	}
}
