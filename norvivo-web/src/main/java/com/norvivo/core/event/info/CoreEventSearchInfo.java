/*
 * Adds party relationship criteria to the event search. Consumer accessors read and write the
 * relationship search's from role, supplier accessors its to role, and the date and within-value
 * properties pass straight through to the relationship search. The name arrays convert between
 * String[] and the role searches' name lists, and they drop the "All" choice and blank entries.
 * The constructor registers a converter for the relationship search type once.
 */
package com.norvivo.core.event.info;

import com.norvivo.core.common.util.CoreConvertUtils;
import com.norvivo.core.common.util.CoreConverter;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.party.info.CorePartyRelationshipSearchInfo;

import java.util.ArrayList;

public class CoreEventSearchInfo extends CoreEventSearchAbstractInfo
{
	private CorePartyRelationshipSearchInfo		     m_partyRelationshipSearch;
	
	{
		m_partyRelationshipSearch = new CorePartyRelationshipSearchInfo();
	}
	
	public CoreEventSearchInfo()
	{
		super();
		register();
	}
	
  public static String getSessionKey() 
  {
  	// Returns the fully qualified class name, so every instance yields the same key.
  	return CoreEventSearchInfo.class.getName();
  }

	public Boolean isSearchCriteria() 
	{
		boolean isSearchCriteria = false;
		
  	// True when the inherited type, resource or task criteria are set, or when the relationship
  	// search reports criteria.
  	isSearchCriteria = super.isSearchCriteria()
			|| getPartyRelationshipSearch().isSearchCriteria();
  		
  	return new Boolean(isSearchCriteria);
  }
   
	public void setPartyRelationshipSearch(CorePartyRelationshipSearchInfo in_partyRelationshipSearch) 
	{
		this.m_partyRelationshipSearch = in_partyRelationshipSearch;
	}

	public CorePartyRelationshipSearchInfo getPartyRelationshipSearch() 
	{
		return this.m_partyRelationshipSearch;
	}
	
	public void setConsumerPartyRoleId(Integer in_partyRoleId)
	{
		getPartyRelationshipSearch().getFromRoleSearch().setPartyRoleId(in_partyRoleId);
	}

	public Integer getConsumerPartyRoleId()
	{
		return getPartyRelationshipSearch().getFromRoleSearch().getPartyRoleId();
	}
	
	public String getConsumerPartyName()
	{
		return getPartyRelationshipSearch().getFromRoleSearch().getPartyName();
	}
	
	public void setConsumerPartyName(String in_partyName)
	{
		getPartyRelationshipSearch().getFromRoleSearch().setPartyName(in_partyName);
	}

	public String[] getConsumerPartyNameArray()
	{
  	// Copies the from-role name list into an array sized to the list.
  	return (String[]) getPartyRelationshipSearch().getFromRoleSearch().getPartyNameList().toArray(
  			new String[getPartyRelationshipSearch().getFromRoleSearch().getPartyNameList().size()]);
  }
	
	public void setConsumerPartyNameArray(String[] in_partyNames)
	{
  	// Replaces the from-role name list with a new one, then keeps each entry that is not "All" in
  	// any letter case and is not blank after trimming; kept entries are added untrimmed. For
  	// example {"all", " ", " Beta"} gives a list holding only " Beta". The array and each of its
  	// elements must be non-null.
  	getPartyRelationshipSearch().getFromRoleSearch().setPartyNameList(new ArrayList<String>());
  	for (int i=0; i < in_partyNames.length; i++)
  	{
  		if (!in_partyNames[i].equalsIgnoreCase("All") &&
  				in_partyNames[i].trim().length() != 0)
  			getPartyRelationshipSearch().getFromRoleSearch().getPartyNameList().add(in_partyNames[i]);
  	}
	}
	
	public void setSupplierPartyRoleId(Integer in_partyRoleId)
	{
		getPartyRelationshipSearch().getToRoleSearch().setPartyRoleId(in_partyRoleId);
	}

	public Integer getSupplierPartyRoleId()
	{
		return getPartyRelationshipSearch().getToRoleSearch().getPartyRoleId();
	}
	
	public String getSupplierPartyName() 
	{
		return getPartyRelationshipSearch().getToRoleSearch().getPartyName();
	}
	
