package com.norvivo.core.lookup.info;

import com.norvivo.core.common.info.CoreSearchInfo;

/**
 * Search criteria for both lookup rows and lookup types; tableName decides which table the search
 * runs against.
 */
public class LookupSearch extends CoreSearchInfo
{

	/**
	 * @uml.property  name="searchId"
	 */
	private Integer searchId;	
	
	/**
	 * @uml.property  name="tableName"
	 */
	private String tableName;	
	
	/**
	 * @uml.property  name="displayDescription"
	 */
	public String displayDescription;	

	/**
	 * @uml.property  name="description"
	 */
	public String description;	

	/**
	 * @uml.property  name="activeFlag"
	 */
	public String activeFlag;	

	/**
	 * @uml.property  name="displayFlag"
	 */
	public String displayFlag;	

	/**
	 * @uml.property  name="lookupTypeId"
	 */
	public Integer lookupTypeId;	

	/**
	 * @uml.property  name="lookupTypeIdDescription"
	 */
	public String lookupTypeIdDescription;	
	
	

	public LookupSearch()
	{
		super();
	}
	

	
	/**
	 * Every other criterion starts null and stays so until set.
	 */
	public LookupSearch(String tableName, String displayDescription)
	{
		super();
		this.tableName = tableName;
		this.displayDescription = displayDescription;
	}

    
	/**
	 * Static method to return the key used to store this object in a session context.
	 * @return	<CODE>String</CODE>	that represents this objects key to store on a session context.
	 */
	public static String getSessionKey()
	{
		// Returns this class name, so this object has its own session key.
		return LookupSearch.class.getName();
	}
		
	
	
	/**
	 * @param searchId  the searchId to set
	 * @uml.property  name="searchId"
	 */
	public void setSearchId(Integer searchId)
	{
		this.searchId = searchId;
	}




	/**
	 * @return  the searchId
	 * @uml.property  name="searchId"
	 */
	public Integer getSearchId()
	{
		return searchId;
	}




	/**
	 * @param tableName  the tableName to set
	 * @uml.property  name="tableName"
	 */
	public void setTableName(String tableName)
	{
		this.tableName = tableName;
	}




	/**
	 * @return  the tableName
	 * @uml.property  name="tableName"
	 */
	public String getTableName()
	{
		return tableName;
	}




	/**
	 * @param displayDescription  the displayDescription to set
	 * @uml.property  name="displayDescription"
	 */
	public void setDisplayDescription(String displayDescription)
	{
		this.displayDescription = displayDescription;
	}




	/**
	 * @return  the displayDescription
	 * @uml.property  name="displayDescription"
	 */
	public String getDisplayDescription()
	{
		return displayDescription;
	}




	/**
	 * @param description  the description to set
	 * @uml.property  name="description"
	 */
	public void setDescription(String description)
	{
		this.description = description;
	}




	/**
	 * @return  the description
	 * @uml.property  name="description"
	 */
	public String getDescription()
	{
		return description;
	}




	/**
	 * @param activeFlag  the activeFlag to set
	 * @uml.property  name="activeFlag"
	 */
	public void setActiveFlag(String activeFlag)
	{
		this.activeFlag = activeFlag;
	}




	/**
	 * @return  the activeFlag
	 * @uml.property  name="activeFlag"
	 */
	public String getActiveFlag()
	{
		return activeFlag;
	}




	/**
	 * @param displayFlag  the displayFlag to set
	 * @uml.property  name="displayFlag"
	 */
	public void setDisplayFlag(String displayFlag)
	{
		this.displayFlag = displayFlag;
	}




	/**
	 * @return  the displayFlag
	 * @uml.property  name="displayFlag"
	 */
	public String getDisplayFlag()
	{
		return displayFlag;
	}

	/**
	 * @param lookupTypeId  the lookupTypeId to set
	 * @uml.property  name="lookupTypeId"
	 */
	public void setLookupTypeId(Integer lookupTypeId)
	{
		// Null means no type was chosen.
		this.lookupTypeId = lookupTypeId;
	}

	/**
	 * @return  the lookupTypeId
	 * @uml.property  name="lookupTypeId"
	 */
	public Integer getLookupTypeId()
	{
		return lookupTypeId;
	}

	/**
	 * @param lookupTypeIdDescription  the lookupTypeIdDescription to set
	 * @uml.property  name="lookupTypeIdDescription"
	 */
	public void setLookupTypeIdDescription(String lookupTypeIdDescription)
	{
		this.lookupTypeIdDescription = lookupTypeIdDescription;
	}

	/**
	 * @return  the lookupTypeIdDescription
	 * @uml.property  name="lookupTypeIdDescription"
	 */
	public String getLookupTypeIdDescription()
	{
		return lookupTypeIdDescription;
	}



	
}
