package com.norvivo.core.resource.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

/**
 * This class is a container for CoreResourceTypeInfo objects.
 */
public class CoreResourceTypeList extends CoreList
{
    /**
     * This constructor creates a default CoreResourceTypeList
     * object.
     */
    public CoreResourceTypeList()
    {
    }

    /**
     * This constructor creates an CoreResourceTypeList object based on another 
     * CoreResourceTypeList object.
     */
    public CoreResourceTypeList(CoreResourceTypeList list)
    {
        super(list);
    }
    
    /**
     * This method adds a CoreResourceTypeInfo object to the container.
     * 
     * @param object - CoreResourceTypeInfo object.
     */
    @Override
    public boolean add(Object object)
    {
        // Only CoreResourceTypeInfo entries are accepted, and null is rejected. The find methods
        // rely on this for their casts.
        if (!(object instanceof CoreResourceTypeInfo))
        {
            throw new IllegalArgumentException("CoreResourceTypeList only deals"
                + " with CoreResourceTypeInfo objects");
        }
        return super.add(object);
    }
    
    /**
     * This method searches the container based on a resource type id and 
     * if found returns it.
     * 
     * @param resourceId - Resource type id.
     * @return CoreResourceTypeInfo - The resource type.
     */
    public CoreResourceTypeInfo findByResourceId(Integer resourceId)
    {
        Iterator it = iterator();
        while (it.hasNext())
        {
            CoreResourceTypeInfo info = (CoreResourceTypeInfo)it.next();
            // This compares resource type ids, not resource ids, despite the parameter name. A
            // null id in an entry or in the argument throws a NullPointerException.
            if (info.getResourceTypeId().intValue() == resourceId.intValue())
            {
                return info;
            }
        }
        return null;
    }

    /**
     * This method searches the container based on a resource type description
     * and if found returns it.
     * 
     * @param desc - Resource type description.
     * @return CoreResourceTypeInfo - The resource type.
     */
    public CoreResourceTypeInfo findByDescription(String desc)
    {
        Iterator it = iterator();
        while (it.hasNext())
        {
            CoreResourceTypeInfo info = (CoreResourceTypeInfo)it.next();
            // getResourceTypeDesc() may perform and cache a lookup for each entry it visits. An
            // entry that has no id and no description throws a NullPointerException here.
            if (info.getResourceTypeDesc().equals(desc))
            {
                return info;
            }
        }
        return null;
    }

    /**
     * This method returns a string representation of the resource types.
     * 
     * @return String - String format of the CoreResourceTypeList 
     *         collection.
     */
    @Override
    public String toString()
    {
        StringBuffer buf = new StringBuffer();
        CoreResourceTypeInfo temp = null;
        int x = 1;
        Iterator it = iterator();
        while (it.hasNext())
        {
            temp = (CoreResourceTypeInfo)it.next();
            // Entries are numbered from 1 and each is followed by an HTML line break.
            buf.append(x++ + "." + temp.toString() + "<BR>");
        }
        return buf.toString();
    }
}
