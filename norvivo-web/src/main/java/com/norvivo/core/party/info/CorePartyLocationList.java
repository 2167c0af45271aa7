/*
 * Holds party locations in a list that accepts only CorePartyLocation entries and offers linear
 * lookups over them. Each finder walks the list in iterator order and returns the first entry
 * whose field matches, or null when none does, so later duplicates are never reached. The IP
 * lookup searches inside each stored address string for a whole-address match, with
 * containsAddress and isAddressChar checking the characters on either side.
 */
package com.norvivo.core.party.info;

import com.norvivo.core.common.info.CoreList;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.commons.lang.StringUtils;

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
        // A null argument also fails this instanceof test, so null is rejected with the same
        // exception rather than stored.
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
    		// Whole-address match within the string, so one location can list several addresses in
    		// one string; the first location whose string contains the argument as a whole address wins.
    		if ( (info.getAccessIPAddress()!=null) && (containsAddress(info.getAccessIPAddress(), accessIPAddress) ) )
    		{
    			return info;
    		}
    	}
    	return null;
    }
    
    private static boolean containsAddress(String list, String address)
    {
    	// For a null or empty address the commons-lang contains call decides: a null address
    	// matches nothing, while an empty one matches any non-null list.
    	if (address == null || address.length() == 0)
    	{
    		return StringUtils.contains(list, address);
    	}
    	int idx = list.indexOf(address);
    	while (idx >= 0)
    	{
    		int end = idx + address.length();
    		if ((idx == 0 || !isAddressChar(list.charAt(idx - 1)))
    				&& (end == list.length() || !isAddressChar(list.charAt(end))))
    		{
    			return true;
    		}
    		idx = list.indexOf(address, idx + 1);
    	}
    	return false;
    }
    
    private static boolean isAddressChar(char c)
    {
    	return Character.isLetterOrDigit(c) || c == '.' || c == ':';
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
