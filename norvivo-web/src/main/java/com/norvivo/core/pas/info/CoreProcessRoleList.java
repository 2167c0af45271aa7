package com.norvivo.core.pas.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

/**
 * The list of CoreProcessRoleInfo objects.
 */
public class CoreProcessRoleList extends CoreList
{
    /**
     * The class name serves as the session key.
     */
    public static String getSessionKey()
    {
        return CoreProcessRoleList.class.getName();
    }

    /**
     * The add methods ensures only CoreProcessRoleInfo objects can be added to the list.
     *
     * @param object the object being added to the list
     * @return true if successful
     */
    public boolean add(Object object)
    {
        // Non-role objects and null are rejected, which keeps every cast in the finders below
        // valid.
        if (!(object instanceof CoreProcessRoleInfo)) {
            throw new IllegalArgumentException("CoreProcessRoleList only deals with CoreProcessRoleInfo objects");
        }
        return super.add(object);
    }

    /**
     * Get CoreProcessRoleInfo detail
     *
     * @param procRoleId the ID of the process role displayed in the detail
     * @return the ProcessRoleInfo of the process role specified
     */
    public CoreProcessRoleInfo findByContextRoleId(Integer procRoleId)
    {
        Iterator iterator = iterator();
        // The first entry whose procRoleId matches is returned, or null when none matches.
        for (; iterator.hasNext();) {
            CoreProcessRoleInfo info = (CoreProcessRoleInfo)iterator.next();
            // An entry with a null procRoleId throws here.
            if (info.getProcRoleId().equals(procRoleId)) {
                return info;
            }
        }
        return null;
    }

    /**
     * Filter  entry list based on process item id filter criteria.
     *
     * @param procItemId to filter on
     * @return the list that met the filter criteria
     */
    public CoreProcessRoleList findByPersonId(Integer procItemId)
    {
        // Despite the method name, this filters on procItemId. The matches share their objects
        // with this list.
        CoreProcessRoleList list = new CoreProcessRoleList();
        for (Iterator iterator = iterator(); iterator.hasNext();) {
        	CoreProcessRoleInfo info = (CoreProcessRoleInfo)iterator.next();
            // An entry with a null procItemId throws a NullPointerException.
            if (info.getProcItemId().equals(procItemId)) {
                list.add(info);
            }
        }
        return list;
    }

}
