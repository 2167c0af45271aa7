/*
 * Keeps only IhubDomainsInfo records and finds one by domain id.
 */
package com.norvivo.ihub.core.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

public class IhubDomainsList extends CoreList
{

    public IhubDomainsList()
    {
    }

    public boolean add(Object object)
    {
        if(!(object instanceof IhubDomainsInfo))
            throw new IllegalArgumentException("IhubDomainsList only deals with IhubDomainsInfo objects");
        else
            return super.add(object);
    }

/**
 * Returns the first record in iteration order whose edDomainId equals domainId ignoring case, else
 * null; each record must have a non-null edDomainId.
 */
public IhubDomainsInfo findById( String domainId )
{
    Iterator it = iterator();
    while (it.hasNext()) {
        IhubDomainsInfo un = (IhubDomainsInfo)it.next();
        if (un.getEdDomainId().equalsIgnoreCase(domainId))
            return un;
    }
    return null;
}

}
