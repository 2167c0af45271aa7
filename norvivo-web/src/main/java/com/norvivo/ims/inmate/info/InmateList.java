package com.norvivo.ims.inmate.info;

import com.norvivo.core.common.info.CoreList;
import com.norvivo.core.common.services.exception.ApplicationException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * <p>
 * Title: InmateList
 * </p>
 * <p>
 * Description: To hold InmateInfo objects
 * </p>
 */

public class InmateList extends CoreList
{

	public InmateList()
	{
	}

	/**
	 * This does a data copy constructor.
	 */
	public InmateList(InmateList theList)
	{
		super(theList);
	}

	/**
	 * Reports InmateInfo as the element type, matching the check in add.
	 */
	public Class getComponentType()
	{
		return InmateInfo.class;
	}

	/**
	 * Only InmateInfo may be added; the casts in the finders depend on this.
	 */
	public boolean add(Object object)
	{
		if (!(object instanceof InmateInfo))
		{
			throw new IllegalArgumentException("InmateList only deals with InmateInfo objects");
		}
		else
		{
			return (super.add(object));
		}
	}

	/**
	 * This finds an InmateInfo object in the list using the permanent ID
	 * passed. Null entries are skipped. It will return null if no inmate
	 * matches.
	 */
	public InmateInfo findByPermanentID(String permanentID)
	{
		InmateInfo object = null;
		Iterator it = this.iterator();

		while (it.hasNext())
		{
			object = (InmateInfo) it.next();
			if ((object != null) && (permanentID.equals(object.getPermanentId())))
			{
				return (object);
			}
		}

		return (null);
	}

	/**
	 * This finds the latest booking for the InmateInfo object in the list whose
	 * latest booking has the supervision ID passed. Null entries are skipped.
	 * It will return null if the supervision ID isn't located.
	 */
	public SupervisionInfo findLatestSupervisionByID(String superVisionId)
	{
		InmateInfo object = null;
		Iterator it = this.iterator();

		while (it.hasNext())
		{
			object = (InmateInfo) it.next();
			if ((object != null)
					&& (superVisionId.equals(object.getLatestBooking().getSupervisionID())))
			{
				return (object.getLatestBooking());
			}
		}

		return (null);
	}

	/**
	 * This will set every inmate in the list whose latest booking has the
	 * supervision ID passed to be affiliated with the STG passed.
	 */
	public void setSTGBySupervisionID(String supervisionId, STGInfo threatGroup)
	{
		// Every matching inmate is updated, not just the first. The instanceof test also skips
		// null entries.
		for (Iterator it = this.iterator(); it.hasNext();)
		{
			InmateInfo object = (InmateInfo) it.next();
			if ((object instanceof InmateInfo)
					&& (supervisionId.equals(object.getLatestBooking().getSupervisionID())))
			{
				object.setThreatGroup(threatGroup);
			}
		}
	}

	/**
	 * This method cycles through the list, and generates a list of suggest
	 * strings. This is useful when you want to put together an autocompleter
	 * object, for instance.
	 */
	public Collection getSuggestionList() throws ApplicationException
	{
		// The list has one suggestion per inmate, in list order. A null entry fails here.
		Collection suggestList = new ArrayList();
		for (Iterator it = this.iterator(); it.hasNext();)
		{
			InmateInfo inmate = (InmateInfo) it.next();
			suggestList.add(inmate.getSuggestString());
		}
		return (suggestList);
	}

	/**
	 * This method checks all Inmates in the list and filters them based on
	 * their current location. You can use a combination of section, block,
	 * cell, and bed for searching. If you pass nulls, then that type of section
	 * will not be searched.
	 */
	public InmateList findByCurrentHouse(String section, String block, String cell, String bed)
			throws ApplicationException
	{
		InmateList returnList = new InmateList();
		for (Iterator it = this.iterator(); it.hasNext();)
		{
			InmateInfo inmate = (InmateInfo) it.next();
			InmateHousingInfo house = inmate.getLatestBooking().getCurrentHouse();
			if ((section == null || section.equals(house.getSection()))
					&& (block == null || block.equals(house.getBlock()))
					&& (cell == null || cell.equals(house.getCell()))
					&& (bed == null || bed.equals(house.getBed())))
			{
				// matched so put the inmate on here.
				returnList.add(inmate);
			}
		}

		return (returnList);
	}
}
