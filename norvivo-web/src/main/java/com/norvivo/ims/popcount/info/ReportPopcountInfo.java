package com.norvivo.ims.popcount.info;

import java.util.Map;

/***
 *  Report Info class, this class will hold the information that is to be displayed on 
 *  each of the rows in the popcount report. 
 * 
 */
public class ReportPopcountInfo
{

	private String facilityName;
	private Integer facilityNumber;
	private String agencyName;
	private Integer agencyNumber;
	private Map dayOfWeekCount;

	
	public void setFacilityName(String facilityName)
	{
		this.facilityName = facilityName;
	}
	public String getFacilityName()
	{
		return this.facilityName;
	}


	public void setFacilityNumber(Integer facilityNumber)
	{
		this.facilityNumber = facilityNumber;
	}
	public Integer getFacilityNumber()
	{
		return this.facilityNumber;
	}


	public void setAgencyName(String agencyName)
	{
		this.agencyName = agencyName;
	}
	public String getAgencyName()
	{
		return this.agencyName;
	}

	public void setAgencyNumber(Integer agencyNumber)
	{
		this.agencyNumber = agencyNumber;
	}
	public Integer getAgencyNumber()
	{
		return this.agencyNumber;
	}
	
	
	/**
	 * The map is stored as given, so changes the caller makes afterwards show through this row.
	 */
	public void setDayOfWeekCount(Map dayOfWeekCount)
	{
		this.dayOfWeekCount = dayOfWeekCount;
	}

	
	public Map getDayOfWeekCount()
	{
		return this.dayOfWeekCount;
	}
	

}
