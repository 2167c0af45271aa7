package com.norvivo.core.resource.info;

import com.norvivo.core.common.info.CoreSearchInfo;

/**
 * This class maintains the search parameters of a resource 
 * classification.
 */
public class CoreResourceTypeSearchInfo extends CoreSearchInfo
{
    private Integer m_resourceTypeId;
    private String m_resourceTypeDesc;
    private Integer m_resourceCategoryTypeId;
    private String m_resourceCategoryTypeDesc;
    
    /**
     * This method returns the session key for the Info object.
     */
    public static String getSessionKey()
    {
        return CoreResourceTypeSearchInfo.class.getName();
    }

    /**
     * Set the object's resourceTypeId
     */
    public void setResourceTypeId(Integer resourceTypeId)
    {
        m_resourceTypeId = resourceTypeId;
    }

    /**
     * Get the object's resourceTypeId
     */
    public Integer getResourceTypeId()
    {
        return m_resourceTypeId;
    }

    /**
     * Set the object's resourceTypeDesc
     */
    public void setResourceTypeDesc(String resourceTypeDesc)
    {
        m_resourceTypeDesc = resourceTypeDesc;
    }

    /**
     * Get the object's resourceTypeDesc
     */
    public String getResourceTypeDesc()
    {
        return m_resourceTypeDesc;
    }

    /**
     * Determines if there is any search criteria for the resource type.  
     * 
     * @return Boolean, true if any of the search fields have been
     *         entered otherwise false.
     */
    public Boolean isSearchCriteria()
    {
        boolean isSearchCriteria = false;

        // Any non-null id counts as criteria, even 0. Descriptions count only when they are
        // non-blank after trimming.
        isSearchCriteria = getResourceCategoryTypeId() != null
            || getResourceCategoryTypeDesc() != null
            &&  getResourceCategoryTypeDesc().trim().length() > 0
            || getResourceTypeId() != null
            || getResourceTypeDesc() != null
            &&  getResourceTypeDesc().trim().length() > 0;
        // A new Boolean is created on every call, so two results cannot be compared by reference.
        return new Boolean(isSearchCriteria);
    }

    /**
     * Set the object's resourceCategoryTypeId.
     */
    public void setResourceCategoryTypeId(Integer resourceCategoryTypeId)
    {
        m_resourceCategoryTypeId = resourceCategoryTypeId;
    }

    /**
     * Get the object's resourceCategoryTypeId.
     */
    public Integer getResourceCategoryTypeId()
    {
        return m_resourceCategoryTypeId;
    }

    /**
     * Set the object's resourceCategoryTypeDesc
     */
    public void setResourceCategoryTypeDesc(String resourceCategoryTypeDesc)
    {
        m_resourceCategoryTypeDesc = resourceCategoryTypeDesc;
    }

    /**
     * Get the object's resourceCategoryTypeDesc
     */
    public String getResourceCategoryTypeDesc()
    {
        return m_resourceCategoryTypeDesc;
    }
}
