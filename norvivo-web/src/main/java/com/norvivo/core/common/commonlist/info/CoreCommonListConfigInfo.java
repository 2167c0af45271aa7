package com.norvivo.core.common.commonlist.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.info.IListable;

import java.io.Serializable;

/**
 * Configuration of a common list: its id and name, a description, and the ICommonList
 * class that builds the list, with the qualifier handed to that class's initialize.
 */
public class CoreCommonListConfigInfo extends CoreInfo implements IListable, Serializable
{
    /**
     * An Integer so an unset id stays null, which getID passes on as null.
     */
    private Integer listId;
    private String listName;
    private String description;
    private String listClass;
    private String listQualifier;

    public CoreCommonListConfigInfo()
    {
    }

    public Integer getListId()
    {
        return listId;
    }

    public void setListId(Integer listId)
    {
        this.listId = listId;
    }

    public String getListName()
    {
        return listName;
    }

    public void setListName(String listName)
    {
        this.listName = listName;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    /**
     * Fully qualified name of the ICommonList class that builds the list.
     */
    public String getListClass()
    {
        return listClass;
    }

    public void setListClass(String listClass)
    {
        this.listClass = listClass;
    }

    public String getListQualifier()
    {
        // Handed unchanged to the list class's initialize; null when never set.
        return listQualifier;
    }

    public void setListQualifier(String listQualifier)
    {
        this.listQualifier = listQualifier;
    }

    /**
     * The list id as text, the ID under which the configuration is listed.
     */
    public String getID()
    {
        // Null stays null instead of becoming the text "null"; id 42 gives "42".
        return listId == null ? null : listId.toString();
    }

    public String getDisplayDescription()
    {
        // The description also serves as the display text of the listed item.
        return description;
    }
}
