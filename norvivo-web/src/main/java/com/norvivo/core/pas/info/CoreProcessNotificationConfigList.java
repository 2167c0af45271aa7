package com.norvivo.core.pas.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

/**
 * The list of CoreProcessNotificationConfigInfo objects.
 */

public class CoreProcessNotificationConfigList extends CoreList
{
    /**
     * This routine returns the session key name the
     * CorProcessNotificationConfigList object is stored under.
     * @return the session key being used.
     */
    public static String getSessionKey()
    {
        // The class name serves as the session key, so renaming or moving the class changes the
        // key and orphans any list already stored under the old one.
        return CoreProcessNotificationConfigList.class.getName();
    }

    /**
     * The add methods ensures only CoreProcessNotificationConfigInfo objects can be added to the list.
     * @param object the object being added to the list
     * @return true if successful
     */
    public boolean add(Object object)
    {
        // A null argument also fails this check and is rejected, which lets the finders below cast
        // every element without a check.
        if (!(object instanceof CoreProcessNotificationConfigInfo)) {
            throw new IllegalArgumentException("CorProcessNotificationConfigList only deals with CorProcessNotificationConfigInfo objects");
        }
		return super.add(object);
    }

    /**
     * Get CorProcessNotificationConfigInfo detail
     * @param processId the ID of the process displayed in the detail
     * @return the CoreProcessNotificationConfigInfo of the entry specified
     */
    public CoreProcessNotificationConfigInfo findByProcessId(Integer processId)
    {
        Iterator iterator = iterator();

        // This is a linear scan, and the first match wins, so if two entries share a process id
        // the later one is never returned.
        for (; iterator.hasNext();) {
            CoreProcessNotificationConfigInfo info = (CoreProcessNotificationConfigInfo)iterator.next();
            // An entry whose process id is null throws a NullPointerException here. A null
            // argument just matches nothing.
            if (info.getProcessId().equals(processId)) {
                return info;
            }
        }
        return null;
    }

    /**
     * Filter  entry list based on status filter criteria.
     * @param statusId to filter on
     * @return the  list that met the filter criteria
     */
    public CoreProcessNotificationConfigList findByStatusId(Integer statusId)
    {
        // The result is a new list that holds the same info objects, so changing an entry in it
        // also changes the entry in this list.
        CoreProcessNotificationConfigList list = new CoreProcessNotificationConfigList();
        for (Iterator iterator = iterator(); iterator.hasNext();) {
        	CoreProcessNotificationConfigInfo info = (CoreProcessNotificationConfigInfo)iterator.next();
            // An entry with a null status id throws here rather than being skipped.
            if (info.getStatusId().equals(statusId)) {
                list.add(info);
            }
        }
        return list;
    }

}
