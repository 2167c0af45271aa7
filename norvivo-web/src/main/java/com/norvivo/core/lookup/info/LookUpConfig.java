package com.norvivo.core.lookup.info;

/*
 * LookUp configuration class.
 * This class will be use to identify the lookup table that we want to retrieve data.
 * It also includes information about the data in the lookup table such as the description fields.
 */
public class LookUpConfig
{
    /**
     * Fields are package-private, so classes in this package can read them without the getters.
     */
    String context = null;
    String tableName = null;
    String primaryKeyName = null;
    String description = null;
    String displayDesc = null;
    String userId = null;

    /**
     * Empty configuration; the table, key and description column names must be set before use.
     */
    public LookUpConfig()
    {
    }

    /**
     * Full constructor
     * @param context
     * @param tableName
     * @param primaryKeyName
     * @param description
     * @param displayDesc
     * @param userId
     */
    public LookUpConfig(String context, String tableName, String primaryKeyName, 
                        String description, String displayDesc, String userId)
    {
        this.context = context;
        this.tableName = tableName;
        this.primaryKeyName = primaryKeyName;
        this.description = description;
        this.displayDesc = displayDesc;
        this.userId = userId;
    }
    
    /**
     * Constructor where userId is null
     * @param context
     * @param tableName
     * @param primaryKey
     * @param description
     * @param displayDesc
     */
    public LookUpConfig(String context, String tableName, String primaryKey, 
                        String description, String displayDesc)
    {
        // userId stays null with this constructor.
        this(context, tableName, primaryKey, description, displayDesc, null);
    }

    public void setContext(String context)
    {
        this.context = context;
    }

    public String getContext()
    {
        return context;
    }

    public void setTableName(String tableName)
    {
        this.tableName = tableName;
    }

    public String getTableName()
    {
        return tableName;
    }

    public void setPrimaryKeyName(String primaryKeyName)
    {
        this.primaryKeyName = primaryKeyName;
    }

    public String getPrimaryKeyName()
    {
        return primaryKeyName;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDisplayDesc(String displayDesc)
    {
        this.displayDesc = displayDesc;
    }

    public String getDisplayDesc()
    {
        return displayDesc;
    }

    public void setUserId(String userId)
    {
        this.userId = userId;
    }

    public String getUserId()
    {
        return userId;
    }
}
