package com.norvivo.core.facility.info;

import com.norvivo.core.base.info.AddressInfo;
import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.info.IListable;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.erp.sh.ErpFoundationServiceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the details of a facility.
 */
public class FacilityInfo extends CoreInfo implements IListable
{
	private String facilityId;
	private String facilityNumber;
	private String facilityCode;
	private String facilityLongCode;
	private String name;
	private AddressInfo address;
	private String phone;
	private String fax;
	/**
	 * Raw List: element type is not fixed here, and the reference is stored and returned as given,
	 * so callers share one list.
	 */
	private List customerIds;
	private int capacity;
	private int numberOfEmployees;
	private int numberOfCorrectionalOfficers;
	private String division;
	private String facilityOwnedId;
	private String facilityTypeId;
	/**
	 * Declared as ArrayList rather than List, so the setter only accepts that concrete type.
	 */
	private ArrayList inmateTypes;
	private String securityLevel;
	private StandardCalendar dateOpened;
	private String expansionCapabilityText;
	/**
	 * Held as a String, not a boolean; what counts as yes or no is up to whoever sets it.
	 */
	private String canHouseFederalInmates;
	private String accreditions;
	/**
	 * Primitive doubles default to 0.0, so an unset position cannot be told apart from a real 0.0
	 * coordinate.
	 */
	private double latitude;
	private double longitude;
	/**
	 * Boxed Long so null can mean "not yet known"; the getter uses null as its trigger for a
	 * lookup.
	 */
	private Long erpAddressBookNbr;
	
