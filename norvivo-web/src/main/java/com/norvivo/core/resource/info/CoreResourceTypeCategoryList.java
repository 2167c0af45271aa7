package com.norvivo.core.resource.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

/**
 * This class is used by CoreResourceTypeInfo, it is a list
 * of all resource categories the resource type may belong to.
 */
public class CoreResourceTypeCategoryList extends CoreList
{
    /**
     * This constructor creates a default CoreResourceTypeCategoryList
     * object.
     */
    public CoreResourceTypeCategoryList()
    {
    }

    /**
     * This constructor creates an CoreResourceTypeCategoryList object based 
     * on another CoreResourceTypeCategoryList object.
     */
    public CoreResourceTypeCategoryList(CoreResourceTypeCategoryList list)
    {
        super(list);
    }
    
    /**
     * This method adds a resource type category to the container.
     * 
     * @param object -
     *            CoreResourceTypeCategoryInfo object.
     */
    @Override
    public boolean add(Object object)
    {
        // Anything other than a CoreResourceTypeCategoryInfo is rejected, including null. This
        // keeps the unchecked casts in the find methods valid.
        if (!(object instanceof CoreResourceTypeCategoryInfo))
        {
            throw new IllegalArgumentException("CoreResourceTypeCategoryList "
                + "only deals with CoreResourceTypeCategoryInfo objects");
        }
        return super.add(object);
    }
    
    /**
     * This method searches the container of resource categories based on a 
     * categoryId and if found returns it.
     * 
     * @param categoryId -
     *            Resource category id.
     * @return CoreResourceTypeCategoryInfo -
     *         The resource type category.
     */
    public CoreResourceTypeCategoryInfo findByCategoryId(Integer categoryId)
    {
        Iterator it = iterator();
        while (it.hasNext())
        {
            CoreResourceTypeCategoryInfo category = 
                (CoreResourceTypeCategoryInfo) it.next();
            // This throws a NullPointerException if the argument is null or if any entry has a
            // null category id. The first match in iteration order wins.
            if (category.getCategoryId().intValue()
                == categoryId.intValue())
            {
                return category;
            }
        }
        return null;
    }

    /**
     * This method searches the container of resource categories based on a 
     * categoryTypeDesc and if found returns it.
     * 
     * @param categoryTypeDesc -
     *            Resource category type description.
     * @return CoreResourceTypeCategoryInfo -
     *         The resource type category.
     */
    public CoreResourceTypeCategoryInfo findByCategoryTypeDesc(
        String categoryTypeDesc)
    {
        Iterator it = iterator();
        while (it.hasNext())
        {
            CoreResourceTypeCategoryInfo category = 
                (CoreResourceTypeCategoryInfo) it.next();
            // An entry with no category type, whose description is null, throws a
            // NullPointerException here. A null argument simply never matches.
            if (category.getCategoryTypeDesc().equals(categoryTypeDesc))
            {
                return category;
            }
        }
        return null;
    }

    /**
     * This method returns a string representation of the resource categories.
     * 
     * @return String - String format of the CoreResourceTypeCategoryList
     *         object.
     */
    @Override
    public String toString()
    {
        StringBuffer buf = new StringBuffer();
        CoreResourceTypeCategoryInfo temp = null;
        int x = 1;
        Iterator it = iterator();
        while (it.hasNext())
        {
            temp = (CoreResourceTypeCategoryInfo) it.next();
            // Entries are numbered from 1 and separated with HTML line breaks, for example
            // "1.<info><BR>2.<info><BR>".
            buf.append(x++ + "." + temp.toString() + "<BR>");
        }
        return buf.toString();
    }
}
