/*
 * Serializable data holder for the employee values shown to the user; callers fill it by assigning
 * its public fields directly.
 */
package com.norvivo.core.erp.hr.info;

import java.io.Serializable;
import java.util.Date;

/**
 * EmployeeDisplay holds the employee data shown to the user.
 */
public class EmployeeDisplay 
	implements Serializable {

    private static final long serialVersionUID = -5293403756273726913L;

    public String employeeNbr;
    public String name;
    public String imageUrl;
    public String jobCode;
    public String jobTitle;
    public String departmentDesc;
    public Date hireDate;
    public Date termDate;
    public String ethnicity;
    public String gender;
    /**
     * facility and departmentOnly hold the trimmed text before and after the first dash of
     * departmentDesc.
     */
    public String facility;
    public String departmentOnly;
    public String attr1;
    public Integer attr2;
    public String attr3;
    public Date attr4;
    public String attr5;
    public Date attr6;
    public Date attr7;

}
