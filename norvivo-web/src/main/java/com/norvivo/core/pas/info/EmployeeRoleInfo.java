package com.norvivo.core.pas.info;

/**
 * The Authorization held by Employee.
 */
public class EmployeeRoleInfo
{
    /**
     * This class extends nothing, so CoreList subclasses that accept only CoreInfo types cannot
     * hold it.
     */
    private Integer employeeId;
    private String employeeName;
    private Integer roleTypeId;
    /**
     * This description is not kept in step with roleTypeId, and each setter writes only its own
     * field.
     */
    private String roleTypeIdDesc;
	/**
	 * The department number is a String, so leading zeros are kept.
	 */
	private String departmentNbr;
	private String departmentName;
    private String jobCode;
    private String currentJobInformation;

    /**
     * Sets EmployeeId.
     *
     * @param _employeeId the EmployeeId to set
     */

    public void setEmployeeId(Integer _employeeId)
    {
        // The value is stored as given, and null is accepted.
        employeeId = _employeeId;
    }

    /**
     * Get EmployeeId.
     *
     * @return Integer, EmployeeId
     */

    public Integer getEmployeeId()
    {
        return employeeId;
    }

    /**
     * Sets Name of Employee.
     * @param _employeeName String
     */

    public void setEmployeeName(String _employeeName)
    {
        employeeName = _employeeName;
    }

    /**
     * Get EmployeeName.
     * @return String, EmployeeName
     */

    public String getEmployeeName()
    {
        return employeeName;
    }

    /**
     * Set the Role type Id.
     * @param _roleTypeId
     */

    public void setRoleTypeId(Integer _roleTypeId)
    {
        // The value is stored without validation.
        roleTypeId = _roleTypeId;
    }

    /**
    * get the Role Type Id.
    * @return Integer, RoleTypeId
    */

    public Integer getRoleTypeId()
    {
        return roleTypeId;
    }

    /**
     * Set the role type description.
     * @param _roleTypeName
     */

    public void setRoleTypeIdDesc(String _roleTypeName)
    {
        // The parameter name differs from the field, but the value is stored unchanged.
        roleTypeIdDesc = _roleTypeName;
    }

	/**
	 * get the role type description.
	 * @return String, Role Code desc
	 */

    public String getRoleTypeIdDesc()
    {
        return roleTypeIdDesc;
    }

	/**
	 * @param departmentNbr The departmentNbr to set.
	 */
	public void setDepartmentNbr(String departmentNbr) {
		this.departmentNbr = departmentNbr;
	}

	/**
	 * @return Returns the departmentNbr.
	 */
	public String getDepartmentNbr() {
		return departmentNbr;
	}

	/**
	 * @param departmentName The departmentName to set.
	 */
	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}

	/**
	 * @return Returns the departmentName.
	 */
	public String getDepartmentName() {
		return departmentName;
	}

	/**
	 * @param jobCode The jobCode to set.
	 */
	public void setJobCode(String jobCode) {
		this.jobCode = jobCode;
	}

	/**
	 * @return Returns the jobCode.
	 */
	public String getJobCode() {
		return jobCode;
	}

	/**
	 * @param currentJobInformation The currentJobInformation to set.
	 */
	public void setCurrentJobInformation(String currentJobInformation) {
		this.currentJobInformation = currentJobInformation;
	}

	/**
	 * @return Returns the currentJobInformation.
	 */
	public String getCurrentJobInformation() {
		return currentJobInformation;
    }
}
