/*
 * Holds a list of user groups that refuses any element other than a UserGroupInfo on add, and
 * finds a group by its ID.
 */
package com.norvivo.core.security.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

public class UserGroupList extends CoreList {
	
    public UserGroupList() {
        super();
    }

    public UserGroupList(UserGroupList userGroupList) {
        super(userGroupList);
    }

    /* (non-Javadoc)
     * @see java.util.List#add(java.lang.Object)
     */    
    public boolean add(Object object) {
        // Because of this check, elements added through this method are UserGroupInfo objects,
        // which the cast in findByGroupId relies on.
        if ( !(object instanceof UserGroupInfo) ) {
            throw new IllegalArgumentException("UserGroupList only deals with UserGroupInfo objects");
        }
        return super.add(object);
    }

    /*
     * Find UserGroupInfo by UserGroupId
     */    
    public UserGroupInfo findByGroupId(String userGroupId) {
        for(Iterator it = this.iterator(); it.hasNext();) {
            UserGroupInfo ug = (UserGroupInfo)it.next();
            // Matching ignores case, so a search for admin finds a group stored as ADMIN; the
            // first match is returned, and null if none matches.
            if (ug.getGroupId().equalsIgnoreCase(userGroupId)) {
                return ug;
            }
        }
        
        return null;
    }
}
