package com.norvivo.core.party.info;

import com.norvivo.core.common.info.CoreList;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.commons.lang.StringUtils;

/**
 * List of CorePartyLocation objects; add rejects any other type, so the casts in the finders
 * cannot fail on a mixed list.
 */
public class CorePartyLocationList
  extends CoreList
{	
	public CorePartyLocationList() {}
	
    public CorePartyLocationList(CorePartyLocationList list)
    {
        super(list);
    }

    public boolean add(Object object)
    {
        if (!(object instanceof CorePartyLocation))
        {
            throw new IllegalArgumentException("LocationList only deals with Location objects");
        }
        return super.add(object);
    }
    
    public CorePartyLocation findByLocationId(Long id)
    {
    	CorePartyLocation info = null;
    	Iterator it = iterator();
    	while(it.hasNext())
    	{
    		info = (CorePartyLocation) it.next();
    		// Uses equals on the stored id, so a null id argument never matches and a location
    		// with a null id throws.
    		if (info.getLocationId().equals(id))
    		{
    			return info;
    		}
    	}
    	return null;
    }
    
    public CorePartyLocation findByDescription(String desc)
    {
    	CorePartyLocation info = null;
    	Iterator it = iterator();
    	while(it.hasNext())
    	{
    		info = (CorePartyLocation) it.next();
    		// A location with a null description throws here rather than being skipped.
    		if (info.getDescription().equals(desc))
    		{
    			return info;
    		}
    	}
    	return null;
    }
    
    public CorePartyLocation findByAccessIPAddress(String accessIPAddress)
    {
    	CorePartyLocation info = null;
    	Iterator it = iterator();
    	while(it.hasNext())
    	{
    		info = (CorePartyLocation) it.next();
    		// Substring match, not equality, so one location can list several addresses in one
    		// string; the first location whose string contains the argument wins.
    		if ( (info.getAccessIPAddress()!=null) && (StringUtils.contains(info.getAccessIPAddress(), accessIPAddress) ) )
    		{
    			return info;
    		}
    	}
    	return null;
    }
    
    public CorePartyLocation findByDisplayDescription(String desc)
    {
    	CorePartyLocation info = null;
    	Iterator it = iterator();
    	while(it.hasNext())
    	{
    		info = (CorePartyLocation) it.next();
    		if (info.getDisplayDescription().equals(desc))
    		{
    			return info;
    		}
    	}
    	return null;
    }
    
    /**
     * One entry per location, in list order, duplicates and nulls kept.
     */
    public ArrayList getDisplayDescriptionList()
    {
    	ArrayList returnList = new ArrayList();
    	Iterator it = iterator();
    	while(it.hasNext())
    	{
    		CorePartyLocation info = (CorePartyLocation) it.next();
    		returnList.add(info.getDisplayDescription());
    	}
    	return returnList;
    }
    
}
