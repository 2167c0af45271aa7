/*
 * Adds two things to CoreList: a type check in add and an HTML listing in toString. A list is made
 * empty or from another JobInformationList, and rows are then added one by one; add throws
 * IllegalArgumentException for any argument that is not a JobInformation.
 */
package com.norvivo.core.erp.hr.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

/**
 * List that accepts only JobInformation entries.
 */
public class JobInformationList extends CoreList
{

    public JobInformationList()
    {
    }

    public JobInformationList(JobInformationList list)
    {
        super(list);
    }

    public boolean add(Object object)
    {
        if (!(object instanceof JobInformation))
            throw new IllegalArgumentException("JobInformationList only deals with JobInformation objects");
        else
            return super.add(object);
    }

    public String toString()
    {
        StringBuffer buf = new StringBuffer();
        JobInformation info = null;
        int i = 1;
        for (Iterator iter = this.iterator(); iter.hasNext();)
        {
            info = (JobInformation) iter.next();
            // Entries are numbered from 1 and each ends with an HTML break, e.g. two rows give
            // "1.<row><BR>2.<row><BR>"; an empty list gives "".
            buf.append((i++) + "." + info.toString() + "<BR>");
        }
        return buf.toString();
    }
}
