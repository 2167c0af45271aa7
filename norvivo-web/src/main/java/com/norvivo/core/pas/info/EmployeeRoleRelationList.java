package com.norvivo.core.pas.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

/**
 * Maintain state about Employee Role Relation list.
 */
public class EmployeeRoleRelationList extends CoreList
{
    /**
     * The class name serves as the session key.
     */
    public static String getSessionKey()
    {
        return EmployeeRoleRelationList.class.getName();
    }

    /**
     * The add methods ensures only EmployeeRoleRelationInfo objects can be added to the list.
     *
     * @param object the object being added to the list
     * @return true if successful
     */
    public boolean add(Object object)
    {
        // Null and other types are rejected, so findByPersonId can cast without a check.
        if (!(object instanceof EmployeeRoleRelationInfo)) {
            throw new IllegalArgumentException("EmployeeRoleRelationList only deals with EmployeeRoleRelationInfo objects");
        }
        return super.add(object);
    }

	/**
	 * get employee info by person id.
	 * @param personId the person id to look for
	 * @return the matching entry, or null if none matches
	 */
	public EmployeeRoleRelationInfo findByPersonId(Integer personId)
	{
		Iterator listIter = iterator();
		// The first entry with the id is returned, or null when none matches.
		while ( listIter.hasNext() ){
			EmployeeRoleRelationInfo info = (EmployeeRoleRelationInfo)listIter.next();
			// An entry with a null personId throws here.
			if (info.getPersonId().equals(personId)){
				return info;
			}
		}
		return null;
	}
}
