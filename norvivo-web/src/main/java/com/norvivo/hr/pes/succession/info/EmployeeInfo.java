/*
 * Plain bean for one employee row: a Long id, three display strings and a
 * CorContextGroupJobCodesInfo reference. Each is stored and returned unchanged, and every field
 * stays null until its setter is called.
 */
package com.norvivo.hr.pes.succession.info;

import com.norvivo.core.common.info.CoreInfo;

/**
 * An employee of a succession group: ERP number, name, department, job title and the group job code record.
 */
public class EmployeeInfo extends CoreInfo
{
    /**
     * Held as a Long, while the other info classes shown keep their ids as Integer, so numbers
     * beyond the int range fit.
     */
    private Long employeeId;
    private String employeeName;
    private String department;
    private String jobTitle;
    /**
     * Holds the caller's object itself, so changes made to it later show through this employee.
     */
    private CorContextGroupJobCodesInfo jobCodeInfo;

    public Long getEmployeeId()
    {
        return employeeId;
    }

    public void setEmployeeId(Long employeeId)
    {
        this.employeeId = employeeId;
    }

    public String getEmployeeName()
    {
        return employeeName;
    }

    public void setEmployeeName(String employeeName)
    {
        this.employeeName = employeeName;
    }

    public String getDepartment()
    {
        return department;
    }

    public void setDepartment(String department)
    {
        this.department = department;
    }

    public String getJobTitle()
    {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle)
    {
        this.jobTitle = jobTitle;
    }

    public CorContextGroupJobCodesInfo getJobCodeInfo()
    {
        return jobCodeInfo;
    }

    public void setJobCodeInfo(CorContextGroupJobCodesInfo jobCodeInfo)
    {
        this.jobCodeInfo = jobCodeInfo;
    }
}