	public void setSupplierPartyName(String in_partyName) 
	{
		getPartyRelationshipSearch().getToRoleSearch().setPartyName(in_partyName);
	}

	public String[] getSupplierPartyNameArray()
	{
  	return (String[]) getPartyRelationshipSearch().getToRoleSearch().getPartyNameList().toArray(
  			new String[getPartyRelationshipSearch().getToRoleSearch().getPartyNameList().size()]);
  }
	
	public void setSupplierPartyNameArray(String[] in_partyNames)
	{
  	// Applies the same filtering as the consumer version to the to-role name list.
  	getPartyRelationshipSearch().getToRoleSearch().setPartyNameList(new ArrayList<String>());
  	for (int i=0; i < in_partyNames.length; i++)
  	{
  		if (!in_partyNames[i].equalsIgnoreCase("All") &&
  				in_partyNames[i].trim().length() != 0)
  			getPartyRelationshipSearch().getToRoleSearch().getPartyNameList().add(in_partyNames[i]);
  	}
	}

	public void setAsOfDate(StandardCalendar in_asOfDate)
	{
		// Dates and within value and unit pairs are held only on the relationship search; this
		// object keeps no copy of them.
		getPartyRelationshipSearch().setAsOfDate(in_asOfDate);
	}

	public StandardCalendar getAsOfDate()
	{
		return getPartyRelationshipSearch().getAsOfDate();
	}
	
	public void setEndsAfterDate(StandardCalendar in_endsAfterDate)
	{
		getPartyRelationshipSearch().setEndsAfterDate(in_endsAfterDate);
	}

	public StandardCalendar getEndsAfterDate()
	{
		return getPartyRelationshipSearch().getEndsAfterDate();
	}

	public void setEndsBeforeDate(StandardCalendar in_endsBeforeDate)
	{
		getPartyRelationshipSearch().setEndsBeforeDate(in_endsBeforeDate);
	}

	public StandardCalendar getEndsBeforeDate()
	{
		return getPartyRelationshipSearch().getEndsBeforeDate();
	}

	public void setEndsWithinValue(Integer in_endsWithinValue)
	{
		getPartyRelationshipSearch().setEndsWithinValue(in_endsWithinValue);
	}

	public Integer getEndsWithinValue()
	{
		return getPartyRelationshipSearch().getEndsWithinValue();
	}

	public void setEndsWithinUOM(String in_endsWithinUOM)
	{
		getPartyRelationshipSearch().setEndsWithinUOM(in_endsWithinUOM);
	}

	public String getEndsWithinUOM()
	{
		return getPartyRelationshipSearch().getEndsWithinUOM();
	}

	public void setBeginsAfterDate(StandardCalendar in_beginsAfterDate)
	{
		getPartyRelationshipSearch().setBeginsAfterDate(in_beginsAfterDate);
	}

	public StandardCalendar getBeginsAfterDate()
	{
		return getPartyRelationshipSearch().getBeginsAfterDate();
	}

	public void setBeginsBeforeDate(StandardCalendar in_beginsBeforeDate)
	{
		getPartyRelationshipSearch().setBeginsBeforeDate(in_beginsBeforeDate);
	}

	public StandardCalendar getBeginsBeforeDate()
	{
		return getPartyRelationshipSearch().getBeginsBeforeDate();
	}

	public void setBeginsWithinValue(Integer in_beginsWithinValue)
	{
		getPartyRelationshipSearch().setBeginsWithinValue(in_beginsWithinValue);
	}

	public Integer getBeginsWithinValue()
	{
		return getPartyRelationshipSearch().getBeginsWithinValue();
	}

	public void setBeginsWithinUOM(String in_beginsWithinUOM)
	{
		getPartyRelationshipSearch().setBeginsWithinUOM(in_beginsWithinUOM);
	}

	public String getBeginsWithinUOM()
	{
		return getPartyRelationshipSearch().getBeginsWithinUOM();
	}

	public void register() 
	{
		// Registers the converter only when CoreConvertUtils has none for the relationship search
		// type, so repeated construction does not register it again.
		if (CoreConvertUtils.lookup(CorePartyRelationshipSearchInfo.class) == null)
			CoreConvertUtils.register(new CoreConverter(), CorePartyRelationshipSearchInfo.class);
	}

}
