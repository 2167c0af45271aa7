/*
 * Searches a CoreList of locations in iteration order. One finder returns the first element whose
 * id matches, another copies matches into a new list, and findDuplicate checks description and
 * type together, ignoring case.
 */
package com.norvivo.inv.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

/**
 * List that only holds LocationsInfo objects.
 */
public class LocationsList extends CoreList {
	
	public static String getSessionKey() {
		return LocationsList.class.getName();
	}
	  
	public boolean add(Object object) {
		// Null fails instanceof, so every stored element can be cast in the finders.
		if (!(object instanceof LocationsInfo)) {
	            throw new IllegalArgumentException("LocationsList only deals with LocationsInfo objects");		
		} 
		return super.add(object);
	}
	
	public LocationsInfo findByLocationId(int locationId){
		
		for(Iterator it = iterator(); it.hasNext();){
			LocationsInfo locationsInfo = (LocationsInfo) it.next();
			if(locationsInfo.getLocationId() == locationId){
				return locationsInfo;
			}
		}
		return null;
	}
	
	public LocationsList findByLocationType(String locationType) {
		LocationsList locationsList = new LocationsList();
		for(Iterator it = iterator(); it.hasNext();){
			LocationsInfo locationsInfo = (LocationsInfo) it.next();
			// A null argument matches nothing, which gives an empty list rather than null.
			if(locationsInfo.getLocationType().equalsIgnoreCase(locationType)){
				locationsList.add(locationsInfo);
			}
		}
		return locationsList;
	}
	
	/**
	 * Checks whether a location with the given description and type exists.
	 * Type "B" is checked against both "S" and "I" locations.
	 */
	public boolean findDuplicate(String locationdesc, String locationType){
		LocationsInfo locationsInfo = new LocationsInfo();
		boolean isDuplicate = false;
		new LocationsList();
		// For example, with ("Dock","I") stored, findDuplicate("dock","B") finds no "S" match,
		// switches to "I" and matches in the second loop.
		if(locationType.equalsIgnoreCase("B")){
			locationType ="S";
			for(Iterator it = iterator(); it.hasNext();){
			locationsInfo = (LocationsInfo) it.next();
			if(locationsInfo.getLocationType().equalsIgnoreCase(locationType) && locationsInfo.getLocationDescription().equalsIgnoreCase(locationdesc)){
				isDuplicate = true;
				break;
			}
			
		}
			locationType ="I";
		}
		
		
		// Skipped once the "S" scan has found a match; for any type other than "B", this is the
		// only scan.
		if(isDuplicate == false){
		for(Iterator it = iterator(); it.hasNext();){
		     locationsInfo = (LocationsInfo) it.next();
		if(locationsInfo.getLocationType().equalsIgnoreCase(locationType) && locationsInfo.getLocationDescription().equalsIgnoreCase(locationdesc)){
			isDuplicate = true;
			break;
		}
	}
		}
		return isDuplicate;
		
	}
	

}
