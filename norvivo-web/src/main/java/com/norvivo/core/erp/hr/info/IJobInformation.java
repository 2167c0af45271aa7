/*
 * Defines job codes as shared string constants that implementing or importing classes can refer to
 * by name.
 */
package com.norvivo.core.erp.hr.info;

/**
 * Job information interface for HR information.
 */
public interface IJobInformation
{
    /**
     * Fields in an interface are implicitly public, static and final. These codes are strings of
     * four or five digits compared as text, so "1016" matches only that exact string, as in the
     * equals check in EmployeeMasterList.findFirstByJobCode.
     */
    static final String JOB_CODE_WARDEN = "1016";
    
    static final String JOB_CODE_SAFETY_MANAGER = "9041";
    
    static final String JOB_CODE_SAFETY_OFFICER_SR_CO = "9029";
    
    static final String JOB_CODE_FACILITY_ADMINISTRATOR = "1006";
    
    static final String JOB_CODE_ASST_WARDEN = "1003";
    
    /**
     * The human resources manager role has two constants with different codes, 5065 and 5019.
     * Quality assurance manager does the same with 2009 and 10097.
     */
    static final String JOB_CODE_MANAGER_HUMAN_RESOURCES = "5065";

    static final String JOB_CODE_MANAGER_HUMAN_RESOURCES2 = "5019";
    
    static final String JOB_CODE_MAINTENANCE_SUPERVISOR = "1009";
    
    static final String JOB_CODE_HEALTH_SERVICES_ADMINISTRATOR = "1010";
    
    static final String JOB_CODE_MANAGER_QUAL_ASSURANCE_PT = "2076";
    
    static final String JOB_CODE_MANAGER_QUALITY_ASSURANCE = "2009";
    
    static final String JOB_CODE_MANAGER_QUALITY_ASSURANCE2 = "10097";
    
    static final String JOB_CODE_MANAGER_PHYSICIAN_RELATIONS = "10396";
    
    static final String JOB_CODE_CHIEF_MEDICAL_OFFICER = "10291";

    static final String JOB_CODE_ADMINISTRATIVE_ASSISTANT = "10026";
    
    static final String JOB_CODE_CHIEF_OF_SECURITY = "1005";

    static final String JOB_CODE_UNIT_MANAGER = "1015";
    
    static final String JOB_CODE_SECRETARY = "5014";

    static final String JOB_CODE_PROGRAM_MANAGER = "1012";

    static final String JOB_CODE_PUBLIC_INFORMATION_OFFICER = "2069";

    static final String JOB_CODE_BOOKKEEPER = "2069";

    static final String JOB_CODE_REGIONAL_DIRECTOR_HEALTH_SVCS = "10313";
}
