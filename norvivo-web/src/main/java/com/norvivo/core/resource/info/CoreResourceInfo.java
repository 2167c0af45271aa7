package com.norvivo.core.resource.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.lookup.util.LookUpTables;

/**
 * Stores an individual resource.
 */
public class CoreResourceInfo extends CoreInfo
{
    // Service status constants
    public static String SERVICE_STATUS_SCHEDULED = "SrvScheduled";
    /**
     * These status values are plain, non-final statics, so any caller can reassign them. Comparing
     * against them only works while they stay unchanged.
     */
    public static String SERVICE_STATUS_SCHEDULING_REQUIRED = "SrvSchedulingRequired";
    public static String SERVICE_STATUS_INPROCESS = "SrvInProcess";
    public static String SERVICE_STATUS_COMPLETE = "SrvComplete";
    public static String SERVICE_STATUS_CANCELLED = "SrvCancelled";

    // Task status constants
    public static String TASK_STATUS_SCHEDULING_REQUIRED = "TaskSchedulingRequired";
    public static String TASK_STATUS_SCHEDULED = "TaskScheduled";
    public static String TASK_STATUS_COMPLETION_REQUIRED = "TaskRequiresCompletion";
    public static String TASK_STATUS_COMPLETED = "TaskCompleted";
    public static String TASK_STATUS_APPROVAL_REQUIRED = "TaskApprovalRequired";
    public static String TASK_STATUS_APPROVED = "TaskApproved";
    public static String TASK_STATUS_DENIED = "TaskDenied";
    public static String TASK_STATUS_CANCELLED = "TaskCancelled";

    /**
     * Unique resource
     */
    private Integer m_resourceId;

    /**
     * Type of the resource.
     * Looks up to COR_RES_TYPE
     */
    private Integer m_resourceTypeId;

    /**
     * Status of the resource.
     * Looks up to COR_RES_STATUS
     */
    private Integer m_statusId;

    /**
     * Contains the cost per unit of measure.
     */
    private Double m_unitCost;

     /**
     * Indicates the units of the measurement for the UnitCost. 
     * Looks up to COR_RES_UOM_TYPE
     */
    private Integer m_costUOMTypeId;


    /**
     * Default constructor.
     */
    public CoreResourceInfo()
    {
        // This calls the overridable register() hook during construction. A subclass override
        // therefore runs before the subclass's own field initializers have been assigned.
        register();
    }

    /**
     * This method returns the session key for the Info object.
     */
    public static String getSessionKey()
    {
        // The fully qualified class name is used as the session key. Renaming or moving the class
        // changes the key, so values already stored under the old key are no longer found.
        return CoreResourceInfo.class.getName();
    }

    /**
     * Set the resourceId
     */
    public void setResourceId(Integer resourceId)
    {
        // Unlike the type id, the resource id does not go through registerChange, so changing it
        // alone does not mark the object as changed.
        m_resourceId = resourceId;
    }

    /**
     * Get the resourceId
     */
    public Integer getResourceId()
    {
        return m_resourceId;
    }
    
