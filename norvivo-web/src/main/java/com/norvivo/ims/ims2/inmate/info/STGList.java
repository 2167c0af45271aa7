package com.norvivo.ims.ims2.inmate.info;

import com.norvivo.core.common.info.CoreList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * <p>
 * This is a list that holds onto STGInfo Objects
 * </p>
 */
public class STGList extends CoreList
{

  /** Constructor */
  public STGList()
  {
    // Element type checks happen in add, so the list starts empty.
    super();
  }

  /**
   * Method that will add an Object to this list only if it is an STGInfo type
   */
  public boolean add(Object o)
  {
    // Also rejects null, since instanceof is false for null.
    if (! (o instanceof STGInfo) )
      throw new IllegalArgumentException("STGList only deals with STGInfo objects");
    return super.add(o);
  }

  /**
   * Get the STGInfo from this list that has the matching
   * bookingId, or null if none matches
   */
  public STGInfo findById(Long bookingId)
  {
    // This is a linear scan that returns the first entry with a matching booking ID.
    Iterator it = iterator();
    STGInfo info;

    while (it.hasNext())
    {
      info = (STGInfo) it.next();
      // Neither the entry's bookingId nor the argument may be null, or unboxing throws. The Long
      // is narrowed to int, so only its low 32 bits are compared.
      if (info.getBookingId().intValue() == bookingId.intValue())
        return info;
    }
    return null;
  }

  /**
   * This method is used to get the the list of facilities that are in the result
   * set from this STGList
   *
   * @return List containing the distinct facility IDs; empty if the list has no entries.
   *
   */
  private List<String> getSTGFacilities()
  {
    // Order of first appearance is kept. contains() makes each add linear, so building the list is
    // quadratic in list size.
    List<String>facList = new ArrayList<String>();
    Iterator it = this.iterator();
    STGInfo info;
    String facility = null;
    
    while (it.hasNext())
    {
      info = (STGInfo) it.next();
      facility = info.getFacilityId();
      
      if (facList != null)
      {
        // A null facility ID is kept as one distinct entry, the same as any other value.
        if (!(facList.contains(facility)))
        {
          facList.add(facility);
        }
      }
    } 
    return facList;
  }


  /**
   * This method will return a HashMap object with a fac ID as the key
   * and a STG count (Integer)
   * 
   * 
   * @return HashMap with key value pair of Fac / STG count;  null if nothing found
   * 
   */
  public HashMap getFacilityCount()
  {
    HashMap facCountMap = null;
    
    if (this.size() > 0)
    {
      List facList = null;
      Integer count = null;
      
      // Each call to getSTGFacilities rescans the whole list. The method is called three times
      // here, and each call returns a new list.
      if (this.getSTGFacilities() != null && this.getSTGFacilities().size() > 0)
      {
        // Get the list of fac IDs
        facList = this.getSTGFacilities();
        
        // init HashMap
        facCountMap = new HashMap();
        
        // Iterate through List of fac IDs and put them in HashMap Object
        for (Iterator f_it = facList.iterator(); f_it.hasNext(); )
        {
          // Every facility is seeded with zero first. This guarantees the lookup below is never
          // null for any entry's facility.
          facCountMap.put(f_it.next(), new Integer(0));
        }
        
        // Iterate through the existing STGList to get each STG
        Iterator it = this.iterator();
        STGInfo info;
        String facility = null;
        
        while (it.hasNext())
        {
          info = (STGInfo) it.next();
          facility = info.getFacilityId();
          
          // This is never null, because every entry's facility was seeded above, null included.
          count = (Integer) facCountMap.get(facility);
          
          // For example, three entries at facility "A" and one at "B" give {A=3, B=1}.
          facCountMap.put(facility, new Integer(count.intValue() + 1));
        }
        
      }
    }
    
    // Returns null when the list is empty, not an empty map.
    return facCountMap;
  }


  /**
   * This method will return a HashMap object with a fac ID as the key
   * and a second HashMap object that contains STG / Count entries - 
   * ex. { 794186 =  { CO = 1, Fountain 18 = 3}, ....}
   * 
   * 
   * @return HashMap with key value pair of Fac / HashMap (STG / Count);  null if list is empty
   * 
   */
  public HashMap getFacilityBySTGCount()
  {
    // The result stays null for an empty list.
    HashMap facSTGCountMap = null;
    
    if (this.size() > 0)
    {
      List facList = null;

      Integer count = null;
      
      if (this.getSTGFacilities() != null && this.getSTGFacilities().size() > 0)
      {
        // Get the list of fac IDs
        facList = this.getSTGFacilities();
        
        // init HashMap
        facSTGCountMap = new HashMap();
        
        // Iterate through List of fac IDs and put them in HashMap Object
        for (Iterator f_it = facList.iterator(); f_it.hasNext(); )
        {
          // Each facility gets its own inner map of threat group name to count. A null facility ID
          // becomes a null key.
          facSTGCountMap.put(f_it.next(), new HashMap());
        }
        
        // Iterate through the existing STGList to get each STG
        Iterator it = this.iterator();

        STGInfo info;
        String facility = null;
        String stg = null;
        HashMap stgMap = null;
        
        while (it.hasNext())
        {
          info = (STGInfo) it.next();
          // Entries are grouped by facility ID after setFacilityId has trimmed it.
          facility = info.getFacilityId();
          
          // Make sure there is STG HashMap object in the facSTGCountMap for this Facility's ID
          if (facSTGCountMap.get(facility) != null)
          {
            stgMap = (HashMap) facSTGCountMap.get(facility);
              
            // Get the STG name
            stg = info.getThreatGroupName();
              
            // Retrieve existing count
            count = (Integer) stgMap.get(stg);
              
            // handle the case when the STG isn't in the STG HashMap yet
            if (count == null) count = new Integer(0);
              
            // Replace the STG entry with updated Count
            stgMap.put(stg, new Integer(count.intValue() + 1));
          }
        }
        
        // Put the total STG count in the last processed STG HashMap object
        stgMap.put("*TOTAL STG", new Integer(this.size()));
      }
    }
    
    // The outer keys are facility IDs. Each value is a map of threat group name to the number of
    // entries with that name at that facility.
    return facSTGCountMap;
  }

}
