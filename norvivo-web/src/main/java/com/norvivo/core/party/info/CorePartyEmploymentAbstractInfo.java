/*
 * Holds one employment between an employee and an employer around a CorePartyRelationshipInfo,
 * whose from role is the employee and whose to role is the employer. The position type, employee
 * number, full-time and contractor setters call registerChange before they store a value. The
 * begin and termination dates do the same, but the values live on the nested relationship. The
 * position type id is mapped to and from a description through the COR_PRTY_EMP_POS_TYPE lookup
 * table, and equals and toString both read the nested relationship.
 */
package com.norvivo.core.party.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.lookup.util.LookUpTables;

public abstract class CorePartyEmploymentAbstractInfo extends CoreInfo {
    public static String POSITION_TYPE_HSDentalServicesDir  = "CCAHSDentalServicesDir";
    public static String POSITION_TYPE_HSMentalHealthDir    = "CCAHSMentalHealthDir";
    public static String POSITION_TYPE_HSRegionalMedicalDir = "CCAHSRegionalMedicalDir";
    public static String POSITION_TYPE_CCAHSAdminAssistant = "CCAHSAdminAssistant";
    public static String POSITION_TYPE_CCAHSPhysicianRelationsMgr = "CCAHSPhysicianRelationsMgr";
    public static String POSITION_TYPE_CCAHSCoordinator = "CCAHSCoordinator";
    public static String POSITION_TYPE_CCAHSChiefMedicalOfficer = "CCAHSChiefMedicalOfficer";
    public static String POSITION_TYPE_CCAHSRegionalDir = "CCAHSRegionalDir";

    private Integer m_positionTypeId;
    private String  m_employeeNumber;
    private String  m_fullTimeInd;
    private String  m_contractorInd;
    private CorePartyRelationshipInfo m_partyRelationship;

    /**
     * Only the contractor indicator gets a default, and it is assigned directly, so no change is
     * registered for it. Position type, employee number and full-time indicator start null. The
     * new relationship object is what lets the nested role and date methods work on a fresh
     * instance.
     */
    private void initFields() {
        m_contractorInd          = "N";
        m_partyRelationship      = new CorePartyRelationshipInfo();
    }

    public CorePartyEmploymentAbstractInfo() {
        initFields();    
    }
  
    //PROPERTY METHODS

    public void setPositionTypeId(Integer positionTypeId) {
        // registerChange runs before the assignment so it still sees the old value; swapping the
        // two lines would report the new value as both old and new.
        registerChange("positionTypeId", m_positionTypeId, positionTypeId);
        m_positionTypeId = positionTypeId;
    }

    public Integer getPositionTypeId() {
        return m_positionTypeId;
    }

    /**
     * Gets the position type description associated to the positionTypeId attribute
     */
    public String getPositionTypeDesc() {
      //NOTE!!! -- uses the unfiltered lookup method
      if (getPositionTypeId() == null || getPositionTypeId().intValue() == 0)
          return null;
      else
          return LookUpTables.getLookUpDescriptionUnfiltered("COR_PRTY_EMP_POS_TYPE", getPositionTypeId());
    }

    /**
     * Sets the positionTypeId attribute from the given position type description
     */
    public void setPositionTypeDesc(String desc) {
      // Null or blank text leaves the id unchanged. Otherwise the trimmed text is looked up and
      // stored through setPositionTypeId, so the change is registered. In the other direction,
      // getPositionTypeDesc returns null for a null or 0 id without a lookup.
      if (desc != null && desc.trim().length() > 0)
          setPositionTypeId(LookUpTables.getIntegerLookUpIdUnfiltered("COR_PRTY_EMP_POS_TYPE", desc.trim()));
    }

    public void setEmployeeNumber(String employeeNumber) {
        registerChange("employeeNumber", m_employeeNumber, employeeNumber);
        m_employeeNumber = employeeNumber;
    }

    public String getEmployeeNumber() {
        return m_employeeNumber;
    }

    public void setFullTimeInd(String fullTimeInd) {
        registerChange("fullTimeInd", m_fullTimeInd, fullTimeInd);
        m_fullTimeInd = fullTimeInd;
    }

    public String getFullTimeInd() {
        return m_fullTimeInd;
    }

    public void setContractorInd(String contractorInd) {
        registerChange("contractorInd", m_contractorInd, contractorInd);
        m_contractorInd = contractorInd;
    }

