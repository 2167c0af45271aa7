package com.norvivo.core.facility.info;

import com.norvivo.core.common.info.CoreList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Object to hold a list of FacilityInfo objects.
 */
public class FacilityList extends CoreList
{
	/** searches list for faciltiy id and returns faciltiy info if found. Returns null if not found. */
	public FacilityInfo findById(String facilityId)
	{
		// Matching is exact and case-sensitive, unlike the name and long code searches below.
		String val = facilityId;
		FacilityInfo info = null;
		FacilityInfo hold = null;
		
		for(Iterator iterator= this.iterator(); iterator.hasNext();)
		{
			hold = (FacilityInfo) iterator.next();
			// Entries with a null id are skipped, so a null argument never matches anything.
			if (hold.getFacilityId() != null)
			{
				if (hold.getFacilityId().equals(val))
				{
					info = hold;
				 	// Stops at the first match; with duplicate ids the earliest entry in list
				 	// order wins.
				 	break;
				}
			}
		}
		return info;
	}
	
	/** searches list for faciltiy name and returns facility info if found. Returns null if not found. */
	public FacilityInfo findByName(String facilityName)
	{
		FacilityInfo info = null;
		FacilityInfo hold = null;
		
		for(Iterator iterator= this.iterator(); iterator.hasNext();)
		{
			hold = (FacilityInfo) iterator.next();
			
			if (hold.getName()!=null) 
			{
				// Case-insensitive; a null argument never matches because equalsIgnoreCase returns
				// false for null.
				if (hold.getName().equalsIgnoreCase(facilityName))
				{
					info = hold;
					break;
				}			
			}
		}
		return info;
	}
	
	/**
	 * Returns the first entry whose long code matches ignoring case, or null if none does.
	 */
	public FacilityInfo findByLongCode(String facilityLongCode)
	{
		FacilityInfo info = null;
		FacilityInfo hold = null;
		
		for(Iterator iterator= iterator(); iterator.hasNext();)
		{
			hold = (FacilityInfo) iterator.next();
			
			if (hold.getFacilityLongCode() != null) 
			{
				if (hold.getFacilityLongCode().equalsIgnoreCase(facilityLongCode))
				{
					info = hold;
					break;
				}			
			}
		}
		return info;
	}
	
    /**searches list for a facility's address book number.  will return facility info if found, null
     * if not found*/
    public FacilityInfo findByErpAddressBookNbr(Long  erpAddressBookNbr)
    {
        Iterator iter = this.iterator();
        FacilityInfo info = null;
        while(iter.hasNext())
        {
            info = (FacilityInfo) iter.next();
            // Calling the getter may trigger a service lookup for each entry that has no number
            // yet, so this search can be slow on a large list.
            if (info.getErpAddressBookNbr() != null) 
            {
	            if(info.getErpAddressBookNbr().equals(erpAddressBookNbr))
	            {
	                return info;
	            }
            }
        }
        return null;
    }   
    
    /**Returns a list of the facilities' ERP address book numbers*/
    public List getErpAddressBookNbrList()
    {
        List returnList = new ArrayList();
        Iterator it = this.iterator();
        FacilityInfo info;
        while(it.hasNext())
        {
            info =  (FacilityInfo) it.next();
            // Nulls are added too, one per facility whose number could not be found, so the result
            // is the same size and order as the list.
            returnList.add(info.getErpAddressBookNbr());
        }
        return returnList;
        
    }
	
}
