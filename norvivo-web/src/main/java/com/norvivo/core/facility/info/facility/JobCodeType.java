package com.norvivo.core.facility.info.facility;

/**
 * One row of the job code filter list: job code, description and job group description (fields of JobCodeConfig).
 */
public class JobCodeType
{
    private String jobCode;
    private String description;
    /**
     * Holds the job group's description text, as filled from JobCodeConfig, not a group code.
     */
    private String jobGroup;

    public String getJobCode()
    {
        return jobCode;
    }

    public void setJobCode(String jobCode)
    {
        this.jobCode = jobCode;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public String getJobGroup()
    {
        return jobGroup;
    }

    public void setJobGroup(String jobGroup)
    {
        this.jobGroup = jobGroup;
    }
}
