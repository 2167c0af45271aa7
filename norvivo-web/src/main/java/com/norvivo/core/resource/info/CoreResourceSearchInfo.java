package com.norvivo.core.resource.info;

import com.norvivo.core.common.info.CoreSearchInfo;

import java.util.List;

/**
 * This class maintains the search parameters of a resource.
 */
public class CoreResourceSearchInfo extends CoreSearchInfo
{
    private String m_resourceStatusDesc;
    private CoreResourceTypeSearchInfo m_resourceTypeSearch = 
        new CoreResourceTypeSearchInfo();
    private List m_resourceStatusDescList;

    /**
     * This method returns the session key for the Info object.
     */
    public static String getSessionKey()
    {
        return CoreResourceSearchInfo.class.getName();
    }

    /**
     * Determines if there is any search criteria for the resource.  
     * 
     * @return Boolean, true if any of the search fields have been
     *         entered otherwise false.
     */
    public Boolean isSearchCriteria()
    {
        boolean isSearchCriteria = false;

        // && binds tighter than ||. A blank status description or an empty status list counts as
        // no criteria, while any criteria set on the type search count.
        isSearchCriteria = getResourceTypeSearch().isSearchCriteria()
            || getResourceStatusDesc() != null
            && getResourceStatusDesc().trim().length() > 0
            || getResourceStatusDescList() != null
            && getResourceStatusDescList().size() > 0;

        // A new Boolean object is returned on every call. Callers must compare with equals or
        // booleanValue(), not with ==.
        return new Boolean(isSearchCriteria);
    }

    /**
     * Set the object's resourceStatusDesc
     */
    public void setResourceStatusDesc(String resourceStatus)
    {
        m_resourceStatusDesc = resourceStatus;
    }

    /**
     * Get the object's resourceStatusDesc
     */
    public String getResourceStatusDesc()
    {
        return m_resourceStatusDesc;
    }

    /**
     * Set m_resourceTypeSearch
     */
    public void setResourceTypeSearch(
        CoreResourceTypeSearchInfo resourceTypeSearch)
    {
        // This accepts null, but isSearchCriteria() would then throw a NullPointerException
        // because it dereferences the type search without a check.
        m_resourceTypeSearch = resourceTypeSearch;
    }

    /**
     * Return m_resourceTypeSearch
     */
    public CoreResourceTypeSearchInfo getResourceTypeSearch()
    {
        return m_resourceTypeSearch;
    }

    /**
     * Set the object's m_resourceStatusDescList.
     */
    public void setResourceStatusDescList(List resourceStatusList)
    {
        m_resourceStatusDescList = resourceStatusList;
    }

    /**
     * Get the object's m_resourceStatusDescList.
     */
    public List getResourceStatusDescList()
    {
        return m_resourceStatusDescList;
    }
}
