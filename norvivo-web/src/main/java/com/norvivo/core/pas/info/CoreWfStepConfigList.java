package com.norvivo.core.pas.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

/**
 * The list of CoreWfStepConfigInfo objects.
 */


public class CoreWfStepConfigList extends CoreList
{
    /**
     * The class name serves as the session key.
     */
    public static String getSessionKey()
    {
        return CoreWfStepConfigList.class.getName();
    }

    /**
     * The add methods ensures only CoreWfStepConfigInfo objects can be added to the list.
     * @param object the object being added to the list
     * @return true if successful
     */
    public boolean add(Object object)
    {
        // Null and any other type are rejected here, which keeps the finders' casts valid.
        if (!(object instanceof CoreWfStepConfigInfo)) {
            throw new IllegalArgumentException("CoreWfStepConfigList only deals with CoreWfStepConfigInfo objects");
        }
        return super.add(object);
    }

    /**
     * Get CoreWfStepConfig detail
     * @param wfName the wfName displayed in the detail
     * @return the CoreWfStepConfigInfo of the wfName specified
     */
    public CoreWfStepConfigInfo findByWfName(String wfName)
    {
        Iterator iterator = iterator();
        // The first entry with the name is returned, so other steps of the same workflow are not.
        for (; iterator.hasNext();) {
            CoreWfStepConfigInfo info = (CoreWfStepConfigInfo)iterator.next();
            // An entry with a null wfName throws here, while a null argument just finds nothing.
            if (info.getWfName().equals(wfName)) {
                return info;
            }
        }
        return null;
    }

    /**
     * Filter entry list based on workflow step id filter criteria.
     * @param wfStepID to filter on
     * @return the list that met the filter criteria
     */
    public CoreWfStepConfigList findByProcId(Integer wfStepID)
    {
        // Despite the method name, this filters on wfStepId. The matches are shared with this
        // list.
        CoreWfStepConfigList list = new CoreWfStepConfigList();
        for (Iterator iterator = iterator(); iterator.hasNext();) {
        	CoreWfStepConfigInfo info = (CoreWfStepConfigInfo)iterator.next();
            // An entry with a null wfStepId throws a NullPointerException.
            if (info.getWfStepId().equals(wfStepID)) {
                list.add(info);
            }
        }
        return list;
    }

}
