/*
 * Describes a severity record: name, description, durations and several Integer sequence
 * references, held as nullable bean fields on top of CoreInfo. Its schedule is a HolidaySet that
 * BMCRemedyService fetches from scheduleDesc on the first request and then keeps on the object. So
 * setScheduleDesc should come before getSchedule, and a later change to scheduleDesc does not
 * reload a schedule that is already loaded.
 */
package com.norvivo.core.bmc.info;

import com.norvivo.core.bmc.bh.BMCRemedyService;
import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.services.exception.ApplicationException;

public class Severity extends CoreInfo
 {
	
	private Integer severitySeq;
	private Integer groupSeq;
	private String name;
	private Integer duration;
	private Integer holidaysSeq;
	private Integer customSeq;
	private String description;
	private Integer gmtSeq;
	private String scheduleDesc;
	private Integer inactiveSeq;
	
	private Integer responseDuration;
	private Integer recommendedFixDuration;
	private Integer enableAssignToSeq;
	
	// Loaded lazily from scheduleDesc
	private HolidaySet schedule;
	
	public void setSeveritySeq(Integer severitySeq) 
	{
		
		this.severitySeq = severitySeq;
	}

	public Integer getSeveritySeq() 
	{
		
		return severitySeq;
	}

	public void setGroupSeq(Integer groupSeq) 
	{
		
		this.groupSeq = groupSeq;
	}

	public Integer getGroupSeq() 
	{
		
		return groupSeq;
	}

	public void setName(String name) 
	{
		
		this.name = name;
	}

	public String getName() 
	{
		
		return name;
	}

	public void setDuration(Integer duration) 
	{
		
		this.duration = duration;
	}

	public Integer getDuration() 
	{
		
		return duration;
	}

	public void setHolidaysSeq(Integer holidaysSeq) 
	{
		
		this.holidaysSeq = holidaysSeq;
	}

	public Integer getHolidaysSeq() 
	{
		
		return holidaysSeq;
	}

	public void setCustomSeq(Integer customSeq) 
	{
		
		this.customSeq = customSeq;
	}

	public Integer getCustomSeq() 
	{
		
		return customSeq;
	}

	public void setDescription(String description) 
	{
		
		this.description = description;
	}

	public String getDescription() 
	{
		
		return description;
	}

	public void setGmtSeq(Integer gmtSeq) 
	{
		
		this.gmtSeq = gmtSeq;
	}

	public Integer getGmtSeq() 
	{
		
		return gmtSeq;
	}

	public void setScheduleDesc(String scheduleDesc) 
	{
		
		this.scheduleDesc = scheduleDesc;
	}

	public String getScheduleDesc() 
	{
		
		return scheduleDesc;
	}

	public void setInactiveSeq(Integer inactiveSeq) 
	{
		
		this.inactiveSeq = inactiveSeq;
	}

	public Integer getInactiveSeq() 
	{
		
		return inactiveSeq;
	}


	public void setResponseDuration(Integer responseDuration) 
	{
		this.responseDuration = responseDuration;
	}

	public Integer getResponseDuration() 
	{
		return responseDuration;
	}

	public void setRecommendedFixDuration(Integer recommendedFixDuration) 
	{
		this.recommendedFixDuration = recommendedFixDuration;
	}

	public Integer getRecommendedFixDuration() 
	{
		return recommendedFixDuration;
	}

	public void setEnableAssignToSeq(Integer enableAssignToSeq) 
	{
		this.enableAssignToSeq = enableAssignToSeq;
	}

	public Integer getEnableAssignToSeq() 
	{
		return enableAssignToSeq;
	}

	/**
	 * Storing a schedule here skips the lookup in getSchedule, as long as scheduleDesc is
	 * non-null.
	 */
	public void setSchedule(HolidaySet schedule) 
	{
		this.schedule = schedule;
	}

	public HolidaySet getSchedule() throws ApplicationException 
	{
		// A null scheduleDesc gives null even when a schedule was stored through setSchedule.
		if(scheduleDesc==null) return null;
		
		// Later calls reuse the cached schedule. A lookup that returns null leaves the field null,
		// so the next call queries again. Any ApplicationException from the service reaches the
		// caller.
		if(schedule==null)
		{
			// Each lookup creates a new service instance, and nothing keeps it afterwards.
			BMCRemedyService bmcSVC = new BMCRemedyService();
			schedule = bmcSVC.getHolidaySet(scheduleDesc);
		}
		
		return schedule;
	}

}