	/**
	 * @param facilityId the facilityId to set
	 */
	public void setFacilityId(String facilityId)
	{
		this.facilityId = facilityId;
	}
	public String getFacilityId()
	{
		return facilityId;
	}
	/**
	 * @param facilityCode the facilityCode to set
	 */
	public void setFacilityCode(String facilityCode)
	{
		this.facilityCode = facilityCode;
	}
	/**
	 * @return the facilityCode
	 */
	public String getFacilityCode()
	{
		return facilityCode;
	}
	/**
	 * @param _facilityLongCode the facilityLongCode to set
	 */
	public void setFacilityLongCode(String _facilityLongCode)
    {
        this.facilityLongCode = _facilityLongCode;
    }
	/**
	 * Returns the facilityLongCode
	 * @return
	 */
	public String getFacilityLongCode()
    {
        return facilityLongCode;
    }
	/**
	 * @param name the name to set
	 */
	public void setName(String name)
	{
		this.name = name;
	}
	/**
	 * @return the name
	 */
	public String getName()
	{
		return name;
	}
	/**
	 * @param adress the adress to set
	 */
	public void setAddress(AddressInfo adress)
	{
		this.address = adress;
	}
	/**
	 * @return the adress
	 */
	public AddressInfo getAddress()
	{
		return address;
	}
	/**
	 * @param phone the phone to set
	 */
	public void setPhone(String phone)
	{
		this.phone = phone;
	}
	/**
	 * @return the phone
	 */
	public String getPhone()
	{
		return phone;
	}
	/**
	 * @param fax the fax to set
	 */
	public void setFax(String fax)
	{
		this.fax = fax;
	}
	/**
	 * @return the fax
	 */
	public String getFax()
	{
		return fax;
	}
	/**
	 * @param customerIds The customerIds to set.
	 */
	public void setCustomerIds(List customerIds)
	{
		this.customerIds = customerIds;
	}
	/**
	 * @return Returns the customerIds.
	 */
	public List getCustomerIds()
	{
		return customerIds;
	}
	/**
	 * @param capacity the capacity to set
	 */
	public void setCapacity(int capacity)
	{
		this.capacity = capacity;
	}
	/**
	 * @return the capacity
	 */
	public int getCapacity()
	{
		return capacity;
	}
	/**
	 * @param numberOfEmployees the numberOfEmployees to set
	 */
	public void setNumberOfEmployees(int numberOfEmployees)
	{
		this.numberOfEmployees = numberOfEmployees;
	}
	/**
	 * @return the numberOfEmployees
	 */
	public int getNumberOfEmployees()
	{
		return numberOfEmployees;
	}
	/**
	 * @param numberOfCorrectionalOfficers the numberOfCorrectionalOfficers to set
	 */
	public void setNumberOfCorrectionalOfficers(int numberOfCorrectionalOfficers)
	{
		this.numberOfCorrectionalOfficers = numberOfCorrectionalOfficers;
	}
	/**
	 * @return the numberOfCorrectionalOfficers
	 */
	public int getNumberOfCorrectionalOfficers()
	{
		return numberOfCorrectionalOfficers;
	}
	/**
	 * @param division the division to set
	 */
	public void setDivision(String division)
	{
		this.division = division;
	}
	/**
	 * @return the division
	 */
	public String getDivision()
	{
		return division;
	}
	/**
	 * @param facilityOwnedId the facilityOwnedId to set
	 */
	public void setFacilityOwnedId(String facilityOwnedId)
	{
		this.facilityOwnedId = facilityOwnedId;
	}
	/**
	 * @return the facilityOwnedId
	 */
	public String getFacilityOwnedId()
	{
		return facilityOwnedId;
	}
	/**
	 * @param facilityTypeId the facilityTypeId to set
	 */
	public void setFacilityTypeId(String facilityTypeId)
	{
		this.facilityTypeId = facilityTypeId;
	}
	/**
	 * @return the facilityTypeId
	 */
	public String getFacilityTypeId()
	{
		return facilityTypeId;
	}
	/**
	 * @param inmateTypes the inmateTypes to set
	 */
	public void setInmateTypes(ArrayList inmateTypes)
	{
		this.inmateTypes = inmateTypes;
	}
	/**
	 * @return the inmateTypes
	 */
	public ArrayList getInmateTypes()
	{
		return inmateTypes;
	}
	/**
	 * @param securityLevel the securityLevel to set
	 */
	public void setSecurityLevel(String securityLevel)
	{
		this.securityLevel = securityLevel;
	}
	/**
	 * @return the securityLevel
	 */
	public String getSecurityLevel()
	{
		return securityLevel;
	}
	/**
	 * @param dateOpened the dateOpened to set
	 */
	public void setDateOpened(StandardCalendar dateOpened)
	{
		this.dateOpened = dateOpened;
	}
	/**
	 * @return the dateOpened
	 */
	public StandardCalendar getDateOpened()
	{
		return dateOpened;
	}
	/**
	 * @param expansionCapabilityText the expansionCapabilityText to set
	 */
	public void setExpansionCapabilityText(String expansionCapabilityText)
	{
		this.expansionCapabilityText = expansionCapabilityText;
	}
	/**
	 * @return the expansionCapabilityText
	 */
	public String getExpansionCapabilityText()
	{
		return expansionCapabilityText;
	}
	/**
	 * @param canHouseFederalInmates the canHouseFederalInmates to set
	 */
	public void setCanHouseFederalInmates(String canHouseFederalInmates)
	{
		this.canHouseFederalInmates = canHouseFederalInmates;
	}
	/**
	 * @return the canHouseFederalInmates
	 */
	public String getCanHouseFederalInmates()
	{
		return canHouseFederalInmates;
	}
	/**
	 * @param accreditions the accreditions to set
	 */
	public void setAccreditions(String accreditions)
	{
		this.accreditions = accreditions;
	}
	/**
	 * @return the accreditions
	 */
	public String getAccreditions()
	{
		return accreditions;
	}
	/**
	 * @return the latitude
	 */
	public double getLatitude()
	{
		return latitude;
	}
	/**
	 * @param latitude the latitude to set
	 */
	public void setLatitude(double latitude)
	{
		this.latitude = latitude;
	}
	/**
	 * @return the longitude
	 */
	public double getLongitude()
	{
		return longitude;
	}
	/**
	 * @param longitude the longitude to set
	 */
	public void setLongitude(double longitude)
	{
		this.longitude = longitude;
	}
	public void setFacilityNumber(String facilityNumber)
	{
		this.facilityNumber = facilityNumber;
	}
	public String getFacilityNumber()
	{
		return facilityNumber;
	}
	/**
	 * @param erpAddressBookNbr the erpAddressBookNbr to set
	 */
	public void setErpAddressBookNbr(Long erpAddressBookNbr)
	{
		this.erpAddressBookNbr = erpAddressBookNbr;
	}
	/**
	 * Returns the ERP address book number, looking it up by facility number
	 * when it has not been set.
	 */
	public Long getErpAddressBookNbr()
	{
		// Lazy lookup: only runs while the field is null, and the result is cached, so a later
		// facility number change is not picked up once a value is held.
		if(erpAddressBookNbr == null)
		{
			// Any failure is swallowed and the field stays null, so the getter returns null and
			// the lookup is tried again on the next call.
			try
	        {
		        ErpFoundationServiceHelper sh = new ErpFoundationServiceHelper();		         
		        // Uses the facility number, not the facility id; if the number is unset the lookup
		        // receives null.
		        erpAddressBookNbr = sh.getFacilityAddressNumber(getFacilityNumber());
	        }
	        catch (Exception e)
	        {
	        }
		}
		return erpAddressBookNbr;
	}
	
	// Required by IListable; not implemented.
	
	public String getID()
	{
		// Returns null, so code that lists this object by id or description gets nothing to show.
		return null;
	}
	
	public String getDescription()
	{
		return null;
	}
	
	public String getDisplayDescription()
	{
		return null;
	}
}