    public String getContractorInd() {
        return m_contractorInd;
    }

    /**
     * Replaces the whole relationship without registerChange. A null here makes equals, toString
     * and every nested role and date method throw NullPointerException.
     */
    public void setPartyRelationship(CorePartyRelationshipInfo partyRelationship) {
        m_partyRelationship = partyRelationship;
    }

    public CorePartyRelationshipInfo getPartyRelationship() {
        return m_partyRelationship;
    }

    //OPERATIONAL METHODS

    /**
     * Two employments are equal when their party relationship ids match
     */
    public boolean equals(Object other) {
      if(other == null) return false;
      // other passes only when its class is this object's runtime class or a subclass of it, so an
      // unrelated type gives false rather than a ClassCastException.
      if (! this.getClass().isAssignableFrom(other.getClass())) return false;
      CorePartyEmploymentAbstractInfo otherInfo = (CorePartyEmploymentAbstractInfo) other;
      boolean isEqual = true;

      // Only the party relationship id is compared; two employments whose ids are both null
      // compare equal.
      isEqual &= getPartyRelationship().getPartyRelationshipId() == null ? otherInfo.getPartyRelationship().getPartyRelationshipId() == null : getPartyRelationship().getPartyRelationshipId().equals(otherInfo.getPartyRelationship().getPartyRelationshipId());
      return isEqual;
    }
    
    
    public String toString() {
      StringBuffer buf = new StringBuffer();
      
      // Example: employer party name Employer with a begin date and no end date gives "Employer:
      // <begin> - No end". With no begin date the colon part is dropped, giving "Employer - No
      // end".
      buf.append(getPartyRelationship().getToRole().getPartyName());
      
      if(getPartyRelationship().getBeginDate() != null)
        buf.append(": " + getPartyRelationship().getBeginDate());
      
      if(getPartyRelationship().getEndDate() != null)
        buf.append(" - " + getPartyRelationship().getEndDate());
      else
        buf.append(" - No end");
      
      return buf.toString();
    }


    //EMPLOYEE SUPPORTING METHODS
    
    /**
     * Nested method using CorePartyRelationshipInfo object
     */
    public void setEmployeePartyRoleId(Integer partyRoleId) {
        // The employee is the relationship's from role; this setter does not call registerChange.
        getPartyRelationship().getFromRole().setPartyRoleId(partyRoleId);
    }
    /**
     * Nested method using CorePartyRelationshipInfo object
     */
    public Integer getEmployeePartyRoleId() {
        return getPartyRelationship().getFromRole().getPartyRoleId();
    }
  
    //EMPLOYER SUPPORTING METHODS
    
    /**
     * Nested method using CorePartyRelationshipInfo object
     */
    public void setEmployerPartyRoleId(Integer partyRoleId) {
        // The employer is the to role, which is also the party whose name toString prints.
        getPartyRelationship().getToRole().setPartyRoleId(partyRoleId);
    }
    /**
     * Nested method using CorePartyRelationshipInfo object
     */
    public Integer getEmployerPartyRoleId() {
        return getPartyRelationship().getToRole().getPartyRoleId();
    }


    //EMPLOYMENT RELATIONSHIP SUPPORTING METHODS --- nested CorePartyRelationship
    /**
     * Nested method using CorePartyRelationshipInfo object
     */
    public void setBeginDate(StandardCalendar beginDate) {
        // The old value passed to registerChange is read from the relationship before the
        // relationship is updated.
        registerChange("beginDate", getPartyRelationship().getBeginDate(), beginDate);;
        getPartyRelationship().setBeginDate(beginDate);
    }
    /**
     * Nested method using CorePartyRelationshipInfo object
     */
    public StandardCalendar getBeginDate() {
        return getPartyRelationship().getBeginDate();
    }
    
    /**
     * Nested method using CorePartyRelationshipInfo object
     */
    public void setTerminationDate(StandardCalendar endDate) {
        // The change is registered under the name endDate, not terminationDate, to match the
        // relationship property that holds it.
        registerChange("endDate", getPartyRelationship().getEndDate(), endDate);;
        getPartyRelationship().setEndDate(endDate);
    }
    /**
     * Nested method using CorePartyRelationshipInfo object
     */
    public StandardCalendar getTerminationDate() {
        return getPartyRelationship().getEndDate();
    }  
}
