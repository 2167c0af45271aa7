/*
 * Holds optional criteria for searching party roles: role id, role type by id or description,
 * party id, name, internal indicator and ERP address book number. Setters store values unchanged,
 * with no trimming or checks. isSearchCriteria reads the values back through the getters and
 * reports whether at least one would narrow a search, and subclasses extend that test with their
 * own criteria.
 */
package com.norvivo.core.party.info;

import com.norvivo.core.common.info.CoreSearchInfo;

/**
 * <p>
 * Core Party Role Search Abstract Information
 * </p>
 */

public abstract class CorePartyRoleSearchAbstractInfo extends CoreSearchInfo
{

   private Integer m_partyRoleId;
   private Integer m_partyRoleTypeId;
   private String m_partyRoleTypeDesc;
   private String m_partyName;
   private Integer m_partyId;
   private String m_partyInternalInd;
   
   /**
    * ERP address book number; only positive values count as search criteria.
    */
   private Long    m_erpAddressBookNbr;


    public void setPartyRoleId(Integer partyRoleId)
    {
        m_partyRoleId = partyRoleId;
    }


    public Integer getPartyRoleId()
    {
        return m_partyRoleId;
    }


    public void setPartyRoleTypeId(Integer partyRoleTypeId)
    {
        m_partyRoleTypeId = partyRoleTypeId;
    }


    public Integer getPartyRoleTypeId()
    {
        return m_partyRoleTypeId;
    }


    public void setPartyRoleTypeDesc(String partyRoleTypeDesc)
    {
        m_partyRoleTypeDesc = partyRoleTypeDesc;
    }


    public String getPartyRoleTypeDesc()
    {
        return m_partyRoleTypeDesc;
    }


    public Boolean isSearchCriteria()
    {
        boolean isSearchCriteria = false;

        // Text criteria count only when non-blank after trimming, so "  " is ignored while " x"
        // counts; the ERP number counts only above zero, so 0 or -5 is ignored; ids count whenever
        // non-null, 0 included.
        isSearchCriteria = (
			        		(getPartyRoleId() != null) ||
			        		(getErpAddressBookNbr() != null && getErpAddressBookNbr() > 0) ||
            
                            (getPartyRoleTypeId() != null) ||
                            ((getPartyRoleTypeDesc() != null) && (getPartyRoleTypeDesc().trim().length() > 0)) ||

                            (getPartyId() != null) ||
                            ((getPartyName() != null) && (getPartyName().trim().length() > 0)) ||
                            ((getPartyInternalInd() != null) && (getPartyInternalInd().trim().length() > 0))
                            );
        
        
        // Returned as a boxed Boolean; callers unwrap it with booleanValue.
        return (new Boolean(isSearchCriteria));
    }

	public void setPartyName(String partyName)
	{
		this.m_partyName = partyName;
	}

	public String getPartyName()
	{
		return m_partyName;
	}

	public void setPartyId(Integer partyId)
	{
		this.m_partyId = partyId;
	}

	public Integer getPartyId()
	{
		return m_partyId;
	}

	public void setPartyInternalInd(String partyInternalInd)
	{
		this.m_partyInternalInd = partyInternalInd;
	}

	public String getPartyInternalInd()
	{
		return m_partyInternalInd;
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
