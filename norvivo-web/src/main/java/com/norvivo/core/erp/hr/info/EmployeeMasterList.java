/*
 * Holds EmployeeMaster records on top of CoreList and adds lookups over them. Because add admits
 * only EmployeeMaster objects, the other methods can cast each element without checking. Each
 * lookup scans in iteration order and returns the first match, or null if none is found.
 */
package com.norvivo.core.erp.hr.info;

import com.norvivo.core.common.info.CoreList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class EmployeeMasterList extends CoreList
{

    public EmployeeMasterList()
    {
    }

    public EmployeeMasterList(EmployeeMasterList list)
    {
        super(list);
    }

    /**
     * Any other type, including null, throws IllegalArgumentException before CoreList sees it.
     */
    public boolean add(Object object)
    {
        if (!(object instanceof EmployeeMaster))
            throw new IllegalArgumentException("EmployeeMasterList only deals with EmployeeMaster objects");
        else
            return super.add(object);
    }

    public EmployeeMaster findByAddressNumber(Long addressNumber)
    {
        if (addressNumber == null)
            return null;
        for (Iterator it = iterator(); it.hasNext();)
        {
            EmployeeMaster info = (EmployeeMaster) it.next();
            // Values are compared with longValue, so two separate Long objects holding 42 still
            // match. Records with no address number are skipped.
            if (info.getAddressNumber() != null && info.getAddressNumber().longValue() == addressNumber.longValue())
                return info;
        }

        return null;
    }

    public EmployeeMaster findFirstByJobCode(String jobCode)
    {
        for (Iterator it = iterator(); it.hasNext();)
        {
            EmployeeMaster info = (EmployeeMaster) it.next();
            // A null jobCode argument never matches, because equals(null) is false, so the method
            // returns null.
            if (info.getJobCode() != null && info.getJobCode().equals(jobCode))
                return info;
        }

        return null;
    }

    public List getAddressNumberList()
    {
        List returnList = new ArrayList();
        for (Iterator it = iterator(); it.hasNext();)
        {
            EmployeeMaster info = (EmployeeMaster) it.next();
            // indexOf keeps only the first occurrence of each number, in first-seen order, and
            // keeps a null address number once. For example, 5, 5, null, 7, null gives [5, null,
            // 7].
            if (returnList.indexOf(info.getAddressNumber()) < 0)
                returnList.add(info.getAddressNumber());
        }

        return returnList;
    }

    /**
     * Return a string representation of the object
     */
    public String toString()
    {
        StringBuffer buf = new StringBuffer();
        EmployeeMaster info = null;
        int i = 1;
        for (Iterator iter = this.iterator(); iter.hasNext();)
        {
            info = (EmployeeMaster) iter.next();
            // Entries are numbered from 1 and each ends with <BR>, as in "1.a<BR>2.b<BR>". An
            // empty list gives "".
            buf.append((i++) + "." + info.toString() + "<BR>");
        }
        return buf.toString();
    }

    public Collection getSuggestionList()
    {
        Collection suggestList = new ArrayList();
        Iterator i = this.iterator();
        while (i.hasNext())
        {
            EmployeeMaster emp = (EmployeeMaster) i.next();
            // Adds one string per record in iteration order and keeps duplicates.
            suggestList.add(emp.getSuggestString());
        }
        return suggestList;
    }

    
}
