/*
 * A list that holds only HSTaxonomyPrivilegeInfo entries. add rejects anything else,
 * getComponentType reports that element class, findByPrivilegeId scans linearly for a matching id,
 * and toString renders the entries as numbered HTML lines.
 */
package com.norvivo.hs.provider.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

public class HSTaxonomyPrivilegeList extends CoreList
{
    /**
     * default constructor,
     */
    public HSTaxonomyPrivilegeList()
    {
        super();
    }
    
    public HSTaxonomyPrivilegeList(HSTaxonomyPrivilegeList list)
    { 
        super(list);
    }    

    /**
     * getComponentType() returns the component type the list is required to hold.
     */
    public Class getComponentType()
    {
        return HSTaxonomyPrivilegeInfo.class;
    }
    
    public boolean add(Object object)
    {
        // instanceof is false for null, so a null entry is also rejected with
        // IllegalArgumentException.
        if(!(object instanceof HSTaxonomyPrivilegeInfo))
        {
            throw new IllegalArgumentException("HSTaxonomyPrivilegeList only deals with HSTaxonomyPrivilegeInfo objects");
        }
        else
        {
            return super.add(object);
        }
    }

    /**
     * find and return the HSTaxonomyPrivilegeInfo corresponding to the passed in id
     *
     */
    public HSTaxonomyPrivilegeInfo findByPrivilegeId(Integer id)
    {
        HSTaxonomyPrivilegeInfo info = null;
        for(Iterator itr = iterator(); itr.hasNext();)
        {
            info = (HSTaxonomyPrivilegeInfo)itr.next();
            // Ids are compared by int value rather than by identity, so a null argument or an
            // entry with a null privilege id throws NullPointerException.
            if(info.getPrivilegeId().intValue() == id.intValue())
            {
                return info;
            }
        }
        return null;    
    }
    
    public String toString()
    {       
        StringBuffer buffer = new StringBuffer();
        HSTaxonomyPrivilegeInfo info = null;
        int count =1;
        for(Iterator itr=iterator(); itr.hasNext();)
        {
            info  = (HSTaxonomyPrivilegeInfo)itr.next();
            // Two entries named A and B give "1. A<BR>2. B<BR>". An empty list gives an empty
            // string.
            buffer.append(count++ + ". " + info.toString() + "<BR>");
        }
        return buffer.toString();
    }


}
