/*
 * Extends the party role search with list criteria: party ids, party role ids, ERP address book
 * numbers, party names and role type descriptions. The constructor starts every list empty, so a
 * fresh instance has non-null lists, and with no single-value criteria set isSearchCriteria
 * returns false. Setters keep the caller's list reference, so later changes to that list change
 * the criteria. getSessionKey supplies the class name as a key that is the same for every
 * instance.
 */
package com.norvivo.core.party.info;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Core Party Role Search Information
 * </p>
 */
public class CorePartyRoleSearchInfo extends CorePartyRoleSearchAbstractInfo
{
	private List m_partyIdList;
	private List m_partyRoleIdList;
	private List		 erpAddressBookNbrList;
	private List partyNameList;
	private List<String> partyRoleTypeDescList;
	
	private void initFields()
	{
		m_partyIdList = new ArrayList();
		m_partyRoleIdList = new ArrayList();
		erpAddressBookNbrList = new ArrayList();
		partyNameList = new ArrayList();
		partyRoleTypeDescList = new ArrayList();
	}
	
	public CorePartyRoleSearchInfo()
	{
		initFields();
	}

    public static String getSessionKey()
    {
        // Yields "com.norvivo.core.party.info.CorePartyRoleSearchInfo", which differs from the key
        // of CorePartySearchInfo.
        return (CorePartyRoleSearchInfo.class.getName());
    }
    
    
    public Boolean isSearchCriteria()
    {
        boolean isSearchCriteria = false;

        // Any non-empty list counts as a criterion on top of the inherited checks; only size is
        // tested, so a list holding nothing but nulls or blanks still counts, and a list replaced
        // with null through a setter counts as absent.
        isSearchCriteria = (super.isSearchCriteria().booleanValue() ||
        					(getPartyIdList() != null && getPartyIdList().size() > 0) ||
        					(getPartyRoleIdList() != null && getPartyRoleIdList().size() > 0) ||
							(getPartyNameList() !=null && getPartyNameList().size() > 0) ||	
							(getErpAddressBookNbrList() !=null && getErpAddressBookNbrList().size() > 0) ||
							(getPartyRoleTypeDescList() !=null && getPartyRoleTypeDescList().size() > 0)
                            );
        
        return (new Boolean(isSearchCriteria));
    }


	/**
	 * @param partyIdList the partyIdList to set
	 */
	public void setPartyIdList(List partyIdList)
	{
		this.m_partyIdList = partyIdList;
	}


	/**
	 * @return the partyIdList
	 */
	public List getPartyIdList()
	{
		return m_partyIdList;
	}


	/**
	 * @param partyRoleIdList the partyRoleIdList to set
	 */
	public void setPartyRoleIdList(List partyRoleIdList)
	{
		this.m_partyRoleIdList = partyRoleIdList;
	}


	/**
	 * @return the partyRoleIdList
	 */
	public List getPartyRoleIdList()
	{
		return m_partyRoleIdList;
	}


	/**
	 * @param erpAddressBookNbrList the erpAddressBookNbrList to set
	 */
	public void setErpAddressBookNbrList(List erpAddressBookNbrList)
	{
		this.erpAddressBookNbrList = erpAddressBookNbrList;
	}


	/**
	 * @return the erpAddressBookNbrList
	 */
	public List getErpAddressBookNbrList()
	{
		return erpAddressBookNbrList;
	}


	/**
	 * @param partyNameList the partyNameList to set
	 */
	public void setPartyNameList(List partyNameList)
	{
		this.partyNameList = partyNameList;
	}


	/**
	 * @return the partyNameList
	 */
	public List getPartyNameList()
	{
		return partyNameList;
	}


	/**
	 * @param partyRoleTypeDescList the partyRoleTypeDescList to set
	 */
	public void setPartyRoleTypeDescList(List<String> partyRoleTypeDescList)
	{
		this.partyRoleTypeDescList = partyRoleTypeDescList;
	}


	/**
	 * @return the partyRoleTypeDescList
	 */
	public List<String> getPartyRoleTypeDescList()
	{
		return partyRoleTypeDescList;
	}

}
