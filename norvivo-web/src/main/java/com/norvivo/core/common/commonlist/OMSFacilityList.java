/*
 * Turns all facilities from InmateServiceHelper into LookUp entries whose ID is chosen by idKey.
 * getList fetches the facilities and passes them to buildList, which copies each facility's
 * description and sets the ID from the field that idKey selects. initialize does nothing, so idKey
 * can only be changed through setIdKey.
 */
package com.norvivo.core.common.commonlist;

import com.norvivo.core.common.info.ICommonList;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.lookup.info.LookUp;
import com.norvivo.ims.ims2.inmate.info.FacilityInfo;
import com.norvivo.ims.ims2.inmate.info.FacilityList;
import com.norvivo.ims.ims2.inmate.sh.InmateServiceHelper;

import java.util.ArrayList;
import java.util.List;

public class OMSFacilityList implements ICommonList<FacilityInfo, LookUp>
{
	// The value of an Integer Identifier (key) is used in method buildList .
	public static final int FACILITY_JLOCAT = 0;
	// Facility Code
	public static final int FACILITY_CODE = 1;
	/**
	 * ID_KEY has the same value as FACILITY_JLOCAT, so a new instance uses getJlocat for IDs.
	 */
	public static final int ID_KEY = 0;

	private List<String> businessUnits;

	private List<String> divisions;

	// Field used to specify FacilityID Key type.
	private int idKey;

	private void initFields() {
		idKey = ID_KEY;
	}
	
	public OMSFacilityList()
	{
		initFields();
	}

	@Override
	public List<LookUp> getList()
	{
		// Stays null unless facilities are found, so an empty result or an ApplicationException
		// returns null.
		List<LookUp> facilityInfoList = null;
		InmateServiceHelper innmateServiceHelper = new InmateServiceHelper();
		FacilityList facilityList = null;

		try
		{
			facilityList = innmateServiceHelper.getFacilities();

			if (facilityList != null && facilityList.size() > 0)
			{
				facilityInfoList = buildList(facilityList);
			}
		} catch (ApplicationException e)
		{
		}
		return facilityInfoList;
	}

	@Override
	public void initialize(String attributes)
	{
	}

	public int getIdKey()
	{
		return idKey;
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
		LookUp lu = null;

		for (FacilityInfo fi : c)
		{
			lu = new LookUp();
			lu.setDescription(fi.getDescription());
			lu.setDisplayDescription(fi.getDescription());
			// idKey 0 takes the ID from getJlocat, and 1 from getFacilityId. Any other value, such
			// as 5, leaves the LookUp ID unset while the descriptions are still filled.
			if (getIdKey() == FACILITY_JLOCAT)
			{
				lu.setID(fi.getJlocat());
			} else if (getIdKey() == FACILITY_CODE)
			{
				lu.setID(fi.getFacilityId());
			}
			iList.add(lu);
		}

		return iList;
	}
}
