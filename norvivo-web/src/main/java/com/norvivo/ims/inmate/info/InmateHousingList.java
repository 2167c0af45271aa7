package com.norvivo.ims.inmate.info;

import com.norvivo.core.common.info.CoreList;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A list that accepts only InmateHousingInfo entries. The lookups below cast every element, so
 * this rule is what keeps those casts valid.
 */
public class InmateHousingList extends CoreList
{
	public InmateHousingList()
	{
		super();
	}

	public InmateHousingList(InmateHousingList theList)
	{
		super(theList);
	}

	public boolean add(Object object)
	{
		// Rejecting other types here keeps every element castable to InmateHousingInfo in the
		// methods below.
		if (!(object instanceof InmateHousingInfo))
		{
			throw new IllegalArgumentException("InmateHousingList only deals with InmateHousingInfo objects");
		}
		else
		{
			return(super.add(object));
		}
	}
	
	/**
	 * This method returns the distinct facility IDs for all housings in this
	 * list.
	 */
	public ArrayList getDistinctFacilityIDs()
	{
		InmateHousingInfo info = null;
		ArrayList returnList = new ArrayList();

		for (Iterator it = this.iterator(); it.hasNext();)
		{
			info = (InmateHousingInfo) it.next();
			if (returnList.contains(info.getFacility()) == false)
			{
				returnList.add(info.getFacility());
			}
		}

		return (returnList);
	}

	/**
	 * This method returns the distinct sections for a particular facility.
	 */
	public ArrayList getDistinctSectionsForFacility(String facility)
	{
		InmateHousingInfo info = null;
		ArrayList returnList = new ArrayList();

		for (Iterator it = this.iterator(); it.hasNext();)
		{
			info = (InmateHousingInfo) it.next();
			if ((facility.equals(info.getFacility())) && (returnList.contains(info.getSection()) == false))
			{
				returnList.add(info.getSection());
			}
		}

		return (returnList);
	}

	/**
	 * This method returns the distinct blocks for a particular facility and
	 * section. An empty list is returned when no section is given.
	 */
	public ArrayList getDistinctBlocksForFacilitySection(String facility, String section)
	{
		InmateHousingInfo info = null;
		ArrayList returnList = new ArrayList();

		// A null or blank section returns an empty list before facility is touched, so a null
		// facility only fails once a section is given.
		if ((section == null) || (section.trim().length() == 0))
		{
			return (returnList);
		}

		for (Iterator it = this.iterator(); it.hasNext();)
		{
			info = (InmateHousingInfo) it.next();
			if ((facility.equals(info.getFacility())) && (section.equals(info.getSection()))
					&& (returnList.contains(info.getBlock()) == false))
			{
				returnList.add(info.getBlock());
			}
		}

		return (returnList);
	}

	/**
	 * Finds the first InmateHousingInfo object matching the facility and
	 * section, or null if there is none.
	 */
	public InmateHousingInfo find(String facility, String section)
	{
		InmateHousingInfo info = null;

		for (Iterator it = this.iterator(); it.hasNext();)
		{
			info = (InmateHousingInfo) it.next();
			if ((facility.equals(info.getFacility())) && (section.equals(info.getSection())))
			{
				return (info);
			}
		}

		return (null);
	}

	/**
	 * Same as above, but for when we need the block specifically.
	 */
	public InmateHousingInfo find(String facility, String section, String block)
	{
		InmateHousingInfo info = null;

		for (Iterator it = this.iterator(); it.hasNext();)
		{
			info = (InmateHousingInfo) it.next();
			if ((facility.equals(info.getFacility())) && (section.equals(info.getSection()))
					&& (block.equals(info.getBlock())))
			{
				return (info);
			}
		}

		return (null);
	}

}
