package com.norvivo.core.resource.info;

import com.norvivo.core.common.util.CoreConvertUtils;
import com.norvivo.core.common.util.CoreConverter;

public class CoreResourceTypeInfo extends
    CoreResourceTypeAbstractInfo
{
    /**
     * The category types that belong to this resource type.
     */
    private CoreResourceTypeCategoryList m_categoryList =
        new CoreResourceTypeCategoryList();

    /**
     * Default constructor; registers the converters.
     */
    public CoreResourceTypeInfo()
    {
        register();
    }

    /**
     * This method returns the session key for the Info object.
     */
    public static String getSessionKey()
    {
        return CoreResourceTypeInfo.class.getName();
    }

    /**
     * Set the m_categoryList
     */
    public void setCategoryList(CoreResourceTypeCategoryList categoryList)
    {
        m_categoryList = categoryList;
    }

    /**
     * Get the m_categoryList
     */
    public CoreResourceTypeCategoryList getCategoryList()
    {
        return m_categoryList;
    }

    /**
     * Registers a Converter for CoreResourceTypeCategoryList if none is
     * registered yet.
     */
    public void register()
    {
        // The converter registry is shared, so this check registers only once across all
        // instances. The check and the register call are not atomic.
        if (CoreConvertUtils.lookup(
            CoreResourceTypeCategoryList.class) == null)
        {
            CoreConvertUtils.register(new CoreConverter(),
                CoreResourceTypeCategoryList.class);
        }
    }

    /**
     * Compare this object with another 
     * CoreResourceTypeInfo object by resource type id.
     */
    @Override
    public boolean equals(Object other)
    {
        if (other == null)
        {
            return false;
        }
        else if (!(this.getClass().isAssignableFrom(other.getClass())))
        {
            return false;
        }

        CoreResourceTypeInfo otherInfo = (CoreResourceTypeInfo) other;

        boolean isEqual = true;
        // Equality depends only on the resource type id, with two null ids counting as equal. The
        // category list and cost fields are ignored.
        isEqual &= getResourceTypeId() == null ? otherInfo.getResourceTypeId()
            == null : getResourceTypeId().equals(otherInfo.getResourceTypeId());
        return isEqual;
    }
}
