package com.norvivo.ims.tw.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

/**
 * The <code>SystemApplicationList</code> is a simple list that edits the
 * objects that get added to the list.  It is always a list of
 * <code>SystemApplication</code>s.
 */
public class SystemApplicationList extends CoreList {
	
	public SystemApplicationList() {
		super();
	}
	
	public SystemApplicationList(SystemApplicationList list) {
		super(list);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.Collection#add(java.lang.Object)
	 */
	@Override
	public boolean add(Object object) {		
		// Only SystemApplication instances can be added, so every cast in this class holds.
		if (!(object instanceof SystemApplication)) {
			throw new IllegalArgumentException("SystemApplicationList only deals with SystemApplication objects");
		}

		return super.add(object);
	}

	/**
	 * Returns the sub list based on the following criteria
	 *  1. The application active is true
	 *  2. The system is active is true
	 *  3. Organization is not null
	 *  4. The application id matches the passed in id 
	 *  
	 * @param applicationId
	 * @return the matching sub list as a <code>SystemApplicationList</code>
	 */
	public SystemApplicationList getSysAppOrgListByAppId(String applicationId) {
		Iterator iter = null;
		SystemApplication info = null;
		SystemApplicationList returnList = new SystemApplicationList();

		iter = iterator();
		while (iter.hasNext()) {
			info = (SystemApplication) iter.next();
			// getApplicationId is called on each entry, so an entry with a null application id
			// throws NullPointerException here.
			if (info.getApplicationId().equals(applicationId) && 
				info.isApplicationActive() && 
				info.isSystemActive() && 
				info.getOrganization() != null) {
				returnList.add(info);
			}
		}

		return returnList;
	}

	/**
	 * Get the SystemApplication that matches both ids.
	 * 
	 * @param applicationId
	 * @param systemId
	 * @return the matching SystemApplication, or null if not found
	 */
	public SystemApplication findByAppIdSysId(String applicationId, String systemId) {
		SystemApplication info = null;
		Iterator iter = null;

		iter = iterator();
		while (iter.hasNext()) {
			info = (SystemApplication) iter.next();
			if (info.getApplicationId().equals(applicationId) && info.getSystemId().equals(systemId)){
				return info;
			}
		}

		return null;
	}

	/**
	 * This method returns an OrganizationList of the distinct organizations in this list.
	 */
	public OrganizationList getDistinctOrganizations() {
		SystemApplication info = null;
		Iterator iter = null;
		OrganizationList returnList = new OrganizationList();
		
		iter = iterator();
		while (iter.hasNext()) {
			info = (SystemApplication) iter.next();
			// An organization is added only when its id is not yet in the result, so the first
			// entry for each id wins and list order is kept.
			if (info.getOrganization()!=null && returnList.findByOrganizationId(info.getOrganization().getOrganizationId())==null) {
				returnList.add(info.getOrganization());
			}
		}
		return returnList;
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
		SystemApplication info = null;
		int i = 1;

		iter = iterator();
		while (iter.hasNext()) {
			info = (SystemApplication) iter.next();
			buf.append(i++ + "." + info.toString() + "<BR>");
		}
		return buf.toString();
	}

}
