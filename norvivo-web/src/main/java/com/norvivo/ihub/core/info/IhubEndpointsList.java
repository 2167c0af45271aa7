/*
 * Keeps only IhubEndpointsInfo records and finds one by numeric id or by code.
 */
package com.norvivo.ihub.core.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

public class IhubEndpointsList extends CoreList
{

    public IhubEndpointsList()
    {
    }

    public boolean add(Object object)
    {
        if(!(object instanceof IhubEndpointsInfo))
            throw new IllegalArgumentException("IhubEndpointsList only deals with IhubEndpointsInfo objects");
        else
            return super.add(object);
    }

/**
 * Matches by intValue(), so two distinct Integer objects holding 500 still match, which == would
 * not; neither epId may be null.
 */
public IhubEndpointsInfo findById(Integer epId) {
	Iterator it = iterator();
	while (it.hasNext()) {
		IhubEndpointsInfo un = (IhubEndpointsInfo)it.next();
		if (un.getEpId().intValue() == epId.intValue()) return un;
	}
	return null;
}

/**
 * Matches epCode ignoring case and returns the first hit, or null.
 */
public IhubEndpointsInfo findByEpCode(String epCode) {
	Iterator it = iterator();
	while (it.hasNext()) {
		IhubEndpointsInfo un = (IhubEndpointsInfo)it.next();
		if (un.getEpCode().equalsIgnoreCase(epCode)) return un;
	}
	return null;
}
}
