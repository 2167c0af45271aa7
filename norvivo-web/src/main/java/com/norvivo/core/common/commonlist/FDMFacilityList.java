/*
 * Builds LookUp entries from facilities, optionally filtered by division and facility id.
 * initialize parses an attribute string with CommonListHelper to set the two filter lists and
 * idKey. getList then passes the filters to FacilityServiceHelper.getList and converts the result
 * with buildList. In buildList, idKey chooses which facility field becomes each LookUp ID.
 * initialize must run before getList, or the filters stay null and idKey stays -1.
 */
package com.norvivo.core.common.commonlist;

import com.norvivo.core.common.commonlist.sh.CommonListHelper;
import com.norvivo.core.common.info.ICommonList;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.services.exception.SystemException;
import com.norvivo.core.facility.info.FacilityInfo;
import com.norvivo.core.facility.info.FacilityList;
import com.norvivo.core.facility.sh.FacilityServiceHelper;
import com.norvivo.core.lookup.info.LookUp;

import java.util.ArrayList;
import java.util.List;

public class FDMFacilityList implements
		ICommonList<FacilityInfo, LookUp>
{
	/**
	 * Column names looked for in the attribute string given to initialize; their values become the
	 * division and facility id filter lists.
	 */
	private static final String DIVISION_CODE = "OPER_DIVISION";
	private static final String FACILITY_ID = "FACILITY_NK";
	// The value of an Integer Identifier (key) is used in method buildList .
	public static final int FACILITY_NK = 0;
	// Facility Code
	public static final int FACILITY_CODE = 1;
	public static final int FACILITY_GK = 2;
	// Facility long code
	public static final int FACILITY_LONG_CODE = 3;
	// Facility Number
	public static final int FACILITY_NUMBER = 4;

	// list of facility IDs to filter by
	private List<String> facilityIdFilterValues;

	// list of divisions to filter by
	private List<String> divisionFilterValues;

	// Field used to specify FacilityID Key type.
	private int idKey;

	/**
	 * -1 matches no case in buildList, so until initialize or setIdKey sets another value, each ID
	 * falls back to the facility id.
	 */
	private void initFields() {
		idKey = -1;
	}

	public FDMFacilityList()
	{
		initFields();
	}

	@Override
    public List<LookUp> getList()
	{
		List<LookUp> returnList = null;
		FacilityServiceHelper sh = new FacilityServiceHelper();
		FacilityList facilityList = null;

		try
		{
			// When initialize found no matching column, a filter list is still null and is passed
			// as null.
			facilityList = sh.getList(facilityIdFilterValues,
					divisionFilterValues);

			// Returns null, not an empty list, when nothing is found or either exception is
			// thrown.
			if (facilityList != null && facilityList.size() > 0)
			{
				returnList = buildList(facilityList);
			}
		} catch (ApplicationException e)
		{
		} catch (SystemException e)
		{
		}
		return returnList;
	}

	@Override
	public void initialize(String attributes)
	{
		// A null or blank string returns at once, leaving the filters and idKey as they were.
		if (attributes != null && attributes.trim().length() > 0)
		{
			CommonListHelper clh = new CommonListHelper();
			clh.setInString(attributes);
			
			if (attributes.contains(DIVISION_CODE))
			{
				clh.setColumnName(DIVISION_CODE);
				setDivisionFilterValues(clh.getValuesList());
			}
			if (attributes.contains(FACILITY_ID))
			{
				clh.setColumnName(FACILITY_ID);
				setFacilityIdFilterValues(clh.getValuesList());
			}
			if (attributes.contains("ID_KEY"))
			{
				clh.setColumnName("ID_KEY");
				String inKey = clh.getValues();
				if (inKey != null && inKey.trim().length() > 0)
				{
					// A non-numeric ID_KEY value such as "abc" keeps ik at -1, which buildList
					// treats the same as FACILITY_NK.
					int ik = -1;

					try
					{
						ik = Integer.parseInt(inKey);
					} catch (NumberFormatException e)
					{
						// leave ik as -1
					}
					setIdKey(ik);
				}

			}

		}
	}

	public void setFacilityIdFilterValues(List<String> facilityIdFilterValues)
	{
		this.facilityIdFilterValues = facilityIdFilterValues;
	}

	public List<String> getFacilityIdFilterValues()
	{
		return facilityIdFilterValues;
	}

	public void setDivisionFilterValues(List<String> divisionFilterValues)
	{
		this.divisionFilterValues = divisionFilterValues;
	}

	public List<String> getDivisionFilterValues()
	{
		return divisionFilterValues;
	}

	@Override
	public void setIdKey(int idKey)
	{
		this.idKey = idKey;
	}

	/**
	 * @see com.norvivo.core.common.info.ICommonList#buildList(List<GInfo>)
	 */
	@Override
	public List<LookUp> buildList(List<FacilityInfo> c)
	{
		List<LookUp> iList = new ArrayList<LookUp>();
		LookUp lookUp = null;

		for (FacilityInfo facilityInfo : c)
		{
			lookUp = new LookUp();
			lookUp.setDescription(facilityInfo.getName());
			lookUp.setDisplayDescription(facilityInfo.getName());

			// FACILITY_GK (2) has no case of its own. Like -1 or any other unmatched value, it
			// takes the default branch, so idKey 2 gives the facility id as the ID.
			switch (getIdKey())
			{
				case FACILITY_NK:
					lookUp.setID(facilityInfo.getFacilityId());
					break;
				case FACILITY_CODE:
					lookUp.setID(facilityInfo.getFacilityCode());
					break;
				case FACILITY_LONG_CODE:
					lookUp.setID(facilityInfo.getFacilityLongCode());
					break;
				case FACILITY_NUMBER:
					lookUp.setID(facilityInfo.getFacilityNumber());
					break;
				default:
					lookUp.setID(facilityInfo.getFacilityId());
			}
			iList.add(lookUp);
		}

		return iList;
	}

	public int getIdKey()
	{
		return idKey;
	}
}
