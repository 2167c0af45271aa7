/*
 * Extends the relationship search criteria with a list of relationship ids and separate criteria
 * for the from and to roles. The constructor fills these with empty defaults and then registers a
 * converter for the role criteria type. isSearchCriteria reports true when any inherited
 * criterion, either role search, or a non-empty id list is set, and getSessionKey returns the
 * fully qualified class name.
 */
package com.norvivo.core.party.info;

import com.norvivo.core.common.util.CoreConvertUtils;
import com.norvivo.core.common.util.CoreConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * Search criteria
 */
public class CorePartyRelationshipSearchInfo extends CorePartyRelationshipSearchAbstractInfo
{
	//////////////////////////////////////////////////////////////
	//
	// The Minimum List of Fields for this Info Object used for search criteria
	//	
	//
	//////////////////////////////////////////////////////////////

	private List m_partyRelationshipIdList;
	private CorePartyRoleSearchInfo m_fromRoleSearch;
	private CorePartyRoleSearchInfo m_toRoleSearch;

	private void initFields()
	{
		// Non-null defaults let isSearchCriteria call both role searches directly; an empty id
		// list counts as no criterion.
		m_partyRelationshipIdList = new ArrayList();
		m_fromRoleSearch = new CorePartyRoleSearchInfo();
		m_toRoleSearch = new CorePartyRoleSearchInfo();
	}
	
	public CorePartyRelationshipSearchInfo()
	{
		initFields();
	    register();
	}

    public static String getSessionKey()
    {
        return CorePartyRelationshipSearchInfo.class.getName();
    }
    
	/*
	 * Determines if this object actually has data that defines a search condition
	 * 
	 * @return true if there is a search condition
	 */
	 public Boolean isSearchCriteria()
	{
		boolean isSearchCriteria = false;
	
		isSearchCriteria =   super.isSearchCriteria()
							|| getFromRoleSearch().isSearchCriteria()
							|| getToRoleSearch().isSearchCriteria() 
							|| ((getPartyRelationshipIdList() != null) && (getPartyRelationshipIdList().size() > 0));
							
		return new Boolean(isSearchCriteria);
	}

	public void setFromRoleSearch(CorePartyRoleSearchInfo fromRoleSearch)
	{
		m_fromRoleSearch = fromRoleSearch;
	}

	public CorePartyRoleSearchInfo getFromRoleSearch()
	{
		return m_fromRoleSearch;
	}

	public void setToRoleSearch(CorePartyRoleSearchInfo toRoleSearch)
	{
		m_toRoleSearch = toRoleSearch;
	}

	public CorePartyRoleSearchInfo getToRoleSearch()
	{
		return m_toRoleSearch;
	}
	
	public void setPartyRelationshipIdList(List partyRelationshipIdList)
	{
		this.m_partyRelationshipIdList = partyRelationshipIdList;
	}

	public List getPartyRelationshipIdList()
	{
		return m_partyRelationshipIdList;
	}
		
	/**
	 * Registers all the converters needed by this pojo
	 */
	public void register()
	{
		// The converter registry is reached through static calls, so it is shared across
		// instances; this check registers a converter for CorePartyRoleSearchInfo only when none
		// is registered yet, and later constructions leave it as is.
		if (CoreConvertUtils.lookup(CorePartyRoleSearchInfo.class) == null)
		{
			CoreConvertUtils.register(new CoreConverter(), CorePartyRoleSearchInfo.class);
		}

	}

}
