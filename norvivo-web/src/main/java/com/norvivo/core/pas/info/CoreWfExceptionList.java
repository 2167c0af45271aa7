package com.norvivo.core.pas.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

/**
 * The list of CoreWfExceptionInfo objects.
 */


public class CoreWfExceptionList extends CoreList
{
    /**
     * The class name serves as the session key.
     */
    public static String getSessionKey()
    {
        return CoreWfExceptionList.class.getName();
    }

    /**
     * The add methods ensures only CoreWfExceptionInfo objects can be added to the list.
     *
     * @param object the object being added to the list
     * @return true if successful
     */
    public boolean add(Object object)
    {
        // Null and objects of any other type are rejected, so the finders can cast without a
        // check.
        if (!(object instanceof CoreWfExceptionInfo)) {
            throw new IllegalArgumentException("CorWfExceptionList only deals with CorWfExceptionInfo objects");
        }
        return super.add(object);
    }

    /**
     * Get CoreWfExceptionInfo detail
     *
     * @param exceptionID the ID of the exception displayed in the detail
     * @return the WfExceptionInfo of the entry specified
     */
    public CoreWfExceptionInfo findByexceptionID(Integer exceptionID)
    {
        Iterator iterator = iterator();
        // The scan returns the first entry whose exception id matches.
        for (; iterator.hasNext();) {
            CoreWfExceptionInfo info = (CoreWfExceptionInfo)iterator.next();
            // An entry with a null exception id throws here.
            if (info.getExceptionId().equals(exceptionID)) {
                return info;
            }
        }
        return null;
    }

    /**
     * Filter  entry list based on process id filter criteria.
     *
     * @param processId to filter on
     * @return the list that met the filter criteria
     */
    public CoreWfExceptionList findByprocessId(Integer processId)
    {
        // The result shares its entries with this list and keeps their order.
        CoreWfExceptionList list = new CoreWfExceptionList();
        for (Iterator iterator = iterator(); iterator.hasNext();) {
        	CoreWfExceptionInfo info = (CoreWfExceptionInfo)iterator.next();
            // A null processId on an entry throws a NullPointerException.
            if (info.getProcessId().equals(processId)) {
                list.add(info);
            }
        }
        return list;
    }

}
