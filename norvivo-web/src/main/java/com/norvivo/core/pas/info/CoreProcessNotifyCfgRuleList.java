package com.norvivo.core.pas.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

/**
 * The list of CoreProcessNotifyCfgRuleInfo objects.
 */


public class CoreProcessNotifyCfgRuleList extends CoreList
{
    /**
     * The class name serves as the session key, so renaming the class changes the key.
     */
    public static String getSessionKey()
    {
        return CoreProcessNotifyCfgRuleList.class.getName();
    }

    /**
     * The add methods ensures only CoreProcessNotifyCfgRuleInfo objects can be added to the list.
     *
     * @param object the object being added to the list
     * @return true if successful
     */
    public boolean add(Object object)
    {
        // Only rule info objects get past this check, and null is rejected as well, which keeps
        // the casts in the finders valid.
        if (!(object instanceof CoreProcessNotifyCfgRuleInfo)) {
            throw new IllegalArgumentException("CorProcessNotifyCfgRuleList only deals with CorProcessNotifyCfgRuleInfo objects");
        }
        return super.add(object);
    }

    /**
     * Get CoreProcessNotifyCfgRuleInfo by NotifyCfgId.
     *
     * @param notificationCfgId the NotifyCfgId of the entry to find
     * @return the ProcessNotifyCfgRuleInfo of the entry specified
     */
    public CoreProcessNotifyCfgRuleInfo findByNotificationCfgId(Integer notificationCfgId)
    {
        Iterator iterator = iterator();
        // The scan returns the first entry for the config id. Several rules can share one config
        // id, so the others are not returned.
        for (; iterator.hasNext();) {
            CoreProcessNotifyCfgRuleInfo info = (CoreProcessNotifyCfgRuleInfo)iterator.next();
            // An entry with a null notifyCfgId throws here.
            if (info.getNotifyCfgId().equals(notificationCfgId)) {
                return info;
            }
        }
        return null;
    }

    /**
     * Filter entry list based on date offset id filter criteria.
     *
     * @param dateOffsetId to filter on
     * @return the list that met the filter criteria
     */
    public CoreProcessNotifyCfgRuleList findByDateOffsetId(Integer dateOffsetId)
    {
        // The new list shares its entries with this one. The matches keep their original order.
        CoreProcessNotifyCfgRuleList list = new CoreProcessNotifyCfgRuleList();
        for (Iterator iterator = iterator(); iterator.hasNext();) {
        	CoreProcessNotifyCfgRuleInfo info = (CoreProcessNotifyCfgRuleInfo)iterator.next();
            // A null dateOffsetId on an entry throws a NullPointerException.
            if (info.getDateOffsetId().equals(dateOffsetId)) {
                list.add(info);
            }
        }
        return list;
    }

}
