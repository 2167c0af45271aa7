/*
 * Carries the employment fields a search can filter on. Unlike the employment record, its setters
 * store values directly with no change tracking. isSearchCriteria reports whether at least one of
 * the five criteria has been filled in, and the result can be widened by an overriding method.
 */
package com.norvivo.core.party.info;

import com.norvivo.core.common.info.CoreSearchInfo;

public abstract class CorePartyEmploymentSearchAbstractInfo extends CoreSearchInfo {
    
    /**
     * Every criterion starts null, which isSearchCriteria treats as not given.
     */
    private Integer m_positionTypeId;
    private String  m_positionTypeDesc;
    private String  m_contractorInd;
    private String  m_fullTimeInd;
    private String m_employeeNumber;


    //PROPERTY METHODS

    public void setPositionTypeId(Integer positionTypeId) {
        m_positionTypeId = positionTypeId;
    }

    public Integer getPositionTypeId() {
        return m_positionTypeId;
    }

    public void setPositionTypeDesc(String positionTypeDesc) {
        m_positionTypeDesc = positionTypeDesc;
    }

    public String getPositionTypeDesc() {
        return m_positionTypeDesc;
    }

    public void setEmployeeNumber(String employeeNumber) {
        this.m_employeeNumber = employeeNumber;
    }

    public String getEmployeeNumber() {
        return m_employeeNumber;
    }
     
    /**
     * Indicates if this criteria is normally considered to be a search criteria
     * @return Boolean If it is or not search criteria
     */
    public Boolean isSearchCriteria() {
      
      // A non-null position type id counts even when it is 0, while each string counts only if it
      // has text after trimming. For example, employeeNumber "  " with everything else null gives
      // false.
      boolean isSearchCriteria = false;

      //Add tests that would indicate search criteria was identified -- then OR them
      isSearchCriteria = (getPositionTypeId() != null ||
                          (getPositionTypeDesc() != null && getPositionTypeDesc().trim().length() > 0) ||
                          (getEmployeeNumber() != null && getEmployeeNumber().trim().length() > 0) ||
                          (getContractorInd() != null && getContractorInd().trim().length() > 0) ||
                          (getFullTimeInd() != null && getFullTimeInd().trim().length() > 0)
                         );;
      
      // A new Boolean object is returned each time, so callers should read it with booleanValue or
      // equals rather than ==.
      return new Boolean(isSearchCriteria);
    }

    public void setContractorInd(String contractorInd) {
        m_contractorInd = contractorInd;
    }

    public String getContractorInd() {
        return m_contractorInd;
    }

    public void setFullTimeInd(String fullTimeInd) {
        m_fullTimeInd = fullTimeInd;
    }

    public String getFullTimeInd() {
        return m_fullTimeInd;
    }
  

}
