/*
 * Holds one party role record: its key, the party it belongs to, the party name and a numeric role
 * type id. The role type id is turned into text through the COR_PRTY_ROLE_TYPE lookup table. The
 * key, party id and role type id setters pass the field name, old value and new value to the
 * inherited registerChange before storing, while the name and ERP number setters store directly. A
 * role type set by description is resolved to an id and routed through setRoleTypeId, and can be
 * read back as a description or a display description. Equality rests on the party role id alone,
 * and toString shows the display description.
 */
package com.norvivo.core.party.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.lookup.util.LookUpTables;

/**
 * <p>
 * Core Party Role Information
 * </p>
 */
public class CorePartyRoleInfo extends CoreInfo
{

   /**
    * Role type codes held as strings, not the numeric ids kept in m_roleTypeId; these fields are
    * public and not final, so any code can reassign them.
    */
   public static String ORG_ROLE_TYPE_Organization               = "Organization";
   public static String ORG_ROLE_TYPE_Employer                   = "Employer";
   public static String ORG_ROLE_TYPE_Customer                   = "Customer";
   public static String ORG_ROLE_TYPE_CorrectionalFac            = "CorrectionalFac";
   public static String ORG_ROLE_TYPE_HSProvOrg                  = "HSProvOrg";
   public static String ORG_ROLE_TYPE_HSProvSpecialtyBoard       = "HSProvSpecialtyBoard";
   public static String ORG_ROLE_TYPE_EDUInstitution             = "EDUInstitution";
   public static String ORG_ROLE_TYPE_HSProvCredVerificationOrg  = "HSProvCredVerificationOrg";
   public static String ORG_ROLE_TYPE_HSProvPeerReviewOrg        = "HSProvPeerReviewOrg";
   public static String ORG_ROLE_TYPE_InternalCommittee          = "InternalCommittee";
   public static String ORG_ROLE_TYPE_JurisdictionAgencyParent   = "JurisdictionAgencyParent";
   public static String ORG_ROLE_TYPE_JurisdictionAgency         = "JurisdictionAgency";
   public static String ORG_ROLE_TYPE_CorrectionalFacParent      = "CorrectionalFacParent";
   public static String PER_ROLE_TYPE_Person                     = "Person";
   public static String PER_ROLE_TYPE_Employee                   = "Employee";
   public static String PER_ROLE_TYPE_HSProvIndv                 = "HSProvIndv";
   public static String AGENCY_ROLE_TYPE_Fedral                  = "JurisdictionAgencyTypeFederal";
   public static String AGENCY_ROLE_TYPE_State                   = "JurisdictionAgencyTypeState";
   public static String AGENCY_ROLE_TYPE_Local                   = "JurisdictionAgencyTypeLocal";
   public static String ORG_ROLE_TYPE_StateGov                   = "USStateGov";

    /** Primary Key **/
   private Integer m_partyRoleId;

   private Integer m_partyId;
   private String m_partyName;
   private Integer m_roleTypeId;
   
   /**
    * ERP address book number; changes to it are not registered.
    */
   private Long    m_erpAddressBookNbr;


   public void setPartyRoleId(Integer partyRoleId)
   {
      registerChange("partyRoleId",  m_partyRoleId, partyRoleId);

      m_partyRoleId = partyRoleId;
   }
   public Integer getPartyRoleId()
   {
      return m_partyRoleId;
   }


   public void setPartyId(Integer partyId)
   {
      registerChange("partyId",  m_partyId, partyId);

      m_partyId = partyId;
   }
   public Integer getPartyId()
   {
      return m_partyId;
   }


   /**
    * Trims surrounding whitespace, so " abc " is stored as "abc"; null is stored as null, and no
    * change is registered for the name.
    */
   public void setPartyName(String partyName)
   {
       if (partyName != null)
       {
           partyName = partyName.trim();

       }
      m_partyName = partyName;
   }
   public String getPartyName()
   {
      return m_partyName;
   }


   public void setRoleTypeId(Integer roleTypeId)
   {
      registerChange("roleTypeId",  m_roleTypeId, roleTypeId);

      m_roleTypeId = roleTypeId;
   }
   public Integer getRoleTypeId()
   {
      return m_roleTypeId;
   }


   public String getRoleTypeDesc()
   {
      // Null and zero both mean no role type: the lookup is skipped and null returned, so an id of
      // 0 yields null without touching LookUpTables.
      return (getRoleTypeId() != null && getRoleTypeId().intValue() != 0)? LookUpTables.getLookUpDescriptionUnfiltered("COR_PRTY_ROLE_TYPE", getRoleTypeId()) : null;
   }


   public void setRoleTypeDesc(String desc)
   {
      // A null or blank description leaves the current role type id untouched; otherwise the
      // trimmed text is resolved to an id and stored through setRoleTypeId, so that change is
      // registered.
      if(desc != null && desc.trim().length() > 0)
      {
         setRoleTypeId(LookUpTables.getIntegerLookUpIdUnfiltered("COR_PRTY_ROLE_TYPE", desc.trim()));
      }
   }


   public String getRoleTypeDispDesc()
   {
      // Same null-or-zero guard as getRoleTypeDesc, but the lookup is asked for the display
      // description instead.
      return (getRoleTypeId() != null && getRoleTypeId().intValue() != 0)? LookUpTables.getLookUpDisplayDescriptionUnfiltered("COR_PRTY_ROLE_TYPE", getRoleTypeId()) : null;
   }


   public boolean equals(final Object other)
   {
      if (other == null)
         return false;
      // Accepts other when its class is this object's class or a subclass of it.
      if (!getClass().isAssignableFrom(other.getClass()))
          return false;

      CorePartyRoleInfo otherInfo = (CorePartyRoleInfo) other;
      boolean isEqual = true;

      // Only partyRoleId is compared, and two null ids count as equal, so records that have no key
      // yet all equal one another.
      isEqual &= getPartyRoleId() == null ? otherInfo.getPartyRoleId() == null
                                          : getPartyRoleId().equals(otherInfo.getPartyRoleId());

      return (isEqual);
   }


   public String toString()
   {
      StringBuffer buf = new StringBuffer();
      // When the role type id is null or 0 the display description is null, and StringBuffer
      // appends the text "null".
      buf.append(getRoleTypeDispDesc());
      return (buf.toString());
   }


	public void setErpAddressBookNbr(Long erpAddressBookNbr)
	{
		this.m_erpAddressBookNbr = erpAddressBookNbr;
	}


	public Long getErpAddressBookNbr()
	{
		return m_erpAddressBookNbr;
	}

}
