/*
 * A CoreList restricted to UserDefinedCode elements, with a numbered text form separated by
 * "<BR>".
 */
package com.norvivo.core.erp.tech.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

public class UserDefinedCodeList extends CoreList
{

    public UserDefinedCodeList()
    {
    }

    public UserDefinedCodeList(UserDefinedCodeList list)
    {
        super(list);
    }

    public boolean add(Object object)
    {
        // Any other type, including null, is rejected before reaching CoreList.
        if(!(object instanceof UserDefinedCode))
        {
            throw new IllegalArgumentException("UserDefinedCodeList only deals with UserDefinedCode objects");
        } else
        {
            return super.add(object);
        }
    }

    public String toString()
    {
        StringBuffer buf = new StringBuffer();
        UserDefinedCode info = null;
        int i = 1;
        // The update clause runs after the body has read each element, so codes a and b give
        // "1.a<BR>2.b<BR>" from their toString values; an empty list gives "".
        for(Iterator it = iterator(); it.hasNext(); buf.append(i++ + "." + info.toString() + "<BR>"))
            info = (UserDefinedCode)it.next();

        return buf.toString();
    }
}