    /**
     * Set the resourceTypeId
     */
    public void setResourceTypeId(Integer resourceTypeId) 
    {
        // The change is recorded with the old value before the field is overwritten. Reversing
        // these two lines would record the new value as both old and new.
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
    
    public void setResourceTypeDesc(String desc)
    {
        // A null or blank description leaves the current type id untouched, so it cannot be used
        // to clear the type. The description is trimmed before the lookup, so surrounding spaces
        // do not matter.
        if (desc != null && (desc.trim().length()) > 0)
        {
            setResourceTypeId(LookUpTables.getIntegerLookUpIdUnfiltered(
                "COR_RES_TYPE", desc.trim()));
        }
    }


    /**
     * Convenience method to get resource type description.
     */
    public String getResourceTypeDesc()
    {
        // Both null and 0 are treated as "no type" and return null without calling the lookup
        // table.
        if (getResourceTypeId() == null || getResourceTypeId().intValue() == 0)
        {
            return null;
        }
        return LookUpTables.getLookUpDescriptionUnfiltered("COR_RES_TYPE",
            getResourceTypeId());
    }

    /**
     * Convenience method to get resource type display description.
     */
    public String getResourceTypeDisplayDesc()
    {
        if (getResourceTypeId() == null || getResourceTypeId().intValue() == 0)
        {
            return null;
        }
        return LookUpTables.getLookUpDisplayDescriptionUnfiltered(
            "COR_RES_TYPE", getResourceTypeId());
    }


    /**
     * Set the statusId
     */
    public void setStatusId(Integer statusId)
    {
        // The status, unit cost and cost UOM setters assign the value directly and do not call
        // registerChange, so changes to these fields are not tracked as changes.
        m_statusId = statusId;
    }

    /**
     * Get the statusId
     */
    public Integer getStatusId()
    {
        return m_statusId;
    }

    /**
     * Convenience method to get Status description.
     */
    public String getStatusDesc()
    {
        if (getStatusId() == null || getStatusId().intValue() == 0)
        {
            return null;
        }
        return LookUpTables.getLookUpDescriptionUnfiltered("COR_RES_STATUS",
            getStatusId());
    }

    /**
     * Set the status description.
     */
    public void setStatusDesc(String desc)
    {
        // A null or blank description is ignored, so the existing status id is kept.
        if (desc != null && (desc.trim().length()) > 0)
        {
            setStatusId(LookUpTables.getIntegerLookUpIdUnfiltered(
                "COR_RES_STATUS", desc.trim()));
        }
    }

    /**
     * Convenience method to get status display description.
     */
    public String getStatusDisplayDesc()
    {
        if (getStatusId() == null || getStatusId().intValue() == 0)
        {
            return null;
        }
        return LookUpTables.getLookUpDisplayDescriptionUnfiltered(
            "COR_RES_STATUS", getStatusId());
    }

    /**
     * Set the unitCost.
     */
    public void setUnitCost(Double unitCost)
    {
        m_unitCost = unitCost;
    }

    /**
     * Get the unitCost.
     */
    public Double getUnitCost()
    {
        return m_unitCost;
    }

     /**
     * Set the costUOMTypeId.
     */
     public void setCostUOMTypeId(Integer costUOMTypeId)
     {
         m_costUOMTypeId = costUOMTypeId;
     }

    /**
     * Get the costUOMTypeId.
     */
     public Integer getCostUOMTypeId()
     {
         return m_costUOMTypeId;
     }

     /**
      * Convenience method to get costUOMTypeId description
      */
      public String getCostUOMTypeDesc()
      {
          if (getCostUOMTypeId() == null || getCostUOMTypeId().intValue() == 0)
          {
              return null;
          }
          return LookUpTables.getLookUpDescriptionUnfiltered("COR_RES_UOM_TYPE",
              getCostUOMTypeId());
      }


    /**
     * Set the cost UOM type description.
     */
    public void setCostUOMTypeDesc(String desc)
    {
        // A null or blank description is ignored, so the existing cost UOM id is kept.
        if (desc != null && (desc.trim().length()) > 0)
        {
            setCostUOMTypeId(LookUpTables.getIntegerLookUpIdUnfiltered(
                "COR_RES_UOM_TYPE", desc.trim()));
        }
    }

    /**
     * Convenience method to get cost UOM type display description.
     */
    public String getCostUOMTypeDisplayDesc()
    {
        if (getCostUOMTypeId() == null || getCostUOMTypeId().intValue() == 0)
        {
            return null;
        }
        return LookUpTables.getLookUpDisplayDescriptionUnfiltered(
            "COR_RES_UOM_TYPE", getCostUOMTypeId());
    }

    /**
     * Hook for registering converters; this class has none to register.
     */
    public void register()
    {
    }

    /**
     * Compare this object with another CoreResourceInfo object by
     * resource id.
     */
    @Override
    public boolean equals(Object other)
    {
        // Equality depends only on the resource id. Two objects that both have a null id compare
        // equal. hashCode is not overridden alongside equals.
        if (other == null)
        {
            return false;
        }
        else if (!(this.getClass().isAssignableFrom(other.getClass())))
        {
            // isAssignableFrom means a subclass instance can equal a base instance but not the
            // other way round. So equals is not symmetric across subclasses.
            return false;
        }

        CoreResourceInfo otherInfo = (CoreResourceInfo) other;

        boolean isEqual = true;
        isEqual &= getResourceId() == null ? otherInfo.getResourceId() == null
            : getResourceId().equals(otherInfo.getResourceId());
        return isEqual;
    }
}
