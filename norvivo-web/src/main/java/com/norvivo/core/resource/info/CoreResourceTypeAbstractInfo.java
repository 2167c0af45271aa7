package com.norvivo.core.resource.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.lookup.util.LookUpTables;

/**
 * This class contains attributes common to all resources.
 */
public abstract class CoreResourceTypeAbstractInfo extends CoreInfo
{
    public static final String ENTITY_TYPE_ASSET = "Asset";
    public static final String ENTITY_TYPE_SERVICE = "Service";
    public static final String ENTITY_TYPE_TASK = "Task";
    /**
     * Each constant's name matches its value, so these names stand as they are.
     */
    public static final String RESOURCE_TYPE_SrvHSProvPeerRvw = "SrvHSProvPeerRvw";
    public static final String RESOURCE_TYPE_SrvHSProvCredRvw = "SrvHSProvCredRvw";
    public static final String RESOURCE_TYPE_SrvHSProvEducation = "SrvHSProvEducation";
    public static final String RESOURCE_TYPE_SrvHSProvWorkSuper = "SrvHSProvWorkSuper";
    public static final String RESOURCE_TYPE_SrvHSProvAddictionsCounselor = "SrvHSProvAddictionsCounselor";

    /**
     * Unique resource type
     */
    private Integer m_resourceTypeId;

    /**
     * Description of the resource type; looked up from COR_RES_TYPE when
     * not set.
     */
    private String m_resourceTypeDesc;

    /**
     * Display description of the resource type; looked up from COR_RES_TYPE
     * when not set.
     */
    private String m_resourceTypeDisplayDesc;

    /**
     * Entity type of the resource, looks up to COR_RES_ENTITY_TYPE.
     * See the ENTITY_TYPE constants ("Asset", "Service", "Task").
     */
    private Integer m_entityTypeId;

    /**
     * Standard cost per unit of measure.
     */
    private Double m_standardCost;

    /**
     * Units of the measurement for the standard cost.
     * Looks up to COR_RES_UOM_TYPE
     */
    private Integer m_uomTypeId;

    /**
     * Set the resourceTypeId
     */
    public void setResourceTypeId(Integer resourceTypeId) 
    {
        // Both the change and the new value are recorded, and the cached descriptions are not
        // cleared. After an id change, a previously resolved description stays as it was until it
        // is set explicitly.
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
     * Set the resourceTypeDesc
     */
    public void setResourceTypeDesc(String resourceTypeDesc)
    {
        registerChange("resourceTypeDesc", m_resourceTypeDesc,
            resourceTypeDesc);
        m_resourceTypeDesc = resourceTypeDesc;
    }

    /**
     * Get the resourceTypeDesc, using translated value if resourceTypeDesc not
     * explicitly set.
     */
    public String getResourceTypeDesc()
    {
        // The first read fills the cache through the setter, which calls registerChange. Depending
        // on how CoreInfo compares values, that first read may mark the object dirty.
        if (m_resourceTypeDesc == null && getResourceTypeId() != null)
        {
            // If the lookup returns null, the field stays null and the lookup is repeated on every
            // later call.
            setResourceTypeDesc(LookUpTables.getLookUpDescriptionUnfiltered(
                "COR_RES_TYPE", getResourceTypeId()));
        }
        return m_resourceTypeDesc;
    }

    /**
     * Set the resourceTypeDisplayDesc
     */
    public void setResourceTypeDisplayDesc(String resourceTypeDisplayDesc)
    {
        registerChange("resourceTypeDisplayDesc", m_resourceTypeDisplayDesc,
            resourceTypeDisplayDesc);
        m_resourceTypeDisplayDesc = resourceTypeDisplayDesc;
    }

    /**
     * Get the resourceTypeDisplayDesc, using translated value if 
     * resourceTypeDisplayDesc is not explicitly set.
     */
    public String getResourceTypeDisplayDesc()
    {
        // This is lazily cached in the same way as the type description, with the same first-read
        // change registration.
        if (m_resourceTypeDisplayDesc == null && getResourceTypeId() != null)
        {
            setResourceTypeDisplayDesc(
                LookUpTables.getLookUpDisplayDescriptionUnfiltered(
                "COR_RES_TYPE", getResourceTypeId()));
        }
        return m_resourceTypeDisplayDesc;
    }

    /**
     * Set the entityTypeId
     */
    public void setEntityTypeId(Integer entityTypeId)
    {
        registerChange("entityTypeId", m_entityTypeId, entityTypeId);
        m_entityTypeId = entityTypeId;
    }

    /**
     * Get the entityTypeId
     */
    public Integer getEntityTypeId()
    {
        return m_entityTypeId;
    }

    /**
     * Convenience method to get entity type description.
     */
    public String getEntityTypeDesc()
    {
        // Both null and 0 mean no entity type, and no lookup is made.
        if (getEntityTypeId() == null || getEntityTypeId().intValue() == 0)
        {
            return null;
        }
        return LookUpTables.getLookUpDescriptionUnfiltered(
            "COR_RES_ENTITY_TYPE", getEntityTypeId());
    }

    /**
     * Set the entity type description.
     */
    public void setEntityTypeDesc(String desc)
    {
        // A blank or null description leaves the entity type unchanged.
        if (desc != null && (desc.trim().length()) > 0)
        {
            setEntityTypeId(LookUpTables.getIntegerLookUpIdUnfiltered(
                "COR_RES_ENTITY_TYPE", desc.trim()));
        }
    }

    /**
     * Is the object "Dirty" (ie has anything changed).
     */
    @Override
    public boolean isDirty()
    {
        // This adds nothing beyond the superclass check, so dirtiness depends only on the changes
        // recorded through registerChange.
        if (super.isDirty())
        {
            return true;
        }
        return false;
    }

    /**
     * Set the standardCost
     */
    public void setStandardCost(Double standardCost)
    {
        // The standard cost and UOM setters call registerChange, so edits to them make isDirty()
        // return true.
        registerChange("standardCost", m_standardCost, standardCost);
        m_standardCost = standardCost;
    }

    /**
     * Get the standardCost
     */
    public Double getStandardCost()
    {
        return m_standardCost;
    }

    /**
     * Set the uomTypeId
     */
    public void setUOMTypeId(Integer uomTypeId)
    {
        registerChange("uomTypeId", m_uomTypeId, uomTypeId);
        m_uomTypeId = uomTypeId;
    }

    /**
     * Get the uomTypeId
     */
    public Integer getUOMTypeId()
    {
        return m_uomTypeId;
    }

    /**
     * Convenience method to get uom description.
     */
    public String getUOMTypeDesc()
    {
        if (getUOMTypeId() == null || getUOMTypeId().intValue() == 0)
        {
            return null;
        }
        return LookUpTables.getLookUpDescriptionUnfiltered("COR_RES_UOM_TYPE",
            getUOMTypeId());
    }

    /**
     * Set the uom description.
     */
    public void setUOMTypeDesc(String desc)
    {
        // Surrounding whitespace is trimmed before lookup, and a blank or null description is
        // ignored.
        if (desc != null && (desc.trim().length()) > 0)
        {
            setUOMTypeId(LookUpTables.getIntegerLookUpIdUnfiltered(
                "COR_RES_UOM_TYPE", desc.trim()));
        }
    }
}
