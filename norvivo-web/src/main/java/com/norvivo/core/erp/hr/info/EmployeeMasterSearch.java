/*
 * Collects the criteria for an employee lookup. Text setters trim their input, the two list
 * criteria start as empty lists, and date criteria hold StandardCalendar bounds in after/before
 * pairs. isSearchCriteria reports whether at least one usable criterion has been set.
 * getFuzzyAlphaName builds a wildcard name pattern from the separate last, first and middle names.
 * Apart from trimming, setters store values as given: list arguments are kept by reference, and
 * any field may be set back to null.
 */
package com.norvivo.core.erp.hr.info;

import com.norvivo.core.common.info.CoreSearchInfo;
import com.norvivo.core.common.util.StandardCalendar;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class EmployeeMasterSearch extends CoreSearchInfo
{

    /**
     * This value is only stored and returned. isSearchCriteria does not read it, so setting it
     * alone does not count as a criterion.
     */
    private String fuzzyAddressNbr;

    private Long addressNumber;

    private List<Long> addressNumberList;

    /**
     * Like fuzzyAddressNbr, this is not checked by isSearchCriteria.
     */
    private Long employerAddressNumber;

    private String alphaName;

    private String employeeTaxId;

    private String altEmployeeNbr;

    private String employeeClassificationStatus;

    private String homeCompany;

    private String costCenter;

    private String homeCostCenter;

    private List homeCostCenterList;

    private String jobCode;

    private List jobCodeList;

    private String jobStep;

    private String eeoJobCat;

    private String workersComp;

    private StandardCalendar dateOfBirthAfter;

    private StandardCalendar dateOfBirthBefore;

    private StandardCalendar dateOfOriginalEmploymentAfter;

    private StandardCalendar dateOfOriginalEmploymentBefore;

    private StandardCalendar dateTerminatedAfter;

    private StandardCalendar dateTerminatedBefore;

    private StandardCalendar dateStartedAfter;

    private StandardCalendar dateStartedBefore;

    private StandardCalendar dateInCurrentPositionAfter;

    private StandardCalendar dateInCurrentPositionBefore;

    /**
     * The three name parts are not trimmed. They count toward isSearchCriteria only through the
     * pattern built by getFuzzyAlphaName.
     */
    private String firstName;

    private String lastName;

    private String middleName;

    private StandardCalendar employedAsOfDate;

    /**
     * Gives both list criteria empty, non-null lists so callers can add entries at once.
     * addressNumberList is not set here and stays null until a setter fills it.
     */
    private void initLists()
    {
        homeCostCenterList = new ArrayList();
        jobCodeList = new ArrayList();
    }

    public Boolean isSearchCriteria()
    {
        boolean isSearchCriteria = false;

        // A string criterion counts only when it is non-null and non-blank after trimming. A list
        // counts only when non-empty, and a date only when non-null and isValid. The name pattern
        // counts unless it is empty or exactly "%": a lastName of "" alone yields "%" and is
        // ignored, while lastName "Lee" yields "Lee%" and counts. addressNumber counts whenever it
        // is non-null, including zero.
        isSearchCriteria = (getAlphaName() != null && getAlphaName().trim().length() > 0)
                || (StringUtils.stripToNull(getFuzzyAlphaName()) != null && !(getFuzzyAlphaName().equals("%")))
                || (getEmployeeTaxId() != null && getEmployeeTaxId().trim().length() > 0)
                || (getAddressNumber() != null)
                || (getAddressNumberList() != null && getAddressNumberList().size() > 0)
                || (getAltEmployeeNbr() != null && getAltEmployeeNbr().trim().length() > 0)
                || (getJobStep() != null && getJobStep().trim().length() > 0)
                || (getJobCode() != null && getJobCode().trim().length() > 0)
                || (getJobCodeList() != null && getJobCodeList().size() > 0)
                || (getHomeCostCenter() != null && getHomeCostCenter().trim().length() > 0)
                || (getHomeCostCenterList() != null && getHomeCostCenterList().size() > 0)

                || (getDateOfBirthAfter() != null && getDateOfBirthAfter().isValid())
                || (getDateOfBirthBefore() != null && getDateOfBirthBefore().isValid())
                || (getDateOfOriginalEmploymentAfter() != null && getDateOfOriginalEmploymentAfter().isValid())
                || (getDateOfOriginalEmploymentBefore() != null && getDateOfOriginalEmploymentBefore().isValid())
                || (getDateTerminatedAfter() != null && getDateTerminatedAfter().isValid())
                || (getDateTerminatedBefore() != null && getDateTerminatedBefore().isValid())
                || (getDateStartedAfter() != null && getDateStartedAfter().isValid())
                || (getDateStartedBefore() != null && getDateStartedBefore().isValid())
                || (getDateInCurrentPositionAfter() != null && getDateInCurrentPositionAfter().isValid())
                || (getDateInCurrentPositionBefore() != null && getDateInCurrentPositionBefore().isValid())
                || (getEmployedAsOfDate() != null && getEmployedAsOfDate().isValid())
                || (getEmployeeClassificationStatus() != null && getEmployeeClassificationStatus().trim().length() > 0)
                || (getHomeCompany() != null && getHomeCompany().trim().length() > 0)
                || (getCostCenter() != null && getCostCenter().trim().length() > 0)
                || (getEeoJobCat() != null && getEeoJobCat().trim().length() > 0)
                || (getWorkersComp() != null && getWorkersComp().trim().length() > 0);

        // A new Boolean is created on each call, so two results that are equal by equals are not
        // necessarily the same object under ==.
        return new Boolean(isSearchCriteria);
    }

    public Long getAddressNumber()
    {
        return addressNumber;
    }

    public void setAddressNumber(Long addressNumber)
    {
        this.addressNumber = addressNumber;
    }

    public String getFirstName()
    {
        return firstName;
    }

    public String getLastName()
    {
        return lastName;
    }

    public String getMiddleName()
    {
        return middleName;
    }

    public String getFuzzyAlphaName()
    {
        // Each name part that is present is followed by %, with "%, " before the first name and "%
        // " before the middle name, and the parts are kept untrimmed. Last "Smith", first "John",
        // middle "A" gives "Smith%%, John%% A%". First "John" alone gives "%, John%". No names
        // gives "".
        StringBuffer fuzzyAlpha = new StringBuffer();

        if (getLastName() != null)
        {
            fuzzyAlpha.append(getLastName());
            fuzzyAlpha.append("%");
        }
        if (getFirstName() != null)
        {
            fuzzyAlpha.append("%, ");
            fuzzyAlpha.append(getFirstName());
            fuzzyAlpha.append("%");
        }
        if (getMiddleName() != null)
        {
            fuzzyAlpha.append("% ");
            fuzzyAlpha.append(getMiddleName());
            fuzzyAlpha.append("%");
        }

        return fuzzyAlpha.toString();
    }

    public String getAlphaName()
    {
        return alphaName;
    }

    public void setAlphaName(String alphaName)
    {
        if (alphaName != null)
        {
            // Because of trimming, a value made only of spaces is stored as "", which
            // isSearchCriteria treats the same as null. Every other text setter here except the
            // name setters does the same.
            alphaName = alphaName.trim();
        }
        this.alphaName = alphaName;
    }

    public String getEmployeeTaxId()
    {
        return employeeTaxId;
    }

    public void setEmployeeTaxId(String employeeTaxId)
    {
        if (employeeTaxId != null)
        {
            employeeTaxId = employeeTaxId.trim();
        }
        this.employeeTaxId = employeeTaxId;
    }

    public String getAltEmployeeNbr()
    {
        return altEmployeeNbr;
    }

    public void setAltEmployeeNbr(String altEmployeeNbr)
    {
        if (altEmployeeNbr != null)
        {
            altEmployeeNbr = altEmployeeNbr.trim();
        }
        this.altEmployeeNbr = altEmployeeNbr;
    }

    public String getEmployeeClassificationStatus()
    {
        return employeeClassificationStatus;
    }

    public void setEmployeeClassificationStatus(String employeeClassificationStatus)
    {
        if (employeeClassificationStatus != null)
        {
            employeeClassificationStatus = employeeClassificationStatus.trim();
        }
        this.employeeClassificationStatus = employeeClassificationStatus;
    }

    public String getHomeCompany()
    {
        return homeCompany;
    }

    public void setHomeCompany(String homeCompany)
    {
        if (homeCompany != null)
        {
            homeCompany = homeCompany.trim();
        }
        this.homeCompany = homeCompany;
    }

    public String getCostCenter()
    {
        return costCenter;
    }

    public void setCostCenter(String costCenter)
    {
        if (costCenter != null)
        {
            costCenter = costCenter.trim();
        }
        this.costCenter = costCenter;
    }

    public String getHomeCostCenter()
    {
        return homeCostCenter;
    }

    /**
     * Returns the stored list itself, so changes made through it change this search's criteria.
     */
    public List getHomeCostCenterList()
    {
        return homeCostCenterList;
    }

    public void setHomeCostCenter(String homeCostCenter)
    {
        if (homeCostCenter != null)
        {
            homeCostCenter = homeCostCenter.trim();
        }
        this.homeCostCenter = homeCostCenter;
    }

    public void setHomeCostCenterList(List homeCostCenterList)
    {
        // Stores the caller's list reference. null is accepted, and isSearchCriteria then treats
        // the list as no criterion, as it does for the job code list.
        this.homeCostCenterList = homeCostCenterList;
    }

    public String getJobCode()
    {
        return jobCode;
    }

    public List getJobCodeList()
    {
        return jobCodeList;
    }

    public void setJobCode(String jobCode)
    {
        if (jobCode != null)
        {
            jobCode = jobCode.trim();
        }
        this.jobCode = jobCode;
    }

    public void setJobCodeList(List jobCodeList)
    {
        this.jobCodeList = jobCodeList;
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

    public String getEeoJobCat()
    {
        return eeoJobCat;
    }

    public void setEeoJobCat(String eeoJobCat)
    {
        if (eeoJobCat != null)
        {
            eeoJobCat = eeoJobCat.trim();
        }
        this.eeoJobCat = eeoJobCat;
    }

    public String getWorkersComp()
    {
        return workersComp;
    }

    public void setWorkersComp(String workersComp)
    {
        if (workersComp != null)
        {
            workersComp = workersComp.trim();
        }
        this.workersComp = workersComp;
    }

    public StandardCalendar getDateOfBirthAfter()
    {
        return dateOfBirthAfter;
    }

    public StandardCalendar getDateOfBirthBefore()
    {
        return dateOfBirthBefore;
    }

    /**
     * Each bound of a date pair counts on its own in isSearchCriteria. A calendar that is not
     * isValid is still stored but does not count.
     */
    public void setDateOfBirthAfter(StandardCalendar dateOfBirthAfter)
    {
        this.dateOfBirthAfter = dateOfBirthAfter;
    }

    public void setDateOfBirthBefore(StandardCalendar dateOfBirthBefore)
    {
        this.dateOfBirthBefore = dateOfBirthBefore;
    }

    public StandardCalendar getDateOfOriginalEmploymentAfter()
    {
        return dateOfOriginalEmploymentAfter;
    }

    public StandardCalendar getDateOfOriginalEmploymentBefore()
    {
        return dateOfOriginalEmploymentBefore;
    }

    public void setDateOfOriginalEmploymentAfter(StandardCalendar dateOfOriginalEmploymentAfter)
    {
        this.dateOfOriginalEmploymentAfter = dateOfOriginalEmploymentAfter;
    }

    public void setDateOfOriginalEmploymentBefore(StandardCalendar dateOfOriginalEmploymentBefore)
    {
        this.dateOfOriginalEmploymentBefore = dateOfOriginalEmploymentBefore;
    }

    public StandardCalendar getDateTerminatedAfter()
    {
        return dateTerminatedAfter;
    }

    public StandardCalendar getDateTerminatedBefore()
    {
        return dateTerminatedBefore;
    }

    public void setDateTerminatedAfter(StandardCalendar dateTerminatedAfter)
    {
        this.dateTerminatedAfter = dateTerminatedAfter;
    }

    public void setDateTerminatedBefore(StandardCalendar dateTerminatedBefore)
    {
        this.dateTerminatedBefore = dateTerminatedBefore;
    }

    public StandardCalendar getDateStartedAfter()
    {
        return dateStartedAfter;
    }

    public StandardCalendar getDateStartedBefore()
    {
        return dateStartedBefore;
    }

    public void setDateStartedAfter(StandardCalendar dateStartedAfter)
    {
        this.dateStartedAfter = dateStartedAfter;
    }

    public void setDateStartedBefore(StandardCalendar dateStartedBefore)
    {
        this.dateStartedBefore = dateStartedBefore;
    }

    public StandardCalendar getDateInCurrentPositionAfter()
    {
        return dateInCurrentPositionAfter;
    }

    public StandardCalendar getDateInCurrentPositionBefore()
    {
        return dateInCurrentPositionBefore;
    }

    public void setDateInCurrentPositionAfter(StandardCalendar dateInCurrentPositionAfter)
    {
        this.dateInCurrentPositionAfter = dateInCurrentPositionAfter;
    }

    public void setDateInCurrentPositionBefore(StandardCalendar dateInCurrentPositionBefore)
    {
        this.dateInCurrentPositionBefore = dateInCurrentPositionBefore;
    }

    public void setEmployerAddressNumber(Long employerAddressNumber)
    {
        this.employerAddressNumber = employerAddressNumber;
    }

    public Long getEmployerAddressNumber()
    {
        return employerAddressNumber;
    }

    public void setEmployedAsOfDate(StandardCalendar employedAsOfDate)
    {
        // Counts as a criterion only when non-null and isValid, like each date bound.
        this.employedAsOfDate = employedAsOfDate;
    }

    public StandardCalendar getEmployedAsOfDate()
    {
        return employedAsOfDate;
    }

    public void setFirstName(String firstName)
    {
        // Unlike most text setters, the name setters do not trim, so surrounding spaces end up
        // inside the fuzzy name pattern.
        this.firstName = firstName;
    }

    public void setLastName(String lastName)
    {
        this.lastName = lastName;
    }

    public void setMiddleName(String middleName)
    {
        this.middleName = middleName;
    }

    public void setAddressNumberList(List<Long> addressNumberList)
    {
        // A null or empty list counts as no criterion in isSearchCriteria.
        this.addressNumberList = addressNumberList;
    }

    public List<Long> getAddressNumberList()
    {
        return this.addressNumberList;
    }

    public void setFuzzyAddressNbr(String fuzzyAddressNbr)
    {
        this.fuzzyAddressNbr = fuzzyAddressNbr;
    }

    public String getFuzzyAddressNbr()
    {
        return fuzzyAddressNbr;
    }

    public EmployeeMasterSearch()
    {
        // Only the job code and home cost center lists are created here.
        initLists();
    }

}
