/*
 * Holds the job code, job step and job group a search filters on, next to what CoreSearchInfo
 * carries. Each field starts null, and each setter trims surrounding whitespace before storing, so
 * " CODE " is kept as "CODE".
 */
package com.norvivo.core.erp.hr.info;

import com.norvivo.core.common.info.CoreSearchInfo;

/**
 * Job information search criteria: job code, job step and job group. Setters trim their input.
 */
public class JobInformationSearch extends CoreSearchInfo
{

    private String jobCode;

    private String jobStep;

    private String jobGroup;

    public String getJobCode()
    {
        return jobCode;
    }

    public void setJobCode(String jobCode)
    {
        // Null is kept as null instead of becoming an empty string, so an unset criterion stays
        // distinct from a blank one, which trims to "".
        if (jobCode != null)
        {
            jobCode = jobCode.trim();
        }
        this.jobCode = jobCode;
    }

    public String getJobStep()
    {
        return jobStep;
    }

    public void setJobStep(String jobStep)
    {
        if (jobStep != null)
        {
            jobStep = jobStep.trim();
        }
        this.jobStep = jobStep;
    }

    public String getJobGroup()
    {
        return jobGroup;
    }

    public void setJobGroup(String jobGroup)
    {
        if (jobGroup != null)
        {
            jobGroup = jobGroup.trim();
        }
        this.jobGroup = jobGroup;
    }
}
