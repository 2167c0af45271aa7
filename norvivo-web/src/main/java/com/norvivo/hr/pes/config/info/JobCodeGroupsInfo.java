/*
 * Holds one mapping row that links a numeric job code to a job category id under the row's own map
 * id, with effective and expiration dates. The fields are set and read as-is, with no checks.
 */
package com.norvivo.hr.pes.config.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.util.StandardCalendar;

public class JobCodeGroupsInfo extends CoreInfo
{
    /**
     * The mapId identifies the row itself, separate from the job code and the category it links.
     */
    private Integer mapId;
	/**
	 * JobCodeGroupsList.findByJobCode calls toString on this value, so every row scanned there
	 * needs it set.
	 */
	private Integer jobCode;
	/**
	 * JobCodeGroupsList.findByPasJobCategoryId calls equals on this value, so rows scanned there
	 * need it non-null.
	 */
	private Integer jobCategoryId;
    private StandardCalendar effectiveDate;
    private StandardCalendar expirationDate;
    
    /**
     * All five fields start null.
     */
    public JobCodeGroupsInfo()
    {
        super();
    }

    
    public void setMapId(Integer mapId)
    {
        this.mapId = mapId;
    }

    public Integer getMapId()
    {
        return (this.mapId);
    }


    public void setJobCode(Integer jobCode)
    {
        this.jobCode = jobCode;
    }

    public Integer getJobCode()
    {
        return (this.jobCode);
    }
    
    
    public void setJobCategoryId(Integer jobCategoryId)
    {
        this.jobCategoryId = jobCategoryId;
    }

    public Integer getJobCategoryId()
    {
        return (this.jobCategoryId);
    }
    
    
    public void setEffectiveDate(StandardCalendar effectiveDate)
    {
        this.effectiveDate = effectiveDate;
    }

    public StandardCalendar getEffectiveDate()
    {
        return (this.effectiveDate);
    }

    public void setExpirationDate(StandardCalendar expirationDate)
    {
        this.expirationDate = expirationDate;
    }

    public StandardCalendar getExpirationDate()
    {
        return (this.expirationDate);
    }
    
}
