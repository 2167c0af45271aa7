package com.norvivo.core.resource.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.lookup.util.LookUpTables;

/**
 * Stores a category that a resource type belongs to.  Held in a
 * CoreResourceTypeCategoryList.
 */
public class CoreResourceTypeCategoryInfo extends CoreInfo
{
    // Category type constants
    public static String CATEGORY_TYPE_HSProvService = "HSProvService";

    /**
     * Unique identifier
     */
    private Integer m_categoryId;

    /**
     * Resource type this category entry belongs to.
     */
    private Integer m_resourceTypeId;

    /**
     * Category type, looks up to COR_RES_CAT_TYPE.
     */
    private Integer m_categoryTypeId;

    /**
     * Date that indicates when this category entry begins.
     */
    private StandardCalendar m_beginDate;

    /**
     * Date that indicates when this category entry ends.
     */
    private StandardCalendar m_endDate;

    /**
     * Free-form note about the category.
     */
    private String m_note;

    /**
     * Set the categoryId
     */
    public void setCategoryId(Integer categoryId)
    {
        // The category id, resource type id and category type are tracked for dirtiness. The begin
        // date, end date and note setters assign directly and are not tracked.
        registerChange("categoryId", m_categoryId, categoryId);
        m_categoryId = categoryId;
    }

    /**
     * Get the categoryId
     */
    public Integer getCategoryId()
    {
        return m_categoryId;
    }

    /**
     * Set the resourceTypeId
     */
    public void setResourceTypeId(Integer resourceTypeId) 
    {
        registerChange("resourceTypeId", m_resourceTypeId,
            resourceTypeId);
        m_resourceTypeId = resourceTypeId;
    }

    /**
     * Get the resourceTypeId
     */
    public Integer getResourceTypeId()
    {
        return m_resourceTypeId;
    }

    /**
     * Is the object "Dirty" (ie has anything changed).
     */
    @Override
    public boolean isDirty()
    {
        // This only delegates to the superclass, so untracked fields such as the dates and note
        // never make the object dirty.
        if (super.isDirty())
        {
            return true;
        }
        return false;
    }

    /**
     * Set the categoryTypeId
     */
    public void setCategoryTypeId(Integer categoryTypeId)
    {
        registerChange("categoryTypeId", m_categoryTypeId, categoryTypeId);
        m_categoryTypeId = categoryTypeId;
    }

    /**
     * Get the categoryTypeId
     */
    public Integer getCategoryTypeId()
    {
        return m_categoryTypeId;
    }

    /**
     * Convenience method to get category type description.
     */
    public String getCategoryTypeDesc()
    {
        // Zero and null both mean no category type and return null without a lookup.
        if (getCategoryTypeId() == null || getCategoryTypeId().intValue() == 0)
        {
            return null;
        }
        return LookUpTables.getLookUpDescriptionUnfiltered(
            "COR_RES_CAT_TYPE", getCategoryTypeId());
    }

    /**
     * Set the category type description.
     */
    public void setCategoryTypeDesc(String desc)
    {
        // A null or blank description keeps the current category type.
        if (desc != null && (desc.trim().length()) > 0)
        {
            setCategoryTypeId(LookUpTables.getIntegerLookUpIdUnfiltered(
                "COR_RES_CAT_TYPE", desc.trim()));
        }
    }

    /**
     * Set the beginDate
     */
    public void setBeginDate(StandardCalendar beginDate)
    {
        // The begin and end dates are not checked against each other, so a begin date later than
        // the end date is accepted.
        m_beginDate = beginDate;
    }

    /**
     * Get the beginDate
     */
    public StandardCalendar getBeginDate()
    {
        return m_beginDate;
    }

    /**
     * Set the endDate
     */
    public void setEndDate(StandardCalendar endDate)
    {
        m_endDate = endDate;
    }

    /**
     * Get the endDate
     */
    public StandardCalendar getEndDate()
    {
        return m_endDate;
    }

    /**
     * Set the note
     */
    public void setNote(String note)
    {
        m_note = note;
    }

    /**
     * Get the note
     */
    public String getNote()
    {
        return m_note;
    }
}
