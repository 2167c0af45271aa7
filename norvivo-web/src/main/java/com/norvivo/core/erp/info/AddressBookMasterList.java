/*
 * Holds only AddressBookMaster records, finds one by address number, and renders all of them as a
 * numbered string.
 */
package com.norvivo.core.erp.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

public class AddressBookMasterList extends CoreList
{

    /**
     * Construct a default instance of the AddressBookMasterList object
     */
    public AddressBookMasterList()
    {
    }

    /**
     * Construct an instance of the AddressBookMasterList object
     */
    public AddressBookMasterList(AddressBookMasterList list)
    {
        super(list);
    }

    public boolean add(Object object)
    {
        // A null argument also fails this check, since instanceof is false for null.
        if (object instanceof AddressBookMaster == false)
            throw new IllegalArgumentException("AddressBookMasterList only deals with AddressBookMaster objects");

        return super.add(object);
    }

    public AddressBookMaster findByAddressNumber(Long addressNumber)
    {
        AddressBookMaster info;
        for (Iterator it = this.iterator(); it.hasNext();)
        {
            info = (AddressBookMaster) it.next();
            // Compares primitive long values, so distinct Long objects holding equal numbers still
            // match; neither the argument nor a scanned entry's number may be null. The first
            // match wins, and null comes back when none matches.
            if (info.getAddressNumber().longValue() == addressNumber.longValue())
                return info;
        }
        return null; 
    }

    /**
     * For two entries a and b this builds "1.a<BR>2.b<BR>"; an empty list gives an empty string.
     */
    public String toString()
    {
        StringBuffer buf = new StringBuffer();
        AddressBookMaster info = null;
        int i = 1;
        for (Iterator it = this.iterator(); it.hasNext();)
        {
            info = (AddressBookMaster) it.next();
            buf.append(i++ + "." + info.toString() + "<BR>");
        }
        return buf.toString();
    }
}
