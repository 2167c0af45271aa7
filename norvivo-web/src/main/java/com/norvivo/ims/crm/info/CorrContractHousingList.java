package com.norvivo.ims.crm.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Collection;
import java.util.Iterator;

/**
 * Typed list of CorrContractHousing; add rejects any other type, including null.
 */
public class CorrContractHousingList extends CoreList 
{
	/**
	 * Constructor
	 */
	public CorrContractHousingList()
	{
	}
	
	/**
	 * Constructor
	 * @param collection
	 */
	public CorrContractHousingList(Collection collection)
	{
		super(collection);
	}
	
	/**
	 * Only deals with CorrContractHousing
	 */
	public boolean add(Object object) 
	{
		if (!(object instanceof CorrContractHousing)) 
        {
            throw new IllegalArgumentException("CorrContractHousingList only deals with CorrContractHousing objects");
        }

        return super.add(object);
	}
	
	/**
	 * Find housing rule based on housing rule id
	 * @param housingRuleId
	 * @return
	 */
	public CorrContractHousing fingByHousingId(Integer housingRuleId)
	{
		Iterator i = iterator();
		while (i.hasNext()) 
		{
			CorrContractHousing corrHouse = (CorrContractHousing) i.next();
			// housingRuleId must not be null. Returns the first match, or null when none.
			if (housingRuleId.equals(corrHouse.getHousingRuleId())) 
            {
				return corrHouse;
            }
		}
		return null;
	}
	
	/**
	 * Get the next negative housingRuleId
	 * @return negative Housing Rule Id
	 */
	public Integer getNextNegativeId() 
	{
		// Moves below every existing id that is at or under the current candidate. Ids -1 and -2
		// give -3, in either order.
		int negId = -1;
		
		Iterator i = iterator();
		while (i.hasNext()) 
		{
			CorrContractHousing corrHouse = (CorrContractHousing) i.next();
			if (corrHouse.getHousingRuleId() != null && corrHouse.getHousingRuleId().intValue() <= negId) 
			{
				negId = corrHouse.getHousingRuleId().intValue() - 1;
			}
		}

		return new Integer(negId);
	}	
	
	/**
	 * Find List with specified Facility Nk and Agency type
	 * @param facilityNk
	 * @param agencyType
	 * @return list of selected Agencies checked on facilityNK
	 * @throws Exception 
	 */
	public CorrContractHousingList fingByFacilityNk(String facilityNk, String agencyType) throws Exception
	{
		CorrContractHousingList list = new CorrContractHousingList();
		Iterator i = iterator();
		while (i.hasNext()) 
		{
			String agType = null;
			CorrContractHousing cHousing = (CorrContractHousing)i.next();
			// Loads each agency through CRMService even when facilityNk will not match. A null
			// agency throws NullPointerException, which is why the method declares Exception.
			agType = cHousing.getAgency().getAgencyType();
			//if a facilityNk and agency type is must, this if statement will check for those
			if (facilityNk!=null && facilityNk.equals(cHousing.getFacilityNk())
					&& (agencyType==null||agencyType.equals("-1")||agencyType.equals(agType)))
			{
				list.add(cHousing);
			}
			
		}
		return list;
	}
	
	/**
	 * Find List with specified Facility Nk
	 * @param facilityNk
	 * @return list of selected Agencies checked on facilityNK
	 */
	public CorrContractHousingList fingByFacilityNk(String facilityNk)
	{
		CorrContractHousingList list = new CorrContractHousingList();
		Iterator i = iterator();
		while (i.hasNext()) 
		{
			CorrContractHousing cHousing = (CorrContractHousing)i.next();
			if (facilityNk!=null && facilityNk.equals(cHousing.getFacilityNk()))
			{
				list.add(cHousing);
            }
		}
		
		return list;
	}
	
	/**
	 *  Find List with specified Facility Id
	 * @param facilityId
	 * @return list of selected Agencies checked on facilityId
	 */
	public CorrContractHousingList fingByFacilityId(String facilityId)
	{
		CorrContractHousingList list = new CorrContractHousingList();
		Iterator i = iterator();
		while (i.hasNext()) 
		{
			CorrContractHousing cHousing = (CorrContractHousing)i.next();
			// Compared as strings, so "007" does not match id 7.
			if (facilityId!=null && cHousing.getFacilityId()!=null
					&& facilityId.equals(cHousing.getFacilityId().toString()))
			{
				list.add(cHousing);
            }
		}
		
		return list;
	}
}
