/*
 * Restricts a CoreList to AddressByDate entries and renders them as a numbered, <BR>-separated
 * string.
 */
package com.norvivo.core.erp.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

public class AddressByDateList extends CoreList
{

    /**
     * Construct a default instance of the AddressByDateList object
     */
    public AddressByDateList()
    {
    }

    /**
     * Construct an instance of the AddressByDateList object
     */
    public AddressByDateList(AddressByDateList list)
    {
        super(list);
    }

    public boolean add(Object object)
    {
        // Throws IllegalArgumentException for any other type, null included, before anything
        // reaches the underlying CoreList.
        if (object instanceof AddressByDate == false)
            throw new IllegalArgumentException("AddressByDateList only deals with AddressByDate objects");

        return super.add(object);
    }

    public String toString()
    {
        StringBuffer buf = new StringBuffer();
        AddressByDate info = null;
        int i = 1;
        for (Iterator it = this.iterator(); it.hasNext();)
        {
            info = (AddressByDate) it.next();
            // Numbering starts at 1, and every entry, the last included, is followed by "<BR>"; an
            // empty list yields "".
            buf.append(i++ + "." + info.toString() + "<BR>");
        }
        return buf.toString();
    }
}
