/*
 * Combines party search criteria with nested searches on roles, relationships, agreements and
 * party structure, plus lists of party ids, agreement ids and alternate id values. The constructor
 * creates every list and nested search before calling register, so a fresh instance has no null
 * members. isSearchCriteria is true when the inherited fields, any nested search or any non-empty
 * list carries a criterion. register makes sure CoreConvertUtils holds a converter for each of the
 * three nested search classes it checks.
 */
package com.norvivo.core.party.info;

import com.norvivo.core.agreement.info.CoreAgreementSearchInfo;
import com.norvivo.core.common.util.CoreConvertUtils;
import com.norvivo.core.common.util.CoreConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Core Party Search Information
 * </p>
 */
public class CorePartySearchInfo extends CorePartySearchAbstractInfo
{
	private List m_partyIdList;
	private List m_partyAgreementIdList;
	private List partyAltIdValueList;
	
	private CorePartyStructureSearch partyStructureSearch;
	
	private CorePartyRoleSearchInfo m_partyRoleSearch;
	private CorePartyRelationshipSearchInfo m_partyRelationshipSearch;
	private CoreAgreementSearchInfo m_partyAgreementSearch;
	
	private void initFields()
	{
		m_partyIdList = new ArrayList();
		m_partyAgreementIdList = new ArrayList();
		partyAltIdValueList = new ArrayList();
	  
		partyStructureSearch = new CorePartyStructureSearch();
		
		
		m_partyRoleSearch = new CorePartyRoleSearchInfo();
		m_partyRelationshipSearch = new CorePartyRelationshipSearchInfo();
		m_partyAgreementSearch = new CoreAgreementSearchInfo();
	}

	public CorePartySearchInfo()
	{
		initFields();
		// Runs on every construction; the lookup checks inside register stop it from replacing a
		// converter that is already registered.
		register();
	}

	public static String getSessionKey()
	{
		return (CorePartySearchInfo.class.getName());
	}

	public void setPartyRoleSearch(CorePartyRoleSearchInfo partyRoleSearch)
	{
		// Replaces the nested search by reference; passing null makes isSearchCriteria throw,
		// since it calls the nested search without a null check.
		m_partyRoleSearch = partyRoleSearch;
	}

	public CorePartyRoleSearchInfo getPartyRoleSearch()
	{
		return m_partyRoleSearch;
	}

	public Boolean isSearchCriteria()
	{
		boolean isSearchCriteria = false;

		// Checks run in order and the first true one ends the evaluation; nested searches must be
		// non-null, while the lists may be null. Example: a fresh instance whose role search has
		// only partyName "x" set fails the inherited check, then returns true through
		// getPartyRoleSearch.
		isSearchCriteria = (super.isSearchCriteria().booleanValue() || 
                            getPartyRoleSearch().isSearchCriteria().booleanValue() ||
                            getPartyRelationshipSearch().isSearchCriteria().booleanValue() ||
                            getPartyAgreementSearch().isSearchCriteria().booleanValue() ||
                            (getPartyIdList() != null && getPartyIdList().size() > 0) ||
                            (getPartyAgreementIdList() != null && getPartyAgreementIdList().size() > 0) ||
                            (getPartyAltIdValueList() != null && getPartyAltIdValueList().size() > 0) ||
                            (getPartyStructureSearch().isSearchCriteria().booleanValue())
                            );
		
		return (new Boolean(isSearchCriteria));
	}

	/**
	 * @param partyAgreementSearch the partyAgreementSearch to set
	 */
	public void setPartyAgreementSearch(CoreAgreementSearchInfo partyAgreementSearch)
	{
		this.m_partyAgreementSearch = partyAgreementSearch;
	}

	/**
	 * @return the partyAgreementSearch
	 */
	public CoreAgreementSearchInfo getPartyAgreementSearch()
	{
		return m_partyAgreementSearch;
	}

	/**
	 * @param partyRelationshipSearch the partyRelationshipSearch to set
	 */
	public void setPartyRelationshipSearch(CorePartyRelationshipSearchInfo partyRelationshipSearch)
	{
		this.m_partyRelationshipSearch = partyRelationshipSearch;
	}

	/**
	 * @return the partyRelationshipSearch
	 */
	public CorePartyRelationshipSearchInfo getPartyRelationshipSearch()
	{
		return m_partyRelationshipSearch;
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
	 * @param partyAgreementIdList the partyAgreementIdList to set
	 */
	public void setPartyAgreementIdList(List partyAgreementIdList)
	{
		this.m_partyAgreementIdList = partyAgreementIdList;
	}

	/**
	 * @return the partyAgreementIdList
	 */
	public List getPartyAgreementIdList()
	{
		return m_partyAgreementIdList;
	}
	
    /* Registers converters for the nested search infos if not yet registered */
    public void register()
    {
        // Each class is looked up first, so a converter that is already present is left in place,
        // whether an earlier instance or other code registered it, and only a missing one gets a
        // new CoreConverter.
        if (CoreConvertUtils.lookup(CorePartyRoleSearchInfo.class) == null)
            CoreConvertUtils.register(new CoreConverter(), CorePartyRoleSearchInfo.class);
        if (CoreConvertUtils.lookup(CorePartyRelationshipSearchInfo.class) == null)
            CoreConvertUtils.register(new CoreConverter(), CorePartyRelationshipSearchInfo.class);
        if (CoreConvertUtils.lookup(CoreAgreementSearchInfo.class) == null)
            CoreConvertUtils.register(new CoreConverter(), CoreAgreementSearchInfo.class);
    }

	/**
	 * @param partyAltIdValueList the partyAltIdValueList to set
	 */
	public void setPartyAltIdValueList(List partyAltIdValueList)
	{
		this.partyAltIdValueList = partyAltIdValueList;
	}

	/**
	 * @return the partyAltIdValueList
	 */
	public List getPartyAltIdValueList()
	{
		return partyAltIdValueList;
	}

	/**
	 * @param partyStructureSearch the partyStructureSearch to set
	 */
	public void setPartyStructureSearch(CorePartyStructureSearch partyStructureSearch)
	{
		// Passing null here also makes isSearchCriteria throw, because it calls
		// getPartyStructureSearch().isSearchCriteria() unguarded.
		this.partyStructureSearch = partyStructureSearch;
	}

	/**
	 * @return the partyStructureSearch
	 */
	public CorePartyStructureSearch getPartyStructureSearch()
	{
		return partyStructureSearch;
	}
}
