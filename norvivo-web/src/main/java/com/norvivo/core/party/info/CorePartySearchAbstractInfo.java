/*
 * Holds optional criteria for searching parties: party id, party name, and an alternate id given
 * by value, state and type description. isSearchCriteria reports whether any of these is set, and
 * subclasses build on it.
 */
package com.norvivo.core.party.info;

import com.norvivo.core.common.info.CoreSearchInfo;

/**
 * <p>
 * Core Party Search Abstract Information
 * </p>
 */
public abstract class CorePartySearchAbstractInfo extends CoreSearchInfo
{

   private Integer m_partyId;
   private String m_partyName;

   private String partyAltIdValue;
   private String partyAltIdState;
   private String partyAltIdTypeDesc;

   public void setPartyId(Integer partyId)
   {
      m_partyId = partyId;
   }
   public Integer getPartyId()
   {
      return m_partyId;
   }


   public Boolean isSearchCriteria()
   {
      boolean isSearchCriteria = false;

      // Text fields count when non-empty, with no trimming, unlike the role search: a name of " "
      // counts as a criterion while "" does not; the party id counts whenever non-null.
      isSearchCriteria = (
                        (getPartyId() != null) ||
                        ((getPartyName() != null) && (getPartyName().length() > 0)) ||
                        ((getPartyAltIdState() != null) && (getPartyAltIdState().length() > 0)) ||
                        ((getPartyAltIdValue() != null) && (getPartyAltIdValue().length() > 0)) ||
                        ((getPartyAltIdTypeDesc() != null) && (getPartyAltIdTypeDesc().length() > 0))
                        );

      return (new Boolean(isSearchCriteria));
   }


   public void setPartyName(String partyName)
   {
      m_partyName = partyName;
   }
   public String getPartyName()
   {
      return m_partyName;
   }


   public void setPartyAltIdValue(String partyAltIdValue)
   {
      this.partyAltIdValue = partyAltIdValue;
   }


   public String getPartyAltIdValue()
   {
      return partyAltIdValue;
   }


   public void setPartyAltIdState(String partyAltIdState)
   {
      this.partyAltIdState = partyAltIdState;
   }


   public String getPartyAltIdState()
   {
      return partyAltIdState;
   }


   public void setPartyAltIdTypeDesc(String partyAltIdTypeDesc)
   {
      this.partyAltIdTypeDesc = partyAltIdTypeDesc;
   }


   public String getPartyAltIdTypeDesc()
   {
      return partyAltIdTypeDesc;
   }
}
