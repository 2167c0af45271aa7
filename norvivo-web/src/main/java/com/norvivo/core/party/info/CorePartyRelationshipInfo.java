package com.norvivo.core.party.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.lookup.util.LookUpTables;
import com.norvivo.core.party.sh.PartyServiceHelper;

/**
 * Relationship between two party roles over a date range. The role fields start as empty role
 * objects, so the getters return non-null until a setter clears them.
 */
public class CorePartyRelationshipInfo extends CoreInfo
{
    //////////////////////////////////////////////////////////////
    //
    // Constants
    //  (If a relationship is used in code, add predefined names
    //  here)
    //
    //////////////////////////////////////////////////////////////
    public static final String RELATIONSHIP_TYPE_Person_Employer = "Person_Employer";
    public static final String RELATIONSHIP_TYPE_Person_EDUInstitution = "Person_EDUInstitution";
    public static final String RELATIONSHIP_TYPE_Person_ContEDUInstitution = "Person_ContEDUInstitution";
    public static final String RELATIONSHIP_TYPE_Employee_Employer = "Employee_Employer";
    public static final String RELATIONSHIP_TYPE_HSProvIndv_HSProvOrg = "HSProvIndv_HSProvOrg";
    public static final String RELATIONSHIP_TYPE_HSProvIndv_HSSpecialtyBoard = "HSProvIndv_HSSpecialtyBoard";
    public static final String RELATIONSHIP_TYPE_Customer_HSProvIndv = "Customer_HSProvIndv";
    public static final String RELATIONSHIP_TYPE_Customer_HSProvOrg = "Customer_HSProvOrg";
    public static final String RELATIONSHIP_TYPE_JurisdictionAgency_CorrectionalFac = "JurisdictionAgency_CorrectionalFac";
    public static final String RELATIONSHIP_TYPE_JurisdictionAgencyPar_CorrectionalFacPar =
        "JurisdictionAgencyPar_CorrectionalFacPar";
    //////////////////////////////////////////////////////////////
    //
    // Attributes
    //
    //////////////////////////////////////////////////////////////
    private Integer m_partyRelationshipId;
    private Integer m_relationshipTypeId;
    private CorePartyRoleInfo m_fromRole;
    private CorePartyRoleInfo m_toRole;
    private StandardCalendar m_beginDate;
    private StandardCalendar m_endDate;

    //////////////////////////////////////////////////////////////
    //
    // Constructor
    //
    // This sets up all non-primitive class attributes
    //
    //////////////////////////////////////////////////////////////
    private void initFields()
    {
        m_fromRole = new CorePartyRoleInfo();
        m_toRole = new CorePartyRoleInfo();

    }

    public CorePartyRelationshipInfo()
    {
        initFields();
    }

    public void setPartyRelationshipId(Integer partyRelationshipId)
    {
        registerChange("partyRelationshipId", m_partyRelationshipId, partyRelationshipId);
        m_partyRelationshipId = partyRelationshipId;
    }

    public Integer getPartyRelationshipId()
    {
        return m_partyRelationshipId;
    }

    public void setRelationshipTypeId(Integer relationshipTypeId)
    {
        registerChange("relationshipTypeId", m_relationshipTypeId, relationshipTypeId);
        m_relationshipTypeId = relationshipTypeId;
    }

    public Integer getRelationshipTypeId()
    {
        return m_relationshipTypeId;
    }

    /**
     * Returns the value of the relationship type id as a description
     * 
     * @return value of the relationship type id as a description
     */
    public String getRelationshipTypeDesc()
    {
        // Treats both null and 0 as unset, giving null without touching the lookup table.
        if ((getRelationshipTypeId() == null) || (getRelationshipTypeId().intValue() == 0))
        {
            return null;
        }

        // Lookup is unfiltered, so ids that the filtered lookup would hide still resolve to a
        // description.
        return LookUpTables.getLookUpDescriptionUnfiltered("COR_PRTY_RELATIONSHIP_TYPE", getRelationshipTypeId());
    }

    /**
     * Set value of the relationship type id as a description
     * 
     * @param desc value of the relationship type id as a description
     */
    public void setRelationshipTypeDesc(String desc)
    {
        // Blank or null descriptions leave the current type id unchanged rather than clearing it.
        if ((desc != null) && (desc.trim().length() > 0))
        {
            setRelationshipTypeId(LookUpTables.getIntegerLookUpIdUnfiltered("COR_PRTY_RELATIONSHIP_TYPE",
                                                                            desc.trim()));
        }
    }

    public void setFromRoleId(Integer id)
    throws ApplicationException
    {
        // Loads the role through the service helper only when the id differs from the current
        // role's, so repeated calls with the same id do no lookup. A null id does nothing. A
        // current role with a null id counts as different, so the role is loaded.
        if ((id != null) && ((m_fromRole == null) || (!id.equals(m_fromRole.getPartyRoleId()))))
        {
            PartyServiceHelper sh = new PartyServiceHelper();
            setFromRole(sh.getPartyRole(id));
        }
    }

    /**
     * clears or loads participating party
     * 
     * @param fromRole participating party
     */
    public void setFromRole(CorePartyRoleInfo fromRole)
    {
        // Not tracked with registerChange, unlike the scalar fields; null is allowed and makes the
        // role id setters load on the next call.
        m_fromRole = fromRole;
    }

    public CorePartyRoleInfo getFromRole()
    {
        return m_fromRole;
    }

    public void setToRoleId(Integer id)
    throws ApplicationException
    {
        if ((id != null) && ((m_toRole == null) || (!id.equals(m_toRole.getPartyRoleId()))))
        {
            PartyServiceHelper sh = new PartyServiceHelper();
            setToRole(sh.getPartyRole(id));
        }
    }

    /**
     * clears or loads participating party
     * 
     * @param toRole participating party
     */
    public void setToRole(CorePartyRoleInfo toRole)
    {
        m_toRole = toRole;
    }

    public CorePartyRoleInfo getToRole()
    {
        return m_toRole;
    }

    /**
     * @param beginDate
     */
    public void setBeginDate(StandardCalendar beginDate)
    {
        registerChange("beginDate", m_beginDate, beginDate);
        m_beginDate = beginDate;
    }

    public StandardCalendar getBeginDate()
    {
        return m_beginDate;
    }

    /**
     * @param endDate
     */
    public void setEndDate(StandardCalendar endDate)
    {
        registerChange("endDate", m_endDate, endDate);
        m_endDate = endDate;
    }

    public StandardCalendar getEndDate()
    {
        return m_endDate;
    }

    public boolean equals(Object other)
    {
        boolean isEqual = false;
        if (other == null)
        {
            return false;
        }
        else if (!getClass().isAssignableFrom(other.getClass()))
        {
            return false;
        }
        else
        {
            CorePartyRelationshipInfo otherInfo = (CorePartyRelationshipInfo) other;

            isEqual = true;
            // Only the relationship id is compared; two unsaved relationships with null ids are
            // equal.
            isEqual &= (getPartyRelationshipId() == null) ? (otherInfo.getPartyRelationshipId() == null) :
                       getPartyRelationshipId().equals(otherInfo.getPartyRelationshipId());

        }
        return isEqual;
    }

    public String toString()
    {
        StringBuffer buf = new StringBuffer();
        // Always returns an empty string.
        return buf.toString();
    }

}
