package com.norvivo.core.lookup.info;

/**
 * One option of the table combo box: an ID paired with the table name it selects.
 */
public class LookUpTableSearch 
{

	/**
	 * @uml.property  name="ID"
	 */
	private String ID;

	/**
	 * @uml.property  name="tableName"
	 */
	public String tableName;

	
	public LookUpTableSearch()
	{
		super();
	}	
	
	public LookUpTableSearch(String id, String tableName)
	{
		super();
		// The values are stored as given; nothing is trimmed or checked for null.
		this.ID = id;
		this.tableName = tableName;
	}
	/**
	 * @param iD  the iD to set
	 * @uml.property  name="iD"
	 */
	public void setID(String iD)
	{
		ID = iD;
	}

	/**
	 * @return  the iD
	 * @uml.property  name="iD"
	 */
	public String getID()
	{
		return ID;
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
	 * Static method to return the key used to store this object in a session context.
	 * @return	<CODE>String</CODE>	that represents this objects key to store on a session context.
	 */
	public static String getSessionKey()
	{
		return LookUpTableSearch.class.getName();
	}
	
}
