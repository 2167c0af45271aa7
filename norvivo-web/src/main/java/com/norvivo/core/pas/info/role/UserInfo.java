package com.norvivo.core.pas.info.role;

/**
 * A plain DTO for the user row, filled by UserInfoFilteredList. The login name and employee number
 * come from the security profile, and the rest comes from the HR employee master.
 */
public class UserInfo {

    /**
     * Default constructor
     */
    public UserInfo() {
    }

    /**
     * loginName
     */
    private String loginName;

    /**
     * employeeNbr
     */
    private String employeeNbr;

    /**
     * alphaName
     */
    private String alphaName;

    /**
     * The HR fields below stay null when no employee master record matches.
     */
    private String homeCostCenter;

    private String homeCostCenterDesc;

    private String jobCode;

    /**
     * This is taken from the employee's current job information description, not from jobCode.
     */
    private String currentJobDesc;

    /**
     * Sets the name of the logged in user.
     *
     * @param loginName The name of the logged in user
     */
    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    /**
     * Returns the name of the logged in user.
     *
     * @return String The name of the logged in user.
     */
    public String getLoginName() {
        return this.loginName;
    }

    /**
     * Sets the Employee number of the logged in user.
     *
     * @param employeeNbr The Employee number of the logged in user.
     */
    public void setEmployeeNbr(String employeeNbr) {
        this.employeeNbr = employeeNbr;
    }

    /**
     * Returns the Employee number of the logged in user.
     *
     * @return String The Employee number of the logged in user.
     */
    public String getEmployeeNbr() {
        return this.employeeNbr;
    }

    /**
     * Sets the alpha name of the user.
     *
     * @param alphaName The alpha name of the user
     */
    public void setAlphaName(String alphaName) {
        this.alphaName = alphaName;
    }

    /**
     * Returns the alpha name of the user.
     *
     * @return String The alpha name of the user.
     */
    public String getAlphaName() {
        return this.alphaName;
    }

    /**
     * Sets the home cost center of the user.
     * 
     * @param homeCostCenter
     *            The home cost center of the user
     */
    public void setHomeCostCenter(String homeCostCenter) {
        this.homeCostCenter = homeCostCenter;
    }

    /**
     * Returns the home cost center of the user.
     * 
     * @return String The home cost center of the user.
     */
    public String getHomeCostCenter() {
        return this.homeCostCenter;
    }

    /**
     * Sets the home cost center description of the user.
     * 
     * @param homeCostCenterDesc
     *            The home cost center description of the user
     */
    public void setHomeCostCenterDesc(String homeCostCenterDesc) {
        this.homeCostCenterDesc = homeCostCenterDesc;
    }

    /**
     * Returns the home cost center description of the user.
     * 
     * @return String The home cost center description of the user.
     */
    public String getHomeCostCenterDesc() {
        return this.homeCostCenterDesc;
    }

    /**
     * Sets the job code of the user.
     * 
     * @param jobCode
     *            The job code of the user
     */
    public void setJobCode(String jobCode) {
        this.jobCode = jobCode;
    }

    /**
     * Returns the job code of the user.
     * 
     * @return String The job code of the user.
     */
    public String getJobCode() {
        return this.jobCode;
    }

    /**
     * Sets the current job description of the user.
     * 
     * @param currentJobDesc
     *            The current job description of the user
     */
    public void setCurrentJobDesc(String currentJobDesc) {
        this.currentJobDesc = currentJobDesc;
    }

    /**
     * Returns the current job description of the user.
     * 
     * @return String The current job description of the user.
     */
    public String getCurrentJobDesc() {
        return this.currentJobDesc;
    }

}
